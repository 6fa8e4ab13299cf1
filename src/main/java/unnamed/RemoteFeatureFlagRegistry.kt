package unnamed

/** The app's remote feature flags (FeatureFlagV2, set by FeatureFlagsSyncWorker) by their server names. */
object RemoteFeatureFlagRegistry {
    val flags: Map<String, FeatureFlagV2>
        get() = FeatureFlagV2.entries.associateBy { it.name }
}
