package com.velbevel.NetEducation.Shop.shopsku;

import com.velbevel.NetEducation.myretrofit.bean.ShopGoodsSpecPriceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Sku look-up for the spec popup.
 */
public class Sku {

    /**
     * Every part of every sku key ("1;3" gives "1", "3" and "1;3"), each with the stock of all the skus
     * that hold it, so a single value or a partial choice can be looked up too. A full key keeps its
     * own sku.
     */
    public static Map<String, ShopGoodsSpecPriceBean.ValueBean> skuCollection(Map<String, ShopGoodsSpecPriceBean.ValueBean> initData) {
        Map<String, ShopGoodsSpecPriceBean.ValueBean> result = new HashMap<>();
        Map<String, Integer> stock = new HashMap<>();
        for (Map.Entry<String, ShopGoodsSpecPriceBean.ValueBean> entry : initData.entrySet()) {
            String[] ids = entry.getKey().split(";");
            int count = Integer.parseInt(entry.getValue().store_count);
            // each non-empty subset of the key's ids, in key order
            for (int mask = 1; mask < (1 << ids.length); mask++) {
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < ids.length; i++) {
                    if ((mask & (1 << i)) != 0) {
                        key.append(key.length() > 0 ? ";" : "").append(ids[i]);
                    }
                }
                String k = key.toString();
                stock.put(k, (stock.containsKey(k) ? stock.get(k) : 0) + count);
            }
        }
        for (Map.Entry<String, Integer> entry : stock.entrySet()) {
            ShopGoodsSpecPriceBean.ValueBean value = initData.get(entry.getKey());
            if (value == null) {
                value = new ShopGoodsSpecPriceBean.ValueBean();
                value.store_count = String.valueOf(entry.getValue());
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }
}
