package unnamed

/**
 * Posted on the EventBus once a library sync has finished (LibrarySyncHelper); subscribers such as
 * the library tab reload their documents then. It carries nothing.
 */
object SyncLibraryFinishedEvent
