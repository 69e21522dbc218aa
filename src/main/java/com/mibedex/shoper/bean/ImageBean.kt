/*
 * Pairs an image url with its integer id in one immutable value.
 */
package com.mibedex.shoper.bean

data class ImageBean(
    val url: String,
    val id: Int
)
