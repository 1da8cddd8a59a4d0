/*
 * Covers the 我的 tab when logged in and when logged out, plus the settings screen and the account
 * screens reached from it: pay password, password change, feedback and personal data. Each test
 * acts through the screens and checks both their text and the test server's user record. The open
 * helper waits for a click to start something, then builds that activity from its intent, so a
 * test can follow a chain of screens. Tests that need a session log in first through
 * LoginActivity.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.web.MyWebViewActivity;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the account screens it opens, against the server stand-in. */
public class PersonalCenterTest extends AppTest {
    /**
     * The phone number of the seeded user whose password starts as 123456.
     */
    static final String PHONE = "13800000001";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs the seed user in through LoginActivity. */
    static void login(String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_usertel, PHONE);
        type(a, R.id.et_userpwd, pwd);
        a.findViewById(R.id.click_login).performClick();
        // The login screen finishes only on success, so a rejected password makes this wait fail.
        waitFor(a::isFinishing);
    }

    /** Clicks the view id of a and builds the activity that the click opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Some clicks start their activity only after a reply, hence the wait; peeking leaves the
        // intent for getNextStartedActivity to take.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The class comes from the started intent, so if T is wrong the test fails with a
        // ClassCastException where the caller assigns the result.
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button before the caller asserts on its effects.
        ShadowLooper.idleMainLooper();
    }

    JsonObject user() {
        // Null when no user has this phone.
        return server.find("users", "phone", PHONE);
    }

    @Test
    public void mineShowsTheUserWhileLoggedIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().putBoolean("yinsi", true).commit();
        server.db.getAsJsonObject("upgrade").addProperty("version", "1.0");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // infoly1 is the logged-out panel.
        waitFor(() -> main.findViewById(R.id.infoly1).isShown());
        // While logged out, the settings entry leads to the login screen instead.
        assertEquals(LoginActivity.class, open(main, R.id.click_setting).getClass());

        login("123456");
        // Pausing and resuming makes MainActivity read the login state again.
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.infoly).isShown());
        assertFalse(main.findViewById(R.id.infoly1).isShown());
        assertEquals("推广员", text(main, R.id.tv_nick));
        assertEquals(PHONE, text(main, R.id.tv_phone));
        assertEquals(PersonDataActivity.class, open(main, R.id.click_persondata).getClass());
        MyWebViewActivity contact = open(main, R.id.click_contact);
        assertEquals(server.url() + "/contact.html", contact.getIntent().getStringExtra("url"));

        SettingActivity settings = open(main, R.id.click_setting);
        settings.findViewById(R.id.click_exit).performClick();
        confirmDialog();
        waitFor(settings::isFinishing);
        controller.pause().resume();
        waitFor(() -> main.findViewById(R.id.infoly1).isShown());
        // After logging out, the wallet entry leads to login.
        assertEquals(LoginActivity.class, open(main, R.id.click_mywallet).getClass());
    }

    @Test
    public void settingsShowVersionAndClearTheCache() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img");
        // A 2048-byte file in the cache directory for the settings screen to measure.
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[2048]);
        }
        SettingActivity a = settings();
        assertEquals("当前软件版本1.0", text(a, R.id.tv_banben));
        // 2048 / 1024 = 2, shown with two decimals as 2.00KB.
        assertEquals("2.00KB", text(a, R.id.tv_cache));
        a.findViewById(R.id.click_setting3).performClick();
        confirmDialog();
        // After confirming, the size reads 0B and the file is gone.
        assertEquals("0B", text(a, R.id.tv_cache));
        assertFalse(cache.exists());
    }

    @Test
    public void helpAndAboutOpenTheConfiguredPages() throws Exception {
        SettingActivity a = settings();
        // aboutUrl arrives from a server reply; clicking earlier would start the page without its
        // URL.
        waitFor(() -> a.aboutUrl != null);
        MyWebViewActivity about = open(a, R.id.click_aboutus);
        assertEquals(server.url() + "/about.html", about.getIntent().getStringExtra("url"));
        assertEquals("关于我们", text(about, R.id.titleContent));
        MyWebViewActivity help = open(a, R.id.click_setting4);
        assertEquals(server.url() + "/help.html", help.getIntent().getStringExtra("url"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        login("123456");
        SettingActivity a = settings();
        waitFor(() -> a.aboutUrl != null);
        a.findViewById(R.id.click_exit).performClick();
        confirmDialog();
        waitFor(a::isFinishing);
        // Logging out starts the login screen and clears isLogin.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse((Boolean) SharedPreferencesUtil.getData("isLogin", false));
        Robolectric.buildActivity(PersonDataActivity.class).setup();
        // A later user-info request is answered with code 999, so the session is no longer
        // accepted.
        waitFor(() -> serverLog.toString().contains("authority/infomation {} -> 999"));
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() throws Exception {
        login("123456");
        SetPayPwdActivity a = open(settings(), R.id.click_setting1);
        waitFor(() -> PHONE.equals(text(a, R.id.tv_phone)));
        // Counts toasts so the wait below sees the one the code request shows.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.tv_verificationcode).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // Picks a code that is sure to differ from the one the server sent.
        type(a, R.id.et_verificationcode, "000000".equals(smsCode(PHONE)) ? "111111" : "000000");
        type(a, R.id.et_paypwd, "123456");
        type(a, R.id.et_paypwdtwo, "123456");
        a.findViewById(R.id.click_confirm).performClick();
        waitForToast("验证码错误");
        // The rejected code leaves the pay password unset on the server.
        assertEquals("0", user().get("isSetPayPwd").getAsString());
        type(a, R.id.et_verificationcode, smsCode(PHONE));
        a.findViewById(R.id.click_confirm).performClick();
        waitFor(a::isFinishing);
        assertEquals("1", SharedPreferencesUtil.getData("isSetPayPwd", ""));
        assertEquals("1", user().get("isSetPayPwd").getAsString());
        // Has the server check the stored pay password against 123456.
        server.checkPayPwd(user(), "123456");
    }

    @Test
    public void codeButtonStaysUsableWithoutThePhone() {
        // Nobody is logged in, so the user info reply fails and the phone stays empty.
        SetPayPwdActivity a = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        // Waits until the screen has started another activity, which this test takes as the sign
        // that the failed reply was handled.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        a.findViewById(R.id.tv_verificationcode).performClick();
        waitForToast("手机号获取异常");
        // Without a phone, the code request must leave the button enabled.
        assertTrue(a.findViewById(R.id.tv_verificationcode).isEnabled());
    }

    @Test
    public void modifiedPasswordReplacesTheOldOne() throws Exception {
        login("123456");
        ModifyPwdActivity a = open(settings(), R.id.click_setting2);
        type(a, R.id.et_oldpwd, "wrong1");
        type(a, R.id.et_newpwd, "654321");
        a.findViewById(R.id.click_confirm).performClick();
        waitForToast("原密码错误");
        // A wrong old password keeps the screen open.
        assertFalse(a.isFinishing());
        type(a, R.id.et_oldpwd, "123456");
        a.findViewById(R.id.click_confirm).performClick();
        waitFor(a::isFinishing);
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.et_usertel, PHONE);
        type(old, R.id.et_userpwd, "123456");
        old.findViewById(R.id.click_login).performClick();
        // The old password no longer logs in, while the new one does.
        waitForToast("手机号或密码错误");
        login("654321");
    }

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        login("123456");
        FeedBackActivity a = open(settings(), R.id.click_setting5);
        a.findViewById(R.id.click_submit).performClick();
        // An empty submission is refused, and the server keeps no feedback.
        waitForToast("请输入反馈内容");
        assertEquals(0, server.list("feedbacks").size());
        type(a, R.id.et_content, "课程视频希望能倍速播放");
        a.findViewById(R.id.click_submit).performClick();
        waitFor(a::isFinishing);
        JsonObject kept = server.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("课程视频希望能倍速播放", kept.get("content").getAsString());
        // The feedback is stored under the logged-in user's id.
        assertEquals(user().get("id").getAsString(), kept.get("userId").getAsString());
    }

    @Test
    public void personDataShowsTheUser() throws Exception {
        login("123456");
        PersonDataActivity a = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        waitFor(() -> PHONE.equals(text(a, R.id.tv_phone)));
        assertEquals("推广员", text(a, R.id.tv_nick));
        assertTrue(texts(a).contains("个人资料"));
    }
}
