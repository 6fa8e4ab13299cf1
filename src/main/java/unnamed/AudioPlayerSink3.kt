/*
 * Handles a podcast follow request and an unlock click, and its companion maps an action type to a
 * navigator and formats a playback time. followPodcast reads the document id of the first derived
 * playback state, loads that document, starts a background sync and returns a stream of its follow
 * state. After an ApiException it returns a fixed stream reporting not followed. onUnlockClick
 * loads upsell info for the page's document, tracks a modal view, and clears the repository's
 * isLoading flag so that a pending upgrade is reported only once.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.math.abs

// Document feedback, podcast follow and unlock handlers, plus helpers that pick a navigator for an
// action type and format a playback time. Members used here but declared in other parts of the class:
//   suspend fun markAsFinished(documentId: Int)
//   suspend fun markAsUnfinished(documentId: Int)
// sendDocumentFeedback (case 19, CaseToSubmitDocumentFeedbackImpl, which AppComponent
// builds) moved into AudioPlayerSink.
class AudioPlayerSink3(
    @JvmField val repository: Any,
    @JvmField val dependency: Any,
    @JvmField val tag: String,
    @JvmField val analytics: Any,
    @JvmField val syncRequest: Any
) : BaseInteractor() {

    suspend fun followPodcast(followType: FollowPodcastAction): FollowStateResult {
        val repo = repository as DocumentRepositoryImpl
        try {
            // Only the single FollowPodcastAction value is accepted; any other value throws before
            // the repository is touched.
            if (followType != FollowPodcastAction) {
                throw NoWhenBranchMatchedException()
            }
            val playbackStates = (dependency as PlaybackStateSource).playbackStates()
            val episodeDocId = (StreamOps.firstValue(DerivedStream(playbackStates, 21)) as PlaybackState).docId

            val document = repo.loadItemAt(episodeDocId) as FollowDocument
            repo.launchBackgroundSync(syncRequest as SyncRequest)
            val followedItems = repo.observeFollowedItems(document.followId)
            return FollowStateResult(HandledStream(followedItems, FollowStateHandler(this, null, 3), 1))
        } catch (error: ApiException) {
            val info = error.error
            // Errors whose info is marked handled are not logged. Either way the method falls
            // through to the not-followed fallback.
            if (info != null && !info.isHandled) {
                (logger as Logger).logError(error, tag, "Failed to view follow podcast action - ${error.message}")
            }
        }
        // Falls back to a stream reporting "not followed".
        return FollowStateResult(SingleValueStream(17, false))
    }

    suspend fun onUnlockClick(key: DocumentPageKey): Any {
        val result = SuspendCaller.callSuspend(
                dependency as UpsellInfoUseCase,
                LoadUpsellInfoInput(key.docId)
        ) as LoadUpsellInfoResult
        // UpsellUnavailable maps straight to UnlockUnavailable, with no analytics and no change to
        // the loading flag.
        return when (result) {
            UpsellUnavailable -> UnlockUnavailable
            is UpsellInfoLoaded -> {
                // The view event is tracked before the mode is worked out, so it is logged whether
                // or not an upgrade is pending.
                AnalyticsEvents.track(
                        analytics as Analytics,
                        "MODAL_ACTION", mapOf(
                                "action" to "view",
                                "doc_id" to key.docId,
                                "modal_type" to "unlock_title",
                                "page" to key.sourcePage.pageName
                        ),
                        false, null, 28
                )
                val repo = repository as DocumentRepositoryImpl
                // A pending upgrade is reported once, then cleared.
                val mode = if (repo.isLoading) {
                    repo.isLoading = false
                    UpgradeMode.UPGRADING
                } else {
                    UpgradeMode.DEFAULT
                }
                UpsellInfo(result.upsellInfo, mode)
            }
        }
    }

    companion object {

        @JvmStatic
        fun ActionType?.createHandler(e: ActivityNavigator?, host: NavigationHost): ActivityNavigator? = when (this) {
            null -> e
            ActionType.REPORT_PROBLEM -> ReportProblemNavigator(host)
            ActionType.DELETE -> DeleteNavigator(host)
            ActionType.SAVE_IMAGE -> SaveImageNavigator(host)
            ActionType.ENABLE_AUTO_SCROLL -> AutoScrollNavigator(host)
            ActionType.RESTART_PLAYBACK -> RestartPlaybackNavigator(host)
        }

        // Formats as [-]HH:MM:SS, or [-]MM:SS when under an hour; null when the time is unknown.
        @JvmStatic
        fun formatPlaybackTime(time: PlaybackTime): String? = when (time) {
            is KnownPlaybackTime -> {
                val millis = time.millis
                // Integer division truncates toward zero, so taking abs of each part gives its
                // size and the sign is added once. Example: -3725000 ms gives 1 hour, 62 % 60 = 2
                // minutes and 3725 % 60 = 5 seconds, formatted as "-01:02:05"; 59999 ms gives
                // "00:59".
                val hours = abs(millis / 3600000L)
                val minutes = abs(millis / 60000L % 60L)
                val seconds = abs(millis / 1000L % 60L)
                val sign = if (millis < 0L) "-" else ""
                if (hours > 0L) {
                    String.format(sign + "%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format(sign + "%02d:%02d", minutes, seconds)
                }
            }
            is UnknownPlaybackTime -> null
        }
    }
}
