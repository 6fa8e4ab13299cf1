/*
 * Renders three kinds of home module rows, chosen by kind: 0 an article list item with bulk-edit
 * selection, an overflow menu and an offline badge; 3 an end-of-preview header fed by a
 * fragment-scoped ViewModelOwner; 4 a sort dropdown spinner. The list adapter routes a
 * CarouselData here through canHandle and isSupported, wraps it with createItem, diffs it with
 * isSameItem and areContentsSame, and builds and fills the row with getLayoutId or createView,
 * createViewHolder and bindViewHolder. The field boundObject is state shared between these calls,
 * and what it holds depends on kind. For kind 4, createView must run before createViewHolder,
 * because the holder is built from the binding that createView stores.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.appcompat.widget.PopupMenu
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.MarkFinishedUnfinishedAction
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView
import com.solvirel.app.home.HomeFragment
import com.solvirel.app.reader0.R
import androidx.lifecycle.ViewModelProvider

/**
 * Twin kept out of the build, not compiled: the kinds of HomeModuleBinder that no
 * file builds (0 article list item, 3 end of preview header, 4 interest list
 * filter; HomeFragment builds only kind 2, the embedded message; kind 1, the collection count, is back in
 * HomeModuleBinder: ModuleHandlerFactory builds it for the Lists page), moved
 * here word for word from unnamed/HomeModuleBinder.kt, branch by branch under the method they were in.
 * Kind 5 (large interests carousel, the else branches) stays in HomeModuleBinder, whose kind 2 falls
 * into some of them.
 */
