/*
 * Starts MainActivity through Robolectric and prints every text on its screen. It checks that
 * three expected texts are among them, then draws the window's decor view into a bitmap and saves
 * it as a PNG.
 */
package com.velbevel.NetEducation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * The app's start: MainActivity against the server stand-in. Prints the screen's texts and writes
 * target/start.png; the README's start command runs this test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void startShowsMainActivity() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds from the start, so this call matters only for whatever waitFor does
        // before it first checks.
        waitFor(() -> true);
        String texts = texts(activity);
        System.out.println("Screen texts:\n" + texts);
        assertTrue(texts.contains("机构") && texts.contains("商城") && texts.contains("我的"));
        View v = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, so the decor
        // view must already have been laid out by setup().
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The target directory must already exist, or the stream's constructor throws
        // FileNotFoundException; PNG is lossless, so the quality of 100 is ignored.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
