/*
 * Bottom dialog that lets the user pick one of four fixed cancel reasons and returns the chosen
 * reason text to the caller. The caller must open it through startDialog so the listener is set
 * before show. onCreate closes the dialog when that listener is missing. It uses the platform
 * android.app DialogFragment and FragmentManager, not the support-library versions.
 */
package com.mibedex.shoper.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;

/*
 *  Description: 取消订单原因对话框
 */
public class CancelOrderDialog extends DialogFragment implements View.OnClickListener {

    private final String TAG = "cancel_order";
    private CancelReasonCommitListener mCommitListener;

    private RadioGroup rgCancelReason;


    public void startDialog(FragmentManager manager, CancelReasonCommitListener listener) {
        mCommitListener = listener;
        show(manager);
    }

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cancel_order, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rgCancelReason = (RadioGroup) view.findViewById(R.id.rg_dialog_cancel_reason);
        final TextView tvCommit = (TextView) view.findViewById(R.id.tv_dialog_commit);
        // Checking any reason enables the commit button, and nothing here disables it again.
        rgCancelReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                tvCommit.setEnabled(true);
            }
        });
        view.findViewById(R.id.tv_dialog_close).setOnClickListener(this);
        view.findViewById(R.id.ll_dialog_layout).setOnClickListener(this);
        // The content area has a click listener but no matching case in onClick. Taps inside the
        // panel are therefore consumed and do not reach the outer layout, whose click closes the
        // dialog.
        view.findViewById(R.id.dialog_content_layout).setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }


    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Override
    public void onClick(View v) {
        // The commit case has no break and falls through, so a commit sends the reason and then
        // dismisses, just as close or a tap on the outer layout does.
        switch (v.getId()) {
            case R.id.tv_dialog_commit:
                onCancelReasonCommit();
            case R.id.ll_dialog_layout:
            case R.id.tv_dialog_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void onCancelReasonCommit() {
        // With no reason checked, no case matches and the listener is not called, yet the dialog
        // still closes through the fallthrough in onClick. Each radio id maps to a string
        // resource, so the listener receives the reason text, not an index.
        switch (rgCancelReason.getCheckedRadioButtonId()) {
            case R.id.rb_dialog_cancel_1:
                mCommitListener.onCommit(getString(R.string.order_details_cancel_reason_1));
                break;
            case R.id.rb_dialog_cancel_2:
                mCommitListener.onCommit(getString(R.string.order_details_cancel_reason_2));
                break;
            case R.id.rb_dialog_cancel_3:
                mCommitListener.onCommit(getString(R.string.order_details_cancel_reason_3));
                break;
            case R.id.rb_dialog_cancel_4:
                mCommitListener.onCommit(getString(R.string.order_details_cancel_reason_4));
                break;
        }
    }


    public interface CancelReasonCommitListener {
        void onCommit(String reason);
    }
}
