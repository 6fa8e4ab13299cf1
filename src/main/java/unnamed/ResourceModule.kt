package unnamed

import android.app.Application

/**
 * The application-wide module of [AppComponent]: built once in SolvirelApp.onCreate from the
 * application, and handed to the [ResourceUtils] look-ups that supply the component's coroutine
 * contexts.
 */
class ResourceModule(val application: Application)
