package com.velbevel.NetEducation.myretrofit.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of shop/goodsSpecPrice: the goods' spec rows and its skus keyed by their values' item_ids
 * joined with ";" in spec order.
 */
public class ShopGoodsSpecPriceBean extends BaseBean {
    public static class ShopGoodsSpecPrice {
        public List<SpecBean> spec;
        public Map<String, ValueBean> sku;

        public List<SpecBean> getSpec() {
            return spec;
        }

        public Map<String, ValueBean> getSku() {
            return sku;
        }
    }

    public static class SpecBean {
        public String spec_name;
        public List<SpecValueBean> spec_value;
    }

    /** One value of a spec; status 0 free, 1 chosen, 2 not to be had. */
    public static class SpecValueBean {
        public String item_id;
        public String item;
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isSelect() {
            return status == 1;
        }
    }

    /** One sku: its id, price and stock. */
    public static class ValueBean {
        public String item_id;
        public String price;
        public String store_count;
    }
}
