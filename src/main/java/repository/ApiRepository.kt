package repository

import com.solvirel.api.ApiRequests
import com.solvirel.api.models.AppUpdateInfo
import com.solvirel.api.models.AudiobookTokenResult
import com.solvirel.api.models.CollectionDocument
import com.solvirel.api.models.Document
import com.solvirel.api.models.PromoDrawerModulesResponse
import com.solvirel.api.models.Progress
import com.solvirel.dataia.api.model.CollectionApi
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.Review
import unnamed.AccessToken
import unnamed.DocumentDownloadToken
import unnamed.RawDownloadResponse

/**
 * The app's calls to the REST API: the web page addresses built from the API host, and one
 * suspending call per request of the [ApiRequests] catalogue. A failed request throws
 * ApiException unless the member says otherwise. Implemented by
 * com.solvirel.data.api.ApiRepositoryImpl.
 */
interface ApiRepository {
    /** A fresh access token for document [docId]'s files, sending the current DRM token (EpubAccessToken). */
    suspend fun getDocument(docId: Int, drmToken: String?): AccessToken
    /** The download token of document [docId] ("documents/access_token", DocumentDownloadTokenGet). */
    suspend fun fetchCountById(docId: Int): DocumentDownloadToken
    /** The file of document [docId] downloaded with [token] ("documents/download", DocumentDownloadGet). */
    suspend fun fetchNamedItem(docId: Int, token: String?): RawDownloadResponse
    /** The playback URL, token and DRM data of audiobook [audiobookId] ("audiobooks/token", AudiobookTokenGet). */
    suspend fun getAudiobookDrmInfo(audiobookId: Int): AudiobookTokenResult
    suspend fun getLibraryEntitlements(): Any
    suspend fun getRecentTitles(): Any
    suspend fun deleteItems(data: Array<Int>)
    suspend fun createAnnotation(annotation: Annotation): Any
    suspend fun createReview(review: Review): Any
    suspend fun deleteReview(review: Review)
    suspend fun updateReview(review: Review): Any
    suspend fun deleteAnnotation(annotation: Annotation)
    suspend fun updateAnnotation(annotation: Annotation): Any
    suspend fun saveReadingProgress(progress: Progress): Any
    /** Sends the documents of the saved collection [collectionId] to the server (CollectionsDocumentsUpdate). */
    suspend fun updateSaveCollection(collectionId: Int, documentIds: IntArray)
    /** Hands a Google Play purchase to the server (SubscribeGooglePlayBilling). */
    suspend fun submitPaymentInfo(productId: String, purchaseToken: String, orderId: String, currencyCode: String, priceMicros: Long, signature: String): Any?
}
