/*
 * Hosts the 我的 page in main_content and turns the other two bottom buttons into launchers of their
 * own screens. initView wires the three buttons and then calls onClick for 我的 directly, so that
 * page is already shown at start. initData then shows the consent dialog when no consent is
 * stored, and starts the update check.
 */
package com.velbevel.NetEducation;

import android.content.SharedPreferences;
import android.view.View;

import com.velbevel.NetEducation.Shop.shopactivity.ShopMainActivity;
import com.velbevel.NetEducation.activity.school.SchoolListActivity;
import com.velbevel.NetEducation.base.NoTitleBaseActivty;
import com.velbevel.NetEducation.dialog.YinSiDialog;
import com.velbevel.NetEducation.fragment.main.MainFragment4;
import com.velbevel.NetEducation.update.UpdateChecker1;
import com.velbevel.NetEducation.utils.OpenUtil;
import com.seition.cloud.pro.guxiao.R;

/**
 * The app's start: the bottom bar 机构 | 商城 | 我的.
 */
public class MainActivity extends NoTitleBaseActivty implements View.OnClickListener {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tab_school).setOnClickListener(this);
        findViewById(R.id.tab_shop).setOnClickListener(this);
        findViewById(R.id.tab_mine).setOnClickListener(this);
        // Calling the handler directly reuses the tab logic to add the 我的 fragment on first
        // display; no real click happens.
        onClick(findViewById(R.id.tab_mine));
    }

    /** On the first start asks for consent (kept apart from the preferences that logging out clears); then checks for an update. */
    @Override
    protected void initData() {
        final SharedPreferences consent = getSharedPreferences("consent", MODE_PRIVATE);
        // The flag stays false until the user confirms. Cancelling closes the activity without
        // storing anything, so the dialog comes back at the next start.
        if (!consent.getBoolean("yinsi", false)) {
            YinSiDialog yinSiDialog = new YinSiDialog(this, R.style.CustomDialog);
            yinSiDialog.setmOnConfirmListener(new YinSiDialog.OnConfirmListener() {
                @Override
                public void onConfirm(View view) {
                    consent.edit().putBoolean("yinsi", true).apply();
                }
            });
            yinSiDialog.setmOnCancelListener(new YinSiDialog.OnCancelListener() {
                @Override
                public void onCancel(View view) {
                    finish();
                }
            });
            yinSiDialog.show();
        }
        // Runs whether or not the consent dialog is open; it does not wait for the user's answer.
        new UpdateChecker1().checkForNotification(this, getSupportFragmentManager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_school:
                OpenUtil.openActivity(this, SchoolListActivity.class);
                break;
            case R.id.tab_shop:
                OpenUtil.openActivity(this, ShopMainActivity.class);
                break;
            case R.id.tab_mine:
                // 我的 is the page shown in the activity; the other tabs open their own screens.
                if (getSupportFragmentManager().findFragmentById(R.id.main_content) == null) {
                    // The null check keeps a second tap from stacking another MainFragment4 in the
                    // container. It does the same for a fragment the manager has restored after
                    // the activity is recreated.
                    getSupportFragmentManager().beginTransaction().add(R.id.main_content, new MainFragment4()).commit();
                }
                break;
        }
    }
}
