// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served here): its shared instance,
// the in-app message store and the user identity, under the members the app's IterablePushController
// calls (the SDK's minified names, as the app calls them). Messages are kept in memory only; there is
// no Iterable traffic, so nothing is fetched or sent.
package com.iterable.iterableapi;

import android.util.Log;

public final class IterableApi {
    private static final String TAG = "IterableApi";

    /** The shared instance. */
    public static final IterableApi t = new IterableApi();

    /** The signed-in user's email, or null. */
    public String d;
    /** The signed-in user's id (the app passes its device id), or null. */
    public String e;

    private final IterableInAppManager inAppManager = new IterableInAppManager();
    private final IterableInAppNotifications notifications = new IterableInAppNotifications();

    private IterableApi() {
    }

    /** The in-app message store. */
    public IterableInAppManager f() {
        return inAppManager;
    }

    /** The in-app messages grouped by key. */
    public IterableInAppNotifications e() {
        return notifications;
    }

    /** Notes an identity (user id or email) the app is about to set. */
    public static void l(String identity) {
        Log.d(TAG, "identity: " + identity);
    }

    /** Logs the previous user out: its in-app messages are forgotten. */
    public void k() {
        inAppManager.clear();
        notifications.clear();
    }

    /** Stores the identity fields (d, e): kept in memory only. */
    public void q() {
        Log.d(TAG, "user id " + e + ", email " + d);
    }

    /** Runs after a new user is set: the SDK would fetch the user's in-app messages; none are served. */
    public void m() {
        Log.d(TAG, "logged in; no in-app messages are fetched");
    }

    /** Syncs the in-app messages with the server; with no Iterable traffic there is nothing to sync. */
    public void n() {
        Log.d(TAG, "in-app sync skipped: " + inAppManager.getMessages().size() + " messages in memory");
    }

    /** The task that sets the user by email: the previous user is logged out first, as for a user id. */
    public Runnable emailTask(final String email) {
        return new Runnable() {
            @Override
            public void run() {
                if (email == null ? d != null : !email.equals(d)) {
                    k();
                    d = email;
                    e = null;
                    q();
                    m();
                }
            }
        };
    }

    /** Registers this device's push token with Iterable: the token stays with Firebase here. */
    public void registerForPush() {
        Log.d(TAG, "push registration skipped (no Iterable traffic)");
    }
}
