/*
 * Offers the app's languages and, on a tap, stores the chosen code, switches the app's resources
 * to it and restarts Home in a fresh task; the back image only closes the screen. onCreate wires
 * the five clickable views to onClick, which maps each view id to a code from AppConstants and
 * hands it to chooseLanguage.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.msp.canvas_drawing_fun_demo.utility.AppConstants;
import com.example.msp.canvas_drawing_fun_demo.utility.LocaleHelper;
import com.example.msp.canvas_drawing_fun_demo.utility.PrefHelper;
import com.techieapp.paint.R;

import paint.app.core.ui.listener.ShowAdListener;

/**
 * Lists the app's languages, each in its own language. A choice is saved, applied, and Home is
 * opened afresh in a new task so every screen shows the new language.
 */
public class ChooseLanguageActivity extends BaseActivity implements View.OnClickListener, ShowAdListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.txt_english).setOnClickListener(this);
        findViewById(R.id.txt_hindi).setOnClickListener(this);
        findViewById(R.id.txt_portuguese).setOnClickListener(this);
        findViewById(R.id.txt_spanish).setOnClickListener(this);
    }

    /**
     * The order matters: the code is saved and applied before Home is started, so Home is created
     * with the new resources. NEW_TASK together with CLEAR_TASK removes every activity already in
     * the task, so none keeps text inflated in the old language, and finish() ends this screen as
     * well.
     */
    private void chooseLanguage(String languageCode) {
        new PrefHelper(this).setSelectedLanguage(languageCode);
        LocaleHelper.setLocale(this, languageCode);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_english:
                chooseLanguage(AppConstants.englishCode);
                break;
            case R.id.txt_hindi:
                chooseLanguage(AppConstants.hindiCode);
                break;
            case R.id.txt_portuguese:
                chooseLanguage(AppConstants.portugueseCode);
                break;
            case R.id.txt_spanish:
                chooseLanguage(AppConstants.spanishCode);
                break;
            // Ids other than the five wired in onCreate are ignored.
            default:
                break;
        }
    }

    @Override
    public void showAd() {
        Log.e(logTag, "showAd: ");
    }
}
