package com.mibedex.shoper.bean

class CategorySplitListBean : GoodsHomeBean {
    var splitList: ArrayList<List<CategoryBean>> = ArrayList()
    constructor() : super() {
    }

    // Splits the categories into groups of ten
    constructor (partnerList: ArrayList<CategoryBean>?) : this() {
        // A null or empty list leaves splitList empty.
        if (partnerList != null) {
            val partnerSize = partnerList.size
            val num = (partnerList.size + 9) / 10
            // size / 10 groups, rounded up: 25 categories give 10, 10 and 5, and 20 give 10 and 10.
            for (i in 0 until num) {
                val splitItemList: MutableList<CategoryBean> = ArrayList()
                for (j in 0..9) {
                    if (i * 10 + j < partnerSize) {
                        splitItemList.add(partnerList[i * 10 + j])
                    }
                }
                splitList.add(splitItemList)
            }
        }
    }
}
