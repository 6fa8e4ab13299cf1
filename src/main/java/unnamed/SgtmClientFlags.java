/*
 * Holds one measurement flag, registered when the class loads, that defaults to false.
 */
package unnamed;

public final class SgtmClientFlags {
    public static final MeasurementFlag SGTM_UPLOAD_ON_BACKGROUND_FLAG = ServiceCache.registry.createFlag("measurement.sgtm.client.upload_on_backgrounded.dev", false);
}
