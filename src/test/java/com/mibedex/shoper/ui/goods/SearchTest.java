/*
 * Robolectric tests that drive the goods search screen and the search result screen through their
 * views. They check the intents each screen starts, the stored search history and the contents of
 * the result list. The first test searches with the button and with the keyboard action, then
 * reuses, deletes and clears history entries. The second test starts the search screen with the
 * isForResult extra and expects the query to come back as a result. The third test searches, pages
 * and reaches the empty state on the result screen.
 */
package com.mibedex.shoper.ui.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mibedex.shoper.AppTestCase;
import com.mibedex.shoper.R;
import com.mibedex.shoper.helper.SearchHistoryHelper;
import com.mibedex.shoper.ui.category.GoodsDetailsActivity;
import com.mibedex.shoper.ui.category.GoodsListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestCase {

    /**
     * Pops the next intent recorded by the application shadow, so each call uses up one started
     * activity and its extras can be checked. It returns null when nothing was started, so the
     * getComponent call that follows would then throw.
     */
    private static Intent opened() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void searchRecordsTheQueryAndOpensTheGoodsListAndHistoryCanBeReusedOrRemoved() {
        GoodsSearchActivity search = open("/app/goods/search");
        EditText query = search.findViewById(R.id.et_search_contnet);
        // The query field is still empty, so pressing search must start nothing.
        click(search, R.id.tv_search);
        assertNull(nextStarted());

        query.setText("饼干");
        click(search, R.id.tv_search);
        Intent list = opened();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        // A text search sends categoryId 0 and the typed query as productName to the goods list
        // screen.
        assertEquals(0, list.getIntExtra("categoryId", -1));
        assertEquals("饼干", list.getStringExtra("productName"));
        query.setText("坚果");
        // The keyboard search action must start the list with the new query just as the button
        // did.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("坚果", opened().getStringExtra("productName"));

        // The list is expanded so its rows exist as children. Row 0 holds 坚果, the latest query, so
        // history is shown newest first.
        RecyclerView history = expand((RecyclerView) search.findViewById(R.id.rv_search_history));
        assertEquals("坚果", texts(history.getChildAt(0)).split(" \\| ")[0]);
        history.getChildAt(1).findViewById(R.id.tv_item_search_history).performClick();
        assertEquals("饼干", opened().getStringExtra("productName"));
        // Reusing an entry moves it to the front, so the stored list is newest first with 饼干 now
        // ahead of 坚果.
        assertEquals(Arrays.asList("饼干", "坚果"), SearchHistoryHelper.getSearchHistory(search));

        // The list is expanded again so that row 0 shows the reordered history before its delete
        // button is pressed.
        expand(history).getChildAt(0).findViewById(R.id.tv_item_search_history_delete).performClick();
        assertEquals(Arrays.asList("坚果"), SearchHistoryHelper.getSearchHistory(search));
        click(search, R.id.tv_search_history_clear);
        // Clearing must empty the adapter as well as the stored history.
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void withIsForResultTheQueryGoesBackToTheCaller() {
        // With isForResult set to true, the query is returned under RESULT_QUERY and no list
        // screen is started.
        GoodsSearchActivity search = start(new Intent(RuntimeEnvironment.getApplication(), GoodsSearchActivity.class)
                .putExtra("isForResult", true));
        ((EditText) search.findViewById(R.id.et_search_contnet)).setText("洗发水");
        click(search, R.id.tv_search);
        assertNull(nextStarted());
        assertEquals("洗发水", shadowOf(search).getResultIntent().getStringExtra(GoodsSearchActivity.RESULT_QUERY));
    }

    @Test
    public void resultsPageListsMatchesPagesAndShowsTheEmptyState() {
        GoodsSearchResultActivity results = open("/app/goods/searchresult");
        EditText query = results.findViewById(R.id.et_search_contnet);
        query.setText("精选");
        click(results, R.id.tv_search);
        RecyclerView goods = expand((RecyclerView) results.findViewById(R.id.rv_main_search_list));
        // The search for 精选 yields 8 matches, and tapping the first row opens the details screen
        // for that good.
        assertEquals(8, goods.getAdapter().getItemCount());
        goods.getChildAt(0).findViewById(R.id.rl_item_good_layout).performClick();
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted());

        // With the field empty, load-more shows the no-more toast and the list keeps its 8 rows.
        query.setText("");
        ((SmartRefreshLayout) results.findViewById(R.id.refresh_search_good)).autoLoadMore();
        idle();
        assertEquals(results.getString(R.string.refresh_no_nore), toast());
        assertEquals(8, goods.getAdapter().getItemCount());

        query.setText("没有这种商品");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // A query that matches nothing swaps the list out for the empty-state view, so the
        // RecyclerView loses its parent and tv_vary_message appears.
        assertNull(goods.getParent());
        assertNotNull(results.findViewById(R.id.tv_vary_message));
    }
}
