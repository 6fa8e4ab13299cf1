/*
 * Each emitted value is sent to one of many independent handlers chosen by caseIndex. The owner
 * and source fields are untyped slots that each handler casts for itself. In most cases owner is
 * the downstream FlowCollector and source is the context object. Handlers turn audio positions,
 * network states, subscription and access info, download states and reader events into UI-facing
 * values, and then either emit them downstream or write them straight into view-model fields. A
 * few handlers keep state across emissions in a shared Ref held in owner. Every handler trusts its
 * casts: a value or slot of the wrong type throws ClassCastException.
 */
package unnamed

import android.os.SystemClock
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.solvirel.app.reader0.R
import com.solvirel.dataia.audio.model.DataAudioProgressSyncModel
import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.external.epubviewer.EpubLocationValidity
import com.solvirel.presentationia.document.PreviewHudTexts
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/ReaderFlowCollector that no file builds, moved here word for word from
 * unnamed/ReaderFlowCollector.kt with the private functions only they call (0 to 15, 19, 20, 22,
 * 23, 26 and 28; the library cases stand in ReaderFlowCollectorLibraryCases.kt). The files that
 * construct ReaderFlowCollector build its last branch (Flow2 kind 28: a download's work info as
 * its state), which stays there. A case comes back when the job it holds is worked on.
 */
