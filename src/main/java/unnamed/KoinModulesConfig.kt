package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The Koin modules the app starts with. The app builds most of its object graph with AppComponent;
 * Koin holds the experimentation: the dispatchers, the Statsig configuration and wrapper, and
 * ExperimentationImpl under the three interfaces it serves (SplashViewModel starts it).
 */
class KoinModulesConfig {
    val modules: List<Module> = listOf(
        module {
            single { ForgeDispatchers() }
            // The SDK's server is Statsig's own, unless the app's API host is overridden (a QA or
            // stand-in server), which then serves it under statsig/v1/.
            single {
                StatsigConfig(
                    sdkKey = STATSIG_CLIENT_KEY,
                    stableId = null,
                    tier = StatsigEnvironment.Production,
                    api = PreferenceStore.get("config").getString("host_override", null)?.let { "https://$it/statsig/v1/" },
                )
            }
            single<StatsigProvider> { StatsigWrapper(androidApplication(), get()) }
            single { ExperimentationImpl(get(), get()) } binds
                arrayOf(AtlasExperimentation::class, ExperimentOverrides::class, ConfigEvaluationLogger::class)
        }
    )

    companion object {
        /** Statsig client SDK key of the app (placeholder: the real key is not in the tree). */
        const val STATSIG_CLIENT_KEY = "client-solvirel-reader"
    }
}
