/*
 * Reads one of five measurement configuration flags, chosen by the index each shared instance was
 * built with, and returns it boxed as a String, Long, Integer or Boolean through the common get()
 * method. Indexes 0 to 3 each call get() on one holder and then read a named flag from one store,
 * while index 4, like any other index, falls to the default branch that uses a second holder and
 * store pair.
 */
package unnamed;

import java.util.List;

public final class MeasurementFlagSupplier4 implements FlagSupplier {
    public static final MeasurementFlagSupplier4 BACKOFF_HTTP_CODES = new MeasurementFlagSupplier4(0);
    public static final MeasurementFlagSupplier4 STALE_DATA_DELETION_INTERVAL = new MeasurementFlagSupplier4(1);
    public static final MeasurementFlagSupplier4 MAX_ITEM_SCOPED_CUSTOM_PARAMETERS = new MeasurementFlagSupplier4(2);
    public static final MeasurementFlagSupplier4 MAX_TRIGGER_URIS_QUERIED_AT_ONCE = new MeasurementFlagSupplier4(3);
    public static final MeasurementFlagSupplier4 ATTRIBUTION_SERVICE = new MeasurementFlagSupplier4(4);
    public final int index;

    /**
     * The constructor takes any int, so a negative index or one above 3 reads the attribution
     * service flag through the default branch.
     */
    public MeasurementFlagSupplier4(int index) {
        this.index = index;
    }

    @Override
    public Object get() {
        switch (this.index) {
            case 0: {
                List flags = MeasurementFlags.FLAGS;
                ConfigFlagHolder.INSTANCE.get();
                return (String) ConfigFlagStore.INSTANCE.stringFlag(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            }
            case 1: {
                List flags = MeasurementFlags.FLAGS;
                ConfigFlagHolder.INSTANCE.get();
                return (Long) ConfigFlagStore.INSTANCE.longFlag(53, "measurement.upload.stale_data_deletion_interval", 86400000L).get();
            }
            case 2: {
                List flags = MeasurementFlags.FLAGS;
                ConfigFlagHolder.INSTANCE.get();
                // The stored Long is cast to int, which keeps only its low 32 bits, so a value
                // above Integer.MAX_VALUE wraps; the default 27 passes through unchanged.
                return Integer.valueOf((int) ((Long) ConfigFlagStore.INSTANCE.longFlag(23, "measurement.upload.max_item_scoped_custom_parameters", 27L).get()).longValue());
            }
            case 3: {
                List flags = MeasurementFlags.FLAGS;
                ConfigFlagHolder.INSTANCE.get();
                return Integer.valueOf((int) ((Long) ConfigFlagStore.INSTANCE.longFlag(25, "measurement.rb.attribution.max_trigger_uris_queried_at_once", 0L).get()).longValue());
            }
            default: {
                List flags = MeasurementFlags.FLAGS;
                AttributionFlagHolder.INSTANCE.get();
                return (Boolean) AttributionFlagStore.INSTANCE.booleanFlag("measurement.rb.attribution.service", 6, true).get();
            }
        }
    }
}
