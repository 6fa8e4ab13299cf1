package unnamed

import android.content.res.Resources

import androidx.lifecycle.viewModelScope

import com.solvirel.app.reader0.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchResultDocumentActionsViewModel(
    val sortInput: PageViewHost
) : ModuleComponent() {
    override val config: PageViewHost get() = sortInput
    override val info: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_DOCUMENT

    private val _title = androidx.lifecycle.MutableLiveData<String>()
    val title = _title
    private val _documentId = androidx.lifecycle.MutableLiveData<String>()
    private val _author = androidx.lifecycle.MutableLiveData<String>()
    val author = _author
    private val _secondaryTitle = androidx.lifecycle.MutableLiveData<String>()
    val secondaryTitle = _secondaryTitle
    private val _contentId = androidx.lifecycle.MutableLiveData<String>()
    private val _thumbnail = androidx.lifecycle.MutableLiveData<ThumbnailData>()
    val thumbnail = _thumbnail
    private val _readingProgress = androidx.lifecycle.MutableLiveData<TrackedReadingProgress>()
    val readingProgress = _readingProgress
    private val _isSaved = androidx.lifecycle.MediatorLiveData<Boolean>()
    val isSaved = _isSaved
    private val _narrator = androidx.lifecycle.MutableLiveData<String>()
    val narrator = _narrator
    private val _thumbnailBadgeBitmask = androidx.lifecycle.MutableLiveData<Long>()
    val thumbnailBadgeBitmask = _thumbnailBadgeBitmask
    private val _docCategory = androidx.lifecycle.MutableLiveData<String>()
    val docCategory = _docCategory
    private val _formattedRuntimeText = androidx.lifecycle.MutableLiveData<String>()
    val formattedRuntimeText = _formattedRuntimeText
    private val _showCenterDot = androidx.lifecycle.MutableLiveData<Boolean>()
    val showCenterDot = _showCenterDot
    private val _showThreeDots = androidx.lifecycle.MutableLiveData<Boolean>()
    val showThreeDots = _showThreeDots
    private val _showPlaceholder = androidx.lifecycle.MutableLiveData<Boolean>()
    val showPlaceholder = _showPlaceholder
    private val _articleSnippet = androidx.lifecycle.MutableLiveData<String>()
    private val _showUnlockButton = androidx.lifecycle.MutableLiveData<Boolean>()
    val showUnlockButton = _showUnlockButton
    private val _isUnlocked = androidx.lifecycle.MutableLiveData<Boolean>()
    val isUnlocked = _isUnlocked
    private val _saveLabel = androidx.lifecycle.MediatorLiveData<String>()
    val saveLabel = _saveLabel
    private val _showDownloadState = androidx.lifecycle.MutableLiveData<Boolean>()
    val showDownloadState = _showDownloadState

    // What the search results' document row (SearchModuleFactory view type 1) shows besides the
    // fields above: the row's spoken description, the uploader line, the header badge (no file
    // says which badge a search row carries, so none is set), the restriction line (none set:
    // SearchModuleFactory.bindDocumentRestrictions hides it) and the document's ratings.
    val contentDescription = androidx.lifecycle.MutableLiveData<String?>()
    val uploader = androidx.lifecycle.MutableLiveData<String?>()
    val header = androidx.lifecycle.MutableLiveData<DocumentBadge?>()
    val restrictionText = androidx.lifecycle.MutableLiveData<String?>()
    val restrictionIcon = androidx.lifecycle.MutableLiveData<Int?>()
    val restrictionColor = androidx.lifecycle.MutableLiveData<Int?>()
    /** Whether the average star rating is shown: the document has ratings. */
    val ratingVisibility = androidx.lifecycle.MutableLiveData<Boolean>()
    val averageRating = androidx.lifecycle.MutableLiveData<Float>()
    val ratingCount = androidx.lifecycle.MutableLiveData<String?>()
    /** The share of thumbs-up ratings ("87%"), or null when the document has no thumb ratings. */
    val thumbsUpRating = androidx.lifecycle.MutableLiveData<String?>()
    /** The reader's own star rating, 0 when not rated. */
    val userRating = androidx.lifecycle.MutableLiveData<Float>()

    /** The module setModule was last handed; a tap on the row opens it (DocumentActionLambda). */
    lateinit var searchResultDocumentModuleEntity: SearchResultDocumentModuleEntity

    private var isSavedJob: Job? = null

    private val resources: Resources
    private val documentActionCase: CaseToAddDocSavedLibraryImpl
    val caseToNavigateToContentPreview: ContentPreviewNavigation

    /**
     * resources must be assigned before the final updateSaveLabel call, which reads it through
     * getResources(); calling it earlier would find it unset.
     */
    init {
        val component = AppContainer.component
        resources = ResourceUtils.getResources(component.context)
        documentActionCase = component.documentActionCase()
        caseToNavigateToContentPreview = component.contentPreviewNavigation
        component.profileContentPreviewInteractor()
        component.savedStateRepository()
        // A change from either source rebuilds the label, so it follows both the title and the
        // saved state.
        saveLabel.addSource(title) { updateSaveLabel() }
        saveLabel.addSource(isSaved) { updateSaveLabel() }
        // Builds the label once up front instead of waiting for a source to emit.
        updateSaveLabel()
    }

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module that is not a SearchResultDocumentModuleEntity.
        module as SearchResultDocumentModuleEntity
        this.searchResultDocumentModuleEntity = module
        viewModelScope.launch {
            _observeContent(module)
        }
        isSavedJob?.cancel()
        isSavedJob = viewModelScope.launch {
            module.isSaved.collect { _isSaved.value = it == true }
        }
    }

    /** A tap on the row (ItemClickListener 21): the document of the module last set opens in its content preview. */
    override fun launchAction() {
        viewModelScope.launch {
            config.openItem(searchResultDocumentModuleEntity)
            navigateToContentPreview()
        }
    }

    /** The row's save button (ItemClickListener 22): saves the document to the library. */
    fun saveDocument() {
        viewModelScope.launch { documentActionCase.run(AddByIdRequest(searchResultDocumentModuleEntity.document.id)) }
    }

    private fun _observeContent(content: SearchResultDocumentModuleEntity) {
        _documentId.value = content.document.id.toString()
        _contentId.value = content.analyticsId

        _title.value = content.document.title
        _author.value = content.document.author
        _secondaryTitle.value = content.subtitle
        _thumbnail.value = content.document
        _readingProgress.value = content.document.progress
        _narrator.value = content.document.narrator
        _thumbnailBadgeBitmask.value = content.document.thumbnailBadgeBitmask
        _isUnlocked.value = content.document.isUnlocked
        uploader.value = content.uploader
        contentDescription.value = listOfNotNull(content.document.title, content.document.author, content.subtitle).joinToString(", ")

        // The hit's rating line (SearchResultsLoader.toResultItem): the reader's own rating, else the average of
        // all; it carries no thumb ratings.
        val rating = content.rating
        val ratingsCount = (rating as? AverageRatingInfo)?.total ?: 0
        ratingVisibility.value = ratingsCount > 0
        averageRating.value = (rating as? AverageRatingInfo)?.average ?: 0f
        ratingCount.value = resources.getQuantityString(R.plurals.plurals_num_ratings, ratingsCount, ratingsCount)
        thumbsUpRating.value = null
        userRating.value = ((rating as? OwnRatingInfo)?.rating ?: 0).toFloat()

        // Once content is applied, the three-dots control is always shown and the placeholder
        // hidden.
        _showThreeDots.value = true
        _showPlaceholder.value = false
    }

    fun getResources(): Resources {
        return resources
    }

    // Save button label: the save/remove action followed by the document title.
    private fun updateSaveLabel() {
        // Only an explicit true selects the remove text; null or false gives Save.
        val resource = if (_isSaved.value == true) {
            R.string.on_device_remove
        } else {
            R.string.Save
        }
        // A null title becomes empty, so the label is then just the action text followed by ", ".
        val label = getResources().getString(resource) + ", " + (_title.value ?: "")
        _saveLabel.value = label
    }
}
