/*
 * Extends GoodsHomeBean with OldGoodBean rows, the only property in generated data-class equality.
 */
package com.mibedex.shoper.bean

data class HHGoodListBean(
    var rows: ArrayList<OldGoodBean>
) : GoodsHomeBean()
