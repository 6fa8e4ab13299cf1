package unnamed

import com.solvirel.domain.entities.NavigationDestinations.DocumentFeedbackMenuPromo
import org.json.JSONException
import org.json.JSONObject

class AudioPlayerSink(
    val caseId: Int,
    val repository: Any?,
    val navigator: Any?,
    val analytics: Any?,
    val defaultResult: Any,
    val logTag: String
) : SuspendAction() {

    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            2 -> runFeedbackDrawerCase()
            9 -> runCombinedStateCase()
            11 -> resumeUnfinishedSubscriberOnboarding()
            18 -> showFablePlusWelcomeModal()
            23 -> showManageSubscriptionDrawer()
            26 -> invokeCase26()
            else -> runReaderCase()
        }
    }

    private suspend fun runFeedbackDrawerCase(): Any? {
        val repo = repository as DataGateway
        return try {
            // With the AlwaysShowDocumentFeedbackDrawer flag on, the message check is skipped.
            // Otherwise the drawer is only offered while an educational message with this tag
            // exists for the current user key.
            if (!(repo as AccountRepository).isFeatureEnabled(ContentVisibility.AlwaysShowDocumentFeedbackDrawer)) {
                val account = repo as AccountRepository
                val noMessages = try {
                    val store = account.inAppMessageStore
                    store.messagesWithTag(
                        "preference_feedback_educational_drawer",
                        store.inAppManager.client.currentSession().userKey()
                    ).isEmpty()
                } catch (e: Exception) {
                    account.rethrowAs(e, CancellationError::class)
                }
                if (noMessages) {
                    return FeedbackDrawerResult.NothingToShow
                }
            }

            val shown = (navigator as PromoNavigator).showPromo(DocumentFeedbackMenuPromo)
            if (!shown) {
                // Returning here leaves the tagged messages in place, so the drawer can be offered
                // again later.
                return FeedbackDrawerResult.NotShown
            }

            // The drawer was shown, so its educational messages are consumed.
            val account = repo as AccountRepository
            try {
                val store = account.inAppMessageStore
                val manager = store.inAppManager
                for (message in store.messagesWithTag(
                    "preference_feedback_educational_drawer",
                    manager.client.currentSession().userKey()
                )) {
                    manager.removeMessage(message)
                }
            } catch (e: Exception) {
                account.rethrowAs(e, CancellationError::class)
            }

            val tracker = analytics as AnalyticsTracker
            tracker.track("PREFERENCE_FEEDBACK_DRAWER_VIEWED")
            val client = tracker.messaging.inAppManager.client
            val dataFields = JSONObject(EmptyAttributes)
            MessagingLog.trace()
            // The event is only sent once the messaging client knows the user.
            if (client.hasUserId() || client.email != null) {
                val apiClient = client.apiClient
                val body = JSONObject()
                try {
                    apiClient.addUserIdentity(body)
                    body.put("eventName", "PREFERENCE_FEEDBACK_DRAWER_VIEWED")
                    body.put("dataFields", dataFields)
                    apiClient.sendPostRequest("events/track", body)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            FeedbackDrawerResult.Shown
        } catch (e: Exception) {
            FeedbackDrawerResult.NotShown
        }
    }

    private suspend fun runCombinedStateCase(): Any? {
        val repo = repository as DataGateway
        val fallback = try {
            val documents = (repo as AccountRepository).documentStream()
            val settings = (repo as AccountRepository).readerSettingsStream()
            val display = (repo as AccountRepository).displaySettingsStream()
            // Documents and reader settings are combined first; display settings are then added to
            // that pair.
            val pair = CombineStream(documents, settings, PairStateLambda(3, 3, null), 9)
            val triple = CombineStream(pair, display, TripleStateLambda(3, null), 9)
            val mapped = MappedStream(1, triple, this)
            val onError = ErrorFallbackLambda(this, null, 2)
            // The catching stream is returned directly. The constant fallback is only built when a
            // CancellationError is thrown while the streams are assembled.
            return CatchingStream(mapped, onError, 1)
        } catch (e: CancellationError) {
            handleFailure(e)
        }
        return ConstantStream(17, fallback)
    }

    private suspend fun runReaderCase(): Any? {
        val tag = logTag
        val log = logger
        val audioSource = navigator as AudioPlayerGateway
        val repo = repository as DataGateway
        try {
            // A missing document gives TocFailed, while TocEmpty below means every listed chapter
            // is hidden.
            val doc = awaitFirst((repo as AccountRepository).documentStream()) ?: return TocFailed
            val readerType = doc.readerType
            // A ListedChapter is kept only when visible; a FixedChapter is always kept.
            val chapters = doc.tableOfContents.filter { chapter ->
                when (chapter) {
                    is ListedChapter -> chapter.isVisible
                    is FixedChapter -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (chapters.isEmpty()) {
                return TocEmpty
            }

            // Ordinal 1 follows the player's chapter state and ordinal 2 the current page.
            // Ordinals 0, 3 and 4 emit -1, so the table still opens without a current position.
            val positionStream = when (readerType.ordinal) {
                1 -> {
                    val playerState = audioSource.player.chapterState
                    DerivedStream(StateStream(playerState, 3), 14)
                }
                2 -> DerivedStream((repo as AccountRepository).currentPageStream(), 13)
                0, 3, 4 -> {
                    log.logWarning(tag, "Not implemented for reader type $readerType")
                    ConstantStream(17, -1)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            val connectivity = latestOrNull((repo as AccountRepository).connectivityStream())
            // Unknown connectivity counts as offline.
            val online = connectivity?.connected ?: false
            val access = doc.accessInfo
            val metered = if (access is MeteredAccess) access else null
            val meter = metered?.meter
            val isPreview = meter?.reason is PreviewReason
            // Locking takes precedence, so a locked document that also has a meter reports LOCKED.
            val status = if (isDocumentLocked(doc)) {
                AccessStatus.LOCKED
            } else if (meter != null) {
                AccessStatus.THROTTLED
            } else {
                AccessStatus.UNLOCKED
            }

            val tracker = analytics as AnalyticsTracker
            tracker.track("TOC_VIEW", buildMap {
                put("source", (repo as AccountRepository).launchSource.value)
                // Suspends until the position stream emits; for ordinals 0, 3 and 4 this records
                // "-1".
                put("source_chapter", awaitFirst(positionStream).toString())
                put("doc_id", doc.id.toString())
                put("format", doc.readerType.analyticsName)
                put("preview_status", isPreview.toString())
                put("online", online.toString())
                put("reader_version", (repo as AccountRepository).readerVersion())
                put("status", status.analyticsValue)
                put("release_tag", "audioplayer_competitive")
            })

            // Only audio documents look up their catalog brand; all others count as Everand.
            val everandEligible = if (doc.readerType != ReaderType.AUDIO) {
                true
            } else {
                awaitFirstOrNull(audioSource.catalogStream())?.brand == Brand.SOLVIREL_EVERAND
            }

            val available = chapters.filter { it.isUnlocked() }
            // The highlighted chapter is the first unlocked one, not the reading position.
            val current = available.firstOrNull()
            var entries = chapters.map { chapter ->
                TableOfContentsChapter(
                    chapter.getChapterNumber(),
                    chapterDescription(chapter, everandEligible, chapterListInfo(chapters), current == chapter),
                    formatDuration(chapter),
                    if (isDocumentLocked(doc)) chapter.isUnlocked() else true
                )
            }
            // EPUB previews drop disabled entries instead of listing them.
            if (doc.readerType == ReaderType.EPUB && isPreview) {
                entries = entries.filter { it.enabled }
            }
            return TocResult(entries, positionStream, doc.title, isPreview)
        } catch (e: CancellationError) {
            log.logError(tag, "Issue with data gateway fetching TOC: $e")
            return TocFailed
        }
    }
}
