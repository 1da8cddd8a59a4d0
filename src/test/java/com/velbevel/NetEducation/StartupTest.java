/*
 * Drives MainActivity's start three times. Refusing consent finishes the activity, accepting it
 * closes the dialog, and a later start with consent stored shows neither the consent dialog nor an
 * update offer. A second test stores consent directly and accepts the update offer. It starts the
 * download service by hand and checks both the progress dialog and the downloaded bytes.
 */
package com.velbevel.NetEducation;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.velbevel.NetEducation.dialog.UpdateDialog1;
import com.velbevel.NetEducation.dialog.YinSiDialog;
import com.velbevel.NetEducation.update.DownloadService;
import com.seition.cloud.pro.guxiao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What MainActivity does at its start: the consent dialog on the first start, and the update check. */
public class StartupTest extends AppTest {

    /**
     * Scans every dialog Robolectric has recorded as shown and returns the first consent dialog
     * still showing, or null if there is none, so a dismissed one from an earlier start is
     * skipped.
     */
    private static YinSiDialog consentDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof YinSiDialog && d.isShowing()) {
                return (YinSiDialog) d;
            }
        }
        return null;
    }

    @Test
    public void consentIsAskedUntilGiven() {
        // The server's upgrade version is set to 1.0 so that no update offer appears, which the
        // last assertion checks.
        server.db.getAsJsonObject("upgrade").addProperty("version", "1.0");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        consentDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());

        // Refusing stored no consent, so a fresh start asks again.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        YinSiDialog dialog = consentDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("《隐私政策》"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(second.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for at least three logged upgrade requests: three occurrences with text after the
        // last split the log into four pieces.
        waitFor(() -> serverLog.toString().split("home/upgrade").length > 3);
        assertEquals(null, consentDialog());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void newerVersionIsDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so consent is stored before the activity reads it and no
        // consent dialog comes before the offer.
        app.getSharedPreferences("consent", 0).edit().putBoolean("yinsi", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("新版本1.1"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted main-looper work so the progress dialog becomes the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        UpdateDialog1 progress = (UpdateDialog1) ShadowDialog.getLatestDialog();
        assertEquals("0%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());

        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built and
        // started here with the captured intent.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> Constant.Progress == 100);
        // Constant.Progress is static and shared with the service; idling for a second lets
        // delayed UI updates run, so the dialog shows 100% and closes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());
        assertFalse(progress.isShowing());
        byte[] served = Files.readAllBytes(new File("stubs/server/stubserver/files/update.apk").toPath());
        assertArrayEquals(served, Files.readAllBytes(new File(app.getExternalFilesDir(null), "update.apk").toPath()));
    }
}
