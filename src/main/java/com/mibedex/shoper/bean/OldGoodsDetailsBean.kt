/*
 * Mutable detail model for one item, with a default for every field.
 */
package com.mibedex.shoper.bean

class OldGoodsDetailsBean {
    var id: Int = 0
    var productName: String? = null
    var title: String? = null
    var desciption: String? = null
    var imageJson: String? = null
    var wapUrl: String? = null
    /**
     * Held as a Double here, while OldGoodBean keeps its prices as String.
     */
    var presentPrice: Double = 0.0
    var recommendProduct: List<DetailsRecommendBean>? = null
}
