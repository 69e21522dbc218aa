/*
 * Lets the user pick an item count between a lower and an upper bound, and passes the confirmed
 * value to a callback. Callers open it with startDialog, which stores the count, the bounds and
 * the listener before showing it. When the view is built, the field is seeded from the stored
 * count and the plus and minus buttons are enabled or disabled. Plus and minus step from whatever
 * is in the field. Confirm writes an empty or out-of-range value back into the field and keeps the
 * dialog open. Only an in-range value reaches the listener and closes the dialog.
 */
package com.mibedex.shoper.ui.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mibedex.shoper.R;

/**
 * 类描述：商品加减件数弹出框
 */
public class UpdateCountDialog extends DialogFragment implements View.OnClickListener {


    private final String TAG = "goods_sku";
    private int currentCount;
    /**
     * Replaced by the max passed to startDialog.
     */
    private int maxCount = 99999;


    /**
     * Set by startDialog and called only from updateCountCommit when the typed value is in range.
     */
    private UpdateCountListener mListener;
    private int minCount;
    private TextView tvDelete;
    private TextView tvAdd;
    private EditText etCount;

    public interface UpdateCountListener {
        void onUpdate(int count);
    }

    /**
     * The values must be stored before show, because initView reads currentCount, minCount and
     * maxCount once the view is created. For example, count 3 with min 1 and max 10 opens with 3
     * in the field and both buttons enabled.
     */
    public void startDialog(FragmentManager fm, int count, int min, int max, UpdateCountListener listener) {
        mListener = listener;
        currentCount = count;
        minCount = min;
        maxCount = max;
        show(fm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置style
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 获取dialog布局
        View view = inflater.inflate(R.layout.dialog_update_count, container, false);
        // 初始化view
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvDelete = view.findViewById(R.id.tv_dialog_count_delete);
        tvAdd = view.findViewById(R.id.tv_dialog_count_add);
        etCount = view.findViewById(R.id.et_dialog_count_num);
        etCount.setText(String.format(getString(R.string.int_format), currentCount));
        // 设置监听
        tvDelete.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // The field and the content layout are registered here but have no case in onClick, so a
        // tap on them does nothing there.
        etCount.setOnClickListener(this);
        view.findViewById(R.id.ll_dialog_layout).setOnClickListener(this);
        view.findViewById(R.id.dialog_content_layout).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(this);
        // Sets the starting button states from the seeded count, so a count already at a bound
        // opens with that button disabled.
        upateAddDelState();
    }

    public void show(FragmentManager manager) {
        // Always uses the fixed tag held in TAG.
        super.show(manager, TAG);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through and do nothing.
        switch (v.getId()) {
            case R.id.ll_dialog_layout:
            case R.id.tv_dialog_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_dialog_count_add:
                updateCount(true);
                break;
            case R.id.tv_dialog_count_delete:
                updateCount(false);
                break;
            case R.id.tv_dialog_sure:
                updateCountCommit();
                break;
        }
    }

    /**
     * With min 1 and max 10, typing 15 resets the field to 10 and leaves the dialog open. Typing 5
     * sends 5 to the listener and closes it. An empty field is treated as too low and resets to
     * min.
     */
    private void updateCountCommit() {
        String countStr = etCount.getText().toString();
        if (TextUtils.isEmpty(countStr)) {
            currentCount = minCount;
            upateAddDelState();
            etCount.setText(String.format(getString(R.string.int_format), minCount));
            return;
        }
        int count = Integer.valueOf(countStr);
        if (count < minCount) {
            currentCount = minCount;
            upateAddDelState();
            etCount.setText(String.format(getString(R.string.int_format), minCount));
        } else if (count > maxCount) {
            currentCount = maxCount;
            upateAddDelState();
            etCount.setText(String.format(getString(R.string.int_format), maxCount));
        } else {
            currentCount = count;
            // The listener runs before the dismiss.
            mListener.onUpdate(currentCount);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Steps from the count in the field, which the user may have typed. There is no range check
     * here: upateAddDelState disables each button once its bound is reached, and a typed count out
     * of range is clamped on confirm.
     */
    private void updateCount(boolean isAdd) {
        String countStr = etCount.getText().toString();
        // An empty field keeps the last stored count, so the step applies to that value.
        if (!TextUtils.isEmpty(countStr)) {
            currentCount = Integer.valueOf(countStr);
        }
        if (isAdd) {
            currentCount++;
        } else {
            currentCount--;
        }
        upateAddDelState();
        etCount.setText(String.format(getString(R.string.int_format), currentCount));
    }

    /**
     * The checks are <= and >=, so a count already past a bound also disables that button. With
     * min 1 and max 5, count 1 disables minus only, and count 5 disables plus only.
     */
    private void upateAddDelState() {
        if (currentCount <= minCount) {
            tvDelete.setEnabled(false);
        } else {
            tvDelete.setEnabled(true);
        }
        if (currentCount >= maxCount) {
            tvAdd.setEnabled(false);
        } else {
            tvAdd.setEnabled(true);
        }
    }
}
