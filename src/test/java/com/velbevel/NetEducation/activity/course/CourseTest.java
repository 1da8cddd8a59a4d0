package com.velbevel.NetEducation.activity.course;

import android.content.Intent;
import android.webkit.WebView;

import com.velbevel.NetEducation.AppTest;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseTest extends AppTest {

    /** The course-details host as a course list opens it. */
    private static CourseDetailsActivity open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("id", courseId);
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTitleLearnersTeacherAndIntro() {
        CourseDetailsActivity a = open("1");
        waitFor(() -> texts(a).contains("王老师"));
        String t = texts(a);
        assertTrue(t, t.contains("英语口语入门\n320人学习"));
        assertTrue(t, t.contains("3门课程") && t.contains("英语教学十五年"));
        WebView intro = a.findViewById(R.id.web_introduce);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("<b>三十天</b>"));
    }
}
