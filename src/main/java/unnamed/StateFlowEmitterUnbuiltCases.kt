/*
 * Turns each value from an upstream flow into UI state, analytics events or view and player side
 * effects, choosing the work by the integer kind fixed at construction. Every branch of emit casts
 * the value, target, owner and payload to the types it expects, so the kind and the field types
 * must match or the first emission throws ClassCastException. Most branches build a result and
 * emit it to target, which then acts as the downstream FlowCollector. Kinds 0 and 2 and the else
 * branch change a holder, a fragment or a container instead of emitting. Kind 1 runs
 * handleEndOfPreview, which drives an audio player through fade-out, cue, fade-in and a once-only
 * end task.
 */
package unnamed

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.fullstory.FS
import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.startup.DatadogInitializer
import com.solvirel.presentation.account.CancelPaymentWebView
import com.solvirel.presentation.account.CancellPaymentWebViewFragment
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first


/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/StateFlowEmitter.emit() that no file builds, moved here word for word from
 * unnamed/StateFlowEmitter.kt with the constructor and function only they use: kinds 0 (profile
 * pseudonym toggle), 1 (audio preview end: handleEndOfPreview), 2 (cancel-payment web view;
 * CancellPaymentWebViewFragment now collects through CancelPaymentObserver), 6 (magazine follow
 * toggle, with its FollowMessages constructor) and the else branch (onboarding web view state;
 * WebViewOnboardingFragment loads its data itself). Also kinds 3, 4, 5, 9 and 10: EventSink2
 * builds them only in its cases 0, 1, 2, 5 and 6, which no file builds (EventSink2 is built with
 * kinds 3, 4, 7, 9 and 10, which reach StateFlowEmitter kinds 7, 8 and 14). Also kind 14: only
 * EventSink2's kind 10 builds it, and only ReaderDocumentViewModel builds that, which no file constructs.
 * Kind 5 went back to StateFlowEmitter with EventSink2's kind 2 (NewAudioSessionCase builds it).
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class StateFlowEmitterUnbuiltCases : FlowCollector<Any?> {

    /**
     * Chooses the branch in emit; any value without its own case, including kinds not listed,
     * falls into the onboarding web view else branch.
     */
    @JvmField
    val kind: Int

    /**
     * For kinds 3, 4, 6, 7, 8, 9, 10 and 14 this is the downstream collector; kind 0 uses a
     * MutableValue, kind 1 an AudioPlayerImpl, and kind 2 and the else branch a fragment.
     */
    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    // A copy of StateFlowEmitter's general constructor, for the kinds here other than 6.
    constructor(target: Any?, owner: Any?, payload: Any?, kind: Int) {
        // The values are stored as given and cast only in emit, so arguments in the wrong order
        // fail at the first value rather than here.
        this.kind = kind
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    /**
     * Fixes kind 6, where target receives a FollowChangeEvent, owner supplies resources and
     * payload supplies the magazine title.
     */
    constructor(target: FlowCollector<Any?>, messages: FollowMessages, owner: MagazineFollowState, payload: MagazineItem) {
        this.kind = 6
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    // Fades the preview out, plays the end cue, fades back in and, unless the listener navigated away,
    // runs the end-of-preview task once.
    suspend fun handleEndOfPreview(finished: Boolean) {
        // The player's context, media player and fader are read once, so the whole sequence works
        // on the same instances.
        val player = target as AudioPlayerImpl
        val mainContext = player.mainContext
        val mediaPlayer = player.mediaPlayer
        val fader = player.fader
        // Stays false when the feature is off or the 15 second wait times out, so the end task can
        // still run in those cases.
        var navigatedAway = false
        // The fade and cue stages run only with this feature enabled; otherwise the method goes
        // straight to the once-only guard below.
        if ((player.features as FeatureStoreImpl).isEnabled(AudioFeatures.previewEndCue)) {
            try {
                val state = player.playbackState.value as PlaybackState?
                var fadeMs = 2000L
                if (state != null) {
                    val durationMs = state.track.durationMs
                    if (durationMs != null) {
                        // Clamped to zero so a position past the reported duration cannot give a
                        // negative fade.
                        var remaining = durationMs - state.progress.positionMs.toLong()
                        if (remaining < 0L) {
                            remaining = 0L
                        }
                        // A speed of zero or below falls back to 1.0, which keeps the division
                        // below finite and positive.
                        val speed = state.speed.takeIf { it > 0.0f } ?: 1.0f
                        // The fade lasts the remaining track time in wall-clock milliseconds,
                        // clamped to 1000..2000. For example 3000 ms left at speed 2.0 gives 1500
                        // ms, 500 ms left gives 1000 ms, and 10000 ms left at speed 1.0 gives 2000
                        // ms.
                        fadeMs = (remaining / speed).toLong().coerceIn(1000L, 2000L)
                    }
                }
                Logger.write(
                    "AudioPlayerImpl",
                    "endOfPreviewJob: stage 1 fade-down begin, durationMs=$fadeMs"
                )
                // Fade-out uses the computed length and comes before the cue starts.
                fader.fadeOut(mediaPlayer, fadeMs)
                Logger.write("AudioPlayerImpl", "endOfPreviewJob: stage 1 fade-down end")
                // The cue task runs on mainContext, and this call completes before the wait below
                // begins.
                CoroutineLauncher.withContext(mainContext, PlayerCueTask(player, null, 7))
                // Waits at most 3 seconds; on timeout cue is null, which only changes the log
                // line, and the fade-in runs either way.
                val cue = kotlinx.coroutines.withTimeoutOrNull(3000L, PlayerAwaitTask(player, null, 6))
                Logger.write(
                    "AudioPlayerImpl",
                    "endOfPreviewJob: stage 3 cue playing=" + (cue != null) + ", starting fadeIn"
                )
                fader.fadeIn(mediaPlayer)
                Logger.write("AudioPlayerImpl", "endOfPreviewJob: stage 3 fadeIn complete")
                // Waits at most 15 seconds for a playback state; on timeout resolved is null and
                // the end task is not skipped.
                val resolved = kotlinx.coroutines.withTimeoutOrNull(15000L, PlayerAwaitTask(player, null, 7)) as PlaybackState?
                navigatedAway = if (resolved != null) resolved.media.mediaId.isNullOrEmpty() else false
                Logger.write(
                    "AudioPlayerImpl",
                    "endOfPreviewJob: stage 4 resolved=" + (resolved != null) + ", navigatedAway=" + navigatedAway
                )
            } finally {
                // Runs in finally so the fader is restored even when a stage throws or the
                // coroutine is cancelled during a wait.
                fader.restore(mediaPlayer)
            }
        }
        // The flag from owner lets the end task run at most once across every call sharing that
        // AtomicBoolean. Because of short-circuiting, a navigated-away call returns before
        // compareAndSet, so the flag stays false and a later call can still run the task.
        if (navigatedAway || !(owner as AtomicBoolean).compareAndSet(false, true)) {
            return
        }
        // The end task gets the application, the listener from payload and the player's ioContext,
        // and it is started on mainContext.
        CoroutineLauncher.withContext(
            mainContext,
            PreviewEndTask(player.application, payload as PreviewEndListener, player.ioContext, null)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts value to the element type its upstream emits; the kind set at
        // construction decides which cast runs.
        when (kind) {
            // Kinds 7 and 8: built by EventSink2 cases 3 and 4 only inside StopAlternateSampleCase
            // kinds 18 (observeDownloadProgress) and 19, which no file sends a request (no file builds a
            // DownloadProgressInput, and the kind 19 instance, EpubReaderFragmentViewModel.dictionaryRepository, is
            // never run); their value and owner types (DownloadInfo, DocumentItem, DownloadDependencies, OpenDocument,
            // ReaderState.reachedEnd, ...) are in no file.
            7 -> {
                // The item count from the download info is passed on as the first field of the UI
                // state.
                val downloadInfo = value as DownloadInfo
                val getSamplesUseCaseSamples = downloadInfo.itemCount

                val docmetadataSize = (owner as DocumentItem).fileSize
                val themeProvider = (payload as DownloadDependencies).formatter as SizeFormatter

                // Formats with at most one fractional digit and no grouping, in the default
                // locale.
                val numberFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
                numberFormat.applyPattern("##0.#")

                // Integer division picks the unit: 1610612736 bytes gives gb = 1 and "1.5" in
                // N_GB, while 524288000 bytes gives gb = 0 and "500" in N_MB.
                val gb = docmetadataSize / 1073741824L
                val strings = themeProvider.strings as SettingsRepository
                val byteSizeString = if (gb >= 1L) {
                    strings.formatString("N_GB", numberFormat.format(docmetadataSize / 1.0737418E9f))
                } else {
                    strings.formatString("N_MB", numberFormat.format(docmetadataSize / 1048576f))
                }

                // A status other than NONE selects activeProgress, uses the status itself as the
                // download text and enables the sample button; NONE selects idleProgress and
                // fallbackStatus and disables the button.
                val drmReason = downloadInfo.status
                val sampleButtonText = if (drmReason != DownloadStatus.NONE) downloadInfo.activeProgress else downloadInfo.idleProgress
                val downloadButtonText = if (drmReason != DownloadStatus.NONE) drmReason else downloadInfo.fallbackStatus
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
                // Starts hidden and stays hidden unless the user is a subscriber and the reader
                // has reached the end.
                var result: EndOfReadingState = EndOfReadingStates.hidden
                val document = payload as OpenDocument?
                val baseDownloadViewModel = owner as DownloadDependencies
                val settings = baseDownloadViewModel.settings as AccountRepository
                val av = target as FlowCollector<Any?>
                val readerState = value as ReaderState

                if (settings.isSubscriber() && readerState.reachedEnd) {
                    // With no open document it logs an error and emits unavailable instead of
                    // building a summary.
                    if (document == null) {
                        ErrorLog.error(
                            baseDownloadViewModel.logScope,
                            baseDownloadViewModel.logTag,
                            "Can't get data for end of reading when no document is opened"
                        )
                        result = EndOfReadingStates.unavailable
                    } else if (!AccessOffer.isEmptyContent(document.content)) {
                        val subscriber = settings.isSubscriber()
                        val nightMode = settings.isDarkTheme()
                        val fontScale = settings.fontScale()
                        val summary = settings.loadReadingSummary(document.docId)
                        // The ready state carries the reading summary together with the
                        // subscriber, dark theme and font scale settings read just before.
                        result = EndOfReadingReady(summary, subscriber, nightMode, fontScale)
                    }
                }

                // Exactly one state is emitted for each reader state received.
                av.emit(result)
            }
            0 -> {
                val hasPseudonym = value as Boolean
                val profileViewModel = owner as SelectionModel
                val toggleState = target as MutableValue

                // The comparison function from payload runs only when hasPseudonym is true, called
                // with the current selection and the options list; otherwise the toggle is false.
                val hasCurrentPseudonymInPseudonymList = hasPseudonym &&
                        ((payload as ObservedValue).value as Function2<Any?, Any?, Any?>).invoke(
                            profileViewModel.selected(),
                            profileViewModel.options.value
                        ) as Boolean

                // The result is written into the target holder; nothing is emitted downstream.
                toggleState.value = hasCurrentPseudonymInPseudonymList
            }
            1 -> {
                // The value is passed on as the finished flag.
                handleEndOfPreview(value as Boolean)
            }
            2 -> {
                val cancelledSubscriptionNotice = value as CancelPaymentUiState

                val container: ViewGroup = owner as FrameLayout
                val fragment = target as CancellPaymentWebViewFragment

                val cancelUrlData = cancelledSubscriptionNotice.pageData
                // The web view is built only once: it needs page data and a fragment with no view
                // yet, so later emissions with data do nothing.
                if (cancelUrlData != null && fragment.webView == null) {
                    val context = fragment.requireContext()
                    val onPageLoaded = CancelPaymentCallback(fragment, 0)
                    val onClientEvent = FragmentCallback(4, fragment)
                    val onBridgeEvent = CancelPaymentCallback(fragment, 1)
                    val view = CancelPaymentWebView(context)
                    // JavaScript is enabled because the page talks back through the bridge added
                    // below.
                    view.settings.javaScriptEnabled = true
                    DatadogWebViews.track(view, DatadogInitializer.webViewHosts)
                    view.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The client gets the auth and page URLs, the credentials and two callbacks
                    // into the fragment.
                    FS.setWebViewClient(
                        view,
                        view.CancelWebViewClient(
                            cancelUrlData.authUrl,
                            cancelUrlData.pageUrl,
                            cancelUrlData.authUsername,
                            cancelUrlData.authPassword,
                            onPageLoaded,
                            onClientEvent
                        )
                    )
                    // The page can reach onBridgeEvent through the name "jsBridge".
                    view.addJavascriptInterface(CancelJsBridge(onBridgeEvent), "jsBridge")

                    // The auth post body is sent as UTF-8 bytes in a POST to authUrl, not as a
                    // GET.
                    val postData: ByteArray =
                        cancelUrlData.authPostData.toByteArray(StandardCharsets.UTF_8)
                    FS.trackWebView(view)
                    view.postUrl(cancelUrlData.authUrl, postData)
                    // The fragment keeps the view before it is attached, which is what blocks a
                    // second build.
                    fragment.webView = view

                    // The web view is added before the progress bar from payload, so in the
                    // FrameLayout the bar draws on top of the page.
                    container.addView(fragment.webView)
                    container.addView(payload as ProgressBar)
                }
            }
            6 -> {
                val isFollowing = value as Boolean
                // The event carries the action to take, the opposite of the current state, while
                // the bundle records the state as it is now.
                val follow = !isFollowing

                val starterContainerBundleMap = mapOf(
                    "magazine_followed" to isFollowing
                )

                val magazines = ((owner as MagazineFollowState).resources)
                val magazineDocId = (payload as MagazineItem).title
                // The label is built from the owner's resources and the magazine title.
                val rp = FollowMessages.followLabel(magazines, magazineDocId)

                (target as FlowCollector<Any?>).emit(
                    FollowChangeEvent(
                        follow,
                        starterContainerBundleMap,
                        rp
                    )
                )
            }
            3 -> {
                val chapterContext = payload as ChapterContext
                val downstream = target as FlowCollector<Any?>
                val markers = value as List<TimedMarker>
                val session = (owner as PlayerSessionHolder).session as PlayerSession
                // Only the first position is read; first() suspends until the source yields one.
                val positionFlow: kotlinx.coroutines.flow.Flow<Any?> = AdaptedFlow(session.player.positionSource, 6)
                // With no position, nothing is emitted for this list of markers.
                val position = positionFlow.first() as PlaybackPosition?

                val items = if (position != null) {
                    markers.map { marker ->
                        val passed = marker.time <= position.seconds
                        val chapters = chapterContext.chapters
                        // getOrNull turns an index outside the chapter list into an empty label
                        // instead of throwing.
                        val entry = chapters.getOrNull(marker.chapterIndex) as TocEntry?
                        val label = if (entry != null) {
                            // The brand flag compares the context's brand with a fixed string.
                            val isBrand = chapterContext.brand == "solvirel"
                            val numbered = LabelModel.isNumbered(chapterContext.chapters)
                            val document = chapterContext.document
                            val localDocument = if (document is LocalDocument) document else null
                            val source = localDocument?.source
                            // The last flag is true only for a local document whose source kind is
                            // streamed and whose entry number equals the current chapter.
                            LabelModel.chapterLabel(
                                entry,
                                isBrand,
                                numbered,
                                source?.kind is StreamedSourceKind && entry.number() == chapterContext.currentChapter
                            )
                        } else {
                            EmptyDisplayText.instance
                        }
                        // One item is built per marker, keeping the marker order.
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

                // The when covers every SampleState: a start is tracked with doc_id and
                // sample_length and moves to started, and each other state logs a sample end with
                // its reason and moves to idle.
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
                        // A cancelled sample has no position, so 0 is logged.
                        articleDetailsViewModel.logSampleEnd(article, 0, "cancelled")
                        SamplePlayback.idle
                    }
                }

                sampleEventParams.emit(sampleEvent)
            }
            9 -> {
                val downstream = target as FlowCollector<Any?>
                val runs = value as List<TextRun>
                val cache = owner as ChapterCache
                val document = payload as OpenDocument
                // The cache is keyed by docId and filled from tableOfContents on first use; later
                // emissions reuse the cached list.
                val chapterCache = cache.entriesByDocument as LinkedHashMap<Int, Any>
                val empty = EmptyDisplayText.instance
                val docId = document.docId

                val items = runs.map { run ->
                    val offset: Long?
                    val label: DisplayText
                    val highlighted: Boolean
                    // Documents that use chapter entries get a chapter label and offset; other
                    // documents get an empty label, no offset and only the highlight check.
                    if (AccessOffer.usesChapterEntries(document)) {
                        val entries = chapterCache.getOrPut(docId) { document.tableOfContents } as List<Any?>
                        val chapter = entries.filterIsInstance<TimedTocEntry>()
                            .firstOrNull { ChapterCache.isSameChapter(it, run.position()) }
                        label = if (chapter != null) {
                            LabelModel.chapterLabel(chapter, true, LabelModel.isNumbered(entries), chapter.isCurrent)
                        } else {
                            empty
                        }
                        // The offset is relative to the chapter start: an absolute offset of 1500
                        // in a chapter starting at 1200 gives 300, and a range uses its start.
                        // Other position kinds and runs with no chapter give null.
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
                        // An annotated run is highlighted when any NoteRun in the same list has an
                        // anchor that compares equal, so each run scans the whole list.
                        highlighted = run is AnnotatedRun &&
                                runs.filterIsInstance<NoteRun>().any { AnchorComparison.compare(it.anchor, run.anchor) == 0 }
                        label = empty
                        offset = null
                    }
                    // One item per run, in input order, each with the document's id, title and
                    // subtitle.
                    RunItem(docId, document.title, label, document.subtitle, run, highlighted, offset)
                }

                downstream.emit(items)
            }
            14 -> {
                val downstream = target as FlowCollector<Any?>
                val hidden = value as Boolean
                val timeView = owner as ReaderDocumentViewModel
                // The module's document (ReaderDocumentViewModel passes its document module).
                val item = (payload as DocumentListItemEntity).document

                // Documents show the formatted reading time, or null when the minutes are zero or
                // less; other types wrap the time in remaining_time, passing null as the argument
                // in that case.
                val text: String? = when (item.documentType) {
                    DocumentType.DOCUMENT -> {
                        val duration = item.readingTimeMinutes.takeIf { it > 0 }
                        if (duration != null) AppUtils3.formatReadingTime(duration, timeView.resources) else null
                    }
                    else -> {
                        val resources: Resources = timeView.resources
                        val duration = item.readingTimeMinutes.takeIf { it > 0 }
                        resources.getString(
                            R.string.remaining_time,
                            if (duration != null) AppUtils3.formatReadingTime(duration, timeView.resources) else null
                        )
                    }
                }

                // The result is never null: hidden, or a null text, gives an empty string.
                downstream.emit((if (!hidden) text else null) ?: "")
            }
            10 -> {
                val request = payload as TileRequest
                val presenter = owner as DocumentPresenter
                val downstream = target as FlowCollector<Any?>
                val input = value as TileInput
                val account = input.account
                val item = input.item

                // True only when the current plan is PLUS and the previous one was STANDARD; it
                // selects the Plus variants of the limit offers.
                val currentTier = if (account != null) account.membership.currentPlan?.tier else null
                val isPlusOverStandard = if (currentTier == PlanTier.PLUS) {
                    account?.membership?.previousPlan?.tier == PlanTier.STANDARD
                } else {
                    false
                }

                val paywall = input.paywall
                val unlock = item.unlockState()
                // An item with an unlock state always gets a CreditOffer; otherwise the offer
                // comes from the paywall reason and origin.
                val offer: AccessOffer? = if (unlock == null) {
                    val origin = paywall.origin
                    val reason = paywall.reason
                    val isPreview = origin is PreviewOrigin
                    // A preview origin gives PREVIEW, otherwise isSample gives SAMPLE, and
                    // anything else falls back to PREVIEW.
                    val mode = if (isPreview) {
                        AccessMode.PREVIEW
                    } else if (paywall.isSample) {
                        AccessMode.SAMPLE
                    } else {
                        AccessMode.PREVIEW
                    }
                    // With no account the read count and limit are 0.
                    val readCount = account?.readCount ?: 0
                    val readLimit = account?.readLimit?.toLong() ?: 0L

                    // With account issues, payment_update together with upsell gives
                    // PaymentUpsellOffer, payment_update alone gives PaymentUpdateOffer, upsell
                    // alone gives UpsellOffer, and neither gives null.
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
                    // When there is no reason, or the reason chose no offer, the origin supplies
                    // the fallback offer.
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
                // Items other than DocumentItem get a full DocumentTile; a DocumentItem gets the
                // audio tile built by the presenter.
                if (item !is DocumentItem) {
                    val feedbackEnabled = request.feedbackEnabled
                    val isInLibrary = input.isInLibrary
                    val isDownloaded = input.isDownloaded
                    val isFinished = input.isFinished
                    val id = item.id
                    val tileKind = DocumentPresenter.tileKindOf(item)
                    val title = presenter.titleFor(item)
                    // Documents use the author line, or keep "" when there is none; other types
                    // use their description.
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
                    // Credits are 0 when there is no current account.
                    val credits = settings.currentAccount()?.let { it.plan.credits } ?: 0
                    // With the always-show flag on, the tooltip is always shown; otherwise it is
                    // shown only when feedback is enabled and no shown-at time is stored, where -1
                    // means none.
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
                    // Showing the tooltip stores the current time, so with the flag off the next
                    // tile computation hides it; the view is also tracked with the request's view
                    // and request ids.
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

                // Exactly one tile state is emitted per input.
                downstream.emit(tile)
            }
            else -> {
                val profileState = (value as OnboardingUiState)
                val fragment = (target as WebViewOnboardingFragment)

                // A finished state closes the host activity and ignores any page data.
                if (profileState.finished) {
                    fragment.requireActivity().finish()
                } else {
                    val subscribeGiftData = profileState.pageData

                    if (subscribeGiftData != null) {
                        val fullscreenBackCallback = (owner as FlagHolder)
                        // The holder makes the web view attach only once; later states with page
                        // data do nothing.
                        if (!fullscreenBackCallback.value) {
                            fullscreenBackCallback.value = true
                            fragment.attachWebView(payload as FrameLayout, subscribeGiftData)
                        }
                    }
                }
            }
        }
    }
}
