/*
 * RecyclerView adapter base that binds each row by passing data.get(position) to the holder's
 * setData. Subclasses must create the holders and report the item count. setData empties the list
 * and then appends through addData, which redraws the whole list.
 */
package com.obnolix.common.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over the very list given to the constructor: setData and addData change that list.
 */
public abstract class BaseRecViewAdapter<T> extends RecyclerView.Adapter<BaseRecViewAdapter.RecyclerViewHolder> {

    protected Context context;
    protected List<T> data;
    protected OnItemClickListener onItemclicklistener;

    public BaseRecViewAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        onItemclicklistener = listener;
    }

    public void setData(List<T> list) {
        // This clears the caller's own list object, because data holds that list itself. A null
        // argument leaves the adapter empty.
        data.clear();
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Runs even when the list is null, so setData(null) still shows the emptied list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.setData(data.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract static class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Inflates with attachToRoot false, because RecyclerView attaches holder views itself.
         */
        public RecyclerViewHolder(ViewGroup parent, int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public abstract void setData(T data);
    }
}
