/*
 * Listens for InstanceID token refreshes and passes each one to GcmTokenManager as an instruction
 * to invalidate the current token.
 */
package com.solvirel.app.notifications;

import com.google.android.gms.iid.InstanceIDListenerService;
import unnamed.Logger;

public class SolvirelInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        if (GcmTokenManager.debugLogging) {
            Logger.debug("Solvirel-GCM", "GCM token invalidated by InstanceID service");
        }
        GcmTokenManager.getInstance().handleAction(GcmTokenManager.GcmTokenAction.INVALIDATE_CURRENT_TOKEN);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
