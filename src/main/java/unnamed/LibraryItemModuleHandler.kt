/*
 * Adapts library list rows for a module-driven list. It tells the adapter which collections it
 * takes, how to diff two rows, and which layout and view holder to build, then binds and recycles
 * those holders. Binding reads flags from the collection's aux data and passes them, with the
 * first document, to LibraryDocumentManager.loadDocumentState inside a DocumentRowBinder. Row
 * actions come back through the public methods here, which open documents, collections or series
 * lists and run download work on per-document ThumbnailDataBlockViewModel instances in the
 * fragment's ViewModelStore. Every row bound by one handler shares its state: the lazy
 * FragmentHost, the accessibility action set, the library manager and the download manager.
 */
package unnamed

import unnamed.ErrorReporter
import com.solvirel.app.ui.dialogs.ErrorDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.AudiobookChapterLegacy
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.SolvirelApp
import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.constants.Analytics.BookPageAnalytics
import com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.presentation.modules.SeriesListFragment
import com.solvirel.presentation.thumbnail.ThumbnailView

import component.SolvirelImageView
import component.TextView

import java.util.Arrays
import java.util.LinkedHashSet
import java.util.Objects

import kotlinx.coroutines.launch

class LibraryItemModuleHandler : ModuleHandler {

    // 0: annotation list items, 1: library list items
    @JvmField
    val variant: Int

    /**
     * Holds the Lazy returned by fragment.viewModels for ViewCacheViewModel. onViewRecycled
     * reaches it through the holder's FragmentHost and casts it back to Lazy to unbind the holder.
     */
    @JvmField
    var viewModelLazy: Any? = null

    /**
     * Accessibility action ids shared by every row this handler binds. bindItem removes each of
     * them from the holder's view and empties the set when the carousel accessibility flag is on.
     */
    @JvmField
    var pendingAccessibilityActions: LinkedHashSet<Int> = LinkedHashSet()

    /**
     * Typed Any but always set to a LibraryDocumentManager over the default DocumentsDbAdapter, so
     * callers here cast it back to that type.
     */
    @JvmField
    var libraryActions: Any? = null

    /**
     * Set to a Lazy that builds one FragmentHost for this fragment and handler on first use.
     * createViewHolder unwraps it, so every view holder shares that single instance.
     */
    lateinit var binding: Any

    /**
     * Taken from the app container. createViewHolder also casts this same object to
     * CoroutineScopeOwner, so the provided instance must implement both types.
     */
    lateinit var solvirelDownloadManager: DocumentDownloadManager

    /**
     * Read by the annotation rows' AnnotationClickListener: the signed-in user, the monthly limit
     * on reading user-uploaded documents, and the module callback the rows report actions to.
     */
    val userManager: UserManager2
        get() = UserManager2.instance

    /**
     * Read from the provider on each access. This getter does not cache it.
     */
    val ugcAccessRestrictionManager: UgcDocumentAccess
        get() = AppContainer.component.ugcReadLimiterProvider.get() as UgcDocumentAccess

    /**
     * Exposes the host callback held by the base ModuleHandler.
     */
    val listener: ModuleContext2
        get() = callback

    /**
     * The only constructor, and it fixes variant at 1, so the library-row branch in onViewRecycled
     * is the one taken.
     */
    constructor(fragment: AnalyticsFragment, host: ModuleContext2?) : super(fragment, host) {
        variant = 1
        viewModelLazy = fragment.viewModels<ViewCacheViewModel>()
        pendingAccessibilityActions = LinkedHashSet<Int>()
        libraryActions = LibraryDocumentManager(DocumentsDbAdapter.getDefaultInstance())
        binding = lazy { FragmentHost(fragment, this) }
        solvirelDownloadManager = AppContainer.component.solvirelDownloadManagerProvider.get() as DocumentDownloadManager
    }


    /**
     * Two rows hold the same contents when their aux data is equal and their first documents match
     * in description and chapter count. Example: both first documents have a null chapter list, so
     * both counts are null and compare equal; 3 chapters against 4 gives false.
     */
    override fun areContentsSame(oldItem: ResolvedMatch, newItem: ResolvedMatch): Boolean {
        when (variant) {
            else -> {
                val oldRow = oldItem as ContextBoundHandler
                val newRow = newItem as ContextBoundHandler
                val oldCollection = oldRow.context
                val newCollection = newRow.context
                var same = false
                val oldDocument: Document? = oldCollection.documents?.get(0)
                val newDocument: Document? = newCollection.documents?.get(0)
                if (oldCollection.auxData == newCollection.auxData &&
                    oldDocument?.description == newDocument?.description
                ) {
                    val oldChapterCount = oldDocument?.chapterDocuments?.size
                    val newChapterCount = newDocument?.chapterDocuments?.size
                    if (oldChapterCount == newChapterCount) {
                        same = true
                    }
                }
                return same
            }
        }
    }

