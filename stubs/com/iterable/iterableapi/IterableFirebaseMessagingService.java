// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): its push-message entry
// points. The token comes from Firebase Messaging itself; Iterable's own push messages can't be
// shown without the SDK, so none is taken as handled here.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

/** Iterable's handling of Firebase push messages. */
public final class IterableFirebaseMessagingService {
    private IterableFirebaseMessagingService() {
    }

    /** Handles {@code message} if it is an Iterable push; returns whether it was handled. */
    public static boolean c(Context context, RemoteMessage message) {
        return false;
    }

    /** This device's Firebase push token, or null when it can't be had. Blocks; not for the main thread. */
    public static String b() {
        try {
            return Tasks.await(FirebaseMessaging.getInstance().getToken());
        } catch (Exception e) {
            return null;
        }
    }
}
