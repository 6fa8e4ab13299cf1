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
     * These fields resolve from AppContainer.instance during construction, so the container must
     * be ready before any presenter is created.
     */
    private val resources: Resources= ResourceUtils.resourcesOf(
        AppContainer.instance.context)
    private val dataSource: UseCaseRunner =
        AppContainer.instance.useCaseRunner()
    private val cacheSource: NavigationUseCase =
        AppContainer.instance.navigationUseCase()
    private val interactor: ContentInteractor = ContentInteractor(
        AppContainer.instance.repositoryProvider.get() as Repository, AppContainer.instance.loggerProvider.get() as Logger2, 8)
    var initialized: Boolean = false

    constructor() : this(null)

    override fun start() {
        launchCoroutine(ViewModelScopes.scopeOf(this), null, null, SuspendTaskLambda2(this, null, 14), 3)
    }

    override fun requireView(): OverflowMenuItemBinder {
        return this.view
    }

    override fun shouldIntercept(): Boolean {
        return false
    }

    override fun attachView(view: OverflowMenuItemBinder) {
        this.view = view
    }

    override fun attachStyle(view: ReaderStyle?) {
        this.presenter = view
    }

    override fun bindView(view: OverflowMenuItemBinder) {
        launchCoroutine(ViewModelScopes.scopeOf(this), null, null, DispatchLambda2(this, view, null, 6), 3)
    }
}
