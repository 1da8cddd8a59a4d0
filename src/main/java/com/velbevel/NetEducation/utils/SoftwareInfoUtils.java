package com.velbevel.NetEducation.utils;

import android.content.Context;

import com.velbevel.NetEducation.update.UpdateChecker1;

/**
 * The app's own process name and version, as the update checker reads them.
 */
public class SoftwareInfoUtils {
    public static String getAppProcessName(Context context) {
        return UpdateChecker1.getAppProcessName(context);
    }

    public static String getAppVersion(Context context, String packageName) {
        return UpdateChecker1.getAppVersion(context, packageName);
    }
}
