/*
 * A finger-painting view that keeps each finished stroke as a Path with its own Paint and redraws
 * them all in onDraw. A touch runs through touchDown, touchMove and touchUp. touchUp adds the path
 * and paint to parallel history lists, bakes the stroke into an offscreen bitmap, and carries on
 * with a fresh path and a copy of the paint. The colour, size, eraser and brush-style setters all
 * change that one current paint, so they affect only later strokes. Undo and redo move pairs
 * between history and undone lists and rebuild the bitmap.
 */
package com.example.msp.canvas_drawing_fun_demo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.msp.canvas_drawing_fun_demo.utility.ToastUtil;
import com.techieapp.paint.R;

import java.util.ArrayList;

public class DrawingView extends View {

    /**
     * Holds the baked strokes at the view's size; every resize replaces it with a blank one.
     */
    public Bitmap bitmap;
    public Paint brushPaint;
    private boolean erasing = false;
    /**
     * Static, so the chosen colour is shared by all instances and outlives the view;
     * setErase(false) restores it.
     */
    public static int currentColor = Color.RED;
    private Path currentPath;
    private Path circlePath;
    private Canvas drawCanvas;
    /**
     * Stroke widths in pixels once a setter has run; the starting value is the raw small_size
     * integer with no dp conversion.
     */
    private float brushSize, eraserSize;
    /**
     * Unlike brushSize and eraserSize, these keep the dp value given to the setters, not pixels.
     */
    private float lastBrushSize, lastEraserSize;
    private MaskFilter blurFilter, embossFilter;
    private float lastX, lastY;
    /**
     * pathHistory and paintHistory are parallel: entry i of one is drawn with entry i of the
     * other, and undo, redo and startNew change both together so their sizes stay equal.
     */
    private ArrayList<Path> pathHistory = new ArrayList<>();
    private ArrayList<Paint> paintHistory = new ArrayList<>();
    private ArrayList<Path> undonePaths = new ArrayList<>();
    private ArrayList<Paint> undonePaints = new ArrayList<>();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
        initDrawing();
    }

    private void initDrawing() {
        currentPath = new Path();
        brushPaint = new Paint();
        circlePath = new Path();

        brushPaint.setColor(currentColor);
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(20);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushSize = getResources().getInteger(R.integer.small_size);
        eraserSize = getResources().getInteger(R.integer.small_size);
        lastBrushSize = brushSize;
        lastEraserSize = eraserSize;
        embossFilter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f);
        blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        brushPaint.setStrokeWidth(brushSize);
        // Drawing into its own layer means the CLEAR eraser strokes in onDraw clear pixels of that
        // layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Points closer than 4 px on both axes are ignored. From (100,100), a move to (102,103)
        // adds nothing. A move to (106,100) adds a curve with control point (100,100) that ends at
        // the midpoint (103,100), which smooths the line.
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            circlePath.reset();
            circlePath.addCircle(lastX, lastY, 30, Path.Direction.CW);
        }
    }

    private void touchDown(float x, float y) {
        // A new stroke empties the redo lists, so undone strokes can no longer come back.
        undonePaths.clear();
        undonePaints.clear();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchUp() {
        // Closes the gap from the last midpoint to the last accepted point.
        currentPath.lineTo(lastX, lastY);
        circlePath.reset();
        // The stroke is also baked into the bitmap, which setSmudgeBrush reads. Undo and redo
        // redraw this bitmap from the history.
        drawCanvas.drawPath(currentPath, brushPaint);
        pathHistory.add(currentPath);
        paintHistory.add(brushPaint);
        // A fresh path and a copy of the paint keep later setter calls from changing the stroke
        // just committed.
        currentPath = new Path();
        brushPaint = new Paint(brushPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // drawCanvas stays null until the first size change, so touchUp and startNew depend on
        // layout having happened. Each resize starts a blank bitmap, but the path history is kept.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(bitmap);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The screen is drawn from the history lists plus the stroke in progress, not from the
        // bitmap.
        for (int i = 0; i < pathHistory.size(); i++) {
            canvas.drawPath(pathHistory.get(i), paintHistory.get(i));
        }
        canvas.drawPath(currentPath, brushPaint);
    }

    public void setColor(String newColor) {
        invalidate();
        // Color.parseColor accepts text such as "#FF0000" and throws IllegalArgumentException for
        // text it does not know.
        int paintColor = currentColor = Color.parseColor(newColor);
        brushPaint.setColor(paintColor);
    }

    public void setColorInt(Integer newColor) {
        invalidate();
        int paintColor = currentColor = newColor;
        brushPaint.setColor(paintColor);
    }

    public int getColorInt() {
        return brushPaint.getColor();
    }

    public void setBrushSize(float newSize) {
        // Converts dp to pixels: 10 dp at density 2.0 gives a 20 px stroke, while lastBrushSize
        // keeps 10.
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics());
        brushSize = pixelAmount;
        brushPaint.setStrokeWidth(brushSize);
        lastBrushSize = newSize;
    }

    public void setLastBrushSize(float lastSize) {
        lastBrushSize = lastSize;
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    /**
     * The CLEAR xfermode stays on the paint until stopDrawing is called. Turning erase off only
     * restores the colour.
     */
    public void setErase(boolean isErase) {
        brushPaint.setShader(null);
        erasing = isErase;
        if (erasing) brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        else brushPaint.setColor(currentColor);
    }

    public void setEraserSize(float newSize) {
        float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize,
                getResources().getDisplayMetrics());
        eraserSize = pixelAmount;
        // Brush and eraser share the one paint, so whichever size setter ran last sets the width.
        brushPaint.setStrokeWidth(eraserSize);
        lastEraserSize = newSize;
    }

    public void setLastEraserSize(float lastSize) {
        lastEraserSize = lastSize;
    }

    public float getLastEraserSize() {
        return lastEraserSize;
    }

    public void stopDrawing() {
        // Removes the CLEAR mode left by setErase(true), which ends erasing.
        brushPaint.setXfermode(null);
    }

    public Boolean hasDrawing() {
        // Counts only committed strokes; undone ones are not included.
        return pathHistory.size() > 0;
    }

    public void undo() {
        if (pathHistory.size() > 0) {
            // Needs the bitmap canvas from onSizeChanged, since redrawBitmap draws into it.
            undonePaths.add(pathHistory.remove(pathHistory.size() - 1));
            undonePaints.add(paintHistory.remove(paintHistory.size() - 1));
            redrawBitmap();
            invalidate();
        } else {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.nothing_more_to_undo));
        }
    }

    public void redo() {
        if (undonePaths.size() > 0) {
            pathHistory.add(undonePaths.remove(undonePaths.size() - 1));
            paintHistory.add(undonePaints.remove(undonePaints.size() - 1));
            redrawBitmap();
            invalidate();
        } else {
            ToastUtil.showToast(getContext(), getResources().getString(R.string.nothing_more_to_redo));
        }
    }

    /**
     * Clears the baked bitmap as startNew does and draws each stroke of the history into it again.
     */
    private void redrawBitmap() {
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < pathHistory.size(); i++) {
            drawCanvas.drawPath(pathHistory.get(i), paintHistory.get(i));
        }
    }

    /**
     * Clears both histories, so nothing can be undone or redone afterwards; the paint keeps its
     * colour, size, xfermode and mask filter.
     */
    public void startNew() {
        brushPaint.setShader(null);
        pathHistory.clear();
        undonePaths.clear();
        paintHistory.clear();
        undonePaints.clear();
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public void setBlurBrush() {
        brushPaint.setShader(null);
        // Replaces any emboss filter, and the shader is dropped so blur does not combine with
        // smudge.
        BlurMaskFilter filter = new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL);
        blurFilter = filter;
        brushPaint.setMaskFilter(filter);
    }

    public void setBoldBrush() {
        brushPaint.setShader(null);
        EmbossMaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f);
        embossFilter = filter;
        brushPaint.setMaskFilter(filter);
    }

    public void setSmudgeBrush() {
        // Blurs a snapshot of the baked bitmap with radius 20 and sets it as the paint's shader.
        // The shader samples at the stroke's own coordinates, so painting shows a blurred version
        // of what lies beneath. Strokes drawn later are not in the snapshot until this runs again,
        // and bitmap must already exist from onSizeChanged.
        RenderScript rs = RenderScript.create(getContext());
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.RGBA_8888(rs));
        theIntrinsic.setRadius(20.f);
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        theIntrinsic.setInput(tmpIn);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        theIntrinsic.forEach(tmpOut);
        Bitmap blurLayer = Bitmap.createBitmap(bitmap);
        tmpOut.copyTo(blurLayer);
        // Frees the context with its script and allocations; the blurred copy stays.
        rs.destroy();
        BitmapShader bitmapShader = new BitmapShader(blurLayer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(bitmapShader);
    }

    public void setNormalBrush() {
        // Drops shader and mask filter but not the xfermode, so an active eraser stays active.
        brushPaint.setShader(null);
        brushPaint.setMaskFilter(null);
    }
}
