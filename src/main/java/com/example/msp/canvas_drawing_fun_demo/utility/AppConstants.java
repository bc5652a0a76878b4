/*
 * Shared string constants: language codes, the notification channel id and name, and the "isFrom"
 * extra value that marks a launch from a notification.
 */
package com.example.msp.canvas_drawing_fun_demo.utility;

public class AppConstants {
    public static String englishCode = "en";
    public static String hindiCode = "hi";
    public static String portugueseCode = "pt";
    public static String spanishCode = "es";

    public static String channelId = "com.techieapp.paint.channel_id";
    public static String channelName = "com.techieapp.paint.channel_name";
    public static String notificationExtraKey = "notification";
}
