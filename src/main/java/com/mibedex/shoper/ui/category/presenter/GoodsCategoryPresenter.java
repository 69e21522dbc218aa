/*
 * Loads goods categories for a category screen in two steps: a parent list fetched by id and a
 * child list fetched by id. Each request is handed to the base presenter's addApiCallback with an
 * anonymous callback that drives the view. Both calls show the loading layout first. On success
 * they hide it and pass the list on, and on failure they show the error layout with an empty
 * message. Only the child list is filtered, through removeNullElement, so child categories with no
 * children of their own never reach the view.
 */
package com.mibedex.shoper.ui.category.presenter;

import android.content.Context;

import com.mibedex.shoper.bean.GoodsCategoryBean;
import com.mibedex.shoper.http.RetrofitAppClient;
import com.mibedex.shoper.ui.AppView;
import com.obnolix.common.base.BasePresenter;
import com.obnolix.common.http.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryPresenter extends BasePresenter<AppView.GoodsCategoryView<GoodsCategoryBean>> {


    public GoodsCategoryPresenter(Context context, AppView.GoodsCategoryView<GoodsCategoryBean> mView) {
        super(context, mView);
    }

    public void getGoodsParentCategory(int id) {
        if (mView != null) {
            mView.showLoadingLayout(true);
        }
        // The parent list goes to the view exactly as the server returned it, with no filtering of
        // null or empty entries.
        addApiCallback(RetrofitAppClient.getInstance().getGoodsParentCategorys(id),
                new ApiCallback<List<GoodsCategoryBean>>() {
                    @Override
                    public void onSuccess(List<GoodsCategoryBean> model) {
                        if (mView != null) {
                            mView.showLoadingLayout(false);
                            mView.loadParentCategoryList(model);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mView != null) {
                            // The server's code and message are ignored here; the view only learns
                            // that the request failed.
                            mView.showErrorLayout(true, "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    public void getGoodsChildCategory(int id) {
        if (mView != null) {
            mView.showLoadingLayout(true);
        }
        addApiCallback(RetrofitAppClient.getInstance().getGoodsChildCategorys(id),
                new ApiCallback<List<GoodsCategoryBean>>() {
                    @Override
                    public void onSuccess(List<GoodsCategoryBean> model) {
                        if (mView != null) {
                            mView.showLoadingLayout(false);
                            // Filtering happens on the response before the view sees it, so the
                            // view's list can be shorter than the server's.
                            mView.loadChildCategoryList(removeNullElement(model));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (mView != null) {
                            mView.showErrorLayout(true, "");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * 移除没有数据的对象
     */
    private List<GoodsCategoryBean> removeNullElement(List<GoodsCategoryBean> data) {
        // Returns null, not an empty list, when the response list is null, so
        // loadChildCategoryList must accept null. For example, [A with 2 children, null, B with an
        // empty list, C with null children] yields [A], with kept items in response order.
        List<GoodsCategoryBean> lists = null;
        if (data != null) {
            lists = new ArrayList<>();
            for (GoodsCategoryBean bean : data) {
                if (bean != null) {
                    List<GoodsCategoryBean> list = bean.getChildren();
                    if ((list != null) && (list.size() > 0)) {
                        lists.add(bean);
                    }
                }
            }
        }
        return lists;
    }
}
