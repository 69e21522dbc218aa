/*
 * Adapter for GoodsFilterTagBean items, one item_goods_filter_tag view per tag, with its TextView
 * found by the id tv_name when the holder is built. The number of items is the size of the list
 * given to the constructor, or zero if it was null.
 */
package com.mibedex.shoper.ui.category.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsFilterTagBean;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class GoodsFilterTagAdapter extends BaseRecViewAdapter<GoodsFilterTagBean> {
    private Context context;
    private List<GoodsFilterTagBean> data;

    public GoodsFilterTagAdapter(Context context, List<GoodsFilterTagBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsFilteTagrViewholder(parent, R.layout.item_goods_filter_tag);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class GoodsFilteTagrViewholder extends RecyclerViewHolder<GoodsFilterTagBean> {
        private TextView tvTagName;

        public GoodsFilteTagrViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            // The lookup happens once per holder because holders are reused across many binds.
            tvTagName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void setData(GoodsFilterTagBean data) {

        }
    }
}
