package paint.colorpicker.widget.builder;

import android.content.DialogInterface;

/**
 * The colour dialog's positive button: gets the selected colour and every colour the dialog holds.
 */
public interface ColorDialogClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
