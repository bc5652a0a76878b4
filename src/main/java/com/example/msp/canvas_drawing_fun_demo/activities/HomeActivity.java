/*
 * Home menu screen where one click handler dispatches by view id to start drawing, open saved
 * images, change language, browse the store listing or share the app. Starting to draw and opening
 * more apps also request an interstitial ad, which is shown as soon as it loads, possibly over the
 * screen just opened. Saved images need write-storage permission; when it is missing, the grant
 * callback of the permission prompt opens that screen instead. Back must be pressed twice within
 * two seconds to leave.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.msp.canvas_drawing_fun_demo.utility.PrefHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.techieapp.paint.R;

import java.util.ArrayList;

import paint.app.core.ui.listener.ShowAdListener;
import paint.colorpicker.widget.ColorSelectListener;
import paint.colorpicker.widget.ColorWheelView;
import paint.colorpicker.widget.builder.ColorDialogBuilder;
import paint.colorpicker.widget.builder.ColorDialogClickListener;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ShowAdListener {

    Context context;
    TextView startButton;
    TextView savedImagesButton;
    TextView changeLanguageButton;
    TextView moreAppsButton;
    TextView shareAppButton;

    ImageView appIcon;
    TextView paintLabel;

    private InterstitialAd interstitialAd;

    /**
     * Time of the last back press that only showed the exit hint; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which otherwise finds no views.
        setContentView(R.layout.activity_home);

        context = this;

        new PrefHelper(this);

        appIcon = findViewById(R.id.img_app_icon);


        paintLabel = findViewById(R.id.txt_lbl_paint);
        startButton = findViewById(R.id.txt_start);
        startButton.setOnClickListener(HomeActivity.this);

        savedImagesButton = findViewById(R.id.txt_saved_images);
        savedImagesButton.setOnClickListener(HomeActivity.this);

        changeLanguageButton = findViewById(R.id.txt_change_language);
        changeLanguageButton.setOnClickListener(HomeActivity.this);

        moreAppsButton = findViewById(R.id.txt_more_apps);
        moreAppsButton.setOnClickListener(HomeActivity.this);

        shareAppButton = findViewById(R.id.txt_share_app);
        shareAppButton.setOnClickListener(HomeActivity.this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a colour wheel dialog starting at white; only the OK button acts, launching
     * DrawingActivity with the chosen colour, while live selection changes are ignored.
     */
    private void showColorPicker() {
        ColorDialogBuilder dialogBuilder = ColorDialogBuilder.create(context);
        dialogBuilder.setTitle(getString(R.string.choose_background_color));
        dialogBuilder.setInitialColor(Color.WHITE);
        dialogBuilder.setWheelType(ColorWheelView.WheelType.FLOWER);
        dialogBuilder.setDensity(12);
        dialogBuilder.setOnColorSelectedListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(int selectedColor) {
            }
        });

        dialogBuilder.setPositiveButton(getResources().getString(R.string.str_ok), new ColorDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                Intent colorIntent = new Intent(context, DrawingActivity.class);
                // The selected colour travels as an int extra under the key int_color.
                colorIntent.putExtra("int_color", selectedColor);
                startActivity(colorIntent);
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.build().show();
    }

    /**
     * Asks for write-storage permission through TedPermission, which shows the rationale and
     * denial dialogs; on grant it opens the saved images screen, and on denial it toasts the names
     * of the denied permissions.
     */
    private void requestStoragePermission() {
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(context, SavedImagesActivity.class);
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(context, getResources().getString(R.string.permission_denied) + "\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }

        };

        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setRationaleTitle(R.string.permission_title)
                .setDeniedTitle(R.string.permission_denied)
                .setDeniedMessage(getResources().getString(R.string.reject_permission_msg))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Builds a new InterstitialAd on each call, replacing the field, and requests an ad; the
     * listener shows it the moment it loads, so the ad appears over whatever screen is in front at
     * that time.
     */
    private void loadInterstitialAd() {

        MobileAds.initialize(context,  getString(R.string.admob_app_id));


        interstitialAd =  new  InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_HomeActivity));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                showInterstitialAd();
            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    private void showInterstitialAd() {
        // Shows only an ad that has loaded; otherwise it logs and returns.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "Interstitial not loaded ");
        }
    }


    /**
     * Called by the BaseActivity countdown three seconds after creation; here it only logs.
     */
    @Override
    public void showAd() {
        Log.e(logTag, "showAd: ");
    }
    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms with the field at 0 differs by 10000 > 2000, so it
        // records 10000 and shows the hint; a second press at 11500 differs by 1500 and exits; a
        // second press at 12500 would instead differ by 2500, record 12500 and show the hint
        // again.
        long t = System.currentTimeMillis();
        if (t - lastBackPressTime > 2000) {
            lastBackPressTime = t;
            Toast.makeText(context, getResources().getString(R.string.tap_twice_to_exit), Toast.LENGTH_SHORT).show();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.txt_start:

                // The ad request and the colour dialog start together; the ad is shown later,
                // whenever it finishes loading.
                loadInterstitialAd();
                showColorPicker();
                break;
            case R.id.txt_saved_images:

                // Without permission, the break inside this branch skips the direct launch below
                // and leaves the grant callback to open the screen.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                    break;
                }

                intent = new Intent(context, SavedImagesActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_change_language:

                intent = new Intent(context, ChooseLanguageActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_more_apps:

                // The market: URI needs an installed store app; with none, startActivity throws
                // ActivityNotFoundException and the web store page opens instead.
                try {
                    loadInterstitialAd();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio")));
                }
                break;
            case R.id.txt_share_app:

                // Shares plain text made of the invitation strings, the app name and a store link
                // built from this app's package name, and lets the user pick the target app.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.hey_have_you_tried) + getString(R.string.app_name) + getResources().getString(R.string.app_yet_check_out) + " \n " + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                break;

            default:
                break;
        }

    }

}
