/*
 * Immutable data holder pairing a category id with its name and icon strings.
 */
package com.mibedex.shoper.bean

data class CategoryBean(
    val id: Int,
    val name: String,
    val icon: String,
)
