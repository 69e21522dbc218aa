/*
 * Shows the logged-in user's cart and runs two modes over the same rows. In mode 0 the tick on a
 * row is sent to the presenter as the item's check flag, and the bottom bar offers the total and
 * placing an order. In mode 1, entered with the edit button, ticks only mark rows on the device
 * and their SKUs gather in mOptList for one bulk delete. Server changes go through the presenter
 * and come back as a full cart in loadShopCart. After that, updateSelectedState recomputes the
 * select-all icon and the enabled state of the buttons. The cart is reloaded each time the
 * fragment becomes visible and on pull-to-refresh.
 */
package com.mibedex.shoper.ui.cart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.CartGoodsBean;
import com.mibedex.shoper.bean.CartListBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.cart.adapter.ShoppingCartAdapter;
import com.mibedex.shoper.ui.cart.presenter.ShoppingCartPresenter;
import com.mibedex.shoper.weight.LinearDividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obnolix.common.base.BaseLazyFragment;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends BaseLazyFragment<ShoppingCartPresenter> implements AppView.ShopCartView , View.OnClickListener, BaseRecViewAdapter.OnItemClickListener{

    /**
     * Given to the adapter at creation. The selection code iterates this list as the shown rows,
     * so it must hold what the adapter displays.
     */
    private List<CartGoodsBean> mGoodsList = new ArrayList<>();
    /**
     * SKUs marked for deletion in mode 1. The list is cleared on each entry to mode 1 and when the
     * rows are reloaded, and kept free of duplicates by the toggle and select-all code.
     */
    private List<String> mOptList = new ArrayList<>();
    private ShoppingCartAdapter mCartAdapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout llShopCart, llOrderParam;
    private TextView tvEdit, tvTotalAmount, tvPlaceOrder, tvDelete;
    private RecyclerView rvShopCart;
    private ImageView ivAllSelected;
    /**
     * 操作状态(0：全局操作； 1：局部删除)
     */
    private int mCurrentState = 0;
    /**
     * Cached result of updateSelectedState for the current mode; select-all asks for the opposite
     * of this value.
     */
    private boolean isAllSelelcted = false;

    @Override
    public void finish() {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public View getLoadingTargetView() {
        return llShopCart;
    }

    @Override
    protected void initView(View rootview) {
        llShopCart = (LinearLayout) rootview.findViewById(R.id.ll_shop_cart);
        tvEdit = (TextView) rootview.findViewById(R.id.tv_cart_edit);
        ivAllSelected = (ImageView) rootview.findViewById(R.id.iv_cart_all_select);
        llOrderParam = (LinearLayout) rootview.findViewById(R.id.ll_cart_order_param);
        tvTotalAmount = (TextView) rootview.findViewById(R.id.tv_cart_total_amount);
        tvPlaceOrder = (TextView) rootview.findViewById(R.id.tv_cart_place_order);
        tvDelete = (TextView) rootview.findViewById(R.id.tv_cart_delete);

        rvShopCart = (RecyclerView) rootview.findViewById(R.id.rv_cart_goods);
        refreshLayout = (SmartRefreshLayout) rootview.findViewById(R.id.refresh_cart_list);

        rvShopCart.setLayoutManager(new LinearLayoutManager(mContext));
        mCartAdapter = new ShoppingCartAdapter(mContext, mGoodsList);
        rvShopCart.setAdapter(mCartAdapter);
        rvShopCart.addItemDecoration(new LinearDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                10, getResources().getColor(R.color.common_bg)));
        mCartAdapter.setItemClickListener(this);

        // The whole cart comes in one request, so only pull-to-refresh is enabled and never
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        rootview.findViewById(R.id.iv_cart_server).setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        ivAllSelected.setOnClickListener(this);
        tvPlaceOrder.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter(mContext, this);
    }

    @Override
    protected void onFirstUserVisible() {
        // Both visibility callbacks reload, so cart changes made on other pages show when the user
        // returns.
        refreshData();
    }

    @Override
    protected void onUserVisible() {
        refreshData();
    }

    @Override
    protected void onUserInvisible() {

    }

    private void refreshData() {
        // When logged out no request is made and the empty layout shows a login hint instead.
        if (UserInfoHelper.isLogin(mContext)) {
            if (mBasePresenter != null) {
                mBasePresenter.searchOrderCart();
            }
        } else {
            showEmptyLayout(true, mContext.getString(R.string.shop_cart_no_login_recommend));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cart_all_select:
                updateAllOrderCartSelect();
                break;
            case R.id.iv_cart_server:
                // The service icon dials a fixed phone number.
                CommonUtils.callPhone(mContext, "010-00000000");
                break;
            case R.id.tv_cart_delete:
                deleteOrderCart();
                break;
            case R.id.tv_cart_edit:
                updateCartOperateState();
                break;
            case R.id.tv_cart_place_order:
                ARouterHelper.openPage(IARouterConst.PATH_PLACE_ORDER);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row's bean comes from the tagged view and may be null; the methods below check for
        // null, except the count dialog.
        CartGoodsBean bean = (CartGoodsBean) view.getTag();
        switch (view.getId()) {
            case R.id.iv_cart_select:
                // The same tick means "check for ordering" in mode 0 and "mark for deletion" in
                // mode 1.
                if (mCurrentState == 0) {
                    updateOrderCartSelect(bean);
                } else if (mCurrentState == 1) {
                    updateDeleteCartSelect(bean, position);
                }
                break;
            case R.id.tv_cart_add:
            // These ids come from row views through the adapter listener, not from the bottom
            // delete button handled in onClick. Both send the bean's current count unchanged.
            case R.id.tv_cart_delete:
                updateOrderCartCount(bean);
                break;
            case R.id.tv_cart_product_num:
                showUpdateCountDialog(bean);
                break;
            case R.id.ll_cart_good_layout :
                if (bean != null) {
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                }
                break;
        }
    }

    @Override
    public void loadShopCart(CartListBean data) {
        // The spinner is stopped first, so it ends even when data or the adapter is null.
        refreshLayout.finishRefresh();
        if (mCartAdapter != null && data != null) {
            List<CartGoodsBean> goodsList = data.getItemList();
            // A non-empty list replaces the rows; an empty one shows the empty layout without
            // calling setData, and the total is still written below.
            if (goodsList != null && goodsList.size() > 0) {
                // The new rows carry no delete marks, so no SKU stays marked either.
                mOptList.clear();
                mCartAdapter.setData(goodsList);
            } else {
                showEmptyLayout(true, getString(R.string.shop_cart_empty_recommend));
            }
            tvTotalAmount.setText(String.format(getString(R.string.cart_total_amount), data.getCartTotalAmount()));
            updateSelectedState();
        }
    }

    @Override
    public void loadFailed() {
        refreshLayout.finishRefresh();
    }

    private void showUpdateCountDialog(final CartGoodsBean bean) {
        UpdateCountDialog dialog = new UpdateCountDialog();
        // The dialog is given the current count, the batch limit and the maximum. A chosen count
        // is written into the bean before it is sent.
        dialog.startDialog(getFragmentManager(), bean.getCount(), bean.getBatchLimit(), bean.getMaxNum(), new UpdateCountDialog.UpdateCountListener() {
            @Override
            public void onUpdate(int count) {
                bean.setCount(count);
                updateOrderCartCount(bean);
            }
        });
    }

    private void deleteOrderCart() {
        if (mBasePresenter != null) {
            mBasePresenter.deleteOrderCart(mOptList);
        }
    }

    private void updateOrderCartCount(CartGoodsBean bean) {
        if (mBasePresenter != null && bean != null) {
            // Only the SKU and the new count are sent; the shown rows change when the reloaded
            // cart reaches loadShopCart.
            mBasePresenter.updateOrderCartCount(bean.getSku(), bean.getCount());
        }
    }

    private void updateOrderCartSelect(CartGoodsBean bean) {
        if (mBasePresenter != null && bean != null) {
            // Flips the flag 0 to 1 or 1 to 0; any other value sends no request.
            int isCheck = bean.getIsCheck();
            if (isCheck == 0) {
                mBasePresenter.updateOrderCartSelect(bean.getSku(), 1);
            } else if (isCheck == 1) {
                mBasePresenter.updateOrderCartSelect(bean.getSku(), 0);
            }
        }
    }

    private void updateDeleteCartSelect(CartGoodsBean bean, int position) {
        if (bean != null) {
            // Toggles the mark, redraws that one row, and adds or removes the SKU so mOptList
            // matches the marked rows. For example, tapping a marked row unmarks it and drops its
            // SKU.
            bean.setDeleteSelected(!bean.isDeleteSelected());
            mCartAdapter.notifyItemChanged(position);
            if (bean.isDeleteSelected()) {
                mOptList.add(bean.getSku());
            } else {
                mOptList.remove(bean.getSku());
            }
            updateSelectedState();
        }
    }

    private void updateAllOrderCartSelect() {
        // In mode 0 the server sets every check flag, and the new flags arrive with the reloaded
        // cart. In mode 1 the marks change locally: with three rows and one marked, isAllSelelcted
        // is false, so all three are marked and the two missing SKUs added. A second tap clears
        // every mark and empties the list.
        if (mCurrentState == 0) {
            if (mBasePresenter != null) {
                mBasePresenter.updateAllOrderCartSelect(!isAllSelelcted);
            }
        } else if (mCurrentState == 1 && mGoodsList != null) {
            for (CartGoodsBean bean : mGoodsList) {
                if (bean != null) {
                    bean.setDeleteSelected(!isAllSelelcted);
                    if (isAllSelelcted) {
                        mOptList.remove(bean.getSku());
                    } else if (!mOptList.contains(bean.getSku())) {
                        mOptList.add(bean.getSku());
                    }
                }
            }
            mCartAdapter.notifyDataSetChanged();
            updateSelectedState();
        }
    }

    private void updateCartOperateState() {
        // Entering mode 1 always starts with no marks, whatever an earlier edit session left.
        if (mCurrentState == 0) {
            // The SKU list and the rows' marks start empty on each entry to delete mode.
            mOptList.clear();
            for (CartGoodsBean bean : mGoodsList) {
                bean.setDeleteSelected(false);
            }
            mCurrentState = 1;
            llOrderParam.setVisibility(View.GONE);
            tvPlaceOrder.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            tvEdit.setText(getString(R.string.shop_cart_complete));
        } else {
            mCurrentState = 0;
            llOrderParam.setVisibility(View.VISIBLE);
            tvPlaceOrder.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            tvEdit.setText(getString(R.string.shop_cart_edit));
        }
        // The adapter gets the new mode and then redraws fully, since the look of every row
        // depends on it.
        mCartAdapter.setmOperateState(mCurrentState);
        mCartAdapter.notifyDataSetChanged();
        updateSelectedState();
    }

    /**
     * Makes two passes over the rows using the current mode's flag: select-all is on only if every
     * row has the flag, and the buttons are enabled if any row has it. For example, in mode 0 with
     * check flags 1, 0, 1 the icon is off and placing an order is on.
     */
    private void updateSelectedState() {
        if (mGoodsList == null) {
            return;
        }
        boolean isSelected = true;
        for (CartGoodsBean bean : mGoodsList) {
            if (mCurrentState == 0) {
                if (bean.getIsCheck() == 0) {
                    isSelected = false;
                    break;
                }
            } else if (mCurrentState == 1) {
                if (!bean.isDeleteSelected()) {
                    isSelected = false;
                    break;
                }
            }
        }
        // With no rows the first loop never clears isSelected, so it is forced off here.
        if (mGoodsList.size() == 0) {
            isSelected = false;
        }
        isAllSelelcted = isSelected;
        ivAllSelected.setSelected(isAllSelelcted);

        isSelected = false;
        for (CartGoodsBean bean : mGoodsList) {
            if (mCurrentState == 0) {
                if (bean.getIsCheck() == 1) {
                    isSelected = true;
                    break;
                }
            } else if (mCurrentState == 1) {
                if (bean.isDeleteSelected()) {
                    isSelected = true;
                    break;
                }
            }
        }
        // Both buttons are enabled together, whichever of them the current mode shows.
        tvPlaceOrder.setEnabled(isSelected);
        tvDelete.setEnabled(isSelected);
    }
}
