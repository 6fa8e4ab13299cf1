package unnamed

import androidx.lifecycle.ViewModel

/**
 * The article reader's share actions (ArticleReaderFragment's share menu item runs
 * CoroutineTaskLambda case 2 with it): [shareDocCase] shares the whole document
 * (CaseToShareDocumentImpl, AppComponent.documentActionCaseWithCoordinator()); failures are logged
 * through [dLogger]; [shareQuoteCase] shares a text selected in the article (the action mode's share).
 */
class ArticleShareViewModel : ViewModel() {
    val shareDocCase: CaseToShareDocumentImpl = AppContainer.component.documentActionCaseWithCoordinator()
    val dLogger: Logger = AppContainer.component.logger.get()
    val shareQuoteCase = ArticleQuoteShareCase(AppContainer.component.navigatorProvider.get() as Navigator)
}
