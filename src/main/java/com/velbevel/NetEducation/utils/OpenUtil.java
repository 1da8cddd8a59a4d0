package com.velbevel.NetEducation.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens screens.
 */
public class OpenUtil {
    public static void openActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /** Opens the login screen after the server answered that nobody is logged in; the stored login flag is cleared. */
    public static void openLoginActivity(Context context, Class<?> cls) {
        SharedPreferencesUtil.putData("isLogin", false);
        openActivity(context, cls);
    }
}
