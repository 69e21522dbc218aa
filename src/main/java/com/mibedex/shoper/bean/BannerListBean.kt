/*
 * Extends GoodsHomeBean with a mutable list of BannerBean rows that starts empty.
 */
package com.mibedex.shoper.bean

class BannerListBean : GoodsHomeBean() {
    var rows = ArrayList<BannerBean>()
}