    /**
     * Identity is the first document's serverId. Rows with no first document both yield null, so
     * they count as the same item.
     */
    override fun isSameItem(oldItem: ResolvedMatch, newItem: ResolvedMatch): Boolean {
        when (variant) {
            else -> {
                val oldRow = oldItem as ContextBoundHandler
                val newRow = newItem as ContextBoundHandler
                val oldServerId = oldRow.context.documents?.getOrNull(0)?.serverId
                val newServerId = newRow.context.documents?.getOrNull(0)?.serverId
                return oldServerId == newServerId
            }
        }
    }

    /**
     * Accepts only collections whose module type is client_library_list_item.
     */
    override fun canHandle(contextCollection: CarouselData): Boolean {
        return when (variant) {
            else -> ModuleTypes.isOfType(contextCollection, "client_library_list_item")
        }
    }

    override fun createItem(contextCollection: CarouselData, itemContext: ItemContext): ResolvedMatch {
        return when (variant) {
            else -> ContextBoundHandler(this, contextCollection, itemContext)
        }
    }

    /**
     * The dialog source follows the hosting fragment: LibraryTabFragment gives SAVED_TITLES,
     * CollectionViewFragment gives SAVED_LISTS, and any other fragment gives DOCUMENT_LIST.
     */
    override fun createViewHolder(view: View): BaseViewHolder2 {
        when (variant) {
            else -> {
                // Resolving the Lazy here creates the shared FragmentHost the first time any
                // holder is built.
                val thumbnailBinder = (binding as Lazy<*>).value as FragmentHost
                val downloadManager = solvirelDownloadManager as CoroutineScopeOwner
                val fragment = fragment
                val dialogSource = if (fragment is LibraryTabFragment) {
                    RestrictionsContext.SAVED_TITLES
                } else if (fragment is CollectionViewFragment) {
                    RestrictionsContext.SAVED_LISTS
                } else {
                    RestrictionsContext.DOCUMENT_LIST
                }
                return DocumentListItemViewHolder(view, thumbnailBinder, downloadManager, dialogSource)
            }
        }
    }

    override fun getLayoutId(): Int {
        return when (variant) {
            else -> R.layout.module_library_item
        }
    }

    /**
     * Casts are unchecked, so the row must come from createItem and the holder from
     * createViewHolder.
     */
    override fun bindViewHolder(
        rowItem: ResolvedMatch,
        viewHolder: BaseViewHolder2,
        index: Int,
        adapter: BaseCarouselAdapter?
    ) {
        when (variant) {
            else -> {
                bindItem(rowItem as ContextBoundHandler, viewHolder as DocumentListItemViewHolder, index, adapter)
            }
        }
    }

    override fun createView(parent: ViewGroup): View? {
        when (variant) {
            else -> return super.createView(parent)
        }
    }

    /**
     * Rows whose collection has a null or empty document list are rejected. bindItem relies on
     * this, because it reads documents[0] without a check.
     */
    override fun isSupported(contextCollection: CarouselData): Boolean {
        when (variant) {
            else -> {
                val documents = contextCollection.documents
                return !documents.isNullOrEmpty()
            }
        }
    }

    /**
     * On recycle, the holder's lifecycle is moved to DESTROYED, the holder is unbound from the
     * shared view cache, and the cover thumbnail's model is cleared so it no longer shows the
     * previous document.
     */
    override fun onViewRecycled(viewHolder: BaseViewHolder2) {
        when (variant) {
            1 -> {
                val holder = viewHolder as DocumentListItemViewHolder
                holder.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                val thumbnailBinder = holder.fragmentHost
                val thumbnail: ThumbnailView = holder.coverImageView
                ((thumbnailBinder.handler.viewModelLazy as Lazy<*>).value as ViewCacheViewModel).unbind(holder)
                thumbnail.model = null
            }
            else -> {}
        }
    }

    /**
     * Looks up the ThumbnailDataBlockViewModel stored under the document id as a string key in the
     * fragment's ViewModelStore. Example: id 42 uses key "42", so every call for 42 gets the same
     * instance, which lives as long as the fragment's store.
     */
    fun getViewModel(docId: Int): ThumbnailDataBlockViewModel {
        val fragment = fragment
        val viewModelProvider = ViewModelProvider(
            fragment.viewModelStore,
            fragment.defaultViewModelProviderFactory,
            fragment.defaultViewModelCreationExtras
        )
        return viewModelProvider[docId.toString(), ThumbnailDataBlockViewModel::class]
    }

