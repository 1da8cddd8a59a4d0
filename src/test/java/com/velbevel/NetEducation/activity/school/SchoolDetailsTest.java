/*
 * Drives the school details screen through Robolectric against the test server. It opens the
 * list's first school, then checks the header, the four tabs and the rows of each tab, the course
 * and coupon screens it starts, and following the school. openFirstSchool, tab and login are
 * public static so that TeacherDetailsTest can reach a teacher the same way. The follow steps
 * depend on their order: a click while logged out must store nothing, then login() runs, and each
 * later click toggles the follow record on the server.
 */
package com.velbevel.NetEducation.activity.school;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.activity.course.HomeCouponListActivity;
import com.velbevel.NetEducation.activity.login.LoginActivity;
import com.velbevel.NetEducation.fragment.school.SchoolCommentFragment;
import com.velbevel.NetEducation.fragment.school.SchoolCourseFragment;
import com.velbevel.NetEducation.fragment.school.SchoolTeacherFragment;
import com.velbevel.NetEducation.myretrofit.bean.TeacherDetailBean;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolDetailsTest extends AppTest {

    /** Opens the details of the list's first school (新东方外语学校) from the school list. */
    public static SchoolDetailsActivity openFirstSchool() {
        SchoolListActivity list = SchoolListTest.open();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The row's view holder only exists once the list has laid out its first row, which open()
        // waits for; otherwise findViewHolderForAdapterPosition gives null and this line throws.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click_item).performClick();
        // getNextStartedActivity takes the intent the click recorded, extras included, so the
        // details screen is built exactly as the list launched it.
        Intent intent = shadowOf(list).getNextStartedActivity();
        SchoolDetailsActivity a = Robolectric.buildActivity(SchoolDetailsActivity.class, intent).setup().get();
        // The school name showing is the sign that the details request has been answered.
        waitFor(() -> text(a, R.id.tv_name).equals("新东方外语学校"));
        return a;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Shows tab i and returns the rows of its list once they have come. */
    public static List<?> tab(SchoolDetailsActivity a, int i, Class<? extends Fragment> type) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(i);
        // A one-element array, because the lambda can only capture effectively final locals; it
        // carries the rows found out of the wait.
        List<?>[] rows = {null};
        waitFor(() -> {
            // The pager can keep several fragments alive, so every fragment is scanned; only one
            // of the wanted type whose view exists counts, and the last match wins.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    rows[0] = ((BaseQuickAdapter) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter()).getData();
                }
            }
            // An empty list counts as not yet loaded, so a tab whose list stays empty never ends
            // this wait.
            return rows[0] != null && !rows[0].isEmpty();
        });
        return rows[0];
    }

    /** Logs in the seed user through the login screen. */
    public static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_usertel)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_userpwd)).setText("123456");
        login.findViewById(R.id.click_login).performClick();
        // The login screen finishing after the click is taken as the sign that the login went
        // through.
        waitFor(login::isFinishing);
    }

    /**
     * Counts the server's follow records whose field equals id as a string; records without the
     * field are skipped. With records {schoolId:"1"} and {teacherId:"1"}, follows("schoolId", "1")
     * gives 1.
     */
    private int follows(String field, String id) {
        int n = 0;
        for (JsonElement e : server.list("follows")) {
            n += e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(id) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void detailsShowTheSchoolItsTabsAndFollow() {
        SchoolDetailsActivity a = openFirstSchool();
        assertEquals("专注外语培训二十年", text(a, R.id.tv_schoolname));
        assertEquals("+关注0", text(a, R.id.tv_follow));
        TabLayout tabs = a.findViewById(R.id.vptable);
        assertEquals(4, tabs.getTabCount());
        assertEquals("简介", tabs.getTabAt(0).getText().toString());
        waitFor(() -> texts(a).contains("新东方外语学校专注外语培训二十年，欢迎来校试听。"));
        // Four courses and two teachers, the same numbers the course and teacher tabs are checked
        // for below.
        assertTrue(texts(a).contains("4门课程  2位老师"));

        List<String> courses = new ArrayList<>();
        for (Object c : tab(a, 1, SchoolCourseFragment.class)) {
            courses.add(((TeacherDetailBean.CourseList) c).title);
        }
        assertEquals(Arrays.asList("日语五十音", "雅思冲刺班", "英语写作提高", "英语口语入门"), courses);
        // get(1) relies on the fragment list holding the course fragment second, in tab order.
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click_item).performClick();
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // Id "4" belongs to the first course row, 日语五十音.
        assertEquals("4", course.getStringExtra("id"));
        assertEquals(2, tab(a, 2, SchoolTeacherFragment.class).size());
        List<?> comments = tab(a, 3, SchoolCommentFragment.class);
        assertEquals(10, comments.size()); // a full first page of the comments on its courses, newest first
        assertEquals("佳佳", ((TeacherDetailBean.CommentList) comments.get(0)).nick);

        a.findViewById(R.id.titleRight).performClick();
        Intent coupons = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeCouponListActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon list is opened for school "1", the same id the follow records below are
        // counted by.
        assertEquals("1", coupons.getStringExtra("organizationId"));
        waitFor(() -> true); // ButterKnife takes one click per main-loop pass

        // logged out: the login screen opens and nothing is stored
        a.findViewById(R.id.tv_follow).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait can check it repeatedly;
        // the next line then takes it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No record proves that the click sent nothing while logged out.
        assertEquals(0, follows("schoolId", "1"));

        // The login runs in its own activity while the details screen stays open, so the next
        // click uses the new session.
        login();
        a.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> text(a, R.id.tv_follow).equals("已关注1"));
        assertEquals(1, follows("schoolId", "1"));
        a.findViewById(R.id.tv_follow).performClick();
        // A second click removes the follow, so the label and the record count both return to 0.
        waitFor(() -> text(a, R.id.tv_follow).equals("+关注0"));
        assertEquals(0, follows("schoolId", "1"));
    }
}