@Suppress("UNCHECKED_CAST")
class ReaderFlowCollectorUnbuiltCases(
    @JvmField val caseIndex: Int,
    @JvmField val owner: Any?,
    @JvmField val source: Any?,
) : FlowCollector<Any?> {

    /**
     * Takes the scope second and stores it in owner, so handlers that cast owner to
     * CoroutineScope, such as case 0, receive it there.
     */
    constructor(source: Any?, scope: CoroutineScope, caseIndex: Int) : this(caseIndex, scope, source)

    /**
     * Any DocumentDisplayed updates the title. Everything else waits until displayInfo.isReady.
     * Then the HUD leaves its loading state, the page progress and preview HUD are rebuilt, and
     * the reader state and location index are published. On the first ready display only, the
     * follow-up jobs are started. Events that are not DocumentDisplayed are ignored.
     */
    private fun handleReaderEvent(value: Any?) {
        val event = value as ReaderEvent
        val viewModel = owner as DocumentReaderViewModel
        if (event is DocumentDisplayed) {
            val displayInfo = event.displayInfo
            val document = event.document
            viewModel.title.k(document.title)
            if (displayInfo.isReady) {
                val hudVisibility = viewModel.hudVisibility
                // An existing HUD visibility keeps its other flags and only clears isLoading.
                // Without one, a fresh HudVisibility(true, false, false, false) is published.
                val current = hudVisibility.d() as HudVisibility?
                hudVisibility.k(
                    if (current != null) current.copy(isLoading = false) else HudVisibility(true, false, false, false)
                )
                // No CTA is built for a fully accessible document. Otherwise source must hold the
                // PreviewCtaInfo, or the cast throws.
                val cta = if (DocumentExtensions.isFullyAccessible(document)) {
                    null
                } else {
                    source as PreviewCtaInfo
                }
                val pageNumber = displayInfo.pageNumber
                // With no page number, pageProgress is left untouched, but the reader state and
                // location index below are still updated.
                if (pageNumber != null) {
                    val page = pageNumber.toInt()
                    val pageProgress = viewModel.pageProgress
                    val resources = viewModel.resources
                    val pageCount = document.pageCount
                    // The fraction uses Double division, so page 30 of 120 gives 0.25. A pageCount
                    // of 0 yields Infinity or NaN rather than throwing.
                    val fraction = page.toDouble() / pageCount
                    val hud = if (cta != null) {
                        val ctaType = cta.ctaType
                        val ugcRestriction = cta.ugcRestriction
                        val documentType = cta.documentType
                        val promo = cta.message
                        // Maps every known CTA type to its button text. An unrecognised type
                        // throws NoWhenBranchMatchedException, so a new CTA type must be added
                        // here before it is shown.
                        val ctaText: String = when {
                            ctaType == CtaTypes.FULL_VERSION_NOT_AVAILABLE ->
                                resources.getString(R.string.FullVersionNotAvailable)
                            ctaType is FreeCountCta -> {
                                val pluralRes = if (documentType == DocumentType.AUDIOBOOK) {
                                    R.plurals.cta_button_listen_free
                                } else {
                                    R.plurals.cta_button_read_free
                                }
                                val count = ctaType.count
                                // The count serves both as the plural quantity and as the format
                                // argument. For example, 3 picks the plural form for 3 and prints
                                // 3.
                                resources.getQuantityString(pluralRes, count, count)
                            }
                            ctaType == CtaTypes.RESUBSCRIBE -> resources.getString(R.string.resubscribe_cta)
                            ctaType == CtaTypes.RESUME_SUBSCRIPTION -> resources.getString(R.string.ResumeSubscription)
                            ctaType == CtaTypes.START_FREE_TRIAL -> resources.getString(R.string.StartFreeTrial)
                            ctaType == CtaTypes.BECOME_SUBSCRIBER -> resources.getString(R.string.BecomeASubscriber)
                            ctaType == CtaTypes.NO_UNLOCKS -> resources.getString(R.string.no_unlocks_available)
                            ctaType is UnlockCta ->
                                resources.getString(PreviewHudTexts.unlockCtaTextRes(documentType))
                            ctaType is UpgradeCta -> resources.getString(R.string.upgrade_to_plus)
                            ctaType == PlanCtas.VIEW_PLAN_OPTIONS -> resources.getString(R.string.view_plan_options)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val isPrimary = ctaType.isPrimary
                        // Maps the promo to the HUD message. A null promo gives a null message,
                        // and an unrecognised promo throws NoWhenBranchMatchedException.
                        val message: CharSequence? = when (promo) {
                            PromoMessages.NO_FULL_VERSION ->
                                resources.getString(R.string.ReadingPreviewNoFullVersion)
                            PromoMessages.TRIAL -> if (documentType == DocumentType.AUDIOBOOK) {
                                resources.getString(R.string.preview_hud_promo_text_trial_audio)
                            } else {
                                resources.getString(R.string.preview_hud_promo_text_trial)
                            }
                            is ResubscribeMessage -> if (promo.isPlus) {
                                resources.getString(R.string.preview_hud_resubscribe_plus)
                            } else {
                                resources.getString(
                                    if (documentType == DocumentType.AUDIOBOOK) {
                                        R.string.preview_hud_promo_text_audio
                                    } else {
                                        R.string.preview_hud_promo_text
                                    },
                                    resources.getString(R.string.resubscribe_cta),
                                )
                            }
                            PromoMessages.RESUME_SUBSCRIPTION -> resources.getString(
                                if (documentType == DocumentType.AUDIOBOOK) {
                                    R.string.preview_hud_promo_text_audio
                                } else {
                                    R.string.preview_hud_promo_text
                                },
                                resources.getString(R.string.ResumeSubscription),
                            )
                            PromoMessages.PAUSED_STANDARD -> if (documentType == DocumentType.AUDIOBOOK) {
                                resources.getString(R.string.preview_hud_paused_standard_title_audiobook)
                            } else {
                                resources.getString(R.string.preview_hud_paused_standard_title_book)
                            }
                            PromoMessages.PAUSED_PLUS_WITH_UNLOCK ->
                                resources.getString(R.string.preview_hud_paused_plus_title_plus_user_with_unlock)
                            is PausedPlusMessage -> resources.getString(
                                R.string.preview_hud_paused_plus_title_plus_user_without_unlocks,
                                TextFormats.formatDate(promo.date),
                            )
                            PromoMessages.PAUSED_PLUS_STANDARD_USER ->
                                resources.getString(R.string.preview_hud_paused_plus_title_standard_user)
                            PromoMessages.NEEDS_MANUAL_TRANSITION ->
                                resources.getString(R.string.preview_hud_paused_needs_manual_transition)
                            PromoMessages.LAST_PAGE_DEFAULT ->
                                resources.getString(R.string.last_doc_page_text_default)
                            PromoMessages.UGC_PAUSED ->
                                resources.getString(R.string.ugc_hud_paused_user_promo_text)
                            is UgcFreeMessage -> {
                                val count = promo.count
                                resources.getQuantityString(R.plurals.ugc_hud_promo_text_free, count, count)
                            }
                            PromoMessages.STANDARD_USER_PLUS ->
                                resources.getString(R.string.preview_hud_standard_user_plus_title)
                            is UnlocksMessage -> {
                                val monthlyDate = promo.monthlyDate
                                val learnMore = resources.getString(R.string.learn_more)
                                val unlocksAvailable = promo.unlocksAvailable
                                // Available unlocks take priority. With none left, a monthly date
                                // selects the dated text, and without a date the generic text with
                                // the learn-more link is used.
                                val text = if (unlocksAvailable > 0) {
                                    resources.getQuantityString(
                                        R.plurals.preview_hud_unlocks_available,
                                        unlocksAvailable,
                                        unlocksAvailable,
                                        learnMore,
                                    )
                                } else if (monthlyDate != null) {
                                    resources.getString(
                                        R.string.preview_hud_unlocks_unavailable_monthly,
                                        TextFormats.formatDate(monthlyDate.toInt()),
                                    )
                                } else {
                                    resources.getString(R.string.preview_hud_unlocks_unavailable, learnMore)
                                }
                                // Underline the "learn more" part when it is present in the text
                                val start = text.indexOf(learnMore)
                                // indexOf returns -1 when a translation lacks the learn-more
                                // phrase, and then the plain String is used without a span. For
                                // example, with the phrase at index 16 and 10 characters long, the
                                // span covers 16 up to 26.
                                if (start >= 0) {
                                    val spannable = SpannableString(text)
                                    spannable.setSpan(UnderlineSpan(), start, learnMore.length + start, 33)
                                    spannable
                                } else {
                                    text
                                }
                            }
                            PromoMessages.PLUS_TITLE ->
                                resources.getString(R.string.preview_hud_promo_text_plus_title)
                            null -> null
                            is UpgradeNoUnlocksMessage -> resources.getString(
                                R.string.upgrade_no_unlocks_available,
                                TextFormats.formatDate(promo.date),
                            )
                            is CancelingMessage -> {
                                val unlocksAvailable = promo.unlocksAvailable
                                val date = promo.date
                                val learnMore = resources.getString(R.string.learn_more)
                                val text = resources.getQuantityString(
                                    R.plurals.canceling_or_downgrading_unlocks_available,
                                    unlocksAvailable,
                                    unlocksAvailable,
                                    TextFormats.formatDate(date),
                                    learnMore,
                                )
                                // Same underline rule as for unlocks. The phrase is searched for
                                // in the formatted text, so it is underlined wherever the
                                // translation places it.
                                val start = text.indexOf(learnMore)
                                if (start >= 0) {
                                    val spannable = SpannableString(text)
                                    spannable.setSpan(UnderlineSpan(), start, learnMore.length + start, 33)
                                    spannable
                                } else {
                                    text
                                }
                            }
                            is CancelingWebMessage -> resources.getString(
                                R.string.preview_hud_canceling_web_subscriber_no_unlocks,
                                TextFormats.formatDate(promo.date),
                            )
                            is CancelingMobileMessage -> resources.getString(
                                R.string.preview_hud_canceling_mobile_subscriber_no_unlocks,
                                TextFormats.formatDate(promo.date),
                            )
                            is DowngradingMobileMessage -> resources.getString(
                                R.string.preview_hud_canceling_mobile_subscriber_no_unlocks,
                                TextFormats.formatDate(promo.date),
                            )
                            is SwitchToUnlockMessage ->
                                resources.getString(R.string.preview_hud_promo_text_switch_to_unlock)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val isDismissible = cta.isDismissible
                        // The restriction text is built only when a UGC restriction exists. It is
                        // formatted with docsCount and the fixed second argument 3.
                        val ugcText = if (ugcRestriction != null) {
                            resources.getString(
                                R.string.ugc_access_restriction_hud_docs_count_text,
                                ugcRestriction.docsCount,
                                3,
                            )
                        } else {
                            null
                        }
                        // The final flag marks whether the CTA type is UnlockCta.
                        PreviewHudModel(ctaText, isPrimary, message, isDismissible, ugcText, ctaType is UnlockCta)
                    } else {
                        null
                    }
                    pageProgress.k(PageProgress(pageCount, page, fraction, hud))
                }
                // The reader state and location index are republished on every ready display, not
                // only the first.
                viewModel.readerState.k(PreviewHudTexts.toReaderState(displayInfo, document, true))
                viewModel.locationIndex.k(event.locationIndex)
                // isFirstDisplay is cleared at the end of this same non-suspending call, so every
                // later ready event skips the prompt and the launches. Jobs 17 and 16 run in
                // viewModelScope. Jobs 21, 22, 24, 23 and 27 run in the background scope.
                if (viewModel.isFirstDisplay) {
                    viewModel.handlePromptTrigger(PromptTrigger.SHOW_AFTER_EPUB_DISPLAY)
                    viewModel.viewModelScope.launch(
                        block = ReaderViewModelJob(viewModel, null, 17) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.backgroundScope().launch(
                        block = ReaderViewModelJob(viewModel, null, 21) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.backgroundScope().launch(
                        block = ReaderViewModelJob(viewModel, null, 22) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.backgroundScope().launch(
                        block = ReaderViewModelJob(viewModel, null, 24) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.backgroundScope().launch(
                        block = ReaderViewModelJob(viewModel, null, 23) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.backgroundScope().launch(
                        block = ReaderViewModelJob(viewModel, null, 27) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.viewModelScope.launch(
                        block = ReaderViewModelJob(viewModel, null, 16) as suspend CoroutineScope.() -> Unit
                    )
                    viewModel.isLoading.j(false)
                    viewModel.epubDisplayed.j(Unit)
                    viewModel.isFirstDisplay = false
                }
            }
        }
    }

    /**
     * Emits the current position in whole seconds. It emits null instead when the incoming flag
     * asks to hide the position, or when the document has no current position.
     */
    private suspend fun emitPositionUnlessHidden(value: Any?) {
        val collector = owner as FlowCollector<Any?>
        val hidePosition = value as Boolean
        val position = (source as Document).currentPosition()
        val seconds: Int? = if (position != null) {
            position.positionSeconds.toInt()
        } else {
            null
        }
        collector.emit(if (!hidePosition) seconds else null)
    }

    /**
     * Logs every flag of the network state, then emits a NetworkStatus. The status is built from
     * hasInternet, hasWifi, hasCellular, hasEthernet, isValidated, isNotMetered and
     * isAirplaneMode, in that constructor order. isOnVpn and isBehindCaptivePortal appear only in
     * the log, and isValidated only in the status.
     */
    private suspend fun emitNetworkStatus(value: Any?) {
        val collector = owner as FlowCollector<Any?>
        val state = value as NetworkState
        val isAirplaneMode = state.isAirplaneMode
        val isOnVpn = state.isOnVpn
        val hasInternet = state.hasInternet
        val hasWifi = state.hasWifi
        val isBehindCaptivePortal = state.isBehindCaptivePortal
        val hasCellular = state.hasCellular
        val hasEthernet = state.hasEthernet
        val isNotMetered = state.isNotMetered
        val message = "Network change detected with status: Airplane = $isAirplaneMode, isOnVpn = $isOnVpn" +
            ", hasInternet = $hasInternet, hasWifi = $hasWifi, isBehindCaptive = $isBehindCaptivePortal" +
            ", hasCellular = $hasCellular, hasEthernet = $hasEthernet, isNotMetered = $isNotMetered"
        Logger.info("NetworkStatusRepo", message)
        val status = NetworkStatus(
            state.hasInternet,
            state.hasWifi,
            state.hasCellular,
            state.hasEthernet,
            state.isValidated,
            state.isNotMetered,
            state.isAirplaneMode,
        )
        collector.emit(status)
    }

    /**
     * Looks up the key held by source in the incoming KeyedValues, then emits whatever valueFor
     * returns for it.
     */
    private suspend fun emitValueForKey(value: Any?) {
        val collector = owner as FlowCollector<Any?>
        val mapped = (value as KeyedValues).valueFor((source as KeyHolder).key)
        collector.emit(mapped)
    }

    /**
     * Emits START at most once for the lifetime of the BooleanRef in owner. Counts of zero or
     * below return before the flag is set. So a stream of 0, 0, 2, 5 emits a single START, on the
     * 2.
     */
    suspend fun emitStartOnce(count: Int) {
        if (count <= 0) {
            return
        }
        val started = owner as Ref.BooleanRef
        if (started.element) {
            return
        }
        started.element = true
        val collector = source as FlowCollector<Any?>
        collector.emit(SessionEvent.START)
    }

    /**
     * Saves listening progress and reports the outcome. The attempt counter lives in the LongRef
     * held by owner and is raised before the save, so attempts are numbered from 1 and failed or
     * cancelled saves still use up a number.
     */
    suspend fun saveListeningProgress(model: DataAudioProgressSyncModel) {
        val repository = source as DocumentRepository
        val attemptCounter = owner as Ref.LongRef
        val attempt = attemptCounter.element + 1L
        attemptCounter.element = attempt
        val startedAt = SystemClock.elapsedRealtime()
        try {
            repository.saveProgress(model.progress, model.shouldSyncRemotely)
            // Only every 12th save is reported as completed
            if (attempt % 12L == 0L) {
                repository.reportSync(model, "completed", attempt, SystemClock.elapsedRealtime() - startedAt, null)
            }
        } catch (e: CancellationException) {
            repository.reportSync(model, "cancelled", attempt, SystemClock.elapsedRealtime() - startedAt, null)
            throw e
        } catch (e: Throwable) {
            repository.reportSync(model, "failed", attempt, SystemClock.elapsedRealtime() - startedAt, e.message)
            Logger.error(e, "DocumentRepo", "Failed to save listening progress")
        }
    }

    override suspend fun emit(value: Any?) {
        // This when has no else, so a caseIndex not listed below does nothing.
        when (caseIndex) {
            0 -> {
                val position = (value as Number).toLong()
                // The position is written only while the scope in owner is active. Nothing is
                // emitted downstream.
                if ((owner as CoroutineScope).isActive) {
                    (source as AudioPlayerImpl).positionState.value = position
                }
            }
            1 -> {
                val sink = source as AudioPlayerSink
                val collector = owner as FlowCollector<Any?>
                val result = sink.prepare(value as SinkRequest)
                // Only a SinkReady result attaches its session and emits READY. Any other result
                // emits UNAVAILABLE without attaching.
                val status = if (result !is SinkReady) {
                    SinkStatus.UNAVAILABLE
                } else {
                    sink.attach(result.sessionId)
                    SinkStatus.READY
                }
                collector.emit(status)
            }
            2 -> {
                val collector = owner as FlowCollector<Any?>
                val indexed = value as IndexedValue<*>
                val position = (indexed.value as PlaybackSnapshot).position
                // Reports on indexes whose 5000 ms step lands on a 300000 ms boundary
                val shouldReport = ((source as LaunchHolder).flags as IdManager).isPlusEnabled() &&
                    indexed.index * 5000L % 300000L == 0L
                collector.emit(ProgressEvent(position, shouldReport))
            }
            3 -> {
                val collector = owner as FlowCollector<Any?>
                // Forwards only events whose id matches the id of the source subscription. All
                // others are dropped.
                if ((value as SubscriptionEvent).id == ((source as SubscriptionSource) as SubscriptionHolder).id) {
                    collector.emit(value)
                }
            }
            4 -> {
                val collector = owner as FlowCollector<Any?>
                val isFullyInScreen = value as Boolean
                val document = source as CurrentlyConsumingDocument
                // True emits DocumentShown and false emits DocumentHidden, both for the source
                // document's id.
                val signal = if (isFullyInScreen) {
                    DocumentShown(document.docId)
                } else {
                    DocumentHidden(document.docId)
                }
                collector.emit(signal)
            }
            5 -> {
                val collector = owner as FlowCollector<Any?>
                val enabled = value as Boolean
                val info = source as NextDocumentInfo
                val document = info.document
                val access = info.access
                val docId = document.id
                val state = access.state
                // With full access the transition is V2. With no access, an undismissed
                // upsell-triggered case becomes Upsell. With restricted access, a transition_to_v2
                // action becomes V2. Any other no-access or restricted case follows the enabled
                // flag. A null state gives NoStateTransition, and any other state throws.
                val transition: DocumentTransition = if (state == FullAccess) {
                    V2Transition(docId)
                } else if (state == NoAccess) {
                    if (!access.isUpsellDismissed && access.trigger == UserTrigger(SubscriptionAction.upsell)) {
                        UpsellTransition(docId)
                    } else if (enabled) {
                        EnabledTransition(docId)
                    } else {
                        DisabledTransition(docId)
                    }
                } else if (state is RestrictedAccess) {
                    if (state.actions.contains(SubscriptionAction.transition_to_v2)) {
                        V2Transition(docId)
                    } else if (enabled) {
                        EnabledTransition(docId)
                    } else {
                        DisabledTransition(docId)
                    }
                } else {
                    if (state != null) {
                        throw NoWhenBranchMatchedException()
                    }
                    NoStateTransition(docId)
                }
                collector.emit(transition)
            }
            6 -> {
                val provider = source as NameProvider
                val collector = owner as FlowCollector<Any?>
                val items = value as List<*>
                val name = provider.name()
                // The provider is read both as a NameProvider and as a DocumentSourceData, and its
                // isEnabled value is carried into the new bundle unchanged.
                val isEnabled = (provider as DocumentSourceData).isEnabled
                val data = DocumentSourceData(isEnabled, items, name)
                collector.emit(ItemBundle(data))
            }
            7 -> {
                val collector = owner as FlowCollector<Any?>
                val versions = value as List<Any?>
                val selectedVersionId: Int? = (source as DocumentHolder).state.selectedVersion?.id
                // A null selected version id means contains(null) is checked, which is true only
                // if the list itself holds a null.
                collector.emit(versions.contains(selectedVersionId))
            }
            8 -> {
                val collector = owner as FlowCollector<Any?>
                val info = value as SubscriptionInfo
                val flags = (source as AccessConfigHolder).flags
                var banner: AccessBanner = AccessBanners.NONE
                val document = info.document
                val isPaused = info.isPaused
                val access = info.access
                // Free or access-exempt documents keep the NONE banner whatever their access
                // state.
                if (!DocumentExtensions.isFreeDocument(document) && !DocumentExtensions.isAccessExempt(info.document)) {
                    val state = access.state
                    val trigger = access.trigger
                    if (state == FullAccess) {
                        // Parsed as (not user-unpause and not document-unpause) or isPaused. So
                        // full access shows the manage banner unless an unpause trigger is present
                        // and the subscription is not paused.
                        if (trigger != UserTrigger(SubscriptionAction.unpause) &&
                            trigger != DocumentTrigger(SubscriptionAction.unpause) || isPaused
                        ) {
                            banner = ManageSubscriptionBanner
                        }
                    } else {
                        val currentState = access.state
                        if (currentState is NoAccess) {
                            if (trigger != UserTrigger(SubscriptionAction.unpause) &&
                                trigger != DocumentTrigger(SubscriptionAction.unpause)
                            ) {
                                // A missing account or a missing remainingDays counts as 0 days,
                                // so the countdown banner is still shown.
                                val remainingDays = info.account?.remainingDays
                                val days: Long = if (remainingDays != null) remainingDays.toLong() else 0L
                                banner = CountdownBanner(days)
                            }
                        } else if (currentState is RestrictedAccess) {
                            val actions = currentState.actions
                            val idManager = flags as IdManager
                            // Unlocks and Plus must both be enabled for any other restricted
                            // banner. Upsell wins next. Then, only if there is no unpause action
                            // or the subscription is paused, transition beats payment update.
                            // Otherwise the banner stays NONE.
                            if (!idManager.isUnlocksEnabled() || !idManager.isPlusEnabled()) {
                                banner = AccessBanners.DISABLED
                            } else if (idManager.isPlusEnabled() && actions.contains(SubscriptionAction.upsell)) {
                                banner = UpsellBanner
                            } else if (!actions.contains(SubscriptionAction.unpause) || isPaused) {
                                if (actions.contains(SubscriptionAction.transition_to_v2)) {
                                    banner = TransitionBanner
                                } else if (actions.contains(SubscriptionAction.payment_update)) {
                                    banner = ManageSubscriptionBanner
                                }
                            }
                        }
                    }
                }
                collector.emit(banner)
            }
            9 -> {
                val collector = owner as FlowCollector<Any?>
                val items = value as List<*>
                val filtered = ArrayList<Any?>()
                for (item in items) {
                    val result = item as ResultBase2
                    // Keeps only items whose type is in allowedTypes, in their original order. An
                    // empty input emits an empty list. Every item must be a ResultBase2, or the
                    // cast throws.
                    if ((source as Options2).allowedTypes.contains(result.type())) {
                        filtered.add(item)
                    }
                }
                collector.emit(filtered)
            }
            10 -> {
                val collector = owner as FlowCollector<Any?>
                val items = value as List<*>
                val cache = source as DocumentActionCase
                val versionMap = cache.versionMap as LinkedHashMap<*, *>
                val resolved = cache.resolveVersions(items, versionMap)
                collector.emit(resolved)
            }
            11 -> {
                val collector = owner as FlowCollector<Any?>
                val input = value as Annotation2Input
                val review = input as? ReviewState
                val reviewId: Int? = review?.id
                val key = ReviewInput.from(reviewId)
                val text = review?.text
                val params = ((source as SuccessModuleHolder).mapper as ReviewParamsMapper).map(null, review)
                // With no review the key comes from a null id and the mode is CREATE. An existing
                // review supplies its id and text, and the mode is UPDATE.
                val mode = if (review == null) WriteMode.CREATE else WriteMode.UPDATE
                collector.emit(Publication(key, text, params, mode))
            }
            12 -> saveListeningProgress(value as DataAudioProgressSyncModel)
            13 -> {
                val viewModel = source as BaseViewModel
                val collector = owner as FlowCollector<Any?>
                val state = value as DownloadEntryState
                // DownloadUnknown emits nothing. Any other state that is not a DownloadItemState
                // throws. A valid item state is stored in downloadState before its icon is chosen.
                val icon: DownloadState4? = if (state == DownloadUnknown) {
                    null
                } else {
                    if (state !is DownloadItemState) {
                        throw NoWhenBranchMatchedException()
                    }
                    viewModel.downloadState.j(state)
                    val progress = state.progress
                    // Untracked items always get the download icon, whatever their status.
                    if (!state.isTracked) {
                        val description = viewModel.appResources()
                            .getString(R.string.not_downloaded_icon_content_description)
                        DownloadState4(R.drawable.download_24, null, description, true)
                    } else {
                        when (state.status.ordinal) {
                            0 -> {
                                val description = viewModel.appResources()
                                    .getString(R.string.not_downloaded_icon_content_description)
                                DownloadState4(R.drawable.download_24, null, description, true)
                            }
                            1 -> {
                                val description = viewModel.appResources()
                                    .getString(R.string.download_queued_icon_content_description)
                                DownloadState4(0, null, description, false)
                            }
                            2 -> {
                                // The progress is truncated, so 42.9 becomes 42. The labelled
                                // description needs both a nonzero percent and a known total size.
                                // Otherwise the plain downloading text is used.
                                val percent = progress.toInt()
                                val description = if (percent != 0 && state.totalBytes != 0L) {
                                    viewModel.appResources().getString(
                                        R.string.downloading_icon_content_description_with_progress,
                                        state.progressLabel,
                                    )
                                } else {
                                    viewModel.appResources()
                                        .getString(R.string.downloading_icon_content_description)
                                }
                                DownloadState4(0, percent, description, false)
                            }
                            3 -> {
                                val description = viewModel.appResources()
                                    .getString(R.string.downloaded_icon_content_description)
                                // A finished download always shows the remove icon with progress
                                // fixed at 100.
                                DownloadState4(R.drawable.remove_24, 100, description, false)
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                if (icon != null) {
                    collector.emit(icon)
                }
            }
            14 -> handleReaderEvent(value)
            15 -> {
                val collector = owner as FlowCollector<Any?>
                val validity = value as EpubLocationValidity?
                if (validity?.location == source as EpubLocation?) {
                    collector.emit(value)
                }
            }
            // Cases 16-18, 21, 24, 25 and 27 copy library code (kotlinx.coroutines, androidx.window,
            // Compose) and were moved to the library twin ReaderFlowCollectorLibraryCases.kt.
            19 -> {
                val collector = owner as FlowCollector<Any?>
                val state = value as DownloadState3
                val viewModel = source as ReaderDocumentViewModel
                // The progress is truncated. For example, 37.6 becomes 37 and is shown as "37%",
                // while 0 uses the plain downloading text. Status NONE clears the emitted progress
                // to null but still picks its text by ordinal.
                val percent = state.progress.toInt()
                var progress: Int? = percent
                val status = state.status
                if (status == DownloadState3.NONE) {
                    progress = null
                }
                val text = when (status.ordinal) {
                    0 -> viewModel.appResources().getString(R.string.not_downloaded_icon_content_description)
                    1 -> viewModel.appResources().getString(R.string.download_queued_icon_content_description)
                    2 -> if (percent == 0) {
                        viewModel.appResources().getString(R.string.downloading_icon_content_description)
                    } else {
                        viewModel.appResources()
                            .getString(R.string.downloading_icon_content_description_with_progress, "$percent%")
                    }
                    3 -> viewModel.appResources().getString(R.string.downloaded_icon_content_description)
                    else -> throw NoWhenBranchMatchedException()
                }
                collector.emit(DownloadStateFlowItem(progress, text))
            }
            20 -> emitPositionUnlessHidden(value)
            22 -> emitNetworkStatus(value)
            23 -> emitValueForKey(value)
            // Non-integer numbers are truncated before the positive-count check in emitStartOnce.
            26 -> emitStartOnce((value as Number).toInt())
            // Hands the value and source to the listener held in owner. Nothing is emitted
            // downstream.
            28 -> {
                (owner as EventListener6).handle(source as EventSource, value as BaseSingleton)
            }
        }
    }
}
