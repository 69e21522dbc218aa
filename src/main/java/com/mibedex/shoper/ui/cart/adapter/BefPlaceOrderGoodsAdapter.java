/*
 * Binds cart items into the rows of an order list, showing image, title, price and a quantity
 * line. The quantity line depends on three things: whether the order is a sample order, the item's
 * selling mode, and whether the list came from buy-now. A tap on a row passes the view and adapter
 * position to the base adapter's item click listener. The list is kept locally as well as handed
 * to the base adapter, and the item count reads it, treating null as empty.
 */
package com.mibedex.shoper.ui.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

/**
 * 类描述：下单商品adapter
 */
public class BefPlaceOrderGoodsAdapter extends BaseRecViewAdapter<CartGoodsBean> {

    private Context context;
    private List<CartGoodsBean> data;
    /**
     * Only the value 1 is checked. It shows the sample tag and forces the quantity to 1.
     */
    private int isSampleOrder;
    /**
     * Picks which unit data.getCount() holds for items that are not in selling mode 1.
     */
    private boolean isBuyNow;

    public BefPlaceOrderGoodsAdapter(Context context, List<CartGoodsBean> data, int isSampleOrder, boolean isBuyNow) {
        super(context, data);
        this.context = context;
        this.data = data;
        this.isSampleOrder = isSampleOrder;
        this.isBuyNow = isBuyNow;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderGoodsViewholder(parent, R.layout.item_order_goods);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    class OrderGoodsViewholder extends RecyclerViewHolder<CartGoodsBean> {

        private RelativeLayout rlLayout;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvSample;

        public OrderGoodsViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            rlLayout = itemView.findViewById(R.id.rl_item_order_good_layout);
            ivHead = itemView.findViewById(R.id.iv_item_order_good_head);
            tvName = itemView.findViewById(R.id.tv_item_order_good_name);
            tvPrice = itemView.findViewById(R.id.tv_item_order_good_price);
            tvCount = itemView.findViewById(R.id.tv_item_order_good_count);
            tvSample = itemView.findViewById(R.id.tv_item_order_sample_good);

            // 设置点击事件
            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemclicklistener != null) {
                        // Passes the live adapter position, not the position at bind time.
                        onItemclicklistener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(CartGoodsBean data) {
            if (data == null) {
                return;
            }
            // The bean is stored on the row view, so a click listener can read it back from the
            // view it receives.
            rlLayout.setTag(data);

            ImageHelper.loadGoodsImage(context, data.getMainImage(), ivHead);
            tvName.setText(data.getTitle());
            tvPrice.setText(String.format(context.getString(R.string.good_price), data.getFinalPrice()));
            // Reset on every bind because view holders are reused. Without it, a sample tag from
            // an earlier row would stay on a normal row.
            tvSample.setVisibility(View.GONE);
            if (isSampleOrder == 1) {
                tvSample.setVisibility(View.VISIBLE);
                // Shows 1 with the item's unit, whatever the stored count.
                tvCount.setText(String.format(context.getString(R.string.goods_details_count_single_format), 1, data.getUnit()));
            } else {
                // Mode 1 shows the count directly in the item's unit.
                if (data.getSellingMode() == 1) {
                    tvCount.setText(String.format(context.getString(R.string.goods_details_count_single_format), data.getCount(), data.getUnit()));
                } else {
                    if (isBuyNow) {
                        // Buy-now holds the count in base units, so boxes are count divided by box
                        // spec. For example, count 24 with box spec 12 shows 2 selling units and
                        // 24 units.
                        tvCount.setText(String.format(context.getString(R.string.goods_details_count_batch_format), data.getCount() / data.getBoxSpec(), data.getSellingUnit(), data.getCount(), data.getUnit()));
                    } else {
                        // Cart items hold the count in selling units, so base units are count
                        // times box spec. For example, count 2 with box spec 12 shows 2 selling
                        // units and 24 units.
                        tvCount.setText(String.format(context.getString(R.string.goods_details_count_batch_format), data.getCount(), data.getSellingUnit(), data.getCount() * data.getBoxSpec(), data.getUnit()));
                    }

                }
            }

        }
    }
}
