/*
 * Returns one measurement flag value per instance, chosen by the variant given to the constructor.
 * Variants 1 and 3 read long flags by fixed key and default. Variant 2 reads a boolean test flag
 * with default false. Variants 0 and 4, and every other value, read a static flag after going
 * through their provider's supplier value.
 */
package unnamed;

import java.util.List;

public final class FlagSupplier3 implements FlagSupplier {
    public static final FlagSupplier3 BOOLEAN_FLAG_SESSION = new FlagSupplier3(0);
    public static final FlagSupplier3 LONG_FLAG_QUEUE_THRESHOLD = new FlagSupplier3(1);
    public static final FlagSupplier3 BOOLEAN_FLAG_TEST = new FlagSupplier3(2);
    public static final FlagSupplier3 LONG_FLAG_ENGAGEMENT_INTERVAL = new FlagSupplier3(3);
    public static final FlagSupplier3 BOOLEAN_FLAG_DEFAULT = new FlagSupplier3(4);
    public static final FlagSupplier3 STRING_FLAG_SGTM_BATCH = new FlagSupplier3(5);
    public final int variant;

    public FlagSupplier3(int i) {
        this.variant = i;
    }

    @Override // unnamed.FlagSupplier
    public Object get3() {
        int i = this.variant;
        if (i == 0) {
            List list = MeasurementFlags.flags;
            StringFlags stringFlags = (StringFlags) StringFlagsProvider.instance.supplier.value;
            return (String) StringFlags.flag.get();
        }
        if (i == 1) {
            List list2 = MeasurementFlags.flags;
            ConfigFlagHolder.supplier.get();
            // Returns the stored long, or 240000 when the flag has no value.
            return (Long) ScrollConfig.flags.longFlag(40, "measurement.sgtm.batch.long_queuing_threshold", 240000L).get();
        }
        if (i == 2) {
            List list3 = MeasurementFlags.flags;
            StringFlagHolder.supplier.get();
            return (Boolean) Constants2.flags.booleanFlag("measurement.test.boolean_flag", 0, false).get();
        }
        if (i == 3) {
            List list4 = MeasurementFlags.flags;
            ConfigFlagHolder.supplier.get();
            return (Long) ScrollConfig.flags.longFlag(12, "measurement.session.engagement_interval", 3600000L).get();
        }
        if (i == 4) {
            List list5 = MeasurementFlags.flags;
            ToggleFlags toggleFlags = (ToggleFlags) ToggleFlagsProvider.instance.supplier.value;
            return (Boolean) ToggleFlags.flag.get();
        }
        // Any variant outside 0 to 4, such as 5, ends up here.
        SwitchFlags switchFlags = (SwitchFlags) SwitchFlagsProvider.instance.supplier.value;
        boolean booleanValue = (Boolean) SwitchFlags.flag.get();
        // The flag value is unboxed on the line above, so a null value throws there. Otherwise it
        // is boxed again into a new Boolean.
        return new Boolean(booleanValue);
    }
}
