/*
 * Drives one episode row in a list. setModule copies a PodcastEpisodeListItemModuleEntity's
 * document into LiveData fields that the row binds to, and it keeps the module so later taps can
 * act on it. Title, author, description, a medium-style release date and a thumbnail are set
 * directly. The read progress is sorted into one of three footnote states, and each state sets the
 * status text, progress text, bar value and three boolean flags together. Taps run in
 * viewModelScope: launchAction hands the module to the PageViewHost, and toggleSaved asks the
 * repository whether the document is saved before removing or adding it; both do nothing until
 * setModule has run.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.solvirel.app.reader0.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class LibraryItemViewModel(override val config: PageViewHost) : ModuleComponent() {

    companion object {
        val referrerSource = ReferrerType.REFERRER_CUSTOM_LIST
        lateinit var primaryFactory: Job
        lateinit var secondaryFactory: Job
    }

    override val info = CardLayoutType.CLIENT_PODCAST_EPISODE_LIST_ITEM

    private var episodeId = 0

    private val preferences = AppContainer.component.preferencesProvider.get()
    private val repository = AppContainer.component.repository()
    private val connectivityMonitor = AppContainer.component.connectivityMonitor()
    private val featureFlags = AppContainer.component.featureFlagsProvider.get()
    /**
     * resources supplies the item-type label and the finished-audiobook string used in setModule.
     */
    private val resources = ResourceUtils.getResources(AppContainer.component.context)

    private val titleLiveData = MutableLiveData<String>()
    val title: MutableLiveData<String> = titleLiveData

    private val subtitleLiveData = MutableLiveData<String>()
    val author: MutableLiveData<String> = subtitleLiveData

    private val descriptionLiveData = MutableLiveData<String>()
    val description: MutableLiveData<String> = descriptionLiveData

    private val dateLiveData = MutableLiveData<String>()
    val date: MutableLiveData<String> = dateLiveData

    private val documentLiveData = MutableLiveData<ThumbnailModel?>()
    val cover: MutableLiveData<ThumbnailModel?> = documentLiveData

    private val progressLiveData = CancellableJob(1)
    val progressEvents: CancellableJob = progressLiveData

    private val finishedLiveData = MutableLiveData<Boolean>()
    val finishedFlag: MutableLiveData<Boolean> = finishedLiveData

    private val unfinishedLiveData = MutableLiveData<Boolean>()
    val isInProgress: MutableLiveData<Boolean> = unfinishedLiveData

    private val downloadedLiveData = MutableLiveData<Boolean>()
    val isFinished: MutableLiveData<Boolean> = downloadedLiveData

    private val statusTextLiveData = MutableLiveData<String?>()
    val statusText: MutableLiveData<String?> = statusTextLiveData

    private val progressValueLiveData = MutableLiveData<String?>()
    val subtitle: MutableLiveData<String?> = progressValueLiveData

    private val progressPercentLiveData = MutableLiveData<Int>()
    val progress: MutableLiveData<Int> = progressPercentLiveData

    /** The module last set, which the row's taps act on. */
    private var module: PodcastEpisodeListItemModuleEntity? = null

    /** A tap on the row or its play button (PodcastEpisodeModuleOnClickListenerMetadata 0, 2): the page opens the episode. */
    override fun launchAction() {
        val module = module ?: return
        viewModelScope.launch { config.openItem(module) }
    }

    /** The row's save icon (PodcastEpisodeModuleOnClickListenerMetadata 1): saves the episode, or unsaves a saved one. */
    fun toggleSaved() {
        val module = module ?: return
        viewModelScope.launch {
            // The saved state is read from the repository at tap time, not from the isSaved flow
            // that progressEvents follows.
            if (repository.isDocumentSaved(module.document.id)) {
                repository.removeDocument(module.document.id)
            } else {
                AppContainer.component.documentActionCase().run(AddByIdRequest(module.document.id))
            }
        }
    }

    override fun setModule(module: ModuleEntity) {
        // Any ModuleEntity other than PodcastEpisodeListItemModuleEntity fails this cast with a
        // ClassCastException before any field is touched.
        val document = (module as PodcastEpisodeListItemModuleEntity).document
        this.module = module
        episodeId = document.id

        titleLiveData.setValue(document.title)
        subtitleLiveData.setValue(document.author)
        descriptionLiveData.setValue(document.description)

        // The release date is read as epoch milliseconds and shown in the default locale's
        // medium date style.
        val publicationDate = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            .format(Date(document.releaseDateMillis))
        dateLiveData.setValue(publicationDate)

        val thumbnail = createDefaultItemFromPublication(document, 3)
        documentLiveData.setValue(thumbnail)

        // If getItemTypeLabel returns null, the label falls back to an empty string.
        val typeText = document.documentType.let {
            AppUtils3.getItemTypeLabel(it, resources)
        } ?: ""

        // toInt truncates toward zero, so 42.9 becomes 42, and a missing progress counts as 0.
        val percent = document.progress?.progressPercentage?.toInt() ?: 0

        // The truncated percentage picks the state: 0 or null gives StandardFootnote with the type
        // label, 42.9 (42) or 98.9 (98) gives InProgressFootnote, and 99.0 or more gives
        // FinishedFootnote.
        val progress = when {
            (document.progress?.progressPercentage?.toInt() ?: 0) == 0 ->
                StandardFootnote(typeText)
            (document.progress?.progressPercentage?.toInt() ?: 0) < 99 ->
                InProgressFootnote(typeText, percent)
            else -> FinishedFootnote
        }

        when (progress) {
            is StandardFootnote -> {
                // Not started: finishedFlag is true, isInProgress and isFinished are false, and
                // the status line shows the type label with an empty bar.
                finishedLiveData.setValue(true)
                unfinishedLiveData.setValue(false)
                downloadedLiveData.setValue(false)
                statusTextLiveData.setValue(progress.text)
                progressValueLiveData.setValue(null)
                progressPercentLiveData.setValue(0)
            }

            is InProgressFootnote -> {
                // In progress: only isInProgress is true, the status text is cleared, and the
                // subtitle and bar take the footnote's timeRemaining and percent.
                finishedLiveData.setValue(false)
                unfinishedLiveData.setValue(true)
                downloadedLiveData.setValue(false)
                statusTextLiveData.setValue(null)
                progressValueLiveData.setValue(progress.timeRemaining)
                progressPercentLiveData.setValue(progress.progress)
            }

            is FinishedFootnote -> {
                // Finished: finishedFlag and isFinished are true, and the status shows the
                // finished string.
                finishedLiveData.setValue(true)
                unfinishedLiveData.setValue(false)
                downloadedLiveData.setValue(true)
                statusTextLiveData.setValue(resources.getString(R.string.mylibrary_finished_audiobook))
                progressValueLiveData.setValue(null)
                // The bar is pinned at 99 whatever the real percentage was, so 100.0 also shows
                // 99.
                progressPercentLiveData.setValue(99)
            }

            else -> {
                // Any other footnote type is reported, and the method returns before
                // progressEvents is rebound.
                ErrorReporter.fail()
                return
            }
        }

        // Each setModule points progressEvents at this document's isSaved flow, so a reused row
        // follows the document it now shows.
        progressLiveData.replaceSource(document.isSaved as Flow<*>)
    }
}
