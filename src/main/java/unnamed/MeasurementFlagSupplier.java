/*
 * Reads measurement configuration flags, one per shared instance, and returns each as a boxed
 * value of the flag's type. The mode set in the constructor picks the flag. Modes 0 to 3 read
 * string or long flags from the flag factory with a built-in default, and any other mode reads a
 * boolean flag. The static mergeMaps helper combines two lite maps.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.List;

public final class MeasurementFlagSupplier implements FlagSupplier {
    public static final MeasurementFlagSupplier stringFlag = new MeasurementFlagSupplier(0);
    public static final MeasurementFlagSupplier longFlag = new MeasurementFlagSupplier(1);
    public static final MeasurementFlagSupplier intFlag = new MeasurementFlagSupplier(2);
    public static final MeasurementFlagSupplier attributionIntFlag = new MeasurementFlagSupplier(3);
    public static final MeasurementFlagSupplier booleanFlag = new MeasurementFlagSupplier(4);
    public final int mode;

    public MeasurementFlagSupplier(int i) {
        this.mode = i;
    }

    // Merges the second map into the first, copying the first when it is not mutable.
    public static final LiteMap mergeMaps(Object obj, Object obj2) {
        LiteMap target = (LiteMap) obj;
        AbstractMap other = (LiteMap) obj2;
        // An empty second map returns the first one unchanged, even if it is not mutable.
        // Otherwise the result is a mutable map holding both, and the second map's values win on
        // shared keys.
        if (!other.isEmpty()) {
            if (!target.isMutable) {
                target = target.mutableCopy();
            }
            target.ensureMutable();
            if (!other.isEmpty()) {
                target.putAll(other);
            }
        }
        return target;
    }

    @Override // unnamed.FlagSupplier
    public Object get() {
        switch (this.mode) {
            case 0: {
                List flags = MeasurementFlags.flags;
                ConfigSupplierRoot.supplier.get();
                return (String) FlagFactory.instance.getString(44, "measurement.sgtm.service_upload_apps_list", "").get();
            }
            case 1: {
                List flags = MeasurementFlags.flags;
                ConfigSupplierRoot.supplier.get();
                return (Long) FlagFactory.instance.getLong(27, "measurement.alarm_manager.minimum_interval", 60000L).get();
            }
            case 2: {
                List flags = MeasurementFlags.flags;
                ConfigSupplierRoot.supplier.get();
                // The long flag is narrowed to int, so the default of 50 comes back as Integer 50.
                return Integer.valueOf((int) ((Long) FlagFactory.instance.getLong(21, "measurement.experiment.max_ids", 50L).get()).longValue());
            }
            case 3: {
                List flags = MeasurementFlags.flags;
                ConfigSupplierRoot.supplier.get();
                return Integer.valueOf((int) ((Long) FlagFactory.instance.getLong(55, "measurement.rb.attribution.client.min_time_after_boot_seconds", 90L).get()).longValue());
            }
            default: {
                List flags = MeasurementFlags.flags;
                SgtmFlag sgtmFlag = (SgtmFlag) FlagRoot.instance.holder.value;
                // Unlike the other modes, this one reads a static SGTM flag instead of the flag
                // factory.
                return (Boolean) SgtmFlag.SGTM_UPLOAD_ON_BACKGROUND_FLAG.get();
            }
        }
    }
}
