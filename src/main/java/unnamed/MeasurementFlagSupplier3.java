/*
 * Supplies five measurement upload and attribution settings through shared instances keyed by an
 * integer. get switches on that key and reads the matching long or boolean flag, passing its name
 * and a default value.
 */
package unnamed;

import java.util.List;

public final class MeasurementFlagSupplier3 implements FlagSupplier {
    public static final MeasurementFlagSupplier3 sgtmRetryInterval = new MeasurementFlagSupplier3(0);
    public static final MeasurementFlagSupplier3 refreshBlockedConfigInterval = new MeasurementFlagSupplier3(1);
    public static final MeasurementFlagSupplier3 maxParameterValueLength = new MeasurementFlagSupplier3(2);
    public static final MeasurementFlagSupplier3 maxTriggerRegistrations = new MeasurementFlagSupplier3(3);
    public static final MeasurementFlagSupplier3 attributionClientFlag = new MeasurementFlagSupplier3(4);
    public final int value;

    public MeasurementFlagSupplier3(int value) {
        this.value = value;
    }

    @Override
    public Object get() {
        switch (this.value) {
            case 0: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                return (Long) ScrollConfig.DEFAULT_CONFIG.longFlag(51, "measurement.sgtm.upload.retry_interval", 600000L).get();
            }
            case 1: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                return (Long) ScrollConfig.DEFAULT_CONFIG.longFlag(34, "measurement.upload.refresh_blacklisted_config_interval", 604800000L).get();
            }
            case 2: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                // The long flag is narrowed to int, so values outside the int range wrap around;
                // the default 500 stays 500.
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(19, "measurement.upload.max_event_parameter_value_length", 500L).get()).longValue();
            }
            case 3: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                // Same narrowing as case 2, here with a default of 1000.
                return (int) ((Long) ScrollConfig.DEFAULT_CONFIG.longFlag(24, "measurement.rb.max_trigger_registrations_per_day", 1000L).get()).longValue();
            }
            default: {
                List flags = MeasurementFlags.allFlags;
                AttributionFlagHolder.supplier.get();
                // The default case uses its own holder and serializer, passing the name, then 1,
                // then the default true.
                return (Boolean) SerializerHolder3.serializer.booleanFlag("measurement.rb.attribution.client2", 1, true).get();
            }
        }
    }
}
