/*
 * Mutable data pair of an image url string and its integer id.
 */
package com.mibedex.shoper.bean

data class GoodsImageBean(
    var url: String,
    var id: Int,
)
