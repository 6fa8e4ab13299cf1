/*
 * A suspend function selected by caseId, whose four captured slots take different roles in each
 * case. The private primary constructor is reached through the secondary constructors, each of
 * which fixes the id and places its arguments into slots. Depending on the case, the receiver is a
 * FlowCollector to emit into, a CoroutineScope to collect within, or ignored. Cases return Unit,
 * except that case 8 with a tracker suspends in collectLatest and throws if that collection ends.
 * The else branch runs the share flow for every id not listed.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.OutOfStoragePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Kept out of every build: the cases of MultiCaseSuspendLambda2
 * (unnamed/MultiCaseSuspendLambda2.kt) that no file constructs, moved here word for word with their
 * constructors: 0, 2 to 8, 10 and the else branch (case 11, ShareQuoteTextTabViewModel's share, built only
 * by the kept-out ClickDispatcherUnbuiltCases). The tree builds case 1 (PreviewDownloadCase). Case 9
 * (ActionClickListener2 kind 0, built only by DynamicBannerModule, which no file constructs) moved
 * here.
 */
class MultiCaseSuspendLambda2UnbuiltCases private constructor(
    private val caseId: Int,
    private val capturedK0: Any?,
    private val capturedK1: Any?,
    private val capturedK2: Int,
    private val capturedK3: Any?
) : suspend (Any?) -> Any? {

    /**
     * Id 11 has no case label, so it lands in the else branch; the text goes to K1, the position
     * to K2 and the image bytes to K3.
     */
    constructor(viewModel: ShareQuoteTextTabViewModel, imageBytes: ByteArray?, position: Int, text: String) :
        this(11, viewModel, text, position, imageBytes)

    constructor(position: Int, item: DownloadItem, viewModel: DownloadsViewModel) :
        this(8, viewModel, item, position, null)

    /**
     * Case 2 leaves K0 null, storing the view model in K3 and the optional extra in K1.
     */
    constructor(viewModel: ItemViewModel, position: Int, extra: Int?) :
        this(2, null, extra, position, viewModel)

    constructor(viewModel: CollectionViewModel, label: String, item: ItemInfo, position: Int) :
        this(7, viewModel, item, position, label)

    /**
     * Case 0 stores the view model in K1, not K0, and leaves K0 null.
     */
    constructor(position: Int, viewModel: AlternateSampleViewModel) :
        this(0, null, viewModel, position, null)


    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        when (caseId) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                val viewModel = capturedK1 as AlternateSampleViewModel
                // emitAll suspends until the flow for this position completes, forwarding every
                // value to the receiver.
                collector.emitAll(viewModel.caseToObserveAlternateSamplePlaying.execute(capturedK2))
                return Unit
            }
            2 -> {
                val viewModel = capturedK3 as ItemViewModel
                val holder = ValueHolder()
                val updates = ItemUpdatesFlow(viewModel.store.state.updates, 3)
                val handler = ItemUpdateHandler(holder, viewModel, capturedK2, capturedK1 as Int?)
                // The handler captures the position and the extra, and collect suspends until the
                // update flow ends.
                updates.collect(CollectorWrapper(FlowCollectorAdapter(handler, 6), 29))
                return Unit
            }
            3 -> {
                (capturedK0 as ItemViewModel).refreshItem(capturedK2, capturedK3 as String, capturedK1 as Int?)
                return Unit
            }
            4 -> {
                val collector = receiver as FlowCollector<Any?>
                val repository = (capturedK1 as RepositoryHolder).repository as DictionaryRepository
                for (id in repository.getDownloadedIds()) {
                    collector.emit(DictionaryItemState(id.toInt(), true))
                }
                return Unit
            }
            5 -> {
                val remaining = capturedK3 as AtomicInteger
                val channel = capturedK1 as CombineChannel
                // The finally block runs even when collection throws or is cancelled, so the count
                // still drops. With three flows the counter goes 3, 2, 1, 0, and only the flow
                // that reaches 0 closes the channel.
                try {
                    val flows = capturedK0 as Array<Flow<Any?>>
                    flows[capturedK2].collect(IndexedValueCollector(capturedK2, 0, channel))
                } finally {
                    // The last flow to finish closes the channel.
                    if (remaining.decrementAndGet() == 0) {
                        channel.close(null)
                    }
                }
                return Unit
            }
            6 -> {
                val deleteFeedback = (capturedK0 as DocumentFeedbackViewModel).caseToDeleteDocumentFeedback
                // After the position from K2, K3 and K1 fill the request's two string fields in
                // that order.
                val request = DocumentFeedbackRequest(
                    capturedK2,
                    FeedbackAction.DONT_SHOW_AGAIN,
                    capturedK3 as String,
                    capturedK1 as String
                )
                deleteFeedback.execute(request)
                return Unit
            }
            7 -> {
                val viewModel = capturedK0 as CollectionViewModel
                val navigationHandler = viewModel.navigationHandler
                val pending = viewModel.pendingDestination
                if (pending != null) {
                    // A pending destination is dismissed before the new one is opened, and
                    // pendingDestination itself is not cleared here.
                    navigationHandler.dismiss(pending, null)
                }
                val label = capturedK3 as String
                val item = capturedK1 as ItemInfo
                // Selection is looked up by the item's id at the time of the call, so the
                // destination reflects the current selection.
                val isSelected = viewModel.selectedIds.contains(item.id)
                navigationHandler.open(ItemDestination(capturedK2, item.name, isSelected, label))
                return Unit
            }
            8 -> {
                val item = capturedK1 as DownloadItem
                val viewModel = capturedK0 as DownloadsViewModel
                val scope = receiver as CoroutineScope
                // Without a progress tracker the case returns at once. Otherwise collectLatest
                // cancels the previous ProgressUpdateAction whenever a newer progress value
                // arrives.
                val tracker = viewModel.progressTracker ?: return Unit
                tracker.observe(item.document.id)
                    .collectLatest(ProgressUpdateAction(scope, viewModel, capturedK2, item, null))
                // Reaching this line means the collection ended, and error throws
                // IllegalStateException with this message.
                error("SharedFlow never completes, this call should never return.")
            }
            9 -> {
                val promoClicked = (capturedK0 as CasePromoModule).casePromoModuleClicked
                promoClicked.execute(PromoModuleClick(capturedK2, capturedK3 as String, capturedK1 as String))
                return Unit
            }
            10 -> {
                val viewModel = capturedK1 as CarouselViewModel
                val items = (viewModel.currentState() as CarouselState).items
                // Narrow layouts preload fewer items.
                for (item in items.take(if (viewModel.layoutMode == "NARROW") 2 else 4)) {
                    viewModel.thumbnailLoader.preload(item)
                }
                return Unit
            }
            else -> {
                val text = capturedK1 as String
                val position = capturedK2
                val viewModel = capturedK0 as ShareQuoteTextTabViewModel
                val loadingState = viewModel.loadingState
                // Loading is set before the share call and cleared after each success or failure
                // result.
                loadingState.set(true)
                val imageBytes = capturedK3 as ByteArray?
                if (imageBytes == null) {
                    when (viewModel.shareQuoteCase.shareText(position, text)) {
                        is TextShareSuccess -> {
                            // Text and image shares are tracked under separate event names, each
                            // carrying a success or failure result value.
                            viewModel.analytics.track("SHARE_TEXT_QUOTE", mapOf("result" to "success"))
                        }
                        is TextShareFailure -> {
                            viewModel.analytics.track("SHARE_TEXT_QUOTE", mapOf("result" to "failure"))
                            viewModel.dLogger.error(null, "ShareQuoteTextTabViewModel", "Failed to do open the shareSheet")
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    loadingState.set(false)
                    return Unit
                }
                when (viewModel.caseToCreateShareQuote.shareImage(imageBytes, position, text)) {
                    is ImageShareSuccess -> {
                        viewModel.analytics.track("SHARE_IMAGE_QUOTE", mapOf("result" to "success"))
                        loadingState.set(false)
                    }
                    is ImageShareFailure -> {
                        viewModel.analytics.track("SHARE_IMAGE_QUOTE", mapOf("result" to "failure"))
                        viewModel.dLogger.error(null, "ShareQuoteTextTabViewModel", "Failed to do open the shareSheet")
                        loadingState.set(false)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
        }
    }
}
