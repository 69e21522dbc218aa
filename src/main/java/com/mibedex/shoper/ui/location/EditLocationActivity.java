/*
 * Screen for adding (mode 0) or editing (mode 1) a delivery address, reached through an ARouter
 * route, with its extras injected at the start of initView. In edit mode the address arrives as
 * JSON and is parsed into mCurrentBean, which fills the form, the starting names for the region
 * picker and a prebuilt county. Tapping the area opens AddressPickTask, and the county the user
 * picks becomes mCounty. Tapping complete checks the fields and sends them to the presenter as an
 * add or an edit. The presenter answers through editLocationSuccess or deleteLocationSuccess,
 * which set a result code and close the screen; the toolbar's delete text, shown outside mode 0,
 * leads through a confirmation dialog to the presenter's delete.
 */
package com.mibedex.shoper.ui.location;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.LocationBean;
import com.mibedex.shoper.helper.UserInfoHelper;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.dialog.ConfirmDialog;
import com.mibedex.shoper.ui.location.presenter.LocationEidtPresenter;
import com.mibedex.shoper.weight.AddressPickTask;
import com.kyleduo.switchbutton.SwitchButton;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;

@Route(path = IARouterConst.PATH_LOCATION_EDIT)
public class EditLocationActivity extends BaseActivity<LocationEidtPresenter> implements AppView.LocationEditView, View.OnClickListener, ToolBarHelper.ToolBarListener {


    private EditText etName, etMobile, etDetails;
    private TextView tvArea, tvComplete;
    private SwitchButton defaultSwitch;

    /**
     * 0 means a new address and 1 means edit the address in locationInfoJson; any other value gets
     * the edit title but no parsed bean, so saving stops at the null-bean check.
     */
    @Autowired
    public int mCurrentModel;
    @Autowired
    public boolean isFormUserCenter;
    @Autowired
    public String locationInfoJson;

    /**
     * Starting selection for the region picker, replaced by the bean's names in edit mode; picking
     * a new area does not update them.
     */
    private String provinceName = "北京", cityName = "北京市", countyName = "怀柔区";
    /**
     * Set once the mobile field gains focus, and sent to the presenter as setUpdateMobile = 1 on
     * edit.
     */
    private boolean isUpdateMobile;
    /**
     * Must be non-null before saving; its area id is parsed back to an int for the presenter.
     */
    private County mCounty;
    private LocationBean mCurrentBean;

    @Override
    protected LocationEidtPresenter createPresenter() {
        return new LocationEidtPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_edit;
    }

