/*
 * Bottom dialog for choosing between online payment (1) and payment on delivery (2). startDialog
 * stores the caller's listener and current method, then shows the dialog under a fixed tag.
 * initView preselects the matching radio button. Commit reports the selected method to the
 * listener and dismisses. Close and taps on the outer layout dismiss without reporting. The
 * listener is set only through startDialog, which is why onCreate checks it.
 */
package com.mibedex.shoper.ui.cart;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mibedex.shoper.R;

/**
 * describe:选择支付方式
 */

public class PayMethodDialog extends DialogFragment implements View.OnClickListener {

    private RadioGroup rgPayMethod;

    /**
     * Fixed fragment tag used by show.
     */
    private final String TAG = "goods_sku";
    private PayMethodCommitListener mCommitListener;
    /**
     * Defaults to 1 and is overwritten by startDialog before showing. It only decides which radio
     * button starts checked.
     */
    private int mPayMethod = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonBottomDialogStyle);
        // Recreated by the system, the dialog has lost its caller's listener: it closes, and the
        // caller opens it again.
        if (mCommitListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_method, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {
        rgPayMethod = (RadioGroup) view.findViewById(R.id.rg_dialog_pay_method);
        RadioButton rbOnline = (RadioButton) view.findViewById(R.id.rb_dialog_pay_online);
        RadioButton rbDelivery = (RadioButton) view.findViewById(R.id.rb_dialog_pay_delivery);

        view.findViewById(R.id.tv_dialog_pay_method_close).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_pay_commit).setOnClickListener(this);
        view.findViewById(R.id.ll_dialog_layout).setOnClickListener(this);
        // The content panel gets a listener that matches no case in onClick. Taps on the panel
        // therefore do nothing, while taps on the outer layout dismiss.
        view.findViewById(R.id.dialog_content_layout).setOnClickListener(this);

        // A value other than 1 or 2 leaves both buttons unchecked.
        if (1 == mPayMethod) {
            rbOnline.setChecked(true);
        } else if (2 == mPayMethod) {
            rbDelivery.setChecked(true);
        }

    }

    public void startDialog(FragmentManager fm, int payMethod, PayMethodCommitListener listener) {
        this.mCommitListener = listener;
        this.mPayMethod = payMethod;
        show(fm);
    }

    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dialog_layout:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_dialog_pay_method_close:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_dialog_pay_commit:
                onPayMethodCommit();
                break;
        }
    }

    private void onPayMethodCommit() {
        // With no button checked, nothing is reported and the dialog stays open. The listener is
        // called before dismissal.
        switch (rgPayMethod.getCheckedRadioButtonId()) {
            case R.id.rb_dialog_pay_delivery:
                mCommitListener.onCommit(2);
                dismissAllowingStateLoss();
                break;
            case R.id.rb_dialog_pay_online:
                mCommitListener.onCommit(1);
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives 1 for online payment or 2 for payment on delivery.
     */
    public interface PayMethodCommitListener {
        void onCommit(int payMethod);
    }
}
