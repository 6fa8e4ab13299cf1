package com.solvirel.app.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's GCM registration token, kept in the "gcm_token" preferences with whether it has
 * been sent to the backend. A new token is unsent until GcmTokenRefreshService registers it.
 */
public final class GcmTokenStore {
    private final SharedPreferences preferences;

    public GcmTokenStore(Context context) {
        this.preferences = context.getSharedPreferences("gcm_token", Context.MODE_PRIVATE);
    }

    /** A token is valid once obtained, until the InstanceID service invalidates it. */
    public boolean isTokenValid() {
        return getToken() != null;
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).putBoolean("token_sent", false).apply();
    }

    public boolean isTokenSent() {
        return preferences.getBoolean("token_sent", false);
    }

    public void setTokenSent(boolean sent) {
        preferences.edit().putBoolean("token_sent", sent).apply();
    }

    /** Drops the token, so the next refresh obtains and sends a new one. */
    public void invalidateToken() {
        preferences.edit().remove("token").putBoolean("token_sent", false).apply();
    }
}
