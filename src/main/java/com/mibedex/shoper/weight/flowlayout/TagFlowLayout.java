/*
 * Builds one child view per adapter item through TagAdapter and records the positions the adapter
 * reports as selected. Each child gets a click listener that replaces the selection with that one
 * position. setAdapter attaches the adapter back to this layout, so the adapter's
 * notifyDataChanged reaches changeAdapter and rebuilds every child. Both listeners are read when a
 * tap happens, so they can be set before or after the adapter.
 */
package com.mibedex.shoper.weight.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of one tag view per adapter item; a tap selects that tag alone.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Positions currently selected. It is cleared on every rebuild and on every tap, so after any
     * tap it holds exactly one entry.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        changeAdapter();
    }

    void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            // Captured once per loop pass so each listener reports its own index; for example, the
            // third tag always reports 2.
            final int position = i;
            Object item = mTagAdapter.getItem(i);
            final View tagView = mTagAdapter.getView(this, i, item);
            if (mTagAdapter.setSelected(i, item)) {
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedView.clear();
                    mSelectedView.add(position);
                    if (mOnSelectListener != null) {
                        // The listener gets a copy, so keeping or changing that set does not touch
                        // the layout's own selection.
                        mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
