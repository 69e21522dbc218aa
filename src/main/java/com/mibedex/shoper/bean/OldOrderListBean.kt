package com.mibedex.shoper.bean

/**
 * Description: 用户订单列表
 */
data class OldOrderListBean(var total: Int, var rows: List<OrderBean>)
