/*
 * Holds one deferred action as an integer kind plus a payload, and invoke runs the branch that
 * kind selects. Several branches build a ViewModelFactory from a fragment's arguments. Others pair
 * a view model's use case with a request key in a FollowState, finish an activity or remove a
 * tooltip. One branch measures the device and returns a DeviceCapabilities. The secondary
 * constructor builds the kind that runs a DeferredAction and returns true.
 */
package unnamed

import android.app.ActivityManager
import android.os.Build
import android.os.Bundle

import com.fullstory.FS
import com.solvirel.app.account.EmailVerificationDeeplinkInterceptorActivity
import com.solvirel.app.ui.DownloadBookpageButton
import com.solvirel.app.ui.DownloadIcon_Old
import com.solvirel.presentation.dev.experimentation.ExperimentationDevActivity
import com.solvirel.presentation.discover.ExploreFragment
import com.solvirel.presentation.document.EndOfPreviewEpubFragment
import com.solvirel.presentation.document.EndOfPreviewNonEpubFragment
import com.solvirel.presentation.document.EndOfReadingEpubFragment
import com.solvirel.presentation.document.EndOfReadingNonEpubFragment
import com.solvirel.presentation.document.feedback.DocumentFeedbackQuickViewTooltip
import com.solvirel.presentation.modules.DiscoverFragment
import com.solvirel.presentation.modules.DocumentListFragment
import com.solvirel.presentation.modules.EditorialListFragment

import java.io.File

/**
 * Each kind selects one action, and payload is cast to the type that kind expects. A mismatched
 * kind and payload throws ClassCastException only when invoked. Any kind not listed is reported
 * as unreachable (the File branch is built by no file; see DispatchingThunkUnbuiltCases).
 */
