package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * What TableOfContentsFragment shows for the document open in the reader (the destination takes
 * no arguments: the document is the account repository's current one, as for the notes and
 * bookmarks screen): its text chapters as rows, the theme inputs of its type, and the chapter the
 * reader is on, which the rows highlight. A tapped row goes through [goToChapterCase]
 * (CaseToSelectTableOfContentsChapter, MultiCaseSuspendLambda3 case 2).
 */
class TableOfContentsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AppContainer.component.repositoryProvider.get() as AccountRepository

    val goToChapterCase: SelectTocChapterCase = AppContainer.component.playbackQueryCase()

    val logger: Logger = AppContainer.component.loggerProvider.get()

    private val entriesState = MutableLiveData<List<ChapterText>>()

    /** The rows, one per text chapter, in the document's order; set by [loadTableOfContents]. */
    val entries: LiveData<List<ChapterText>> = entriesState

    /** The reader theme inputs of the document's type. */
    val themeInfo: LiveData<ContentKindInfo> = repository.currentDocumentFlow().filterNotNull()
        .map { it.documentType.toContentKindInfo() }.distinctUntilChanged().asLiveData()

    /** The chapter the reader is on (null until the reader sets one); the adapter highlights it. */
    @JvmField
    val automaticPlaybackActiveSection: LiveData<Int?> = repository.currentChapterIndex.asLiveData()

    /** Each move of the reader to another chapter redraws the rows, so the highlight follows it. */
    val refreshSignal: LiveData<Int?> = automaticPlaybackActiveSection

    /**
     * Waits for the current document and lists its text chapters: the title, the page the
     * chapter starts on in the document's own page references (empty when it has none) and the
     * chapter number, which is the row's id and the chapter the tap selects.
     */
    suspend fun loadTableOfContents() {
        val document = repository.currentDocumentFlow().filterNotNull().first()
        entriesState.value = (document.chapters as List<*>).filterIsInstance<Text>().map { chapter ->
            ChapterText(chapter.title, chapter.referenceStart?.toString().orEmpty(), chapter.chapterNumber)
        }
    }
}
