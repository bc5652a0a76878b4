/*
 * Turns incoming push messages into status-bar notifications that open SplashActivity, and saves
 * each new registration token. onMessageReceived sends a notification body to handleRawPayload. It
 * rewraps the "data" entry of a data payload under a "data" key and sends it to handleDataPayload.
 * Both build an intent carrying the message and an "isFrom" extra of
 * AppConstants.notificationExtraKey. They pass it to sendNotification or sendImageNotification,
 * which set launch flags and call NotificationHelper. Parse and lookup failures are caught and
 * logged, so a bad payload posts nothing instead of stopping the service.
 */
package com.example.msp.canvas_drawing_fun_demo.fcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.msp.canvas_drawing_fun_demo.activities.SplashActivity;
import com.example.msp.canvas_drawing_fun_demo.utility.AppConstants;
import com.example.msp.canvas_drawing_fun_demo.utility.PrefHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.techieapp.paint.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Created only in onNewToken, so it is null until a token arrives on this service instance.
     */
    public PrefHelper prefHelper;

    /**
     * Replaced with a new helper on every posted notification; nothing else reads it.
     */
    private NotificationHelper notificationHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "json From: " + remoteMessage.getFrom());

        // A message can carry both a notification and data; then both branches run and two
        // notifications may be posted.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            handleRawPayload(remoteMessage.getNotification().getBody());
        }
        if (!remoteMessage.getData().isEmpty()) {
            try {
                Log.e(TAG, "json Data Payload: " + remoteMessage.getData().toString());
                // The "data" value is parsed as JSON; any failure here is only logged, so a
                // malformed payload posts nothing.
                handleDataPayload(new JSONObject().put("data", new JSONObject(remoteMessage.getData().get("data"))));

            } catch (Exception e) {
                Log.e(TAG, "json Exception: " + e.getMessage());
            }
        }
    }

    /**
     * A body that is JSON must hold title, message and type, because getString throws when a key
     * is absent and the outer catch then posts nothing. Any other text becomes the message, with
     * the app name as the title.
     */
    private void handleRawPayload(String json) {
        Log.e(TAG, "json push json: " + json);
        Intent intent;

        try {
            String title = getResources().getString(R.string.app_name);
            JSONObject obj;
            String message = json;
            String timestamp = String.valueOf(System.currentTimeMillis());

            if (isValidJson(json)) {
                obj = new JSONObject(json);
                title = obj.getString("title");
                message = obj.getString("message");
                String type = obj.getString("type");

                intent = new Intent(getApplicationContext(), SplashActivity.class);

                Log.e("TAG", "Is app in background");
                try {
                    intent.putExtra("message", message);
                    intent.putExtra("type", type);

                    intent.putExtra("isFrom", AppConstants.notificationExtraKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                intent = new Intent(getApplicationContext(), SplashActivity.class);
                // Only the raw text is attached on this path; no type extra is set.
                intent.putExtra("message", json);
                intent.putExtra("isFrom", AppConstants.notificationExtraKey);
            }

            sendNotification(getApplicationContext(), title, message, timestamp, intent);
        } catch (Exception e) {
            Log.e(TAG, "json Json Exception: " + e.getMessage());
        }
    }

    /**
     * Title, message and image must all exist in the nested data object or getString throws. An
     * empty image, as in "image":"", picks the plain notification instead of the big-picture one.
     */
    private void handleDataPayload(JSONObject json) {
        Log.e(TAG, "push json: " + json);

        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            String imageUrl = data.getString("image");
            String timestamp = String.valueOf(System.currentTimeMillis());

            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);
            Log.e(TAG, "imageUrl: " + imageUrl);

            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);

            Log.e("TAG", "Is app in background");
            intent.putExtra("isFrom", AppConstants.notificationExtraKey);
            intent.putExtra("message", message);

            if (TextUtils.isEmpty(imageUrl)) {
                sendNotification(getApplicationContext(), title, message, timestamp, intent);
            } else {
                sendImageNotification(getApplicationContext(), title, message, timestamp, intent, imageUrl);
            }

        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    // True when the text parses as a JSON object or a JSON array.
    private boolean isValidJson(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    private void sendNotification(Context context, String title, String body,
                                  String timeStamp, Intent intent) {
        notificationHelper = new NotificationHelper(context);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK drops the
        // existing task so a tap always starts fresh at SplashActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotificationMessage(title, body, timeStamp, intent, null);
    }

    private void sendImageNotification(Context context, String title,
                                       String body, String timeStamp, Intent intent,
                                       String imageUrl) {
        notificationHelper = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showBigNotification(title, body, timeStamp, intent, imageUrl);
    }


    /**
     * Stores each refreshed registration token in preferences through a new PrefHelper.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        FirebaseInstanceId.getInstance().getToken();
        prefHelper = new PrefHelper(getApplicationContext());
        Log.e(TAG, "Refreshed token: " + refreshedToken);
        prefHelper.saveDeviceToken(refreshedToken);
    }

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
}
