/*
 * Backs a search-result card for a collection. setModule turns a
 * SearchResultCollectionModuleEntity into a title, a subtitle and an optional thumbnail, and
 * publishes them through three LiveData fields for the view to observe. The subtitle text depends
 * on the collection type and uses string resources loaded once at construction. config and info
 * give the ModuleComponent base the host and the fixed CardLayoutType.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.res.Resources
import com.solvirel.app.reader0.R

class SearchCollectionItemViewModel(
    private val source: PageViewHost,
) : ModuleComponent() {
    private val viewType: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_COLLECTION

    private val _nameLiveData = MutableLiveData<String>()
    val nameLiveData: MutableLiveData<String> = _nameLiveData
    private val _subtitleLiveData = MutableLiveData<String>()
    val subtitleLiveData: MutableLiveData<String> = _subtitleLiveData
    private val _itemLiveData = MutableLiveData<ThumbnailModel?>()
    val itemLiveData: MutableLiveData<ThumbnailModel?> = _itemLiveData
    /**
     * Resources come from the application container's context once per instance, not from an
     * activity.
     */
    private val resources: Resources = ResourceUtils.getResources(AppContainer.component.context)
    private val pagingHelper =
        PagingHelper(
            AppContainer.component.repositoryProvider.get(),
            AppContainer.component.dispatchers(),
            AppContainer.component.preferencesProvider.get(),
            20,
        )

    /** The collection module last set; a tap on the card (ClickDispatcher 19, ViewModelJob 18) opens it. */
    var module: SearchResultCollectionModuleEntity? = null

    override fun setModule(module: ModuleEntity) {
        // Passing any other ModuleEntity subtype throws ClassCastException here, before any
        // LiveData changes.
        this.module = module as SearchResultCollectionModuleEntity
        val collection =
            (module as SearchResultCollectionModuleEntity).collection
        // LiveData.setValue must be called on the main thread, so setModule has the same
        // requirement.
        _nameLiveData.setValue(collection.title)
        // For CURATED, the curator's name is shown, falling back to the username and then to an
        // empty string. TRUSTED_SOURCE shows a fixed label. Any other type shows a plural count;
        // for example, itemCount 3 picks the plural form and formats 3 into it.
        val subtitle = when (collection.type) {
            CollectionType.CURATED -> resources.getString(
                R.string.curated_by_x,
                collection.contribution?.name ?: collection.contribution?.username ?: "",
            )
            CollectionType.TRUSTED_SOURCE -> resources.getString(R.string.search_featured)
            else -> resources.getQuantityString(
                R.plurals.num_items,
                collection.itemCount,
                collection.itemCount,
            )
        }
        _subtitleLiveData.setValue(subtitle)
        // With no thumbnailId, null is published, which clears a thumbnail left by an earlier
        // module. The thumbnail's subtitle carries the collection's imageUrl, or an empty string.
        val thumbnail = collection.thumbnailId?.let {
            ThumbnailModel(
                thumbnailSource = ImageResourceSource(it),
                title = collection.title,
                author = "",
                uploaderRole = UploaderRole.UPLOADER,
                subtitle = collection.imageUrl ?: "",
                showLogo = true,
                readingTimeMinutes = 0,
                publisher = null,
                publicationLogoId = 0,
                metadataType = ContentDisplayMode.NONE,
                documentType = DocumentType2.NONE,
                restriction = RestrictionType.NONE,
                shape = ThumbnailShape.DEFAULT,
                badgeKind = BadgeKind.NONE,
                contentCategory = ContentCategory.DEFAULT,
                contentType = ContentType.COLLECTION,
                format = ContentFormat.DOCUMENT,
                aspectPreset = ThumbnailAspectPreset.ARTICLE_LIST_GRID,
            )
        }
        _itemLiveData.setValue(thumbnail)
    }

    /**
     * The host passed in at construction is returned unchanged.
     */
    override val config: PageViewHost get() = source

    override val info: CardLayoutType get() = viewType
}
