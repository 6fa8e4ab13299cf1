/*
 * View element description parsed from a JSONObject. Only class_name is required, so a missing one
 * throws JSONException. When absent, index defaults to -1, id and match_bitmask to 0, and the text
 * fields to an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewElementInfo {
    public final String className;
    public final int index;
    public final int id;
    public final String text;
    public final String tag;
    public final String description;
    public final String hint;
    public final int matchBitmask;

    public ViewElementInfo(JSONObject json) throws JSONException {
        this.className = json.getString("class_name");
        this.index = json.optInt("index", -1);
        this.id = json.optInt("id");
        this.text = json.optString("text");
        this.tag = json.optString("tag");
        this.description = json.optString("description");
        this.hint = json.optString("hint");
        this.matchBitmask = json.optInt("match_bitmask");
    }
}
