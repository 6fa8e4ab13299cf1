package unnamed

import android.content.res.Resources
import android.os.Bundle

class ViewPresenter(bundle: Bundle?) : BaseViewModel(), PresenterContract {
    /**
     * Set by attachView; requireView before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: OverflowMenuItemBinder
    private var presenter: ReaderStyle? = null

    /**
     * These fields resolve from AppContainer.component during construction, so the container must
     * be ready before any presenter is created.
     */
    init {
        resources = ResourceUtils.resourcesOf(
            AppContainer.component.context)
    }
    val saveBookmarkCase: CaseToSaveBookmark = CaseToSaveBookmark(
        AppContainer.component.repositoryProvider.get() as AccountRepository, AppContainer.component.loggerProvider.get() as Logger)
    val removeBookmarkCase: NavigationUseCase =
        AppContainer.component.navigationUseCase()
    private val interactor: ViewCaseHandler = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository, AppContainer.component.loggerProvider.get() as Logger, 8)
    var initialized: Boolean = false

    /** Whether the page the reader shows has a bookmark, as [interactor] last told (the row toggles it). */
    var isBookmarked: Boolean = false

    constructor() : this(null)

    override fun onMenuAction() {
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, SuspendTaskLambda2(this, 14), 3)
    }

    override fun getState(): OverflowMenuItemBinder {
        return this.view
    }

    override fun isMenuShown(): Boolean {
        return false
    }

    override fun bindView(view: OverflowMenuItemBinder) {
        this.view = view
    }

    override fun applyTheme(view: ReaderStyle?) {
        this.presenter = view
    }

    override fun updateView(view: OverflowMenuItemBinder) {
        // The first commit launched DispatchLambda2(this, view, null, 6) here, whose case 6 is another
        // body (a tracing span map): the row follows the page's bookmark status instead
        // (CaseToViewPageBookmarkStatus, [interactor]), selected while the page has a bookmark.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, {
            (UseCaseRunner.execute(interactor, Unit) as? kotlinx.coroutines.flow.Flow<*>)?.collect { event ->
                if (event is BookmarkChangedEvent) {
                    isBookmarked = event.isBookmarked
                    view.setState(if (event.isBookmarked) OverflowMenuItemBinder.State.SELECTED else OverflowMenuItemBinder.State.NORMAL)
                }
            }
        }, 3)
    }
}
