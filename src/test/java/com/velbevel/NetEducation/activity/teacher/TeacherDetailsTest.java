/*
 * Reaches a teacher's details the way a user does, through the teacher tab of the first school,
 * using the SchoolDetailsTest helpers. It checks the header, the latest-course grid and its course
 * launch, the comments, the intro opening and closing, following the teacher, and the two "more"
 * screens. follows() counts the server's follow records for teacher "1", and more() opens a "more"
 * screen and hands back its list adapter.
 */
package com.velbevel.NetEducation.activity.teacher;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.activity.course.CourseDetailsActivity;
import com.velbevel.NetEducation.activity.school.SchoolDetailsActivity;
import com.velbevel.NetEducation.activity.school.SchoolDetailsTest;
import com.velbevel.NetEducation.fragment.school.SchoolTeacherFragment;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherDetailsTest extends AppTest {

    private static String text(TeacherDetailsActivity1 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Works like SchoolDetailsTest's follows, fixed to teacherId "1".
     */
    private int follows() {
        int n = 0;
        for (JsonElement e : server.list("follows")) {
            n += e.getAsJsonObject().has("teacherId") && e.getAsJsonObject().get("teacherId").getAsString().equals("1") ? 1 : 0;
        }
        return n;
    }

    /** Builds the screen that a click on view of from opens, and waits for its list's rows. */
    private static BaseQuickAdapter more(TeacherDetailsActivity1 from, int view, Class<?> type) {
        // The click must start the given screen for teacher "1"; its intent is taken and used to
        // build that screen.
        from.findViewById(view).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        // Unchecked cast; a type that is not an Activity fails in buildActivity.
        android.app.Activity a = Robolectric.buildActivity((Class<android.app.Activity>) type, intent).setup().get();
        // The adapter is taken once, so the wait only ends if the screen fills this adapter;
        // setting a new adapter on the list would leave this one empty.
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> adapter.getData().size() > 0);
        return adapter;
    }

    @Test
    public void teacherFromTheSchoolsTeacherTab() {
        SchoolDetailsActivity school = SchoolDetailsTest.openFirstSchool();
        SchoolDetailsTest.tab(school, 2, SchoolTeacherFragment.class);
        // Stays null if no teacher fragment exists; the tab call above waited for one to show its
        // rows.
        RecyclerView rv = null;
        for (android.support.v4.app.Fragment f : school.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchoolTeacherFragment) {
                rv = f.getView().findViewById(R.id.recyclerView);
            }
        }
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click_item).performClick();
        Intent intent = shadowOf(school).getNextStartedActivity();
        TeacherDetailsActivity1 a = Robolectric.buildActivity(TeacherDetailsActivity1.class, intent).setup().get();
        waitFor(() -> text(a, R.id.tv_username).equals("王老师"));
        assertEquals("新东方外语学校", text(a, R.id.tv_schoolname));
        assertEquals("3门课程", text(a, R.id.tv_coursecount));
        assertEquals("0人关注", text(a, R.id.tv_collectcount));
        GridView grid = a.findViewById(R.id.rv_latestcourse);
        assertEquals(3, grid.getAdapter().getCount());
        // getView builds a fresh view for the first course outside the grid's layout, so the click
        // only starts a screen if the adapter attaches its listener in getView.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        // Id "3" belongs to the first of the teacher's latest courses.
        assertEquals("3", course.getStringExtra("id"));
        // The details page shows three comments, while the comment screen opened below shows a
        // full page of 10.
        assertEquals(3, ((ListView) a.findViewById(R.id.rv_comment)).getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.coursemorely).getVisibility());

        // the intro opens and closes
        View web = a.findViewById(R.id.ll_web);
        // Collapsed, the intro has a fixed positive height; opening sets MATCH_PARENT and closing
        // restores a fixed height, with the open and close buttons taking turns being visible.
        assertTrue(web.getLayoutParams().height > 0);
        a.findViewById(R.id.click_open).performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
        assertEquals(View.VISIBLE, a.findViewById(R.id.click_close).getVisibility());
        a.findViewById(R.id.click_close).performClick();
        assertTrue(web.getLayoutParams().height > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.click_open).getVisibility());

        // Logs in first, so each click toggles the follow and the count goes to 1 and back to 0.
        SchoolDetailsTest.login();
        a.findViewById(R.id.click_follow).performClick();
        waitFor(() -> text(a, R.id.tv_follow).equals("已关注"));
        assertEquals(1, follows());
        a.findViewById(R.id.click_follow).performClick();
        waitFor(() -> text(a, R.id.tv_follow).equals("关注"));
        assertEquals(0, follows());

        // Three courses, matching the "3门课程" in the header.
        assertEquals(3, more(a, R.id.click_coursemore, TeacherCourseListActivity.class).getData().size());
        assertEquals(10, more(a, R.id.click_commentmore, TeacherCommentListActivity.class).getData().size());
    }
}
