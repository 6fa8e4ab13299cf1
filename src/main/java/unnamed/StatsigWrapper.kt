/*
 * Starts the Statsig SDK for the app from a StatsigConfig and reports the SDK's local overrides as
 * an ExperimentSnapshot.
 */
package unnamed

import android.app.Application

import com.statsig.androidsdk.Statsig
import com.statsig.androidsdk.StatsigOptions
import com.statsig.androidsdk.Tier

class StatsigWrapper(
    private val application: Application,
    private val config: StatsigConfig,
) : StatsigProvider {
    override fun collectOverrides(): ExperimentSnapshot {
        val localOverrides = Statsig.getAllOverrides()

        // Only configs whose "group" entry is a String become experiment variants; the others are
        // left out of that map but stay in configs.
        val groups = localOverrides.configs.mapNotNull { entry ->
            (entry.value["group"] as? String)?.let {
                entry.key to it
            }
        }.toMap()

        return ExperimentSnapshot(
            gates = localOverrides.gates.toMap(),
            experimentVariants = groups,
            configs = localOverrides.configs.toMap()
        )
    }

    override suspend fun initializeStatsig(user: ExperimentationUser?): Boolean {
        val options = StatsigOptions(initRetryLimit = 2, overrideStableID = config.stableId)
        val tier = when (config.tier) {
            StatsigEnvironment.Development -> Tier.DEVELOPMENT
            StatsigEnvironment.Staging -> Tier.STAGING
            StatsigEnvironment.Production -> Tier.PRODUCTION
        }
        options.setTier(tier)
        // When a custom API endpoint is set, it is used for both requests and event logging.
        config.api?.let {
            options.api = it
            options.eventLoggingAPI = it
        }

        val key = config.sdkKey
        val statsigUser = ReaderUtils.createStatsigUser(user)
        val results = Statsig.initialize(
            application,
            key,
            statsigUser,
            options
        )

        // True only when initialize returns a non-null result whose success is true.
        return results?.success == true
    }
}
