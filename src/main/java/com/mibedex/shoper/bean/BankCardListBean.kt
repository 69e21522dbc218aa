/*
 * Holds a list of BankCardBean rows as one data value.
 */
package com.mibedex.shoper.bean

data class BankCardListBean(
    var rows: List<BankCardBean>
)
