/*
 * Background thread, started by its own constructor, that waits up to timeoutMillis on a one-count
 * latch. If the wait expires or is interrupted, it closes the owning provider. The owner is held
 * weakly; if it has already been collected, nothing is closed. timedOut records that a close
 * happened.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog2 extends java.lang.Thread {
    public final CountDownLatch latch;
    public final WeakReference ownerRef;
    public boolean timedOut;
    public final long timeoutMillis;

    public TimeoutWatchdog2(AdvertisingInfoProvider advertisingInfoProvider, long timeoutMillis) {
        this.ownerRef = new WeakReference<>(advertisingInfoProvider);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // Starting here means the countdown begins as soon as the watchdog is constructed.
        start();
    }

    @Override
    public final void run() {
        Reference ownerReference = this.ownerRef;
        try {
            // await returns false only when the time runs out before the latch reaches zero; a
            // countdown in time skips the close.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingInfoProvider advertisingInfoProvider = (AdvertisingInfoProvider) ownerReference.get();
                if (advertisingInfoProvider != null) {
                    advertisingInfoProvider.close();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException interrupted) {
            // An interrupt is handled like a timeout, and the provider is closed if it still
            // exists.
            AdvertisingInfoProvider interruptedProvider = (AdvertisingInfoProvider) ownerReference.get();
            if (interruptedProvider != null) {
                interruptedProvider.close();
                this.timedOut = true;
            }
        }
    }
}
