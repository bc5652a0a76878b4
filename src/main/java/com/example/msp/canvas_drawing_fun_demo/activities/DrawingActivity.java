/*
 * Hosts a DrawingView and turns toolbar clicks, popup-menu items and dialogs into calls on it:
 * brush colour, size and effect, eraser size, background colour, undo, redo and starting over. Two
 * fields link these paths: backgroundColor, which the background picker writes and the eraser
 * reuses as its stroke colour, and shareRequested, which tells the write-permission callback
 * whether to save or share once access is granted. Saving writes the view's drawing cache as a
 * JPEG under the public Pictures folder. Sharing draws the view onto a new bitmap, writes a PNG to
 * the cache folder and hands a FileProvider URI to a chooser. A successful save and each share
 * request load an interstitial ad, which is shown as soon as it arrives.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.msp.canvas_drawing_fun_demo.utility.ToastUtil;
import com.example.msp.canvas_drawing_fun_demo.views.DrawingView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.techieapp.paint.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import paint.app.core.ui.listener.ShowAdListener;
import paint.colorpicker.widget.ColorSelectListener;
import paint.colorpicker.widget.ColorWheelView;
import paint.colorpicker.widget.builder.ColorDialogBuilder;
import paint.colorpicker.widget.builder.ColorDialogClickListener;

public class DrawingActivity extends BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, ShowAdListener {
    /**
     * The one canvas every handler acts on; it is assigned in onCreate, so no handler can run
     * before that.
     */
    private DrawingView drawingView;
    /**
     * Toolbar icons wired to onClick in onCreate; moreButton is also the anchor for the popup
     * menu.
     */
    private ImageView newButton, backButton, brushButton, eraserButton, saveButton, undoButton, redoButton, moreButton;
    /**
     * applyBackgroundColor writes it, and applyEraserSettings paints with it so erased areas match
     * the background.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * Set to this in onCreate so listeners and library calls can use it as their Context.
     */
    private Context context;
    /**
     * Holds the latest save-result message; each save replaces it.
     */
    Snackbar snackbar;
    /**
     * Parent view that both save-result snackbars attach to.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Chooses what the permission-granted callback runs: true leads to shareDrawing, false to
     * saveDrawing. The save paths and onBackPressed clear it before asking, the share item sets
     * it, and shareDrawing clears it once the chooser has started.
     */
    boolean shareRequested = false;
    /**
     * Replaced by a new object on each loadInterstitialAd call; showInterstitialAd reads it, so it
     * must run only after a load has begun.
     */
    private InterstitialAd interstitialAd;

    /**
     * Shows four brush effects; each choice ends any stroke in progress, leaves erase mode,
     * applies its effect on the view and closes the dialog.
     */
    private void showBrushEffectsDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.brush_effects, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView normalBrush = dialogView.findViewById(R.id.txt_normal_brush);
        TextView boldBrush = dialogView.findViewById(R.id.txt_bold_brush);
        TextView blurBrush = dialogView.findViewById(R.id.txt_blur_brush);
        TextView smudgeBrush = dialogView.findViewById(R.id.txt_smudge_brush);

        // Each listener captures alertDialog, so a choice closes the dialog it came from.
        normalBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.stopDrawing();
                drawingView.setErase(false);
                drawingView.setNormalBrush();
                alertDialog.dismiss();
            }
        });

        boldBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.stopDrawing();
                drawingView.setErase(false);
                drawingView.setBoldBrush();
                alertDialog.dismiss();
            }
        });

        blurBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.stopDrawing();
                drawingView.setErase(false);
                drawingView.setBlurBrush();
                alertDialog.dismiss();
            }
        });

        smudgeBrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.stopDrawing();
                drawingView.setErase(false);
                // Only the smudge option reapplies the last brush size before switching effect.
                drawingView.setBrushSize(drawingView.getLastBrushSize());
                drawingView.setSmudgeBrush();
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Acts as a hub: each of its three entries closes this dialog before opening its sub-dialog,
     * so only one dialog is on screen at a time.
     */
    private void showBrushOptionsDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.brush_options, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView brushColor = dialogView.findViewById(R.id.txt_brush_color);
        TextView brushSize = dialogView.findViewById(R.id.txt_brush_size);
        TextView brushEffect = dialogView.findViewById(R.id.txt_brush_effects);

        brushColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                showBrushColorPicker();
            }
        });

        brushSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                showBrushSizeDialog();
            }
        });

        brushEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                showBrushEffectsDialog();
            }
        });


    }

    /**
     * Opens a colour wheel seeded with backgroundColor. Only OK changes anything: it passes the
     * chosen colour to applyBackgroundColor. The selection listener is empty, so moving around the
     * wheel has no effect until OK is pressed.
     */
    private void showBackgroundColorPicker() {
        drawingView.stopDrawing();
        drawingView.setErase(false);
        final ColorDialogBuilder colourPicker = ColorDialogBuilder.create(context);
        colourPicker.setTitle(getString(R.string.choose_background_color));
        colourPicker.setInitialColor(backgroundColor);
        colourPicker.setWheelType(ColorWheelView.WheelType.FLOWER);
        colourPicker.setDensity(12);
        colourPicker.setOnColorSelectedListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        });

        colourPicker.setPositiveButton(getResources().getString(R.string.str_ok), new ColorDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                applyBackgroundColor(selectedColor);
            }
        });

        // Cancel only closes the dialog, leaving both the background and the eraser colour as they
        // were.
        colourPicker.setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });

        colourPicker.build().show();
    }

    /**
     * Keeps the field and the view in step; the eraser reads the field, so setting only the view
     * would leave the eraser painting the old colour. Picking blue here makes the next
     * applyEraserSettings set the stroke colour to blue.
     */
    private void applyBackgroundColor(int selectedColor) {
        backgroundColor = selectedColor;
        drawingView.setBackgroundColor(selectedColor);
    }

    /**
     * Works like the background picker but is seeded from the view's current stroke colour and
     * confirmed through applyBrushSettings. onCreate opens it, so a brush colour is offered first.
     */
    private void showBrushColorPicker() {

        drawingView.stopDrawing();
        drawingView.setErase(false);
        final ColorDialogBuilder colourPicker = ColorDialogBuilder.create(context);
        colourPicker.setTitle(getString(R.string.choose_brush_color));
        colourPicker.setInitialColor(drawingView.getColorInt());
        colourPicker.setWheelType(ColorWheelView.WheelType.FLOWER);
        colourPicker.setDensity(12);
        colourPicker.setOnColorSelectedListener(new ColorSelectListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        });

        colourPicker.setPositiveButton(getResources().getString(R.string.str_ok), new ColorDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                applyBrushSettings(selectedColor);
            }
        });
        colourPicker.setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();


            }
        });

        colourPicker.build().show();
    }

    /**
     * A seek bar seeded with the last brush size; every move applies the new size at once, with no
     * confirm step. The label shows progress + 1, so progress 0 reads as size 1 and 9 reads as 10.
     */
    @SuppressLint("StringFormatMatches")
    private void showBrushSizeDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(R.layout.brush_size, findViewById(R.id.root));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DrawingActivity.this).setView(mainView);
        alertDialogBuilder.setTitle(R.string.choose_width);
        AlertDialog mAlertDialog = alertDialogBuilder.create();
        mAlertDialog.show();
        SeekBar sb = mainView.findViewById(R.id.brushSizeSeekBar);
        // getBrushSize truncates the stored size to an int for the seek bar, so 12.7 would show as
        // 12.
        sb.setProgress(getBrushSize());

        final TextView sizeTextView = mainView.findViewById(R.id.sizeValueTextView);

        sizeTextView.setText(String.format(getResources()
                .getString(R.string.your_selected_size_is), getBrushSize() + 1));

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                drawingView.stopDrawing();
                drawingView.setErase(false);
                // The raw progress becomes the brush size, so the left end of the bar passes 0 to
                // the view.
                drawingView.setBrushSize(progress);
                sizeTextView.setText(String.format(getResources()
                        .getString(R.string.your_selected_size_is), progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Asks for external-storage write access through TedPermission. On grant, shareRequested picks
     * between sharing and saving, so callers set that flag first. On denial a toast shows the
     * denied message and the list of denied permissions.
     */
    private void requestWritePermission() {

        PermissionListener mListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (shareRequested) {
                    shareDrawing();
                } else {
                    saveDrawing();
                }

            }

            @Override
            public void onPermissionDenied(ArrayList<String> arrayList) {
                ToastUtil.showToast(context, context.getResources()
                        .getString(R.string.permission_denied) + "\n" + arrayList.toString());
            }

        };
        TedPermission.with(this)
                .setPermissionListener(mListener).setRationaleTitle(R.string.permission_title)
                .setDeniedTitle(R.string.permission_denied)
                .setDeniedMessage(getResources()
                        .getString(R.string.reject_permission_msg))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    /**
     * Truncates the view's last eraser size to an int for the seek bar.
     */
    private int getEraserSize() {
        return (int) drawingView.getLastEraserSize();
    }

    /**
     * Truncates the view's last brush size to an int for the seek bar and its label.
     */
    private int getBrushSize() {
        return (int) drawingView.getLastBrushSize();
    }

    /**
     * Asks before clearing. Yes ends any stroke, clears the canvas and resets the background, and
     * No only closes the dialog.
     */
    private void confirmNewDrawing() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.app_name))
                .setContentText(getString(R.string.start_new_drawing))
                .setCancelText(getResources().getString(R.string.str_no))
                .setConfirmText(getResources().getString(R.string.str_yes))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        drawingView.stopDrawing();
                        drawingView.setErase(false);
                        drawingView.startNew();
                        // White is applied before the picker opens, so the picker is seeded with
                        // white, and a cancelled picker leaves a white background and a white
                        // eraser.
                        applyBackgroundColor(Color.WHITE);
                        showBackgroundColorPicker();
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Encodes the view's drawing cache as a JPEG at quality 100 into Pictures/Paint. The bitmap
     * variable also acts as the success flag: a failed compress or any exception sets it to null,
     * and only a non-null value leads to the media scan, the success snackbar and the ad.
     */
    private void saveDrawing() {
        drawingView.setDrawingCacheEnabled(true);
        Bitmap b = drawingView.getDrawingCache();
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/Paint");
        myDir.mkdirs();
        // The name comes from the current date and time in the default locale's format, with each
        // ':' turned into '.', so a time part like 10:15 is written as 10.15.
        String fname = "Image" + "- " + DateFormat.getDateTimeInstance()
                .format(new Date()).replaceAll(":", ".") + ".jpg";
        File file = new File(myDir, fname);
        // Two saves within the same formatted time give the same name; the older file is deleted
        // so the new one takes its place.
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports a failed write, such as a full disk, by returning false.
            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, out))
                b = null;
            out.flush();

        } catch (Exception e) {
            // A file that could not be written is neither scanned nor reported as saved.
            b = null;
            e.printStackTrace();
        }
        // scanFile takes an array of paths; only the file just written is listed.
        String[] paths = new String[]{
                file.toString()
        };
        // Scanning adds the new file to the media store so gallery apps list it; the callback only
        // logs the path and URI.
        if (b != null)
            MediaScannerConnection.scanFile(DrawingActivity.this, paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);

                    }
                });
        // Both outcomes use the same snackbar styling and differ only in the message, and only
        // success loads an ad.
        if (b != null) {
            snackbar = Snackbar
                    .make(coordinatorLayout, getResources().getString(R.string.drawing_saved_successfully), Snackbar.LENGTH_LONG);

            snackbar.setTextColor(Color.WHITE);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
            loadInterstitialAd();
        } else {
            snackbar = Snackbar
                    .make(coordinatorLayout, getResources().getString(R.string.oops_image_not_saved), Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.WHITE);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        }

        // Throws away the cached bitmap so the next save captures the current strokes instead of
        // an older render, then caching is turned back on.
        drawingView.destroyDrawingCache();
        drawingView.setDrawingCacheEnabled(true);
    }

    /**
     * Unlike saving, this draws the view onto a new ARGB_8888 bitmap of the view's current size,
     * so the view must already be laid out; a zero width or height makes createBitmap throw, which
     * the catch below logs. The PNG always goes to images/image.png in the cache folder, replacing
     * the previous share.
     */
    private void shareDrawing() {

        try {
            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
            Bitmap bmp = Bitmap.createBitmap(drawingView.getWidth(), drawingView.getHeight(), conf);
            Canvas canvas = new Canvas(bmp);

            drawingView.draw(canvas);
            File imagesFolder = new File(context.getCacheDir(), "images");
            imagesFolder.mkdirs();

            try (FileOutputStream stream = new FileOutputStream(imagesFolder + "/image.png")) {
                // When the PNG cannot be encoded, the method returns before any URI or chooser is
                // built, so nothing is shared.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, stream))
                    return;
            }

            // Rebuilds the same path as a File, as FileProvider needs.
            File newFile = new File(imagesFolder, "image.png");
            // The authority is the package name plus ".fileprovider"; FileProvider resolves the
            // URI only if a provider with that authority is declared for the app.
            Uri contentUri = FileProvider.getUriForFile(context, context
                    .getApplicationContext()
                    .getPackageName() + ".fileprovider", newFile);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title_template));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text_template));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.choose_an_app)));
                // The flag is cleared only after the chooser has been started.
                shareRequested = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Initialises the ads SDK, builds a new interstitial and requests an ad on each call.
     * onAdLoaded calls showInterstitialAd, so callers never show the ad themselves; it appears as
     * soon as loading finishes. The other callbacks are empty, so a failed load is silent.
     */
    private void loadInterstitialAd() {
        MobileAds.initialize(context, getString(R.string.admob_app_id));
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_DrawActivity));
        AdRequest adRequest = new AdRequest.Builder().build();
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
     * Does nothing unless the ad reports that it has loaded.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Reuses the brush-size layout and the progress + 1 label, but is seeded from the last eraser
     * size. Each move sets the eraser size and then runs applyEraserSettings, which sets the
     * stroke colour to backgroundColor, so moving this slider is what turns the pen into an
     * eraser.
     */
    @SuppressLint("StringFormatMatches")
    public void showEraserSizeDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(R.layout.brush_size, findViewById(R.id.root));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DrawingActivity.this).setView(mainView);
        alertDialogBuilder.setTitle(R.string.eraser_size_title);
        AlertDialog mAlertDialog = alertDialogBuilder.create();
        mAlertDialog.show();
        SeekBar sb = mainView.findViewById(R.id.brushSizeSeekBar);
        sb.setProgress(getEraserSize());
        final TextView sizeTextView = mainView.findViewById(R.id.sizeValueTextView);

        sizeTextView.setText(String.format(getResources().getString(R.string
                .your_selected_size_is), getEraserSize() + 1));

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                drawingView.setEraserSize(progress);
                // The eraser size is set before the settings are applied, and the label is updated
                // after.
                applyEraserSettings();
                sizeTextView.setText(String
                        .format(getResources().getString(R.string.your_selected_size_is), progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Gives the eraser the background colour kept in backgroundColor, so erasing paints over strokes
     * with the canvas colour. Erase mode is switched off and the last eraser size is applied
     * again.
     */
    public void applyEraserSettings() {
        drawingView.stopDrawing();
        drawingView.setErase(false);
        drawingView.setEraserSize(drawingView.getLastEraserSize());
        drawingView.setColorInt(backgroundColor);
    }

    /**
     * The picked colour goes only to the view's stroke colour, and the background colour field
     * stays unchanged.
     */
    public void applyBrushSettings(Integer brushColor) {
        drawingView.stopDrawing();
        drawingView.setErase(false);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        drawingView.setColorInt(brushColor);
    }

    /**
     * Required by ShowAdListener and left empty; interstitials are shown through
     * showInterstitialAd instead.
     */
    @Override
    public void showAd() {

    }

    /**
     * With no strokes (hasDrawing false) the activity finishes at once. Otherwise a dialog offers
     * three choices: Yes saves, asking for write access first if it is missing; No discards and
     * finishes; the neutral Cancel only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        // Cleared so that a permission grant reached from this path saves rather than shares.
        shareRequested = false;
        if (drawingView.hasDrawing()) {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.app_name))
                    .setContentText(getString(R.string.exit_confirmation))
                    .setCancelText(getResources().getString(R.string.no))
                    .setConfirmText(getResources().getString(R.string.yes))
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestWritePermission();
                            } else {
                                saveDrawing();
                            }
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            finish();
                        }
                    }).setNeutralButton(getResources().getString(R.string.cancel), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.cancel();
                }
            })
                    .show();

        } else {
            finish();
        }
    }

    /**
     * Dispatches on the clicked view's id. txt_back finishes straight away, while img_back goes
     * through onBackPressed and its confirmation. Save clears shareRequested and checks write
     * access before saving. More builds a popup from menu_more anchored to moreButton, and its
     * items go to onMenuItemClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_undo_toolbar:
                drawingView.undo();
                break;
            case R.id.img_new_toolbar:
                confirmNewDrawing();
                break;
            case R.id.img_eraser_toolbar:
                showEraserSizeDialog();
                break;
            case R.id.img_save_toolbar:
                shareRequested = false;
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestWritePermission();
                } else {
                    saveDrawing();
                }
                break;
            case R.id.img_brush_toolbar:
                showBrushOptionsDialog();
                break;
            case R.id.img_redo_toolbar:
                drawingView.redo();
                break;
            case R.id.img_more:

                PopupMenu popup = new PopupMenu(DrawingActivity.this, moreButton);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.menu_more, popup.getMenu());
                popup.setOnMenuItemClickListener(this);
                popup.show();

        }

    }

    /**
     * Order matters here: the layout and context come first, then views are found and wired, the
     * brush size comes from an integer resource, and the background comes from the intent. The
     * brush colour picker opens last, once drawingView is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        context = this;
        coordinatorLayout = findViewById(R.id.coordinator_main);
        newButton = findViewById(R.id.img_new_toolbar);
        newButton.setOnClickListener(this);
        brushButton = findViewById(R.id.img_brush_toolbar);
        brushButton.setOnClickListener(this);
        eraserButton = findViewById(R.id.img_eraser_toolbar);
        eraserButton.setOnClickListener(this);
        saveButton = findViewById(R.id.img_save_toolbar);
        saveButton.setOnClickListener(this);
        undoButton = findViewById(R.id.img_undo_toolbar);
        undoButton.setOnClickListener(this);
        redoButton = findViewById(R.id.img_redo_toolbar);
        redoButton.setOnClickListener(this);
        drawingView = findViewById(R.id.drawing);
        drawingView.setBrushSize(getResources().getInteger(R.integer.small_size));
        drawingView.setDrawingCacheEnabled(true);
        // The colour passed by the launching intent under "int_color" sets the starting
        // background; without that extra it is white.
        backgroundColor = getIntent().getIntExtra("int_color", Color.WHITE);
        // Passing the value through applyBackgroundColor also colours the view, so the canvas and
        // the eraser start from the same colour.
        applyBackgroundColor(backgroundColor);
        moreButton = findViewById(R.id.img_more);
        moreButton.setOnClickListener(this);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
        showBrushColorPicker();

    }

    /**
     * The same menu_more resource fills both the options menu and the toolbar popup.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached bitmap kept by the drawing cache.
        drawingView.destroyDrawingCache();
    }

    /**
     * Handles popup items and returns true for every id, including ids not listed, so each click
     * counts as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_new:
                confirmNewDrawing();
                break;

            case R.id.item_save:
                shareRequested = false;
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestWritePermission();
                } else {
                    saveDrawing();
                }
                break;
            // Starts an ad load, enables the drawing cache and sets shareRequested before the
            // permission check, so a later grant leads to shareDrawing.
            case R.id.img_share:
                loadInterstitialAd();
                drawingView.setDrawingCacheEnabled(true);
                shareRequested = true;
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestWritePermission();
                } else {
                    shareDrawing();
                }
                break;

            case R.id.img_more_apps:

                // Tries the store app's market scheme first; when no app can open it,
                // ActivityNotFoundException sends the user to the web store page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Example+Studio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=Example+Studio")));
                }
                break;
            case R.id.item_change_bg:
                showBackgroundColorPicker();
                break;

            case R.id.item_eraser_size:
                showEraserSizeDialog();
                break;

            case R.id.item_rate_app:
                // The app's own package name picks the store listing, using the same
                // market-then-web fallback as above.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google" +
                                    ".com/store/apps/details?id=" + appPackageName)));
                }
                break;

            case R.id.item_brush:
                showBrushOptionsDialog();
                break;
        }

        return true;
    }


    /**
     * Only calls through to the superclass; no state is restored on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }
}
