/*
 * Stands in for a native crash component that becomes available later through a DeferredProvider.
 * Until a delegate is stored, getNativeComponent returns the shared NOOP helper and both
 * crash-data checks return false. Once a delegate is stored, each call is forwarded to it. The
 * constructor registers a callback, passing itself, with the provider. Session opens are also
 * handed to the provider rather than run at once.
 */
package unnamed;

import android.util.Log;

import com.fullstory.FS;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredNativeComponent {
    public static final CompatHelper NOOP = new CompatHelper();
    /**
     * Read without locking on every call; it holds null until a delegate is stored.
     */
    public final AtomicReference delegate;
    public final DeferredProvider provider;

    public DeferredNativeComponent(DeferredProvider provider) {
        delegate = new AtomicReference<>(null);
        this.provider = provider;
        provider.whenAvailable(new ConstructorInstanceCreator(18, this));
    }

    public final CompatHelper getNativeComponent() {
        DeferredNativeComponent deferredNativeComponent = (DeferredNativeComponent) delegate.get();
        return deferredNativeComponent == null ? NOOP : deferredNativeComponent.getNativeComponent();
    }

    public final boolean hasCrashData() {
        DeferredNativeComponent deferredNativeComponent = (DeferredNativeComponent) delegate.get();
        return deferredNativeComponent != null && deferredNativeComponent.hasCrashData();
    }

    public final boolean hasSessionCrashData() {
        DeferredNativeComponent deferredNativeComponent = (DeferredNativeComponent) delegate.get();
        return deferredNativeComponent != null && deferredNativeComponent.hasSessionCrashData();
    }

    public final void deferNativeSessionOpen(String sessionId, long startedAtSeconds, SessionData crashlyticsListener) {
        StringBuilder sb = new StringBuilder();
        sb.append("Deferring native open session: ");
        sb.append(sessionId);
        String message = sb.toString();
        // The message is built on every call but is logged only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            FS.log_v("FirebaseCrashlytics", message, null);
        }
        // Captures the session id, start time in seconds and listener for when the provider
        // becomes available.
        provider.whenAvailable(new NativeSessionOpener(sessionId, startedAtSeconds, crashlyticsListener));
    }
}
