/*
 * A started service that, for an ACTION_DOWNLOAD_APK intent, streams the file at the intent's url
 * extra into update.apk on a background thread, then stops itself for that start id. Progress is
 * shared only through the static Constant.Progress, so readers poll it rather than being called
 * back. A null intent or any other action stops that start at once.
 */
package com.velbevel.NetEducation.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velbevel.NetEducation.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update file of the "url" extra (action ACTION_DOWNLOAD_APK) into the app's external
 * files folder as update.apk, keeping Constant.Progress (0 to 100) up to date for the update dialogs.
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // Both a null intent and any other action end this start without downloading.
        if (intent == null || !"ACTION_DOWNLOAD_APK".equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File file = new File(getExternalFilesDir(null), "update.apk");
        // The network work runs off the main thread; stopSelf(startId) afterwards ends the service
        // only if no later start has arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(intent.getStringExtra("url"), file);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, File file) {
        Constant.Progress = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength gives -1 when the server sends no length; progress then stays at 0
            // until the end sets it to 100.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // Capped at 99 so that 100 is set only after the streams close. E.g. 2048
                        // of 8192 bytes gives 2048 * 100 / 8192 = 25.
                        Constant.Progress = (int) Math.min(99, done * 100 / total);
                    }
                }
            }
            Constant.Progress = 100;
        } catch (Exception e) {
            Log.e("DownloadService", "download failed: " + url, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
