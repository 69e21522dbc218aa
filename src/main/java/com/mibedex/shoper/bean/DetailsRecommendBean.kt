/*
 * Mutable data holder for one product: its ids, text, picture strings and two Double prices.
 */
package com.mibedex.shoper.bean

data class DetailsRecommendBean(
    var categoryId: Int,
    var id: Int,
    var mainPicture: String,
    var productName: String,
    var title: String,
    var marketPrice: Double,
    var presentPrice: Double,
    var imageJson: String,
)
