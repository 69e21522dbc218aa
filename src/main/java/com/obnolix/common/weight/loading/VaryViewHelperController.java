/*
 * Swaps views at the target's index within the target's parent. Each show call inflates a state
 * layout, fills in its message and retry view, and replaces whatever is showing; restore puts the
 * target back. current records which view holds the slot, so successive calls replace one another
 * instead of stacking.
 */
package com.obnolix.common.weight.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolix.common.R;

/**
 * Puts a loading, empty, error or network-error view in the place of its target; restore() brings
 * the target back.
 */
public class VaryViewHelperController {
    private final View target;
    /**
     * The view now occupying the target's slot; it starts as the target itself.
     */
    private View current;

    public VaryViewHelperController(View target) {
        this.target = target;
        current = target;
    }

    public void showLoading(String msg) {
        show(R.layout.common_loading, msg, null);
    }

    public void showEmpty(String msg, View.OnClickListener onClickListener) {
        show(R.layout.common_empty, msg, onClickListener);
    }

    public void showError(String msg, View.OnClickListener onClickListener) {
        show(R.layout.common_error, msg, onClickListener);
    }

    public void showNetworkError(View.OnClickListener onClickListener) {
        show(R.layout.common_error, target.getContext().getString(R.string.common_network_error), onClickListener);
    }

    public void restore() {
        replace(target);
    }

    private void show(int layoutId, String msg, View.OnClickListener onClickListener) {
        View layout = LayoutInflater.from(target.getContext()).inflate(layoutId, null);
        TextView message = layout.findViewById(R.id.tv_vary_message);
        // A null or empty message keeps the layout's own text.
        if (msg != null && msg.length() > 0) {
            message.setText(msg);
        }
        View retry = layout.findViewById(R.id.tv_vary_retry);
        // The retry view becomes visible only when the layout has one and a listener is given;
        // otherwise it stays as inflated.
        if (retry != null && onClickListener != null) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(onClickListener);
        }
        replace(layout);
    }

    private void replace(View view) {
        ViewGroup parent = (ViewGroup) current.getParent();
        // Replacing a view with itself does nothing, so restore while the target shows has no
        // effect. A slot with no parent also does nothing, so calls before the target is attached
        // change nothing.
        if (view == current || parent == null) {
            return;
        }
        int index = parent.indexOfChild(current);
        parent.removeViewAt(index);
        // Uses the target's layout params, so every state view takes the same space as the target.
        parent.addView(view, index, target.getLayoutParams());
        current = view;
    }
}
