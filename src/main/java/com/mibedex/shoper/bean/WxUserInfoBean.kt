/*
 * Data holder with two mutable Float amounts and one read-only String identifier, all with
 * defaults.
 */
package com.mibedex.shoper.bean

data class WxUserInfoBean(
    var balance:Float = 0.00f,
    var waitBalance:Float = 0.00f,
    val wxOpenId:String = ""
)
