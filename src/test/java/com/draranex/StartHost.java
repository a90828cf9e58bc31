/*
 * Launches whichever activity the package's launcher Intent names and polls until its first
 * channel's fragment holds news, then prints the visible texts and saves the window as a PNG.
 * Polling alternates real sleeps with idling the main looper, because responses are produced on
 * another thread and reach the UI only through that looper. The assertion comes last, so the texts
 * and the screenshot are written even when loading times out.
 */
package com.draranex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranex.abstractClass.FragmentInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the launcher screen under Robolectric against the stand-in news API
 * server (AppTestBase starts it and hands TWService in), logged out; prints the texts on screen and writes
 * target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost extends AppTestBase
{
    @Test
    public void start() throws Exception
    {
        // The launcher class is resolved by name from the package manager, so the test follows
        // whatever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FragmentActivity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(FragmentActivity.class), launch).setup().get();
        // the HTTP thread answers while the main looper is idled; the first channel is "commend"
        boolean loaded = false;
        // Caps polling at 30 seconds; the loop stops early as soon as the fragment tagged
        // "commend" has a non-empty newsList.
        long end = System.currentTimeMillis() + 30000;
        while (!loaded && System.currentTimeMillis() < end)
        {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            FragmentInfo first = (FragmentInfo) activity.getSupportFragmentManager().findFragmentByTag("commend");
            loaded = first != null && !first.newsList.isEmpty();
        }
        // One more second of idling lets work that was posted after the data arrived run before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The bitmap is sized to the laid-out decor view; a zero width or height would make
        // createBitmap throw IllegalArgumentException. NATIVE graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png"))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start-screen.png");
        assertTrue("the first channel's list did not load", loaded);
    }

    /**
     * Walks the view tree depth first and prints the text of every TextView that is shown, has a
     * non-zero height and is not empty.
     */
    private static void printTexts(View view)
    {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && ((TextView) view).getText().length() > 0)
        {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
