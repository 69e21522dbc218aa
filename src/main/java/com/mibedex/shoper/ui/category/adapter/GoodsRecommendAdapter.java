/*
 * Shows recommended goods as compact cards built from item_details_recommend_good, holding only
 * the main image and the final price. Binding mirrors GoodsListAdapter: the bean becomes the card
 * layout's tag, and a tap on the card forwards its view and position to the item click listener
 * from BaseRecViewAdapter.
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

/** 商品推荐
 */
public class GoodsRecommendAdapter extends BaseRecViewAdapter<GoodsBean> {
    private Context context;
    /**
     * Read by getItemCount; passing null gives zero cards.
     */
    private List<GoodsBean> data;

    public GoodsRecommendAdapter(Context context, List<GoodsBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsRecommendViewholder(parent, R.layout.item_details_recommend_good);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class GoodsRecommendViewholder extends RecyclerViewHolder<GoodsBean> {
        private RelativeLayout rlLayout;
        private ImageView ivHead;
        private TextView tvPrice;

        public GoodsRecommendViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            rlLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_recommend_layout);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_item_recommend_head);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_item_recommend_price);
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemclicklistener.onItemClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(GoodsBean data) {
            if (data != null) {
                // Tagging the card with its bean lets the click receiver read which good was
                // tapped; a null bean leaves a recycled card showing its old content.
                rlLayout.setTag(data);
                ImageHelper.loadGoodsImage(context, data.getMainImage(), ivHead);
                // Uses the same good_price pattern as the goods list, so both show prices alike;
                // the pattern must fit the type of getFinalPrice.
                tvPrice.setText(String.format(context.getString(R.string.good_price), data.getFinalPrice()));
            }
        }
    }
}
