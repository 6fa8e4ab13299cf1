/*
 * Suppliers of measurement configuration flags, one static instance per flag, with get() switching
 * on classId to read the value. Cases 0 to 3 first call get() on ConfigFlagHolder or
 * StringFlagHolder, then read a named flag with its default. Case 4 and the default case read the
 * static enabled flag of FeatureFlags or ServiceFlags after touching their provider's supplier
 * value. Nothing is cached here; each get call reads again.
 */
package unnamed;

import java.util.List;

public final class MeasurementFlag implements FlagSupplier {
    public static final MeasurementFlag maxErrorEventsPerDay = new MeasurementFlag(0);
    public static final MeasurementFlag configCacheTime = new MeasurementFlag(1);
    public static final MeasurementFlag testStringFlag = new MeasurementFlag(2);
    public static final MeasurementFlag attributionAllowlist = new MeasurementFlag(3);
    public static final MeasurementFlag featureFlag = new MeasurementFlag(4);
    public static final MeasurementFlag serviceFlag = new MeasurementFlag(5);
    public final int classId;

    public MeasurementFlag(int i) {
        this.classId = i;
    }

    @Override
    public final Object get() {
        switch (classId) {
            case 0: {
                List flags = FlagRegistry.flags;
                ConfigFlagHolder.holder.get();
                // The flag is read as a Long and narrowed to int; the default is 1000.
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(
                        69,
                        "measurement.upload.max_error_events_per_day",
                        1000L
                ).get()).longValue();
            }
            case 1: {
                List flags = FlagRegistry.flags;
                ConfigFlagHolder.holder.get();
                // The default of 86400000 ms is 24 hours.
                return (Long) ScrollConfig.DEFAULT_CONFIG.longFlag(
                        5,
                        "measurement.config.cache_time",
                        86400000L
                ).get();
            }
            case 2: {
                List flags = FlagRegistry.flags;
                StringFlagHolder.holder.get();
                return (String) Constants2.instance.stringFlag(
                        5,
                        "measurement.test.string_flag",
                        "---"
                ).get();
            }
            case 3: {
                List flags = FlagRegistry.flags;
                ConfigFlagHolder.holder.get();
                return (String) ScrollConfig.DEFAULT_CONFIG.stringFlag(
                        32,
                        "measurement.rb.attribution.app_allowlist",
                        ""
                ).get();
            }
            case 4: {
                List flags = FlagRegistry.flags;
                FeatureFlags features = (FeatureFlags) FeatureFlagProvider.instance.supplier.value;
                return (Boolean) FeatureFlags.enabled.get();
            }
            default: {
                ServiceFlags services = (ServiceFlags) ServiceFlagProvider.instance.supplier.value;
                boolean flag = (Boolean) ServiceFlags.enabled.get();
                // new Boolean creates a fresh object on each call, so callers must compare results
                // with equals, not ==.
                return new Boolean(flag);
            }
        }
    }
}
