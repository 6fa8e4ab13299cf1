/*
 * Collects one of two flows for an audio session host, with the constructor choosing which. A
 * mode-0 collector receives cue booleans, and a mode-1 collector receives network states. Cue
 * events mark the document finished on a false-to-true change and keep the last value in a shared
 * holder. Network events may open a cellular streaming alert. payload holds either that holder or
 * the cache reader string, depending on mode.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.io.Serializable
import kotlinx.coroutines.flow.FlowCollector

class PlaybackEventCollector : FlowCollector<Any?> {
    private val mode: Int
    private val payload: Serializable?
    private val host: NewAudioSessionCase
    private val index: Int
    private val nextDocId: Int?

    constructor(host: NewAudioSessionCase, index: Int, cacheReader: String?, nextDocId: Int?) {
        mode = 1
        this.host = host
        this.index = index
        payload = cacheReader
        this.nextDocId = nextDocId
    }

    constructor(startedHolder: ValueHolder4, host: NewAudioSessionCase, index: Int, nextDocId: Int?) {
        mode = 0
        payload = startedHolder
        this.host = host
        this.index = index
        this.nextDocId = nextDocId
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> handleCueBoundary(value as Boolean)
            else -> handleCellularSwitch(value as NetworkState)
        }
    }

    private suspend fun handleCellularSwitch(networkType: NetworkState) {
        if (!host.shouldWarnCellularStreaming(networkType, index)) return
        host.logger.i(host.logTag, "Network switched to cellular during playback, showing wifi streaming alert")
        host.navigator.navigateTo(NavigationDestinations.AudioWifiStreamingAlertModal(index, payload as String, nextDocId))
    }

    private suspend fun handleCueBoundary(cued: Boolean) {
        val startedHolder = payload as ValueHolder4
        val tag = host.logTag
        val log = host.logger
        val player = host.repository as AccountRepository
        // Only a change from false to true counts; a null previous value does not mark the
        // document finished.
        val shouldMarkCurrentFinished = startedHolder.value == false && cued
        if (shouldMarkCurrentFinished) {
            if (!player.getFinishedDocumentIds().contains(index)) {
                player.markFinished(listOf(index))
                log.i(tag, "Audiobook $index marked finished at cue boundary")
            }
            host.seedProgressAtLastVisibleChapter(index)
        }
        val nextDocIdLocal = nextDocId
        // Every exit path stores cued, so the next event is compared against it. The offline check
        // runs only for a new finish that has a known next document.
        if (!shouldMarkCurrentFinished || nextDocIdLocal == null) {
            startedHolder.value = cued
            return
        }
        if (player.fetchNetworkStatus()?.isConnected == true) {
            startedHolder.value = cued
            return
        }
        // When offline and the next document is not downloaded, this fires the end-of-reading
        // fallback.
        if (!player.isDownloaded(nextDocIdLocal)) {
            log.i(tag, "Skipping series cue: offline and nextDocId=$nextDocIdLocal not downloaded; firing EoR fallback")
            host.showEndOfReadingFallback()
            startedHolder.value = cued
            return
        }
        startedHolder.value = cued
    }
}
