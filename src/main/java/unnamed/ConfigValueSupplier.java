/*
 * Supplies typed configuration values, with each shared instance choosing one flag through its
 * index in get. Indexes 0, 1 and 3 read measurement flags from FlagFactory, with defaults of 10,
 * 3600000 and an empty string. Index 4 reads FeatureFlagValues.enabled. Any other index, 5 and 2
 * included, reads ExperimentFlagValues.enabled. apply ignores the index and reads whatever
 * ConfigFlag it is given.
 */
package unnamed;

import java.util.List;

public final class ConfigValueSupplier implements FlagSupplierInterface, ValueMapper {
    public static final ConfigValueSupplier intValue = new ConfigValueSupplier(0);
    public static final ConfigValueSupplier longValue = new ConfigValueSupplier(1);
    public static final ConfigValueSupplier stringValue = new ConfigValueSupplier(3);
    public static final ConfigValueSupplier booleanValue = new ConfigValueSupplier(4);
    public static final ConfigValueSupplier flagValue = new ConfigValueSupplier(5);
    public final int index;

    public ConfigValueSupplier(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        switch (this.index) {
            case 0: {
                // Reading FlagRegistry.flags forces that class to initialise, and
                // FlagInitializer.supplier.get() runs before the flag is looked up.
                List flags = FlagRegistry.flags;
                FlagInitializer.supplier.get();
                // The long flag is narrowed to int by a cast, so a value above Integer.MAX_VALUE
                // would wrap. The default 10L gives 10.
                return (int) ((Long) FlagFactory.instance.longFlag(74, "measurement.upload.max_realtime_events_per_day", 10L).get())
                        .longValue();
            }
            case 1: {
                List flags = FlagRegistry.flags;
                FlagInitializer.supplier.get();
                return (Long) FlagFactory.instance.longFlag(65, "measurement.upload.interval", 3600000L).get();
            }
            case 3: {
                List flags = FlagRegistry.flags;
                FlagInitializer.supplier.get();
                return (String) FlagFactory.instance.stringFlag(59, "measurement.rb.attribution.query_parameters_to_remove", "").get();
            }
            case 4: {
                List flags = FlagRegistry.flags;
                // The cast throws ClassCastException if the delegate value is not a
                // FeatureFlagValues; the enabled flag itself is read statically.
                FeatureFlagValues values = (FeatureFlagValues) FeatureFlags.instance.delegate.value;
                return (Boolean) FeatureFlagValues.enabled.get();
            }
            default: {
                ExperimentFlagValues values = (ExperimentFlagValues) ExperimentFlags.instance.delegate.value;
                boolean enabled = (Boolean) ExperimentFlagValues.enabled.get();
                return new Boolean(enabled);
            }
        }
    }

    @Override
    public Object apply(Object o) {
        return ((ConfigFlag) o).read();
    }
}
