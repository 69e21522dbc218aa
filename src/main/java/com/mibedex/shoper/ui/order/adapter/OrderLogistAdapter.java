/*
 * Lists the tracking steps of a shipment. One of three row layouts is chosen by the row's place in
 * the list, and each row is filled with the step's description and time.
 */
package com.mibedex.shoper.ui.order.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.LogisticsInfoBean;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class OrderLogistAdapter extends BaseRecViewAdapter<LogisticsInfoBean.TrackListBean> {

    private List<LogisticsInfoBean.TrackListBean> mData;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder to pick
     * the layout.
     */
    private final int LOGIST_STATE_FIRST = 0;
    private final int LOGIST_STATE_LAST = 1;
    private final int LOGIST_STATE_PASS = 2;

    public OrderLogistAdapter(Context context, List<LogisticsInfoBean.TrackListBean> data) {
        super(context, data);
        this.mData = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mData!=null){
            switch (viewType) {
                case LOGIST_STATE_FIRST:
                    return new OrderLogistViewholder(parent, R.layout.item_order_logist_first);
                case LOGIST_STATE_LAST:
                    return  new OrderLogistViewholder(parent, R.layout.item_order_logist_last);
                case LOGIST_STATE_PASS:
                    return new OrderLogistViewholder(parent, R.layout.item_order_logist);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null) {
            // Index 0 gets the LAST type, the final index gets FIRST, and everything between gets
            // PASS. With three steps, 0 uses item_order_logist_last, 1 uses item_order_logist and
            // 2 uses item_order_logist_first. A single step takes LAST because the index 0 test
            // comes first.
            return position == 0 ? LOGIST_STATE_LAST : position + 1 == mData.size() ? LOGIST_STATE_FIRST : LOGIST_STATE_PASS;
        } else {
            return super.getItemViewType(position);
        }


    }

    class OrderLogistViewholder extends BaseRecViewAdapter.RecyclerViewHolder<LogisticsInfoBean.TrackListBean> {

        TextView tvName;
        TextView tvTime;

        public OrderLogistViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            tvName = (TextView) itemView.findViewById(R.id.tv_order_logist_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_order_logist_time);
        }

        @Override
        public void setData(LogisticsInfoBean.TrackListBean data) {
            if (data != null) {

                tvName.setText(data.getDescription());
                tvTime.setText(data.getTime());
            }
        }
    }
}
