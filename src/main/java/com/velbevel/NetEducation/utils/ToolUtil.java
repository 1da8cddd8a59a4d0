/*
 * Keeps the application context in a static field set by init and uses it for showTip and for
 * SharedPreferencesUtil, so init must run before either; show takes its context per call instead.
 */
package com.velbevel.NetEducation.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Short messages to the user and the app context they need.
 */
public class ToolUtil {
    private static Context context;

    public static void init(Context appContext) {
        // The application context is kept rather than the caller's, so no activity is held past
        // its life.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void showTip(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Loads the banners' images (urls) with Glide. */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
