package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Flow collector shared by several screens; [kind] selects what an emitted value does.
class StateFlowEmitter : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    /**
     * Construction does not check the fields against [kind]. A mismatched target, owner or payload
     * only fails with a ClassCastException at the first emit.
     */
    constructor(target: Any?, owner: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The kinds EventSink2 builds (3, 4, 5, 7, 8, 9, 10, 14) each have a branch. The kinds no file
        // builds (0, 1, 2, 6 and the onboarding web view's else branch) stand in
        // StateFlowEmitterUnbuiltCases; the kotlinx flow operator copies (11, 12, 13, 15) in
        // StateFlowEmitterLibraryCases.
        when (kind) {
            3 -> {
                val chapterContext = payload as ChapterContext
                val downstream = target as FlowCollector<Any?>
                val markers = value as List<TimedMarker>
                val session = (owner as PlayerSessionHolder).session as PlayerSession
                val positionFlow: kotlinx.coroutines.flow.Flow<Any?> = AdaptedFlow(session.player.positionSource, 6)
                val position = positionFlow.first() as PlaybackPosition?

                val items = if (position != null) {
                    markers.map { marker ->
                        val passed = marker.time > position.seconds
                        val chapters = chapterContext.chapters
                        val entry = chapters.getOrNull(marker.chapterIndex) as TocEntry?
                        val label = if (entry != null) {
                            val isBrand = chapterContext.brand == "solvirel"
                            val numbered = LabelModel.isNumbered(chapterContext.chapters)
                            val document = chapterContext.document
                            val localDocument = if (document is LocalDocument) document else null
                            val source = localDocument?.source
                            LabelModel.chapterLabel(
                                entry,
                                isBrand,
                                numbered,
                                source?.kind is StreamedSourceKind && entry.number() == chapterContext.currentChapter
                            )
                        } else {
                            EmptyDisplayText.instance
                        }
                        ChapterMarkerItem(label, marker.time, passed)
                    }
                } else {
                    null
                }
                if (items != null) {
                    downstream.emit(items)
                }
            }
            4 -> {
                val article: DocumentItem = (payload as DocumentItem)
                val articleDetailsViewModel: DocumentPresenter = (owner as DocumentPresenter)
                val sampleEventParams = target as FlowCollector<Any?>
                val status = value as SampleState

                // Only a start is sent as an analytics event. Every other state logs a sample end
                // with its reason and returns to idle.
                val sampleEvent = when (status) {
                    is SampleStarted -> {
                        EventTracking.track(
                            articleDetailsViewModel.analytics as EventTracker,
                            "AUDIO_SAMPLE_START",
                            mapOf(
                                "doc_id" to article.docId,
                                "sample_length" to status.length
                            ),
                            false,
                            null,
                            28
                        )
                        SamplePlayback.started
                    }
                    is SampleStopped -> {
                        articleDetailsViewModel.logSampleEnd(article, status.position, "stop_tapped")
                        SamplePlayback.idle
                    }
                    is SampleFinished -> {
                        articleDetailsViewModel.logSampleEnd(article, status.position, "finished")
                        SamplePlayback.idle
                    }
                    SampleCancelled -> {
                        // A cancelled sample has no position, so the end is logged at 0.
                        articleDetailsViewModel.logSampleEnd(article, 0, "cancelled")
                        SamplePlayback.idle
                    }
                }

                sampleEventParams.emit(sampleEvent)
            }
            5 -> {
                val downstream = target as FlowCollector<Any?>
                val freshUser = value as UserUpdate?
                val viewModel = owner as kotlinx.coroutines.flow.Flow<Any?>

                var snapshot = viewModel.first() as PlaybackSnapshot?
                val progress = if (snapshot != null) {
                    val chapter = snapshot.chapter
                    // This reads as (chapter present and not playable) or (snapshot inactive).
                    // Either case emits null rather than skipping the emission.
                    if (chapter != null && !chapter.isPlayable || !snapshot.isActive) {
                        snapshot = null
                    }
                    if (snapshot != null) {
                        val position = snapshot.position
                        val subscriber = ((payload as SettingsHolder).settings as AccountRepository).isSubscriber()
                        PlaybackProgress(position, subscriber)
                    } else {
                        null
                    }
                } else {
                    null
                }
                downstream.emit(progress)
            }
            7 -> {
                val downloadInfo = value as DownloadInfo
                val getSamplesUseCaseSamples = downloadInfo.itemCount

                val docmetadataSize = (owner as DocumentItem).fileSize
                val themeProvider = (payload as DownloadDependencies).formatter as SizeFormatter

                val numberFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
                // The pattern shows at most one decimal and drops a trailing .0. The decimal
                // separator follows the default locale.
                numberFormat.applyPattern("##0.#")

                // 1073741824 is 2^30 bytes. For example, 1610612736 bytes gives gb = 1 and shows
                // 1.5 in N_GB. 524288000 bytes gives gb = 0 and shows 500 in N_MB.
                val gb = docmetadataSize / 1073741824L
                val strings = themeProvider.strings as SettingsRepository
                val byteSizeString = if (gb >= 1L) {
                    strings.formatString("N_GB", numberFormat.format(docmetadataSize / 1.0737418E9f))
                } else {
                    strings.formatString("N_MB", numberFormat.format(docmetadataSize / 1048576f))
                }

                val drmReason = downloadInfo.status
                val sampleButtonText = if (drmReason != DownloadStatus.NONE) downloadInfo.activeProgress else downloadInfo.idleProgress
                val downloadButtonText = if (drmReason != DownloadStatus.NONE) drmReason else downloadInfo.fallbackStatus
                // The sample button is enabled only when the status is not NONE. The same test
                // picks both button texts.
                val sampleButtonEnabled = drmReason != DownloadStatus.NONE

                (target as FlowCollector<Any?>).emit(
                    DownloadUiState(
                        getSamplesUseCaseSamples,
                        docmetadataSize,
                        byteSizeString,
                        sampleButtonText,
                        downloadButtonText,
                        sampleButtonEnabled
                    )
                )
            }
            8 -> {
                // The state stays hidden for non-subscribers, before the end is reached, and for
                // documents with empty content.
                var result: EndOfReadingState = EndOfReadingStates.hidden
                val document = payload as OpenDocument?
                val baseDownloadViewModel = owner as DownloadDependencies
                val settings = baseDownloadViewModel.settings as AccountRepository
                val av = target as FlowCollector<Any?>
                val readerState = value as ReaderState

                if (settings.isSubscriber() && readerState.reachedEnd) {
                    if (document == null) {
                        ErrorLog.error(
                            baseDownloadViewModel.logScope,
                            baseDownloadViewModel.logTag,
                            "Can't get data for end of reading when no document is opened"
                        )
                        // No open document at the end of reading is logged and reported as
                        // unavailable, which is distinct from hidden.
                        result = EndOfReadingStates.unavailable
                    } else if (!AccessOffer.isEmptyContent(document.content)) {
                        val subscriber = settings.isSubscriber()
                        val nightMode = settings.isNightMode()
                        val fontScale = settings.fontScale()
                        val summary = settings.loadReadingSummary(document.docId)
                        result = EndOfReadingReady(summary, subscriber, nightMode, fontScale)
                    }
                }

                av.emit(result)
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                val runs = value as List<TextRun>
                val cache = owner as ChapterCache
                val document = payload as OpenDocument
                val chapterCache = cache.entriesByDocument as LinkedHashMap<Int, Any>
                val empty = EmptyDisplayText.instance
                val docId = document.docId

                val items = runs.map { run ->
                    val offset: Long?
                    val label: DisplayText
                    val highlighted: Boolean
                    if (AccessOffer.usesChapterEntries(document)) {
                        // The table of contents is cached per document id, so later emissions for
                        // the same document reuse the first list read.
                        val entries = chapterCache.getOrPut(docId) { document.tableOfContents } as List<Any?>
                        val chapter = entries.filterIsInstance<TimedTocEntry>()
                            .firstOrNull { ChapterCache.isSameChapter(it, run.position()) }
                        label = if (chapter != null) {
                            LabelModel.chapterLabel(chapter, true, LabelModel.isNumbered(entries), chapter.isCurrent)
                        } else {
                            empty
                        }
                        // The offset is relative to the chapter start. For example, absolute
                        // offset 1500 in a chapter starting at 1200 gives 300. Position kinds
                        // other than absolute and range give null.
                        offset = if (chapter != null) {
                            val start = chapter.startOffset
                            when (run.position()) {
                                is AbsolutePosition -> (run.position() as AbsolutePosition).offset - start
                                is RangePosition -> (run.position() as RangePosition).start - start
                                else -> null
                            }
                        } else {
                            null
                        }
                        highlighted = false
                    } else {
                        // A run is highlighted only when it is annotated and shares an anchor with
                        // a note run in the same list. This scans every run for each run.
                        highlighted = run is AnnotatedRun &&
                                runs.filterIsInstance<NoteRun>().any { AnchorComparison.compare(it.anchor, run.anchor) == 0 }
                        label = empty
                        offset = null
                    }
                    RunItem(docId, document.title, label, document.subtitle, run, highlighted, offset)
                }

                downstream.emit(items)
            }
            10 -> {
                val request = payload as TileRequest
                val presenter = owner as DocumentPresenter
                val downstream = target as FlowCollector<Any?>
                val input = value as TileInput
                val account = input.account
                val item = input.item

                val currentTier = if (account != null) account.membership.currentPlan?.tier else null
                // The Plus variants apply only when the current plan is PLUS and the previous plan
                // was STANDARD.
                val isPlusOverStandard = if (currentTier == PlanTier.PLUS) {
                    account?.membership?.previousPlan?.tier == PlanTier.STANDARD
                } else {
                    false
                }

                val paywall = input.paywall
                val unlock = item.unlockState()
                // An existing unlock state always yields a credit offer, and the paywall reason
                // and origin are ignored.
                val offer: AccessOffer? = if (unlock == null) {
                    val origin = paywall.origin
                    val reason = paywall.reason
                    val isPreview = origin is PreviewOrigin
                    // The mode is SAMPLE only when the origin is not a preview and the paywall is
                    // marked as a sample. Every other case is PREVIEW.
                    val mode = if (isPreview) {
                        AccessMode.PREVIEW
                    } else if (paywall.isSample) {
                        AccessMode.SAMPLE
                    } else {
                        AccessMode.PREVIEW
                    }
                    // Without an account, both the read count and the limit fall back to 0.
                    val readCount = account?.readCount ?: 0
                    val readLimit = account?.readLimit?.toLong() ?: 0L

                    var chosen: AccessOffer? = if (reason != null) {
                        when (reason) {
                            ReadLimitReached ->
                                if (isPlusOverStandard) {
                                    PlusReadLimitOffer(readCount, readLimit, mode)
                                } else {
                                    ReadLimitOffer(readCount, readLimit, mode)
                                }
                            TimeLimitReached ->
                                if (isPlusOverStandard) {
                                    PlusTimeLimitOffer(readLimit, mode)
                                } else {
                                    TimeLimitOffer(readLimit, mode, false)
                                }
                            is AccountIssues -> {
                                val issues = reason.issues
                                if (issues.contains(AccountIssue.payment_update)) {
                                    if (issues.contains(AccountIssue.upsell)) {
                                        PaymentUpsellOffer(mode)
                                    } else {
                                        PaymentUpdateOffer(mode)
                                    }
                                } else if (issues.contains(AccountIssue.upsell)) {
                                    UpsellOffer(mode)
                                } else {
                                    null
                                }
                            }
                        }
                    } else {
                        null
                    }
                    // With no reason, or with account issues that include neither payment update
                    // nor upsell, the offer comes from the origin.
                    if (chosen == null) {
                        chosen = when (origin) {
                            DefaultOrigin -> DefaultOffer(mode)
                            is PreviewOrigin -> DocumentPresenter.offerFor(origin.priceInfo, PreviewOffer(mode), mode)
                            is SampleOrigin -> DocumentPresenter.offerFor(origin.priceInfo, DefaultOffer(mode), mode)
                        }
                    }
                    chosen
                } else {
                    CreditOffer(unlock)
                }

                val tile: TileState
                if (item !is DocumentItem) {
                    val feedbackEnabled = request.feedbackEnabled
                    val isInLibrary = input.isInLibrary
                    val isDownloaded = input.isDownloaded
                    val isFinished = input.isFinished
                    val id = item.id
                    val tileKind = DocumentPresenter.tileKindOf(item)
                    val title = presenter.titleFor(item)
                    // Documents without an author line keep an empty subtitle instead of null.
                    var subtitle: String? = ""
                    if (item.type() == ItemType.DOCUMENT) {
                        val authorLine = item.authorLine()
                        if (authorLine != null) {
                            subtitle = authorLine
                        }
                    } else {
                        subtitle = item.description()
                    }
                    val settings = presenter.settings as AccountRepository
                    val fontScale = settings.fontScale()
                    val tileItem = when (item.type()) {
                        ItemType.ARTICLE -> null
                        else -> item
                    }
                    val unlockState = item.unlockState()
                    val rating = item.ratingInfo()
                    val saved = item.isSaved()
                    val subscriber = settings.isSubscriber()
                    val inCollection = item.parentCollection() != null
                    val credits = settings.currentAccount()?.let { it.plan.credits } ?: 0
                    // The debug flag always shows the tooltip. Otherwise it shows only when
                    // feedback is enabled and no shown-at time is stored, with -1 meaning none.
                    val showTooltip: Boolean = if (!settings.isFeatureEnabled(FeatureFlag2.AlwaysShowDocumentFeedbackTooltip)) {
                        if (feedbackEnabled) {
                            val prefType = TooltipPreferences::class
                            val shownAt: Long? = try {
                                val millis = PreferenceStore.get("solvirel_preferences")
                                    .getLong("document_feedback_tooltip_shown_at_millis", -1L)
                                if (millis == -1L) null else millis
                            } catch (e: Exception) {
                                AccountRepository.rethrowAs(settings, e, prefType)
                            }
                            shownAt == null
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                    val layout = when (item.type()) {
                        ItemType.ARTICLE -> TileLayout.ARTICLE
                        else -> TileLayout.STANDARD
                    }
                    val libraryStatus = settings.libraryState.value as LibraryStatus
                    val documentTile = DocumentTile(
                        id, tileKind, title, subtitle, fontScale, tileItem, unlockState, rating, saved,
                        subscriber, isDownloaded, isInLibrary, isFinished, inCollection, credits, layout,
                        libraryStatus, offer, showTooltip
                    )
                    // Storing the current time means the tooltip is not shown again once the write
                    // succeeds. With the debug flag on, the time is rewritten and the event is
                    // sent on every emission.
                    if (showTooltip) {
                        val store = presenter.settings as AccountRepository
                        val now: Long = System.currentTimeMillis()
                        val prefType = TooltipPreferences::class
                        try {
                            PreferenceStore.putLong("document_feedback_tooltip_shown_at_millis", now)
                        } catch (e: Exception) {
                            AccountRepository.rethrowAs(store, e, prefType)
                        }
                        EventTracking.track(
                            presenter.analytics as EventTracker,
                            "PREFERENCE_FEEDBACK_TOOLTIP_VIEWED",
                            mapOf("vi" to request.viewId, "ri" to request.requestId),
                            false,
                            null,
                            28
                        )
                    }
                    tile = TileState(documentTile)
                } else {
                    tile = TileState(
                        DocumentPresenter.buildAudioTile(
                            presenter, item, input.isInLibrary, input.isDownloaded, input.isFinished, offer
                        )
                    )
                }

                downstream.emit(tile)
            }
            14 -> {
                val downstream = target as FlowCollector<Any?>
                val hidden = value as Boolean
                val timeView = owner as RemainingTimeView
                val item = (payload as ItemHolder).item

                val text: String? = when (item.type()) {
                    ItemType.DOCUMENT -> {
                        val duration = AccessOffer.readingDurationOf(item)
                        // Documents without a reading duration produce no text.
                        if (duration != null) DurationFormatter.format(duration, timeView.resources()) else null
                    }
                    else -> {
                        val resources: Resources = timeView.resources()
                        val duration = AccessOffer.readingDurationOf(item)
                        resources.getString(
                            R.string.remaining_time,
                            if (duration != null) DurationFormatter.format(duration, timeView.resources()) else null
                        )
                    }
                }

                // When hidden, or when no text could be built, an empty string is emitted instead
                // of null.
                downstream.emit((if (!hidden) text else null) ?: "")
            }
        }
    }
}
