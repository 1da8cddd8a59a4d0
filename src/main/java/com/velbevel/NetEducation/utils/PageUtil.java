package com.velbevel.NetEducation.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list reply.
 */
public class PageUtil {
    /**
     * Shows the page's rows (of itemClass) in adapter: a refresh replaces the rows, a later page adds
     * to them; an empty page ends the loading of more. Returns whether the page held rows, so that the
     * caller moves on to the next page.
     */
    public static <T> boolean show(BaseQuickAdapter adapter, BaseBean bean, Class<T> itemClass, boolean refresh) {
        return show(adapter, bean, itemClass, refresh, 1);
    }

    /**
     * As show above, but a page with fewer than fullPage rows is the last one.
     */
    @SuppressWarnings("unchecked")
    public static <T> boolean show(BaseQuickAdapter adapter, BaseBean bean, Class<T> itemClass, boolean refresh, int fullPage) {
        List<T> rows = new ArrayList<>();
        if (!EmptyUtil.isEmpty(bean.getData())) {
            try {
                //对json数据解码
                String data = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                rows = new Gson().fromJson(data, TypeToken.getParameterized(List.class, itemClass).getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (refresh) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        if (rows.size() >= fullPage) {
            adapter.loadMoreComplete();
            return true;
        }
        adapter.loadMoreEnd();
        return false;
    }
}
