/*
 * Passes upstream values on to downstream, transforming them according to mode. In mode 0 each
 * value is a DocumentSource, which is loaded through the repository and wrapped in an
 * EpubDocument. In any other mode each value is a LoadResult whose document id is looked up in
 * repository.pendingEmits.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Mode 0 loads each emitted document and forwards the loaded state; any other mode
 * forwards the pending endpoint registered for a loaded document's id.
 */
class SwitchingCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: DocumentRepository,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val source = value as DocumentSource
                val content = source.content
                source.document.content = content
                // A null content marks the document as partial.
                source.document.isPartial = content?.isPartialContent() ?: true

                val document = source.document
                val single = repository.settings.load(document, false)
                val mapper = FunctionAdapter(2, DocumentMapper(0, repository, document))
                // Suspends until the observer chain resumes the continuation with the mapped load
                // result.
                val result = suspendCancellableCoroutine<Any?> { continuation ->
                    single.subscribe(MappingObserver(14, ContinuationObserver(continuation), mapper, false))
                } as LoadResult

                // The loaded document may differ from the source one, so content is set on it as
                // well.
                result.document?.content = source.content
                val state = EpubDocument(source.content, result.document, source.entries)
                // repository.results receives the state before downstream does.
                repository.results.emit(state)
                downstream.emit(state)
            }
            else -> {
                val result = value as LoadResult?
                var endpoint: MediaFailedEndpoint2? = null
                // A null result, a null document or no pending entry for the id emits nothing, so
                // the value is dropped.
                if (result != null) {
                    val document = result.document
                    if (document != null) {
                        endpoint = repository.pendingEmits[document.id] as MediaFailedEndpoint2?
                    }
                }
                if (endpoint != null) {
                    downstream.emit(endpoint)
                }
            }
        }
    }
}
