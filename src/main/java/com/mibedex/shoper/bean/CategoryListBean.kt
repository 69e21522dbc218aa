/*
 * Extends GoodsHomeBean with a mutable list of CategoryBean rows that starts empty.
 */
package com.mibedex.shoper.bean

class CategoryListBean : GoodsHomeBean() {
    var rows = ArrayList<CategoryBean>()
}
