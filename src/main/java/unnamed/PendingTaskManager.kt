package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import util.ConnectivityMonitor

/**
 * The work the app could not finish earlier (a missing account refresh, unsynced progress...).
 * SolvirelApp fills [tasks] at start and posts each one that is pending to the main thread; the
 * manager does the same each time the device comes back online.
 */
class PendingTaskManager private constructor() : ConnectivityMonitor.Listener {
    /** One piece of deferred work. */
    interface Task {
        fun isPending(): Boolean

        fun run()
    }

    /** Runs the task at [index] of [tasks] if it is still pending when its turn comes. */
    class Runner(private val index: Int, private val task: Task) : Runnable {
        override fun run() {
            if (!task.isPending()) return
            try {
                task.run()
            } catch (e: Exception) {
                Logger.error("PendingTaskManager", "Pending task $index failed", e)
            }
        }
    }

    override fun onConnectivityChanged(connected: Boolean) {
        if (!connected) return
        tasks.forEachIndexed { index, task ->
            if (task.isPending()) {
                MainThread.handler().post(Runner(index, task))
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = PendingTaskManager()

        @JvmField
        val tasks: MutableList<Task> = CopyOnWriteArrayList()
    }
}
