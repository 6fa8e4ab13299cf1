package unnamed

/**
 * Reports home/browse modules of a type the app cannot show. [toastEnabled] decides whether
 * internal builds also show a toast for them; SolvirelApp sets it at start from the dev setting
 * "unhandled module: no toast", and the dev settings screen updates it when the setting changes.
 */
object UnhandledModuleReporter {
    @JvmField
    @Volatile
    var toastEnabled: Boolean = false
}