abstract class HomeModuleBinderUnbuiltCases(
    fragment: Fragment,
    b2: ModuleContext2,
    @JvmField val kind: Int
) : ModuleHandler(fragment, b2) {

    /**
     * Holds a different object per kind: the SortDropdownBinding stored by createView for kind 4,
     * the ViewModelOwner stored while binding kind 3, and the download manager that kind 0 reads
     * while binding. Each reader throws UninitializedPropertyAccessException when it finds null.
     */
    @JvmField
    var boundObject: Any? = null

    /**
     * Kind 0 needs a non-empty documents array whose first entry is non-null. For example,
     * documents = [null, doc] is rejected. Kinds 3 and 4 accept any item, and other kinds accept
     * none.
     */
    override fun isSupported(item: CarouselData): Boolean {
        return when (kind) {
            0 -> {
                !item.documents.isNullOrEmpty() && item.documents[0] != null
            }

            3, 4 -> true
            else -> false
        }
    }

    /**
     * Each kind claims only its own client module type string. Any other kind never matches, so
     * the throwing branches below are reached only on misuse.
     */
    override fun canHandle(item: CarouselData): Boolean {
        return when (kind) {
            0 -> ModuleTypes.isOfType(item, "client_article_list_item")
            3 -> ModuleTypes.isOfType(item, "client_end_of_preview_header")
            4 -> ModuleTypes.isOfType(item, "client_interest_list_filter")
            else -> false
        }
    }

    /**
     * Kind 4's layout is named here, but createView also inflates it itself so that it can keep
     * the spinner.
     */
    override fun getLayoutId(): Int {
        return when (kind) {
            0 -> R.layout.module_article_list_item_old
            3 -> R.layout.module_end_of_preview_header
            4 -> R.layout.include_all_documents_sort_dropdown
            else -> throw IllegalStateException("Unsupported kind: $kind")
        }
    }

    /**
     * Kinds 0 and 4 get a TypedContextBoundHandler of type 1, and kind 3 gets a plain
     * ContextBoundHandler. The diff and bind methods cast both to ContextBoundHandler.
     */
    override fun createItem(item: CarouselData, itemContext: ItemContext): ResolvedMatch {
        return when (kind) {
            0 -> TypedContextBoundHandler(this, item, itemContext, 1)
            3 -> ContextBoundHandler(this, item, itemContext)
            4 -> TypedContextBoundHandler(this, item, itemContext, 1)
            else -> throw IllegalStateException("Unsupported kind: $kind")
        }
    }

    /**
     * For kind 0, two rows are the same item when their first documents share a serverId. A
     * missing context, documents array or first document on either side means they are not. Kind 3
     * falls through to the base rule.
     */
    override fun isSameItem(item1: ResolvedMatch, item2: ResolvedMatch): Boolean {
        return when (kind) {
            0 -> {
                // Returns early, before item2 is even looked at, when item1 has no context.
                val newItem = (item1 as ContextBoundHandler).context ?: return false
                val newDocument = newItem.documents?.let { ArrayUtils.getOrNull(0, it) as Document? } ?: return false

                val existingItem = (item2 as ContextBoundHandler).context ?: return false
                val existingDocument = existingItem.documents?.let { ArrayUtils.getOrNull(0, it) as Document? } ?: return false

                newDocument.serverId == existingDocument.serverId
            }
            // The casts only check the wrapper type. A wrapper of any other class throws
            // ClassCastException instead of answering.
            4 -> {
                // The sort dropdown stays the same item whichever sort is selected.
                item1 as ContextBoundHandler
                item2 as ContextBoundHandler
                true
            }
            else -> super.isSameItem(item1, item2)
        }
    }

    /**
     * For kind 0, contents match only when the first documents are equal and the two auxData maps
     * are equal. A change in any flag, such as list_item_selected_in_bulk_edit, therefore triggers
     * a rebind.
     */
    override fun areContentsSame(item1: ResolvedMatch, item2: ResolvedMatch): Boolean {
        return when (kind) {
            0 -> {
                val module1 = (item1 as ContextBoundHandler).context
                val module2 = (item2 as ContextBoundHandler).context
                val auxData1 = module1.auxData
                val auxData2 = module2.auxData
                val documents = module1.documents
                var isSame = false
                // Both a null documents array and a null first document on item1 give false, even
                // when item2 looks the same.
                if (documents != null) {
                    val document1 = ArrayUtils.getOrNull(0, documents) as Document?
                    if (document1 != null) {
                        val documents2 = module2.documents
                        // A null or empty documents array on item2 gives a null document2, which
                        // never equals the non-null document1.
                        val document2 = if (documents2 != null) ArrayUtils.getOrNull(0, documents2) as Document? else null
                        if (document1 == document2 && auxData1 == auxData2) {
                            isSame = true
                        }
                    }
                }
                isSame
            }
            4 -> {
                val module1 = (item1 as ContextBoundHandler).context
                val module2 = (item2 as ContextBoundHandler).context
                // Kind 4 compares only the "sort_type" aux values, each read through
                // MapUtils.getOrFail. Any other aux data may differ without a rebind.
                MapUtils.getOrFail(module1.auxData, "sort_type") == MapUtils.getOrFail(
                    module2.auxData, "sort_type")
            }
            else -> super.areContentsSame(item1, item2)
        }
    }

    /**
     * Kind 4 inflates its own layout without attaching it to the parent. This lets it keep the
     * spinner in boundObject for createViewHolder.
     */
    override fun createView(parent: ViewGroup): View? {
        return when (kind) {
            4 -> {
                val rootView = LayoutInflater.from(parent.context).inflate(R.layout.include_all_documents_sort_dropdown, parent, false)
                val linearLayout = rootView as LinearLayout
                val sortOptions = ViewFinder.findById(R.id.sortOptions, rootView) as Spinner?
                if (sortOptions != null) {
                    // The binding keeps the root LinearLayout and the spinner, and only then is
                    // the root returned.
                    boundObject = SortDropdownBinding(11, linearLayout, sortOptions)
                    return linearLayout
                } else {
                    // A layout without sortOptions is reported with its resource name. If
                    // ErrorReporter.fail returns, the method returns null.
                    ErrorReporter.fail("Missing required view with ID: " + rootView.resources.getResourceName(R.id.sortOptions))
                }
                null
            }
            else -> super.createView(parent)
        }
    }

    override fun createViewHolder(holderView: View): BaseViewHolder2 {
        return when (kind) {
            0 -> ArticleItemHolder(holderView)

            3 -> {
                // Kind 3 wraps the view in the binding that ModalBuilder.bind produces.
                val binding = ModalBuilder.bind(holderView)
                MenuHeaderHolder(binding)
            }
            4 -> {
                // This depends on the SortDropdownBinding stored by createView. If createView has
                // not run or found no spinner, this throws.
                val sortDropdownBinding = boundObject as SortDropdownBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                SortDropdownHolder(sortDropdownBinding)
            }
            else -> throw IllegalStateException("Unsupported kind: $kind")
        }
    }

    override fun bindViewHolder(item: ResolvedMatch, viewHolder: BaseViewHolder2, position: Int, searchResult: BaseCarouselAdapter?) {
        when (kind) {
            0 -> {
                val contextBoundHandler = item as ContextBoundHandler
                val articleListItemHolder = viewHolder as ArticleItemHolder

                val itemContext = contextBoundHandler.context
                // isSupported has already required this first document to be non-null.
                val document = itemContext.documents[0]
                val articleListItemView = articleListItemHolder.articleListItemView

                val processor = contextBoundHandler.info.dataModel as DataModel
                // The content type label, taken from the item's data model and module type, is
                // used only by the overflow menu config below.
                val contentKind = ContentTypeLabels.labelFor(processor, itemContext.type)

                // These are the four per-row switches from aux data: overflow menu shown, list in
                // bulk-edit mode, row selected in bulk edit, and device has connectivity.
                val hasAuxKey = itemContext.getAuxDataAsBoolean("list_item_overflow_menu")
                val hasAuxKey1 = itemContext.getAuxDataAsBoolean("list_item_bulk_edit_mode")
                val hasAuxKey2 = itemContext.getAuxDataAsBoolean("list_item_selected_in_bulk_edit")
                val hasAuxKey3 = itemContext.getAuxDataAsBoolean("list_item_has_connectivity")

                articleListItemHolder.document = document
                articleListItemView.setDocument(document)
                articleListItemHolder.bind(document)
                articleListItemView.setIsListInEditMode(hasAuxKey1)
                // In edit mode, the overlay shows the selection and taps go to the holder-based
                // handler. Otherwise, taps carry the document and a long press goes to
                // LongClickBridge with the holder.
                if (hasAuxKey1) {
                    articleListItemView.listItemSelectionOverlay.setSelection(hasAuxKey2)
                    articleListItemView.setOnClickListener(ClickHandler(5, this, articleListItemHolder))
                } else {
                    articleListItemView.setOnClickListener(ClickHandler(6, this, document))
                    articleListItemView.setOnLongClickListener(LongClickBridge(0, this, articleListItemHolder))
                }
                if (hasAuxKey) {
                    // The overflow menu is built only while the fragment is added, because
                    // requireActivity below throws when it is not.
                    if (fragment.isAdded) {
                        val hasAuxKey4 = itemContext.getAuxDataAsBoolean("list_item_about")
                        val hasAuxKey5 = itemContext.getAuxDataAsBoolean("list_item_manage_offline")
                        val hasAuxKey6 = itemContext.getAuxDataAsBoolean("list_item_add_to_list")
                        val hasAuxKey7 = itemContext.getAuxDataAsBoolean("list_item_remove_from_list")
                        val hasAuxKey8 = itemContext.getAuxDataAsBoolean("list_item_remove_from_library")
                        val hasAuxKey9 = itemContext.getAuxDataAsBoolean("list_item_mark_finished_unfinished")
                        val hasAuxKey10 = itemContext.getAuxDataAsBoolean("list_item_start_preview")
                        val activity = fragment.requireActivity()

                        val listItemButton = articleListItemView.listItemButton

                        // The menu config copies the content label and the seven per-item aux
                        // switches.
                        val overflowConfig = OverflowMenuConfig()
                        overflowConfig.contentType = contentKind
                        overflowConfig.showAbout = hasAuxKey4
                        overflowConfig.showManageOffline = hasAuxKey5
                        overflowConfig.showAddToList = hasAuxKey6
                        overflowConfig.showRemoveFromList = hasAuxKey7
                        overflowConfig.showRemoveFromLibrary = hasAuxKey8
                        overflowConfig.showMarkFinished = hasAuxKey9
                        overflowConfig.showStartPreview = hasAuxKey10

                        // The actions chosen in the menu reach ActionMenuHandler kind 0 with this
                        // row's holder.
                        val hb = ActionMenuHandler(0, this, articleListItemHolder)
                        val overflowMenuBuilder = OverflowMenuBuilder()
                        overflowMenuBuilder.config = overflowConfig
                        overflowMenuBuilder.activity = activity
                        overflowMenuBuilder.document = document
                        overflowMenuBuilder.actionListener = hb
                        overflowMenuBuilder.downloadManager =
                            AppContainer.component.downloadManagerProvider.get() as DocumentDownloadManager

                        val layoutParams = listItemButton.layoutParams

                        // The button's size is the overflow image plus spacing_small of padding on
                        // each side. For example, an 8px spacing and a 24px image width give a
                        // button 8*2+24 = 40px wide.
                        val dimensionPixelOffset = activity.resources.getDimensionPixelOffset(R.dimen.spacing_small)
                        layoutParams.width = dimensionPixelOffset * 2 + activity.resources.getDimensionPixelSize(R.dimen.list_overflow_image_width)
                        layoutParams.height = dimensionPixelOffset * 2 + activity.resources.getDimensionPixelSize(R.dimen.list_overflow_image_height)
                        listItemButton.setPadding(
                            dimensionPixelOffset,
                            dimensionPixelOffset,
                            dimensionPixelOffset,
                            dimensionPixelOffset
                        )
                        FS.Resources_setImageResource(listItemButton, R.drawable.overflow_b_24)
                        listItemButton.scaleType = ImageView.ScaleType.CENTER_INSIDE

                        val context = listItemButton.context
                        overflowMenuBuilder.popupMenu = PopupMenu(context, listItemButton)

                        // About is offered only for a document that is not preview-only, is
                        // available under the user's subscriber status, is not canonical and is
                        // not an article or issue. Its title is chosen by document type, and a
                        // type matching none keeps the title that addMenuItem gave it.
                        val isPreviewOnly = DocumentPermissions.isPreviewOnly(document, AccountState.instance.currentUser())
                        if (!isPreviewOnly) {
                            val available = document.isAvailable(UserManager2.instance.isSubscriber())
                            if (overflowConfig.showAbout && available && !document.isCanonical() && !document.isArticleOrIssue()) {
                                val aboutItem = overflowMenuBuilder.addMenuItem(OverflowOption.ABOUT)
                                if (document.isBook()) {
                                    aboutItem.setTitle(activity.getString(R.string.menu_about_book))
                                } else if (document.isUgc()) {
                                    aboutItem.setTitle(activity.getString(R.string.menu_about_document))
                                } else if (document.isSong()) {
                                    aboutItem.setTitle(activity.getString(R.string.menu_about_song))
                                } else if (document.isAudioBook()) {
                                    aboutItem.setTitle(activity.getString(R.string.menu_about_audiobook))
                                } else if (document.isSheetMusic()) {
                                    aboutItem.setTitle(activity.getString(R.string.menu_about_sheet_music))
                                }
                            }
                        }
                        // A preview-only document instead gets Start preview, titled for listening
                        // when it is an audiobook and for reading otherwise.
                        if (isPreviewOnly && overflowConfig.showStartPreview) {
                            overflowMenuBuilder.addMenuItem(OverflowOption.START_PREVIEW)
                                .setTitle(activity.getString(if (document.isAudioBook())
                                    R.string.book_page_listen_to_preview else R.string.book_page_read_preview))
                        }
                        if (overflowConfig.showAddToList) {
                            overflowMenuBuilder.addMenuItem(OverflowOption.ADD_TO_LIST)
                        }
                        if (overflowConfig.showRemoveFromLibrary) {
                            overflowMenuBuilder.addMenuItem(OverflowOption.REMOVE_FROM_LIBRARY)
                        }
                        if (overflowConfig.showRemoveFromList) {
                            overflowMenuBuilder.addMenuItem(OverflowOption.REMOVE_FROM_LIST)
                        }
                        // The menu item and a MarkFinishedUnfinishedAction are both kept on the
                        // builder, so the builder can act on this item later.
                        if (overflowConfig.showMarkFinished) {
                            overflowMenuBuilder.markFinishedItem = overflowMenuBuilder.addMenuItem(OverflowOption.MARK_FINISHED_UNFINISHED)
                            overflowMenuBuilder.markFinishedAction = MarkFinishedUnfinishedAction(activity, document, false, null)
                        }
                        // The offline helper is bound to this document with the library download
                        // source. Taps on its menu item go through MenuItemClickBridge kind 0.
                        if (overflowConfig.showManageOffline) {
                            overflowMenuBuilder.manageOfflineItem = overflowMenuBuilder.addMenuItem(OverflowOption.MANAGE_OFFLINE)
                            val offlineHelper = OfflineToggleHelper(activity, true, overflowMenuBuilder)
                            overflowMenuBuilder.offlineHelper = offlineHelper
                            offlineHelper.bind(document, DownloadSource.library, false)
                            overflowMenuBuilder.manageOfflineItem.setOnMenuItemClickListener(MenuItemClickBridge(0, overflowMenuBuilder))
                        }
                        // The popup's item clicks, the button's attach state and the button tap
                        // all work through the same builder, which holds the menu and its helpers.
                        overflowMenuBuilder.popupMenu.setOnMenuItemClickListener(PopupMenuClickBridge(3, overflowMenuBuilder))
                        listItemButton.addOnAttachStateChangeListener(AttachStateListener(8, overflowMenuBuilder))
                        listItemButton.setOnClickListener(OverflowClickListener(6, overflowMenuBuilder))
                    }
                } else {
                    // A row without an overflow menu is set to the plain list_item type.
                    articleListItemView.setListItemType(ListItemType.list_item)
                }

                // The offline badge combines the connectivity switch with the download state for
                // this serverId. boundObject must be a DocumentDownloadManagerImpl here, or the
                // cast throws.
                val listItemSelectionOverlay = articleListItemView.listItemSelectionOverlay
                val dm = boundObject as DocumentDownloadManager?
                    ?: throw UninitializedPropertyAccessException("lateinit property solvirelDownloadManager has not been initialized")
                val serverId = document.serverId
                listItemSelectionOverlay.setOfflineState(hasAuxKey3, (dm as DocumentDownloadManagerImpl).getDownloadState(serverId))
            }
            // Kind 3 takes its ViewModelOwner from the fragment's own store, factory and creation
            // extras, so the owner lives as long as the fragment does.
            3 -> {
                item as ContextBoundHandler
                val holder = viewHolder as MenuHeaderHolder
                val viewModelStore = fragment.viewModelStore
                val defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras

                val provider = ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                )
                // This builds the key form that ViewModelProvider uses for its default lookups, so
                // the fragment shares one ViewModelOwner with any default lookup of that class.
                val kclass = ViewModelOwner::class
                val qualifiedName = kclass.qualifiedName
                if (qualifiedName != null) {
                    val id = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName

                    val ou = provider.get(id, kclass) as ViewModelOwner
                    boundObject = ou
                    // Every bind launches EndOfPreviewLoadTask in the view model's scope, so
                    // rebinding the header starts another load.
                    CoroutineLauncher.launch(ou.viewModelScope, null, null, EndOfPreviewLoadTask(ou, null, 0), 3)

                    val viewModel = boundObject as ViewModelOwner?
                        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                    val headerState = viewModel.headerState
                    // Earlier observers are removed first, so a rebind does not stack a second
                    // header observer on the view lifecycle.
                    headerState.removeObservers(fragment.viewLifecycleOwner)
                    headerState.observe(fragment.viewLifecycleOwner, LiveDataObserver(ModuleCallbacks(2, holder, this), 11))

                    val viewModel2 = boundObject as ViewModelOwner?
                        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
                    val events = viewModel2.events
                    events.removeObservers(fragment.viewLifecycleOwner)
                    // The view model's events go to NavigationCallback kind 28, again after the
                    // old observers are cleared.
                    events.observe(fragment.viewLifecycleOwner, LiveDataObserver(NavigationCallback(28, this), 11))
                } else {
                    // qualifiedName is null only for local or anonymous classes. In that case no
                    // view model is fetched and nothing is observed.
                    Log2.fail(
                        "Local and anonymous classes can not be ViewModels"
                    )
                }
            }
            4 -> {
                val contextBoundHandler = item as ContextBoundHandler
                val sortDropdownViewHolder = viewHolder as SortDropdownHolder

                val serverValue = contextBoundHandler.context.getAuxDataAsString("sort_type")
                val sortTypes = EnumOrdinals.values(2)
                // Falls back to the first sort type when the stored value matches none.
                var sort = 1
                // The first candidate whose server value equals the stored "sort_type" is chosen.
                // For example, a stored value matching none of the candidates leaves sort at 1.
                for (candidate in sortTypes) {
                    if (SortTypes.serverValue(candidate) == serverValue) {
                        sort = candidate
                        break
                    }
                }

                // The spinner's adapter is rebuilt from the sort options array on every bind. The
                // chosen sort's position is selected before the SelectionListener kind 0 is
                // attached.
                val adapter = ArrayAdapter.createFromResource(fragment.requireContext(), R.array.all_documents_sort_options, R.layout.spinner_item)
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                val sortOptions = sortDropdownViewHolder.sortOptions
                sortOptions.adapter = adapter
                sortOptions.setSelection(EnumOrdinals.indexOf(sort))
                sortOptions.onItemSelectedListener = SelectionListener(0, this)
            }
        }
    }
}
