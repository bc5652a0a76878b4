/*
 * Drives DrawingActivity through its toolbar, dialogs and overflow menu and checks the results on
 * the DrawingView's bitmap, paint and background, and on toasts, snackbars, saved files and
 * started intents. Each test starts in openDrawing with a blue background, and the screen opens a
 * colour dialog straight away. Tests that need the brush colour pick from that dialog, and the
 * rest dismiss it first so the next latestDialog is one they opened. click and clickInDialog idle
 * the looper after each tap so posted work has run before the asserts.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import static com.example.msp.canvas_drawing_fun_demo.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.drawable.ColorDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.msp.canvas_drawing_fun_demo.views.DrawingView;
import com.techieapp.paint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics is needed for getPixel to return colours actually drawn into the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingActivityTest {

    private DrawingActivity activity;
    private DrawingView drawing;

    @Before
    public void openDrawing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingActivity.class);
        // The int_color extra becomes the canvas background, as the first test checks.
        activity = start(DrawingActivity.class, intent.putExtra("int_color", Color.BLUE));
        drawing = activity.findViewById(R.id.drawing);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private void clickInDialog(int id) {
        latestDialog().findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void opensOnTheBackgroundAndFirstAsksForTheBrushColour() {
        assertEquals(Color.BLUE, ((ColorDrawable) drawing.getBackground()).getColor());
        pickRimColour();
        // The startup dialog's positive button sets the brush colour, not the background.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, drawing.getColorInt());
    }

    @Test
    public void drawsStrokesInTheBrushColourWithUndoAndRedo() {
        pickRimColour();
        press(DialogInterface.BUTTON_POSITIVE);
        stroke(drawing, 50, 50, 150, 50);
        // (100, 50) is the stroke's midpoint, where stroke sends its first move.
        assertEquals(Color.RED, drawing.bitmap.getPixel(100, 50));
        assertTrue(drawing.hasDrawing());

        click(R.id.img_undo_toolbar);
        assertFalse(drawing.hasDrawing());
        // Undo leaves the pixel at 0, fully transparent, because the background is the view's
        // drawable and not part of the bitmap.
        assertEquals(0, drawing.bitmap.getPixel(100, 50));
        click(R.id.img_undo_toolbar);
        assertEquals("Nothing more to undo", ShadowToast.getTextOfLatestToast());
        click(R.id.img_redo_toolbar);
        assertTrue(drawing.hasDrawing());
        assertEquals(Color.RED, drawing.bitmap.getPixel(100, 50));
        click(R.id.img_redo_toolbar);
        assertEquals("Nothing more to redo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allEightToolbarButtonsShowWhole() {
        android.view.ViewGroup toolbar = (android.view.ViewGroup) activity.findViewById(R.id.img_more).getParent();
        assertEquals(8, toolbar.getChildCount());
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 8; i++) {
            // A child counts as whole when its on-screen visible rect is as wide as the child; the
            // assert message is the child's index.
            assertTrue(String.valueOf(i), toolbar.getChildAt(i).getGlobalVisibleRect(shown)
                    && shown.width() == toolbar.getChildAt(i).getWidth());
        }
    }

    @Test
    public void aNewStrokeDropsWhatCouldBeRedone() {
        // The startup dialog stays open here; stroke dispatches straight to the view, so the
        // dialog does not block it.
        stroke(drawing, 50, 50, 150, 50);
        click(R.id.img_undo_toolbar);
        stroke(drawing, 50, 80, 150, 80);
        // Drawing after an undo drops the redo history, so redo has nothing left.
        click(R.id.img_redo_toolbar);
        assertEquals("Nothing more to redo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brushOptionsSetColourSizeAndEffects() {
        latestDialog().dismiss();
        click(R.id.img_brush_toolbar);
        clickInDialog(R.id.txt_brush_color);
        pickRimColour();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, drawing.getColorInt());

        click(R.id.img_brush_toolbar);
        clickInDialog(R.id.txt_brush_size);
        ((SeekBar) latestDialog().findViewById(R.id.brushSizeSeekBar)).setProgress(20);
        // Progress 20 is shown to the user as 21, but the stored size is 20 and the stroke width
        // is that size in dp converted to pixels.
        assertEquals("Your selected size is 21",
                ((TextView) latestDialog().findViewById(R.id.sizeValueTextView)).getText().toString());
        assertEquals(20f, drawing.getLastBrushSize(), 0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(20 * density, drawing.brushPaint.getStrokeWidth(), 0.01);

        click(R.id.img_brush_toolbar);
        clickInDialog(R.id.txt_brush_effects);
        clickInDialog(R.id.txt_bold_brush);
        // Each effect is reached by reopening the brush dialog, then its effects dialog: bold sets
        // an emboss filter, blur a blur filter, normal removes the filter and smudge sets a bitmap
        // shader.
        assertTrue(drawing.brushPaint.getMaskFilter() instanceof EmbossMaskFilter);
        click(R.id.img_brush_toolbar);
        clickInDialog(R.id.txt_brush_effects);
        clickInDialog(R.id.txt_blur_brush);
        assertTrue(drawing.brushPaint.getMaskFilter() instanceof BlurMaskFilter);
        click(R.id.img_brush_toolbar);
        clickInDialog(R.id.txt_brush_effects);
        clickInDialog(R.id.txt_normal_brush);
        assertNull(drawing.brushPaint.getMaskFilter());
        click(R.id.img_brush_toolbar);
        clickInDialog(R.id.txt_brush_effects);
        clickInDialog(R.id.txt_smudge_brush);
        assertTrue(drawing.brushPaint.getShader() instanceof BitmapShader);
    }

    @Test
    public void theEraserPaintsWithTheBackgroundAtItsSize() {
        latestDialog().dismiss();
        click(R.id.img_eraser_toolbar);
        ((SeekBar) latestDialog().findViewById(R.id.brushSizeSeekBar)).setProgress(30);
        assertEquals(30f, drawing.getLastEraserSize(), 0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(30 * density, drawing.brushPaint.getStrokeWidth(), 0.01);
        stroke(drawing, 50, 50, 150, 50);
        // The eraser paints with the background colour instead of clearing, so the erased pixel
        // reads blue, not 0.
        assertEquals(Color.BLUE, drawing.bitmap.getPixel(100, 50));
    }

    @Test
    public void newDrawingClearsToWhiteThenOffersTheBackground() {
        latestDialog().dismiss();
        stroke(drawing, 50, 50, 150, 50);
        click(R.id.img_new_toolbar);
        // Confirming the new-drawing alert wipes the strokes and resets the background to white
        // before the background colour dialog opens.
        clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(drawing.hasDrawing());
        assertEquals(Color.WHITE, ((ColorDrawable) drawing.getBackground()).getColor());

        pickRimColour();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, ((ColorDrawable) drawing.getBackground()).getColor());

        menu(R.id.item_change_bg);
        // The background dialog's negative button leaves the red background as it is.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.RED, ((ColorDrawable) drawing.getBackground()).getColor());
    }

    private void menu(int itemId) {
        click(R.id.img_more);
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the menu item, the same call a tap on that
        // item makes.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(0);
    }

    @Test
    public void savesAJpegInPicturesPaint() throws Exception {
        latestDialog().dismiss();
        grantStorage();
        stroke(drawing, 50, 50, 150, 50);
        click(R.id.img_save_toolbar);

        java.io.File[] saved = paintFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image- .+\\.jpg"));
        byte[] head = new byte[2];
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved[0])) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds JPEG data and is not only
        // named .jpg.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths()
                .contains(saved[0].getPath()));
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Drawing saved", snackbar.getText().toString());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndScansNothing() throws Exception {
        latestDialog().dismiss();
        grantStorage();
        paintFolder().getParentFile().mkdirs();
        // A plain file at Pictures/Paint takes the folder's place, so the save has nowhere to
        // write.
        paintFolder().createNewFile();
        stroke(drawing, 50, 50, 150, 50);
        click(R.id.img_save_toolbar);

        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Oops! The drawing was not saved.", snackbar.getText().toString());
    }

    @Test
    public void withoutStorageAccessSavingToastsTheDeniedPermission() {
        latestDialog().dismiss();
        // No grantStorage here, so saving reports the denied permission by name.
        menu(R.id.item_save);
        assertEquals("Permission denied\n[android.permission.WRITE_EXTERNAL_STORAGE]",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesThePngThroughTheFileProvider() throws Exception {
        latestDialog().dismiss();
        grantStorage();
        stroke(drawing, 50, 50, 150, 50);
        menu(R.id.img_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        android.net.Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI comes from the app's FileProvider; opening it through the content resolver and
        // decoding a bitmap shows the shared image is really there.
        assertEquals("content://com.techieapp.paint.fileprovider/images/image.png", uri.toString());
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void leavingAnEmptyCanvasCloses() {
        latestDialog().dismiss();
        // With nothing drawn, back closes at once without asking.
        click(R.id.img_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithStrokesAsksYesNoOrCancel() {
        latestDialog().dismiss();
        grantStorage();
        stroke(drawing, 50, 50, 150, 50);

        activity.onBackPressed();
        // Neutral closes the alert and stays, confirm saves one file and stays, and cancel
        // finishes the activity.
        clickInDialog(cn.pedant.SweetAlert.R.id.neutral_button);
        assertFalse(latestDialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        clickInDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertFalse(activity.isFinishing());
        assertEquals(1, paintFolder().listFiles().length);

        activity.onBackPressed();
        clickInDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsAndRateAppOpenTheMarketOrElseTheWeb() {
        latestDialog().dismiss();
        // With only an https handler installed, rating must end on the store page's web address.
        acceptLinks("https");
        menu(R.id.item_rate_app);
        assertEquals("https://play.google.com/store/apps/details?id=com.techieapp.paint",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Once a market handler is installed as well, more apps opens the market search link.
        acceptLinks("market");
        menu(R.id.img_more_apps);
        assertEquals("market://search?q=pub:Example+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
