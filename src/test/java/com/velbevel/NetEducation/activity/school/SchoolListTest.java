/*
 * Tests the school list screen as the main screen opens it: the first page, paging on scroll,
 * keyword search, a reply without schools, and the sort dropdown. open() is shared with
 * SchoolDetailsTest, and names() reads the adapter's rows. server.route replaces the reply of one
 * endpoint for the rest of a test, and serverLog records the requests that were sent.
 */
package com.velbevel.NetEducation.activity.school;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velbevel.NetEducation.AppTest;
import com.velbevel.NetEducation.MainActivity;
import com.velbevel.NetEducation.adapter.SchoolListAdapter;
import com.velbevel.NetEducation.myretrofit.bean.HomeOrganizationListBean;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fj.dropdownmenu.lib.view.DropdownColumnView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolListTest extends AppTest {

    /** Opens the school list the way 机构 on the main screen does, and waits for its first page. */
    static SchoolListActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_school).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SchoolListActivity.class.getName(), intent.getComponent().getClassName());
        SchoolListActivity a = Robolectric.buildActivity(SchoolListActivity.class, intent).setup().get();
        // The list counts as open once its first page has arrived.
        waitFor(() -> names(a).size() > 0);
        return a;
    }

    /**
     * Reads the adapter's data rather than its views, so rows scrolled off screen still count.
     */
    static List<String> names(SchoolListActivity a) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (HomeOrganizationListBean.HomeOrganizationList s : ((SchoolListAdapter) rv.getAdapter()).getData()) {
            names.add(s.name);
        }
        return names;
    }

    private void search(SchoolListActivity a, String key) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(key);
        // Imitates the keyboard's search key; setting the text alone starts no search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listSearchesAndPages() {
        SchoolListActivity a = open();
        // A first page holds 10 schools; scrolling to the tenth binds the last row, which asks for
        // the next page, and that page adds one school, giving 11.
        assertEquals(10, names(a).size());
        assertEquals("新东方外语学校", names(a).get(0));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.scrollToPosition(9);
        waitFor(() -> names(a).size() == 11);
        assertEquals("远航体育学校", names(a).get(10));

        search(a, "外语");
        // Only two schools have 外语 in their name, and the search replaces the rows rather than
        // adding to them.
        waitFor(() -> names(a).size() == 2);
        assertEquals(Arrays.asList("新东方外语学校", "晨光外语培训中心"), names(a));
        search(a, "没有这所学校");
        // A keyword that matches nothing must clear the earlier results rather than keep them.
        waitFor(() -> names(a).isEmpty());
    }

    @Test
    public void replyWithoutSchoolsEmptiesTheList() {
        SchoolListActivity a = open();
        // A server that leaves data out when no school matches.
        server.route("home/organizationList", r -> null);
        search(a, "外语");
        waitFor(() -> names(a).isEmpty());
    }

    @Test
    public void eachSortOrdersTheList() {
        SchoolListActivity a = open();
        DropdownColumnView lv1 = a.findViewById(R.id.lv1);
        // Each row of firsts holds the first three names expected after picking the dropdown entry
        // at the same index of picks.
        String[][] firsts = {{"启明星艺术学校", "未来科技学院", "新东方外语学校"}, {"新东方外语学校", "博学编程学院", "启明星艺术学校"},
                {"博学编程学院", "新东方外语学校", "阳光音乐学校"}, {"新东方外语学校", "启明星艺术学校", "博学编程学院"}};
        int[] picks = {1, 2, 3, 0};
        for (int i = 0; i < picks.length; i++) {
            a.findViewById(R.id.btn1).performClick();
            // Opening the dropdown shows both the list of sorts and the mask behind it.
            assertTrue(lv1.isShown() && a.findViewById(R.id.mask).isShown());
            lv1.getChildAt(picks[i]).performClick();
            final List<String> want = Arrays.asList(firsts[i]);
            // The size check keeps subList from throwing while fewer than three rows have arrived.
            waitFor(() -> names(a).size() >= 3 && names(a).subList(0, 3).equals(want));
            // Picking a sort closes the dropdown and its mask.
            assertTrue(!lv1.isShown() && !a.findViewById(R.id.mask).isShown());
        }
        // At least one pick must have sent a request carrying sequence=3.
        assertTrue(serverLog.toString().contains("sequence=3"));
    }
}
