/*
 * Robolectric tests for the language choice. The code stored under selected_language in
 * Pref_Helper decides which strings the home screen shows, whatever the device locale. launch()
 * takes the normal start path, splash then home. startLabel reads the Start button text as the
 * sign of the active language.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import static com.example.msp.canvas_drawing_fun_demo.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.techieapp.paint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    private static HomeActivity launch() throws Exception {
        SplashActivity splash = start(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // 1500 ms is past the splash delay, so HomeActivity has been started by then.
        idle(1500);
        return (HomeActivity) next(splash);
    }

    private static String startLabel(Activity home) {
        return ((TextView) home.findViewById(R.id.txt_start)).getText().toString();
    }

    @Test
    public void aChosenLanguageIsSavedAppliedAndKeptOnTheNextLaunch() throws Exception {
        HomeActivity home = launch();
        assertEquals("Start", startLabel(home));
        home.findViewById(R.id.txt_change_language).performClick();
        ChooseLanguageActivity choose = (ChooseLanguageActivity) next(home);
        choose.findViewById(R.id.txt_spanish).performClick();

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("es", app.getSharedPreferences("Pref_Helper", 0).getString("selected_language", null));
        Intent reopen = shadowOf(choose).peekNextStartedActivity();
        // Choosing a language relaunches with exactly new-task and clear-task, so the old screens
        // are dropped and home is rebuilt in Spanish.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, reopen.getFlags());
        assertEquals("Empezar", startLabel(next(choose)));
        assertTrue(choose.isFinishing());

        // The device is switched to English and the app relaunched, yet Spanish stays: the stored
        // choice wins over the locale.
        RuntimeEnvironment.setQualifiers("en");
        assertEquals("Empezar", startLabel(launch()));
    }

    @Test
    public void anUnknownStoredLanguageFallsBackToEnglish() throws Exception {
        // A stored "fr" on a Spanish device must give English labels, not the device's Spanish.
        RuntimeEnvironment.setQualifiers("es");
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref_Helper", 0).edit()
                .putString("selected_language", "fr").commit();
        assertEquals("Start", startLabel(launch()));
    }
}
