/*
 * Turns raw viewer events into reader actions or parsed values and passes each result to the
 * downstream collector. Kinds 0 and 1 call into the repository's data controller or file loader
 * and then emit Unit. Kind 2 parses annotation preview JSON, kind 3 parses visible bookmarks into
 * server ids, and every other kind parses search result JSON, each emitting a copy of the incoming
 * state with the parsed data. All parsing goes through repository.settingsHolder.d. The exceptions
 * caught there are logged and replaced by null or an empty list rather than rethrown.
 */
package unnamed

import com.solvirel.dataia.room.model.Annotation
import com.solvirel.external.epubviewer.AnnotationPreviewState
import com.solvirel.external.epubviewer.EpubPreviewMetadata
import com.solvirel.external.epubviewer.EpubReaderFileState
import com.solvirel.external.epubviewer.EpubSearchResult
import com.solvirel.external.epubviewer.EpubSearchState
import com.solvirel.external.epubviewer.EpubViewerStatus
import kotlinx.coroutines.flow.FlowCollector

/** Handles one kind of viewer event, chosen by [eventKind], and forwards the result downstream. */
class EpubViewerEventCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: EpubViewerRepository,
    private val eventKind: Int
) : FlowCollector<Any?> {
    /**
     * The unchecked casts below throw ClassCastException when a value does not match the type
     * expected for eventKind.
     */
    override suspend fun emit(value: Any?) {
        when (eventKind) {
            0 -> {
                val fileStatus = value as FileStatus
                Logger.logDebugWithTag("EpubViewerRepository", "File received. $fileStatus")
                // Only AvailableFile and UnavailableStatus reach the data controller; any other
                // FileStatus goes to ErrorReporter.fail().
                when (fileStatus) {
                    is AvailableFile -> repository.dataController.notifyFileAvailable(fileStatus.fileId, fileStatus.fileUri)
                    is UnavailableStatus -> repository.dataController.notifyFileUnavailable(fileStatus.fileId, fileStatus.status.code)
                    else -> ErrorReporter.fail()
                }
                // Unit is emitted once the status has been dispatched, so downstream gets one
                // signal per file status.
                downstream.emit(Unit)
            }
            1 -> {
                val fileState = value as EpubReaderFileState
                // A requesting state loads the file at its chapter index; an error state is only
                // logged with its status code.
                when (fileState) {
                    is EpubReaderFileState.EpubFileRequesting -> repository.loadEpubFile(fileState.fileId, fileState.chapterIndex)
                    is EpubReaderFileState.FileError -> repository.logger.f(null, "EpubViewerRepository", "Error loading file in JS viewer ${fileState.fileId} with status code ${fileState.fileStatusCode}")
                    else -> ErrorReporter.fail()
                }
                downstream.emit(Unit)
            }
            2 -> {
                // A null preview state is allowed here and leads straight to a null emission.
                val previewState = value as AnnotationPreviewState?
                var returnState: AnnotationPreviewState? = null
                if (previewState != null) {
                    try {
                        // Parses previewMetaJson into EpubPreviewMetadata; a null result leaves
                        // returnState null.
                        val metadata = repository.settingsHolder.d(EpubPreviewMetadata::class.java, previewState.previewMetaJson) as EpubPreviewMetadata?
                        if (metadata != null) {
                            Logger.logVerbose("EpubViewerRepository", "annotation preview $metadata")
                            // The emitted copy drops the raw JSON and carries the parsed preview
                            // and type instead.
                            returnState = previewState.copy(previewMetaJson = null, preview = metadata.preview, type = metadata.type)
                        }
                    } catch (ex: NoSuchFieldException) {
                        repository.logger.f(null, "EpubViewerRepository", "json preview parse issue:\n ${previewState.previewMetaJson}")
                    }
                }
                // Emits null for null input, a null parse result or a caught NoSuchFieldException.
                downstream.emit(returnState)
            }
            3 -> {
                val status = value as EpubViewerStatus
                val bookmarkIds = try {
                    // Annotations without a server_id map to -1, so
                    // [{server_id:5},{server_id:null}] gives [5, -1]; a null parse result gives an
                    // empty list.
                    repository.settingsHolder.d(Array<Annotation>::class.java, status.visibleBookmarks)?.filterNotNull()?.map { it.server_id ?: -1 } ?: emptyList()
                } catch (ex: NoSuchFieldException) {
                    repository.logger.f(null, "EpubViewerRepository", "json bookmark parse issue:\n ${status.visibleBookmarks}")
                    emptyList<Int>()
                }

                // The status is emitted as a copy whose bookmarks are the parsed ids, or an empty
                // list after a parse error.
                downstream.emit(status.copy(bookmarks = bookmarkIds))
            }
            else -> {
                // A null search state passes a null resultJson to the parser.
                val searchState = value as EpubSearchState?
                val searchResult = try {
                    repository.settingsHolder.d(EpubSearchResult::class.java, searchState?.resultJson) as EpubSearchResult?
                } catch (il: ExtractionException) {
                    repository.logger.f(null, "EpubViewerRepository", "Failure parsing epub search result : ${searchState?.resultJson}")
                    null
                }

                // A null search state emits null; otherwise the copy carries the parsed result,
                // which is null after a caught ExtractionException.
                downstream.emit(searchState?.copy(result = searchResult))
            }
        }
    }
}
