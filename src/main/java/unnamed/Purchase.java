/*
 * Represents one purchase given as a JSON string plus its signature. The JSON is parsed once in
 * the constructor. The getters read product ids and state from the parsed object, while equality
 * uses the raw strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String originalJson;
    public final String signature;
    public final JSONObject jsonObject;

    /**
     * Throws JSONException when originalJson is not a JSON object, so every Purchase has a parsed
     * jsonObject.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.jsonObject = new JSONObject(originalJson);
        int i = CollectionDefaults.SIZE;
        Object[] objArr = ArrayDefaults.ELEMENTS;
    }

    /**
     * Builds a new list on each call. It takes every entry of productIds when that key exists,
     * otherwise the single productId, otherwise nothing. If productIds exists but is not an array,
     * the list is empty and productId is not read.
     */
    public final ArrayList getProductIds() {
        ArrayList arrayList = new ArrayList();
        JSONObject jSONObject = this.jsonObject;
        if (jSONObject.has("productIds")) {
            JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("productIds");
            if (jSONArrayOptJSONArray != null) {
                for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                    arrayList.add(jSONArrayOptJSONArray.optString(i));
                }
            }
        } else if (jSONObject.has("productId")) {
            arrayList.add(jSONObject.optString("productId"));
        }
        return arrayList;
    }

    public final int getPurchaseState() {
        // A raw purchaseState of 4 becomes 2. Any other value, including a missing field (which
        // defaults to 1), becomes 1.
        return this.jsonObject.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase)) {
            return false;
        }
        Purchase purchase = (Purchase) obj;
        // Two purchases are equal only when both the JSON text and the signature match. hashCode
        // uses only the JSON, which still agrees with this.
        return TextUtils.equals(this.originalJson, purchase.originalJson) && TextUtils.equals(this.signature, purchase.signature);
    }

    @Override
    public final int hashCode() {
        return this.originalJson.hashCode();
    }

    @Override
    public final String toString() {
        return "Purchase. Json: ".concat(String.valueOf(this.originalJson));
    }
}
