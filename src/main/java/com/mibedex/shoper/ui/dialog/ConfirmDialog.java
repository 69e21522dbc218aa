/*
 * Two-button confirmation dialog with a title and an optional message, built through newInstance
 * so the texts live in the fragment arguments. onCreateView reads them back and hides the message
 * view when none was given. Cancel, sure and a tap on the outer layout each notify the optional
 * ConfirmClickListener and then dismiss. Unlike CancelOrderDialog it uses the support-library
 * DialogFragment, so show needs a support FragmentManager.
 */
package com.mibedex.shoper.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;

/*
 *  Description: 确认的对话框
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    private final String TAG = "confirm";
    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_MESSAGE = "dialog_message";

    private TextView tvTitle, tvMessage;
    private ConfirmClickListener mListener;

    /**
     * The texts are stored as arguments rather than fields, so the system restores them when it
     * recreates the fragment.
     */
    public static ConfirmDialog newInstance(@NonNull String title) {
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ConfirmDialog newInstance(@NonNull String title, @NonNull String message) {
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TITLE, title);
        bundle.putString(DIALOG_MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonBottomDialogStyle_no_anim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);

        initView(view);
        Bundle bundle = getArguments();
        // A dialog made with the plain constructor has no arguments and keeps whatever texts the
        // layout itself provides.
        if (bundle != null) {
            String title = bundle.getString(DIALOG_TITLE);
            String message = bundle.getString(DIALOG_MESSAGE);
            tvTitle.setText(title);
            // The one-argument factory puts no message, so getString returns null and the message
            // is hidden; an empty string is hidden the same way.
            if(TextUtils.isEmpty(message)){
                tvMessage.setVisibility(View.GONE);
            }else{
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(message);
            }
        }
        return view;
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_confirm_Title);
        tvMessage = (TextView) view.findViewById(R.id.tv_confirm_message);
        view.findViewById(R.id.ll_dialog_layout).setOnClickListener(this);
        view.findViewById(R.id.dialog_content_layout).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(this);
    }


    public void show(FragmentManager manager) {
        super.show(manager, TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the outer layout counts as cancel, so onCancelClick also fires for taps
            // outside the panel. dialog_content_layout has a listener but no case here, which
            // keeps taps inside the panel from reaching the outer layout.
            case R.id.ll_dialog_layout:
            case R.id.tv_dialog_cancel:
                // The listener is a plain field set after creation, so it is null after a system
                // recreation and the buttons then only dismiss.
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_dialog_sure:
                if (mListener != null) {
                    mListener.onSureClick();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.mListener = listener;
    }

    public interface ConfirmClickListener {
        void onCancelClick();

        void onSureClick();
    }
}
