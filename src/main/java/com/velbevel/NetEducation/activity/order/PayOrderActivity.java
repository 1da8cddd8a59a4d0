package com.velbevel.NetEducation.activity.order;

import com.velbevel.NetEducation.activity.course.JoinInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a course order that is still unpaid (its id is the extra "id") the way JoinInfoActivity pays a
 * new one.
 */
public class PayOrderActivity extends JoinInfoActivity {

    @Override
    protected String getContent() {
        return "订单支付";
    }

    @Override
    protected Map<String, Object> orderParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", getIntent().getStringExtra("id"));
        return params;
    }
}
