/*
 * Lets Robolectric tests act like a user. They start screens and follow the intents those screens
 * fire, advance the paused main looper, send touch events straight to views, and find dialogs and
 * the views inside them. stroke and press run due looper work themselves; after touch, callers
 * idle when they need posted work done.
 */
package com.example.msp.canvas_drawing_fun_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import paint.colorpicker.widget.ColorWheelView;

/** What the tests do as a user: start screens, touch views, find a dialog's views. */
public final class Screens {

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible; idle(0)
        // then runs main-looper tasks already due.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Starts the screen that the given one asked for last. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // Consumes the most recent recorded intent; its component names the class to start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static void idle(long millis) {
        // Moves the looper clock on by millis and runs each task due by then; 0 runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // One pointer, no meta state, with down and event time both now; dispatchTouchEvent sends
        // it the way a real touch arrives.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // The midpoint comes first, then the end: from (50, 50) to (150, 50) the view gets moves
        // at (100, 50) and (150, 50).
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
        idle(0);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, root first; returns the first match in child order, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the colour at the rim of the latest colour dialog's wheel, at angle 0: pure red. */
    public static ColorWheelView pickRimColour() {
        ColorWheelView wheel = find(latestDialog().getWindow().getDecorView(), ColorWheelView.class);
        // With the wheel's default density of 12, half·11/12 is the outermost ring's distance,
        // where saturation is 1, at angle 0, the red hue.
        float half = Math.min(wheel.getWidth(), wheel.getHeight()) / 2f;
        float x = wheel.getWidth() / 2f + half * 11 / 12;
        touch(wheel, MotionEvent.ACTION_DOWN, x, wheel.getHeight() / 2f);
        // Up as well as down, because the wheel tells its listener only on ACTION_UP.
        touch(wheel, MotionEvent.ACTION_UP, x, wheel.getHeight() / 2f);
        return wheel;
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Makes startActivity fail for links no app takes, and installs an app that takes the scheme. */
    public static void acceptLinks(String scheme) {
        // Each call adds a package named after its scheme, so calls for two schemes leave both
        // apps installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.ComponentName app = new android.content.ComponentName("links." + scheme, "links.Viewer");
        org.robolectric.shadows.ShadowPackageManager packages =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(app, filter);
    }

    /** Presses a button of the latest AlertDialog. */
    public static void press(int which) {
        ((android.app.AlertDialog) latestDialog()).getButton(which).performClick();
        idle(0);
    }

    /** Where the app saves drawings: Pictures/Paint. */
    public static java.io.File paintFolder() {
        return new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "Paint");
    }
}
