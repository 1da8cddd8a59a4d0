package com.velbevel.NetEducation.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that the login, register and pay-result screens add to it.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
