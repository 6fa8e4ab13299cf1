/*
 * Presenter for an overflow-menu item whose visibility is fixed at construction and which is
 * always enabled. The constructor takes resources, an annotation saver and a NavigationUseCase2
 * from AppContainer.component, so that component must exist first. load and attachView each pass a
 * suspend block, built with this presenter, to hlh.f0. setView must run before getView, because
 * the view is lateinit.
 */
package unnamed

import android.content.res.Resources

class ReaderPresenter : tsh, OverflowMenuItemPresenter {
    private val enabled: Boolean
    private val settings: AnnotationSaver
    private val repository: NavigationUseCase2
    private val visible: Boolean
    private var document: ThumbnailData? = null
    /**
     * Set only through setListener and may be null.
     */
    private var listener: ReaderStyle? = null

    public final val resources: Resources

    private lateinit var view: OverflowMenuItemBinder


    override fun setView(viewInterface: OverflowMenuItemBinder) {
        view = viewInterface
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun load() {
        hlh.f0(
            t9h.a(t16.a),
            null, null,
            PresenterActionLambda(this, null, 7),
            3
        )
    }

    override fun attachView(viewInterface: OverflowMenuItemBinder) {
        // The view handed in here goes into the block rather than into the view field, which only
        // setView assigns.
        hlh.f0(
            ysh.a(this),
            null, null,
            SuspendTaskBlock(this, viewInterface, null, 8),
            3
        )
    }

    override fun setListener(listener: ReaderStyle?) {
        this.listener = listener
    }

    constructor(isVisible: Boolean) {
        visible = isVisible
        enabled = true

        val appComponent = AppContainer.component

        resources = ResourceUtils.resourcesOf(appComponent.context)
        settings = appComponent.annotationSaver()
        // Built from the current values of the repository and logger providers; the casts throw if
        // a provider returns another type.
        repository = NavigationUseCase2(
            appComponent.repositoryProvider.get() as Repository,
            appComponent.loggerProvider.get() as Logger
        )
    }

    public override fun getView(): OverflowMenuItemBinder {
        return view
    }
}
