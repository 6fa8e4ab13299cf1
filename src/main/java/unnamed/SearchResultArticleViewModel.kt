package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A search result row for an article ("client_search_result_article"): the article's title,
 * description, author and publisher, its reading time, whether it was finished and whether it is
 * saved (followed from the result's saved flow). [clickState] is whether the row takes taps.
 */
class SearchResultArticleViewModel(override val config: PageViewHost) : ModuleComponent() {

    override val info: CardLayoutType = CardLayoutType.CLIENT_SEARCH_RESULT_ARTICLE

    @JvmField val titleData = MutableLiveData<String?>()
    @JvmField val descriptionData = MutableLiveData<String?>()
    @JvmField val authorData = MutableLiveData<String?>()
    @JvmField val publisherData = MutableLiveData<String?>()
    @JvmField val readingTimeData = MutableLiveData<String?>()
    @JvmField val finishedData = MutableLiveData<Boolean>(false)
    @JvmField val saveData = MutableLiveData<Boolean>(false)
    @JvmField val clickState = MutableLiveData<Boolean>(true)

    /** The result setModule was last handed; null before the first one. */
    var module: SearchResultDocumentModuleEntity? = null
        private set

    private var savedJob: Job? = null

    /** A tap on the row (SearchArticleClickListener 0): the page opens the article of the module last set. */
    override fun launchAction() {
        val module = module ?: return
        viewModelScope.launch { config.openItem(module) }
    }

    /** The row's save icon (SearchArticleClickListener 1): saves the article to the library. */
    fun saveDocument() {
        val module = module ?: return
        viewModelScope.launch { AppContainer.component.documentActionCase().run(AddByIdRequest(module.document.id)) }
    }

    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module other than a search result document module.
        val result = module as SearchResultDocumentModuleEntity
        this.module = result
        val document = result.document
        val resources = ResourceUtils.getResources(AppContainer.component.context)
        titleData.value = document.title
        descriptionData.value = document.shortDescription ?: document.description
        authorData.value = document.author
        publisherData.value = result.subtitle
        readingTimeData.value = if (document.readingTimeMinutes > 0) AppUtils3.formatReadingTime(document.readingTimeMinutes, resources) else null
        // Finished once the stored progress reaches the end.
        finishedData.value = (document.progress?.progressPercentage ?: 0.0) >= 100.0
        savedJob?.cancel()
        savedJob = viewModelScope.launch {
            (result.isSaved as? Flow<*>)?.collect { saveData.postValue(it == true) }
        }
    }
}
