package unnamed;

public final class WebViewTrackingParams extends DateFormatter {
    @Override
    public final Bundle2 attributes() {
        Bundle2 params = new Bundle2();
        params.put("feature", "trackWebView");
        return params;
    }
}
