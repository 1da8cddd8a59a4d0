/*
 * Sends the trimmed feedback text through userfeedback and handles the one reply in onSuccess:
 * code 999 opens login, any other code shows the server's message, and 200 also closes the screen.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.base.BaseActivty;
import com.velbevel.NetEducation.myretrofit.bean.BaseBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: a text sent to the server (user/feedback), which keeps it.
 */
public class FeedBackActivity extends BaseActivty implements BaseView, View.OnClickListener {
    private EditText et_content;
    private MyPresenter myPresenter = new MyPresenter(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getContent() {
        return "意见反馈";
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.click_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so a text of only spaces counts as empty and is not sent; e.g. "  hi " goes out
        // as "hi".
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToolUtil.showTip("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        myPresenter.userfeedback(map);
    }

    @Override
    public void onSuccess(Object data) {
        BaseBean bean = (BaseBean) data;
        // 999 is checked before the message is shown, so an expired login opens the login screen
        // with no tip.
        if (bean.getCode().equals("999")) {
            OpenUtil.openLoginActivity(this, LoginActivity.class);
            return;
        }
        ToolUtil.showTip(bean.getMsg());
        if (bean.getCode().equals("200")) {
            // On any code other than 200 the screen stays open with the text still in place, so
            // the user can send it again.
            finish();
        }
    }

    @Override
    public void onFailed(String error) {
        // Shows the presenter's error text as it is and keeps the screen open.
        ToolUtil.showTip(error);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
