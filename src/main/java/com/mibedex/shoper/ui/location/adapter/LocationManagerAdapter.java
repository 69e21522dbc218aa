/*
 * Binds a list of LocationBean addresses to item_location_info rows, each showing the receiver,
 * the mobile, the full address and markers for the default and the last-used address. The adapter
 * keeps its own reference to the list it was given and counts rows from it, so a null list shows
 * none. Taps on a row and on its edit icon both go to the base class's onItemclicklistener with
 * the adapter position, and the bound bean is stored as the tag of each clickable view.
 */
package com.mibedex.shoper.ui.location.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.LocationBean;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

public class LocationManagerAdapter extends BaseRecViewAdapter<LocationBean> {

    /**
     * Same list object that is passed to the base class; getItemCount reads this reference.
     */
    private List<LocationBean> data;
    private Context context;

    public LocationManagerAdapter(Context context, List<LocationBean> data) {
        super(context, data);
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout.
        return new LocationViewholder(parent, R.layout.item_location_info);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }


    class LocationViewholder extends RecyclerViewHolder<LocationBean> {


        private LinearLayout llLayout;
        private ImageView ivSelect, ivEdit;
        private TextView tvName, tvMobile, tvDefaultFlag, tvDetails;

        public LocationViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            llLayout = ((LinearLayout) itemView.findViewById(R.id.ll_item_location_layout));
            ivSelect = ((ImageView) itemView.findViewById(R.id.iv_location_select));
            tvName = ((TextView) itemView.findViewById(R.id.tv_item_location_name));
            tvMobile = ((TextView) itemView.findViewById(R.id.tv_item_location_mobile));
            tvDefaultFlag = ((TextView) itemView.findViewById(R.id.tv_item_location_default_flag));
            tvDetails = ((TextView) itemView.findViewById(R.id.tv_item_location_details));
            ivEdit = ((ImageView) itemView.findViewById(R.id.iv_location_edit));
            // Both listeners send the tapped view itself, so the receiver tells row from edit icon
            // by the view; getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
            // holder is not bound to a position.
            llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemclicklistener != null) {
                        onItemclicklistener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemclicklistener != null) {
                        onItemclicklistener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public void setData(LocationBean locationBean) {
            // A null bean leaves the views showing whatever this reused holder showed before.
            if (locationBean != null) {
                // Tags let the click handler read the bean straight from the tapped view.
                llLayout.setTag(locationBean);
                ivEdit.setTag(locationBean);
                tvName.setText(locationBean.getReceiveName());
                tvMobile.setText(locationBean.getMobile());
                // Province, city, area and detail are joined through one format string.
                tvDetails.setText(String.format(context.getString(R.string.order_details_location_format), locationBean.getProvinceName(), locationBean.getCityName(), locationBean.getAreaName(), locationBean.getAddressDetail()));
                // Only an isDefault of 1 shows the default label.
                if (1 == locationBean.getIsDefault()) {
                    tvDefaultFlag.setVisibility(View.VISIBLE);
                } else {
                    tvDefaultFlag.setVisibility(View.GONE);
                }
                // The select icon marks the address flagged as last used.
                if (locationBean.isLastUsing()) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }

            }
        }
    }
}
