package unnamed

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.res.Resources

internal class ArticleViewModel(
    private val host: PageViewHost
) : ModuleComponent() {

    private val dependencyContainer = AppContainer.component.dependencyContainer()

    private val documentActionCase = AppContainer.component.documentActionCase()

    init {
        // Instantiates the logger provided by the app container
        AppContainer.component.loggerProvider.get()
    }

    private val resources: Resources = ResourceUtils.getResources(AppContainer.component.context)

    private val titleLiveData = MutableLiveData<String>()
    /**
     * Exposes the same object as the private field, not a copy.
     */
    val titleSource: MutableLiveData<String> = titleLiveData

    private val subtitleLiveData = MutableLiveData<String>()
    val subtitleSource: MutableLiveData<String> = subtitleLiveData

    private val dateLiveData = MutableLiveData<String>()
    val dateSource: MutableLiveData<String> = dateLiveData

    private val pageCountLiveData = MutableLiveData<String>()
    val pageCountSource: MutableLiveData<String> = pageCountLiveData

    private val coverLiveData = MutableLiveData<Any>()
    val coverSource: MutableLiveData<Any> = coverLiveData

    private val cardLiveData = MutableLiveData<ThumbnailModel?>()
    val cardSource: MutableLiveData<ThumbnailModel?> = cardLiveData

    private val placeholderLiveData = MutableLiveData<ThumbnailModel?>()
    val placeholderSource: MutableLiveData<ThumbnailModel?> = placeholderLiveData

    private val cancellableJob = CancellableJob(1)
    val cancellableSource: CancellableJob = cancellableJob

    override val info = CardLayoutType.ARTICLE

    override val config: PageViewHost
        get() = host

    /** The module last set, which the row's taps act on. */
    private var module: ArticleModuleEntity? = null

    /** A tap on the row (ArticleRowClickListener 0): the page opens the article. */
    fun openArticle() {
        val module = module ?: return
        viewModelScope.launch { config.openItem(module) }
    }

    /** The row's save icon (ArticleRowClickListener 1): saves the article to the library. */
    fun saveArticle() {
        val module = module ?: return
        viewModelScope.launch { documentActionCase.run(AddByIdRequest(module.document.id)) }
    }

    /**
     * Binds the data of the given module to the live data fields
     */
    override fun setModule(module: ModuleEntity) {
        // Throws ClassCastException for any module that is not an ArticleModuleEntity.
        val articleModule = module as ArticleModuleEntity
        this.module = articleModule

        // Reset all the data
        titleLiveData.setValue(null)
        subtitleLiveData.setValue(null)
        dateLiveData.setValue(null)
        pageCountLiveData.setValue(null)
        coverLiveData.setValue(null)
        cardLiveData.setValue(null)
        placeholderLiveData.setValue(null)
        // Detach the previously bound source before resetting the value
        val currentSource = cancellableJob.attachment as LiveData<*>?
        if (currentSource != null) {
            // Only the current source is removed. With no source registered, nothing is
            // unobserved.
            cancellableJob.removeSource(currentSource)
        }
        // Cleared and set to false before the new binding, so the previous document's status never
        // shows for this one.
        cancellableJob.attachment = null
        cancellableJob.setValue(false)

        val document = articleModule.document
        val publication = document.publication

        titleLiveData.setValue(document.title)
        subtitleLiveData.setValue(document.subtitle)
        // A null publication leaves the date null.
        dateLiveData.setValue(publication?.date)
        pageCountLiveData.setValue(AppUtils3.formatPageCount(document.pageCount, resources))
        coverLiveData.setValue(null)
        cardLiveData.setValue(createDefaultItemFromPublication(document, 3))
        placeholderLiveData.setValue(createPlaceholderItem(publication?.number))
        // Bound last, after the reset, so the job follows only this document's status.
        cancellableJob.replaceSource(document.statusSource)
    }

    // launchAction's background task (ArticleViewModelTask kind 2, in no file and named by no other
    // file) stands word for word in ArticleViewModelUnplaced.kt, kept out.
}
