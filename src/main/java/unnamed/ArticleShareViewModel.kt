package unnamed

import androidx.lifecycle.ViewModel

/**
 * The article reader's share actions (ArticleReaderFragment's share menu item runs
 * CoroutineTaskLambda case 2 with it): [shareDocCase] shares the whole document
 * (CaseToShareDocumentImpl, AppComponent.documentActionCaseWithCoordinator()); failures are logged
 * through [dLogger]. The quote share (a selected text) needs the share-quoted-text case, which is in
 * no file.
 */
class ArticleShareViewModel : ViewModel() {
    val shareDocCase: CaseToShareDocumentImpl = AppContainer.component.documentActionCaseWithCoordinator()
    val dLogger: Logger = AppContainer.component.logger.get()
}
