// Stand-in for the Iterable SDK's push service (not served here): an Iterable push (one with an "itbl" payload) counts as handled. See README "Stand-ins".
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService extends FirebaseMessagingService {

    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("itbl");
    }

    public static void handleTokenRefresh() {
    }
}
