/*
 * Runs the app from a plain main method. JUnitCore runs the nested Run test, which starts
 * Splash_activity, builds whichever activity the splash starts next, waits for its list to fill
 * and then two seconds more, prints each listed category, and draws the window into a PNG. Any
 * dialog showing is drawn centred on top. waitFor is shared with the other tests to pump the main
 * looper while background work finishes in real time.
 */
package com.garvivex.sharechatdaily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvivex.sharechatdaily.Activity.Splash_activity;
import com.garvivex.sharechatdaily.Item.Item_main;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start command: launches the app under Robolectric as its host does, waits as a user would
 * for the screen after the splash, prints it and what it lists, saves a PNG of it under target/
 * and exits.
 */
public class Start {

    public static void main(String[] args) {
        // Run carries RunWith, so JUnit hands it to the Robolectric runner, which supplies the
        // Android environment that a bare main lacks.
        Result result = JUnitCore.runClasses(Run.class);
        // Only failures are printed, as their full stack traces, since no test report is written.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit status is 0 when every test passed and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper, in step with real time, until the condition holds or the deadline. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // The deadline uses wall-clock time, not the looper clock; with millis 20000 and about 200
        // ms per round, that allows roughly 100 checks.
        long deadline = System.currentTimeMillis() + millis;
        // The condition is checked before anything runs, so a condition that already holds returns
        // at once without moving the clock.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            // Each round moves the looper clock 100 ms and sleeps 100 ms of real time, keeping the
            // two in step. Delayed posts come due, and results that background threads post to the
            // main looper run in the next round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with false, just as a timeout does.
                return false;
            }
        }
        return true;
    }

    /**
     * Native graphics makes the drawing produce real pixels, and the qualifier gives the screen
     * 360 by 640 dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Run {
        @Test
        public void start() throws Exception {
            Activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
            System.out.println("Started " + splash.getLocalClassName());
            Intent[] next = new Intent[1];
            // The one-slot array lets the lambda keep the intent it found; if none arrives within
            // 20 s, the next line fails on null.
            waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 20000);
            // The class is loaded by the name in the intent, so the screen drawn is the one the
            // splash chose, and it receives the same extras.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                    .setup().get();
            System.out.println("Reached " + screen.getLocalClassName());
            ListView list = screen.findViewById(R.id.lv);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
            // A fixed two-second wait whose false result is ignored.
            waitFor(() -> false, 2000); // lets the images arrive
            ListAdapter adapter = list.getAdapter();
            // The null check covers a list that never got an adapter; each item is cast to
            // Item_main.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Item_main item = (Item_main) adapter.getItem(i);
                System.out.println("  category " + item.getId() + ": " + item.getImage());
            }
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View dialogView = dialog.getWindow().getDecorView();
                System.out.println("Showing a dialog");
                // Centres the dialog: a root 720 px wide and a dialog 600 px wide shift it by (720
                // − 600) / 2 = 60 px.
                canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            // The relative path resolves against the working directory; for MainActivity the file
            // is target/start-MainActivity.png.
            File png = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        }
    }
}
