package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for a push message: the sender (d()), the data payload and an optional notification
 * part, as the push host hands them in.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String d() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;
        private final Uri imageUrl;

        public Notification(String body, Uri imageUrl) {
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String a() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
