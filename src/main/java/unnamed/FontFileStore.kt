package unnamed

import com.solvirel.external.epubviewer.EpubFileStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The bridge between the EPUB download workers and the reader (the app component's
 * fontFileStoreProvider; the workers name their field epubDataFlowBridge): the workers report
 * each requested file and each font package through it, the reader side collects [events].
 */
interface FontFileStore

/**
 * Keeps no state of its own: every report becomes one event on [events], a hot flow, so only
 * collectors active at the time receive it. The buffer lets the workers report without
 * suspending.
 */
class FontFileStoreImpl : FontFileStore {

    /** A requested file is on disk: [chapterIndex] is -1 for a file of the whole book. */
    data class FileLoaded(val chapterIndex: Int, val filePath: String, val url: String)

    /** A requested file could not be provided, for [status]. */
    data class FileFailed(val chapterIndex: Int, val status: EpubFileStatus, val filePath: String)

    /** The font package [fontPackage] of document [docId] is on disk. */
    data class FontDownloadCompleted(val docId: Int, val fontPackage: String)

    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun onSuccess(chapterIndex: Int, filePath: String, url: String) {
        mutableEvents.tryEmit(FileLoaded(chapterIndex, filePath, url))
    }

    fun onError(chapterIndex: Int, status: EpubFileStatus, filePath: String) {
        mutableEvents.tryEmit(FileFailed(chapterIndex, status, filePath))
    }

    fun emitFontDownloadCompleted(docId: Int, fontPackage: String) {
        mutableEvents.tryEmit(FontDownloadCompleted(docId, fontPackage))
    }
}
