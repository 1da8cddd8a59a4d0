/*
 * Exercises the personal center's list screens. Most are entered the way a user does: from the 我的
 * tab of MainActivity, then building whatever activity that entry starts. Helpers seed rows into
 * the test server's lists, buy courses through JoinInfoActivity, and run the looper long enough
 * for page requests that leave the screen unchanged. The tests check the server's stored rows
 * (order state, balance, follows) as well as the text on screen, and the server log for how often
 * a page was asked for.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.activity.course.JoinInfoActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.activity.order.MyOrderListActivity;
import com.velbevel.NetEducation.activity.order.MyOrderListDetailsActivity;
import com.velbevel.NetEducation.activity.order.PayOrderActivity;
import com.velbevel.NetEducation.base.BaseRecyclerActivity;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal center's lists, against the server stand-in, as the seeded user 13800000001. */
public class MyListsTest extends AppTest {

    private void login() {
        login("13800000001");
    }

    private void login(String phone) {
        // Waiting for the login screen to finish is what lets the callers assume the session is
        // stored before they open any list.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_usertel)).setText(phone);
        ((EditText) a.findViewById(R.id.et_userpwd)).setText("123456");
        a.findViewById(R.id.click_login).performClick();
        waitFor(a::isFinishing);
    }

    /** Shows 我的 in MainActivity (consent given, no update offered), clicks the entry and returns what it starts. */
    private Intent fromMine(int entry) {
        // Both values are written before MainActivity is built, so its start-up already sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0).edit().putBoolean("yinsi", true).commit();
        server.db.getAsJsonObject("upgrade").addProperty("version", "1.0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // infoly is the logged-in panel; clicking an entry before it shows could hit the
        // logged-out layout instead.
        waitFor(() -> main.findViewById(R.id.infoly).isShown());
        main.findViewById(entry).performClick();
        // Returns null if the click started nothing, and callers pass the result straight to
        // buildActivity.
        return shadowOf(main).getNextStartedActivity();
    }

    private JsonObject row(String list, String... fields) {
        JsonObject o = new JsonObject();
        // Fields come in name, value pairs: row("follows", "id", "81", ...) gives {"id":"81",
        // ...}. An odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            o.addProperty(fields[i], fields[i + 1]);
        }
        // The object is added to the server's live list and returned, so a test can read the
        // changes the server makes to it later.
        server.list(list).add(o);
        return o;
    }

