/*
 * Wraps a list of PartnerBean rows as a GoodsHomeBean subtype.
 */
package com.mibedex.shoper.bean

import java.util.ArrayList

data class PartnerListBean(var rows: ArrayList<PartnerBean>) : GoodsHomeBean()
