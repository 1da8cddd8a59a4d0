/*
 * Tests the wallet as seeded user 1: the balance, recharges that fail or are paid, withdrawals
 * above and within the balance, and the balance record list. Results are checked against the
 * balance and records the test server stores. The static login and open helpers are also used by
 * other tests in this package. Unlike PersonalCenterTest.open, open here asserts which activity
 * was started instead of taking the class from the intent.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seition.cloud.pro.guxiao.R;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /** Logs in through the login screen as the seed user with this phone (password 123456). */
    static void login(String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_usertel)).setText(phone);
        ((EditText) a.findViewById(R.id.et_userpwd)).setText("123456");
        a.findViewById(R.id.click_login).performClick();
        // The login screen finishes only on success, so a wrong phone or password fails the wait.
        waitFor(a::isFinishing);
    }

    /** Builds the screen that from started next, with the intent it started it with. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes and removes the started intent; if nothing was started, the next line throws on
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private String balance() {
        // The balance as the server stores it, a string with two decimals.
        return server.find("users", "id", "1").get("balance").getAsString();
    }

    private RechargeActivity rechargeFromWallet(MyWalletActivity wallet) {
        wallet.findViewById(R.id.click_recharge).performClick();
        RechargeActivity r = open(wallet, RechargeActivity.class);
        GridView grid = r.findViewById(R.id.gv_config);
        // Waits for the six recharge amounts to arrive from the server.
        waitFor(() -> grid.getAdapter().getCount() == 6);
        // Picks the second amount, which the paid test shows credits 50.00.
        grid.performItemClick(null, 1, 1);
        return r;
    }

    @Test
    public void walletShowsBalanceAndUnpaidRechargesLeaveIt() {
        login("13800000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView tv = wallet.findViewById(R.id.tv_balance);
        waitFor(() -> "0.00".equals(tv.getText().toString()));
        RechargeActivity r = rechargeFromWallet(wallet);
        // The Alipay payment has not been marked paid, so it fails; a recharge record with status
        // 0 is kept and the balance stays 0.00.
        r.findViewById(R.id.click_recharge).performClick();
        waitForToast("支付失败");
        assertEquals("0.00", balance());
        assertEquals("0", server.list("recharges").get(0).getAsJsonObject().get("status").getAsString());
        ((android.widget.RadioButton) r.findViewById(R.id.rb_wxpay)).setChecked(true);
        r.findViewById(R.id.click_recharge).performClick();
        waitForToast("请先安装微信");
        assertEquals("0.00", balance());
    }

    @Test
    public void paidRechargeCreditsBalanceAndShowsInRecords() throws Exception {
        login("13800000001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        RechargeActivity r = rechargeFromWallet(wallet);
        // The server now reports the Alipay payment as paid.
        setAlipayPaid(true);
        r.findViewById(R.id.click_recharge).performClick();
        waitForToast("充值成功");
        assertTrue(r.isFinishing());
        // The balance rises from 0.00 to the chosen 50.00.
        assertEquals("50.00", balance());
        wallet.findViewById(R.id.click_record).performClick();
        BalanceRecordActivity records = open(wallet, BalanceRecordActivity.class);
        waitFor(() -> texts(records).contains("充值\n") && texts(records).contains("+50.00"));
    }

    @Test
    public void withdrawalLowersBalanceAndIsRefusedAboveIt() throws Exception {
        login("13800000001");
        JsonObject user = server.find("users", "id", "1");
        // Credits 50 on the server directly, recorded as a recharge, so there is money to
        // withdraw.
        server.moveMoney(user, new BigDecimal("50"), "充值");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.click_withdrawal).performClick();
        ApplyWithdrawalActivity w = open(wallet, ApplyWithdrawalActivity.class);
        waitFor(() -> "50.00".equals(((TextView) w.findViewById(R.id.tv_applymoney)).getText().toString()));
        ((EditText) w.findViewById(R.id.et_money)).setText("100");
        ((EditText) w.findViewById(R.id.et_name)).setText("张三");
        ((EditText) w.findViewById(R.id.et_bank)).setText("工商银行");
        ((EditText) w.findViewById(R.id.et_account)).setText("6222000011112222");
        w.findViewById(R.id.click_submit).performClick();
        // 100 is above the 50.00 balance, so the request is refused.
        waitForToast("余额不足");
        ((EditText) w.findViewById(R.id.et_money)).setText("20");
        w.findViewById(R.id.click_submit).performClick();
        waitForToast("提现申请已提交");
        assertTrue(w.isFinishing());
        // 50.00 - 20 leaves 30.00.
        assertEquals("30.00", balance());
        wallet.findViewById(R.id.click_record).performClick();
        BalanceRecordActivity records = open(wallet, BalanceRecordActivity.class);
        waitFor(() -> texts(records).contains("提现\n") && texts(records).contains("-20.00"));
    }

    @Test
    public void recordsReplyWithoutDataEmptiesTheList() throws Exception {
        login("13800000001");
        // One recharge gives the record list exactly one row.
        server.moveMoney(server.find("users", "id", "1"), new BigDecimal("50"), "充值");
        ActivityController<BalanceRecordActivity> c = Robolectric.buildActivity(BalanceRecordActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerView);
        // The empty page after the last one has come, so no page is still on its way.
        waitFor(() -> rows(list) == 1 && ended(list));
        // A server that leaves data out when there are no records.
        server.route("user/balanceRecord", r -> null);
        // Pausing and resuming makes the list load again, now getting a reply without data.
        c.pause().resume();
        waitFor(() -> rows(list) == 0);
    }
}
