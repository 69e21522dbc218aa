/*
 * Password change screen. It reads the old password and the new one typed twice, checks them
 * locally and passes them to ChangePasswordPresenter. A single TextView, tvMessage, carries every
 * local error; it is shown with the current message or hidden when a check passes. Focusing the
 * new-password field warns if the old one is still empty, and the button runs toChange. When the
 * presenter reports success through onChangePasswordSuccess, a toast confirms it and the activity
 * closes.
 */
package com.mibedex.shoper.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.ui.AppView;
import com.mibedex.shoper.ui.login.presenter.ChangePasswordPresenter;
import com.obnolix.common.base.BaseActivity;
import com.obnolix.common.utils.ToastUtils;
import com.obnolix.common.utils.ToolBarHelper;

/**
 * Opened through the ARouter path IARouterConst.PATH_USER_CHANGEPWD.
 */
@Route(path = IARouterConst.PATH_USER_CHANGEPWD)
public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> implements AppView.ChangePasswordView {
    private EditText etOld, etNew, etNewRepeat;
    private TextView tvMessage;
    private Button btChange;

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_change_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        new ToolBarHelper(toolbar)
                .setTittle(getString(R.string.change_psd_title))
                .setLeftDrawable(R.mipmap.ic_back)
                .setBackgroundColor(R.color.white)
                .setToolbarListener(this)
                .Build();
    }

    @Override
    protected void initView() {
        etOld = (EditText) findViewById(R.id.et_change_password_old);
        etNew = (EditText) findViewById(R.id.et_change_password_new);
        etNewRepeat = (EditText) findViewById(R.id.et_change_password_new_repeat);
        tvMessage = (TextView) findViewById(R.id.tv_change_error_msg);
        btChange = (Button) findViewById(R.id.btn_change_pwd);

        // The hint only runs when the field gains focus; losing focus leaves the message as it
        // was.
        etNew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String oldPassword = etOld.getText().toString().trim();
                if(hasFocus){
                    if(TextUtils.isEmpty(oldPassword)){
                        tvMessage.setVisibility(View.VISIBLE);
                        tvMessage.setText(getString(R.string.change_old_psd_recommend));
                    }else{
                        tvMessage.setVisibility(View.GONE);
                    }
                }
            }
        });

        //修改
        btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChange();
            }
        });
    }

    /**
     * 修改
     */
    private void toChange(){
        // With no presenter the button does nothing and shows no message.
        if(mBasePresenter != null) {
            String oldPassword = etOld.getText().toString().trim();
            String newPassword = etNew.getText().toString().trim();
            String newRepeatPassword = etNewRepeat.getText().toString().trim();

            // Checks run in order: first an empty new password, then the two new entries
            // differing. The old password is not checked here, so an empty old password still
            // reaches the presenter. Trimming makes " abc " and "abc" count as equal.
            if (TextUtils.isEmpty(newPassword)) {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(getString(R.string.change_new_psd_recommend));
            } else {
                // Hidden first so that a stale message disappears once this check passes, before
                // the next check may show a new one.
                tvMessage.setVisibility(View.GONE);
                if(!newPassword.equals(newRepeatPassword)){
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(getString(R.string.change_pas_different));
                } else {
                    tvMessage.setVisibility(View.GONE);
                    // newRepeatPassword is sent as well, although at this point it equals
                    // newPassword.
                    mBasePresenter.changePassword(oldPassword,newPassword,newRepeatPassword);
                }
            }
        }
    }

    @Override
    public void onChangePasswordSuccess() {
        ToastUtils.showShort(getString(R.string.change_success), this);
        finish();
    }
}
