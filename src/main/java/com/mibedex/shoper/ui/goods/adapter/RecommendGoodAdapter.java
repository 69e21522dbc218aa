/*
 * Fills the rows of the recommended-goods list on the home screen from a list of GoodsBean, each
 * row showing an image, title, description and final price. BaseRecViewAdapter gets the list, and
 * this class keeps its own reference so getItemCount can treat a null list as empty. A click on a
 * row goes to the base class's listener with the row's adapter position.
 */
package com.mibedex.shoper.ui.goods.adapter;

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

public class RecommendGoodAdapter extends BaseRecViewAdapter<GoodsBean> {

    private List<GoodsBean> data;

    public RecommendGoodAdapter(Context context, List<GoodsBean> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainHotGoodViewHolder(parent, R.layout.item_goods_hot_good);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of an error.
        return data != null ? data.size() : 0;
    }

    class MainHotGoodViewHolder extends RecyclerViewHolder<GoodsBean> {

        /**
         * Field initializers run after super(parent, layoutid) returns, so these lookups see the
         * itemView set up there.
         */
        private RelativeLayout rlRecommendLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_recommend_layout);
        private ImageView ivRecommendHand = (ImageView) itemView.findViewById(R.id.iv_item_recommend_head);
        private TextView tvRecommendTitle = (TextView) itemView.findViewById(R.id.tv_item_recommend_title);
        private TextView tvRecommendDesc = (TextView) itemView.findViewById(R.id.tv_item_recommend_desc);
        private TextView tvRecommendPrice = (TextView) itemView.findViewById(R.id.tv_item_recommend_price);

        public MainHotGoodViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            rlRecommendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the row's place in this list, passed on unchanged by
                    // GoodsHomeLayoutAdapter, so it includes rows appended later through addData.
                    onItemclicklistener.onItemClick(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void setData(GoodsBean data) {
            if (data != null) {
                // The bean is stored as the row layout's tag, so code that holds the clicked view
                // can get the goods back from it.
                rlRecommendLayout.setTag(data);
                ImageHelper.loadGoodsImage(context, data.getMainImage(), ivRecommendHand);
                tvRecommendTitle.setText(data.getTitle());
                tvRecommendDesc.setText(data.getDescription());
                // Only the final price is shown here, formatted with the same resource string as
                // the popular grid; a null bean leaves every view unchanged.
                tvRecommendPrice.setText(String.format(context.getString(R.string.good_price), data.getFinalPrice()));
            }
        }
    }
}
