/*
 * Builds the goods home screen as a vertical list of up to five sections: a banner carousel, paged
 * category icons, three activity images, a popular-goods grid and a recommended-goods list. Each
 * section appears only when its part of the GoodsHomeBean has data. getItemCount rebuilds
 * viewTypeList from mData, getItemViewType reads that list by position, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder picks an update method from the holder's
 * class, which fills nested views or adapters from mData. Popular and recommended goods clicks go
 * to one OnHomeItemClickListener, while banner and activity clicks open pages through
 * ARouterHelper by a type code.
 */
package com.mibedex.shoper.ui.goods.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mibedex.shoper.R;
import com.mibedex.shoper.bean.BannerBean;
import com.mibedex.shoper.bean.GoodsBean;
import com.mibedex.shoper.bean.GoodsHomeBean;
import com.mibedex.shoper.helper.ARouterHelper;
import com.mibedex.shoper.helper.ARouterHelper.IARouterConst;
import com.mibedex.shoper.helper.ImageHelper;
import com.mibedex.shoper.weight.AddPoint;
import com.mibedex.shoper.weight.BannerViewPager;
import com.mibedex.shoper.weight.GridDividerItemDecoration;
import com.mibedex.shoper.weight.LinearDividerItemDecoration;
import com.obnolix.common.recycler.BaseRecViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsHomeLayoutAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Home page data read by every update method and by the item count; it is assigned only in the
     * constructor, and when it is null the list has no items.
     */
    private GoodsHomeBean mData;
    /**
     * Section view type for each adapter position, in the fixed order banner 0, category 1,
     * activity 2, popular 3, recommend 4, with absent sections left out so later ones move up.
     */
    private List<Integer> viewTypeList = new ArrayList<>();

    /**
     * Nested adapter from the most recent recommend bind, kept so updateHomeRecommend(List) can
     * append to it; it stays null until that section is first bound.
     */
    private RecommendGoodAdapter mRecommendAdapter = null;

    /**
     * The nested adapters' listeners read this field on each click, so setting it after the
     * sections are bound still takes effect.
     */
    private OnHomeItemClickListener onItemClickListener;

    /**
     * Receives clicks from both the popular grid and the recommend list; the position is the
     * item's place in that nested list, not in this adapter.
     */
    public interface OnHomeItemClickListener {
        void onItemClick(View view, int position);
    }

    public GoodsHomeLayoutAdapter(Context context, GoodsHomeBean data) {
        mContext = context;
        mData = data;
    }

    /**
     * View type values match the ones getAdapterItemCount writes into viewTypeList; any other
     * value leaves holder null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new HomeTypeBannerViewholder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_type_banner, parent, false));
                break;
            case 1:
                holder = new HomeTypeCategoryViewholder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_type_category, parent, false));
                break;
            case 2:
                holder = new HomeTypeActivityViewholder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_type_activity, parent, false));
                break;
            case 3:
                holder = new HomeTypePopularViewholder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_type_popular, parent, false));
                break;
            case 4:
                holder = new HomeTypeRecommendViewholder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_home_type_recommend, parent, false));
                break;
        }
        return holder;
    }

    /**
     * The position is not used: each section type appears at most once, so the holder's class
     * alone decides which part of mData to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeTypeBannerViewholder) {
            updateHomeBanner((HomeTypeBannerViewholder) holder);
        }

        if (holder instanceof HomeTypeCategoryViewholder) {
            updateHomeGoodsCategory((HomeTypeCategoryViewholder) holder);
        }

        if (holder instanceof HomeTypeActivityViewholder) {
            updateHomeActivity((HomeTypeActivityViewholder) holder);
        }

        if (holder instanceof HomeTypePopularViewholder) {
            updateHomePopular((HomeTypePopularViewholder) holder);
        }

        if (holder instanceof HomeTypeRecommendViewholder) {
            updateHomeRecommend((HomeTypeRecommendViewholder) holder);
        }
    }

    /**
     * Counting also rebuilds viewTypeList, which getItemViewType depends on.
     */
    @Override
    public int getItemCount() {

        return getAdapterItemCount();
    }

    /**
     * Works only if getItemCount has run since mData last changed, because this call just reads
     * the list that call built.
     */
    @Override
    public int getItemViewType(int position) {
        return viewTypeList.get(position);
    }

    class HomeTypeBannerViewholder extends RecyclerView.ViewHolder {
        public BannerViewPager homeBanner;

        public HomeTypeBannerViewholder(View itemView) {
            super(itemView);
            homeBanner = (BannerViewPager) itemView.findViewById(R.id.bvp_item_home_banner);
        }
    }

    class HomeTypeCategoryViewholder extends RecyclerView.ViewHolder {
        RecyclerView rvHomeCategory;
        LinearLayout llPointLayout;

        public HomeTypeCategoryViewholder(View itemView) {
            super(itemView);
            rvHomeCategory = (RecyclerView) itemView.findViewById(R.id.rv_item_home_category);
            // The snap helper is attached once here, not on bind, so each category list gets one
            // helper and a fling stops on a whole page of icons.
            new PagerSnapHelper().attachToRecyclerView(rvHomeCategory);
            llPointLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_home_category_point_layout);
        }
    }

    class HomeTypeActivityViewholder extends RecyclerView.ViewHolder {
        ImageView ivHomeActivity0;
        ImageView ivHomeActivity1;
        ImageView ivHomeActivity2;

        public HomeTypeActivityViewholder(View itemView) {
            super(itemView);
            ivHomeActivity0 = (ImageView) itemView.findViewById(R.id.iv_item_home_activity_0);
            ivHomeActivity1 = (ImageView) itemView.findViewById(R.id.iv_item_home_activity_1);
            ivHomeActivity2 = (ImageView) itemView.findViewById(R.id.iv_item_home_activity_2);
        }
    }

    class HomeTypePopularViewholder extends RecyclerView.ViewHolder {
        ImageView ivMorePopular;
        RecyclerView rvPopularGoods;

        public HomeTypePopularViewholder(View itemView) {
            super(itemView);
            ivMorePopular = (ImageView) itemView.findViewById(R.id.iv_item_home_more_popular);
            rvPopularGoods = (RecyclerView) itemView.findViewById(R.id.rv_item_home_popular_goods);
            // Decorations are added in the constructor because adding one on every bind would
            // stack another divider each time the holder is reused.
            rvPopularGoods.addItemDecoration(new GridDividerItemDecoration(10, mContext.getResources().getColor(R.color.common_bg)));
        }
    }

    class HomeTypeRecommendViewholder extends RecyclerView.ViewHolder {
        ImageView ivRecommendTitle;
        RecyclerView rvRecommendGoods;

        public HomeTypeRecommendViewholder(View itemView) {
            super(itemView);
            ivRecommendTitle = (ImageView) itemView.findViewById(R.id.iv_item_home_recommend_title);
            rvRecommendGoods = (RecyclerView) itemView.findViewById(R.id.rv_item_home_recommend_goods);
            // Added once per holder for the same reason as the popular grid's divider.
            rvRecommendGoods.addItemDecoration(new LinearDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 10, mContext.getResources().getColor(R.color.common_bg)));
        }
    }

    private void updateHomeBanner(HomeTypeBannerViewholder holder) {
        if (mData != null) {
            final List<BannerBean> bannerList = mData.getBanner();
            if (bannerList != null) {
                List<String> bannerImageList = new ArrayList<>();
                final List<BannerBean> shownBannerList = new ArrayList<>();
                for (BannerBean bean : bannerList) {
                    // Null entries are skipped, so the images and the banners they open keep the
                    // same positions.
                    if (bean != null) {
                        shownBannerList.add(bean);
                        String imageUrl = bean.getBannerImage();
                        // Values starting with "http" are used as they are; any other value is
                        // treated as a path and the fixed image host is put in front, so "a/b.jpg"
                        // becomes that host followed by "a/b.jpg".
                        if (imageUrl.startsWith("http")) {
                            bannerImageList.add(imageUrl);
                        } else {
                            bannerImageList.add("http://img.shop.example/" + imageUrl);
                        }
                    }
                }
                // The click listener below captures shownBannerList, so a click on position 2
                // opens the third non-null banner.
                holder.homeBanner.setImages(bannerImageList);
                holder.homeBanner.setOnItemClickListener(new BannerViewPager.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The clicked position is checked against the shown banners before it is used.
                        if (shownBannerList.size() > position) {
                            BannerBean bannerBean = shownBannerList.get(position);
                            bannerJumpTo(bannerBean);
                        }
                    }
                });
            }
        }
    }

    private void updateHomeGoodsCategory(HomeTypeCategoryViewholder holder) {
        if (mData != null) {
            // Icons come back as pages of at most nine; for example 20 icons give pages of 9, 9
            // and 2, so three dots are needed.
            List<List<GoodsHomeBean.IconBean>> iconPageList = subHomeCategoryList(mData.getIcon());
            // The scroll listener captures this same layout manager to read which page is on
            // screen.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.rvHomeCategory.setLayoutManager(layoutManager);
            GoodsHomeCategoryPageAdapter categoryPageAdapter = new GoodsHomeCategoryPageAdapter(mContext, iconPageList);
            holder.rvHomeCategory.setAdapter(categoryPageAdapter);

            // Dots appear only when there is more than one page. Nine icons or fewer fit on one
            // page, so the dots are hidden. A rebound holder drops the listener of its old dots.
            holder.rvHomeCategory.clearOnScrollListeners();
            if (iconPageList.size() > 1) {
                holder.llPointLayout.setVisibility(View.VISIBLE);
                // AddPoint is given the page count, and page 0 is marked first because a freshly
                // set adapter starts on the first page.
                final AddPoint point = new AddPoint(mContext, holder.llPointLayout, iconPageList.size());
                point.setCurrentPage(0);

                holder.rvHomeCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        int first = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        // When only one page is on screen, first equals last and that position is
                        // the page index; while two pages are partly visible the dots stay as they
                        // are.
                        if (first == last) {
                            point.setCurrentPage(last);
                        }
                    }
                });
            } else {
                holder.llPointLayout.setVisibility(View.GONE);
            }
        }
    }

    private void updateHomeActivity(HomeTypeActivityViewholder holder) {
        if (mData != null) {
            GoodsHomeBean.HomeActivityListBean activityBean = mData.getRecommend_activity();
            if (activityBean != null) {
                List<GoodsHomeBean.HomeActivityListBean.ActivityBean> activityList = activityBean.getList();
                // Exactly three entries are required, the same test getAdapterItemCount uses, so
                // this section only exists when all three image slots have an entry; a null entry
                // leaves its image and click unchanged.
                if (activityList != null && activityList.size() == 3) {
                    final GoodsHomeBean.HomeActivityListBean.ActivityBean bean0 = activityList.get(0);
                    if (bean0 != null) {
                        ImageHelper.loadGoodsImageNoPlace(mContext, bean0.getImage(), holder.ivHomeActivity0);
                        holder.ivHomeActivity0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityJumpTo(bean0);
                            }
                        });
                    }

                    final GoodsHomeBean.HomeActivityListBean.ActivityBean bean1 = activityList.get(1);
                    if (bean1 != null) {
                        ImageHelper.loadGoodsImageNoPlace(mContext, bean1.getImage(), holder.ivHomeActivity1);
                        holder.ivHomeActivity1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityJumpTo(bean1);
                            }
                        });
                    }

                    final GoodsHomeBean.HomeActivityListBean.ActivityBean bean2 = activityList.get(2);
                    if (bean2 != null) {
                        ImageHelper.loadGoodsImageNoPlace(mContext, bean2.getImage(), holder.ivHomeActivity2);
                        holder.ivHomeActivity2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityJumpTo(bean2);
                            }
                        });
                    }
                }
            }
        }
    }

    private void updateHomePopular(HomeTypePopularViewholder holder) {
        if (mData != null) {
            final GoodsHomeBean.RecommendProductBean productBean = mData.getRecommend_product();
            if (productBean != null) {
                List<GoodsBean> productList = productBean.getList();
                if (productList != null && productList.size() > 0) {
                    holder.rvPopularGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
                    PopularGoodAdapter popularAdapter;
                    // At most the first four products are shown, two rows of the two-column grid;
                    // subList is a view of productList, not a copy.
                    if (productList.size() > 4) {
                        popularAdapter = new PopularGoodAdapter(mContext, productList.subList(0, 4));
                    } else {
                        popularAdapter = new PopularGoodAdapter(mContext, productList);
                    }
                    holder.rvPopularGoods.setAdapter(popularAdapter);
                    // The position passed on is the cell's place in the popular grid, 0 to 3.
                    popularAdapter.setItemClickListener(new BaseRecViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(view, position);
                            }
                        }
                    });

                    holder.ivMorePopular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole productBean is sent to the popular page as JSON, including
                            // any products beyond the four shown here.
                            ARouterHelper.openPopularGoodsPage(IARouterConst.PATH_GOODS_POPULAR, new Gson().toJson(productBean));
                        }
                    });
                }
            }
        }
    }

    private void updateHomeRecommend(HomeTypeRecommendViewholder holder) {
        if (mData != null) {
            List<GoodsBean> recommendList = mData.getHomeGoods();
            if (recommendList != null && recommendList.size() > 0) {
                holder.rvRecommendGoods.setLayoutManager(new LinearLayoutManager(mContext));
                // Each bind replaces mRecommendAdapter with a new adapter, so later appends go to
                // the one now on screen.
                mRecommendAdapter = new RecommendGoodAdapter(mContext, recommendList);
                holder.rvRecommendGoods.setAdapter(mRecommendAdapter);
                mRecommendAdapter.setItemClickListener(new BaseRecViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Appends to the recommend adapter from the last bind; if the recommend section has not been
     * bound yet, the data is dropped.
     */
    public void updateHomeRecommend(List<GoodsBean> data) {
        if (mRecommendAdapter != null) {
            mRecommendAdapter.addData(data);
        }
    }

    /**
     * A section adds its view type and one to the count only when its list is non-empty, or, for
     * activities, has exactly three entries. For example, with no banner and no activity the list
     * becomes [1, 3, 4] and the count 3; a null mData gives 0.
     */
    private int getAdapterItemCount() {
        int count = 0;
        // rebuilt on every call so the list matches the current count
        viewTypeList.clear();
        if (mData != null) {
            List<BannerBean> bannerList = mData.getBanner();
            if (bannerList != null && bannerList.size() > 0) {
                viewTypeList.add(0);
                count++;
            }

            List<GoodsHomeBean.IconBean> iconList = mData.getIcon();
            if (iconList != null && iconList.size() > 0) {
                viewTypeList.add(1);
                count++;
            }

            GoodsHomeBean.HomeActivityListBean activityBean = mData.getRecommend_activity();
            if (activityBean != null) {
                List<GoodsHomeBean.HomeActivityListBean.ActivityBean> activityList = activityBean.getList();
                if (activityList != null && activityList.size() == 3) {
                    viewTypeList.add(2);
                    count++;
                }
            }

            GoodsHomeBean.RecommendProductBean productBean = mData.getRecommend_product();
            if (productBean != null) {
                List<GoodsBean> productList = productBean.getList();
                if (productList != null && productList.size() > 0) {
                    viewTypeList.add(3);
                    count++;
                }
            }

            List<GoodsBean> recommendList = mData.getHomeGoods();
            if (recommendList != null && recommendList.size() > 0) {
                viewTypeList.add(4);
                count++;
            }
        }

        return count;
    }

    // splits the icons into pages of nine
    private List<List<GoodsHomeBean.IconBean>> subHomeCategoryList(List<GoodsHomeBean.IconBean> data) {
        List<List<GoodsHomeBean.IconBean>> newData = new ArrayList<>();
        if (data != null) {
            int listSize = data.size();
            int currentPoniter = 0;
            List<GoodsHomeBean.IconBean> pageIconList = new ArrayList<>();
            for (int i = 0; i < listSize; i++) {
                // A page is closed only when a tenth icon arrives, so exactly nine icons make one
                // page and eighteen make two.
                if (currentPoniter == 9) {
                    newData.add(pageIconList);
                    pageIconList = new ArrayList<>();
                    currentPoniter = 0;
                }
                pageIconList.add(data.get(i));
                currentPoniter++;
            }
            // The last page is always added, so an empty icon list gives one empty page, while a
            // null list gives no pages.
            newData.add(pageIconList);
        }

        return newData;
    }

    public void setOnItemClickListener(OnHomeItemClickListener onItemclicklistener) {
        this.onItemClickListener = onItemclicklistener;
    }

    private void bannerJumpTo(BannerBean bean) {
        if (bean != null) {
            // Type 1 opens the category goods list by category id, 2 the goods details by sku, 3 a
            // web page by URL; other types and a null bean do nothing.
            switch (bean.getBannerType()) {
                case 1:
                    // 跳转到分类
                    ARouterHelper.openGoodsListPage(IARouterConst.PATH_CATEGORY_GOODS_LIST, bean.getCategoryId(), "");
                    break;
                case 2:
                    // 跳转到商品
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                    break;
                case 3:
                    // 跳转H5
                    ARouterHelper.openWebPage(IARouterConst.PATH_WEB_PAGE, bean.getH5Url(), "");
                    break;
            }
        }
    }

    private void activityJumpTo(GoodsHomeBean.HomeActivityListBean.ActivityBean bean) {
        if (bean != null) {
            // Uses the same code-to-page mapping as bannerJumpTo, keyed on the activity's click
            // type; unknown codes are ignored.
            switch (bean.getClickType()) {
                case 1:
                    // 跳转到分类
                    ARouterHelper.openGoodsListPage(IARouterConst.PATH_CATEGORY_GOODS_LIST, bean.getCategoryId(), "");
                    break;
                case 2:
                    // 跳转到商品
                    ARouterHelper.openGoodsDetailsPage(IARouterConst.PATH_GOODS_DETAILS, bean.getSku());
                    break;
                case 3:
                    // 跳转H5
                    ARouterHelper.openWebPage(IARouterConst.PATH_WEB_PAGE, bean.getH5Url(), "");
                    break;
            }
        }
    }
}
