package unnamed

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

import android.content.res.Resources
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.MutableLiveData

class ListItemViewModel(override val config: PageViewHost) : ModuleComponent() {

    val dependencies: DependencyContainer = AppContainer.component.dependencyContainer()
    val documentActionCase = AppContainer.component.documentActionCase()
    val deeplinkNavigation = AppContainer.component.createDeeplinkNavigation()
    lateinit var resources: Resources

    init {
        AppContainer.component.serviceProvider.get()
        resources = ResourceUtils.resourcesOf(AppContainer.component.context)
    }

    private val _title = MutableLiveData<Any?>()
    val title = _title
    private val _subtitle = MutableLiveData<Any?>()
    val subtitle = _subtitle
    private val _image = MutableLiveData<Any?>()
    val image = _image
    private val _progress = MutableLiveData<Any?>()
    val progress = _progress
    private val _description = MutableLiveData<Any?>()
    val description = _description
    private val _imageResource = MutableLiveData<Any?>()
    val imageResource = _imageResource
    private val _badge = MutableLiveData<Any?>()
    val badge = _badge
    private val _singleEvent = SingleEventLiveData(1)
    val singleEvent = _singleEvent

    /**
     * Only DocumentListItemEntity modules are accepted; any other ModuleEntity fails the cast. Every
     * value is cleared before it is read from the document, so if a later step throws, the item
     * shows nulls instead of the previous document.
     */
    /** The module last set, which the row's taps act on. */
    private var entity: DocumentListItemEntity? = null

    /**
     * A tap on the row or its restrictions banner (DocumentListItemClickListener 0, 2): the page
     * notes the module opened, and the document opens in its content preview as the carousels'
     * tiles and the search rows open theirs (ContentPreviewNavigation: its book page, or an issue's
     * page), whose page explains its restriction.
     */
    fun openDocument() {
        val entity = entity ?: return
        viewModelScope.launch {
            config.openItem(entity)
            UseCaseRunner.execute(
                AppContainer.component.previewNavigator(),
                DocShareInput(entity.document.id, object : NamedItem(config.source) {}, info, true,
                    config.pageViewUUID?.toString(), entity.analyticsId),
            )
        }
    }

    /** The row's save icon (DocumentListItemClickListener 1): saves the document to the library. */
    fun saveDocument() {
        val entity = entity ?: return
        viewModelScope.launch { documentActionCase.run(AddByIdRequest(entity.document.id)) }
    }

    override fun setModule(module: ModuleEntity) {
        val entity = module as DocumentListItemEntity
        this.entity = entity

        _title.setValue(null)
        _subtitle.setValue(null)
        _description.setValue(null)
        _progress.setValue(null)
        _image.setValue(null)
        _imageResource.setValue(null)
        _badge.setValue(null)

        // Detach the previous source before resetting the event.
        val event = _singleEvent
        // The old event source's observer is removed before the event is reset, and the new
        // document's source is attached only at the end.
        event.source?.let { event.removeSource(it) }
        event.source = null
        event.setValue(false)

        val document = entity.document

        _title.setValue(document.title)
        _subtitle.setValue(document.secondarySubtitle)
        _description.setValue(document.description)

        // Progress stays null when the document has no progress.
        val progressBar =
            if (document.progress != null) document.progress else null
        val progressValue = progressBar?.progressPercentage?.toInt()
        _progress.setValue(progressValue)

        val previewImage = createDefaultItemFromPublication(
            document,
            3
        )
        _image.setValue(previewImage)
        val itemType = document.documentType.let { itemType ->
            AppUtils3.getItemTypeLabel(itemType, resources)
        }
        // imageResource receives the item-type label, or null when getItemType gives none.
        _imageResource.setValue(itemType)

        val restrictions = document.restrictionType as RestrictionSet
        _badge.setValue(DocumentMapper.toRestrictionModel(
            restrictions,
            resources
        ))

        event.setSource(document.isSaved as Flow<*>)
    }

    override val info: CardLayoutType
        get() = CardLayoutType.CLIENT_DOCUMENT_LIST_ITEM
}
