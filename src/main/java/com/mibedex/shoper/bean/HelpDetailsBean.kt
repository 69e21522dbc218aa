/*
 * Holds one help campaign's details, including its helper list; only helpState is a var, so it
 * alone can change after construction.
 */
package com.mibedex.shoper.bean

data class HelpDetailsBean(
    val id: Int,
    val name: String,
    val mainImage: String,
    val bannerJson: String,
    val startTime: String,
    val endTime: String,
    var helpState: Int,
    val isReceive: Boolean = false,//是否领取红包
    val rate: Double,//价格比例
    val afterOperate: Int,//助力后 0返回商品页 1查看助力
    val status: Int,//0 进行中 1 已结束
    val isJoined: Boolean = false,//是否已发起助力
    val price: Double,//现价
    val title: String,
    val helpers: List<HelpFriendBean>,
    val description: String
)
