/*
 * Supplies one measurement setting per instance, chosen by the variant given to the constructor: a
 * URL string, an upload delay, a test double, a retry delay or a per-bundle event cap. Each get3
 * call reads its flag from a registry under a fixed key and default. The double flag is built
 * lazily and stored in a shared cache slot. The factory lookup interface is implemented as an
 * empty lookup: it reports no factories and throws if asked for one.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class FlagProvider implements FlagSupplier, ViewModelFactoryLookup {
    public static final FlagProvider STRING_FLAG_SGTM_URL = new FlagProvider(0);
    public static final FlagProvider LONG_FLAG_UPLOAD_DELAY = new FlagProvider(1);
    public static final FlagProvider DOUBLE_FLAG_TEST = new FlagProvider(2);
    public static final FlagProvider INT_FLAG_RETRY_DELAY = new FlagProvider(3);
    public static final FlagProvider INT_FLAG_EVENTS_PER_BUNDLE = new FlagProvider(4);
    public final int variant;

    public FlagProvider(int i) {
        this.variant = i;
    }

    @Override // unnamed.FlagSupplier
    public Object get3() {
        // Variants 0 to 2 are matched explicitly and 3 gets the retry delay. Any other value,
        // including 4, falls to the per-bundle cap branch.
        int i = this.variant;
        if (i == 0) {
            List list = MeasurementFlags.flags;
            ConfigFlagHolder.supplier.get();
            return (String) ScrollConfig.flags.stringFlag(16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d").get();
        }
        if (i == 1) {
            List list2 = MeasurementFlags.flags;
            ConfigFlagHolder.supplier.get();
            return (Long) ScrollConfig.flags.longFlag(28, "measurement.upload.minimum_delay", 500L).get();
        }
        if (i == 2) {
            List list3 = MeasurementFlags.flags;
            StringFlagHolder.supplier.get();
            FlagRegistry registry = Constants2.flags;
            // Slot 2 of the registry's shared atomic array holds the double flag once someone
            // builds it.
            AtomicReferenceArray cache = (AtomicReferenceArray) registry.flagCache;
            CachedFlag flag = (CachedFlag) cache.get(2);
            if (flag == null) {
                FlagSource source = (FlagSource) ((FlagSourceHolder) registry.source).delegate;
                flag = new DoubleFlag("measurement.test.double_flag", source);
                // publish the new flag unless another thread already stored one
                do {
                    // If the swap fails, another thread stored a flag first. The loop retries only
                    // while the slot still reads null, then uses whichever flag is stored.
                    if (cache.compareAndSet(2, null, flag)) {
                        return (Double) flag.get();
                    }
                } while (cache.get(2) == null);
                flag = (CachedFlag) cache.get(2);
                flag.getClass();
            }
            return (Double) flag.get();
        }
        if (i != 3) {
            List list4 = MeasurementFlags.flags;
            ConfigFlagHolder.supplier.get();
            // The long value is cast to int, so the default 1000L becomes Integer 1000. A stored
            // value above Integer.MAX_VALUE would wrap.
            return Integer.valueOf((int) ((Long) ScrollConfig.flags.longFlag(70, "measurement.upload.max_events_per_bundle", 1000L).get()).longValue());
        }
        List list5 = MeasurementFlags.flags;
        ConfigFlagHolder.supplier.get();
        return Integer.valueOf((int) ((Long) ScrollConfig.flags.longFlag(54, "measurement.rb.attribution.max_retry_delay_seconds", 16L).get()).longValue());
    }

    @Override // unnamed.ViewModelFactoryLookup
    public MessageInfo2 findFactory(Class cls) {
        // Throws on every call, which matches hasFactory reporting false for every class.
        throw new IllegalStateException("This should never be called.");
    }

    @Override // unnamed.ViewModelFactoryLookup
    public boolean hasFactory(Class cls) {
        return false;
    }
}