    /**
     * Prepares the holder's lifecycle, clears earlier accessibility actions, reads the row's flags
     * and document, then leaves the rest of the binding to loadDocumentState with a
     * DocumentRowBinder carrying every value read here.
     */
    fun bindItem(
        row: ContextBoundHandler,
        holder: DocumentListItemViewHolder,
        position: Int,
        adapter: BaseCarouselAdapter?
    ) {
        @Suppress("UNCHECKED_CAST")
        val pendingActions = pendingAccessibilityActions as LinkedHashSet<Int>
        val collection = row.context
        val lifecycleRegistry = holder.lifecycleRegistry

        // Only a fresh INITIALIZED holder receives ON_CREATE. A holder already DESTROYED, as
        // onViewRecycled leaves it, is not moved back, and other states are left as they are.
        when (lifecycleRegistry.currentState) {
            Lifecycle.State.DESTROYED -> {}
            Lifecycle.State.INITIALIZED -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }
            else -> {}
        }

        val itemContext = row.info
        // Safe to index because isSupported rejects collections with no documents.
        val document = collection.documents[0]

        // The ids are removed from this holder's view even when an earlier bind added them to a
        // different row, because the set belongs to the handler.
        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
            for (actionId in pendingActions) {
                ViewCompat.removeAccessibilityAction(holder.itemView, actionId)
            }

