/*
 * Shows a bottom-style dialog for choosing one SKU of a goods item and a quantity, then hands that
 * SKU to a listener. startDialog stores the SKU list and the listener before showing the dialog,
 * and onCreateView binds the views and builds the tag list from that list. Picking a tag moves the
 * selected flag to that SKU and makes it mCurrentBean. It then refreshes the header, count, totals
 * and button states. The plus and minus buttons change the count on that same bean, and commit
 * passes it to the listener and closes the dialog.
 */
package com.mibedex.shoper.ui.category;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.mibedex.shoper.YxApplication;
import com.mibedex.shoper.bean.GoodsSkuBean;
import com.mibedex.shoper.helper.ImageHelper;
import com.mibedex.shoper.weight.flowlayout.FlowLayout;
import com.mibedex.shoper.weight.flowlayout.TagAdapter;
import com.mibedex.shoper.weight.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class GoodsSkuDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Used as the fragment tag in show and as the log tag.
     */
    private final String TAG = "goods_sku";
    private ImageView ivHead;
    private TextView tvCode, tvPrice;
    private TagFlowLayout tagLaout;
    private TextView tvAdd, tvDelete;
    private TextView tvCount;
    private RelativeLayout rlSellMode;
    private TextView tvFormatCount, tvTotalAmount;
    private TextView tvMinRecommend, tvSellModelRecommend;
    /**
     * mSkuList is the caller's list object, so selection flags and counts are written straight
     * into its beans.
     */
    private List<GoodsSkuBean> mSkuList;
    private GoodsSkuBean mCurrentBean;
    private GoodsSkuCommitListener mCommitListener;


    public void startDialog(FragmentManager fm, List<GoodsSkuBean> data, GoodsSkuCommitListener listener) {
        mCommitListener = listener;
        // Set before show, because initView reads mSkuList when the view is created.
        mSkuList = data;
        show(fm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_goods_sku, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ivHead = view.findViewById(R.id.iv_goods_sku_head);
        tvCode = view.findViewById(R.id.tv_goods_sku_code);
        tvPrice = view.findViewById(R.id.tv_goods_sku_price);
        tagLaout = view.findViewById(R.id.tag_goods_sku);
        tvAdd = view.findViewById(R.id.tv_goods_sku_add);
        tvDelete = view.findViewById(R.id.tv_goods_sku_delete);
        tvCount = view.findViewById(R.id.tv_goods_sku_count);
        rlSellMode = view.findViewById(R.id.rl_goods_sku_sell_mode);
        tvFormatCount = view.findViewById(R.id.tv_dialog_sku_format_count);
        tvTotalAmount = view.findViewById(R.id.tv_dialog_sku_total_amount);
        tvMinRecommend = view.findViewById(R.id.tv_goods_sku_min_recommend);
        tvSellModelRecommend = view.findViewById(R.id.tv_goods_sku_sell_model_recommend);
        tvAdd.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvMinRecommend.setOnClickListener(this);
        view.findViewById(R.id.iv_goods_sku_close).setOnClickListener(this);
        view.findViewById(R.id.tv_goods_sku_commit).setOnClickListener(this);
        view.findViewById(R.id.ll_dialog_layout).setOnClickListener(this);
        // The outer layout closes the dialog; giving the content layout a listener with no
        // matching case makes it clickable, so taps inside the content stop there instead of
        // closing the dialog.
        view.findViewById(R.id.dialog_content_layout).setOnClickListener(this);
        setData();
    }

    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_layout:
            case R.id.iv_goods_sku_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_goods_sku_add:
                updateCount(true);
                break;
            case R.id.tv_goods_sku_delete:
                updateCount(false);
                break;
            case R.id.tv_goods_sku_commit:
                // Without a listener, commit does nothing and the dialog stays open; mCurrentBean
                // can be null if no SKU was ever selected.
                if (mCommitListener != null) {
                    mCommitListener.onCommit(mCurrentBean);
                    dismissAllowingStateLoss();
                }
                break;
        }
    }


    private void setData() {
        TagAdapter<GoodsSkuBean> mAdapter = new TagAdapter<GoodsSkuBean>(mSkuList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsSkuBean
                    goodsSkuBean) {
                TextView view = (TextView) LayoutInflater.from(YxApplication.getInstance())
                        .inflate(R.layout.item_sku_tag, tagLaout, false);
                view.setText(goodsSkuBean.getSpec());
                // Selection is drawn from the bean's own flag, so after notifyDataChanged each tag
                // shows the flags changed in onTagClick.
                view.setSelected(goodsSkuBean.isSelected());
                return view;
            }

            @Override
            public boolean setSelected(int position, GoodsSkuBean goodsSkuBean) {
                // Any bean already flagged becomes mCurrentBean and fills the UI, so if several
                // are flagged, the last one this is called for wins.
                boolean b = false;
                if (goodsSkuBean.isSelected()) {
                    b = true;
                    mCurrentBean = goodsSkuBean;
                    updateSkuInfoUI();
                }

                return b;
            }
        };
        tagLaout.setAdapter(mAdapter);
        tagLaout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e(TAG, selectPosSet.toString());
            }
        });
        tagLaout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions outside the list are skipped; the click is reported as handled either
                // way.
                if (mSkuList != null && mSkuList.size() > position) {
                    //改变外部实体类的选中状态，要使用notifyDataChanged
                    if (mCurrentBean != null) {
                        mCurrentBean.setSelected(false);
                    }
                    GoodsSkuBean goodsSkuBean = mSkuList.get(position);
                    goodsSkuBean.setSelected(true);
                    mCurrentBean = goodsSkuBean;
                    mAdapter.notifyDataChanged();
                    updateSkuInfoUI();
                }
                return true;
            }
        });
    }


    private void updateSkuInfoUI() {
        if (mCurrentBean != null) {
            ImageHelper.loadGoodsImage(YxApplication.getInstance(), mCurrentBean.getMainImage(), ivHead);
            tvPrice.setText(String.format(getString(R.string.good_price), mCurrentBean.getFinalPrice()));
            tvCode.setText(String.format(getString(R.string.dialog_sku_format), mCurrentBean.getSku()));
            tvSellModelRecommend.setText(String.format(getString(R.string.goods_details_order_recommend), mCurrentBean.getSellingUnit()));
            // Selling mode 1 hides the sell mode row; any other value shows it.
            if (mCurrentBean.getSellingMode() == 1) {
                rlSellMode.setVisibility(View.GONE);
            } else {
                rlSellMode.setVisibility(View.VISIBLE);
            }

            // A count below the batch limit is raised to it and stored in the bean, e.g. 0 with a
            // limit of 5 becomes 5; a higher count is kept, so a reselected SKU keeps its
            // quantity.
            if (mCurrentBean.getCount() < mCurrentBean.getBatchLimit()) {
                mCurrentBean.setCount(mCurrentBean.getBatchLimit());
            }
            tvCount.setText(String.format(getString(R.string.int_format), mCurrentBean.getCount()));
            updateFormatCount();
            upateAddDelState();
        }


    }

    /**
     * No bounds are checked here; the only limits are the enabled states that upateAddDelState
     * sets after each change.
     */
    private void updateCount(boolean isAdd) {
        if (mCurrentBean != null) {
            int currentCount = mCurrentBean.getCount();
            if (isAdd) {
                mCurrentBean.setCount(++currentCount);
            } else {
                mCurrentBean.setCount(--currentCount);
            }
            updateFormatCount();
            upateAddDelState();
            // After the pre-increment or pre-decrement, currentCount already holds the new value
            // stored in the bean.
            tvCount.setText(String.format(getString(R.string.int_format), currentCount));
        }
    }

    /**
     * Expects mCurrentBean to be non-null; both callers check it first.
     */
    private void updateFormatCount() {
        int totalCount;
        // Mode 1 counts single units; otherwise each counted item is a box of boxSpec units.
        // Example: count 3, boxSpec 12 gives 36 units, and at a final price of 2 the total is 72.
        if (mCurrentBean.getSellingMode() == 1) {
            totalCount = mCurrentBean.getCount();
            tvFormatCount.setText(String.format(getString(R.string.goods_details_count_single_format), mCurrentBean.getCount(), mCurrentBean.getUnit()));
        } else {
            totalCount = mCurrentBean.getCount() * mCurrentBean.getBoxSpec();
            tvFormatCount.setText(String.format(getString(R.string.goods_details_count_batch_format), mCurrentBean.getCount(), mCurrentBean.getSellingUnit(), totalCount, mCurrentBean.getUnit()));
        }
        double totalAmount = totalCount * mCurrentBean.getFinalPrice();
        tvTotalAmount.setText(String.format(getString(R.string.good_price), totalAmount));
    }

    private void upateAddDelState() {
        if (mCurrentBean != null) {
            int currentCount = mCurrentBean.getCount();
            // With batchLimit 5 and maxNum 20, a count of 5 disables minus and 20 disables plus;
            // if maxNum is not above batchLimit, both can be disabled at once.
            if (currentCount <= mCurrentBean.getBatchLimit()) {
                tvDelete.setEnabled(false);
            } else {
                tvDelete.setEnabled(true);
            }
            if (currentCount >= mCurrentBean.getMaxNum()) {
                tvAdd.setEnabled(false);
            } else {
                tvAdd.setEnabled(true);
            }
        }
    }

    /**
     * Receives the selected SKU, whose count holds the chosen quantity, or null if none was
     * selected.
     */
    public interface GoodsSkuCommitListener {
        void onCommit(GoodsSkuBean goodsSkuBean);
    }

}
