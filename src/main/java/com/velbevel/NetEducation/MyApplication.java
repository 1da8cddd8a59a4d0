package com.velbevel.NetEducation;

import android.app.Application;

import com.velbevel.NetEducation.utils.ToolUtil;

/**
 * Hands the app context to the utilities that show tips and read preferences.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ToolUtil.init(this);
    }
}
