/*
 * Builds reader state for a document from an account repository and picks a view state object for
 * a purchase. loadRelatedData casts the repository to AccountRepository and reads the document,
 * user, available count, account usage and membership plans. It then hands the access-state and
 * document-state flows to EventSink2 with a ReaderStateCombiner holding those values.
 * retrieveStatus wraps that flow and its arguments in a PageResult. createPlaybackState chooses a
 * result from the purchase flag, the purchase type ordinal and the reader type ordinal, and reads
 * the repository only to check the alternate-flow flag.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Kept out of the build: members moved word for word out of unnamed/PreviewDownloadCase.kt that
 * no built file calls (retrieveStatus and its loadRelatedData: no caller; createPlaybackState: only
 * the kept-out SubscriptionStateMapper, which no file builds) and whose types are in no file
 * (ReaderStateCombiner, PageResult, SuggestionsControllerImpl3, the paywall states). They go back
 * into PreviewDownloadCase once a caller and their types exist.
 */
class PreviewDownloadCaseUnplaced(
    private val dataSource: Repository,
    private val kind: Int
) {

    private suspend fun loadRelatedData(request: Int): Flow<*> {
        // The cast throws ClassCastException when dataSource is some other Repository type.
        val repo = dataSource as AccountRepository
        val document = repo.cachedFlowById(request)
        val user = repo.fetchUserProfile()?.user
        val count = repo.getAvailableCount()
        val accountInfo = repo.getAccountInfo()
        // Missing account info counts as zero used and zero limit.
        val usedCount = accountInfo?.usedCount ?: 0
        val limitCount = accountInfo?.limitCount ?: 0
        val readerType = document.readerType()
        // Current plan is PLUS while the next plan is STANDARD
        val downgradePending = if (repo.currentMembership()?.currentPlan?.planType == PlanType.PLUS) {
            repo.currentMembership()?.nextPlan?.planType == PlanType.STANDARD
        } else {
            false
        }
        // Comparing with true makes a null membership or null current plan give false, the same as
        // an inactive plan.
        val hasActivePlan =
            repo.currentMembership()?.currentPlan?.let { isPlanActive(it) } == true
        val accessFlow = repo.accessStateFlow(request)
        val stateFlow = repo.documentStateFlow(request) as Flow<*>
        // The combiner gets this instance, and the trailing argument is always null here.
        val combiner = ReaderStateCombiner(
            accountInfo,
            document,
            this,
            readerType,
            count,
            downgradePending,
            usedCount,
            limitCount,
            user,
            hasActivePlan,
            request,
            null
        )
        // Access-state changes and document-state changes both reach the combiner through
        // EventSink2.
        return EventSink2(accessFlow, stateFlow, combiner, 9)
    }

    suspend fun retrieveStatus(
        request: SuggestionsControllerImpl3?,
        isReadingSite: String,
        isOpenedFromWidget: Boolean,
        readerType: Int
    ): PageResult {
        return PageResult(
            loadRelatedData(readerType),
            request,
            isReadingSite,
            isOpenedFromWidget
        )
    }

    fun createPlaybackState(
        isConsumablePurchased: Boolean,
        consumableCount: Int,
        playingType: CheckoutStore?,
        themeUpdate: ReaderType,
        setContentOfficeBinder: Long
    ): AbstractModelBase? {
        // A purchased consumable uses only consumableCount, so playingType and
        // setContentOfficeBinder are ignored on this branch.
        return if (isConsumablePurchased) {
            // Reader type ordinal 1 gets its own state, and ordinals 0, 2, 3 and 4 share one.
            when (themeUpdate.ordinal) {
                1 -> NextNextButtonSuspendLambdaImpl2(
                    consumableCount
                )
                0, 2, 3, 4 -> MyCardSuspendLambdaImpl1(
                    consumableCount
                )
                else -> {
                    // Any other ordinal is reported to ErrorReporter, and the method returns null.
                    ErrorReporter.noWhenBranchMatched()
                    null
                }
            }
        } else {
            // A null playingType becomes -1 and falls to the else branch, as an ordinal of 2
            // would.
            val purchaseType = playingType?.ordinal ?: -1
            when (purchaseType) {
                // Only purchase type 0 depends on the alternate-flow flag, and the flag picks
                // between two pairs of landing states.
                0 -> if ((dataSource as AccountRepository).isAlternateFlowEnabled()) {
                    when (themeUpdate.ordinal) {
                        1 -> AlternatePageViewState(
                            setContentOfficeBinder
                        )
                        0, 2, 3, 4 -> AlternateLandingViewState(
                            setContentOfficeBinder
                        )
                        else -> {
                            ErrorReporter.noWhenBranchMatched()
                            null
                        }
                    }
                } else {
                    // With the flag off, type 0 yields the same classes as the else branch.
                    when (themeUpdate.ordinal) {
                        1 -> LandingViewSuspendLambdaImpl1(
                            setContentOfficeBinder
                        )
                        0, 2, 3, 4 -> LandingViewSuspendLambdaImpl0(
                            setContentOfficeBinder
                        )
                        else -> {
                            ErrorReporter.noWhenBranchMatched()
                            null
                        }
                    }
                }
                // Purchase type 1 uses its own splash and landing states, built from
                // setContentOfficeBinder.
                1 -> when (themeUpdate.ordinal) {
                    1 -> SplashPageSuspendLambdaImpl4(
                        setContentOfficeBinder
                    )
                    0, 2, 3, 4 -> LandingViewSuspendLambdaImpl2(
                        setContentOfficeBinder
                    )
                    else -> {
                        ErrorReporter.noWhenBranchMatched()
                        null
                    }
                }
                else -> when (themeUpdate.ordinal) {
                    1 -> LandingViewSuspendLambdaImpl1(
                        setContentOfficeBinder
                    )
                    0, 2, 3, 4 -> LandingViewSuspendLambdaImpl0(
                        setContentOfficeBinder
                    )
                    else -> {
                        ErrorReporter.noWhenBranchMatched()
                        null
                    }
                }
            }
        }
    }
}
