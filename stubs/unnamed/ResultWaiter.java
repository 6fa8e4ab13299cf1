// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: lets one thread wait (for a bounded time) for a Bundle another thread produces.
package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultWaiter {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle result;

    public void offer(Bundle bundle) {
        result = bundle;
        done.countDown();
    }

    /** The offered bundle, or null if none came within the given milliseconds. */
    public Bundle awaitBundle(long timeoutMillis) {
        try {
            if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return null;
            }
        } catch (InterruptedException e) {
            java.lang.Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }
}
