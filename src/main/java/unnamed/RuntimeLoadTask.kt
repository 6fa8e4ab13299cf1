package unnamed

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The podcast series' episode line of a document carousel (DocumentCarouselAdapter, kind 12): the
 * series is loaded with its details (the carousel's copy lacks its episode count), kept in the
 * carousel view model's cache under its server id and handed to [runtime], which the bound cell
 * observes (ArticleBindCallback kind 0). A series that cannot be loaded is logged and leaves the
 * line as it is.
 */
class RuntimeLoadTask(
    val viewModel: TranslationViewModel,
    val serverId: Int,
    val runtime: MutableLiveData<Any?>,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = AppContainer.component.documentRepositoryProvider.get() as DocumentRepository
        val series = try {
            repository.loadDocument(serverId)
        } catch (e: DocumentLoadException) {
            Logger.logError("DocumentCarouselAdapter", "podcast series $serverId not loaded: ${e.message}")
            null
        } ?: return
        viewModel.cache[serverId] = series
        runtime.value = series
    }
}
