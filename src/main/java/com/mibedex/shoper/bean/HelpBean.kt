/*
 * Immutable data holder of eight fields: three integer fields and five strings.
 */
package com.mibedex.shoper.bean

data class HelpBean(
    val id: Int,
    val helpRobbingName: String,
    val type: Int,
    val openId: String,
    val bannerJson: String,
    val description: String,
    val helpRobbingTile: String,
    val helpRobbingId: Int,
)