class DispatchingThunk(
    val kind: Int,
    val payload: Any?,
) : Function0<Any?> {

    /**
     * Builds a kind 28 thunk whose payload is the given action; owner is not stored.
     */
    constructor(action: DeferredAction, owner: Any?) : this(28, action)

    override fun invoke(): Any? = when (kind) {
        1 -> payload as String?
        4 -> {
            val h = payload as DeviceContextHolder
            val cores = Runtime.getRuntime().availableProcessors()

            // Total RAM is converted from bytes to MB, and a lookup failure yields 0, which then
            // counts as below 2048 MB and forces the low tier.
            val mb = try {
                val am = (h.context.getSystemService("activity") as ActivityManager)
                val mi = ActivityManager.MemoryInfo()
                am.getMemoryInfo(mi)
                mi.totalMem / (1024 * 1024)
            } catch (e: Exception) {
                FS.log_e("DeviceCapabilityDetector", "Failed to get device memory", e)
                0L
            }

            val api = Build.VERSION.SDK_INT
            // The low and high conditions cannot both hold, because high needs at least 8 cores,
            // at least 4096 MB and API Q or later, and each of those rules out low.
            val isLow = cores <= 4 || mb < 2048 || api < Build.VERSION_CODES.O
            val isHigh = cores >= 8 && mb >= 4096 && api >= Build.VERSION_CODES.Q

            val tier = when {
                isLow -> DeviceTier.LOW_END
                isHigh -> DeviceTier.HIGH_END
                else -> DeviceTier.MID_RANGE
            }

            val base = (cores * 1.5).toInt()
            // Exactly 4096 MB gets the neutral 1.0 factor even though it qualifies for the high
            // tier, because the boost needs more than 4096.
            val memAdj = if (mb < 2048) 0.5 else if (mb > 4096) 1.2 else 1.0

            val tierAdj = when (tier) {
                DeviceTier.LOW_END -> 0.7
                DeviceTier.MID_RANGE -> 1.0
                DeviceTier.HIGH_END -> 1.3
            }

            // Example: 8 cores, 6144 MB and API 29 give a high tier, so 12 * 1.2 * 1.3 = 18.72,
            // which truncates to 18 and is clamped to 16. With 4 cores and 1500 MB, 6 * 0.5 * 0.7
            // = 2.1 gives 2.
            val threads = (base * memAdj * tierAdj).toInt().coerceIn(2, 16)

            FS.log_d(
                "DeviceCapabilityDetector",
                "Device capabilities: class=$tier, cores=$cores, memoryMb=$mb, optimalThreads=$threads",
            )

            DeviceCapabilities(cores, mb, tier, threads, api)
        }
        5 -> ViewModelFactory(0, (payload as DiscoverFragment).arguments)
        6 -> FollowState((payload as SearchGridPresenter).viewLoader, Unit)
        7 -> (payload as DocumentFeedbackQuickViewTooltip).removeFromParent()
        8 -> ViewModelFactory(0, (payload as DocumentListFragment).arguments)
        9 -> {
            val m = payload as DocumentListViewModel
            val useCase = m.caseToViewDocumentListModules
            // A missing "doc_ids" array is logged and replaced by an empty list, so the request
            // never carries null.
            val ids = m.screenExtras.getIntArray("doc_ids")?.toList() ?: run {
                (m.logger() as Logger).log("DocumentListViewModel", "empty document list", null)
                emptyList()
            }
            FollowState(useCase, ids)
        }
        10 -> (payload as DownloadBookpageButton).binding.second as DownloadIcon_Old
        11 -> (payload as DiskUsageCalculator).getCacheSize()
        13 -> ViewModelFactory(0, (payload as EditorialListFragment).arguments)
        14 -> (payload as EmailVerificationDeeplinkInterceptorActivity).finish()
        // This branch and kinds 17, 18, 20 and 26 substitute an empty Bundle for missing
        // arguments, while kinds 5, 8 and 13 pass the arguments as they are.
        15 -> ViewModelFactory(0, (payload as EndOfPreviewEpubFragment).arguments ?: Bundle())
        16 -> {
            val m = payload as EndOfPreviewViewModel
            val useCase = m.caseToViewEndOfPreviewPage
            val extras = m.screenExtras
            // Without the key the request uses EmptyInstance rather than a doc id, so an absent id
            // is never read as 0.
            val source = if (extras.containsKey("end_of_preview_doc_id")) {
                DocumentIdKey(extras.getInt("end_of_preview_doc_id"))
            } else {
                EmptyInstance.INSTANCE
            }
            FollowState(useCase, source)
        }
        17 -> ViewModelFactory(0, (payload as EndOfPreviewNonEpubFragment).arguments ?: Bundle())
        18 -> ViewModelFactory(0, (payload as EndOfReadingEpubFragment).arguments ?: Bundle())
        19 -> FollowState((payload as ScreenViewModel3).caseToViewEndOfReadingPage, EmptyInstance.INSTANCE)
        20 -> ViewModelFactory(0, (payload as EndOfReadingNonEpubFragment).arguments ?: Bundle())
        21 -> {
            val m = payload as ReaderViewModel2
            val useCase = m.repository
            // Bundle.getInt returns 0 when "doc_id" is absent, so that case becomes
            // DocumentIdKey(0).
            FollowState(useCase, DocumentIdKey(m.bundle.getInt("doc_id")))
        }
        24 -> (payload as ExperimentationDevActivity).finish()
        26 -> ViewModelFactory(0, (payload as ExploreFragment).arguments ?: Bundle())
        27 -> {
            val m = payload as ExploreViewModel
            val useCase = m.caseToViewExplorePage
            // The loaded items are copied, so later changes to the list do not alter this request.
            // The selected thema chip ids (ExploreSectionKey's filters).
            val items = m.selectedChipsBuffer.toList()
            // The postfix increment sends the current page index and advances it, so each
            // invocation asks for the next page.
            val page = m.pageIndex++
            val key = m.sessionKey.value as String
            FollowState(useCase, ExploreSectionKey(key, items, page))
        }
        28 -> {
            (payload as DeferredAction).run()
            true
        }
        // Kinds 0, 2, 3, 12, 23, 25 and the File branch are built by no file: DispatchingThunkUnbuiltCases.kt.
        else -> ErrorReporter.unreachable()
    }
}
