package unnamed

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application-wide module of [AppComponent]: built once in SolvirelApp.onCreate from the
 * application, and handed to the [ResourceUtils] look-ups that supply the component's coroutine
 * contexts.
 */
class ResourceModule(val application: Application) {
    /** Lives as long as the application; a failing child does not cancel the others. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
