package unnamed;

import android.content.SharedPreferences;

/**
 * The session-scoped preferences file: the session storage and session preferences the account
 * holder is given. Logout clears it.
 */
public final class SessionPrefsStore implements SessionPrefs, SessionStorage {
    public final SharedPreferences preferences;

    public SessionPrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void clear() {
        this.preferences.edit().clear().apply();
    }
}
