package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * Thumbnail models of documents, shared by the rows of one fragment. Each document's thumbnail is
 * fetched once and kept; a row binds to it under a key (usually its view holder), and binding the
 * same key again or unbinding it drops the row's earlier observer, so recycled rows never show a
 * thumbnail of a document they no longer hold.
 */
class ViewCacheViewModel : ViewModel() {

    val caseToGetThumbnailData: UseCaseHandler = UseCaseHandler(AppContainer.component.repositoryProvider.get() as Repository, AppContainer.component.loggerProvider.get() as Logger, 9)

    val logger = AppContainer.component.loggerProvider.get()

    private val thumbnails = HashMap<Int, MutableLiveData<ThumbnailModel>>()

    private val bindings = HashMap<Any?, Pair<MutableLiveData<ThumbnailModel>, Observer<in ThumbnailModel>>>()

    /** The thumbnail of the document; the first call starts fetching it. */
    fun thumbnailFor(docId: Int): MutableLiveData<ThumbnailModel> =
        thumbnails.getOrPut(docId) {
            MutableLiveData<ThumbnailModel>().also {
                @Suppress("UNCHECKED_CAST")
                CoroutineLauncher.launch(
                    viewModelScope, null, null,
                    MultiCaseSuspendLambda3(this, docId, null, 3) as suspend CoroutineScope.() -> Unit, 3
                )
            }
        }

    /** Shows the document's thumbnail through observer while owner is alive, under key. */
    fun bind(docId: Int, owner: LifecycleOwner, observer: Observer<in ThumbnailModel>, key: Any?) {
        unbind(key)
        val thumbnail = thumbnailFor(docId)
        bindings[key] = thumbnail to observer
        thumbnail.observe(owner, observer)
    }

    /** Stops the observer bound under key, if any. */
    fun unbind(key: Any?) {
        bindings.remove(key)?.let { (thumbnail, observer) -> thumbnail.removeObserver(observer) }
    }
}