    @Override
    protected void initTitleBar() {
        ToolBarHelper toolBarHelper = new ToolBarHelper(toolbar).setLeftDrawable(R.mipmap.ic_back).setToolbarListener(this);
        if (mCurrentModel == 0) {
            toolBarHelper.setTittle(getString(R.string.location_title_new));
        } else {
            toolBarHelper.setTittle(getString(R.string.location_title_edit));
            toolBarHelper.setRightText(getString(R.string.delete));
        }
        toolBarHelper.Build();
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initView() {
        // Must run before mCurrentModel and locationInfoJson are read below, since until then they
        // hold their default values.
        ARouter.getInstance().inject(this);
        if (mCurrentModel == 1) {
            mCurrentBean = new Gson().fromJson(locationInfoJson, LocationBean.class);
        }
        etName = (EditText) findViewById(R.id.et_location_name);
        etMobile = (EditText) findViewById(R.id.et_location_mobile);
        tvArea = (TextView) findViewById(R.id.tv_location_area);
        etDetails = (EditText) findViewById(R.id.et_location_details);
        defaultSwitch = (SwitchButton) findViewById(R.id.switch_default_location);
        tvComplete = (TextView) findViewById(R.id.tv_location_completes);
        defaultSwitch.setThumbSize(36, 36);
        if (mCurrentModel == 1 && mCurrentBean != null) {
            provinceName = mCurrentBean.getProvinceName();
            cityName = mCurrentBean.getCityName();
            countyName = mCurrentBean.getAreaName();
            // Builds a county from the stored area so an edit can be saved without picking the
            // area again; the id becomes a string here and editLocationInfo turns it back into an
            // int with Integer.valueOf.
            mCounty = new County();
            mCounty.setAreaId(String.format(getString(R.string.int_format), mCurrentBean.getAreaId()));
            mCounty.setAreaName(mCurrentBean.getAreaName());
            etName.setText(mCurrentBean.getReceiveName());
            etMobile.setText(mCurrentBean.getMobile());
            tvArea.setText(mCurrentBean.getAreaName());
            tvArea.setText(String.format(getString(R.string.location_area_format), mCurrentBean.getProvinceName(), mCurrentBean.getCityName(), mCurrentBean.getAreaName()));
            etDetails.setText(mCurrentBean.getAddressDetail());
            // Only an isDefault of 1 checks the switch; any other value leaves it off.
            if (1 == mCurrentBean.getIsDefault()) {
                defaultSwitch.setChecked(true);
            } else {
                defaultSwitch.setChecked(false);
            }
        }
        if (isFormUserCenter)
            tvComplete.setText(getString(R.string.location_only_save));
        else
            tvComplete.setText(getString(R.string.location_save_use));

        tvArea.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        // Gaining focus clears the old number, so the user must type it again, or the empty check
        // in editLocationInfo rejects the save.
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etMobile.setText("");
                    isUpdateMobile = true;
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A limit of 20 units means 10 characters that count double, or 20 single ones.
                if (editLimit(etName, editable, 20)) {
                    ToastUtils.showShort(getString(R.string.location_name_limit), EditLocationActivity.this);
                }
            }
        });
        etDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The address details allow 50 units, counted the same way as the name.
                if (editLimit(etDetails, editable, 50)) {
                    ToastUtils.showShort(getString(R.string.location_details_limit), EditLocationActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location_area:
                selectLocationInfo();
                break;
            case R.id.tv_location_completes:
                editLocationInfo();
                break;
        }
    }

    @Override
    public void onRightClick() {
        // The toolbar calls this for its right text, which initTitleBar sets to delete only when
        // mCurrentModel is not 0.
        super.onRightClick();
        showDeleteRecommend();
    }

    /**
     * Result codes sent back to the caller; neither equals RESULT_OK (-1) or RESULT_CANCELED (0),
     * so the caller must check for these values.
     */
    public static final int RESPONSE_EDIT_LOCATION_SUCCESS = 1;
    public static final int RESPONSE_DELETE_LOCATION_SUCCESS = 2;

    @Override
    public void editLocationSuccess(LocationBean newLocation) {
        Intent intent = new Intent();
        // The caller reads the saved address as JSON under this key, only together with result
        // code 1.
        intent.putExtra("response_location_result", new Gson().toJson(newLocation));
        setResult(RESPONSE_EDIT_LOCATION_SUCCESS, intent);
        finish();
    }

    @Override
    public void deleteLocationSuccess() {
        ToastUtils.showShort(getString(R.string.location_details_delete_success), this);
        // A deletion returns no data intent, only the code.
        setResult(RESPONSE_DELETE_LOCATION_SUCCESS);
        finish();
    }

    private void showDeleteRecommend() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(getString(R.string.location_details_delete_confirm));
        confirmDialog.setConfirmClickListener(new ConfirmDialog.ConfirmClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onSureClick() {
                deleteLocation();
            }
        });
        confirmDialog.show(getSupportFragmentManager());
    }

    private void deleteLocation() {
        // In mode 0 there is no bean, so confirming a delete does nothing.
        if (mBasePresenter != null && mCurrentBean != null)
            mBasePresenter.deleteLocation(mCurrentBean.getId());
    }


    private void selectLocationInfo() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A null county leaves both the previous mCounty and the area text unchanged.
                if (county != null) {
                    mCounty = county;
                    tvArea.setText(String.format(getString(R.string.location_area_format), province.getAreaName(), city.getAreaName(), county.getAreaName()));
                }

            }
        });
        // Opens the picker at the stored names: the defaults for a new address, or the bean's
        // names when editing.
        task.execute(provinceName, cityName, countyName);
    }


    private void editLocationInfo() {
        if (mBasePresenter == null) return;
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getString(R.string.location_name_recommend), this);
            return;
        }
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(getString(R.string.location_mobile_recommend), this);
            return;
        }

        // Only the length is tested: a mobile needs exactly 11 characters, and their content is
        // not checked here.
        if (mobile.length() != 11) {
            ToastUtils.showShort(getString(R.string.location_mobile_error_recommend), this);
            return;
        }
        // In mode 0 the user must pick an area first; in edit mode initView has already built one.
        if (mCounty == null) {
            ToastUtils.showShort(getString(R.string.location_county_recommend), this);
            return;
        }
        String details = etDetails.getText().toString();
        if (TextUtils.isEmpty(details)) {
            ToastUtils.showShort(getString(R.string.location_details_recommend), this);
            return;
        }
        // The switch and the mobile flag are sent as 0 or 1.
        int setDefaultCode = 0;
        if (defaultSwitch.isChecked())
            setDefaultCode = 1;
        int setUpdateMobile = 0;
        if (isUpdateMobile) {
            setUpdateMobile = 1;
        }
        int userId = UserInfoHelper.getUserId(this);
        if (mCurrentModel == 0) {
            // Integer.valueOf throws NumberFormatException if the county's area id is not a plain
            // integer string.
            mBasePresenter.addNewLocation(userId, mobile, name, Integer.valueOf(mCounty.getAreaId()), details, setDefaultCode);
        } else {
            // A mode other than 0 without a parsed bean stops here without any message.
            if (mCurrentBean == null) return;
            int locationId = mCurrentBean.getId();
            mBasePresenter.editLocationInfo(locationId, userId, mobile, name, Integer.valueOf(mCounty.getAreaId()), details, setDefaultCode, setUpdateMobile);
        }

    }

    // Counts CJK characters as two units; trims the input back once it exceeds the limit.
    private boolean editLimit(EditText etView, Editable s, int limit) {
        // Returns true when the text was over the limit, which makes the caller show its toast.
        boolean isLimit = false;
        if (!TextUtils.isEmpty(etView.getText())) {
            char[] ch;
            int varlength = 0;
            int size = 0;
            // Trimmed, so leading and trailing spaces are not counted.
            String etstring = etView.getText().toString().trim();
            ch = etstring.toCharArray();
            for (char c : ch) {
                size++;
                // Example with limit 20: ten characters in this range give 20 units, and one more
                // Latin letter makes 21, which is over the limit.
                if (c >= 0x4e00 && c <= 0x9fbb)
                    varlength += 2;
                else
                    varlength++;
                if (varlength > limit) {
                    isLimit = true;
                }
            }
            if (varlength > limit) {
                // By the end of the loop size has counted every character, so the deletion starts
                // one position before the trimmed length. Changing the Editable inside
                // afterTextChanged makes Android call the watcher again, so text is trimmed pass
                // by pass until it fits the limit.
                s.delete(size - 1, etstring.length());
            }

        }
        return isLimit;
    }

}
