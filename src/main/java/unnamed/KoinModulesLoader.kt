package unnamed

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Fills a new Koin application before it is started: the Android context it hands to its
 * definitions and the modules of [config].
 */
class KoinModulesLoader(
    private val application: Application,
    private val config: KoinModulesConfig
) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(application)
        koinApplication.modules(config.modules)
    }
}
