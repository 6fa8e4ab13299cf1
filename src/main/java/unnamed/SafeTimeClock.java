/*
 * Returns the network time when it can be read and the device clock otherwise, logging any failure
 * under the maintainer and telemetry account types.
 */
package unnamed;

import java.util.List;

public final class SafeTimeClock extends Preconditions2 {
    public final NetworkTimeClock networkClock;
    public final Logger22 logger;

    public SafeTimeClock(NetworkTimeClock networkTimeClock, Logger22 logger22) {
        this.networkClock = networkTimeClock;
        this.logger = logger22;
    }

    @Override
    public final long getTimeMillis() {
        Object obj;
        Object result;
        NetworkTimeClock networkTimeClock = this.networkClock;
        try {
            // Catching Throwable wraps any failure in a FailureValue, so the rest of the method
            // handles success and failure through one result object.
            result = networkTimeClock.getNetworkTime();
        } catch (Throwable failure) {
            result = new FailureValue(failure);
        }
        Throwable error = CoroutineLogger.exceptionOrNull(result);
        if (error != null) {
            List listOf = CollectionUtils2.listOf(new AccountType[]{AccountType.MAINTAINER, AccountType.TELEMETRY});
            LazyDefaults lazyDefaults = LazyDefaults.kronosClockFailure;
            ((CodecInfo) this.logger).logFailure(4, listOf, lazyDefaults, error, true, BundleFactory.EMPTY);
        }
        // falls back to the device clock when the network time is unavailable
        if (CoroutineLogger.exceptionOrNull(result) != null) {
            // The device clock is read only when the network result holds a failure.
            obj = Long.valueOf(System.currentTimeMillis());
        } else {
            obj = result;
        }
        // On success the network result must be a Number, or this cast throws ClassCastException.
        return ((Number) obj).longValue();
    }
}
