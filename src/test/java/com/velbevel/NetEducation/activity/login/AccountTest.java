/*
 * Covers registration, login and password reset through their activities against the inherited
 * server. Codes are read with smsCode and requests are checked in serverLog. The helpers fill the
 * forms and tap the buttons without waiting for replies, so each test waits on the effect it
 * checks. Two tests tap the code button and then submit with a wrong code, so the code reply
 * arrives after the submit's error and must complete nothing.
 */
package com.velbevel.NetEducation.activity.login;

import android.content.Intent;
import android.widget.EditText;

import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers phone with pwd through RegisterActivity and returns it. */
    private RegisterActivity register(String phone, String pwd) throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_usertel, phone);
        a.findViewById(R.id.click_getcode).performClick();
        waitFor(() -> {
            // smsCode throws a checked exception, which the lambda cannot pass on, so it is
            // wrapped in an AssertionError.
            try {
                return smsCode(phone) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        type(a, R.id.et_code, smsCode(phone));
        type(a, R.id.et_setpwd, pwd);
        type(a, R.id.et_confirmpwd, pwd);
        ((android.widget.CheckBox) a.findViewById(R.id.procotol)).setChecked(true);
        a.findViewById(R.id.click_register).performClick();
        return a;
    }

    /**
     * Returns right after the tap; the caller waits for a toast or for the screen to finish.
     */
    private LoginActivity login(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_usertel, phone);
        type(a, R.id.et_userpwd, pwd);
        a.findViewById(R.id.click_login).performClick();
        return a;
    }

    @Test
    public void registerOpensMainActivity() throws Exception {
        RegisterActivity a = register("13900000001", "abc123");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A missing isLogin reads as false, so true here was stored by the registration.
        assertTrue((Boolean) SharedPreferencesUtil.getData("isLogin", false));
    }

    @Test
    public void registerWithoutCodeSendsNothing() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_usertel, "13900000002");
        type(a, R.id.et_setpwd, "abc123");
        type(a, R.id.et_confirmpwd, "abc123");
        a.findViewById(R.id.click_register).performClick();
        waitForToast("请填写验证码");
        // Without a code the registration stops before any request is sent.
        assertFalse(serverLog.toString().contains("authority/register"));
    }

    @Test
    public void codeReplyAfterARegisterTapIsNoRegistration() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_usertel, "13900000005");
        type(a, R.id.et_code, "000000");
        type(a, R.id.et_setpwd, "abc123");
        type(a, R.id.et_confirmpwd, "abc123");
        ((android.widget.CheckBox) a.findViewById(R.id.procotol)).setChecked(true);
        // Both taps go out before either reply is handled.
        a.onViewClicked(a.findViewById(R.id.click_getcode));
        a.onViewClicked(a.findViewById(R.id.click_register));
        // The code reply starts the countdown, which keeps the button off.
        waitFor(() -> ShadowToast.showedToast("验证码错误") && !a.findViewById(R.id.click_getcode).isEnabled());
        // The wrong code stops the registration: no screen starts and the login flag stays off.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertFalse((Boolean) SharedPreferencesUtil.getData("isLogin", false));
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        register("13900000003", "right1");
        // Logging in before the registration request reaches the server would find no account.
        waitFor(() -> serverLog.toString().contains("authority/register"));
        LoginActivity empty = login("13900000003", "");
        waitForToast("请输入密码");
        LoginActivity wrong = login("13900000003", "wrong1");
        waitForToast("手机号或密码错误");
        // A wrong password keeps the login screen open.
        assertFalse(wrong.isFinishing());
        LoginActivity right = login("13900000003", "right1");
        waitFor(right::isFinishing);
        assertTrue((Boolean) SharedPreferencesUtil.getData("isLogin", false));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        register("13900000004", "old111");
        waitFor(() -> serverLog.toString().contains("authority/register"));
        ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(f, R.id.et_usertel, "13900000004");
        // Submit tapped with a wrong code before the code's reply: that reply starts the countdown
        // and doesn't close the screen.
        type(f, R.id.et_code, "000000");
        type(f, R.id.et_setpwd, "new222");
        f.findViewById(R.id.click_getcode).performClick();
        f.findViewById(R.id.click_submit).performClick();
        waitFor(() -> ShadowToast.showedToast("验证码错误") && !f.findViewById(R.id.click_getcode).isEnabled());
        assertFalse(f.isFinishing());
        waitFor(() -> {
            try {
                // The second SMS to this number is the one this screen asked for; two occurrences
                // with text after the last split the log into three pieces.
                return serverLog.toString("UTF-8").split("SMS to 13900000004").length > 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        type(f, R.id.et_code, smsCode("13900000004"));
        f.findViewById(R.id.click_submit).performClick();
        waitFor(f::isFinishing);
        login("13900000004", "old111");
        // After the reset the old password no longer works.
        waitForToast("手机号或密码错误");
        LoginActivity right = login("13900000004", "new222");
        waitFor(right::isFinishing);
    }
}
