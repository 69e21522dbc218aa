package com.mibedex.shoper.bean

import java.io.Serializable

/**
 * 二手交易商品列表
 */
data class OldGoodBean(var categoryId: Int, var id: Int, var mainPicture: String,
                       var productName: String, var title: String, var marketPrice: String,
                       var presentPrice: String, var imageJson: String) : Serializable
