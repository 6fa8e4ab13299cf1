/*
 * Packs sixteen server operations into one suspending function object. The constructor fixes an
 * integer label and a variant; invoke picks the operation by variant and uses label as its id.
 * Most branches build a request from an endpoint path and a response class, attach label under a
 * parameter name, run it, and pass the response with a readable operation name to
 * ApiClient.unwrapResponse. Delete and post branches discard that result and return Unit, while
 * get branches return it. The scope argument is never read.
 */
package unnamed

import com.solvirel.api.ApiClient

import com.solvirel.api.models.AudiobookTokenResult
import com.solvirel.api.models.Document
import com.solvirel.dataia.api.model.CollectionQueue
import com.solvirel.dataia.room.model.Annotation
import kotlinx.coroutines.CoroutineScope

// variant selects which API call this lambda performs
class ApiCallLambda(
    val label: Int,
    val api: ApiClient,
    val variant: Int
) : suspend (CoroutineScope) -> Any? {
    /**
     * This form sets label and variant to 0, so invoking it only drops the cached
     * discover_overview entry and never calls the server.
     */
    constructor(api: ApiClient) : this(0, api, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Every value outside 0 to 14, including negatives, falls to the else branch and sends a
        // PUT to users/subscribe_document.
        when (variant) {
            0 -> {
                (api.accountState as ApiResponseCache).remove("discover_overview")
                return Unit
            }
            1 -> {
                val request: ApiRequest3 = ApiRequest2("collections", Void::class.java, false)
                // label goes in as the collection_id parameter of the DELETE; the unwrapped body
                // is ignored and the branch returns Unit.
                request.addParam(label, "collection_id")
                val response = ApiUtils.delete(request).execute()
                ApiClient.unwrapResponse(response, "Collection Delete")
                return Unit
            }
            2 -> {
                val response = ApiUtils.get(ApiRequest2.forDocumentAnnotations(label)).execute()
                val annotations = ApiClient.unwrapResponse(response, "Annotations Get") as Array<Annotation>
                // Each fetched annotation is copied with dirty set to 0, and a list of the copies
                // is returned instead of the array; an empty array yields an empty list.
                return annotations.map { annotation ->
                    annotation.copy(dirty = 0)
                }
            }
            3 -> {
                val request: ApiRequest3 = ApiRequest2("articles/issue", DiscoverResponse::class.java, false)
                request.addParam(label, "document_id")
                // Caching is enabled here and in the publication and queue lookups, but not in the
                // token or reading progress requests.
                request.enableCache()
                val response = ApiUtils.get(request).execute()
                return ApiClient.unwrapResponse(response, "Article Modules Get")
            }
            4 -> {
                val request: ApiRequest3 = ApiRequest2("articles/publication", DiscoverResponse::class.java, false)
                // Here label is sent as user_id, not as a document id.
                request.addParam(label, "user_id")
                request.enableCache()
                val response = ApiUtils.get(request).execute()
                return ApiClient.unwrapResponse(response, "Article Modules For Publication Get")
            }
            5 -> {
                val request: ApiRequest3 = ApiRequest2("audiobooks/token", AudiobookTokenResult::class.java, false)
                request.addParam(label, "document_id")
                val response = ApiUtils.get(request).execute()
                return ApiClient.unwrapResponse(response, "Audiobook Token Get")
            }
            6 -> {
                val request: ApiRequest3 = ApiRequest2("collections/queue", CollectionQueue::class.java, false)
                request.addParam(label, "document_id")
                request.enableCache()
                val response = ApiUtils.get(request).execute()
                return ApiClient.unwrapResponse(response, "Get Collections Queue")
            }
            7 -> {
                val request: ApiRequest3 = DocumentRequestBuilder("documents/access_token", DocumentDownloadToken::class.java, false)
                request.addParam(label, "document_id")
                val response = ApiUtils.get(request).execute()
                return ApiClient.unwrapResponse(response, "Load Document Download Token Get")
            }
            8 -> {
                val request: ApiRequest3 = SolvirelApiRequest(25)
                request.addParam(label, "doc_id")
                val response = ApiUtils.get(request).execute()
                return ApiClient.unwrapResponse(response, "Reading Progress Get")
            }
            9 -> {
                val response = ApiUtils.get(DocumentRequestBuilder.relatedModules(label)).execute()
                return ApiClient.unwrapResponse(response, "Related Documents get")
            }
            10 -> {
                val request: ApiRequest3 = DocumentRequestBuilder("promos/clicked", Void::class.java, false)
                // Promo click and view send label as a string under id, whereas the other branches
                // that call addParam pass the Int directly.
                request.addParam(label.toString(), "id")
                val response = ApiUtils.post(request).execute()
                ApiClient.unwrapResponse(response, "Promo Clicked Post")
                return Unit
            }
            11 -> {
                val response = ApiUtils.post(SolvirelApiRequest.closePromo(label)).execute()
                ApiClient.unwrapResponse(response, "Promo Closed Post")
                return Unit
            }
            12 -> {
                val request: ApiRequest3 = SolvirelApiRequest("promos/viewed", Void::class.java, false)
                request.addParam(label.toString(), "id")
                val response = ApiUtils.post(request).execute()
                ApiClient.unwrapResponse(response, "Promo Viewed Post")
                return Unit
            }
            13 -> {
                val request: ApiRequest3 = ApiRequest2("credits/purchase_pmp_document", Document::class.java, false)
                request.addParam(label, "document_id")
                val response = ApiUtils.post(request).execute()
                // The label is embedded in the operation name, so label 42 gives "Redeem document
                // 42".
                return ApiClient.unwrapResponse(response, "Redeem document $label")
            }
            14 -> {
                val response = ApiUtils.post(SolvirelApiRequest.recentTitles(label)).execute()
                ApiClient.unwrapResponse(response, "Update Recent Titles Post")
                return Unit
            }
            else -> {
                val request: ApiRequest3 = SolvirelApiRequest("users/subscribe_document", Void::class.java, false)
                request.addParam(label, "document_id")
                // The PUT is sent by wrapping the built request in ApiCall and copying its params
                // across explicitly, rather than going through ApiUtils like the other branches.
                val putRequest = ApiCall(request, HttpMethod.PUT)
                putRequest.params = request.params
                val response = putRequest.execute()
                return ApiClient.unwrapResponse(response, "Update Signup Document: $label")
            }
        }
    }
}
