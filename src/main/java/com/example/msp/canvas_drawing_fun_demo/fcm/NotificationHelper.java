/*
 * Turns a push message into a posted notification. showNotificationMessage chooses the big-picture
 * path when an image URL is given, and both paths build through newBuilder and post through post.
 * A static counter shared by all instances supplies ids, so notifications from separate helpers do
 * not replace one another. newBuilder reads the counter and post then takes and increments it, so
 * a notification's PendingIntent request code equals its id when the two run back to back on one
 * thread.
 */
package com.example.msp.canvas_drawing_fun_demo.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.msp.canvas_drawing_fun_demo.utility.AppConstants;
import com.techieapp.paint.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts push messages as notifications on the app's channel. Each notification gets its own id,
 * and a tap sends the given intent.
 */
public class NotificationHelper {

    private static final String TAG = NotificationHelper.class.getSimpleName();
    private static final AtomicInteger nextId = new AtomicInteger();

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * A null or empty imageUrl posts the plain notification; any other value tries the download
     * first.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            showBigNotification(title, message, timeStamp, intent, imageUrl);
            return;
        }
        post(newBuilder(title, message, timeStamp, intent));
    }

    /**
     * Shows the image at imageUrl as a big picture; when it can't be loaded, the plain
     * notification is posted instead.
     */
    public void showBigNotification(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        Bitmap picture = null;
        // The image is fetched on the calling thread, and try-with-resources closes the stream
        // whether decoding succeeds or throws.
        try (InputStream in = new URL(imageUrl).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "Image not loaded: " + e.getMessage());
        }
        if (picture == null) {
            // Passing null as imageUrl sends this call down the plain path, so a failed download
            // cannot loop back here.
            showNotificationMessage(title, message, timeStamp, intent, null);
            return;
        }
        post(newBuilder(title, message, timeStamp, intent)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message)));
    }

    private NotificationCompat.Builder newBuilder(String title, String message, String timeStamp, Intent intent) {
        // A different request code per notification keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier notification's pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, nextId.get(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context, AppConstants.channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(Long.parseLong(timeStamp))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    private void post(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; the channel is created on the first post and
        // found by the lookup after that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && manager.getNotificationChannel(AppConstants.channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(AppConstants.channelId,
                    AppConstants.channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(nextId.getAndIncrement(), builder.build());
    }
}
