package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the document-feedback promo drawer (DocumentFeedbackPromoDrawerFragment): its close
 * button hides the drawer through the "CaseTohideDocFeedbackMenu" case (UseCaseHandler's navigator
 * form, case 11, which navigates to CloseGenericDrawer); FontCoroutineBlock kind 4 runs the same case.
 */
class FeedbackPromoItem : ViewModel() {

    val caseToHideDocFeedbackMenuPromo: UseCaseHandler

    init {
        val component = AppContainer.component
        caseToHideDocFeedbackMenuPromo = UseCaseHandler(
            component.navigatorProvider.get() as Navigator,
            component.repositoryProvider.get() as Repository,
            component.loggerProvider.get() as Logger,
        )
    }

    /** The close button: the drawer is hidden (its result, hidden or not, is not used). */
    suspend fun userTappedCancel() {
        UseCaseRunner.execute(caseToHideDocFeedbackMenuPromo, Unit)
    }
}
