package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.solvirel.app.reader0.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * What NotesBookmarksFragment shows for the document open in the reader (the destination takes no
 * arguments: the document is the account repository's current one): its title, the theme inputs,
 * and the rows, a header followed by the document's annotations as the repository returns them
 * (deleted ones left out). Audio documents hold bookmarks only, so their title says so.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NotesBookmarksViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AppContainer.component.repositoryProvider.get() as AccountRepository

    private val document: Flow<CurrentlyConsumingDocument> =
        repository.currentDocumentFlow().filterNotNull().distinctUntilChanged()

    private fun headerFor(document: CurrentlyConsumingDocument): NotesBookmarksRow.Header {
        val kind = document.documentType.toContentKindInfo()
        val titleRes = if (kind.type == ContentKindInfo.ContentTypeCode.AUDIO) R.string.toc_bookmarks else R.string.toc_annotations
        return NotesBookmarksRow.Header(getApplication<Application>().getString(titleRes), document.title)
    }

    /** The toolbar title: bookmarks for audio, annotations otherwise. */
    val title: LiveData<String> = document.map { headerFor(it).title }.distinctUntilChanged().asLiveData()

    /** The reader theme inputs of the document's type. */
    val themeState: LiveData<ContentKindInfo> =
        document.map { it.documentType.toContentKindInfo() }.distinctUntilChanged().asLiveData()

    /** The header row alone; the fragment rebinds position 0 with it. */
    val documentItems: LiveData<List<KeyedItem>> =
        document.map { listOf<KeyedItem>(headerFor(it)) }.asLiveData()

    /** The header followed by one row per annotation of the document (only the header: empty). */
    val pageItems: LiveData<List<KeyedItem>> = document.flatMapLatest { doc ->
        val header = headerFor(doc)
        repository.annotationsFlow(doc.id).map { annotations ->
            listOf<KeyedItem>(header) + annotations.map { NotesBookmarksRow.Entry(AnnotationMapper.annotationToEntity(it)) }
        }
    }.asLiveData()
}
