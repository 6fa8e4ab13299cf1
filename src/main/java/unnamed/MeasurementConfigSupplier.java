/*
 * Four shared suppliers, chosen by kind, each return one configuration flag with a built-in
 * default. Kinds 0 and 1 read long flags, and kinds 2 and 3 read string flags. The class also
 * forwards remote and local version queries to ModuleVersions.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class MeasurementConfigSupplier implements FlagSupplier, ValueSupplierInterface {
    public static final MeasurementConfigSupplier MAX_PUBLIC_EVENTS_PER_DAY = new MeasurementConfigSupplier(0);
    public static final MeasurementConfigSupplier BACKOFF_PERIOD = new MeasurementConfigSupplier(1);
    public static final MeasurementConfigSupplier URL_AUTHORITY = new MeasurementConfigSupplier(2);
    public static final MeasurementConfigSupplier ATTRIBUTION_USER_PROPERTIES = new MeasurementConfigSupplier(3);
    /**
     * The constants use kinds 0 to 3, and any other kind takes the default branch in get.
     */
    public final int kind;

    public MeasurementConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                List defaults = FlagLists.DEFAULTS;
                // Runs before each flag read, and its result is discarded.
                FlagInitializer.SUPPLIER.get();
                // The long flag is narrowed to int, so a value outside the int range would wrap;
                // its default is 50000.
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(72, "measurement.upload.max_public_events_per_day", 50000L).get()).longValue();
            }
            case 1: {
                List defaults = FlagLists.DEFAULTS;
                FlagInitializer.SUPPLIER.get();
                return (Long) ScrollConfig.DEFAULT_CONFIG.longFlag(63, "measurement.upload.backoff_period", 43200000L).get();
            }
            case 2: {
                List defaults = FlagLists.DEFAULTS;
                FlagInitializer.SUPPLIER.get();
                return (String) ScrollConfig.DEFAULT_CONFIG.stringFlag(7, "measurement.config.url_authority", "app-measurement.com").get();
            }
            // Handles kind 3 and any other kind.
            default: {
                List defaults = FlagLists.DEFAULTS;
                FlagInitializer.SUPPLIER.get();
                return (String) ScrollConfig.DEFAULT_CONFIG.stringFlag(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get();
            }
        }
    }

    @Override
    public int getRemoteVersion(Context context, String s, boolean z) {
        // Passes straight through to ModuleVersions.
        return ModuleVersions.queryRemoteVersion(context, s, z);
    }

    @Override
    public int getLocalVersion(Context context, String s) {
        return ModuleVersions.queryLocalVersion(context, s);
    }
}
