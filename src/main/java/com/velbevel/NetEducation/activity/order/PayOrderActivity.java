package com.velbevel.NetEducation.activity.order;

import com.velbevel.NetEducation.activity.course.JoinInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付订单: pays a course order made earlier and not paid yet (extra "order_sn"), in the same way and
 * on the same layout as JoinInfoActivity pays a new one.
 */
public class PayOrderActivity extends JoinInfoActivity {

    @Override
    protected String getContent() {
        return "支付订单";
    }

    /** join/info finds the order by its number instead of making one. */
    @Override
    protected Map<String, Object> orderParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", getIntent().getStringExtra("order_sn"));
        return params;
    }
}
