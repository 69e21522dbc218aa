/*
 * Builds the list of second-level categories, where each row shows a category's name above a
 * three-column nested grid of that category's children, drawn by GoodsCategoryChildDescAdapter.
 * Each row holder creates and owns its own nested adapter and backing list, and binding a row
 * passes the category's children to that nested adapter. A tap on a grid cell travels from the
 * nested adapter's item listener to the GoodsCategoryChildClickListener given to this adapter,
 * carrying the cell view and its position within that row's grid.
 */
package com.mibedex.shoper.ui.category.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsCategoryBean;
import com.mibedex.shoper.weight.GridDividerItemDecoration;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.ArrayList;
import java.util.List;

/** 商品子目录
 */
public class GoodsCategoryChildAdapter extends BaseRecViewAdapter<GoodsCategoryBean> {
    private GoodsCategoryChildClickListener listener;
    private Context context;
    /**
     * Kept beside the list given to the base class so getItemCount can read its size; a null list
     * yields zero rows.
     */
    private List<GoodsCategoryBean> dataList;

    public GoodsCategoryChildAdapter(Context context, List<GoodsCategoryBean> dataList, GoodsCategoryChildClickListener listener) {
        super(context, dataList);
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsCategoryChildViewholder(parent, R.layout.item_goods_category_child);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    class GoodsCategoryChildViewholder extends RecyclerViewHolder<GoodsCategoryBean> {
        private TextView tvTitle;// 栏目标题
        private RecyclerView rvDesc;// 子栏目列表
        /**
         * Empty list the nested adapter starts with; each holder gets its own, so rows never share
         * grid data.
         */
        private List<GoodsCategoryBean> childDescList = new ArrayList<>();// 子栏目列表数据集合
        private GoodsCategoryChildDescAdapter childDescAdapter;

        public GoodsCategoryChildViewholder(ViewGroup parent, int layoutid) {
            super(parent, layoutid);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_item_category_child_title);
            rvDesc = (RecyclerView) itemView.findViewById(R.id.rv_item_category_child_desc);
            // The grid is set up once per holder here rather than in setData, because recycled
            // holders are bound many times and addItemDecoration would stack another decoration on
            // each call.
            rvDesc.setLayoutManager(new GridLayoutManager(context, 3));
            childDescAdapter = new GoodsCategoryChildDescAdapter(context, childDescList);
            rvDesc.addItemDecoration(new GridDividerItemDecoration(10, context.getResources().getColor(R.color.white)));
            rvDesc.setAdapter(childDescAdapter);
            childDescAdapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (listener != null) {
                        // The position is the cell's index inside this row's grid, not the row's
                        // index; the cell view's tag holds the tapped child GoodsCategoryBean, set
                        // in the nested holder's setData.
                        listener.onChildClickListener(view, position);
                    }
                }
            });
        }

        @Override
        public void setData(GoodsCategoryBean data) {
            if (data != null) {
                tvTitle.setText(data.getName());
                childDescAdapter.setData(data.getChildren());
            }
        }
    }

    public interface GoodsCategoryChildClickListener {
        void onChildClickListener(View view, int position);
    }
}
