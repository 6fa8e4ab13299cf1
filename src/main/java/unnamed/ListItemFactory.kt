package unnamed

import android.content.SharedPreferences
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo

/**
 * Helper to convert ClientModules into model(s) for the particular
 * list item types.
 */
class ListItemFactory(
    val pageType: LibrarySection,
    @JvmField var documents: List<Document>,
    // The top charts filters the list was built for (TopChartsFragment reads them back).
    val contentTypes: List<ContentType2>? = null,
    val interests: List<Interest4>? = null,
    val catalogTiers: List<CatalogTier>? = null,
) {
    private var selectedDocuments: List<Document>? = null

    /**
     * Documents that were waiting to become available and no longer are throttled (the Saved tab
     * moves them here): their items show the available indicator.
     */
    val transitionedDocuments = ArrayList<Document>()

    /** The throttled documents of the full list, set by the Saved tab while it searches. */
    var throttledDocuments: List<Document>? = null
    val preferences: SharedPreferences = PreferenceStore.get("solvirel_preferences")

    /** The account the throttling is judged for (DocumentUtils.isThrottledOrRestricted). */
    val accountInfo: UserAccountInfo = UserManager2.instance.accountInfo
    lateinit var solvirelDownloadManager: DocumentDownloadManager

    init {
        solvirelDownloadManager = AppContainer.component.downloadManagerProvider.get() as DocumentDownloadManager
    }

    fun setDocuments(documents: List<Document>) {
        this.documents = documents
    }

    fun buildItem(
        doc: Document,
        isInBulkEditMode: Boolean,
        isSelected: Boolean,
    ): CarouselData {
        val module = CarouselData()
        // Library sections always use the library item type; other sections check article before
        // podcast. A user's own list (USER_COLLECTION, CollectionViewFragment) shows library items too:
        // LibraryItemModuleHandler draws them for a CollectionViewFragment host (SAVED_LISTS).
        module.type = when (pageType) {
            LibrarySection.LIBRARY,
            LibrarySection.BOOKMARK_LIBRARY,
            LibrarySection.FINISHED_LIBRARY,
            LibrarySection.DOWNLOAD_LIBRARY,
            LibrarySection.ALL_READS,
            LibrarySection.LIBRARY_TAB,
            LibrarySection.USER_COLLECTION,
            -> CarouselData.HomeModuleType.client_library_list_item

            else -> when {
                doc.isArticle -> CarouselData.HomeModuleType.client_article_list_item
                doc.isPodcastEpisode -> CarouselData.HomeModuleType.client_podcast_episode_list_item
                else -> CarouselData.HomeModuleType.client_document_list_item
            }
        }.name
        module.documents = arrayOf(doc)
        module.interests = doc.interests

        val options = HashMap<String, Any>()
        // LIBRARY_TAB gets the library options here, as its items are library items (the Saved tab's
        // rows: LibraryItemModuleHandler, LibraryTabFragment's download events).
        when (pageType) {
            LibrarySection.LIBRARY,
            LibrarySection.BOOKMARK_LIBRARY,
            LibrarySection.FINISHED_LIBRARY,
            LibrarySection.LIBRARY_TAB,
            -> {
                if (transitionedDocuments.contains(doc)) {
                    putTrueKeys(options, "list_item_available_indicator")
                }
                if (DocumentUtils.isDownloadable(doc)) {
                    putTrueKeys(options, "list_item_manage_offline")
                }
                putTrueKeys(options, "list_item_reading_progress")
                // Bookmark and finished sections drop the unsave confirmation; only LIBRARY and
                // LIBRARY_TAB ask for it.
                if (pageType == LibrarySection.LIBRARY || pageType == LibrarySection.LIBRARY_TAB) {
                    putTrueKeys(options, "confirm_unsave")
                }
                putTrueKeys(
                    options,
                    "list_item_overflow_menu",
                    "list_item_about",
                    "list_item_add_to_list",
                    "list_item_remove_from_library",
                    "list_item_mark_finished_unfinished",
                )
                // The selected key is set only in bulk edit mode, so isSelected has no effect when
                // isInBulkEditMode is false.
                if (isInBulkEditMode) {
                    putTrueKeys(options, "list_item_bulk_edit_mode")
                    if (isSelected) {
                        putTrueKeys(options, "list_item_selected_in_bulk_edit")
                    }
                }
            }

            LibrarySection.PREVIEWS -> {
                putTrueKeys(options, "list_item_overflow_menu")
                putTrueKeys(
                    options,
                    "list_item_start_preview",
                    "list_item_add_to_list",
                    "list_item_remove_from_library",
                )
            }

            else -> Logger.logWarningWithTag("ClientModulesFactory", "No page available")
        }
        val documentId = doc.serverId
        // The cast throws ClassCastException if the injected manager is any other implementation.
        if (solvirelDownloadManager.isDownloadComplete(documentId)) {
            putTrueKeys(options, "list_item_is_downloaded")
        }
        // Connectivity is read once at build time, so items must be rebuilt to show a change.
        if (NetworkState.isOnline()) {
            putTrueKeys(options, "list_item_has_connectivity")
        }
        module.auxData = options
        return module
    }

    /**
     * Every item is built with bulk edit off, so the selection passed in never shows in the
     * options.
     */
    fun buildItems(selectedDocuments: List<Document>): ArrayList<CarouselData> {
        return this.documents.map { module ->
            buildItem(
                doc = module,
                isInBulkEditMode = false,
                isSelected = selectedDocuments.contains(module)
            )
        } as ArrayList<CarouselData>
    }

    companion object {
        /**
         * Values are stored as the string "true", not a Boolean. A key given twice is simply
         * written again.
         */
        private fun putTrueKeys(map: HashMap<String, Any>, vararg ss: String) {
            ss.forEach { key ->
                map[key] = true.toString()
            }
        }
    }
}
