/*
 * Each value collected from an upstream flow is transformed and re-emitted, and the integer
 * operator code fixed at construction picks the transformation. Every emit casts the value to the
 * type its code expects, then forwards it unchanged, forwards a derived value, or drops it. Codes
 * 0, 4, 5, 9 and 12 can drop values. Nothing is stored between calls, so each emit depends only on
 * its argument and the operator.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.HideAudioMiniPlayerV3
import com.solvirel.domain.entities.NavigationDestinations.ShowAudioMiniPlayerV3
import kotlinx.coroutines.flow.FlowCollector

/** Maps each collected value according to [operator] and passes the result on to [downstream]. */
class OperatorEmitter(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val operator: Int
) : FlowCollector<Any?> {

    /**
     * This constructor always selects operator 23, the access-status mapping further down.
     */
    constructor(downstream: FlowCollector<Any?>, owner: CollectorOwner) : this(downstream, 23)

    /**
     * Each branch's cast is its precondition: a value of another type throws ClassCastException.
     * Any code outside 0 to 28 falls to the else branch, which expects ModuleData.
     */
    override suspend fun emit(value: Any?) {
        when (operator) {
            0 -> if (value is HighlightData) {
                downstream.emit(value)
            }
            1 -> {
                val jg = value as DownloadState
                downstream.emit(DownloadProgress(jg.stage, jg.progress))
            }
            2 -> downstream.emit((value as MenuVariant) == MenuVariant.variantB)
            3 -> {
                val ry1 = value as ResultBase2?
                downstream.emit(ry1?.getLabel())
            }
            // Only PLAYING states pass through; for every other state nothing is emitted.
            4 -> if ((value as AudioPlaybackState).controlsState == PlaybackState2.PLAYING) {
                downstream.emit(value)
            }
            5 -> {
                val audioChapterEntity = (value as AudioPlaybackState).chapter
                // A state with no chapter passes, as does one whose chapter is visible.
                if (audioChapterEntity == null || audioChapterEntity.isVisible) {
                    downstream.emit(value)
                }
            }
            6 -> {
                val c = value as AudioChapterEntity
                // True only for a hidden chapter that has a non-empty override URL.
                downstream.emit(!c.isVisible && !c.mediaUrlOverride.isNullOrEmpty())
            }
            7 -> {
                // Narrows to ReviewState. Other subtypes and null emit null rather than being
                // dropped.
                val reviewUiState = value as ReviewUiState?
                downstream.emit(if (reviewUiState is ReviewState) reviewUiState else null)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                downstream.emit(DownloadStates(value as List<DownloadState>))
            }
            9 -> {
                val qtb1 = value as PodcastDestination
                // Only the show and hide mini-player destinations pass; other destinations are
                // dropped.
                if (qtb1 is ShowAudioMiniPlayerV3 || qtb1 is HideAudioMiniPlayerV3) {
                    downstream.emit(value)
                }
            }
            10 -> downstream.emit((value as PodcastDestination) is ShowAudioMiniPlayerV3)
            11 -> {
                val dq = value as AudioPlaybackState?
                val result: Boolean
                // False is emitted when the state, chapter or threshold is missing, so downstream
                // still receives a boolean for every value.
                if (dq == null) {
                    result = false
                } else {
                    val threshold = dq.previewSettings.activePreviewThreshold
                    val chapter = dq.chapter
                    if (chapter == null) {
                        result = false
                    } else if (threshold != null) {
                        // Streaming playback does not compare position with the threshold; it
                        // needs ENDED plus a non-empty override URL.
                        result = if (DensityKt.isStreamingPlayback(dq)) {
                            dq.controlsState == PlaybackState2.ENDED && !chapter.mediaUrlOverride.isNullOrEmpty()
                        } else {
                            val position = dq.lastReadingProgress.position.toLong()
                            // With threshold 10000, position 8500 leaves 1500, under 2000, so the
                            // result is true; position 7000 leaves 3000, so it is false.
                            position >= threshold || threshold - position < 2000L
                        }
                    } else {
                        result = false
                    }
                }
                downstream.emit(result)
            }
            12 -> {
                val chapterItem = value as ChapterItem?
                val r = chapterItem?.id
                // Items with a null id, and null items, emit nothing.
                if (r != null) {
                    downstream.emit(r)
                }
            }
            13 -> {
                val lv = value as ChapterItem?
                downstream.emit(lv?.contentType == ContentType6.PODCAST_EPISODE)
            }
            14 -> downstream.emit((value as ThumbnailData).restrictionSet())
            // These three codes share the same mapping to a document save status.
            15, 16, 17 -> {
                val sge1 = value as SaveLibraryChanges
                downstream.emit(DocumentSaveStatus(sge1.documentId, sge1.saveState))
            }
            18 -> downstream.emit(value as CurrentlyConsumingDocument?)
            19 -> {
                // A null account maps to false instead of being dropped.
                val hb1 = value as AccountInfoEntity?
                downstream.emit(if (hb1 != null) hb1.membershipInfo.isSubscriber else false)
            }
            20 -> {
                // Each element is cast separately, so a non-PageIndex element throws during map,
                // before anything is emitted.
                val list = (value as List<*>).map { (it as PageIndex).index }
                downstream.emit(list)
            }
            21 -> downstream.emit(if ((value as ContentFlag).enabled) ToggleOn else ToggleOff)
            22 -> downstream.emit((value as AccountState).paywall.state == ActiveState)
            23 -> {
                val qi = value as AccountState
                val document = qi.document
                val paywall = qi.paywall
                // The order decides the result: brand identity wins first, then the
                // billing-override flag, then unlocked, and only then the paywall action. The !!
                // relies on brandIdentity returning non-null again on its second call.
                val status = if (document.brandIdentity() != null) {
                    CrosslinkMarker(document.brandIdentity()!!)
                } else if (document.isBillingOverridesTestingEnabled()) {
                    NotApplicable
                } else if (document.isUnlocked()) {
                    Excluded
                } else {
                    val action = paywall.action
                    if (action is PaywallTargetA) {
                        DensityKt.accessStatusFor(document)
                    } else if (action is ActionCodeB) {
                        // For ActionCodeB, payment_update gives DefaultFlag whatever the preview
                        // or subscription state.
                        if (action.actionType == ActionType.payment_update) {
                            DefaultFlag
                        } else if (!document.isPreviewing() && !document.isSubscribed()) {
                            Restricted
                        } else {
                            Unlocked
                        }
                    } else if (action !is ActionCodeA || !paywall.isEligible) {
                        DefaultFlag
                    } else {
                        when (action.actionType) {
                            null, ActionType.stripe_account, ActionType.credits_purchase -> Unlocked
                            // An iap action unlocks only when the paywall target is DEFAULT.
                            ActionType.iap -> if (paywall.target == PaywallTarget.DEFAULT) Unlocked else DefaultFlag
                            else -> DefaultFlag
                        }
                    }
                }
                downstream.emit(status)
            }
            24 -> {
                val qi = value as AccountState
                downstream.emit(DensityKt.crosslinkFor(qi.document, qi.unlockStatus))
            }
            25 -> downstream.emit((value as AccountState).document.restrictionSet())
            26 -> downstream.emit(BookmarkChangedEvent(!(value as EpubReaderStatus).visibleBookmarkIds.isEmpty()))
            27 -> downstream.emit(ToggleEvent(value as Boolean))
            28 -> {
                val rm = value as ModuleData
                val document = rm.document
                val unlockStatus = rm.documentUnlockStatus
                // DefaultSignal stays when the document has billing overrides or is unlocked, or
                // when the unlock status is none of the three kinds checked.
                var signal: Any = DefaultSignal
                if (!document.isBillingOverridesTestingEnabled() && !document.isUnlocked()) {
                    if (unlockStatus is NotEligibleNoUnlockLeft) {
                        // The signal carries the next renewal time in seconds taken from the
                        // status.
                        signal = UnlockSignal(unlockStatus.nextRenewalDateSeconds)
                    } else if (unlockStatus is UnlockSignalOther) {
                        signal = OtherSignal
                    } else if (unlockStatus is EligibleForUnlock) {
                        signal = EligibleSignal
                    }
                }
                downstream.emit(signal)
            }
            else -> {
                // Same crosslink derivation as code 24, but reading the unlock status from
                // ModuleData.
                val rm2 = value as ModuleData
                downstream.emit(DensityKt.crosslinkFor(rm2.document, rm2.documentUnlockStatus))
            }
        }
    }
}
