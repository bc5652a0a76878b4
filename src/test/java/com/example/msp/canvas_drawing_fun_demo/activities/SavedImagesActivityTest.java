/*
 * Robolectric tests for the saved-images gallery and its full-screen viewer. JPEGs written into
 * the paint folder appear as grid cells, and the grid follows files deleted while the user is
 * away. An empty folder shows a message, and a missing storage permission is reported once. The
 * viewer pans and pinch-zooms its image. saveImage writes the test files. openFromHome enters
 * through the home button so the permission check there runs. pinch and twoFingers build the
 * multi-pointer touch streams by hand.
 */
package com.example.msp.canvas_drawing_fun_demo.activities;

import static com.example.msp.canvas_drawing_fun_demo.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.msp.canvas_drawing_fun_demo.utility.TouchImageView;
import com.techieapp.paint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedImagesActivityTest {

    /**
     * Writes a 400 by 300 green JPEG under the given name, creating the paint folder first; the
     * viewer test later checks the 400 width.
     */
    private static void saveImage(String name) throws Exception {
        File paint = paintFolder();
        paint.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(paint, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Enters through the home button, as a user does, so the storage check that guards the gallery
     * runs first.
     */
    private SavedImagesActivity openFromHome() throws Exception {
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.txt_saved_images).performClick();
        return (SavedImagesActivity) next(home);
    }

    @Test
    public void showsACellPerSavedImageWithItsName() throws Exception {
        grantStorage();
        saveImage("Image- one.jpg");
        saveImage("Image- two.jpg");
        SavedImagesActivity saved = openFromHome();
        GridView grid = saved.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // One cell per file, two here; names are compared as sets because their order follows the
        // folder listing.
        assertEquals(2, grid.getChildCount());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_file_name)).getText().toString());
            assertNotNull(((android.widget.ImageView) grid.getChildAt(i).findViewById(R.id.img_thumbnail)).getDrawable());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Image- one.jpg", "Image- two.jpg")), names);
    }

    @Test
    public void aFileDeletedWhileAwayLeavesTheGridAndItsTapsOnReturn() throws Exception {
        grantStorage();
        saveImage("Image- one.jpg");
        saveImage("Image- two.jpg");
        // Builds the screen directly so the test can drive its lifecycle through the controller.
        org.robolectric.android.controller.ActivityController<SavedImagesActivity> controller =
                org.robolectric.Robolectric.buildActivity(SavedImagesActivity.class).setup();
        // The file is deleted while the screen is up; the pause-stop-restart-start-resume cycle
        // stands for leaving and coming back.
        new File(paintFolder(), "Image- two.jpg").delete();
        controller.pause().stop().restart().start().resume();
        GridView grid = controller.get().findViewById(R.id.gridview);
        // After the return the adapter must hold only the remaining file, and tapping position 0
        // must open that file and not the deleted one.
        assertEquals(1, grid.getAdapter().getCount());
        // A null view is enough here because the click is identified by position 0.
        grid.performItemClick(null, 0, 0);
        ShowFullScreenImageActivity full = (ShowFullScreenImageActivity) next(controller.get());
        assertEquals("Image- one.jpg", ((TextView) full.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void anEmptyFolderShowsNoItems() throws Exception {
        grantStorage();
        SavedImagesActivity saved = openFromHome();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.txt_no_items_found).getVisibility());
        // With no files, the message shows and the grid is GONE, not merely empty.
        assertEquals(View.GONE, saved.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void withoutStorageAccessHomeToastsTheDeniedPermission() {
        // Storage is not granted in this test, so home must start nothing and toast the denied
        // permission's name.
        HomeActivity home = start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.txt_saved_images).performClick();
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals("Permission denied\n[android.permission.WRITE_EXTERNAL_STORAGE]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageAccessTheScreenAsksOnceNotOnEachReturn() {
        org.robolectric.android.controller.ActivityController<SavedImagesActivity> controller =
                org.robolectric.Robolectric.buildActivity(SavedImagesActivity.class).setup();
        // A permission prompt pauses and resumes the screen behind it.
        controller.pause().resume();
        // Across that pause and resume only one toast may appear, so the permission result is not
        // reported again on resume.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aTappedCellOpensFullScreenToZoomAndDrag() throws Exception {
        grantStorage();
        saveImage("Image- one.jpg");
        SavedImagesActivity saved = openFromHome();
        GridView grid = saved.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShowFullScreenImageActivity full = (ShowFullScreenImageActivity) next(saved);
        assertEquals("Image- one.jpg", ((TextView) full.findViewById(R.id.txt_title)).getText().toString());
        TouchImageView image = full.findViewById(R.id.full_image_view);
        // The viewer's drawable is the full 400-pixel-wide saved image.
        assertEquals(400, image.getDrawable().getIntrinsicWidth());

        float[] before = values(image.getImageMatrix());
        // A one-finger drag from (100, 100) to (130, 90) must move the matrix translation by +30
        // in x and -10 in y.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 130, 90);
        touch(image, MotionEvent.ACTION_UP, 130, 90);
        float[] dragged = values(image.getImageMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 30, dragged[Matrix.MTRANS_X], 0.01);
        assertEquals(before[Matrix.MTRANS_Y] - 10, dragged[Matrix.MTRANS_Y], 0.01);

        // The fingers spread from 40 to 120 px either side of centre; the test asks only for the
        // scale to grow by more than 1.2 times.
        pinch(image, 40, 120);
        float[] pinched = values(image.getImageMatrix());
        assertTrue(pinched[Matrix.MSCALE_X] > dragged[Matrix.MSCALE_X] * 1.2);
        // The first finger has lifted; the one that stays drags the image by its own 5 px.
        float staying = image.getWidth() / 2f + 120;
        touch(image, MotionEvent.ACTION_MOVE, staying + 5, image.getHeight() / 2f);
        touch(image, MotionEvent.ACTION_UP, staying + 5, image.getHeight() / 2f);
        // The translation moves by exactly 5, so the view must carry the drag on with the
        // remaining pointer, without a jump from the lifted one.
        assertEquals(pinched[Matrix.MTRANS_X] + 5, values(image.getImageMatrix())[Matrix.MTRANS_X], 0.01);

        full.findViewById(R.id.img_back).performClick();
        assertTrue(full.isFinishing());
    }

    /**
     * Copies the matrix's nine entries so the Matrix index constants such as MTRANS_X can read
     * them.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** Two fingers about the view's centre move from gap apart to spread apart; then the first lifts. */
    private static void pinch(View view, float gap, float spread) {
        // The first finger goes down alone at cx - gap. Step 0 adds pointer index 1, and steps 1
        // to 10 widen the pair linearly; with gap 40 and spread 120, step 5 gives half = 40 + 80 *
        // 5 / 10 = 80. Events come 20 ms apart. The final POINTER_UP carries no index bits, so
        // pointer index 0, the first finger, lifts.
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - gap, cy, 0));
        for (int step = 0; step <= 10; step++) {
            float half = gap + (spread - gap) * step / 10f;
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(twoFingers(t, t + step * 20, action, cx - half, cx + half, cy));
        }
        view.dispatchTouchEvent(twoFingers(t, t + 220, MotionEvent.ACTION_POINTER_UP, cx - spread, cx + spread, cy));
    }

    /**
     * Builds a two-pointer event with ids 0 and 1 at the same y, each with pressure and size 1.
     * The trailing arguments set no meta or button state, precision 1 on both axes, and zero
     * device, edge flags, source and flags.
     */
    private static MotionEvent twoFingers(long down, long time, int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xs = {x0, x1};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
