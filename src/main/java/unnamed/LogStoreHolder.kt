package unnamed

/**
 * The app's one log store, as made by [LogStoreFactory].
 */
object LogStoreHolder {

    @JvmStatic
    val store: LogStore
        get() = LogStoreFactory.lazyStore.get()
}
