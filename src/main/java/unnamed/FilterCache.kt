package unnamed

/**
 * The last filter options an options toolbar was handed (DispatchingCallback stores them before
 * passing them to the listener and the toolbar).
 */
object FilterCache {
    @JvmField
    var options: List<*>? = null
}
