/*
 * Carries one helper's face string, used in HelpDetailsBean's helpers list.
 */
package com.mibedex.shoper.bean

data class HelpFriendBean(
    val helperFace: String
)
