/*
 * Shows goods as rows with image, title, description and final price, and each row's layout
 * forwards taps with its position to the item click listener held by BaseRecViewAdapter. The bound
 * GoodsBean is stored as the row layout's tag, so a click handler can take the product from the
 * tapped view instead of looking it up by position.
 */
package com.mibedex.shoper.ui.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

/** 商品列表
 */
public class GoodsListAdapter extends BaseRecViewAdapter<GoodsBean> {
    private Context context;
    /**
     * Null yields zero rows in getItemCount.
     */
    private List<GoodsBean> data;

    public GoodsListAdapter(Context context, List<GoodsBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListViewHolder(parent, R.layout.item_goods_list);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class GoodsListViewHolder extends RecyclerViewHolder<GoodsBean> {
        private RelativeLayout rlLayout;// 条目布局
        private ImageView ivHead;// 商品图片
        private TextView tvName;// 商品名称
        private TextView tvDesc;// 商品描述
        private TextView tvPrice;// 商品价格

        public GoodsListViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_good_layout);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_item_good_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_good_name);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_item_good_desc);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_good_price);
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is -1 (RecyclerView.NO_POSITION) if the row is being
                    // removed or its position is not yet known.
                    onItemclicklistener.onItemClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(GoodsBean data) {
            if (data != null) {
                rlLayout.setTag(data);
                // Loaded through ImageHelper, the same loader the recommend cards and child
                // category cells use.
                ImageHelper.loadGoodsImage(context, data.getMainImage(), ivHead);
                tvName.setText(data.getTitle());
                tvDesc.setText(data.getDescription());
                // The good_price string is a format pattern; its specifier must match the type
                // getFinalPrice returns or String.format throws an IllegalFormatException, and the
                // text is formatted in the default locale.
                tvPrice.setText(String.format(context.getString(R.string.good_price), data.getFinalPrice()));
            }
        }
    }
}
