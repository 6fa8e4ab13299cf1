// Stand-in for InstanceIDListenerService (play-services-iid, not served here): a plain Service with the
// callback the app's subclass overrides. No Instance ID service calls it here.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base service told when the app's tokens must be fetched again. */
public abstract class InstanceIDListenerService extends Service {

    /** The tokens handed out before are no longer valid. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
