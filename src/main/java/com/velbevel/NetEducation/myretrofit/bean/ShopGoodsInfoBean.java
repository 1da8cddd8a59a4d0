/*
 * Gson fills one ShopGoodsInfo from the reply. Its comment rows reuse
 * ShopCommentListBean.ShopCommentList, so they carry the same fields as the full comment list, the
 * commenter's real_name included.
 */
package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;

/**
 * Reply of shop/goodsInfo: the goods, its images, its coupon text and its first comments.
 */
public class ShopGoodsInfoBean extends BaseBean {
    public static class ShopGoodsInfo {
        public GoodsBean goods;
        public List<GalleryBean> gallery;
        public String coupon;
        /**
         * A count kept as a string, like every number in these beans; parse it before doing
         * arithmetic.
         */
        public String commentCount;
        public List<ShopCommentListBean.ShopCommentList> comment;
    }

    public static class GoodsBean {
        public String goods_id;
        public String goods_name;
        public String goods_remark;
        public String shop_price;
        public String sales_sum;
        public String store_count;
        public String free_price;
        public String integral_moeny;
        public String goods_content;
    }

    public static class GalleryBean {
        public String image_url;
    }
}
