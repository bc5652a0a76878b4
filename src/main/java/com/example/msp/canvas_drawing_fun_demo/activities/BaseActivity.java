/*
 * Base for the app's screens. onCreate starts a three-second countdown that logs the whole seconds
 * left on each one-second tick and then calls the subclass's showAd. onPause and onDestroy cancel
 * the countdown and nothing restarts it, so showAd runs only if the screen stays in front for the
 * full three seconds after creation.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.example.msp.canvas_drawing_fun_demo.utility.PrefHelper;

import paint.app.core.ui.listener.ShowAdListener;

public class BaseActivity extends AppCompatActivity{

    public AdTimer timer;

    public ShowAdListener adListener;

    private Context context;

    public String logTag = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        new PrefHelper(this);

        // The activity casts itself, so every subclass must implement ShowAdListener or this line
        // throws ClassCastException.
        adListener=   (ShowAdListener)context;

        // Counts down three seconds, then asks the activity to show its ad
        timer = new AdTimer(3000, 1000);
        timer.start();
    }


    public class AdTimer extends CountDownTimer {

        AdTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish() {

            adListener.showAd();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2400 ms left logs 2.
            int progress = (int) (millisUntilFinished / 1000);
            Log.e(logTag," onTick: "+progress );
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }

}
