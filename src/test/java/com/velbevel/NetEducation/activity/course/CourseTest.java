/*
 * Exercises course details, section access, reviews and buying against the inherited server, whose
 * JSON lists (courseOrders, learnRecords, userCoupons, users) the tests read and change directly.
 * Static helpers open a details screen for a course id, log in the seed account, select a tab,
 * click a list row by its text and wait for a dialog of a given type. Tests chain these helpers,
 * most of them logging in first so the server has a session. Buying goes through JoinInfoActivity:
 * an Alipay payment depends on setAlipayPaid, and a balance payment on the user's pay password.
 */
package com.velbevel.NetEducation.activity.course;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.order.PayOrderActivity;
import com.velbevel.NetEducation.activity.personalcenter.MyCourseListActivity;
import com.velbevel.NetEducation.activity.personalcenter.RechargeActivity;
import com.velbevel.NetEducation.dialog.Buy1Dialog;
import com.velbevel.NetEducation.dialog.BuyDialog;
import com.velbevel.NetEducation.dialog.FillPasswordDialog;
import com.velbevel.NetEducation.utils.SharedPreferencesUtil;
import com.velbevel.NetEducation.widght.FloatRatingBar;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends AppTest {

    /** The course-details host as a course list opens it. */
    static CourseDetailsActivity open(String courseId) {
        // Course lists pass the course id as the "id" extra; setup() takes the activity through
        // create, start and resume, so its loading begins at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", courseId);
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    /**
     * Logs in the seed account by phone and password; waiting for the login screen to finish
     * ensures the login was accepted before later requests need the session.
     */
    static void login() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_usertel)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_userpwd)).setText("123456");
        a.findViewById(R.id.click_login).performClick();
        waitFor(a::isFinishing);
    }

    /** Shows the host's tab at position and returns the host. */
    static CourseDetailsActivity tab(CourseDetailsActivity a, int position) {
        // Waits for all three tabs, because getTabAt returns null for a position that has not been
        // added yet.
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount() == 3);
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(position).select();
        return a;
    }

    /** Clicks the row of list that shows text, once it is there. */
    static void click(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // A one-element array carries the found row out of the lambda, which can only capture
        // effectively final locals.
        View[] row = new View[1];
        waitFor(() -> {
            // Only rows the RecyclerView currently holds as child views are searched, so a row
            // scrolled out of view is never matched.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
    }

    /** Marks the seed user's order for the course paid on the server, as buying it would. */
    private void bought(String courseId) {
        // Builds a paid order for user 1. For course "1", both id and order_sn become "T1", and
        // state "1" is the paid value, while the Alipay test shows an unpaid order at "0".
        JsonObject order = new JsonObject();
        for (String f : new String[]{"id", "order_sn"}) {
            order.addProperty(f, "T" + courseId);
        }
        order.addProperty("userId", "1");
        order.addProperty("courseId", courseId);
        order.addProperty("sectionId", "");
        order.addProperty("state", "1");
        // Adding the order to the server's list is enough; no request is made.
        server.list("courseOrders").add(order);
    }

    private static <T extends Dialog> T dialog(Class<T> cls) {
        // Only the latest dialog is checked, and it must also be showing, so an older dismissed
        // dialog of the same type does not count.
        waitFor(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailsShowTitleLearnersTeacherAndIntro() {
        CourseDetailsActivity a = open("1");
        // Waiting for the teacher's name ensures the details reply has been shown before all texts
        // are read.
        waitFor(() -> texts(a).contains("王老师"));
        String t = texts(a);
        // Checks that the learner count follows the title directly, on the next line.
        assertTrue(t, t.contains("英语口语入门\n320人学习"));
        assertTrue(t, t.contains("3门课程") && t.contains("英语教学十五年"));
        WebView intro = a.findViewById(R.id.web_introduce);
        // The intro is loaded as HTML through loadDataWithBaseURL, so its markup is checked rather
        // than rendered text.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<b>三十天</b>"));
    }

    @Test
    public void loggedOutASectionOpensLogin() {
        CourseDetailsActivity a = tab(open("1"), 1);
        // Logged out, tapping a paid section starts the login screen without showing any dialog.
        click(a.findViewById(R.id.recyclerView), "1.2 辅音");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        // The app still thinks it is logged in, the server knows no session: the free section's
        // answer "999" also leads to the login screen.
        SharedPreferencesUtil.putData("isLogin", true);
        click(a.findViewById(R.id.recyclerView), "1.1 元音");
        // This path waits on a server reply, so the started activity appears only later.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", true));
    }

    @Test
    public void chaptersSwitchSectionsAndSectionsNotBoughtOfferBuying() {
        login();
        CourseDetailsActivity a = tab(open("1"), 1);
        click(a.findViewById(R.id.recyclerView), "1.2 辅音\n¥9.90");
        // BuyDialog's first button buys just this section, so the intent carries course 1 and
        // section 102.
        dialog(BuyDialog.class).findViewById(R.id.tv_buy1).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(JoinInfoActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1/102", buy.getStringExtra("courseId") + "/" + buy.getStringExtra("sectionId"));

        click(a.findViewById(R.id.recyclerView1), "第二章 对话");
        click(a.findViewById(R.id.recyclerView), "2.1 问候");
        // Buy1Dialog's confirm buys the whole course, so the intent has no sectionId, which reads
        // as null.
        dialog(Buy1Dialog.class).findViewById(R.id.tv_confirm).performClick();
        buy = shadowOf(a).getNextStartedActivity();
        assertEquals("1/null", buy.getStringExtra("courseId") + "/" + buy.getStringExtra("sectionId"));
        assertTrue(texts(a.findViewById(R.id.recyclerView)).contains("2.2 购物（加密）"));
        // No section has opened yet, so nothing has been recorded.
        assertEquals(0, server.list("learnRecords").size());

        // Back on the first chapter, through the tab's listener, the free section opens.
        click(a.findViewById(R.id.recyclerView1), "第一章 发音");
        click(a.findViewById(R.id.recyclerView), "1.1 元音");
        // The free section opens and the server stores one learning record.
        waitFor(() -> server.list("learnRecords").size() == 1);
    }

    @Test
    public void sectionsOfABoughtCourseOpenAndAreRecorded() {
        login();
        // Course 1 is marked bought before the details load, so its sections open instead of
        // offering a purchase.
        bought("1");
        CourseDetailsActivity a = tab(open("1"), 1);
        click(a.findViewById(R.id.recyclerView), "1.1 元音");
        VideoView video = a.findViewById(R.id.videoView);
        waitFor(() -> video.getVisibility() == View.VISIBLE);
        // A video section plays in the page's VideoView from the server's file URL.
        assertEquals(server.url() + "/files/lesson.mp4", shadowOf(video).getVideoURIString());

        click(a.findViewById(R.id.recyclerView), "1.3 讲义");
        // A document section starts X5WebViewActivity with the file URL instead of playing in
        // place.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/files/lesson.html", web.getStringExtra("url"));
        // Both the video and the document were recorded.
        waitFor(() -> server.list("learnRecords").size() == 2);

        // A section of type "2" opens only with the account's password.
        click(a.findViewById(R.id.recyclerView1), "第二章 对话");
        click(a.findViewById(R.id.recyclerView), "2.2 购物");
        FillPasswordDialog pwd = dialog(FillPasswordDialog.class);
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("654321");
        pwd.findViewById(R.id.tv_confirm).performClick();
        // A wrong password records nothing, and the same dialog takes the next try.
        waitForToast("密码错误");
        assertEquals(2, server.list("learnRecords").size());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        // 123456 is the account's login password used by login(); it opens the section, adds the
        // third record and closes the dialog.
        pwd.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> server.list("learnRecords").size() == 3);
        assertTrue(!pwd.isShowing());
    }

    @Test
    public void liveSectionsTellTheirState() {
        login();
        bought("3");
        // Course 3's lectures are live; each click shows a toast naming the lecture's state.
        CourseDetailsActivity a = tab(open("3"), 1);
        click(a.findViewById(R.id.recyclerView), "第一讲");
        waitForToast("直播暂未开始");
        click(a.findViewById(R.id.recyclerView), "第二讲");
        waitForToast("此处无法观看直播（课堂 11110002）");
        click(a.findViewById(R.id.recyclerView), "第四讲");
        waitForToast("此处无法观看回放（课堂 21110004）");
        // Each of the three clicks is recorded, even though no lecture plays here.
        waitFor(() -> server.list("learnRecords").size() == 3);
    }

    @Test
    public void reviewsShowTheScoreAndPageOn() {
        CourseDetailsActivity a = tab(open("1"), 2);
        // The reviews fragment is the third in the manager's list, matching tab position 2.
        RecyclerView list = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        // The first page holds ten reviews.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("4.8", ((TextView) a.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(4.8f, ((FloatRatingBar) a.findViewById(R.id.rb_score)).getRate(), 0.01);
        assertTrue(texts(list).contains("佳佳") && texts(list).contains("节奏稍快"));
        list.scrollToPosition(9);
        // Scrolling to the last loaded row fetches page two, which adds two reviews.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Scrolling to the new last row requests page three; after its reply is handled the count
        // stays at twelve, so that page adds no rows.
        waitFor(() -> serverLog.toString().contains("page=3"));
        ShadowLooper.idleMainLooper();
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("小明"));
    }

    @Test
    public void aReviewReplyWithoutDataShowsNoReviews() {
        // The review route's handler returns null, so the reply carries no review data.
        server.route("course/judgelist", r -> null);
        CourseDetailsActivity a = tab(open("1"), 2);
        RecyclerView list = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        waitFor(() -> ended(list));
        // The list ends with no rows instead of failing.
        assertEquals(0, rows(list));
    }

    /** JoinInfoActivity as the buy dialogs open it, once the order is shown. */
    static JoinInfoActivity buy(String courseId) {
        // The buy dialogs pass only courseId; a nonempty total price shows that the order has
        // loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinInfoActivity.class).putExtra("courseId", courseId);
        JoinInfoActivity j = Robolectric.buildActivity(JoinInfoActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) j.findViewById(R.id.tv_totalprice)).getText().length() > 0);
        return j;
    }

    @Test
    public void alipayLeavesTheCourseUnboughtUntilAlipayHasItPaid() throws Exception {
        login();
        JoinInfoActivity j = buy("1");
        assertTrue(texts(j), texts(j).contains("英语口语入门\n点播课\n¥99.00"));
        j.findViewById(R.id.click_pay).performClick();
        // Alipay is not marked paid, so payment fails, yet the order has been created.
        waitForToast("支付失败");
        // The new order is the second entry in the server's list.
        JsonObject order = server.list("courseOrders").get(1).getAsJsonObject();
        assertEquals("0", order.get("state").getAsString());
        assertTrue(!j.isFinishing());

        // The unpaid order is paid later from the order's details.
        setAlipayPaid(true);
        // The same order number is paid later; the JsonObject held here is the server's own entry,
        // so its state changes in place.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class).putExtra("order_sn", order.get("order_sn").getAsString());
        PayOrderActivity p = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        waitFor(() -> "¥99.00".equals(((TextView) p.findViewById(R.id.tv_totalprice)).getText().toString()));
        p.findViewById(R.id.click_pay).performClick();
        waitForToast("支付成功");
        assertEquals("1", order.get("state").getAsString());
        // Paying the existing order creates no further order.
        assertEquals(2, server.list("courseOrders").size());
    }

    @Test
    public void balanceWithThePayPasswordJoinsTheCourseWithItsCoupon() throws Exception {
        JsonObject user = server.find("users", "id", "1");
        user.addProperty("paypwd", "135790");
        user.addProperty("isSetPayPwd", "1");
        login();
        // The balance comes from a recharge that Alipay has paid.
        setAlipayPaid(true);
        RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView amounts = r.findViewById(R.id.gv_config);
        // All six recharge amounts must be loaded before one is picked.
        waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getCount() == 6);
        // Picks the sixth amount, at position 5, whose recharge brings the balance to 1000.00.
        amounts.performItemClick(null, 5, 5);
        r.findViewById(R.id.click_recharge).performClick();
        waitFor(() -> "1000.00".equals(user.get("balance").getAsString()));
        // Alipay is switched back to unpaid, so the course payment below cannot succeed through
        // it.
        setAlipayPaid(false);
        JsonObject claimed = new JsonObject();
        // Gives user 1 an unused claim, status "0", on the coupon with coupon_id 4.
        for (String[] f : new String[][]{{"id", "77"}, {"userId", "1"}, {"coupon_id", "4"}, {"status", "0"}}) {
            claimed.addProperty(f[0], f[1]);
        }
        server.list("userCoupons").add(claimed);

        JoinInfoActivity j = buy("3");
        assertEquals("1张可用", ((TextView) j.findViewById(R.id.tv_couponsnum)).getText().toString());
        j.findViewById(R.id.click_coupons).performClick();
        android.support.v7.app.AlertDialog choose = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        // Choosing the only coupon takes 30.00 off the 599.00 price: 599.00 − 30.00 = 569.00.
        waitFor(() -> "¥569.00".equals(((TextView) j.findViewById(R.id.tv_totalprice)).getText().toString()));
        // Selects payment from the balance; idling runs the posted work of that click before
        // paying.
        j.findViewById(R.id.yuely).performClick();
        ShadowLooper.idleMainLooper();
        j.findViewById(R.id.click_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText("123456");
        // 123456 is the login password, not the pay password, so the balance stays untouched.
        waitForToast("支付密码错误");
        assertEquals("1000.00", user.get("balance").getAsString());
        j.findViewById(R.id.click_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText("135790");
        waitFor(j::isFinishing);
        // 1000.00 − 569.00 = 431.00, and the coupon claim is marked used.
        assertEquals("431.00", user.get("balance").getAsString());
        assertEquals("1", claimed.get("status").getAsString());

        // The success screen is built from the intent that JoinInfoActivity started.
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, shadowOf(j).getNextStartedActivity()).setup().get();
        assertTrue(texts(done), texts(done).contains("雅思冲刺班\n直播课\n599.00\n已优惠30.00元\n实付：\n¥569.00"));
        CourseDetailsActivity a = tab(open("3"), 1);
        // Course 3 is now bought, so its first lecture shows the learning label.
        waitFor(() -> texts(a.findViewById(R.id.recyclerView)).contains("第一讲 听力\n学习"));
    }

    @Test
    public void aFreeCourseJoinsAtOnce() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinInfoActivity.class).putExtra("courseId", "4");
        JoinInfoActivity j = Robolectric.buildActivity(JoinInfoActivity.class, intent).setup().get();
        // Course 4 costs ¥0.00, so JoinInfoActivity joins the course and finishes without a pay
        // tap.
        waitFor(j::isFinishing);
        Intent next = shadowOf(j).getNextStartedActivity();
        assertEquals(PaySuccessActivity1.class.getName(), next.getComponent().getClassName());
        PaySuccessActivity1 done = Robolectric.buildActivity(PaySuccessActivity1.class, next).setup().get();
        assertTrue(texts(done), texts(done).contains("日语五十音\n点播课\n¥0.00"));
        // The free order is stored as paid.
        assertEquals("1", server.list("courseOrders").get(1).getAsJsonObject().get("state").getAsString());
        done.findViewById(R.id.click_view).performClick();
        // Lets ButterKnife's debounced clicks on again for the next test.
        ShadowLooper.idleMainLooper();
        assertEquals(MyCourseListActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }
}
