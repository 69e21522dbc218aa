/*
 * Immutable record of one item's id, name, price, images and text.
 */
package com.mibedex.shoper.bean

data class HelpRobItemBean(
    val id: Int,
    val name: String,
    val price: Double,
    val mainImage: String,
    val description: String,
    val title: String
)
