/*
 * Binds a list of past search queries to rows, each holding the query text and a delete control.
 * Each row gives both views the query as their tag. Clicks on either view go to the adapter's item
 * listener with the row position, leaving the listener to tell a search from a delete by view id.
 */
package com.mibedex.shoper.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibedex.shoper.R;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.List;

/**
 * The search history: a tap on a query searches it again, its delete removes it. Both views carry
 * the query as their tag.
 */
public class SearchHistoryAdapter extends BaseRecViewAdapter<String> {
    /**
     * The adapter's own reference to the list given at construction, used here only for the row
     * count.
     */
    private List<String> data;

    public SearchHistoryAdapter(Context context, List<String> data) {
        super(context, data);
        this.data = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(parent, R.layout.item_search_history);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return data != null ? data.size() : 0;
    }

    class SearchHistoryViewHolder extends RecyclerViewHolder<String> implements View.OnClickListener {
        private TextView tvQuery, tvDelete;

        public SearchHistoryViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            tvQuery = (TextView) itemView.findViewById(R.id.tv_item_search_history);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_item_search_history_delete);
            tvQuery.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, and the view passed on is
            // whichever of the two was tapped.
            onItemclicklistener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public void setData(String query) {
            // The query also goes into both tags, which the item listener reads back instead of
            // looking the row up by position.
            tvQuery.setText(query);
            tvQuery.setTag(query);
            tvDelete.setTag(query);
        }
    }
}
