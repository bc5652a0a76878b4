package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push service base class: there is no push server here. The push host (or a
 * test) hands a message in through onMessageReceived and a new device token through k.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void k(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
