/*
 * Binds the home screen's category pages. Each adapter item is one page: a list of category icons
 * laid out in the fixed cells of item_home_category_page. The view holder finds its nine cells by
 * building the id names item_home_category0 to item_home_category8 and resolving them at run time.
 * setData fills the first cells from the list and hides the rest. Every cell shares one click
 * listener, which reads the IconBean stored as the cell's tag and opens the goods list for that
 * category's id.
 */
package com.mibedex.shoper.ui.goods.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.ImageHelper;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsHomeCategoryPageAdapter extends BaseRecViewAdapter<List<GoodsHomeBean.IconBean>> {
    /**
     * Same list passed to the base constructor. getItemCount counts pages from it, and a null list
     * gives 0 pages.
     */
    private List<List<GoodsHomeBean.IconBean>> mData;

    public GoodsHomeCategoryPageAdapter(Context context, List<List<GoodsHomeBean.IconBean>> data) {
        super(context, data);
        mData = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new GoodsHomeCategoryPageViewholder(parent, R.layout.item_home_category_page);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    private int getViewId(String idName) {
        // Resolves an id by its resource name in this app's package, so the layout must declare
        // every name the holder asks for.
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    class GoodsHomeCategoryPageViewholder extends RecyclerViewHolder<List<GoodsHomeBean.IconBean>> {

        private List<ViewGroup> viewGropList = new ArrayList<>();
        private LinearLayout llPageBottom;

        public GoodsHomeCategoryPageViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            llPageBottom = itemView.findViewById(R.id.ll_itme_category_page_bottom);
            // The holder has exactly nine cells, so a page with more than nine icons shows only
            // the first nine.
            for (int i = 0; i < 9; i++) {
                viewGropList.add((ViewGroup) itemView.findViewById(getViewId("item_home_category" +i)));
            }
        }

        @Override
        public void setData(List<GoodsHomeBean.IconBean> data) {

            if (data != null) {
                int dataSize = data.size();
                int viewSize = viewGropList.size();
                // The bottom row is shown only when there are more than five icons. Example: 7
                // icons show the row, fill cells 0 to 6 and hide cells 7 and 8; 3 icons hide the
                // row and show cells 0 to 2.
                if (dataSize > 5) {
                    llPageBottom.setVisibility(View.VISIBLE);
                } else {
                    llPageBottom.setVisibility(View.GONE);
                }
                for (int i = 0; i < viewSize; i++) {
                    ViewGroup layout = viewGropList.get(i);
                    if (i < dataSize) {
                        layout.setVisibility(View.VISIBLE);
                        GoodsHomeBean.IconBean bean = data.get(i);
                        // The tag is what clickListener reads to know which category was tapped.
                        layout.setTag(bean);
                        layout.setOnClickListener(clickListener);
                        ImageView ivHead = layout.findViewById(R.id.iv_item_home_category_head);
                        TextView tvName = layout.findViewById(R.id.tv_item_home_category_name);
                        if (bean != null) {
                            ImageHelper.loadGoodsImage(context, bean.getIcon(), ivHead);
                            String iconName = bean.getName();
                            if (!TextUtils.isEmpty(iconName)) {
                                tvName.setText(iconName);
                            } else {
                                // Blank names are cleared so a recycled holder does not keep the
                                // previous page's text.
                                tvName.setText("");
                            }
                        } else {
                            // A null entry shows the default icon, not a recycled page's.
                            ImageHelper.loadGoodsImage(context, null, ivHead);
                            tvName.setText("");
                        }
                    } else {
                        // Unused cells are hidden rather than left showing a previous page's
                        // content.
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Created with the adapter and shared by every cell of every page.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GoodsHomeBean.IconBean bean = (GoodsHomeBean.IconBean) v.getTag();
            if (bean != null) {
                ARouterHelper.openGoodsListPage(IARouterConst.PATH_CATEGORY_GOODS_LIST, bean.getId(), null);
            }
        }
    };
}
