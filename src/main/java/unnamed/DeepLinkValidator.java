/*
 * Checks, before a deep-link flow starts, that a return scheme is present and that some activity
 * on the device can open it. When either check fails it throws DeepLinkException with a localized
 * message. validate reads the scheme from the pair's secondary value and hands the resolution
 * check to buildDeepLinkTestUri, which returns null on success.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import com.solvirel.app.reader0.R;

public final class DeepLinkValidator {

    public final ComposeEmpty uriBuilder;
    public final NotificationDelegate errorMapper;

    public DeepLinkValidator() {
        this.uriBuilder = new ComposeEmpty(10);
        this.errorMapper = new NotificationDelegate(9);
    }

    public final void validate(ComponentActivity activity, ChannelPair deepLinkInfo) throws DeepLinkException {
        Context context = activity.getApplicationContext();
        // The secondary element holds the scheme. A null scheme fails at once with the message
        // saying a URI or return URL is required.
        String returnUri = (String) deepLinkInfo.secondary;

        String errorMessage = null;
        if (returnUri == null) {
            errorMessage = activity.getString(R.string.error_app_link_uri_or_return_url_required);
        } else {
            errorMessage = buildDeepLinkTestUri(returnUri, context, activity);
        }

        if (errorMessage != null) {
            throw new DeepLinkException(errorMessage);
        }
    }

    // Returns an error message when no activity can handle the deep link scheme, else null.
    private String buildDeepLinkTestUri(String returnUri, Context context, ComponentActivity activity) {
        String deepLinkTestUri = returnUri.concat("://");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deepLinkTestUri));
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addCategory("android.intent.category.BROWSABLE");

        // Flags 0 adds no extra match restrictions. An empty result list returns the message that
        // the device is not configured for the deep link.
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return activity.getString(R.string.error_device_not_configured_for_deep_link);
        }

        return null;
    }
}
