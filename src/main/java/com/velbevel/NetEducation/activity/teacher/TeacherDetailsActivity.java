package com.velbevel.NetEducation.activity.teacher;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.velbevel.NetEducation.widght.SlideHolderRecyclerView;

/**
 * The older teacher details screen: only the two views its binding sets; nothing opens it
 * (TeacherDetailsActivity1 is the one in use).
 */
public class TeacherDetailsActivity extends AppCompatActivity {
    SlideHolderRecyclerView mRecyclerView;
    TabLayout mTabLayout;
}
