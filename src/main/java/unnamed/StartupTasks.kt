package unnamed

/**
 * The start-up tasks the splash screen runs on each launch: the deferred work of
 * [PendingTaskManager] that is still pending is posted to the main thread again.
 */
object StartupTasks {
    @JvmStatic
    fun run() {
        PendingTaskManager.tasks.forEachIndexed { index, task ->
            if (task.isPending()) {
                MainThread.handler().post(PendingTaskManager.Runner(index, task))
            }
        }
    }
}
