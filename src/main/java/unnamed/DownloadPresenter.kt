/*
 * Drives an overflow-menu binder: bind hides the download icon and runs the navigation use case,
 * and refresh reruns it for a pending request, all within viewModelScope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class DownloadPresenter(bundle: Bundle? = null): ViewModel(), PresenterContract {

    private var pendingRequest: ThumbnailData? = null

    private var listener: ReaderStyle? = null

    override lateinit var view: OverflowMenuItemBinder

    override val isActive = true

    private var label: String = ""

    private val repository = AppContainer.component.repository()
    private val useCase = NavigationUseCase2(
        AppContainer.component.navigationRepositoryProvider.get(),
        AppContainer.component.navigationSettingsProvider.get()
    )

    lateinit var resources: Resources
        private set

    init {
        // Resources are resolved once, at construction.
        resources = ResourceUtils.resourcesOf(AppContainer.component.context)
    }

    override fun refresh() {
        // Does nothing while no request is pending; otherwise view must already be set, since it
        // is lateinit.
        pendingRequest?.let { viewModelScope.launch { useCase(view, it) } }
    }

    override fun bind(binder: OverflowMenuItemBinder) {
        // A binder without a download icon skips the hide.
        binder.getDownloadIcon()?.hide()
        viewModelScope.launch {
            useCase(binder)
        }
    }

    override fun setListener(listener: ReaderStyle?) {
        this.listener = listener
    }
}
