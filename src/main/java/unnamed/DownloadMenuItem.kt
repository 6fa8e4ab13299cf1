/*
 * Drives the overflow menu entry for downloading the open document. updateView fills a binder with
 * the download title and a themed download icon, then starts two coroutines. One reports download
 * manager state through analytics. The other reads the first download manager data, keeps its
 * download store or disables the entry, and then calls onMenuAction. onMenuAction recomputes the
 * title and state from the repository's document, the library's download status and the stored
 * download store. bindView must run before onMenuAction, since refreshCoroutine writes to view.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/*
Overflow menu item with the download action for the current document.
It also shows the download state of the document and whether the action is available.
 */
class DownloadMenuItem(
    bundle: Bundle?,
) : BaseViewModel(),
    PresenterContract {
    private var theme: ReaderStyle? = null
    private lateinit var view: OverflowMenuItemBinder
    // settings (held, never read; AudioTracker is in no file) moved word for word to
    // DownloadMenuItemUnplaced.kt.
    private val library: DocumentDownloadManager
    private val readerState: CaseImpl
    private val analytics: CaseToUnlockDocumentImpl
    private var downloadStore: DownloadTitleState? = null

    init {
        val appComponent = AppContainer.component
        repository = appComponent.provideRepository()
        appComponent.prepare()
        resources = ResourceUtils.getResources(appComponent.context)
        // The provider's result is cast, so any other type throws ClassCastException here, during
        // construction.
        library = appComponent.coroutineScopeOwnerProvider.get() as DocumentDownloadManager
        readerState = appComponent.provideRepository()
        analytics = appComponent.createNavigationController()
    }

    /**
     * Throws if called before bindView, because view is lateinit. The overrides carry
     * PresenterContract's names: getView/setView/setTheme/isExpandable/bindView/refresh
     * are getState/bindView/applyTheme/isMenuShown/updateView/onMenuAction.
     */
    override fun getState(): OverflowMenuItemBinder {
        return view
    }

    override fun bindView(binder: OverflowMenuItemBinder) {
        view = binder
    }

    override fun applyTheme(style: ReaderStyle?) {
        theme = style
    }

    override fun isMenuShown() = false

    override fun updateView(binder: OverflowMenuItemBinder) {
        binder.setTitle(resources.getString(R.string.book_page_action_download))
        binder.bindStyle(false)
        // The generic item icon is hidden so only the download icon below shows.
        binder.getHolder().itemView.findViewById<SolvirelImageView>(R.id.overflowItemIcon)?.visibility =
            View.GONE
        binder.setPresenter(theme)
        binder.getDownloadIcon()?.visibility = View.VISIBLE
        binder.getDownloadIcon()?.theme = theme

        // The two coroutines are launched independently, so nothing orders the analytics call
        // against the state read.
        viewModelScope.launch {
            downloadManagerState()
        }

        viewModelScope.launch {
            downloadMenuItemCoroutine(this@DownloadMenuItem, binder)
        }
    }

    private suspend fun downloadManagerState() {
        analytics.sendDownloadManagerState()
    }

    private suspend fun downloadMenuItemCoroutine(
        downloadMenuItem: DownloadMenuItem,
        binder: OverflowMenuItemBinder
    ) {
        // Only the first emission is read; an empty flow yields null, and later emissions are not
        // seen.
        val downloadManagerData =
            readerState.observeDownloadManagerData()
                .firstOrNull()
        if (downloadManagerData?.downloadStore != null) {
            downloadStore = downloadManagerData.downloadStore
        } else {
            if (downloadManagerData == null) {
                Logger.e("Invalid DownloadManagerViewModel received")
            } else {
                // The entry is disabled only when the membership check has finished and the user
                // may not download; otherwise the binder keeps its state.
                if (downloadManagerData.isMembershipCheckComplete && !downloadManagerData.isUserDownloadable) {
                    binder.setState(OverflowMenuItemBinder.State.DISABLED)
                }
            }
        }
        // Refresh runs in every branch, including null data, and after downloadStore has been
        // assigned.
        downloadMenuItem.onMenuAction()
    }

    override fun onMenuAction() {
        viewModelScope.launch {
            refreshCoroutine()
        }
    }

    private suspend fun refreshCoroutine() {
        // No open document leaves the item as it is.
        val document = repository.getDocument() ?: return
        val hasCompletedDownloadAsset = library.isDownloadComplete(document.id)
        // A chapter of a whole document is not downloaded on its own.
        val sampleChapter = document.enclosingMembership is ChapterPlayback
        val sampleDoc = readerState.isSampleDoc(document)
        if (hasCompletedDownloadAsset) {
            view.setState(OverflowMenuItemBinder.State.SELECTED)
            view.setTitle(resources.getString(R.string.book_page_action_downloaded))
        } else {
            view.setState(OverflowMenuItemBinder.State.NORMAL)
            view.setTitle(resources.getString(R.string.book_page_action_download))
        }
        if (sampleChapter) {
            view.setState(OverflowMenuItemBinder.State.DISABLED)
            return
        }
        // A null downloadStore, for instance when the first data carried none, counts as not
        // enabled, so the entry ends DISABLED; a sample document is disabled even with an enabled
        // store.
        if (downloadStore?.isEnabled == true && !sampleDoc) {
            view.setState(OverflowMenuItemBinder.State.NORMAL)
        } else {
            view.setState(OverflowMenuItemBinder.State.DISABLED)
        }
    }

    /**
     * Builds the item with a null bundle.
     */
    constructor() : this(null)
}
