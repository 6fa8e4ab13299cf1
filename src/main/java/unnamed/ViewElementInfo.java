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
        // class_name is required: getString throws JSONException when it is missing.
        String optString = json.getString("class_name");
        this.className = optString;
        // A missing index yields -1, missing id and match_bitmask yield 0, and missing strings
        // yield an empty string.
        this.index = json.optInt("index", -1);
        this.id = json.optInt("id");
        String optString2 = json.optString("text");
        this.text = optString2;
        String optString3 = json.optString("tag");
        this.tag = optString3;
        String optString4 = json.optString("description");
        this.description = optString4;
        String optString5 = json.optString("hint");
        this.hint = optString5;
        this.matchBitmask = json.optInt("match_bitmask");
    }
}
