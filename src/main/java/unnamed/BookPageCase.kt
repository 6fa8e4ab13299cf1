/*
 * Serves two request kinds chosen by the constructor: kind 0 builds a combined book page flow from
 * several repository flows, and kind 1 builds a follow icon flow from the followed item.
 * handleRequest dispatches on kind and casts the input to match. If a request fails, the error is
 * logged under the tag and the result fixed at construction is returned in place of a flow.
 * iconStyle and createIcon choose an icon from the payment provider, whether the repository has
 * total credits, cancellation state and credit count.
 */
package unnamed

import java.util.concurrent.CancellationException

public class BookPageCase : BaseUseCase {

    // 0 = book page, 1 = follow icon
    public val kind: Int
    public val repository: Repository
    /**
     * Fallback returned on failure and through fallbackResult: an empty book page state for kind
     * 0, false for kind 1.
     */
    public val result: UseCaseResult
    public val tag: String
    /**
     * Passed to repository.refresh; its callback gets a different number per constructor plus this
     * instance.
     */
    public val flow: CoroutineErrorHandler

    public constructor(
        repository: Repository,
        context: ViewContext,
        logger: Logger
    ) : super(logger) {
        kind = 0
        this.repository = repository
        result = UseCaseResult(17, toViewBookPage())
        tag = "CaseToViewBookPage"
        flow = CoroutineErrorHandler(ErrorCallback(16, logger, this))
    }

    public constructor(
        repository: Repository,
        logger: Logger
    ) : super(logger) {
        kind = 1
        this.repository = repository
        result = UseCaseResult(17, false)
        tag = "CaseToViewFollowIcon"
        flow = CoroutineErrorHandler(ErrorCallback(17, logger, this))
    }

    /**
     * Initial book page state: preview page mode, all comment fields null, empty items and INITIAL
     * load status.
     */
    private fun toViewBookPage() = MutableListResultHolder(
        false, null, Bpt(Bpi(PageModeState(PageMode.PREVIEW)), null), CommentText(
            null, null, null, null, null,
        ), EmptyItems.INSTANCE, LoadStatus.INITIAL
    )

    /**
     * Loads the document once, refreshes it for two statuses, then combines document, block,
     * progress and followed item flows; the combiner also receives the loaded document.
     */
    public suspend fun viewBookPage(input: ViewBookPageInput): Any {
        return try {
            val pageNumber = input.pageNumber
            val document = repository.loadDocument(pageNumber)
            // Statuses at ordinals 9 and 10 need a refresh first
            val ordinal = document.status().ordinal
            if (ordinal == 9 || ordinal == 10) {
                repository.refresh(flow)
            }
            val documentFlow = repository.observeDocument(pageNumber)
            // Only the followed item's id is used below, to observe that item.
            val followedItem = repository.observeFollowedItems(pageNumber)
            val blockFlow = FlowOps.wrap(BlockFlow(DocumentFlowBlock(document, this, pageNumber, null, 9)))
            val progressFlow = FlowAdapter(repository.observeProgress(pageNumber), 28)
            val itemFlow = MappedFlow(
                repository.observeItem(followedItem.id),
                BookPageTransform(this, null, 6),
                1
            )
            val combiner = BookPageCombiner(this, document, null)
            CombinedFlow(19, arrayOf<DataFlow>(documentFlow, blockFlow, progressFlow, itemFlow), combiner)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            logBookPageError(e)
            result
        } catch (e: Exception) {
            val msg = "Failed to view Book Page - " + e.message
            (logger as Logger).logError(e, tag, msg)
            result
        }
    }

    /**
     * A null e fails the isHandled check and is still logged, with the message text "null".
     */
    public fun logBookPageError(e: ApiException?) {
        if (e?.error?.isHandled == true) return

        val msg = "Failed to view Book Page - " + e?.message
        (logger as Logger).logError(e, tag, msg)
    }

    /**
     * Refreshes unless skipRefresh is set, then maps the followed item into icon data; only
     * ApiException is turned into the false fallback, others reach the caller.
     */
    public suspend fun loadFollowIcon(input: ServerSource): Any {
        return try {
            val followedItem = repository.observeFollowedItems(input.serverId)
            if (!input.skipRefresh) {
                repository.refresh(flow)
            }
            MappedFlow(
                repository.observeItem(followedItem.id),
                FollowIconTransform(this, null, 5),
                1
            )
        } catch (e: ApiException) {
            val msg = "Failed to view Follow Icon - " + e.message
            (logger as Logger).logError(e, tag, msg)
            UseCaseResult(17, false)
        }
    }

    /**
     * ONE gives PROVIDER_ONE only with total credits, TWO gives PROVIDER_TWO, and null or any
     * other provider gives DEFAULT.
     */
    public fun iconStyle(paymentProvider: PaymentProvider?): CResult = when (paymentProvider) {
        PaymentProvider.ONE -> when (repository.hasTotalCredits()) {
            true -> IconStyle.PROVIDER_ONE
            else -> IconStyle.DEFAULT
        }
        PaymentProvider.TWO -> IconStyle.PROVIDER_TWO
        else -> IconStyle.DEFAULT
    }

    /**
     * For every provider a canceling-soon subscription wins over credits; otherwise the credit
     * icon depends on provider, and null credits give null. Example: ONE with total credits, not
     * canceling, 5 credits yields CtotalCredits(5).
     */
    public fun createIcon(
        paymentProvider: PaymentProvider?,
        isCancelingSoon: Boolean,
        lockState: Int,
        expiredSubscriptionDate: Long?,
        remainingCredits: Int?
    ): CResult? {
        when (paymentProvider) {
            PaymentProvider.ONE -> when (repository.hasTotalCredits()) {
                true -> {
                    return when {
                        isCancelingSoon == true -> CexpirationDate(
                            expiredSubscriptionDate,
                            lockState
                        )
                        remainingCredits != null -> CtotalCredits(remainingCredits)
                        else -> null
                    }
                }
                else -> {
                    return when {
                        isCancelingSoon == true -> CexpirationDate(
                            expiredSubscriptionDate,
                            lockState
                        )
                        remainingCredits != null -> CremainingCredits(remainingCredits)
                        else -> null
                    }
                }
            }
            PaymentProvider.TWO -> {
                return when {
                    isCancelingSoon == true -> CexpirationDate(expiredSubscriptionDate, lockState)
                    remainingCredits != null -> CbalanceCredits(remainingCredits)
                    else -> null
                }
            }

            else -> {
                return when {
                    isCancelingSoon == true -> CexpirationDate(
                        expiredSubscriptionDate,
                        lockState
                    )
                    remainingCredits != null -> CremainingCredits(remainingCredits)
                    else -> null
                }
            }
        }
    }

    /**
     * Any kind other than 0 is treated as the follow icon case; a wrong input type throws
     * ClassCastException.
     */
    override suspend fun handleRequest(input: Any): Any = when (kind) {
        0 -> viewBookPage(input as ViewBookPageInput)
        else -> loadFollowIcon(input as ServerSource)
    }

    public override val fallbackResult: Any get() = result

    override val useCaseName: String get() = tag

}
