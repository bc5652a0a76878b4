/*
 * Splash screen that applies the saved language and then moves on: an empty saved language is
 * first stored as English, the matching locale is set, and after 1.5 seconds HomeActivity starts
 * and the splash finishes.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.example.msp.canvas_drawing_fun_demo.utility.AppConstants;
import com.example.msp.canvas_drawing_fun_demo.utility.PrefHelper;
import com.example.msp.canvas_drawing_fun_demo.utility.LocaleHelper;
import com.techieapp.paint.R;

import paint.app.core.ui.listener.ShowAdListener;

public class SplashActivity extends BaseActivity  implements ShowAdListener {


    private PrefHelper prefs;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        context = this;

        prefs = new PrefHelper(this);

        if (prefs.getSelectedLanguage().equalsIgnoreCase("")) {
            prefs.setSelectedLanguage(AppConstants.englishCode);
        }

        // Only Hindi, Portuguese and Spanish get their own locale; any other stored code, English
        // included, falls back to English.
        if (!prefs.getSelectedLanguage().equals(AppConstants.englishCode)) {
            if (prefs.getSelectedLanguage().equals(AppConstants.hindiCode)) {
                LocaleHelper.setLocale(context, AppConstants.hindiCode);
            } else if (prefs.getSelectedLanguage().equals(AppConstants.portugueseCode)) {
                LocaleHelper.setLocale(context, AppConstants.portugueseCode);
            } else if (prefs.getSelectedLanguage().equals(AppConstants.spanishCode)) {
                LocaleHelper.setLocale(context, AppConstants.spanishCode);
            } else {
                LocaleHelper.setLocale(context, AppConstants.englishCode);
            }
        } else {
            LocaleHelper.setLocale(context, AppConstants.englishCode);
        }


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(context, HomeActivity.class);
                startActivity(i);
                // Finishing removes the splash from the back stack, so pressing back on the home
                // screen does not return here.
                finish();
            }
        }, 1500);

    }


    /**
     * Left empty; the base countdown needs three seconds, but opening the home screen after 1.5
     * seconds pauses this screen, which cancels the countdown first.
     */
    @Override
    public void showAd() {

    }
}