            pendingActions.clear()
        }

        val displayKind = itemContext.referrer as BookPageSource
        // Combines the referrer's source with the collection type into the analytics key for this
        // row.
        val listItemTypeString = BookPageAnalytics.joinSourceKey(displayKind, collection.type)
        // Each of these flags comes from the collection's aux data under the named key.
        val isBulkEdit = collection.getAuxDataAsBoolean("list_item_bulk_edit_mode")
        val isInBulk = collection.getAuxDataAsBoolean("list_item_selected_in_bulk_edit")
        val hasConnectivity = collection.getAuxDataAsBoolean("list_item_has_connectivity")
        val shouldConfirmUnsave = collection.getAuxDataAsBoolean("confirm_unsave")
        val showDownloadIndicator = collection.getAuxDataAsBoolean("list_item_available_indicator")
        // The mapping keys on enum ordinals, so reordering DisplayKind's constants changes which
        // DownloadSource each kind gets.
        val eventsManagerEmType = when (displayKind.ordinal) {
            2 -> DownloadSource.thumbnail
            5 -> DownloadSource.bookpage
            7 -> DownloadSource.library
            else -> DownloadSource.reader
        }

        (libraryActions as LibraryDocumentManager).loadDocumentState(
            document,
            DocumentRowBinder(
                this,
                holder,
                document,
                showDownloadIndicator,
                eventsManagerEmType,
                collection,
                isBulkEdit,
                isInBulk,
                hasConnectivity,
                shouldConfirmUnsave,
                listItemTypeString,
                row,
                position,
                adapter
            )
        )
    }

    /**
     * Crosslinked documents are handed to their view model to download and return early without
     * open tracking. Any other document is tracked, then launched only while the fragment has an
     * activity.
     */
    fun openDocument(document: Document, noPreview: Boolean, docType: String?) {
        if (document.isCrosslink) {
            val thumbnailViewModel = getViewModel(document.serverId)
            val serverId = document.serverId
            thumbnailViewModel.viewModelScope.launch {
                thumbnailViewModel.downloadCrosslinkedDocument(serverId, noPreview)
            }
            return
        }
        LibraryRowTracker.trackOpen(document, UserManager2.instance.getAccountInfo())
        val activity = fragment.activity
        if (activity != null) {
            // The offline dialog appears only when all three hold: no network, the document is not
            // fully downloaded, and preview is skipped. Example: offline with noPreview false
            // still reaches the launcher.
            if (!NetworkState.isOnline() && !solvirelDownloadManager.isDownloadComplete(document.serverId) && noPreview) {
                ErrorDialog.show(
                    R.string.youre_offline,
                    R.string.try_again_connection_failure,
                    activity.supportFragmentManager,
                    "LibraryItemModuleHandler"
                )
                return
            }
            val isAvailable = document.isAvailable(UserManager2.instance.isSubscriber())
            val launcher = DocumentLauncher.create(activity)
            launcher.referrer = docType
            launcher.setDocument(document)
            // With noPreview set, a throttled or restricted document that is not canonical yet is
            // available to this user is launched with direct reading turned off.
            if (noPreview && DocumentUtils.isThrottledOrRestricted(document, UserManager2.instance.getAccountInfo()) &&
                !document.isCanonical && isAvailable
            ) {
                launcher.directReading = false
            }
            launcher.launch()
        }
    }

    /**
     * A download action on a row's document (10 download, 11 remove the download, 12 stop
     * downloading), run by the document's view model, which reports it on its ctaFlow.
     */
    fun performDownloadAction(action: Int, document: Document) {
        // Runs in the view model's scope, so the action is cancelled only when that document's
        // view model is cleared, not when the row is recycled.
        val thumbnailViewModel = getViewModel(document.serverId)
        val serverId = document.serverId
        thumbnailViewModel.viewModelScope.launch {
            thumbnailViewModel.performDownloadAction(action, serverId)
        }
    }

    /** Opens the row's collection (its single collection) in the collection screen. */
    fun navigateToCollection(carousel: CarouselData, document: Document) {
        // Does nothing when the row has no collection or the fragment has no activity.
        val collection = carousel.collections?.firstOrNull() ?: return
        val activity = fragment.activity ?: return
        CollectionViewFragment.launch(collection, activity, "library")
    }

    /** Opens the row's document (its book page, the preview allowed). */
    fun navigateToDocument(document: Document) {
        openDocument(document, false, null)
    }

    /** The row's download action, tracked under the row's CTA tag. */
    fun trackCta(holder: DocumentListItemViewHolder, document: Document, ctaTag: String, action: Int) {
        LibraryRowTracker.trackCta(document, ctaTag, action)
    }

    /** The document's download state changed: the row shows again whether it is on the device. */
    fun onDocumentStateChanged(holder: DocumentListItemViewHolder, document: Document, state: DownloadState2) {
        holder.offlineIcon.setVisible(state is DownloadedState)
    }

    /**
     * Starts SingleFragmentActivity showing SeriesListFragment for the given series id. The
     * fragment must be attached, because the non-action-bar path dereferences its activity with a
     * non-null assertion.
     */
    fun openSeriesList(seriesCollectionId: Int) {
        val editExtras = Bundle()
        editExtras.putInt("series_collection_id", seriesCollectionId)
        val extras = Bundle()
        extras.putString("fragmentClass", SeriesListFragment::class.java.canonicalName)
        extras.putAll(editExtras)
        val activity = fragment.activity
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        // Keeps any value already in the extras and otherwise turns the global navigation on.
        if (!extras.containsKey("ARG_SHOW_GLOBALNAV")) {
            extras.putBoolean("ARG_SHOW_GLOBALNAV", true)
        }
        intent.putExtras(extras)
        // Action-bar activities start the intent through ActivityStarter. Any other activity
        // starts it directly.
        if (activity is SolvirelActionBarActivity) {
            ActivityStarter().start(activity, intent)
            return
        }
        activity!!.startActivity(intent)
    }

    companion object {
        /**
         * A document whose parsed status is 1, or an issue whose parsed status is 3, is set to
         * FINISHED_READING and tracked as 1. Any other document is set to SAVED and tracked as 2.
         * Example: a non-issue with status 3 goes to SAVED.
         */
        @JvmStatic
        fun toggleLibraryStatus(
            document: Document,
            handler: LibraryItemModuleHandler,
            holder: DocumentListItemViewHolder,
            row: ContextBoundHandler,
            position: Int,
            adapter: BaseCarouselAdapter?
        ) {
            val libraryActions = handler.libraryActions as LibraryDocumentManager
            if (ReadingFilter.parseFilter(document.libraryStatus) != 1 &&
                (!document.isIssue || ReadingFilter.parseFilter(document.libraryStatus) != 3)
            ) {
                LibraryRowTracker.trackLibraryToggle(2)
                libraryActions.updateLibraryStatus(ReadingFilter.parseFilter(LibraryStatus.SAVED.toString()), document)
            } else {
                LibraryRowTracker.trackLibraryToggle(1)
                libraryActions.updateLibraryStatus(ReadingFilter.parseFilter(LibraryStatus.FINISHED_READING.toString()), document)
            }
            // Refreshes the status view first, then rebinds the whole row so its flags and
            // download state are reloaded for the updated document.
            holder.bindLibraryStatus(document)
            handler.bindItem(row, holder, position, adapter)
        }
    }
}
