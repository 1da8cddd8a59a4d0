/*
 * Stand-in for the Gensee live-class SDK (a live-video service that can't be had here): instead of
 * joining the class or its playback it tells the user that it can't be watched here.
 */
package com.gensee.fastsdk;

import android.content.Context;
import android.widget.Toast;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;

public class GenseeLive {

    public static void startLive(Context context, GSFastConfig config, InitParam param) {
        Toast.makeText(context, "此处无法观看直播（课堂 " + param.getNumber() + "）", Toast.LENGTH_SHORT).show();
    }

    public static void startVod(Context context, InitParam param) {
        Toast.makeText(context, "此处无法观看回放（课堂 " + param.getNumber() + "）", Toast.LENGTH_SHORT).show();
    }
}
