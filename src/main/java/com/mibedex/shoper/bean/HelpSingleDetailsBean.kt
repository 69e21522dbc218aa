/*
 * Holds one help record's details, nesting its helpers and a list of HelpRobItemBean entries.
 */
package com.mibedex.shoper.bean

/**
 * Only helpState is var, so only it can change after construction; isReceive and isJoined default
 * to false.
 */
data class HelpSingleDetailsBean(
    val id: Int,
    val name: String,
    val icon: String,//封面
    val startTime: String,
    val endTime: String,
    val title: String,
    var helpState: Int,
    val isReceive: Boolean = false,//头部已领取
    val rate: Double,
    val afterOperate: Int,
    val status: Int,
    val isJoined: Boolean = false,//是否加入助力
    val bannerJson: String,
    val description: String,
    val mainImage: String,
    val price: Double,
    val helpers: List<HelpFriendBean>,//助力信息
    val list: List<HelpRobItemBean>
)
