/*
 * Lists the user's addresses and lets the user add, edit or, when not opened from the user center,
 * choose one. initData asks the presenter for the list, and loadLocationListSuccess marks the row
 * whose id matches the address stored by UserInfoHelper. The editor is opened from here for adds
 * and edits. onActivityResult reads the editor's outcome, keeps the stored last address in step
 * through mEditingBean, and then either reloads the list or returns a choice. Gson carries
 * addresses as JSON between storage, the editor and this list.
 */
package com.mibedex.shoper.ui.location;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.bean.LocationListBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.location.adapter.LocationManagerAdapter;
import com.mibedex.shoper.ui.location.presenter.LocationListPresenter;
import com.mibedex.shoper.weight.LinearDividerItemDecoration;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.recycler.BaseRecViewAdapter;
import com.obnolix.common.utils.ToolBarHelper;

import java.util.ArrayList;

/**
 * The user's addresses, the last chosen one marked. Opened from the order confirmation, a tap
 * chooses the address for the order: it is stored as the last used one and result 1 goes back.
 * An address saved in the editor from there is chosen the same way.
 */
@Route(path = IARouterConst.PATH_LOCATION_MANAGER)
public class LocationListActivity extends BaseActivity<LocationListPresenter> implements AppView.LocationListView,
        BaseRecViewAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * True when opened from the user center. Rows can then only be edited, not chosen, and a save
     * reloads the list instead of closing it.
     */
    @Autowired
    public boolean isFormUserCenter;

    private RecyclerView rvLocation;
    private LocationManagerAdapter mAdapter;
    private ArrayList<LocationBean> mLocationList = new ArrayList<>();
    /**
     * The address open in the editor, so that its stored copy can follow an edit or a delete.
     */
    private LocationBean mEditingBean;

    @Override
    protected LocationListPresenter createPresenter() {
        return new LocationListPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_list;
    }

    @Override
    public View getLoadingTargetView() {
        return rvLocation;
    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.location_title_list))
                .setLeftDrawable(R.mipmap.ic_back)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        rvLocation = findViewById(R.id.rv_location_list);
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        rvLocation.addItemDecoration(new LinearDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10,
                getResources().getColor(R.color.common_bg)));
        mAdapter = new LocationManagerAdapter(this, mLocationList);
        mAdapter.setItemClickListener(this);
        rvLocation.setAdapter(mAdapter);
        findViewById(R.id.tv_location_add).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The list arrives in loadLocationListSuccess; this same call is the reload after an edit
        // or a delete.
        mBasePresenter.getLocationList();
    }

    /**
     * The address last chosen for an order, as stored; null when none is.
     */
    private LocationBean lastLocation() {
        return new Gson().fromJson(UserInfoHelper.getUserLastLocation(this), LocationBean.class);
    }

    @Override
    public void loadLocationListSuccess(LocationListBean dataList) {
        LocationBean lastLocation = lastLocation();
        // Rows are flagged by id, so a stored copy with stale fields still matches. With stored id
        // 7 and rows 3, 7 and 9, only row 7 is flagged; with nothing stored, no row is.
        for (LocationBean bean : dataList.getRows()) {
            bean.setLastUsing(lastLocation != null && lastLocation.getId() == bean.getId());
        }
        mAdapter.setData(dataList.getRows());
    }

    @Override
    public void onClick(View v) {
        // Clears the edited address, so the editor's result for a new address is not matched
        // against one edited earlier.
        mEditingBean = null;
        // Opens the editor with 0 and no address JSON, where an edit passes 1 and the address.
        ARouterHelper.openLocationEditPage(this, IARouterConst.PATH_LOCATION_EDIT, 0, isFormUserCenter, null, 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        LocationBean bean = (LocationBean) view.getTag();
        if (view.getId() == R.id.iv_location_edit) {
            mEditingBean = bean;
            ARouterHelper.openLocationEditPage(this, IARouterConst.PATH_LOCATION_EDIT, 1, isFormUserCenter, new Gson().toJson(bean), 0);
        } else if (!isFormUserCenter) {
            UserInfoHelper.setUserLastLocation(this, new Gson().toJson(bean));
            setResult(1);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by result code alone; the request code is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        LocationBean lastLocation = lastLocation();
        // True only when the address just edited is the stored last one, compared by id. After an
        // add it is false, because mEditingBean is null. An edited id 7 with stored id 7 gives
        // true; with stored id 9 it gives false.
        boolean editedLast = mEditingBean != null && lastLocation != null && lastLocation.getId() == mEditingBean.getId();
        if (resultCode == EditLocationActivity.RESPONSE_EDIT_LOCATION_SUCCESS) {
            // The returned address is stored when it updates the last address, or when this list
            // is choosing for an order, where a saved address counts as the choice.
            if (editedLast || !isFormUserCenter) {
                UserInfoHelper.setUserLastLocation(this, data.getStringExtra("response_location_result"));
            }
            if (isFormUserCenter) {
                initData();
            } else {
                // The same result as tapping a row, so the caller handles a new or edited address
                // and a picked one alike.
                setResult(1);
                finish();
            }
        } else if (resultCode == EditLocationActivity.RESPONSE_DELETE_LOCATION_SUCCESS) {
            // Only a deleted last address is cleared; deleting any other address leaves the stored
            // choice as it is.
            if (editedLast) {
                UserInfoHelper.setUserLastLocation(this, "");
            }
            // Reloads in both modes, so the list stays open after a delete.
            initData();
        }
    }
}
