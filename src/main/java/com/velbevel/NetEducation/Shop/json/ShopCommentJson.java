package com.velbevel.NetEducation.Shop.json;

/**
 * One goods' evaluation as shop/addComment takes it in its "comment" JSON list: the order's goods row
 * (rec_id), the rank 1-5 and the text.
 */
public class ShopCommentJson {
    private String rec_id;
    private String goods_rank;
    private String content;

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setGoods_rank(String goods_rank) {
        this.goods_rank = goods_rank;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
