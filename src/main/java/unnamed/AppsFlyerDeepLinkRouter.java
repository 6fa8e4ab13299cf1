/*
 * Turns a deep link value into an absolute URL and launches routing to it on the given scope.
 * routeDeepLink needs the DEFERRED_DEEP_LINKING gate on and a value that StringsKt.I rejects. It
 * resolves the value with resolveUrl, then drops it if lastRoute holds the same URL from under ten
 * seconds ago. lastRoute is shared by all calls and updated by compare-and-set, so two
 * near-simultaneous calls with one URL launch only once.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import com.fullstory.FS;
import com.solvirel.app.build.BuildConfig;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.StringsKt;

public final class AppsFlyerDeepLinkRouter {
    /**
     * A URL routed at 1000 ms is skipped at 5000 (gap 4000) but routed again at 11000, since 10000
     * is not below the window; skips never refresh the stored timestamp.
     */
    private static final long DEDUP_WINDOW_MS = 10000;
    private static final String BASE_URL = "https://reader.example";
    private static final String LOG_TAG = "AppsFlyerOneLinkRouter";

    public final AtomicReference lastRoute = new AtomicReference<>(null);
    public final CancelSubscriptionFlow appConfig;
    public final ErrorHandler3 gate;
    public final CoroutineScope scope;

    public final void routeDeepLink(String deepLinkValue) {
        // The gate must be a FeatureFlagViewModel; any other ErrorHandler3 fails this cast.
        if (!((FeatureFlagViewModel) this.gate).isEnabled(FeatureGate.DEFERRED_DEEP_LINKING)) {
            logDebug("skip: android_deferred_deep_linking gate off");
            return;
        }
        if (deepLinkValue == null || StringsKt.I(deepLinkValue)) {
            logDebug("skip: deep_link_value=" + deepLinkValue);
            return;
        }
        String resolved = resolveUrl(deepLinkValue);
        long now = System.currentTimeMillis();
        AtomicReference atomicReference = this.lastRoute;
        // When the swap loses to another caller, this loop re-reads lastRoute and checks the
        // newcomer for a duplicate before trying again.
        for (;;) {
            RecentRoute previous = (RecentRoute) atomicReference.get();
            if (previous != null && previous.url.equals(resolved) && now - previous.timestamp < DEDUP_WINDOW_MS) {
                logDebug("skip: duplicate of recent route ".concat(resolved));
                return;
            }
            RecentRoute next = new RecentRoute(resolved, now);
            // Retry the swap while no other caller has replaced the last route in between.
            do {
                if (atomicReference.compareAndSet(previous, next)) {
                    logDebug("routing to ".concat(resolved));
                    CoroutineLauncher.launch(this.scope, null, null, new SuspendAction(this, resolved, null, 14), 3);
                    return;
                }
            } while (atomicReference.get() == previous);
        }
    }

    public AppsFlyerDeepLinkRouter(CancelSubscriptionFlow appConfig, CoroutineScope scope, ErrorHandler3 gate) {
        this.appConfig = appConfig;
        this.scope = scope;
        this.gate = gate;
    }

    private static String resolveUrl(String str) {
        Object decoded;
        CoroutineLoggerCompanion companion = CoroutineLogger.Companion;
        try {
            decoded = URLDecoder.decode(str, "UTF-8");
        } catch (Throwable th) {
            CoroutineLoggerCompanion companion2 = CoroutineLogger.Companion;
            decoded = new WrappedError(th);
        }
        if (decoded instanceof WrappedError) {
            decoded = str;
        }
        String str2 = (String) decoded;
        if (kotlin.text.b.q(str2, "https://", false) || kotlin.text.b.q(str2, "http://", false)) {
            return str2;
        }
        return kotlin.text.b.q(str2, "/", false) ? BASE_URL.concat(str2) : "https://reader.example/".concat(str2);
    }

    public static void logDebug(String str) {
        // External builds log nothing; other builds send the line to FullStory's FS.log_d under
        // LOG_TAG.
        if (BuildConfig.isExternalBuild()) {
            return;
        }
        FS.log_d(LOG_TAG, str);
    }
}
