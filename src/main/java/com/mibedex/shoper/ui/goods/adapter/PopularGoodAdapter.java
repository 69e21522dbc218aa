/*
 * Fills the popular-goods grid cells on the home screen from a list of GoodsBean, each cell
 * showing a rounded image, title, final price and market price. BaseRecViewAdapter gets the list,
 * and this class keeps its own reference so getItemCount can treat a null list as empty. Clicks on
 * a cell go to the base class's listener with the cell's adapter position.
 */
package com.mibedex.shoper.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class PopularGoodAdapter extends BaseRecViewAdapter<GoodsBean> {

    private List<GoodsBean> data;
    public PopularGoodAdapter(Context context, List<GoodsBean> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainRecommendViewHolder(parent, R.layout.item_home_popular_good);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items instead of an error.
        return data != null ? data.size() : 0;
    }

    class MainRecommendViewHolder extends RecyclerViewHolder<GoodsBean> {

        /**
         * Field initializers run after super(parent, layoutid) returns, so these lookups see the
         * itemView set up there.
         */
        private LinearLayout llPopularLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_popular_layout);
        private ImageView ivHand = (ImageView) itemView.findViewById(R.id.iv_item_popular_head);
        private TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_item_popular_title);
        private TextView tvFinalPrice = (TextView) itemView.findViewById(R.id.tv_item_popular_final_price);
        private TextView tvMarketPrice = (TextView) itemView.findViewById(R.id.tv_item_popular_market_price);

        public MainRecommendViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            llPopularLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the cell's place in this grid, which GoodsHomeLayoutAdapter
                    // passes on to its own listener unchanged.
                    onItemclicklistener.onItemClick(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(GoodsBean data) {
            if (data != null) {
                // The bean is stored as the clicked layout's tag, so code that holds the view can
                // get the goods back from it.
                llPopularLayout.setTag(data);
                ImageHelper.loadRoundGoodsImage(context, data.getMainImage(), 3, ivHand);
                tvTitle.setText(data.getTitle());
                // Both prices are inserted into format strings taken from resources; a null bean
                // leaves every view unchanged.
                tvFinalPrice.setText(String.format(context.getString(R.string.good_price), data.getFinalPrice()));
                tvMarketPrice.setText(String.format(context.getString(R.string.goods_home_market_price), data.getMarketPrice()));
            }
        }
    }
}
