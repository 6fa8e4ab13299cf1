package unnamed

/**
 * Posted to the main thread by TaskRunner2 kind 6 after a reload, for a logged-in user: kind 0
 * (the one TaskRunner2 builds) brings [controller] up to date from the server, off the main thread.
 */
class ReloadTask(private val controller: ReloadController, private val kind: Int) : Runnable {
    override fun run() {
        BackgroundExecutor.execute { controller.fetchFromServer() }
    }
}
