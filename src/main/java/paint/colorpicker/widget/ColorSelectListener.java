package paint.colorpicker.widget;

/**
 * Told each time the user picks a colour on the wheel.
 */
public interface ColorSelectListener {
    void onColorSelected(int selectedColor);
}
