/*
 * Tracks connectivity and turns it into a global status message for the registered status bar
 * listeners. onNetworkStateChanged stores the new state and picks a message. When offline, it
 * shows download-paused or no-internet text, depending on whether a download is active. When
 * online, it clears the message. refreshState collects the flow and re-applies the stored state on
 * each emission.
 */
package unnamed

import com.solvirel.app.reader0.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NetworkStateMonitor(
	private val flow: ViewCaseHandler,
	private val connectivity: DocumentDownloadManager,
	private val store: DocumentsDbAdapter,
	private val mainContext: CoroutineContext,
	private val backgroundContext: CoroutineContext
) : NetworkListener {

	private val initialState = QueueStatus(0, 0, 0L)

	private val listeners = mutableSetOf<StatusBarController>()
	private val stateMap: MutableMap<Int, DownloadState> = mutableMapOf()
	/**
	 * Shared status object whose messageRes is rewritten on each change; -1 means no message.
	 */
	private val currentState = OfflineStatus(-1)

	/**
	 * Seeded from the current network state, so refreshState has a value to re-apply before any
	 * callback arrives.
	 */
	private var isOnline = NetworkState.isOnline()
	private val observers: MutableSet<Observer> = mutableSetOf()

	init {
		currentState.messageRes = -1
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: ApplicationStateChangedEvent) {
		throw NullPointerException()
	}

	suspend fun refreshState() {
		val results = flow()
		// collectLatest drops a still-running handler when a new value arrives, and the emitted
		// value itself is ignored.
		results.collectLatest {
			onNetworkStateChanged(isOnline)
		}
	}


	private fun notifyListeners(annotation: GlobalStatus) {
		for (listener in listeners) {
			listener.setStatus(annotation)
		}
	}

	override fun onNetworkStateChanged(available: Boolean) {
		isOnline = available
		val md = currentState
		if (!available) {
			if (connectivity.isAnyDownloadActive()) {
				md.messageRes = R.string.global_status_bar_download_paused
			} else {
				md.messageRes = R.string.no_internet_connection
			}
			notifyListeners(md)
		} else {
			md.messageRes = -1
			if (connectivity.isAnyDownloadActive()) {
				// When online with an active download, listeners get the queue status instead of
				// the cleared message.
				notifyListeners(initialState)
			} else {
				notifyListeners(md)
			}
		}
	}
}
