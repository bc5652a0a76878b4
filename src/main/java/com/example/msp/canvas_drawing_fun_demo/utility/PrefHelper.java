/*
 * Reads and writes two string settings, the selected language and the device token, in a private
 * SharedPreferences file named "Pref_Helper". One editor, made in the constructor, serves every
 * write, and each write calls commit, which saves synchronously. getSelectedLanguage returns an
 * empty string when nothing is stored.
 */
package com.example.msp.canvas_drawing_fun_demo.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private String prefsName = "Pref_Helper";
    private String selectedLanguageKey = "selected_language";
    private String deviceTokenKey = "device_token";

    public PrefHelper(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getSelectedLanguage() {
        return prefs.getString(selectedLanguageKey, "");
    }

    public void saveDeviceToken(String token) {
        editor.putString(deviceTokenKey, token);
        editor.commit();
    }

    public void setSelectedLanguage(String language) {
        editor.putString(selectedLanguageKey, language);
        editor.commit();
    }
}
