/*
 * Pairs an integer total with a list of HelpBean rows.
 */
package com.mibedex.shoper.bean

data class HelpListBean(var total: Int, var rows: List<HelpBean>)
