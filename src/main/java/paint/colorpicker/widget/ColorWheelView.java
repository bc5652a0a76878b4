/*
 * Lays out a square wheel of coloured circles and lets a touch choose among them. buildCircles
 * fills two parallel lists, geometry in circles and colours in circleColors at the same index, and
 * reruns whenever size, type or density changes. onDraw paints the lists and rings each circle
 * whose colour equals selectedColor; onTouchEvent selects the nearest circle and tells the
 * listener when the finger lifts.
 */
package paint.colorpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of colour circles. In a FLOWER wheel there are density rings: the hue follows the angle,
 * the saturation grows with the distance from the centre, the brightness is full, and the circles
 * grow toward the rim. A touch selects the colour of the nearest circle.
 */
public class ColorWheelView extends View {

    public enum WheelType {
        FLOWER
    }

    private WheelType wheelType = WheelType.FLOWER;
    /**
     * Number of rings, the centre included; with the default 12 the outermost ring sits at 11/12
     * of the radius.
     */
    private int density = 12;
    private int selectedColor = Color.WHITE;
    private ColorSelectListener colorSelectListener;

    // One entry per circle: x, y, radius and colour.
    private final ArrayList<float[]> circles = new ArrayList<>();
    private final ArrayList<Integer> circleColors = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelView(Context context) {
        super(context);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.BLACK);
    }

    public void setWheelType(WheelType wheelType) {
        this.wheelType = wheelType;
        buildCircles();
    }

    public void setDensity(int density) {
        this.density = density;
        buildCircles();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        colorSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 300 dp, cut to any width or height limit the parent sets, and reports a square:
        // at density 2 the wish is 600 px, and an exact width of 500 px gives 500×500.
        int size = (int) (300 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildCircles();
    }

    private void buildCircles() {
        circles.clear();
        circleColors.clear();
        // Before layout the size is 0, so setters called early leave the lists empty and
        // onSizeChanged fills them later.
        float half = Math.min(getWidth(), getHeight()) / 2f;
        if (half <= 0 || wheelType != WheelType.FLOWER) {
            invalidate();
            return;
        }
        // For a 300 px view and density 12, half is 150 and step 12.5. Ring 0 is one white circle
        // of radius 3.125 at the centre; ring 11 lies 137.5 out with saturation 1 and radius 6.25,
        // and holds (int)(π·137.5/7.5) = 57 circles.
        float step = half / density;
        for (int ring = 0; ring < density; ring++) {
            float saturation = ring / (float) (density - 1);
            float distance = ring * step;
            float radius = step / 2f * (0.5f + 0.5f * saturation);
            // π·distance/(1.2·radius) is the ring's circumference over 2.4 radii, so neighbouring
            // circles keep a gap of 0.4 radius.
            int count = ring == 0 ? 1 : (int) (Math.PI * distance / (radius * 1.2f));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                circles.add(new float[]{getWidth() / 2f + distance * (float) Math.cos(angle),
                        getHeight() / 2f + distance * (float) Math.sin(angle), radius});
                // The angle in degrees is the hue, so angle 0, right of the centre, is red at that
                // ring's saturation.
                circleColors.add(Color.HSVToColor(new float[]{(float) Math.toDegrees(angle), saturation, 1f}));
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < circles.size(); i++) {
            float[] circle = circles.get(i);
            fillPaint.setColor(circleColors.get(i));
            canvas.drawCircle(circle[0], circle[1], circle[2], fillPaint);
            if (circleColors.get(i) == selectedColor) {
                canvas.drawCircle(circle[0], circle[1], circle[2], markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circles.isEmpty()) {
            return false;
        }
        int nearest = 0;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < circles.size(); i++) {
            float dx = circles.get(i)[0] - event.getX();
            float dy = circles.get(i)[1] - event.getY();
            // Squared distances order the circles the same as true distances; the strict < keeps
            // the first index on a tie, and a touch outside the wheel still picks the nearest
            // circle.
            if (dx * dx + dy * dy < nearestDistance) {
                nearestDistance = dx * dx + dy * dy;
                nearest = i;
            }
        }
        setSelectedColor(circleColors.get(nearest));
        // Down and move events only move the mark; the listener hears once, on ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP && colorSelectListener != null) {
            colorSelectListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