    /** Buys the course through JoinInfoActivity: by Alipay (the stand-in set to paid) or, free, at once. */
    private void buy(String courseId, boolean alipay) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JoinInfoActivity.class).putExtra("courseId", courseId);
        JoinInfoActivity j = Robolectric.buildActivity(JoinInfoActivity.class, i).setup().get();
        // A free course is joined at once: the screen closes for PaySuccessActivity1.
        waitFor(() -> texts(j).contains("¥") || j.isFinishing());
        // With alipay false, a priced course is left as an unpaid order, which the order tests
        // rely on.
        if (alipay) {
            setAlipayPaid(true);
            payByAlipay(j);
            waitFor(j::isFinishing);
        }
    }

    /** Picks Alipay and pays; the looper runs between the clicks, as ButterKnife's debouncing needs. */
    private static void payByAlipay(Activity a) {
        a.findViewById(R.id.zhifubaoly).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.click_pay).performClick();
    }

    /** Runs the main looper for ms milliseconds, for replies that change nothing on the screen. */
    private static void idleFor(long ms) {
        // The deadline uses wall-clock time, while waitFor keeps running the main looper until it
        // is reached.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void pick(Activity a, int column, String choice) {
        ViewGroup lv = a.findViewById(column);
        // Clicks every child whose text equals choice and clicks nothing if none matches; every
        // child must be a TextView or the cast throws.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (((TextView) lv.getChildAt(i)).getText().toString().equals(choice)) {
                lv.getChildAt(i).performClick();
            }
        }
    }

    private JsonObject last(String list) {
        // The most recently added row, such as the order just created by buy; throws if the list
        // is empty.
        return server.list(list).get(server.list(list).size() - 1).getAsJsonObject();
    }

    private String title(String courseId) {
        // Throws a NullPointerException if the server has no course with this id.
        return server.find("courses", "id", courseId).get("title").getAsString();
    }

    @Test
    public void myCoursesAreTheBoughtOnesNarrowedByTheDropdowns() throws Exception {
        login();
        // Course 3 is paid by Alipay and course 4 is free, so both end up owned; course 1 is only
        // ordered and stays unpaid.
        buy("3", true);
        buy("4", false);
        buy("1", false);
        MyCourseListActivity a = Robolectric.buildActivity(MyCourseListActivity.class, fromMine(R.id.click_mycourselist)).setup().get();
        waitFor(() -> texts(a).contains(title("3")) && texts(a).contains(title("4")));
        // The unpaid course must not count as one of my courses.
        assertFalse(texts(a).contains(title("1")));
        // Each list's last row asks for the next (empty) page; its answer comes before the next pick.
        idleFor(300);
        // The live-course filter keeps course 3 and drops course 4.
        pick(a, R.id.lv1, "直播课");
        waitFor(() -> !texts(a).contains(title("4")));
        assertTrue(texts(a).contains(title("3")));
        idleFor(300);
        pick(a, R.id.lv1, "全部类型");
        waitFor(() -> texts(a).contains(title("4")));
        idleFor(300);
        // The free filter drops the paid course 3 and keeps course 4.
        pick(a, R.id.lv2, "免费");
        waitFor(() -> !texts(a).contains(title("3")));
        assertTrue(texts(a).contains(title("4")));
    }

    @Test
    public void anUnpaidOrderIsUnderWaitPayAndItsDetailsPayItByBalance() throws Exception {
        JsonObject user = server.find("users", "id", "1");
        // A balance of 500.00 and a set pay password let the balance option pay the order.
        user.addProperty("balance", "500.00");
        user.addProperty("isSetPayPwd", "1");
        user.addProperty("paypwd", "123456");
        login();
        buy("1", false);
        // The order just created by buy, kept as the server's live object so its state can be
        // watched.
        JsonObject order = last("courseOrders");
        MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class, fromMine(R.id.click_waitpay)).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Entering through the wait-pay entry opens the pager on its second tab.
        assertEquals(1, pager.getCurrentItem());
        Fragment waitPay = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> waitPay.getView() != null && texts(waitPay.getView()).contains(title("1")));
        waitPay.getView().findViewById(R.id.click_item).performClick();
        MyOrderListDetailsActivity d = Robolectric.buildActivity(MyOrderListDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(d).contains("待支付") && texts(d).contains("去支付"));
        d.findViewById(R.id.click_pay).performClick();
        PayOrderActivity p = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(p).contains("可用余额：¥500.00"));
        p.findViewById(R.id.yuely).performClick();
        ShadowLooper.idleMainLooper();
        p.findViewById(R.id.click_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pwd)).setText("123456");
        // The server sets the order state to "1" once the balance payment goes through.
        waitFor(() -> "1".equals(order.get("state").getAsString()));
        // 500.00 less course 1's price leaves 401.00 in the stored balance.
        assertEquals("401.00", user.get("balance").getAsString());
    }

    @Test
    public void anOrderTabThePagerMakesAgainPagesOnToItsLastOrder() {
        // Seeds 14 unpaid orders for user 1, ids 810 to 823, so the all tab has a full first page
        // of 10 and 4 rows on page 2.
        for (int i = 10; i < 24; i++) {
            row("courseOrders", "id", "8" + i, "order_sn", "C8" + i, "userId", "1", "courseId", "1", "sectionId", "",
                    "title", title("1"), "price", "1.00", "coupon", "0.00", "money", "1.00", "state", "0", "ctime", "17000000" + i);
        }
        login();
        MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class, fromMine(R.id.click_myorderlist)).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The first page holds 10 rows.
        waitFor(() -> rows(pageList(pager, 0)) == 10);
        // 待支付 then 已支付 take 全部 out of the pager; back on 全部 it asks page 1 once, and the end asks page 2.
        pageList(pager, 1);
        pageList(pager, 2);
        RecyclerView all = pageList(pager, 0);
        waitFor(() -> rows(all) == 10);
        // Showing the last row makes the list ask for page 2, which brings the count to 10 + 4 =
        // 14.
        all.scrollToPosition(9);
        waitFor(() -> rows(all) == 14);
        // Page 1 of the all tab is asked for exactly twice: once on the first load, and once when
        // the tab is made again.
        assertEquals(2, serverLog.toString().split("order/list \\{state=, page=1\\}").length - 1);
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetails() throws Exception {
        login();
        buy("2", false);
        JsonObject order = last("courseOrders");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderListDetailsActivity.class).putExtra("id", order.get("id").getAsString());
        MyOrderListDetailsActivity d = Robolectric.buildActivity(MyOrderListDetailsActivity.class, i).setup().get();
        // An unpaid order offers cancelling, and deleting is not shown for it.
        waitFor(() -> texts(d).contains("取消订单"));
        assertFalse(texts(d).contains("删除订单"));
        d.findViewById(R.id.click_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(d::isFinishing);
        // Confirming the dialog makes the server set the order state to "2".
        assertEquals("2", order.get("state").getAsString());
    }

    @Test
    public void collectsLearnRecordsAndCommentsAreListed() {
        // One learn record for course 1's section 101 and one comment by user 1 on course 2.
        row("learnRecords", "id", "71", "userId", "1", "courseId", "1", "sectionId", "101", "sectionType", "1", "ctime", "1700000000");
        row("courseComments", "id", "72", "courseId", "2", "userId", "1", "nick", "推广员", "avatar", "", "score", "4", "content", "写作思路清楚", "ctime", "1700000000");
        login();
        MyCollectListActivity c = Robolectric.buildActivity(MyCollectListActivity.class, fromMine(R.id.click_mycollect)).setup().get();
        // Courses 1 and 4 are expected in the collection list without being seeded here.
        waitFor(() -> texts(c).contains(title("1")) && texts(c).contains(title("4")));
        MyLearnListActivity l = Robolectric.buildActivity(MyLearnListActivity.class, fromMine(R.id.click_mylearnlist)).setup().get();
        waitFor(() -> texts(l).contains("1.1 元音"));
        MyCommentListActivity m = Robolectric.buildActivity(MyCommentListActivity.class, fromMine(R.id.click_mycommentlist)).setup().get();
        waitFor(() -> texts(m).contains("写作思路清楚"));
        // A comment row opens the details of the course it was written on, course 2.
        m.findViewById(R.id.click_item).performClick();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void aNewUserHasEmptyListsAndNoError() throws Exception {
        // User 2 owns no rows in any list.
        row("users", "id", "2", "phone", "13800000002", "pwd", "123456", "nick", "新用户", "avatar", "", "isSetPayPwd", "0", "balance", "0.00");
        login("13800000002");
        // Cleared so that any toast caught below comes from these list screens.
        ShadowToast.reset();
        for (int entry : new int[]{R.id.click_mycollect, R.id.click_mylearnlist, R.id.click_mycommentlist}) {
            Intent open = fromMine(entry);
            // Counts the successful replies so far, so the wait below knows when this screen's own
            // reply has arrived.
            int calls = serverLog.toString().split("-> 200").length;
            @SuppressWarnings("unchecked")
            Class<? extends BaseRecyclerActivity> c = (Class<? extends BaseRecyclerActivity>) Class.forName(open.getComponent().getClassName());
            BaseRecyclerActivity a = Robolectric.buildActivity(c, open).setup().get();
            RecyclerView list = a.findViewById(R.id.recyclerView);
            waitFor(() -> serverLog.toString().split("-> 200").length > calls);
            // Extra time for any follow-up page request before the list is checked.
            idleFor(300);
            assertEquals(0, list.getAdapter().getItemCount());
        }
        // No toast means none of the screens reported an error for its empty reply.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void followedTeachersAndSchoolsAreListedAndUnfollowed() {
        // User 1 follows teacher 1 and school 2.
        row("follows", "id", "81", "userId", "1", "teacherId", "1", "ctime", "1700000000");
        row("follows", "id", "82", "userId", "1", "schoolId", "2", "ctime", "1700000000");
        login();
        MyFocusActivity a = Robolectric.buildActivity(MyFocusActivity.class, fromMine(R.id.click_foucus)).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        Fragment teachers = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment schools = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> texts(teachers.getView()).contains(server.find("teachers", "id", "1").get("name").getAsString())
                && texts(schools.getView()).contains(server.find("schools", "id", "2").get("name").getAsString()));
        assertTrue(texts(teachers.getView()).contains("英语教学十五年，擅长口语与写作。"));
        // The first teacher row's right-hand button unfollows that teacher.
        teachers.getView().findViewById(R.id.tv_right).performClick();
        waitForToast("已取消关注");
        waitFor(() -> !texts(teachers.getView()).contains("取消关注"));
        // Only the teacher follow is removed from the server, and the school follow stays.
        assertNull(server.find("follows", "teacherId", "1"));
        assertNotNull(server.find("follows", "schoolId", "2"));
    }

    @Test
    public void couponsAreListedUnderTheirTabs() {
        row("coupons", "id", "91", "type", "2", "name", "机构满减券", "money", "10", "condition", "100", "use_start_time", "2020-01-01", "use_end_time", "2099-12-31");
        row("coupons", "id", "92", "type", "2", "name", "旧课程券", "money", "5", "condition", "50", "use_start_time", "2020-01-01", "use_end_time", "2020-12-31");
        row("coupons", "id", "93", "type", "1", "name", "商城券", "money", "8", "condition", "80", "use_start_time", "2020-01-01", "use_end_time", "2099-12-31");
        // User coupons: 91 unused, 91 used, 92 unused but past its end date, and 93 of the other
        // coupon type.
        row("userCoupons", "id", "1", "userId", "1", "coupon_id", "91", "status", "0");
        row("userCoupons", "id", "2", "userId", "1", "coupon_id", "91", "status", "1");
        row("userCoupons", "id", "3", "userId", "1", "coupon_id", "92", "status", "0");
        row("userCoupons", "id", "4", "userId", "1", "coupon_id", "93", "status", "0");
        login();
        UserCouponListActivity a = Robolectric.buildActivity(UserCouponListActivity.class, fromMine(R.id.click_usercouponlist)).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        String[] shown = new String[3];
        for (int tab = 0; tab < 3; tab++) {
            // Each tab is shown before its fragment is read, so that fragment's view exists and
            // loads its list.
            pager.setCurrentItem(tab);
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
            // Every tab holds at least one coupon, so a ¥ amount means its list has arrived.
            waitFor(() -> f.getView() != null && texts(f.getView()).contains("¥"));
            shown[tab] = texts(f.getView());
        }
        // Tab 0 holds unused coupons still in date, tab 1 used ones, and tab 2 expired ones; the
        // type 1 coupon is absent from tab 0.
        assertTrue(shown[0].contains("机构满减券") && shown[0].contains("满100元可用"));
        assertFalse(shown[0].contains("旧课程券") || shown[0].contains("商城券"));
        assertTrue(shown[1].contains("机构满减券") && !shown[1].contains("旧课程券"));
        assertTrue(shown[2].contains("旧课程券") && !shown[2].contains("机构满减券"));
    }
}
