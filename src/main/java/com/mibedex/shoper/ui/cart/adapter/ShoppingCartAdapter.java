/*
 * Binds cart items into editable rows with a select mark, a count stepper and a line total. Every
 * click in a row is passed to the base adapter's item click listener with the adapter position.
 * mOperateState, set from outside, decides what the select mark shows: the item's checkout flag in
 * normal mode, or its delete-selection flag in delete mode. The plus and minus buttons change the
 * bean's count in place before the listener is called. Rows show the new count only once they are
 * bound again.
 */
package com.mibedex.shoper.ui.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

/**
 * 类描述：购物车页面adapter
 */
public class ShoppingCartAdapter extends BaseRecViewAdapter<CartGoodsBean> {

    private Context context;
    private List<CartGoodsBean> data;
    /**
     * The setter does not redraw anything. Rows pick up a new mode the next time they are bound.
     */
    private int mOperateState = 0;// 操作状态：0，默认；1，删除操作

    public ShoppingCartAdapter(Context context, List<CartGoodsBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCartViewholder(parent, R.layout.item_shop_cart);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setmOperateState(int mOperateState) {
        this.mOperateState = mOperateState;
    }


    class ShoppingCartViewholder extends RecyclerViewHolder<CartGoodsBean> implements View.OnClickListener {

        private LinearLayout llLayout;
        private ImageView ivSelect;
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvDesc;
        private TextView tvPrice;
        private TextView tvAdd;
        private TextView tvDelete;
        private TextView tvNum;
        private TextView tvFormatCount;
        private TextView tvTotalAmount;

        public ShoppingCartViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            llLayout = itemView.findViewById(R.id.ll_cart_good_layout);
            ivSelect = itemView.findViewById(R.id.iv_cart_select);
            ivHead = itemView.findViewById(R.id.iv_cart_good_head);
            tvName = itemView.findViewById(R.id.tv_cart_good_name);
            tvDesc = itemView.findViewById(R.id.tv_cart_good_desc);
            tvPrice = itemView.findViewById(R.id.tv_cart_good_price);
            tvAdd = itemView.findViewById(R.id.tv_cart_add);
            tvDelete = itemView.findViewById(R.id.tv_cart_delete);
            tvNum = itemView.findViewById(R.id.tv_cart_product_num);
            tvFormatCount = itemView.findViewById(R.id.tv_cart_format_count);
            tvTotalAmount = itemView.findViewById(R.id.tv_cart_total_amount);

            // 设置监听
            llLayout.setOnClickListener(this);
            ivSelect.setOnClickListener(this);
            tvAdd.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvNum.setOnClickListener(this);
        }

        @Override
        public void setData(CartGoodsBean data) {
            if (data == null) {
                return;
            }
            // Every clickable view carries the bean, so onClick can get it from v.getTag()
            // whichever view was tapped.
            llLayout.setTag(data);
            ivSelect.setTag(data);
            tvAdd.setTag(data);
            tvDelete.setTag(data);
            tvNum.setTag(data);

            ImageHelper.loadGoodsImage(context, data.getMainImage(), ivHead);
            tvName.setText(data.getTitle());
            tvDesc.setText(data.getDescription());
            tvPrice.setText(String.format(context.getString(R.string.good_price), data.getFinalPrice()));
            tvNum.setText(String.format(context.getString(R.string.int_format), data.getCount()));
            double totalAmount;
            // In mode 1 the count is in items, for example 3 at 2.50 gives 7.50. Otherwise the
            // count is in boxes, for example 2 boxes of 12 at 0.50 gives 12.00.
            if (data.getSellingMode() == 1) {
                // 总金额
                totalAmount = data.getCount() * data.getFinalPrice();
                tvFormatCount.setText(String.format(context.getString(R.string.goods_details_count_single_format), data.getCount(), data.getUnit()));
            } else {
                // 总金额
                totalAmount = data.getCount() * data.getBoxSpec() * data.getFinalPrice();
                tvFormatCount.setText(String.format(context.getString(R.string.goods_details_count_batch_format), data.getCount(), data.getSellingUnit(), data.getCount() * data.getBoxSpec(), data.getUnit()));
            }
            tvTotalAmount.setText(String.format(context.getString(R.string.good_price), totalAmount));

            if (mOperateState == 0) {
                // 正常操作
                int isCheck = data.getIsCheck();
                // Any isCheck value other than 0 or 1 leaves the mark as it was, possibly from a
                // reused row.
                if (isCheck == 0) {// 未选中
                    ivSelect.setSelected(false);
                } else if (isCheck == 1) {
                    ivSelect.setSelected(true);
                }
                // Each normal-mode bind clears the delete flag, so switching into delete mode
                // starts with nothing marked.
                data.setDeleteSelected(false);
            } else if (mOperateState == 1) {
                // 删除操作
                if (data.isDeleteSelected()) {
                    ivSelect.setSelected(true);
                } else {
                    ivSelect.setSelected(false);
                }
            }

            // 设置加减按钮状态
            if (data.getCount() > data.getBatchLimit()) {
                tvDelete.setEnabled(true);
            } else {
                tvDelete.setEnabled(false);
            }
            if (data.getCount() < data.getMaxNum()) {
                tvAdd.setEnabled(true);
            } else {
                tvAdd.setEnabled(false);
            }

        }

        @Override
        public void onClick(View v) {
            // 获取当前数据
            CartGoodsBean bean = (CartGoodsBean) v.getTag();
            switch (v.getId()) {
                case R.id.tv_cart_add:
                    // 数量+
                    if (bean == null) {
                        return;
                    }
                    // There is no bound check here. The button's enabled state, set in setData, is
                    // what stops the count at getMaxNum().
                    bean.setCount(bean.getCount() + 1);
                    break;
                case R.id.tv_cart_delete:
                    // 数量-
                    if (bean == null) {
                        return;
                    }
                    bean.setCount(bean.getCount() - 1);
                    break;
            }
            // All clicks reach this call, including the select mark and number taps, so the
            // listener tells them apart by view id.
            onItemclicklistener.onItemClick(v, getAdapterPosition());
        }
    }
}
