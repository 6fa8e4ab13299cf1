package unnamed

import com.solvirel.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/*
 * Members the end-of-preview page (PreviewDownloadCase kind 1, CaseToViewEndOfPreviewPageImpl)
 * calls on `dataSource as AccountRepository` that AccountRepository does not hold, written over its
 * public members (beside AccountRepositoryReaderCases.kt).
 */

/** The stored row of document [docId], the document an end-of-preview page for that id shows. */
suspend fun AccountRepository.cachedFlowById(docId: Int): Document3? = getDocumentInfo(docId)

/**
 * Whether the end-of-preview page asks for the document's related modules. No file names the
 * experiment that turns them on, so the page shows the document alone.
 */
fun AccountRepository.isRelatedModulesEnabled(): Boolean = false

/** The modules related to document [docId] (documents/related_modules); a failure throws [ApiException]. */
suspend fun AccountRepository.getRelatedModules(docId: Int): DiscoverResponse? = withContext(Dispatchers.IO) {
    ApiClient.unwrapResponse(ApiUtils.get(DocumentRequestBuilder.relatedModules(docId)), "Related Documents get") as DiscoverResponse?
}

/**
 * The account's access to document [docId] as the end-of-preview page reads it: [PreviewState]
 * while its stored restrictions open only a preview, else no state. Read once.
 */
fun AccountRepository.accessStateFlow(docId: Int): Flow<DocumentPreviewAccess> = flow {
    val preview = getDocumentInfo(docId)?.contentAccessInfo?.isAccessLevelPreview == true
    emit(DocumentPreviewAccess(if (preview) PreviewState else null))
}
