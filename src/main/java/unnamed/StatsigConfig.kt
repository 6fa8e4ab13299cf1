package unnamed

/**
 * What StatsigWrapper starts the SDK with: the client SDK key, the stable id it uses instead of a
 * generated one, the tier, and the SDK's server ([api]; null: the SDK's own).
 */
data class StatsigConfig(
    val sdkKey: String,
    val stableId: String?,
    val tier: StatsigEnvironment,
    val api: String?,
)
