package unnamed

/**
 * One server feature flag of app/feature_flags (FeatureFlagsSyncWorker): its server [name] and
 * whether it is [enabled]. No JSON names are given anywhere, so Gson reads the field names.
 */
class FeatureFlag(@JvmField val name: String?, @JvmField val enabled: Boolean)
