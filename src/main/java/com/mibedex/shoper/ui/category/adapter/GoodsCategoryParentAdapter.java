/*
 * Lists top-level categories as single text rows whose selected state comes from each bean's
 * isSelected flag. Taps on the title are forwarded with the row position to the item click
 * listener held by BaseRecViewAdapter, and the tapped view carries its GoodsCategoryBean as a tag.
 */
package com.mibedex.shoper.ui.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsCategoryBean;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

/** 商品一级目录
 */

public class GoodsCategoryParentAdapter extends BaseRecViewAdapter<GoodsCategoryBean> {
    private Context context;
    /**
     * Null is allowed: getItemCount then reports zero rows.
     */
    private List<GoodsCategoryBean> data;

    public GoodsCategoryParentAdapter(Context context, List<GoodsCategoryBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCategoryParentViewholder(parent, R.layout.item_goods_category_parent);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class GoodsCategoryParentViewholder extends RecyclerViewHolder<GoodsCategoryBean> {

        private TextView tvTitle;

        public GoodsCategoryParentViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_category_parent_title);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclicklistener.onItemClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(GoodsCategoryBean data) {
            if (data != null) {
                tvTitle.setTag(data);
                tvTitle.setText(data.getName());
                // Set on every bind so a recycled row does not keep the highlight of the category
                // it showed before; a change to a bean's flag shows only after that row is
                // rebound.
                tvTitle.setSelected(data.isSelected());
            }
        }
    }
}
