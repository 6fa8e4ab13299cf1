package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * View model of a library document row (the CLIENT_LIBRARY_DOCUMENT module that
 * ModuleViewFactory.createLibraryDocumentView draws; InterestModuleCallback kind 23 builds it over
 * the page's [config]). setModule publishes the row's document (a DocumentListItemEntity) to the
 * LiveData the row's binders observe; each holds what its ViewBinder3 kind shows:
 * title (authorData), subtitle (narratorData), author (thumbnailState), publisher (publisherData),
 * short and full description (overlayData, titleState), the cover (readingState) and whether the
 * document is saved (headerState, following the document's saved state). The row's states that
 * come from the download, the reading progress, the restrictions, the badges, selection and edit
 * mode and the two calls to action start empty (null or false): their sources are not part of the
 * module, and the row hides what is empty.
 */
class LibraryDocumentViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType
        get() = CardLayoutType.CLIENT_LIBRARY_DOCUMENT

    /** The module last set, or null before setModule. */
    var moduleEntity: DocumentListItemEntity? = null
        private set

    @JvmField val overlayData = MutableLiveData<String?>()
    @JvmField val authorData = MutableLiveData<String?>()
    @JvmField val narratorData = MutableLiveData<String?>()
    @JvmField val publisherData = MutableLiveData<String?>()
    @JvmField val progressState = MutableLiveData<Int?>(null)
    @JvmField val titleState = MutableLiveData<String?>()
    @JvmField val readingState = MutableLiveData<ThumbnailModel?>()
    @JvmField val downloadState = MutableLiveData<Int?>(null)
    @JvmField val selectionState = MutableLiveData<String?>(null)
    @JvmField val saveState = MutableLiveData<String?>(null)
    @JvmField val eligibilityState = MutableLiveData<Any?>(null)
    @JvmField val thumbnailState = MutableLiveData<String?>()
    @JvmField val restrictionState = MutableLiveData<DocumentRestrictionsModel?>(null)
    @JvmField val errorState = MutableLiveData<DocumentBadge?>(null)
    @JvmField val finishedState = MutableLiveData(false)
    @JvmField val remainingState = MutableLiveData<DocumentDownloadState?>(null)
    @JvmField val uploaderState = MutableLiveData<Int?>(null)
    @JvmField val headerState = MutableLiveData(false)
    @JvmField val offlineState = MutableLiveData(false)
    @JvmField val editModeState = MutableLiveData(false)
    @JvmField val primaryCtaState = MutableLiveData<Any?>(null)
    @JvmField val secondaryCtaState = MutableLiveData<Any?>(null)

    private val repository = AppContainer.component.repository()

    /**
     * A tap on the row's metadata, one of its calls to action, its add-to-list or download icon
     * (LibraryItemModuleOnClickListenerMetadata 0, 1, 3, 6, 7): the page opens the document, whose
     * page offers its lists and download.
     */
    override fun launchAction() {
        val entity = moduleEntity ?: return
        viewModelScope.launch { config.openItem(entity) }
    }

    /** The row's save icon (LibraryItemModuleOnClickListenerMetadata 4): saves the document, or unsaves a saved one. */
    fun toggleSaved() {
        val id = moduleEntity?.document?.id ?: return
        viewModelScope.launch {
            if (repository.isDocumentSaved(id)) {
                repository.removeDocument(id)
            } else {
                AppContainer.component.documentActionCase().run(AddByIdRequest(id))
            }
        }
    }

    /** The row's finished icon (LibraryItemModuleOnClickListenerMetadata 5): marks the document finished, or unfinished again. */
    fun toggleFinished() {
        val id = moduleEntity?.document?.id ?: return
        val finished = finishedState.value == true
        finishedState.value = !finished
        viewModelScope.launch {
            if (finished) repository.markUnfinished(listOf(id)) else repository.markFinished(id)
        }
    }

    /** The selection overlay or a long press on the row (LibraryItemModuleOnClickListenerMetadata 2, the long-click listener): edit mode on or off. */
    fun toggleEditMode() {
        editModeState.value = editModeState.value != true
    }

    override fun setModule(module: ModuleEntity) {
        val entity = module as DocumentListItemEntity
        moduleEntity = entity
        val document = entity.document
        authorData.value = document.title
        narratorData.value = document.secondarySubtitle
        thumbnailState.value = document.author
        publisherData.value = (document.publisher as? ContributionItem)?.name
        overlayData.value = document.shortDescription
        titleState.value = document.fullDescription ?: document.description
        readingState.value = createDefaultItemFromPublication(document, 0)
        @Suppress("UNCHECKED_CAST")
        (document.isSaved as? Flow<Any?>)?.let { saved ->
            viewModelScope.launch { saved.collect { headerState.value = it == true } }
        }
    }
}
