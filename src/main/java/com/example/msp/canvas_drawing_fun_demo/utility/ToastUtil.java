/*
 * Shows the given text as a short toast in the given context.
 */
package com.example.msp.canvas_drawing_fun_demo.utility;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
