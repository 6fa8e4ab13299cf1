/*
 * Returns one configuration flag per instance, chosen by the constructor's index. Indices 0 to 2
 * give int limits read from ScrollConfig long flags with defaults 5, 4 and 1. Index 3 and every
 * other index give Boolean flags from the audience and feature-toggle holders. The five constants
 * cover indices 0 to 4.
 */
package unnamed;

import java.util.List;

public final class FlagSupplier2 implements FlagSupplier {

    public static final FlagSupplier2 SGTM_BATCH_LIMIT = new FlagSupplier2(0);
    public static final FlagSupplier2 CURRENCY_TRACKED_LIMIT = new FlagSupplier2(1);
    public static final FlagSupplier2 DAILY_DCU_LIMIT = new FlagSupplier2(2);
    public static final FlagSupplier2 AUDIENCE_END_TIMESTAMP_FILTERS = new FlagSupplier2(3);
    public static final FlagSupplier2 FEATURE_TOGGLE = new FlagSupplier2(4);

    public final int index;

    public FlagSupplier2(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        switch (this.index) {
            // Each case first reads MeasurementFlags.all and a supplier or provider value and
            // discards the results.
            case 0: {
                List list = MeasurementFlags.all;
                ConfigFlagHolder.supplier.get();
                // The long flag is narrowed with an int cast, so values outside the int range
                // wrap; the default 5 passes through unchanged.
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(46, "measurement.sgtm.upload.batches_retrieval_limit", 5L)
                        .get()).longValue();
            }
            case 1: {
                List list2 = MeasurementFlags.all;
                ConfigFlagHolder.supplier.get();
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(17, "measurement.lifetimevalue.max_currency_tracked", 4L)
                        .get()).longValue();
            }
            case 2: {
                List list3 = MeasurementFlags.all;
                ConfigFlagHolder.supplier.get();
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(18, "measurement.dma_consent.max_daily_dcu_realtime_events", 1L)
                        .get()).longValue();
            }
            case 3: {
                List list4 = MeasurementFlags.all;
                AudienceFlags audienceFlags = (AudienceFlags) AudienceFlagsSupplier.INSTANCE.provider.value;
                return (Boolean) AudienceFlags.audienceBundleEndTimestampFilters.get();
            }
            // Every index other than 0 to 3 lands here, not only 4.
            default: {
                List list5 = MeasurementFlags.all;
                FeatureToggles featureToggles = (FeatureToggles) SingletonSupplier.INSTANCE.provider.value;
                return (Boolean) FeatureToggles.flag.get();
            }
        }
    }
}
