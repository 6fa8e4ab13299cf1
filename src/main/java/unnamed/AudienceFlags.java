/*
 * Defines three boolean flags on the shared store held in FlagStores, each registered under a
 * measurement.audience key with false as its default.
 */
package unnamed;

public final class AudienceFlags
{

    public static final BooleanFlag audienceBundleEndTimestampFilters;
    public static final BooleanFlag audienceBundleTimestampEventCountFilters;
    public static final BooleanFlag audienceRefreshEventCountFilters;

    /**
     * Class initialization runs this block once, so each flag is created a single time and then
     * only read through the static fields.
     */
    static 
    {
        PreferenceStore preferencestore = FlagStores.store;
        audienceRefreshEventCountFilters = preferencestore.createFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
        audienceBundleEndTimestampFilters = preferencestore.createFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        audienceBundleTimestampEventCountFilters = preferencestore.createFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
