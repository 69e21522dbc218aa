/*
 * Holds the home page response: banner and icon lists, two wrapper objects that each hold one
 * list, and homeGoods. Only homeGoods has a setter, so it is the one field filled after parsing;
 * every other field keeps what the response held.
 */
package com.mibedex.shoper.bean;

import java.util.List;

/**
 * The home page: banners, category icons, three activity tiles, popular goods, and the first page
 * of goods that the presenter adds as homeGoods.
 */
public class GoodsHomeBean {
    private List<BannerBean> banner;
    private List<IconBean> icon;
    /**
     * The underscore names are kept as they stand because they are the JSON keys read into them;
     * renaming the field stops it from being filled.
     */
    private HomeActivityListBean recommend_activity;
    private RecommendProductBean recommend_product;
    /**
     * Null until setHomeGoods is called.
     */
    private List<GoodsBean> homeGoods;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<IconBean> getIcon() {
        return icon;
    }

    public HomeActivityListBean getRecommend_activity() {
        return recommend_activity;
    }

    public RecommendProductBean getRecommend_product() {
        return recommend_product;
    }

    public List<GoodsBean> getHomeGoods() {
        return homeGoods;
    }

    public void setHomeGoods(List<GoodsBean> homeGoods) {
        this.homeGoods = homeGoods;
    }

    /**
     * One icon tile with an id, an icon string and a name, all read-only.
     */
    public static class IconBean {
        private int id;
        private String icon;
        private String name;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Wraps its list under its own key, so the activity tiles sit one level deeper in the response
     * than banner and icon.
     */
    public static class HomeActivityListBean {
        private List<ActivityBean> list;

        public List<ActivityBean> getList() {
            return list;
        }

        /**
         * clickType: 1 opens a category, 2 a goods page, 3 a web page.
         */
        public static class ActivityBean {
            private String image;
            private int clickType;
            private int categoryId;
            private String sku;
            private String h5Url;

            public String getImage() {
                return image;
            }

            public int getClickType() {
                return clickType;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getSku() {
                return sku;
            }

            public String getH5Url() {
                return h5Url;
            }
        }
    }

    /**
     * Wraps the recommended goods list one level deeper, in the same way as the activity tiles.
     */
    public static class RecommendProductBean {
        private List<GoodsBean> list;

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
