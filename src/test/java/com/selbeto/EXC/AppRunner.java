/*
 * Runs the app as its host does, outside the tests (surefire's names skip this class): starts the
 * server stand-in, starts the launcher activity TestKotlinActivity in Robolectric and follows the
 * app, building each activity it starts. For each screen it writes a PNG of the window under
 * target/screens and prints the texts on it. It presets nothing: a fresh device reaches the licence.
 * Run: see README.md, "Run the app".
 */
package com.selbeto.EXC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbeto.EXC.UI.activities.TestKotlinActivity;

import exchanger.stub.ExchangerStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    /** App time given to each screen: the splash takes 3 s, then a screen waits on its user. */
    private static final int SECONDS = 5;

    /**
     * Runs only the run method through JUnitCore, so the Robolectric runner sets up the app as it
     * does for a test. Failures are printed with their stack traces, and the exit status is 0 only
     * when run passed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppRunner.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The local server is started before the first screen so that its requests get replies.
        ExchangerStandIn.start();
        Activity screen = Robolectric.buildActivity(TestKotlinActivity.class).setup().get();
        // One pass per screen, with n counting from 1 for the file names. The loop ends when a
        // screen starts no activity within its time.
        for (int n = 1; screen != null; n++) {
            Intent next = null;
            // Each step moves the main looper on by 100 ms of app time, so a screen gets at most
            // 50 steps (5 s) to start another activity.
            for (int ms = 0; ms < SECONDS * 1000 && next == null; ms += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The picture is taken once, after 1.1 s of app time, because the idle for ms =
                // 1000 has already run; that is before the splash's 3 s are up. A screen that
                // starts the next one within that time is not pictured.
                if (ms == 1000) show(screen, n);
                // Real time lets threads outside the looper, such as network replies, post their
                // results.
                Thread.sleep(20);
                next = shadowOf(screen).getNextStartedActivity();
            }
            // The started intent names the next class; that activity is built with the same
            // intent, so its extras arrive as they do in the app.
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Example: a third screen of class LoginActivity goes to target/screens/03-LoginActivity.png.
     * The decor view is drawn at its laid-out size.
     */
    private static void show(Activity screen, int n) throws Exception {
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/screens", String.format("%02d-%s.png", n, screen.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + file + ")");
        printTexts(window);
    }

    private static void printTexts(View view) {
        // An invisible view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, as the screen shows it.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
