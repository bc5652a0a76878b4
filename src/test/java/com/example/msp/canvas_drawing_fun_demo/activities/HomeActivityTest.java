/*
 * Robolectric tests that drive the home screen as a user would: the splash hand-off, the
 * background-colour dialog and its wheel, whether the layout fits, the share and more-apps links,
 * the double-back exit and the ad timer. Each test builds its own HomeActivity, either directly
 * through home() or through the splash. It clicks views by id and lets queued main-thread work
 * run. It then reads the outcome from started intents, toasts, shared preferences, view state or
 * log lines.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import static com.example.msp.canvas_drawing_fun_demo.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.techieapp.paint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import paint.colorpicker.widget.ColorWheelView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /**
     * Uses an explicit intent for HomeActivity instead of the launcher intent, so no splash delay
     * comes before the screen under test.
     */
    private HomeActivity home() {
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /**
     * The idle(0) after the click lets work the click posted, such as showing a dialog or starting
     * an activity, run before the caller asserts.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void launchStoresEnglishAndOpensHomeAfterTheSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launcher intent is the same entry point an icon tap uses; the cast below
        // holds only while that entry is SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = start(SplashActivity.class, launch);
        // Starting the splash alone must already store "en" under selected_language in the
        // Pref_Helper file.
        assertEquals("en", app.getSharedPreferences("Pref_Helper", 0).getString("selected_language", null));

        // Brackets the splash delay: nothing has started at 1400 ms, and by 1500 ms the splash is
        // finishing and has started HomeActivity.
        idle(1400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        assertTrue(splash.isFinishing());
        HomeActivity home = (HomeActivity) next(splash);
        assertEquals("Start", ((android.widget.TextView) home.findViewById(R.id.txt_start)).getText().toString());
    }

    @Test
    public void startPicksTheBackgroundOnAWhiteFlowerWheel() throws Exception {
        HomeActivity home = home();
        // The first dialog is cancelled with the negative button, which must close it without
        // starting any screen.
        click(home, R.id.txt_start);
        ColorWheelView wheel = find(latestDialog().getWindow().getDecorView(), ColorWheelView.class);
        assertEquals(Color.WHITE, wheel.getSelectedColor());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertNull(shadowOf(home).peekNextStartedActivity());

        click(home, R.id.txt_start);
        // A second attempt picks red and confirms; the colour must reach DrawingActivity both as
        // the int_color extra and as the drawing view's background.
        pickRimColour();
        press(DialogInterface.BUTTON_POSITIVE);
        DrawingActivity drawing = (DrawingActivity) next(home);
        assertEquals(Color.RED, drawing.getIntent().getIntExtra("int_color", 0));
        assertEquals(Color.RED, ((ColorDrawable) drawing.findViewById(R.id.drawing).getBackground()).getColor());
    }

    @Test
    public void theWheelSelectsTheNearestCircle() {
        HomeActivity home = home();
        click(home, R.id.txt_start);
        ColorWheelView wheel = find(latestDialog().getWindow().getDecorView(), ColorWheelView.class);
        // Both axes are worked from the width, so the touches treat the wheel as square with its
        // centre at (w/2, w/2).
        int w = wheel.getWidth();
        // The right edge on the centre line, (w-1, w/2), is the hue-0 rim at full saturation,
        // which is red.
        touch(wheel, android.view.MotionEvent.ACTION_DOWN, w - 1, w / 2f);
        assertEquals(Color.RED, wheel.getSelectedColor());
        // Straight below the centre, halfway out: hue 90 degrees, about half saturated.
        touch(wheel, android.view.MotionEvent.ACTION_DOWN, w / 2f, w / 2f + w / 4f);
        float[] hsv = new float[3];
        Color.colorToHSV(wheel.getSelectedColor(), hsv);
        assertEquals(90, hsv[0], 8);
        assertEquals(0.5, hsv[1], 0.1);
        // One pixel right of the centre lies nearest the zero-saturation circle, so the wheel
        // snaps to white.
        touch(wheel, android.view.MotionEvent.ACTION_DOWN, w / 2f + 1, w / 2f);
        assertEquals(Color.WHITE, wheel.getSelectedColor());
    }

    @Test
    public void theIconTitleAndAllFiveButtonsFitTheScreen() {
        // The share button's parent is the container that holds the icon, title and buttons.
        android.view.View screen = (android.view.View) home().findViewById(R.id.txt_share_app).getParent();
        int height = screen.getHeight();
        // Re-measures at the laid-out width with unlimited height, which gives the height the
        // content wants; that height must not exceed the height the screen actually got, or the
        // bottom is cut off.
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(screen.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        assertTrue(screen.getMeasuredHeight() + " > " + height, screen.getMeasuredHeight() <= height);
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        HomeActivity home = home();
        click(home, R.id.txt_share_app);
        // Share must start ACTION_SEND whose text ends with the store page for the app's package.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.techieapp.paint"));
    }

    @Test
    public void moreAppsOpensTheMarketOrElseTheWeb() {
        HomeActivity home = home();
        // While only http links resolve, the button must open the web developer page; once market
        // links resolve, it must use the market search instead.
        acceptLinks("http");
        click(home, R.id.txt_more_apps);
        assertEquals("http://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(home).getNextStartedActivity().getDataString());
        acceptLinks("market");
        click(home, R.id.txt_more_apps);
        assertEquals("market://search?q=pub:Sample+Studio", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = home();
        // The first back press only shows the toast; the second, with no clock advance between
        // them, falls within two seconds and finishes the screen.
        home.onBackPressed();
        assertEquals("Tap twice to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTimerReachesShowAdAfterThreeSeconds() {
        home();
        // At 2900 ms there is no "showAd: " line under the BaseActivity tag, and by 3100 ms there
        // is, so the timer fires near three seconds.
        idle(2900);
        assertFalse(ShadowLog.getLogsForTag("BaseActivity").stream().anyMatch(l -> l.msg.equals("showAd: ")));
        idle(200);
        assertTrue(ShadowLog.getLogsForTag("BaseActivity").stream().anyMatch(l -> l.msg.equals("showAd: ")));
    }
}
