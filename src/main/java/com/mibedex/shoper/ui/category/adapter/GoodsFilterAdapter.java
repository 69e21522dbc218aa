/*
 * Adapter for GoodsFilterListBean rows inflated from item_goods_filter; each holder looks up a
 * name TextView and a nested RecyclerView when it is created. The row count follows the size of
 * the list passed in, or zero when that list is null.
 */
package com.mibedex.shoper.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsFilterListBean;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class GoodsFilterAdapter extends BaseRecViewAdapter<GoodsFilterListBean> {
    private Context context;
    /**
     * Held here because getItemCount reads it directly; items added to or removed from this same
     * list change the count once the adapter is notified.
     */
    private List<GoodsFilterListBean> data;

    public GoodsFilterAdapter(Context context, List<GoodsFilterListBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsFilterViewholder(parent, R.layout.item_goods_filter);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class GoodsFilterViewholder extends RecyclerViewHolder<GoodsFilterListBean> {
        private TextView tvFilterName;
        private RecyclerView rvFilterTag;

        public GoodsFilterViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            tvFilterName = (TextView) itemView.findViewById(R.id.tv_item_goods_filter_name);
            rvFilterTag = (RecyclerView) itemView.findViewById(R.id.rv_item_goods_filter_tag);
        }

        @Override
        public void setData(GoodsFilterListBean data) {

        }
    }
}
