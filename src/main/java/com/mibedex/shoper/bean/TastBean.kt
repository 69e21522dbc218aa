/*
 * Declares an empty class with no properties or behavior of its own.
 */
package com.mibedex.shoper.bean

class TastBean
