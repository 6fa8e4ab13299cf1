package unnamed;

import android.content.SharedPreferences;

/** Gives access to the SharedPreferences a store writes to. */
public final class PrefsHolder {
    public final SharedPreferences preferences;

    public PrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
