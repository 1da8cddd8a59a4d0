/*
 * Drives the shop's pay screen against the server data, paying once from the account balance and
 * once through Alipay. Each test logs in and adds a default address first. payScreen chains
 * ShopTest's buyNow and submit into a pay screen whose balance has loaded. lastOrder and balance
 * read the stored records back, so the assertions check what the app's calls changed on the server
 * and not only what the screen shows.
 */
package com.velbevel.NetEducation.Shop;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.Shop.shopactivity.ShopSelectPayActivity;
import com.velbevel.NetEducation.activity.personalcenter.RechargeActivity;
import com.velbevel.NetEducation.activity.personalcenter.SetPayPwdActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayTest extends ShopTest {

    /** The order made last. */
    private JsonObject lastOrder() {
        // Takes the final element of shopOrders, so it relies on a submitted order being appended
        // last. It is only called once an order has been submitted.
        return server.list("shopOrders").get(server.list("shopOrders").size() - 1).getAsJsonObject();
    }

    private String balance() {
        // Reads the seeded user "1" as text, so expected values must match its exact formatting,
        // with two decimals such as "50.00".
        return server.find("users", "id", "1").get("balance").getAsString();
    }

    /** The pay screen of a new order of num of goodsId. */
    private ShopSelectPayActivity payScreen(String goodsId, int num) {
        ShopSelectPayActivity pay = submit(buyNow(goodsId, num));
        // Waits until the available-balance label is filled, so the taps that follow don't race
        // the screen's load.
        waitFor(() -> ((TextView) pay.findViewById(R.id.keyongyue)).getText().length() > 0);
        return pay;
    }

    /**
     * No confirm tap follows. In the tests, the typed digits alone lead to the wrong-password
     * toast or to the payment.
     */
    private void typePayPwd(String pwd) {
        ((EditText) dialog().findViewById(R.id.et_pwd)).setText(pwd);
    }

    @Test
    public void balancePaysWithThePayPassword() throws Exception {
        login();
        addAddress("张三", "浙江省", "杭州市", "西湖区", "北山街道");
        // 50.00 recharged through Alipay, paid.
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView grid = r.findViewById(R.id.gv_config);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        // Position 1 is the second recharge option. The wait above ensures at least two exist, and
        // the balance check below shows it is worth 50.00.
        grid.performItemClick(null, 1, 1);
        setAlipayPaid(true);
        click(r, R.id.click_recharge);
        waitForToast("充值成功");
        // Reset so the later payments in this test are not answered as paid by Alipay.
        setAlipayPaid(false);
        assertEquals("50.00", balance());

        ShopSelectPayActivity pay = payScreen("102", 1);
        assertEquals("(可用余额：¥50.00)", ((TextView) pay.findViewById(R.id.keyongyue)).getText().toString());
        // Chooses balance as the payment method before paying.
        click(pay, R.id.yuely);
        // No pay password yet: the screen that sets it opens.
        click(pay, R.id.click_pay);
        SetPayPwdActivity set = next(pay, SetPayPwdActivity.class);
        waitFor(() -> ((TextView) set.findViewById(R.id.tv_phone)).getText().length() > 0);
        click(set, R.id.tv_verificationcode);
        // The code request must reach the server before smsCode can read the code it sent.
        waitFor(() -> serverLog.toString().contains("authority/getcode"));
        type(set, R.id.et_verificationcode, smsCode("13800000001"));
        type(set, R.id.et_paypwd, "123456");
        type(set, R.id.et_paypwdtwo, "123456");
        click(set, R.id.click_confirm);
        waitFor(set::isFinishing);

        // The set-password screen has finished, and the same pay screen is used again.
        click(pay, R.id.click_pay);
        typePayPwd("654321");
        waitForToast("支付密码错误");
        // A wrong password leaves the order unpaid.
        assertEquals("0", lastOrder().get("pay_status").getAsString());
        click(pay, R.id.click_pay);
        typePayPwd("123456");
        waitFor(pay::isFinishing);
        assertEquals("1", lastOrder().get("pay_status").getAsString());
        // 50.00 minus 9.90 for one of goods 102 leaves 40.10.
        assertEquals("40.10", balance());

        // 5 × 9.90 is more than the 40.10 left.
        ShopSelectPayActivity more = payScreen("102", 5);
        click(more, R.id.yuely);
        click(more, R.id.click_pay);
        waitForToast("余额不足");
        assertFalse(more.isFinishing());
    }

    @Test
    public void alipayUnpaidLeavesTheOrderAndPaidMarksIt() throws Exception {
        login();
        addAddress("张三", "浙江省", "杭州市", "西湖区", "北山街道");
        // Two of goods 103, with Alipay unpaid as set at the end of setup.
        ShopSelectPayActivity pay = payScreen("103", 2);
        // Back asks first.
        click(pay, R.id.titleLeft);
        assertEquals("确定不付款吗？", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        // tv_cancel dismisses the question and keeps the pay screen open.
        click(dialog().findViewById(R.id.tv_cancel));
        assertFalse(pay.isFinishing());

        // No method is tapped, and the pay_name asserted later shows this path goes through
        // Alipay.
        click(pay, R.id.click_pay);
        waitForToast("支付失败");
        assertEquals("0", lastOrder().get("pay_status").getAsString());

        // Paid again from the order, with Alipay paying this time.
        ShopSelectPayActivity again = Robolectric.buildActivity(ShopSelectPayActivity.class, pay.getIntent()).setup().get();
        setAlipayPaid(true);
        click(again, R.id.click_pay);
        waitForToast("支付成功");
        assertEquals("1", lastOrder().get("pay_status").getAsString());
        assertEquals("支付宝支付", lastOrder().get("pay_name").getAsString());
        assertTrue(again.isFinishing());
    }
}
