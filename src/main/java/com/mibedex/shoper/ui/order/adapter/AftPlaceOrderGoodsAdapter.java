/*
 * Binds the goods lines of one order into rows and serves as the nested list inside each
 * MyOrderAdapter card. Each row shows image, title and spec. Price and quantity depend on the
 * order's sample flag and, for normal orders, on the goods' selling mode. A row click goes to the
 * item click listener with the row's CartGoodsBean as the view tag.
 */
package com.mibedex.shoper.ui.order.adapter;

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

public class AftPlaceOrderGoodsAdapter extends BaseRecViewAdapter<CartGoodsBean> {

    private List<CartGoodsBean> data;
    private Context context;
    /**
     * 1 marks a sample order. It comes from the order, so it applies to every row of this adapter.
     */
    private int isSampleOrder;//是否是样品订单
    public AftPlaceOrderGoodsAdapter(Context context, List<CartGoodsBean> data,int isSampleOrder){
        super(context, data);
        this.context = context;
        this.data = data;
        this.isSampleOrder = isSampleOrder;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderGoodsViewholder(parent,R.layout.item_order_goods);
    }

    @Override
    public int getItemCount() {
        // The count follows the adapter's own list reference; a null list shows no rows.
        return data != null ? data.size() : 0;
    }


    class OrderGoodsViewholder extends BaseRecViewAdapter.RecyclerViewHolder<CartGoodsBean>{

        private RelativeLayout rlLayout;
        private ImageView  ivHead;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvCount;
        private TextView tvSku;
        private TextView tvSample;

        public OrderGoodsViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            rlLayout = (RelativeLayout)itemView.findViewById(R.id.rl_item_order_good_layout);
            ivHead = (ImageView)itemView.findViewById(R.id.iv_item_order_good_head);
            tvName = (TextView)itemView.findViewById(R.id.tv_item_order_good_name);
            tvPrice = (TextView)itemView.findViewById(R.id.tv_item_order_good_price);
            tvCount = (TextView)itemView.findViewById(R.id.tv_item_order_good_count);
            tvSku = (TextView)itemView.findViewById(R.id.tv_item_order_goods_sku);
            tvSample = (TextView)itemView.findViewById(R.id.tv_item_order_sample_good);

            rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the holder was built is
                    // still used.
                    if (onItemclicklistener != null){
                        onItemclicklistener.onItemClick(v,getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(CartGoodsBean data) {
            if (data != null){
                // The tag lets the click listener read the bound goods; MyOrderAdapter replaces it
                // with the order before passing the click on.
                rlLayout.setTag(data);
                ImageHelper.loadGoodsImage(context,data.getMainImage(),ivHead);
                tvName.setText(data.getTitle());
                tvSku.setText(data.getSpec());

                // Hidden first because holders are recycled: a row that last showed a sample order
                // must lose the label when rebound to a normal one.
                tvSample.setVisibility(View.GONE);
                if (isSampleOrder == 1){
                    tvSample.setVisibility(View.VISIBLE);
                    // A sample order always shows a count of 1 in the goods' unit and the sample
                    // price, whatever the quantity.
                    tvCount.setText(String.format(context.getString(R.string.goods_details_count_single_format),1,data.getUnit()));
                    tvPrice.setText(String.format(context.getString(R.string.good_price),data.getSamplePrice()));
                }else {
                    tvPrice.setText(String.format(context.getString(R.string.good_price),data.getFinalPrice()));
                    // Selling mode 1 shows quantity and unit alone. Any other mode uses the batch
                    // format with four values: piece count, selling unit, quantity and unit.
                    if (data.getSellingMode() == 1){
                        tvCount.setText(String.format(context.getString(R.string.goods_details_count_single_format),data.getQuantity(),data.getUnit()));
                    }else {
                        tvCount.setText(String.format(context.getString(R.string.goods_details_count_batch_format),data.getPiece(),data.getSellingUnit(),data.getQuantity(),data.getUnit()));
                    }
                }
            }
        }
    }

}
