package unnamed

/**
 * Kept out of the build: a field moved word for word out of unnamed/DownloadMenuItem.kt with its one
 * assignment (from the item's init block, where appComponent is AppContainer.component). The item
 * holds it but never reads it, and its type AudioTracker is in no file. It goes back with that type.
 */
class DownloadMenuItemUnplaced {
    private val settings: AudioTracker

    init {
        val appComponent = AppContainer.component
        settings = appComponent.audioTrackerProvider.get() as AudioTracker
    }
}
