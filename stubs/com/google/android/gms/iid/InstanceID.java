// Stand-in for InstanceID (play-services-iid, not served here). Tokens come from Google's servers,
// which this build cannot reach, so getToken fails with IOException as it does when the service is
// unavailable; callers then go on without a token.
package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;

/** The app instance's identity towards Google's messaging servers. */
public final class InstanceID {
    private static InstanceID instance;

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /** Asks the server for a token that lets {@code authorizedEntity} send to this app. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE: no Instance ID service in this build");
    }
}
