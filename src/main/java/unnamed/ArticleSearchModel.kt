package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the search results' article section (SearchSection type 2, the presenter its
 * rows' clicks reach): a tapped article opens through the app's navigator (SearchDocumentJob
 * kind 1), in this model's scope.
 */
class ArticleSearchModel : ViewModel() {
    val navigator: Navigator = AppContainer.component.navigatorProvider.get() as Navigator
}
