/*
 * Renders each order as a card with its number, status text, total, a nested list of its goods,
 * and pay or confirm buttons chosen by status. Clicks on the card, on either button or on a nested
 * goods row all reach the single item click listener with the OrderBean as the clicked view's tag,
 * and the listener tells them apart by view id. The nested list gets a fresh
 * AftPlaceOrderGoodsAdapter on every bind.
 */
package com.mibedex.shoper.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.bean.OrderBean;
import com.mibedex.shoper.weight.LinearDividerItemDecoration;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class MyOrderAdapter extends BaseRecViewAdapter<OrderBean> {

    /**
     * Kept so getItemCount can read the same list passed to the base class; a null list gives zero
     * cards.
     */
    private List<OrderBean> data;
    public MyOrderAdapter(Context context, List<OrderBean> data) {
        super(context, data);
        this.data  = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyOrderViewHolder(parent,R.layout.item_order_state_goods);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class MyOrderViewHolder extends BaseRecViewAdapter.RecyclerViewHolder<OrderBean> implements View.OnClickListener{

        private LinearLayout llLayout;
        private TextView tvOrderCode;
        private TextView tvOrderState;
        private RecyclerView rvGoods;
        private TextView tvOrderCountPrice;
        private TextView tvOrderPay;
        private TextView tvOrderConfirm;

        public MyOrderViewHolder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            llLayout = (LinearLayout)itemView.findViewById(R.id.ll_item_my_order_layout);
            tvOrderCode = (TextView)itemView.findViewById(R.id.tv_item_my_order_code);
            tvOrderState = (TextView)itemView.findViewById(R.id.tv_item_my_order_state);
            rvGoods = (RecyclerView)itemView.findViewById(R.id.rv_item_my_order_goods);
            // The divider is added once per holder here; adding it in setData would stack another
            // decoration on every rebind.
            rvGoods.addItemDecoration(new LinearDividerItemDecoration(context,LinearLayoutManager.VERTICAL,1,context.getResources().getColor(R.color.common_bg)));
            tvOrderCountPrice = (TextView)itemView.findViewById(R.id.tv_item_my_order_count_price);
            tvOrderPay = (TextView)itemView.findViewById(R.id.tv_item_my_to_pay);
            tvOrderConfirm = (TextView)itemView.findViewById(R.id.tv_item_my_order_confirm);

            llLayout.setOnClickListener(this);
            tvOrderPay.setOnClickListener(this);
            tvOrderConfirm.setOnClickListener(this);
        }

        @Override
        public void setData(OrderBean data) {
            if (data != null){
                // All three clickable views carry the order so the listener can read it from
                // whichever view was hit.
                llLayout.setTag(data);
                tvOrderPay.setTag(data);
                tvOrderConfirm.setTag(data);
                tvOrderCode.setText(String.format(context.getString(R.string.order_state_code),data.getOrderNo()));

                List<CartGoodsBean> beanList = data.getProducts();
                if (beanList != null){
                    // The total price and goods list are filled only when the order has a product
                    // list; otherwise a recycled holder's are cleared.
                    tvOrderCountPrice.setText(String.format(context.getString(R.string.order_state_count_price_format),data.getAmount()));

                    // A new layout manager and adapter are built on each bind from this order's
                    // goods and its sample flag.
                    rvGoods.setLayoutManager(new LinearLayoutManager(context));
                    AftPlaceOrderGoodsAdapter cartAdapter = new AftPlaceOrderGoodsAdapter(context,beanList,data.getIsSample());
                    rvGoods.setAdapter(cartAdapter);
                    cartAdapter.setItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The goods row was tagged with its CartGoodsBean; swapping in the
                            // order lets the listener treat it like the card. The position passed
                            // on is the row's index in the goods list, not the order's index.
                            view.setTag(data);
                            onItemclicklistener.onItemClick(view,position);
                        }
                    });
                } else {
                    tvOrderCountPrice.setText("");
                    rvGoods.setAdapter(null);
                }
                // The status text and the button visibility both come from the same status code.
                updateOrderState(data.getStatus());
                updateButtonState(data.getStatus());
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the card's adapter position; the view id tells the card, the pay button and
            // the confirm button apart.
            onItemclicklistener.onItemClick(v,getAdapterPosition());
        }

        private void updateOrderState(int orderState){
            // Several codes share one text: 2 and 3 show order_state_not_send, and 4 and 6 show
            // order_state_not_receive. A code that is not listed leaves the text as it was.
            switch (orderState){
                case 0://待付款
                    tvOrderState.setText(context.getString(R.string.order_state_not_pay));
                    break;
                case 1://已取消
                    tvOrderState.setText(context.getString(R.string.order_state_cancel));
                    break;
                case 2://等待发货
                case 3:
                    tvOrderState.setText(context.getString(R.string.order_state_not_send));
                    break;
                case 4://待收货
                case 6:
                    tvOrderState.setText(context.getString(R.string.order_state_not_receive));
                    break;
                case 5://已完成
                    tvOrderState.setText(context.getString(R.string.order_state_order_complete));
                    break;
                case 7://售后
                    tvOrderState.setText(context.getString(R.string.order_state_service));
                    break;
                default:
                    break;
            }
        }

        private void updateButtonState(int orderState){
            // Both buttons are hidden before the switch so a recycled card never keeps a button
            // from its previous order. Only status 0 shows pay, and only 4 or 6 show confirm.
            tvOrderPay.setVisibility(View.GONE);
            tvOrderConfirm.setVisibility(View.GONE);
            switch (orderState){
                case 0://待付款
                    tvOrderPay.setVisibility(View.VISIBLE);
                    break;
                case 4://待收货
                case 6:
                    tvOrderConfirm.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
