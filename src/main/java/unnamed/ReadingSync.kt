package unnamed

import util.ConnectivityMonitor

/**
 * Sends reading progress saved while offline once the device is back online: when documents of
 * the local store still hold unsynced progress, one run of the offline-progress sync is queued
 * (off the main thread, as the store reads its database).
 */
class ReadingSync(
    @JvmField val progressStore: ReadingProgressStore,
    @JvmField val syncModule: AnnotationModelMapper,
    private val localStore: DocumentsDbAdapter,
) : ConnectivityMonitor.Listener {
    override fun onConnectivityChanged(connected: Boolean) {
        if (!connected) return
        BackgroundExecutor.execute {
            val task = RemotePendingTask(localStore.context, localStore)
            if (UserManager2.instance.isLoggedIn() && task.isPending()) {
                task.run()
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var current: ReadingSync? = null
    }
}
