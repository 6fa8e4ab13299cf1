package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

/*
 * Members the follow-magazines and series list cases (CaseToViewCoroutine kinds 0 and 1), the
 * editorial list case (CaseToViewContentImpl kind 0) and the note editor case (ContinuationOwner2
 * case 24) call on the data gateway that AccountRepository does not hold, written over its public
 * members (beside AccountRepositoryPreviewCases.kt).
 */

/**
 * The documents of series collection [collectionId] as the series list shows them: the
 * collection's documents (the page CollectionViewFragment loads, in one page of
 * [SERIES_PAGE_SIZE]), as thumbnails. A failure throws [ApiException].
 */
suspend fun AccountRepository.collectServerResults(collectionId: Int): List<ThumbnailData> = withContext(Dispatchers.IO) {
    @Suppress("UNCHECKED_CAST")
    val documents = ApiClient.unwrapResponse(
        ApiUtils.get(DocumentRequestBuilder.collectionPage(collectionId, SERIES_PAGE_SIZE, 1)),
        "Series documents get"
    ) as Array<Document>?
    documents.orEmpty().map { DocumentMapper.toCoreMetadataDocument(it) }
}

/**
 * Document [docId] as an editorial list shows it (CaseToViewContentImpl kind 0): the stored copy
 * when the device has one, else the server's document info, as a thumbnail. The gateway is the
 * [AccountRepository] AppComponent hands out. A document the server does not know throws.
 */
suspend fun Repository.cachedFlow(docId: Long): ThumbnailData = withContext(Dispatchers.IO) {
    val id = docId.toInt()
    val stored = (this@cachedFlow as AccountRepository).getDocumentInfo(id)?.let { DocumentUtils.toDocument(it) }
    @Suppress("UNCHECKED_CAST")
    val document = stored ?: (ApiClient.unwrapResponse(
        ApiUtils.get(ApiRequests.FullDocumentInfo.create(id)),
        "Document info get"
    ) as Array<Document>?)?.firstOrNull()
    DocumentMapper.toCoreMetadataDocument(checkNotNull(document) { "Document $id not found" })
}

/**
 * The follow-magazines page's categories (CaseToViewCoroutine kind 0): the server's magazine list
 * (follow/magazine_list), one category per interest with its magazines, each a flow of the
 * magazine's thumbnail. Entries without an interest or magazines are left out, as the bulk-edit
 * pager leaves them out. A failure throws [ApiException].
 */
suspend fun AccountRepository.fetchFollowMagazineCategories(): List<MagazineCategory> = withContext(Dispatchers.IO) {
    val request = DocumentRequestBuilder("follow/magazine_list", Array<Magazine>::class.java, false)
    @Suppress("UNCHECKED_CAST")
    val magazines = ApiClient.unwrapResponse(ApiUtils.get(request), "Magazine List Get") as Array<Magazine>?
    magazines.orEmpty().mapNotNull { magazine ->
        val interest = magazine.interest ?: return@mapNotNull null
        val documents = magazine.documents?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        MagazineCategory(
            interest.id,
            interest.title.orEmpty(),
            interest.shortTitle.orEmpty(),
            documents.map { flowOf(DocumentMapper.toCoreMetadataDocument(it)) },
        )
    }
}

/**
 * The EPUB reader's latest status (EpubReaderStatus: its page, its selected text, ...); null while
 * no EPUB is open. Like the reader's location ([AccountRepository.updateCurrentLocation]) it is held
 * for the process, the one the scoped gateway lives in.
 */
private val epubReaderStatusState = MutableStateFlow<EpubReaderStatus?>(null)

/**
 * Follows the EPUB reader's status ([updateEpubReaderStatus]); the note editor case reads the
 * reader's selected text from it. (AccountRepository.observeReaderStatus is the page's bookmark
 * state, another thing.)
 */
fun AccountRepository.epubReaderStatusFlow(): Flow<EpubReaderStatus?> = epubReaderStatusState

/** Records the EPUB reader's status, as the reader's status mapper reports each change (null once it closes). */
fun AccountRepository.updateEpubReaderStatus(status: EpubReaderStatus?) {
    epubReaderStatusState.value = status
}

/** How many documents of a series the series list asks for at once. */
private const val SERIES_PAGE_SIZE = 100
