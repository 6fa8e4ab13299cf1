package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file of the app (AppComponent's provider opens "solvirel_preferences"):
 * sharedPreferences is the file, which the readers cast to SharedPreferences.
 */
public class PreferencesStore {
    public final Object sharedPreferences;

    public PreferencesStore(Context context, String name) {
        this.sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) sharedPreferences;
    }
}
