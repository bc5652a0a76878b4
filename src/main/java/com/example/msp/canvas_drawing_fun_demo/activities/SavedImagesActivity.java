/*
 * Gallery screen that lists every entry of the Paint folder under the public Pictures directory in
 * a grid, or shows a no-items message when the folder is empty. The listing is built when storage
 * permission is held, both in onCreate and on every onResume; otherwise the permission prompt is
 * shown and its grant callback builds it. Path and name arrays are filled in the same order and
 * handed, with the tapped position, to the full-screen viewer, and each tap also requests an
 * interstitial ad that is shown once it loads.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.techieapp.paint.R;

import java.io.File;
import java.util.ArrayList;

import paint.app.core.ui.adapter.SavedImagesAdapter;
import paint.app.core.ui.listener.ShowAdListener;

public class SavedImagesActivity extends BaseActivity implements View.OnClickListener, ShowAdListener {

    SavedImagesAdapter adapter;
    GridView gridView;
    Context context;
    private File[] files;
    File imagesDir;
    ImageView backButton;
    TextView noItemsText;

    /**
     * Parallel arrays: index i in both refers to the same file, in the order listFiles returned.
     */
    private String[] filePaths;
    private String[] fileNames;
    private boolean permissionRequested;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_saved_images);

        context = this;

        gridView = findViewById(R.id.gridview);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(SavedImagesActivity.this);
        noItemsText = findViewById(R.id.txt_no_items_found);


        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {

            loadSavedImages();
        }

        // Sends both whole arrays plus the tapped index rather than a single path, and the viewer
        // picks the entry itself.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The ad request starts alongside the viewer, so a loaded ad may appear over it.
                loadInterstitialAd();

                Intent intent = new Intent(context, ShowFullScreenImageActivity.class);
                intent.putExtra("filepath", filePaths);
                intent.putExtra("filename", fileNames);
                intent.putExtra("position", position);
                startActivity(intent);
            }

        });


    }

    /**
     * Runs after onCreate and on each return to the screen, rebuilding the grid from the folder
     * every time so files added meanwhile show up.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {

            loadSavedImages();
        }


    }

    private void requestStoragePermission() {
        // Asked once per screen: the prompt pauses and resumes the screen, and onResume would
        // otherwise ask again on each return.
        if (permissionRequested)
            return;
        permissionRequested = true;
        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadSavedImages();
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
     * Creates Pictures/Paint if it is missing; the isDirectory check skips the listing when the
     * folder could not be made or the name belongs to a plain file. Every entry is listed, with no
     * filtering by type.
     */
    private void loadSavedImages() {

        imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/Paint");
        imagesDir.mkdirs();

        if (imagesDir.isDirectory()) {
            files = imagesDir.listFiles();

            filePaths = new String[files.length];
            fileNames = new String[files.length];

            for (int i = 0; i < files.length; i++) {
                filePaths[i] = files[i].getAbsolutePath();
                fileNames[i] = files[i].getName();
            }

            // A new adapter replaces the old one on each call, so repeated loads never append
            // duplicates.
            adapter = new SavedImagesAdapter(SavedImagesActivity.this, filePaths, fileNames);
            gridView.setAdapter(adapter);

            // Example: an empty folder gives arrays of length 0 and an empty adapter, and the
            // message is shown in place of the grid.
            if (files.length == 0) {
                noItemsText.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {

                noItemsText.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Same flow as on the home screen but with this screen's ad unit: a fresh ad object on each
     * call, shown from onAdLoaded.
     */
    private void loadInterstitialAd() {

        MobileAds.initialize(context, getString(R.string.admob_app_id));


        interstitialAd =  new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_SavedImagesActivity));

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

    /**
     * Without a loaded ad, nothing happens and nothing is logged.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Called by the BaseActivity countdown; here it only logs.
     */
    @Override
    public void showAd() {
        Log.e(logTag, "showAd: ");
    }

    /**
     * The back arrow closes this screen and returns to the one below it.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;

        }

    }
}
