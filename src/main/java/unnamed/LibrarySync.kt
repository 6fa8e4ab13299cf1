package unnamed

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.solvirel.app.SolvirelApp
import com.solvirel.data.worker.sync.LibrarySyncWorker
import java.util.UUID
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ConnectivityMonitor

/**
 * Brings a signed-in user's library up to date when the device comes back online (one run of the
 * library sync worker); a sign-out cancels a run still waiting. SolvirelApp registers the single
 * instance with the event bus and the connectivity monitor.
 */
class LibrarySync private constructor() : ConnectivityMonitor.Listener {
    @Volatile
    private var pendingRun: UUID? = null

    override fun onConnectivityChanged(connected: Boolean) {
        if (!connected || !UserManager2.instance.isLoggedIn()) return
        val request = OneTimeWorkRequest.Builder(LibrarySyncWorker::class.java).build()
        pendingRun = request.id
        WorkManager.getInstance(SolvirelApp.instance).enqueue(request)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: LogoutEvent) {
        val run = pendingRun ?: return
        pendingRun = null
        WorkManager.getInstance(SolvirelApp.instance).cancelWorkById(run)
    }

    companion object {
        /** The single instance, set by the first [getInstance]. */
        lateinit var current: LibrarySync

        @JvmStatic
        @Synchronized
        fun getInstance(): LibrarySync {
            if (!::current.isInitialized) {
                current = LibrarySync()
            }
            return current
        }
    }
}
