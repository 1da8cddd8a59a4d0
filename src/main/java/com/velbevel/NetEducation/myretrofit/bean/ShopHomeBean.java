/*
 * Gson fills one ShopHome with four lists, each of plain holders of string fields. A list the
 * reply leaves out stays null, not empty.
 */
package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;

/**
 * Reply of shop/home: the banner, the goods groups, the hot goods and the goods categories.
 */
public class ShopHomeBean extends BaseBean {
    public static class ShopHome {
        public List<BannerBean> banner;
        public List<GoodsGroupBean> goods_group;
        public List<GoodsHotBean> goods_hot;
        public List<GoodsCategoryBean> goods_category;
    }

    public static class BannerBean {
        public String image_url;
    }

    public static class GoodsGroupBean {
        public String id;
        public String name;
        public String image;
        public String remark;
    }

    /**
     * Hot goods carry id, name, image and price, but no sales count, unlike the rows of
     * ShopGoodsListBean.
     */
    public static class GoodsHotBean {
        public String goods_id;
        public String goods_name;
        public String original_img;
        public String shop_price;
    }

    public static class GoodsCategoryBean {
        public String id;
        public String title;
    }
}
