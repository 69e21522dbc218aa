/*
 * Data class for one shop with its name, URLs, app id and logo.
 */
package com.mibedex.shoper.bean

data class PartnerBean(
    var id: Int,
    var shopName: String,
    var wapUrl: String,
    var appId: String,
    var logo: String,
    var url: String
)
