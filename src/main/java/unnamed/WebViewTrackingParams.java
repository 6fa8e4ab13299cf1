/*
 * Supplies tracking attributes: a new object on each call, holding feature set to trackWebView.
 */
package unnamed;

import com.google.gson.JsonObject;

public final class WebViewTrackingParams extends DateFormatter {
    @Override
    public final JsonObject attributes() {
        JsonObject params = new JsonObject();
        params.put("feature", "trackWebView");
        return params;
    }
}
