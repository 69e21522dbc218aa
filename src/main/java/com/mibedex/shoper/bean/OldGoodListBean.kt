/*
 * Paged list of OldGoodBean rows plus a total count, extending GoodsHomeBean.
 */
package com.mibedex.shoper.bean

/**
 * Description: 二手交易商品列表
 */
class OldGoodListBean : GoodsHomeBean() {
    var total = 0
    var rows = arrayListOf<OldGoodBean>()

}
