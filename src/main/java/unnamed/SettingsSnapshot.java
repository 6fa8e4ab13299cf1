/*
 * Copies four values from an OffloadAttributesBuilder into final fields; at class load, a default
 * builder is built once and its result discarded.
 */
package unnamed;

public final class SettingsSnapshot {
    public final boolean allowCellular;
    public final boolean allowRoaming;
    public final boolean requireCharging;
    public final int retryLimit;

    static {
        new OffloadAttributesBuilder().build();
    }

    public SettingsSnapshot(OffloadAttributesBuilder offloadAttributesBuilder) {
        this.allowCellular = offloadAttributesBuilder.isFormatSupported;
        this.allowRoaming = offloadAttributesBuilder.secondaryOffloadEnabled;
        this.requireCharging = offloadAttributesBuilder.secondaryOffloadFlag;
        this.retryLimit = offloadAttributesBuilder.offloadMode;
    }
}
