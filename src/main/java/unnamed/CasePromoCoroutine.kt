package unnamed

import kotlinx.coroutines.CoroutineScope

/** Label 0 reports the case promo module as closed, any other label as viewed. */
internal class CasePromoCoroutine(
    private val uiState: PromoUiState,
    private val dismissId: Int,
    private val dismissType: String,
    private val label: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (label) {
            // Both events carry the same dismissId and dismissType, so closed and viewed reports
            // for one module match.
            0 -> probabilisticSkip(uiState.casePromoModuleClosed, PromoKey(dismissId, dismissType))
            else -> probabilisticSkip(uiState.casePromoModuleViewed, CasePromoViewedEvent(dismissId, dismissType))
        }
    }
}
