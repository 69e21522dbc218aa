package com.mibedex.shoper.bean

class CategorySplitListBean : GoodsHomeBean {
    var splitList: ArrayList<List<CategoryBean>> = ArrayList()
    constructor() : super() {
    }

    // Splits the categories into groups of ten
    constructor (partnerList: ArrayList<CategoryBean>?) : this() {
        // A null list leaves splitList empty, but an empty list yields one empty group.
        if (partnerList != null) {
            val partnerSize = partnerList.size
            val num = partnerList.size / 10
            // The range includes num, so size / 10 + 1 groups are built: 25 categories give 10, 10
            // and 5, while 20 give 10, 10 and an empty group.
            for (i in 0..num) {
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
