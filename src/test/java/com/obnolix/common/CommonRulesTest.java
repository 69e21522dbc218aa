/*
 * Pins how shared library classes behave. The subscriber classes turn an error into one
 * onFailure(code, message) followed by onCompleted. BaseRecViewAdapter's setData and addData work
 * on the very list given to its constructor. BaseLazyFragment calls its first-visible, visible and
 * invisible hooks only at certain moments. Recorder and LazyFragment only append a tag for each
 * call, so each test compares the exact sequence of calls.
 */
package com.obnolix.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.obnolix.common.base.BaseLazyFragment;
import com.obnolix.common.http.ApiCallback;
import com.obnolix.common.http.ApiException;
import com.obnolix.common.http.SubscriberCallBack;
import com.obnolix.common.http.SubscriberCallBackString;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import com.mibedex.shoper.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommonRulesTest extends AppTestCase {

    /** What a callback was told, in order. */
    public static class Recorder implements ApiCallback<Object> {
        /**
         * One string per call, so comparing lists checks both which calls happened and their
         * order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(Object data) {
            calls.add("success " + data);
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add(code + " " + msg);
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }
    }

    /**
     * Feeds the error straight to onError, with no request made, and returns what the callback was
     * told.
     */
    private static List<String> told(Throwable error) {
        Recorder recorder = new Recorder();
        new SubscriberCallBack<>(RuntimeEnvironment.getApplication(), recorder).onError(error);
        return recorder.calls;
    }

    @Test
    public void serverAndTransportErrorsReachTheCallbackByTheirCode() {
        // An ApiException keeps its own code and message. An UnknownHostException becomes code 0
        // with the check-network message. Each case ends with completed.
        assertEquals(Arrays.asList("1006 密码错误", "completed"), told(new ApiException(1006, "密码错误")));
        assertEquals(Arrays.asList("0 请检查网络", "completed"), told(new UnknownHostException()));
        Recorder strings = new Recorder();
        // The raw cast lets the Object-typed recorder serve as the string subscriber's callback;
        // it must report transport errors the same way.
        new SubscriberCallBackString(RuntimeEnvironment.getApplication(), (ApiCallback) strings).onError(new UnknownHostException());
        assertEquals(Arrays.asList("0 请检查网络", "completed"), strings.calls);
        HttpException unavailable = new HttpException(Response.error(503, ResponseBody.create(MediaType.parse("text/plain"), "")));
        // A 503 keeps its HTTP status as the code; only the code is checked, so its message is
        // left open.
        assertEquals(503, Integer.parseInt(told(unavailable).get(0).split(" ")[0]));
        HttpException badGateway = new HttpException(Response.error(505, ResponseBody.create(MediaType.parse("text/plain"), "")));
        // An unrecognized 505 also keeps its status, with the weak-network message.
        assertEquals("505 网络不给力", told(badGateway).get(0));
    }

    private static class Adapter extends BaseRecViewAdapter<String> {
        Adapter(List<String> data) {
            super(RuntimeEnvironment.getApplication(), data);
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Never used: the test works only on the data list, not on views.
            return null;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Test
    public void setDataRefillsTheCallersOwnListAndAddDataAppendsAndToleratesNull() {
        // Mutable on purpose: the adapter is expected to clear and refill this same object rather
        // than keep a copy.
        List<String> list = new ArrayList<>(Arrays.asList("old"));
        Adapter adapter = new Adapter(list);
        adapter.setData(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), list);
        adapter.addData(Arrays.asList("c"));
        // A null addData must change nothing, while setData(null) below empties the list.
        adapter.addData(null);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        adapter.setData(null);
        assertTrue(list.isEmpty());
    }

    public static class LazyFragment extends BaseLazyFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutID() {
            return R.layout.common_empty;
        }

        @Override
        protected void initView(View rootview) {
            calls.add("initView");
        }

        @Override
        protected com.obnolix.common.base.BasePresenter createPresenter() {
            return null;
        }

        @Override
        protected void onFirstUserVisible() {
            calls.add("first");
        }

        @Override
        protected void onUserVisible() {
            calls.add("visible");
        }

        @Override
        protected void onUserInvisible() {
            calls.add("invisible");
        }

        @Override
        public void finish() {
        }
    }

    private static LazyFragment show(boolean visibleBeforeView) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LazyFragment fragment = new LazyFragment();
        // The hint is set before the add, that is, before the view exists, so both orders of hint
        // and view can be tested.
        fragment.setUserVisibleHint(visibleBeforeView);
        // commitNow runs the add at once, so the view and any lazy hooks have run when show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aLazyFragmentIsFirstVisibleOnceAfterItsViewThenVisibleAndInvisibleEachTime() {
        LazyFragment shownFirst = show(true);
        // Visible before its view existed: first fires once, right after initView.
        assertEquals(Arrays.asList("initView", "first"), shownFirst.calls);

        LazyFragment offscreen = show(false);
        assertEquals(Arrays.asList("initView"), offscreen.calls);
        offscreen.setUserVisibleHint(true);
        offscreen.setUserVisibleHint(false);
        offscreen.setUserVisibleHint(true);
        // Created off-screen, the fragment fires first only on its first true hint. Later false
        // and true hints give invisible and visible, never first again.
        assertEquals(Arrays.asList("initView", "first", "invisible", "visible"), offscreen.calls);
    }
}
