/*
 * Builds a SettingsResult from a JSONObject, using a SettingsCache; may throw JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectParser {
    SettingsResult parse(SettingsCache settingsCache, JSONObject json) throws JSONException;
}
