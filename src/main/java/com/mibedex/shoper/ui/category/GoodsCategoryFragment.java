/*
 * Shows goods categories in two lists: parent categories and the children of the selected parent,
 * with a search bar that opens the search page. On first visibility the presenter is asked for the
 * parents. When they arrive, the first one is selected, and that selection asks the presenter for
 * its children, which fill the second list. Tapping a parent scrolls it toward the middle and
 * repeats the selection. Tapping a child opens the goods list page for that child's id.
 */
package com.mibedex.shoper.ui.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.GoodsCategoryBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.category.adapter.GoodsCategoryChildAdapter;
import com.mibedex.shoper.ui.category.adapter.GoodsCategoryParentAdapter;
import com.mibedex.shoper.ui.category.presenter.GoodsCategoryPresenter;
import com.obnolix.common.base.BaseLazyFragment;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类和搜索
 */
public class GoodsCategoryFragment extends BaseLazyFragment<GoodsCategoryPresenter> implements AppView.GoodsCategoryView<GoodsCategoryBean>, BaseRecViewAdapter.OnItemClickListener, GoodsCategoryChildAdapter.GoodsCategoryChildClickListener {
    private RecyclerView rvCategoryList, rvCategoryDescList;
    private GoodsCategoryParentAdapter mCategoryParentAdapter;
    private GoodsCategoryChildAdapter mCategoryChildAdapter;
    private List<GoodsCategoryBean> mCategoryParentList = new ArrayList<>();
    private List<GoodsCategoryBean> mCategoryChildList = new ArrayList<>();
    /**
     * The parent currently marked selected and its position, kept so the next selection can clear
     * it; null and 0 until the first selection.
     */
    private GoodsCategoryBean mCurrentBean;
    private int mCurrentPosition = 0;
    /**
     * Stays 0 until scrollToCenter reads a non-zero height from the parent list; that first
     * measured height is then reused.
     */
    private int recycleViewCanShowHeight;//recycleView上下固定展示的高度

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_good_category;
    }

    @Override
    public View getLoadingTargetView() {
        return rvCategoryDescList;
    }

    @Override
    protected void initView(View rootview) {
        rvCategoryList = rootview.findViewById(R.id.rv_category_list);
        rvCategoryDescList = rootview.findViewById(R.id.rv_category_desc);
        rvCategoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryParentAdapter = new GoodsCategoryParentAdapter(mContext, mCategoryParentList);
        rvCategoryList.setAdapter(mCategoryParentAdapter);
        mCategoryParentAdapter.setItemClickListener(this);
        rvCategoryDescList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryChildAdapter = new GoodsCategoryChildAdapter(mContext, mCategoryChildList, this);
        rvCategoryDescList.setAdapter(mCategoryChildAdapter);
        mCategoryChildAdapter.setItemClickListener(this);
        rootview.findViewById(R.id.ll_category_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterHelper.openPage(IARouterConst.PATH_GOODS_SEARCH);
            }
        });
    }

    @Override
    protected GoodsCategoryPresenter createPresenter() {
        return new GoodsCategoryPresenter(mContext, this);
    }

    @Override
    protected void onFirstUserVisible() {
        if (mBasePresenter != null) {
            // Parents are requested only on the first visibility, with the argument 0; later
            // visibility changes do nothing.
            mBasePresenter.getGoodsParentCategory(0);
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void finish() {

    }

    @Override
    public void loadParentCategoryList(List<GoodsCategoryBean> data) {
        mCategoryParentAdapter.setData(data);
        // The auto-selection checks mCategoryParentList, the list given to the parent adapter at
        // construction, not data; when it is non-empty, position 0 is selected, which also
        // requests its children.
        if (mCategoryParentList != null && mCategoryParentList.size() > 0) {
            responseCategoryParentClick(mCategoryParentList.get(0), 0);
        }
    }

    private void getChldCategorysById(int categoryId) {
        if (mBasePresenter != null) {
            mBasePresenter.getGoodsChildCategory(categoryId);
        }
    }

    @Override
    public void loadChildCategoryList(List<GoodsCategoryBean> data) {
        // On a null or empty result only the empty layout is shown; the child adapter gets no new
        // data, so it keeps its earlier items.
        if (data == null || data.size() == 0) {
            showEmptyLayout(true);
        } else {
            mCategoryChildAdapter.setData(data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every item click scrolls before the id is checked; the bean comes from the view's tag,
        // so a tag of another type would make the cast throw.
        scrollToCenter(view);
        GoodsCategoryBean bean = (GoodsCategoryBean) view.getTag();
        switch (view.getId()) {
            case R.id.tv_item_category_parent_title://父分类
                responseCategoryParentClick(bean, position);
                break;
        }
    }

    @Override
    public void onChildClickListener(View view, int position) {
        int viewId = view.getId();
        GoodsCategoryBean bean = (GoodsCategoryBean) view.getTag();
        switch (viewId) {
            case R.id.ll_item_category_child_desc:
                if (bean != null) {
                    // Opens the category goods list with the child's id and no product name; a
                    // view without a bean tag is ignored.
                    jumpToCagegoryDescPage(bean.getId(), null);
                }
                break;
        }
    }


    /**
     * 将RecycleView的item滚动到高度的中心
     *
     * @param view
     */
    private void scrollToCenter(View view) {
        if (recycleViewCanShowHeight == 0) {
            //获取recycleView可视区域高度
            recycleViewCanShowHeight = rvCategoryList.getHeight();
        }
        // A height of 0 means the list has not been laid out yet, so no scroll is made.
        if (recycleViewCanShowHeight > 0) {
            // Example: a list 800 px high and an item whose top is at 600, with its pivot at its
            // 50 px middle, give 600 - 400 + 50 = 250, so the item's centre moves to 400, the
            // middle.
            rvCategoryList.smoothScrollBy(0, (int) (view.getY() - recycleViewCanShowHeight / 2 + view.getPivotY()));
        }
    }

    private void responseCategoryParentClick(GoodsCategoryBean bean, int position) {
        if (bean != null) {
            getChldCategorysById(bean.getId());
            // The previous item is cleared first, then the new one marked, so a re-tapped item
            // stays selected; the size check keeps a stale position from being notified after the
            // list shrinks.
            if (mCurrentBean != null && mCategoryParentList.size() > mCurrentPosition) {
                mCurrentBean.setSelected(false);
                mCategoryParentAdapter.notifyItemChanged(mCurrentPosition);
            }
            bean.setSelected(true);
            mCategoryParentAdapter.notifyItemChanged(position);
            mCurrentBean = bean;
            mCurrentPosition = position;
        }
    }

    private void jumpToCagegoryDescPage(int id, String productName) {
        ARouterHelper.openGoodsListPage(IARouterConst.PATH_CATEGORY_GOODS_LIST, id, productName);
    }
}
