/*
 * Holds one good's display fields; prices stay strings, and every field is mutable.
 */
package com.mibedex.shoper.bean

data class HelpGoodBean(
    var categoryId: Int,
    var id: Int,
    var shopName: String,
    var mainPicture: String,
    var title: String,
    var marketPrice: String,
    var presentPrice: String,
    var imageJson: String
)
