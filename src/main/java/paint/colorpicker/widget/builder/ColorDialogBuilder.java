/*
 * Wraps an AlertDialog.Builder around one ColorWheelView made in the constructor, with setters
 * that configure either the dialog or the wheel and return this for chaining. The wheel is the
 * shared state: setInitialColor and the user's touches both write its selected colour, and the
 * positive button reads it at click time.
 */
package paint.colorpicker.widget.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import paint.colorpicker.widget.ColorSelectListener;
import paint.colorpicker.widget.ColorWheelView;

/**
 * Builds an AlertDialog that holds a ColorWheelView. The positive button hands on the colour that
 * is selected when it is pressed: the initial colour until the user picks another.
 */
public class ColorDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorWheelView colorWheelView;

    private ColorDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        colorWheelView = new ColorWheelView(context);
        builder.setView(colorWheelView);
    }

    public static ColorDialogBuilder create(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder setInitialColor(int color) {
        // This only marks; a colour that is not on the wheel is still what the positive button
        // returns unless the user touches a circle.
        colorWheelView.setSelectedColor(color);
        return this;
    }

    public ColorDialogBuilder setWheelType(ColorWheelView.WheelType wheelType) {
        colorWheelView.setWheelType(wheelType);
        return this;
    }

    /**
     * The density is kept even while the wheel has no size; its circles are laid out once the
     * dialog gives it one.
     */
    public ColorDialogBuilder setDensity(int density) {
        colorWheelView.setDensity(density);
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(ColorSelectListener listener) {
        colorWheelView.setColorSelectListener(listener);
        return this;
    }

    public ColorDialogBuilder setPositiveButton(CharSequence text, final ColorDialogClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedColor = colorWheelView.getSelectedColor();
                // allColors holds a single entry, the selected colour itself.
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
