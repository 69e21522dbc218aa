/*
 * Keeps a most-recent-first list of search queries as a JSON array in shared preferences under
 * search_history. Each change reads the whole list, edits it in memory and writes the whole list
 * back, so the stored array is always the full current list.
 */
package com.mibedex.shoper.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnolix.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：检索历史集合帮助类
 */
public class SearchHistoryHelper {
    /**
     * 获取历史数据
     *
     * @param mContext
     * @return
     */
    public static List<String> getSearchHistory(Context mContext) {
        String searchHistory = (String) PreferenceUtils.getParam(mContext, "search_history", "");
        Gson gson = new Gson();
        // An empty stored string makes Gson return null, which happens on first use and after
        // removeAllSearchHistory; the null check turns that into an empty modifiable list.
        List<String> searchList = gson.fromJson(searchHistory, new TypeToken<List<String>>() {
        }.getType());
        if (searchList == null) return new ArrayList<>();
        return searchList;
    }

    /**
     * 添加数据
     *
     * @param mContext
     */
    public static void addSearchHistory(Context mContext, String query) {
        List<String> searchHistoryList = getSearchHistory(mContext);
        if (searchHistoryList.size() > 0) {
            // A query that is already present is moved to the front instead of being duplicated.
            // For example, [b, a, c] plus a becomes [a, b, c].
            if (searchHistoryList.contains(query)) {
                int removePosition = searchHistoryList.indexOf(query);
                String removeQuery = searchHistoryList.remove(removePosition);
                searchHistoryList.add(0, removeQuery);
            } else {
                searchHistoryList.add(0, query);
            }
            //最多存储20个历史
            if (searchHistoryList.size() > 20) {
                // Each call adds at most one query, so the list can exceed 20 by only one.
                // Removing index 20 drops the oldest entry: 21 items go back to 20.
                searchHistoryList.remove(20);
            }
        } else {
            // With an empty list, the duplicate and cap checks cannot apply, so the query is
            // simply added.
            searchHistoryList.add(query);
        }
        PreferenceUtils.setParam(mContext, "search_history", (new Gson().toJson(searchHistoryList)));
    }

    /**
     * 移除指定历史
     *
     * @param mContext
     */
    public static void removeSearchHistory(Context mContext, String query) {
        List<String> searchHistoryList = getSearchHistory(mContext);
        if (searchHistoryList.size() > 0) {
            // Only the first occurrence is removed, and the list is written back even when nothing
            // changed.
            if (searchHistoryList.contains(query)) {
                int removePosition = searchHistoryList.indexOf(query);
                searchHistoryList.remove(removePosition);
            }
        }
        PreferenceUtils.setParam(mContext, "search_history", (new Gson().toJson(searchHistoryList)));
    }

    /**
     * 移除所有历史
     *
     * @param mContext
     */
    public static void removeAllSearchHistory(Context mContext) {
        // Stores an empty string rather than an empty array; getSearchHistory maps it back to an
        // empty list.
        PreferenceUtils.setParam(mContext, "search_history", "");
    }
}
