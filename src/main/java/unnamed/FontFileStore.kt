package unnamed

import com.solvirel.external.epubviewer.EpubFileStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The bridge between the EPUB download workers and the reader (the app component's
 * fontFileStoreProvider; the workers name their field epubDataFlowBridge): the workers report
 * each requested file and each font package through it, the reader side collects [events].
 */
interface FontFileStore {
    /**
     * Hands the reader side what is known of document [document]'s EPUB: its access [token] (null
     * when none is fresh) and the chapters of its table of contents [toc].
     */
    fun notifyMetadata(document: Document3, token: AccessToken?, toc: Array<out ReferenceLocation>)
}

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

    val events: EventStream = EventStream(mutableEvents)

    /** The reports as a flow for collectors; the workers add one with [publish]. */
    class EventStream(private val flow: MutableSharedFlow<Any>) : Flow<Any> by flow {
        fun publish(event: Any) {
            flow.tryEmit(event)
        }
    }

    /** The chapters an [EpubDocument] carries: the table of contents' entries, in order. */
    fun toChapterList(toc: Array<out ReferenceLocation>?): List<ReferenceLocation> = toc?.toList() ?: emptyList()

    override fun notifyMetadata(document: Document3, token: AccessToken?, toc: Array<out ReferenceLocation>) {
        events.publish(EpubDocument(token, document, toChapterList(toc)))
    }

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
