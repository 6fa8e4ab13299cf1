/*
 * Wraps a downstream Emitter and, chosen by caseIndex, checks or maps each value against
 * expectedId before passing it on. Cases 0, 1, 6 and 7 forward a Boolean; cases 3, 4 and 5 forward
 * a mapped value; the other cases forward the original value after an id check.
 */
package unnamed

import com.solvirel.dataia.room.model.DocumentEntitlements

class FlowCaseCollector(
    val collector: Emitter,
    val expectedId: Int,
    val caseIndex: Int
) : Emitter {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null pair emits false; Pair(expectedId, true) emits true, while
                // Pair(expectedId, false) or another id emits false.
                val pair = value as Pair<Int, Boolean>?
                val shouldEmit = pair != null && pair.first == expectedId && pair.second
                collector.emit(shouldEmit)
            }

            1 -> {
                // True only for a non-null info with the same id that is in PLAYING state.
                val info = value as PlayerInfo?
                val isExpected = info != null && info.id == expectedId && info.playbackState == PlaybackState.PLAYING
                collector.emit(isExpected)
            }

            2 -> {
                // The cast is non-null, so the upstream must not emit null in this case.
                val event = value as ItemEvent
                if (event.itemId == expectedId) collector.emit(value)
            }

            3 -> {
                val info = value as DownloadInfo
                // This case always emits; expectedId feeds the mapping rather than filtering.
                val downloadState = Mapper.toDownloadState(expectedId, info)
                collector.emit(downloadState)
            }

            4 -> {
                val entitlements = value as DocumentEntitlements?
                val target = if (entitlements != null) EntitlementsMapper.toAccess(entitlements) else DefaultAccess.forDocument(expectedId)
                collector.emit(target)
            }

            5 -> {
                val entitlements = value as DocumentEntitlements?
                val target = if (entitlements != null) EntitlementsMapper.toAccess(entitlements) else DefaultAccess.forDocument(expectedId)
                collector.emit(target)
            }

            6 -> {
                // With the list [3, 7] and expectedId 7 this emits true; an empty list emits
                // false.
                val contains = (value as List<Int>).contains(expectedId)
                collector.emit(contains)
            }

            7 -> {
                val contains = (value as List<Int>).contains(expectedId)
                collector.emit(contains)
            }

            8 -> {
                val source = value as EpubSourceBase?
                val doc = source?.document
                // A missing source is passed through as well
                if (source?.let { doc?.id == expectedId } != false) {
                    collector.emit(value)
                }
            }

            9 -> {
                val state = value as ItemState
                if (state.itemId == expectedId) collector.emit(value)
            }

            10 -> {
                val pair = value as Pair<Int, Boolean>?
                if (pair?.first == expectedId) collector.emit(value)
            }

            else -> {
                // Every caseIndex not matched above lands here; a null holder or document is
                // dropped.
                val doc = (value as DocumentHolder?)?.document
                if (doc?.id == expectedId) collector.emit(value)
            }
        }
    }
}
