/*
 * Makes sure the device holds a push registration token and that the backend has received it along
 * with the current notification preferences. Each intent runs on the IntentService worker thread.
 * A token that is not valid is fetched from InstanceID and stored in GcmTokenStore, then a valid
 * but unsent token is posted with the enabled notification kinds from GcmTokenManager. The wakeful
 * intent is released at the end on every path, including early returns.
 */
package com.solvirel.app.notifications;

import android.app.IntentService;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.iid.InstanceID;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;
import com.solvirel.app.SolvirelApp;
import unnamed.Logger;
import unnamed.NotificationKind;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.push.GcmTokenStore;

import java.io.IOException;
import java.util.Collection;

public class GcmTokenRefreshService extends IntentService {

    public GcmTokenRefreshService() {
        super("GcmTokenRefreshService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (GcmTokenManager.debugLogging) {
                Logger.debug("Solvirel-GCM", "Starting GCM token refresh service");
            }

            // STEP 1: obtain a fresh token if required
            final GcmTokenStore tokenStore = new GcmTokenStore(this);
            if (!tokenStore.isTokenValid()) {
                if (GcmTokenManager.debugLogging) {
                    Logger.debug("Solvirel-GCM", "GCM token invalid; attempting to obtain a new token");
                }
                try {
                    InstanceID instanceID = InstanceID.getInstance(SolvirelApp.instance);
                    // A blocking network call, which works here because onHandleIntent runs on a
                    // worker thread.
                    String token = instanceID.getToken("GCM_SENDER_ID_PLACEHOLDER", "GCM");
                    if (GcmTokenManager.debugLogging) {
                        Logger.debug("Solvirel-GCM", "Device registered");
                    }
                    tokenStore.setToken(token);
                } catch (IOException e) {
                    if (GcmTokenManager.debugLogging) {
                        Logger.debug("Solvirel-GCM", "Error obtaining GCM registration ID", e);
                    }

                    // just drop this request
                    return;
                }
            }

            // STEP 2: send the token to the backend if required
            if (!tokenStore.isTokenSent() && tokenStore.isTokenValid()) {
                // the token isn't marked as sent, but is valid
                if (GcmTokenManager.debugLogging) {
                    Logger.debug("Solvirel-GCM", "GCM token valid but unsent; attempting to send");
                }
                final GcmTokenManager manager = GcmTokenManager.getInstance();
                final Collection<NotificationKind> types = manager.getEnabledTypes();
                final String token = tokenStore.getToken();
                // The request runs synchronously, and only a successful response counts as sent;
                // any other response leaves the token unsent for a later run.
                final boolean sent = ApiClient.createCall(buildSendTokenRequest(types, token)).execute().isSuccessful();
                if (sent) {
                    // The sent flag is set only if the enabled kinds still equal the snapshot
                    // taken before the request. If the user changed preferences in the meantime,
                    // the token stays unsent so a later run sends the new set.
                    manager.post(new Runnable() {
                        @Override
                        public void run() {
                            // do we still need to send the token?
                            if (manager.getEnabledTypes().equals(types)) {
                                // yes
                                tokenStore.setTokenSent(true);
                            }
                        }
                    });
                }
                if (GcmTokenManager.debugLogging) {
                    Logger.debug("Solvirel-GCM", "Sent token to server - success: " + sent);
                }
            }
        } finally {
            // completeWakefulIntent releases the wake lock taken when a WakefulBroadcastReceiver
            // started this service; the intent can be null when the system restarts the service.
            if (intent != null) {
                WakefulBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }

    /**
     * An empty set of kinds is sent as a separate empty-preferences request. Otherwise each kind's
     * key goes into an array in the collection's iteration order, so two enabled kinds give a
     * two-element array of their keys. Both request types carry the token and are flagged internal
     * unless the build is external.
     */
    private ApiRequests.PushTokenRequest buildSendTokenRequest(Collection<NotificationKind> types, String token) {
        ApiRequests.PushTokenRequest call;
        if (types.isEmpty()) {
            call = new ApiRequests.EmptyPushPreferencesRequest();
        } else {
            String[] ids = new String[types.size()];
            int i = 0;
            for (NotificationKind type : types) {
                ids[i++] = type.key;
            }
            call = new ApiRequests.PushPreferencesRequest().setPreferences(ids);
        }
        call.setToken(token);
        call.setInternalBuild(!BuildConfig.isExternalBuild());
        return call;
    }
}
