/*
 * View model behind an overflow menu item for unlocking an ebook: visibility is worked out once at
 * construction by blocking on canUnlock, onAttach launches unlock in the view model scope, and
 * bindView fills in icon, title and the stored download icon presenter.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.content.res.Resources

import com.solvirel.app.reader0.R

import kotlin.coroutines.EmptyCoroutineContext

class UnlockEbookMenuItem : ViewModel(), UnlockEbookMenuItemPresenterContract {

    override lateinit var view: OverflowMenuItemBinder
    val resources: Resources = ResourceUtils.resources(AppContainer.component.context)

    val ebookRepository = ForceDownloadCaseToUnlockEbook(
        AppContainer.component.documentSourceProvider.get(),
        AppContainer.component.accessSourceProvider.get(),
        19
    )
    val preferences = AppContainer.component.documentPreferences()
    /**
     * Set through setDownloadIcon; it only reaches the view if set before bindView.
     */
    var downloadIcon: ForceDownloadDocumentDetailActivityPresenter? = null

    override fun isEnabled(): Boolean {
        return true
    }

    // Resolved once, blocking, when the item is created.
    override val isVisible: Boolean = CoroutineLauncher.runBlocking(EmptyCoroutineContext) {
        ebookRepository.canUnlock(preferences)
    }

    override fun onAttach() {
        // Each call launches its own coroutine, tied to the view model scope.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, {
            ebookRepository.unlock(preferences)
        }, 3)
    }

    override fun bindView(view: OverflowMenuItemBinder) {
        view.getDownloadIcon()?.hide()

        view.setIconResource(R.drawable.lock_open_24)
        view.setTitle(resources.getString(R.string.menu_unlock_ebook))
        view.setPresenter(downloadIcon)
    }

    override fun setDownloadIcon(presenter: ForceDownloadDocumentDetailActivityPresenter?) {
        downloadIcon = presenter
    }
}
