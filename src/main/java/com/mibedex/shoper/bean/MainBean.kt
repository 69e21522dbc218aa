/*
 * Holds a mutable ArrayList of OldGoodBean; the reference is fixed, contents can change.
 */
package com.mibedex.shoper.bean

data class MainBean(
    val oldGoodList: ArrayList<OldGoodBean>
)
