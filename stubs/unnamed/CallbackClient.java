// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: answers binder-style callbacks and tells whether an intent came from Google search.
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class CallbackClient {
    public static boolean isFromSearch(Intent intent) {
        String referrer = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
        return "android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(referrer)
                || "https://www.google.com".equals(referrer)
                || "android-app://com.google.appcrawler".equals(referrer);
    }

    public void sendResult(ResultCallback9 callback, Bundle result) {
        callback.onResult(result);
    }
}
