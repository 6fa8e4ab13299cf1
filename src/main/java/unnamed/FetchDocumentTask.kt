/*
 * Builds a flow of audio info for one document id. It sets a fresh session id and then reads the
 * cached document channel once. If the cache already holds this id, it returns that channel,
 * filtered to the id. Otherwise it fetches the document remotely, starts resolving the edition's
 * local uri, and combines four sources: the local uri, the remote edition result, the
 * reading-session flag and the document channel. The combined flow emits each changed result's
 * value, or null when the result is not a success.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchDocumentTask(
    private val repository: DocumentRepository,
    private val docId: Int,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Flow<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Flow<Any?> {
        val cache = repository.documentChannel
        repository.sessionId = UUID.randomUUID()

        val cachedResult = cache.first()
        // A null cache entry has a null id, so it also takes the remote path.
        if (cachedResult?.document?.id != docId) {

            AudioLog.logAudioProgressLoad(docId)
            AudioLog.logAudioProgressLoad(docId as Any)
            val document = repository.fetchDocumentFromRemote(docId)
            val editionDocumentFlowWrapper = repository.documentFlowsByEdition.get()
            val documentId = document.id

            // Start loading the edition's local uri in the wrapper's own scope
            CoroutineScope(editionDocumentFlowWrapper.dispatcher).launch {
                editionDocumentFlowWrapper.getAndSetupNewUriFlow(documentId)
            }

            editionDocumentFlowWrapper.currentDocumentId = documentId

            val uriStore = editionDocumentFlowWrapper.uriStore as LocalUriStore
            // Emits only once the store holds a local uri for this document, because missing
            // entries and null uris are filtered out.
            val nonSuspendingUriFlow = uriStore.uris
                .map { uris -> uris[documentId] }
                .map { entry -> entry?.localUri }
                .filterNotNull()
                .map { uri -> uri.toString() }
                .map { path -> repository.toLocalEditionUri(path) }
            val remoteEditionFetcherFlow = withContext(repository.backgroundContext) {
                repository.fetchEditionFromRemoteIfSupersetChanged(docId, forceRefresh)
            }
            val observeReadingSession = repository.observeReadingSession(docId)
            // combine first emits after every source has emitted at least once. After that it
            // emits again whenever any source changes.
            val combinedFlow = nonSuspendingUriFlow.combine(remoteEditionFetcherFlow) { second, first ->
                if (first is Result.Success) {
                    Result.Success(
                        DocumentAudioInfo(
                            edition = first.value,
                            localEditionUri = second
                        )
                    )
                } else {
                    // A non-success edition result discards the local uri and becomes Error, which
                    // the later combine steps pass through unchanged.
                    Result.Error
                }
            }.combine(observeReadingSession) { documentAudioInfo, shouldObserveReadingSession ->
                if (shouldObserveReadingSession is Result.Success && documentAudioInfo is Result.Success) {
                    Result.Success(documentAudioInfo.value.copy(shouldObserveReadingSession = shouldObserveReadingSession.value))
                } else {
                    // If the reading-session result is not a success, the info keeps its current
                    // shouldObserveReadingSession value.
                    documentAudioInfo
                }
            }.combine(repository.documentChannel) { documentAudioInfo, documentResult ->
                if (documentAudioInfo is Result.Success) {
                    Result.Success(documentAudioInfo.value.copy(document = documentResult?.document))
                } else {
                    documentAudioInfo
                }
            }

            // distinctUntilChanged uses Result equality to skip repeats. Error results map to null
            // here rather than being dropped.
            return combinedFlow.distinctUntilChanged().map { (it as? Result.Success)?.value }
        }

        // On the cached path, only entries for docId pass through. Each one is wrapped with the
        // other DocumentAudioInfo fields left at their defaults.
        return cache
            .filter { result -> result?.document?.id == docId }
            .map { result -> DocumentAudioInfo(document = result?.document) }
    }
}
