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
    val saveBookmarkCase: UseCaseRunner =
        AppContainer.component.useCaseRunner()
    val removeBookmarkCase: NavigationUseCase =
        AppContainer.component.navigationUseCase()
    private val interactor: ViewCaseHandler = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository, AppContainer.component.loggerProvider.get() as Logger, 8)
    var initialized: Boolean = false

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
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, DispatchLambda2(this, view, null, 6), 3)
    }
}
