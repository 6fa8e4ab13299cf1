/*
 * Six flag suppliers in one class, told apart by index. Each static constant fixes an index, and
 * get switches on it to read one flag. Indexes 0 and 4 return an int narrowed from a long flag.
 * Indexes 1 and 2 return a Long, and index 3 returns a String. Every other index, which the
 * constants use only as 5, reads a Boolean flag. Most branches first touch MeasurementFlags.all
 * and a supplier before reading.
 */
package unnamed;

import java.util.List;

public final class MeasurementFlagSupplier2 implements FlagSupplier
{
    public static final MeasurementFlagSupplier2 INT_FLAG;
    public static final MeasurementFlagSupplier2 MAX_CONVERSIONS_PER_DAY;
    public static final MeasurementFlagSupplier2 UPLOAD_WINDOW_INTERVAL;
    public static final MeasurementFlagSupplier2 TEST_LONG_FLAG;
    public static final MeasurementFlagSupplier2 ATTRIBUTION_EVENT_PARAMS;
    public static final MeasurementFlagSupplier2 BOOLEAN_FLAG;
    /**
     * Selects the branch in get; any value outside 0 to 4 lands in the Boolean branch.
     */
    public final int index;
    
    public MeasurementFlagSupplier2(final int index) {
        this.index = index;
    }
    
    @Override
    public final Object get() {
        switch (this.index) {
            default: {
                final BooleanFlagHolder holder = (BooleanFlagHolder)BooleanFlagRegistry.instance.holder.value;
                // Reads the static BooleanFlagHolder.flag and boxes it as a new Boolean.
                final boolean booleanValue = (Boolean)BooleanFlagHolder.flag.get();
                return new Boolean(booleanValue);
            }
            case 4: {
                // Reading this static field makes sure MeasurementFlags is initialized before the
                // flag is read.
                final List a = MeasurementFlags.all;
                final FlagHolder holder = (FlagHolder)FlagHolderRegistry.instance.holder.value;
                // The cast keeps only the low 32 bits of the long, so a value above
                // Integer.MAX_VALUE wraps.
                return (int)((Long)FlagHolder.flag.get()).longValue();
            }
            case 3: {
                final List a = MeasurementFlags.all;
                PropertyCompat.supplier.get();
                // String flag measurement.rb.attribution.event_params, with "value|currency" as
                // its default argument.
                return (String)ScrollConfig.DEFAULT_CONFIG.stringFlag(13, "measurement.rb.attribution.event_params", "value|currency").get();
            }
            case 2: {
                final List a = MeasurementFlags.all;
                StringFlagHolder.supplier.get();
                // Long flag measurement.test.long_flag, with -1 as its default argument.
                return (Long)Constants2.factory.longFlag(4, "measurement.test.long_flag", -1L).get();
            }
            case 1: {
                final List a = MeasurementFlags.all;
                PropertyCompat.supplier.get();
                // Long flag measurement.upload.window_interval, with 3600000 as its default
                // argument, returned as a Long.
                return (Long)ScrollConfig.DEFAULT_CONFIG.longFlag(79, "measurement.upload.window_interval", 3600000L).get();
            }
            case 0: {
                final List a = MeasurementFlags.all;
                PropertyCompat.supplier.get();
                // The default 10000 fits in an int, so only a larger stored value would be cut by
                // the narrowing.
                return (int)((Long)ScrollConfig.DEFAULT_CONFIG.longFlag(68, "measurement.upload.max_conversions_per_day", 10000L).get()).longValue();
            }
        }
    }
    
    static {
        // Field order differs from index order: INT_FLAG takes index 4, while
        // MAX_CONVERSIONS_PER_DAY takes 0.
        INT_FLAG = new MeasurementFlagSupplier2(4);
        MAX_CONVERSIONS_PER_DAY = new MeasurementFlagSupplier2(0);
        UPLOAD_WINDOW_INTERVAL = new MeasurementFlagSupplier2(1);
        TEST_LONG_FLAG = new MeasurementFlagSupplier2(2);
        ATTRIBUTION_EVENT_PARAMS = new MeasurementFlagSupplier2(3);
        BOOLEAN_FLAG = new MeasurementFlagSupplier2(5);
    }
}
