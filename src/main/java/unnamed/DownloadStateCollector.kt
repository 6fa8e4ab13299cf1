package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The end of DownloadManager2's download job for document [docId] (MultiCaseSuspendLambda3 kind
 * 5): each (document id, download state) pair goes into the manager's state map, which the
 * download icons and the Saved tab's downloaded filter read (DownloadManager2.getState).
 */
class DownloadStateCollector(
    private val docId: Int,
    completion: Any?,
    private val manager: DownloadManager2,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val pair = value as Pair<Int, DownloadState2>
        Logger.logDebugWithTag("ScribdDownloadManagerV2", "Download state of $docId: ${pair.second}")
        (manager.stateFlow as MutableStateFlow<Map<Int, DownloadState2>>).update { it + pair }
    }
}
