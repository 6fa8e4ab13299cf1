// Stand-in for Google Cloud Messaging's GcmListenerService (play-services-gcm, not served here):
// a plain Service with the callbacks the app's subclass overrides. No GCM service delivers to it here.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Base service for received GCM messages. */
public abstract class GcmListenerService extends Service {

    /** A message arrived from the sender {@code from}; its payload is {@code data}. */
    public void onMessageReceived(String from, Bundle data) {
    }

    /** The server dropped pending messages for this device. */
    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
