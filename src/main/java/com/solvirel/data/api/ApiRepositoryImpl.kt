/*
 * Runs the app's REST calls as suspend functions, each switched onto the IO dispatcher so the
 * blocking network work stays off the caller's thread. Two calls build an ApiRequests object, run
 * it with ApiClient.get(...).callSynchronously() and pass the ApiResult through handleResult,
 * which either returns the data or logs and throws ApiException. The others build a call object,
 * mostly handing it this repository, and run it by invoking it or through fetch or runBlocking.
 * The only shared state is the dispatcher, and no call depends on another having run first.
 */
package com.solvirel.data.api

import android.app.Application
import android.net.Uri
import android.os.Build
import android.text.Html

import com.google.gson.Gson
import com.solvirel.api.ApiClient
import unnamed.ApiException
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult
import com.solvirel.api.models.AppUpdateInfo
import com.solvirel.api.models.AudiobookTokenResult
import com.solvirel.api.models.Document
import com.solvirel.api.models.PromoDrawerModulesResponse
import com.solvirel.api.models.Progress
import com.solvirel.api.models.UserNotificationsResponse
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.features.DevSettings
import com.solvirel.dataia.api.model.CollectionApi
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.Review

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import repository.ApiRepository

import unnamed.AccessToken
import unnamed.DocumentDownloadToken
import unnamed.Logger
import unnamed.RawDownloadResponse

/**
 * The app's REST calls (see [ApiRepository]). The members no built file calls, with the constructor parameters only
 * they use (netStatus, notificationTransformer: types in no file), stand word for word in ApiRepositoryImplUnbuiltCases.kt
 * (kept out) until their jobs bring them in.
 */
class ApiRepositoryImpl(private val application: Application) : ApiRepository {

    /**
     * One dispatcher for every call here. Dispatchers.IO is the pool meant for blocking work such
     * as callSynchronously.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * Gives code in the same module read-only access to the same dispatcher value.
     */
    internal val dispatcher get() = ioDispatcher

    /**
     * The request object is built on the caller's context, and only the blocking call runs on IO.
     * handleResult runs after withContext returns, so a failed result throws ApiException on the
     * caller's context.
     */
    override suspend fun getLibraryEntitlements(): Any {
        val apiRequest = ApiRequests.LibraryDocumentEntitlements()
        val apiResult = withContext(ioDispatcher) {
            ApiClient.get(apiRequest).callSynchronously()
        }

        return handleResult(apiResult, "Load Library Document Entitlements")
    }

    /**
     * Here the result check runs inside withContext. An ApiException is thrown on the IO thread
     * and rethrown to the caller when withContext completes.
     */
    override suspend fun getRecentTitles(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.RecentTitles()).callSynchronously()
            handleResult(apiResult, "Recent Titles Get")
        }
    }

    /**
     * The id and array are passed through unchanged. The call object is created and invoked on IO,
     * and nothing is returned.
     */
    override suspend fun updateSaveCollection(id: Int, data: IntArray) {
        withContext(ioDispatcher) {
            UpdateCollectionsDocumentsPost(id, data, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun deleteItems(data: Array<Int>) {
        withContext(ioDispatcher) {
            DeleteDocsFromLibraryCall(data, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun createAnnotation(annotation: Annotation): Any {
        return withContext(ioDispatcher) {
            AnnotationsCreate(annotation, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun createReview(review: Review): Any {
        return withContext(ioDispatcher) {
            ReviewCreate(review, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun deleteReview(review: Review) {
        withContext(ioDispatcher) {
            ReviewDelete(review, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun updateReview(review: Review): Any {
        return withContext(ioDispatcher) {
            // This call object is run through its fetch member rather than invoked like the
            // others.
            ReviewSave(review, this@ApiRepositoryImpl).fetch()
        }
    }

    override suspend fun deleteAnnotation(annotation: Annotation) {
        withContext(ioDispatcher) {
            DeleteAnnotationCall(annotation, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun updateAnnotation(annotation: Annotation): Any {
        return withContext(ioDispatcher) {
            AnnotationUpdate(annotation, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun saveReadingProgress(progress: Progress): Any {
        return withContext(ioDispatcher) {
            // ReadingProgressSave is the only call object here built without a reference to this
            // repository, and it is run through its runBlocking member.
            ReadingProgressSave(progress).runBlocking()
        }
    }

    override suspend fun getDocument(docId: Int, bookmark: String?): AccessToken {
        return withContext(ioDispatcher) {
            EpubAccessTokenGet(docId, bookmark, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun fetchCountById(docId: Int): DocumentDownloadToken {
        return withContext(ioDispatcher) {
            DocumentDownloadTokenGet(docId, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun fetchNamedItem(docId: Int, token: String?): RawDownloadResponse {
        return withContext(ioDispatcher) {
            DocumentDownloadGet(docId, token, this@ApiRepositoryImpl)()
        }
    }

    // The request's format and token arguments are not sent (ApiRequests.AudiobookToken), so none is given.
    override suspend fun getAudiobookDrmInfo(audiobookId: Int): AudiobookTokenResult {
        return withContext(ioDispatcher) {
            AudiobookTokenGet(audiobookId, "", "", this@ApiRepositoryImpl)()
        }
    }

    /**
     * The return type is nullable, unlike every other call in this class, so callers must handle a
     * null result.
     */
    override suspend fun submitPaymentInfo(productId: String, purchaseToken: String, orderId: String, currencyCode: String, priceMicros: Long, signature: String): Any? {
        return withContext(ioDispatcher) {
            // priceMicros is the price in millionths of the currency unit, as Google Play Billing
            // reports it. For example, 9.99 is 9_990_000.
            SubscribeGooglePlayBilling(
                productId,
                purchaseToken,
                orderId,
                currencyCode,
                priceMicros,
                signature, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Returns result.data only when isSuccess is true. On failure it logs a warning that ends with
     * the label and throws ApiException wrapping result.failure. For example, the label "Recent
     * Titles Get" logs "API request did not succeed. Recent Titles Get".
     */
    internal fun <T> handleResult(result: ApiResult<T>, label: String): T {
        // If result was not a success, get the error. Otherwise return it
        if (!result.isSuccess) {
            Logger.warn("API request did not succeed. $label")
            throw ApiException(result.failure)
        }

        return result.data
    }

    /**
     * Performs the same check under a second name, passing the label through unchanged.
     */
    internal fun <T> handleResultWithLabel(result: ApiResult<T>, label: String): T = handleResult(result, label)

    /**
     * Checkout metadata, sent JSON-encoded in the checkout URL's query.
     */
    data class PmpCheckoutMetadata(
        @com.google.gson.annotations.SerializedName("context")
        val context: String,
        @com.google.gson.annotations.SerializedName("action")
        val action: String,
        @com.google.gson.annotations.SerializedName("logged_in")
        val loggedIn: Boolean,
        @com.google.gson.annotations.SerializedName("platform")
        val platform: String,
    )

    /**
     * Holds a static-style entry point that takes the repository as an explicit argument instead
     * of being called on an instance.
     */
    companion object {
        // @JvmStatic also exposes the method as a static method on ApiRepositoryImpl for Java
        // callers. It delegates to the given repository's handleResult.
        @JvmStatic
        internal fun <T> handleResultWithLabel(repository: ApiRepositoryImpl, result: ApiResult<T>, label: String): T =
            repository.handleResult(result, label)
    }
}
