/*
 * Adapter for the grid cells of one category row: each cell shows a child category's icon, loaded
 * through ImageHelper, and its name. It is created by GoodsCategoryChildAdapter's row holder,
 * which registers the item click listener that each cell's tap is forwarded to.
 */
package com.mibedex.shoper.ui.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsCategoryBean;
import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class GoodsCategoryChildDescAdapter extends BaseRecViewAdapter<GoodsCategoryBean> {
    private Context context;
    /**
     * Read by getItemCount; a null list gives zero cells, and the count follows this list object's
     * size at the time of the call.
     */
    private List<GoodsCategoryBean> data;

    public GoodsCategoryChildDescAdapter(Context context, List<GoodsCategoryBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCategoryChildDescViewHolder(parent, R.layout.item_goods_category_child_desc);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class GoodsCategoryChildDescViewHolder extends RecyclerViewHolder<GoodsCategoryBean> {
        private LinearLayout llChildDesc;
        private ImageView ivHead;
        private TextView tvTitle;

        public GoodsCategoryChildDescViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            llChildDesc = (LinearLayout) itemView.findViewById(R.id.ll_item_category_child_desc);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_item_category_child_desc_head);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_category_child_desc_title);
            llChildDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards the tapped layout and getAdapterPosition(), which is
                    // RecyclerView.NO_POSITION (-1) when the holder has no current adapter
                    // position, such as while the item is being removed.
                    onItemclicklistener.onItemClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(GoodsCategoryBean data) {
            if (data != null) {
                // The bean rides on the tapped view as its tag so the outer listener can tell
                // which child was chosen. A null bean skips binding and leaves whatever a recycled
                // holder showed before.
                llChildDesc.setTag(data);
                ImageHelper.loadGoodsImage(context, data.getIcon(), ivHead);
                tvTitle.setText(data.getName());
            }
        }
    }
}
