/*
 * Robolectric tests for the push-message service. Message bodies and data payloads become
 * notifications on the app's channel, and tapping one opens the splash screen. Malformed payloads
 * post nothing. A loadable image adds a big picture, and a refreshed token is saved. Each test
 * gets a fresh service from setupService and reads what the NotificationManager recorded.
 * receiveBody sends the text as a notification body; receiveData sends it under the "data" key.
 */
package com.example.msp.canvas_drawing_fun_demo.fcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.example.msp.canvas_drawing_fun_demo.utility.AppConstants;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService service;
    private NotificationManager manager;

    @Before
    public void startService() {
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Every notification the manager has recorded in this test.
     */
    private List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    private void receiveBody(String body) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", body);
        service.onMessageReceived(new RemoteMessage(message));
    }

    private void receiveData(String data) {
        Bundle message = new Bundle();
        message.putString("data", data);
        service.onMessageReceived(new RemoteMessage(message));
    }

    /**
     * Checks the title, the text and the channel, and that the content intent targets
     * SplashActivity.
     */
    private static void assertShown(Notification notification, String title, String text) {
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AppConstants.channelId, notification.getChannelId());
        assertEquals("com.example.msp.canvas_drawing_fun_demo.activities.SplashActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aJsonBodyPostsItsTitleAndMessage() {
        receiveBody("{\"title\":\"T\",\"message\":\"M\",\"type\":\"x\"}");
        assertEquals(1, posted().size());
        assertShown(posted().get(0), "T", "M");
        // Posting must also have created the channel itself.
        assertNotNull(manager.getNotificationChannel(AppConstants.channelId));
    }

    @Test
    public void aPlainBodyPostsTheAppNameWithTheText() {
        receiveBody("Hello");
        // A body that is not JSON gets the app name, "Paint", as its title and the raw text as its
        // message.
        assertShown(posted().get(0), "Paint", "Hello");
    }

    @Test
    public void aJsonBodyWithoutItsKeysPostsNothing() {
        // A body object without "message", a body that is a JSON array, and a data payload with no
        // "image" key must each post nothing.
        receiveBody("{\"title\":\"T\"}");
        receiveBody("[1, 2]");
        receiveData("{\"title\":\"T\",\"message\":\"M\"}");
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aDataPayloadWithAnImagePostsABigPicture() throws Exception {
        // A 64 by 32 red PNG in a temp file, passed as a file URI, so loading it needs no network.
        File image = File.createTempFile("push", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        receiveData("{\"title\":\"T\",\"message\":\"M\",\"image\":\"" + image.toURI() + "\"}");
        assertShown(posted().get(0), "T", "M");
        Bitmap picture = posted().get(0).extras.getParcelable(Notification.EXTRA_PICTURE);
        // A width of 64 shows that the big picture was decoded from that file.
        assertEquals(64, picture.getWidth());
    }

    @Test
    public void anImageThatCannotBeLoadedOrNoImagePostsPlainNotifications() {
        // A missing file and an empty image string must each still post a notification, just
        // without EXTRA_PICTURE.
        receiveData("{\"title\":\"T\",\"message\":\"M\",\"image\":\"file:/no/such/image.png\"}");
        receiveData("{\"title\":\"U\",\"message\":\"N\",\"image\":\"\"}");
        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertFalse(notification.extras.containsKey(Notification.EXTRA_PICTURE));
        }
    }

    @Test
    public void aRefreshedTokenIsSaved() {
        // The app's Firebase settings are not here, so the test starts the default app itself.
        FirebaseApp.initializeApp(service, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("paint").setApiKey("none").build());
        // The new token must land under device_token in the Pref_Helper file.
        service.onNewToken("tok");
        assertEquals("tok", RuntimeEnvironment.getApplication().getSharedPreferences("Pref_Helper", 0)
                .getString("device_token", null));
    }
}
