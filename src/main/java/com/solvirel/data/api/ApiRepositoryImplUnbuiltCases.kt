/*
 * Holds the ApiRepositoryUnbuiltCases members, which either assemble web URLs or make server
 * requests. The URL builders share getApiHost, which derives the web host from ApiClient's current
 * authority, and the promo builders also share buildUri and the fixed checkout metadata. The
 * request methods move blocking ApiClient calls or call objects onto ioDispatcher with
 * withContext, and the direct ApiClient calls pass their ApiResult to handleResult with a label
 * naming the operation. Of the constructor values, netStatus and application are read only by
 * getAppUpdate, and notificationTransformer only by getNotifications2.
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
import com.solvirel.api.models.CollectionItem
import com.solvirel.api.models.Document
import com.solvirel.api.models.PromoDrawerModulesResponse
import com.solvirel.api.models.Progress
import com.solvirel.api.models.UserNotificationsResponse
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.features.DevSettings
import com.solvirel.dataia.api.model.CollectionApi
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.Review
import kotlin.collections.n_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import network.NetStatus
import notifications.NotificationTransformer
import player.AudioPlayerPresenter
import repository.ApiRepository
import unnamed.Logger
import util.BaseUrls
import repository.ApiRepositoryUnbuiltCases

/**
 * Unbuilt cases, kept out of every build like a twin: the members of ApiRepositoryImpl that no built file
 * calls, moved word for word with the constructor parameters only they use. Their call classes and request entries
 * are largely in no file (BaseUrls, NetStatus, NotificationTransformer, AudioPlayerPresenter, about 25 ApiRequests
 * entries). A member goes back into ApiRepositoryImpl (and its declaration into ApiRepository) when its job needs it.
 */
class ApiRepositoryImplUnbuiltCases(private val application: Application, private val netStatus: NetStatus, private val notificationTransformer: NotificationTransformer) : ApiRepositoryUnbuiltCases {
    /**
     * Both base URL getters read BaseUrls on every access, so nothing is cached in this class.
     */
    override val apiBaseUrl: String
        get() = BaseUrls.API_BASE_URL

    override val webBaseUrl: String
        get() = BaseUrls.WEB_BASE_URL

    /**
     * Used by every URL builder. If the current API authority is the build's default, the default
     * web URL is returned as is; otherwise the web host is derived from the API authority by text
     * substitution.
     */
    private fun getApiHost(): String {
        return if (ApiClient.getHttpAuthority() == BuildConfig.defaultApiUrl()) {
            BuildConfig.defaultWebUrl()
        } else {
            // Kotlin's replace swaps every occurrence rather than just the first, so "staging-api"
            // becomes "staging-www" and an authority with "api" in two places changes in both.
            ApiClient.getHttpAuthority().replace("api", "www")
        }
    }

    /**
     * The result has the form "api_key=K&session_key=S". appendQueryParameter percent-encodes both
     * values, so callers can append it to another URL without escaping it again.
     */
    override suspend fun getSessionQuery(): String {
        // A builder without scheme and authority renders only the query, starting with '?'
        val sessionQuery = Uri.Builder()
            .appendQueryParameter("api_key", ApiClient.API_KEY)
            .appendQueryParameter("session_key", ApiClient.getSessionKey())
            .toString()

        // removePrefix strips the leading '?' only when it is there and otherwise returns the
        // string unchanged.
        return sessionQuery.removePrefix("?")
    }

    /**
     * appendEncodedPath adds the segment without escaping, and the platform parameter tags the
     * page as coming from the Android app.
     */
    override suspend fun buildAssistantUrl(): String {
        return Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(getApiHost())
            .appendEncodedPath("assistant")
            .appendQueryParameter("platform", "mobile_android").build().toString()
    }

    /**
     * Unlike the other web builders, this URL carries no query parameters, only scheme, web host
     * and path.
     */
    override suspend fun buildYourAccountUrl(): String {
        return Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(getApiHost())
            .appendEncodedPath("your-account").build().toString()
    }

    /**
     * The endpoint name is inserted as an already-encoded path, so any slashes in it stay path
     * separators instead of becoming %2F.
     */
    override suspend fun buildRecommendationsUrl(): String {
        return Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(getApiHost())
            .appendEncodedPath(ApiRequests.RecommendationsWebPage().getEndpointName()).build().toString()
    }

    override suspend fun buildFeedbackUrl(): String {
        return Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(getApiHost())
            .appendEncodedPath(ApiRequests.FeedbackWebPage().getEndpointName()).build().toString()
    }

    /**
     * Uri.Builder keeps path and query apart, so appending platform before the path still yields
     * path then query. The parameter order is platform, query, content_type, page (always 1), then
     * language only when it is non-null.
     */
    override suspend fun buildSearchWebViewUrl(query: String, tab: String, language: String?): String {
        return Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(getApiHost())
            .appendQueryParameter("platform", "mobile_android")
            .appendEncodedPath("search_webview")
            .appendQueryParameter("query", query)
            .appendQueryParameter("content_type", tab)
            .appendQueryParameter("page", "1")
            .apply { if (language != null) appendQueryParameter("language", language) }
            .build()
            .toString()
    }

    /**
     * Builds the device parameters merged into the user account info request. Values are nullable
     * because the map type allows null.
     */
    private fun buildBaseParams(): MutableMap<String, String?> {
        return mutableMapOf<String, String?>().apply {
            put("platform", "mobile_android")
            put("device_manufacturer", Build.MANUFACTURER)
            put("device_model", Build.MODEL)
            // These puts come after the real device values on purpose: a later put replaces the
            // earlier entry, so device_manufacturer becomes "samsung" while the dev setting is on.
            if (DevSettings.Features.fakeSamsungPromoEligibility.isOn) {
                put("device_manufacturer", "samsung")
                put("distribution_channel", "samsungapps")
            }
            // The plan test parameters are added only in builds that are not external, and only
            // while that dev setting is on.
            if (!BuildConfig.isExternalBuild() && DevSettings.Features.basePlanTest.isOn) {
                put("nway_test_name", "pmp_month_price")
                put("nway_test_value", DevSettings.Features.basePlanTest.choice)
            }
        }
    }

    /**
     * Shared by both promo builders. The parameters appear in a fixed order, and each value is
     * percent-encoded by appendQueryParameter. The machine UUID, API key and client version come
     * from ApiClient rather than from the caller.
     */
    private fun buildUri(
        path: String,
        encodedMetadata: String,
        productHandle: String,
        distributionChannel: String?,
        deviceManufacturer: String,
        docId: Int?,
    ): String {
        // doc_id is added only for a non-null docId; for example, 42 adds doc_id=42 and null
        // leaves the parameter out.
        return Uri.Builder()
            .scheme(ApiClient.getHttpScheme())
            .authority(getApiHost())
            .appendEncodedPath(path)
            .appendQueryParameter("metadata", encodedMetadata)
            .appendQueryParameter("product_handle", productHandle)
            .appendQueryParameter("distribution_channel", distributionChannel)
            .appendQueryParameter("machine_uuid", ApiClient.getMachineUuid())
            .appendQueryParameter("device_manufacturer", deviceManufacturer)
            .appendQueryParameter("api_key", ApiClient.API_KEY)
            .appendQueryParameter("client_version", ApiClient.CLIENT_VERSION.toString())
            .apply { if (docId != null) appendQueryParameter("doc_id", docId.toString()) }
            .build()
            .toString()
    }

    /**
     * A new metadata object with fixed values is built on each call. The promo builders serialize
     * it to JSON with Gson before escaping it.
     */
    private fun createPmpCheckoutMetadata(): PmpCheckoutMetadata {
        return PmpCheckoutMetadata("pmp", "start_trial", true, "mobile_android")
    }

    /**
     * Fetch full document info for a specific doc ID
     */
    override suspend fun getFullDocumentInfo(docId: Int): Any {
        // The request is created on the caller's context, and only the blocking call moves to the
        // IO dispatcher.
        val apiRequest = ApiRequests.FullDocumentInfo.create(docId)
        val apiResult = withContext(ioDispatcher) {
            ApiClient.get(apiRequest).callSynchronously()
        }

        // The label identifies this operation to handleResult, and whatever handleResult returns
        // is passed back unchanged as Any.
        return handleResult(apiResult, "Load Document Info (Full Document)")
    }

    /**
     * Fetch document entitlements
     */
    override suspend fun getDocumentEntitlements(docId: Int): Any {
        // Follows the same three steps as getFullDocumentInfo: create the request, call it
        // synchronously on IO, then hand it to handleResult with its own label.
        val apiRequest = ApiRequests.DocumentEntitlements.create(docId)
        val apiResult = withContext(ioDispatcher) {
            ApiClient.get(apiRequest).callSynchronously()
        }

        return handleResult(apiResult, "Load Document Entitlements")
    }

    /**
     * The call object runs blocking inside the IO context, and its result is discarded, so this
     * returns Unit.
     */
    override suspend fun unfollowDocument(documentId: Int) {
        withContext(ioDispatcher) {
            UnfollowDocumentDelete(documentId).runBlocking()
        }
    }

    override suspend fun postBlockedItem(documentId: Int, reason: String) {
        withContext(ioDispatcher) {
            BlockedItemPost(documentId, reason).runBlocking()
        }
    }

    override suspend fun postDocumentFeedback(docId: Int, body: ApiRequests.DocumentFeedback.Body) {
        withContext(ioDispatcher) {
            DocumentFeedbackPost(docId, body).runBlocking()
        }
    }

    /**
     * handleResult runs after withContext returns, so it executes on the caller's dispatcher
     * rather than on IO.
     */
    override suspend fun deleteDocumentFeedback(feedbackId: Int) {
        val apiResult = withContext(ioDispatcher) { ApiClient.delete(ApiRequests.DocumentFeedback.create(feedbackId)).callSynchronously() }
        handleResult(apiResult, "Delete Document Feedback")
    }

    /**
     * Here both the request and handleResult run inside the IO block, and the block's value
     * becomes the return value.
     */
    override suspend fun getSearchStructure(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.SearchStructureDynamic.create()).callSynchronously()
            handleResult(apiResult, "Get search structure dynamic")
        }
    }

    override suspend fun getPrivacyPolicyConsent(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.PrivacyPolicyConsent.create()).callSynchronously()
            handleResult(apiResult, "Privacy Policy Consent Get")
        }
    }

    /**
     * This uses the shared PAYMENTS_PROFILE request constant instead of creating a new request per
     * call.
     */
    override suspend fun getPaymentsProfile(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.PAYMENTS_PROFILE).callSynchronously()
            handleResult(apiResult, "Payments Profile Get")
        }
    }

    /**
     * A fresh ClearSessionCall runs blocking on IO, and nothing is returned.
     */
    override suspend fun clearSession() {
        withContext(ioDispatcher) {
            ClearSessionCall().runBlocking()
        }
    }

    /**
     * On success, data is cast to UserNotificationsResponse and its notifications go through
     * n_2.x1, then the transformer. The cast throws if data is another type.
     */
    override suspend fun getNotifications2(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.UserNotifications.create()).callSynchronously()

            if (apiResult.isSuccess) {
                notificationTransformer.transform(n_2.x1((apiResult.data as UserNotificationsResponse).notifications))
            } else {
                // A failed request skips handleResult and logging and yields an empty list.
                emptyList<Any?>()
            }
        }
    }

    /**
     * Runs a fresh AnnotationsGet built from docId and a repository reference, invoked as a
     * function on IO, and returns its value.
     */
    override suspend fun fetchDocumentContent(docId: Int): Any {
        return withContext(ioDispatcher) {
            AnnotationsGet(docId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Despite the method name, this runs RelatedDocumentsGet for docId on IO and returns its
     * value.
     */
    override suspend fun reportDocument(docId: Int): Any {
        return withContext(ioDispatcher) {
            RelatedDocumentsGet(docId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The userId is passed to ReadingProgressGet, which is invoked on IO. Its value is returned.
     */
    override suspend fun followUser(userId: Int): Any {
        return withContext(ioDispatcher) {
            ReadingProgressGet(userId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The label embeds the id, so blocking user 42 is labelled "Blocked user id: 42"; handleResult
     * runs on the caller's dispatcher.
     */
    override suspend fun blockUser(userId: Int) {
        val apiResult = withContext(ioDispatcher) { ApiClient.post(ApiRequests.BlockUser.create(userId)).callSynchronously() }
        handleResult(apiResult, "Blocked user id: $userId")
    }

    /**
     * The id array goes to DeleteRecentTitlesCall as is, and the call's value is dropped.
     */
    override suspend fun dismissItems(ids: IntArray) {
        withContext(ioDispatcher) {
            DeleteRecentTitlesCall(ids, this@ApiRepositoryImpl)()
        }
    }

    /**
     * All six arguments are forwarded to GetTopChartsDocumentsCall in declaration order, followed
     * by the repository reference.
     */
    override suspend fun syncDocumentStates(
        userIds: Array<String>,
        genreIds: IntArray,
        types: Array<String>,
        startDate: Int,
        range: Int,
        filter: String,
    ): Any {
        return withContext(ioDispatcher) {
            GetTopChartsDocumentsCall(
                userIds,
                genreIds,
                types,
                startDate,
                range,
                filter, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The caller's params map itself is handed to SearchResultDynamicGet, not a copy made here.
     */
    override suspend fun fetchDocumentList(
        name: String,
        category: String,
        flags: Int,
        params: MutableMap<String, String>,
    ): Any {
        return withContext(ioDispatcher) {
            SearchResultDynamicGet(name, category, flags, params, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The flag and id are forwarded to ArticleModulesForPublicationGet on IO, and its value is
     * returned.
     */
    override suspend fun updateNotificationPreference(enabled: Boolean, notificationId: Int): Any {
        return withContext(ioDispatcher) {
            ArticleModulesForPublicationGet(enabled, notificationId, this@ApiRepositoryImpl)()
        }
    }

    override suspend fun getFollowedIds(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.FollowedIds.create()).callSynchronously()
            handleResult(apiResult, "Followed Ids Get")
        }
    }

    override suspend fun getMagazineList(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.MagazineList.create()).callSynchronously()
            handleResult(apiResult, "Magazine List Get")
        }
    }

    /**
     * Unlike the invoked call objects, CollectionsQueueFetch is run through its fetch method.
     */
    override suspend fun unsaveDocument(docId: Int): Any {
        return withContext(ioDispatcher) {
            CollectionsQueueFetch(docId, this@ApiRepositoryImpl).fetch()
        }
    }

    /**
     * Runs PromoClosedPostCall for docId on IO, and its value is not returned.
     */
    override suspend fun removeDocumentFromHistory(docId: Int) {
        withContext(ioDispatcher) {
            PromoClosedPostCall(docId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Runs UpdateSignupDocument with notificationId on IO and returns Unit.
     */
    override suspend fun removeNotification(notificationId: Int) {
        withContext(ioDispatcher) {
            UpdateSignupDocument(notificationId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The as-cast to a non-null type throws if handleResult returns null or a value of another
     * type.
     */
    override suspend fun getCampaignHome(): PromoDrawerModulesResponse {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.CampaignHome.create()).callSynchronously()
            handleResult(apiResult, "Campaign Home Get") as PromoDrawerModulesResponse
        }
    }

    /**
     * The nullable ids and action reach ConversationalRecommendationsGet unchanged, so null
     * handling is left to that call.
     */
    override suspend fun updateFollowedIds(ids: List<String?>?, docId: Int, action: String?): Any {
        return withContext(ioDispatcher) {
            ConversationalRecommendationsGet(ids, docId, action, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The Document object and the collection ids are both passed to AddDocumentToCollectionsPost,
     * which runs blocking on IO.
     */
    override suspend fun addDocumentToCollections(document: Document, collectionIds: IntArray): Any {
        return withContext(ioDispatcher) {
            AddDocumentToCollectionsPost(document, collectionIds).runBlocking()
        }
    }

    /**
     * ClearApiState takes no arguments, and a new one is created and invoked on each call.
     */
    override suspend fun clearCache() {
        withContext(ioDispatcher) {
            ClearApiState()()
        }
    }

    /**
     * Forwards the id array to AddDocsToLibrary on IO and returns its value.
     */
    override suspend fun deleteItemsByIds(ids: IntArray): Any {
        return withContext(ioDispatcher) {
            AddDocsToLibrary(ids, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Runs PromoClickedPostCall for documentId on IO and returns nothing.
     */
    override suspend fun removeSavedItem(documentId: Int) {
        withContext(ioDispatcher) {
            PromoClickedPostCall(documentId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Returns the value of RedeemDocument run for docId on IO.
     */
    override suspend fun removeFromLibrary(docId: Int): Any {
        return withContext(ioDispatcher) {
            RedeemDocument(docId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Runs DeleteCollectionCall with documentId on IO and returns nothing.
     */
    override suspend fun removeDocumentFromShelf(documentId: Int) {
        withContext(ioDispatcher) {
            DeleteCollectionCall(documentId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Unlike most call objects here, GetSeriesDocIdsCall receives no repository reference, only
     * the id.
     */
    override suspend fun getUserDocumentStatus(userId: Int): Any {
        return withContext(ioDispatcher) {
            GetSeriesDocIdsCall(userId)()
        }
    }

    /**
     * The arguments are reordered: memoId goes to FollowMagazinePost first, then userId.
     */
    override suspend fun modifyEntryMemo(userId: Int, memoId: String): Any {
        return withContext(ioDispatcher) {
            FollowMagazinePost(memoId, userId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * GetSeriesDocumentCountCall is created from documentId alone and invoked on IO.
     */
    override suspend fun getDocumentMetadata(documentId: Int): Any {
        return withContext(ioDispatcher) {
            GetSeriesDocumentCountCall(documentId)()
        }
    }

    /**
     * Passes the id to UpdateDocsWithReadingProgressPost on IO and returns its value.
     */
    override suspend fun updateTimestampById(id: Int): Any {
        return withContext(ioDispatcher) {
            UpdateDocsWithReadingProgressPost(id, this@ApiRepositoryImpl)()
        }
    }

    /**
     * The three consent posts share one shape: post, handle the result under a distinct label, and
     * return Unit.
     */
    override suspend fun optInPrivacyPolicyConsent() {
        withContext(ioDispatcher) {
            val apiResult = ApiClient.post(ApiRequests.PrivacyPolicyConsentOptIn.create()).callSynchronously()
            handleResult(apiResult, "Privacy Policy Consent Opt In")
        }
    }

    override suspend fun dismissPrivacyPolicyExplicit() {
        withContext(ioDispatcher) {
            val apiResult = ApiClient.post(ApiRequests.PrivacyPolicyConsentDismissExplicit.create()).callSynchronously()
            handleResult(apiResult, "Privacy Policy Consent Dismiss Explicit")
        }
    }

    override suspend fun dismissPrivacyPolicyImplicit() {
        withContext(ioDispatcher) {
            val apiResult = ApiClient.post(ApiRequests.PrivacyPolicyConsentDismissImplicit.create()).callSynchronously()
            handleResult(apiResult, "Privacy Policy Consent Dismiss Implicit")
        }
    }

    /**
     * The delete request is built with a constructor instead of a create factory, and the handled
     * result is not returned.
     */
    override suspend fun deleteUserAccount() {
        withContext(ioDispatcher) {
            val apiResult = ApiClient.delete(ApiRequests.UserAccountDelete()).callSynchronously()
            handleResult(apiResult, "User Account Delete")
        }
    }

    /**
     * Runs the dictionary info request on IO and returns what handleResult yields.
     */
    override suspend fun getDictionaryInfo(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.DictionaryInfo.create()).callSynchronously()
            handleResult(apiResult, "Dictionary Info Get")
        }
    }

    /**
     * The four arguments are passed to PagedListGetWithFlag in the same order.
     */
    override suspend fun getPageThumbnails(docId: Int, width: Int, height: Int, idsOnly: Boolean): Any {
        return withContext(ioDispatcher) {
            PagedListGetWithFlag(docId, width, height, idsOnly)()
        }
    }

    /**
     * The device parameters from buildBaseParams are attached with withParams before the request
     * is sent.
     */
    override suspend fun getUserAccountInfo(refresh: Boolean, source: String?): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(
                ApiRequests.UserAccountInfo.create(refresh, source)
                    .withParams(buildBaseParams())
            ).callSynchronously()
            handleResult(apiResult, "User Account Info Get")
        }
    }

    /**
     * The product type, doc id and status go to CreateShareQuoteCall in that order, with the
     * repository reference last.
     */
    override suspend fun submitDocumentFeedback(productType: String, docId: Int, status: String): Any {
        return withContext(ioDispatcher) {
            CreateShareQuoteCall(productType, docId, status, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Runs UpdateRecentTitlesPost for docId on IO and returns nothing.
     */
    override suspend fun clearDocumentHistory(docId: Int) {
        withContext(ioDispatcher) {
            UpdateRecentTitlesPost(docId, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Returns the value of ArticleModulesGet run with the id on IO.
     */
    override suspend fun deleteUserSavedItem(id: Int): Any {
        return withContext(ioDispatcher) {
            ArticleModulesGet(id, this@ApiRepositoryImpl)()
        }
    }

    /**
     * SeriesDocumentsGet runs blocking on IO, and its value is returned.
     */
    override suspend fun getSeriesDocuments(docId: Int): Any {
        return withContext(ioDispatcher) {
            SeriesDocumentsGet(docId).runBlocking()
        }
    }

    /**
     * The state text is passed to ReadingProgressPost alongside docId, and nothing is returned.
     */
    override suspend fun setDocumentReadingState(docId: Int, state: String) {
        withContext(ioDispatcher) {
            ReadingProgressPost(docId, state, this@ApiRepositoryImpl)()
        }
    }

    /**
     * Runs CollectionUpdate for the given collection blocking on IO and returns nothing.
     */
    override suspend fun updateCollection(collection: CollectionApi) {
        withContext(ioDispatcher) {
            CollectionUpdate(collection).runBlocking()
        }
    }

    /**
     * Runs CollectionItemPost blocking on IO and returns its value.
     */
    override suspend fun postCollectionItem(item: CollectionItem): Any {
        return withContext(ioDispatcher) {
            CollectionItemPost(item).runBlocking()
        }
    }

    /**
     * The key, value and flag are forwarded to UserSettingPost in order, and its value is
     * returned.
     */
    override suspend fun setUserSetting(key: String, value: String, enabled: Boolean): Any {
        return withContext(ioDispatcher) {
            UserSettingPost(key, value, enabled).runBlocking()
        }
    }

    /**
     * Only the product handle can be overridden here. The distribution channel and manufacturer
     * reach buildUri exactly as the caller passed them.
     */
    override suspend fun buildPromoCheckoutUrl(productHandle: String, distributionChannel: String, deviceManufacturer: String, docId: Int?): String {
        // A dev setting forces the Samsung promo product
        val handle = if (DevSettings.Features.fakeSamsungPromoEligibility.isOn) {
            "solvirel-galaxy-gifts-promo-monthly-subscription"
        } else {
            productHandle
        }

        // The JSON is HTML-escaped here and then percent-encoded again inside buildUri, so the
        // metadata value carries two layers of encoding.
        val metadata = Html.escapeHtml(Gson().toJson(createPmpCheckoutMetadata()))

        return buildUri(
            ApiRequests.PromoCheckoutWebPage().getEndpointName(),
            metadata,
            handle,
            distributionChannel,
            deviceManufacturer,
            docId,
        )
    }

    /**
     * Matches buildPromoCheckoutUrl except for the endpoint and a nullable distribution channel,
     * which is passed to buildUri unchanged.
     */
    override suspend fun buildPromoSubscriptionUrl(productHandle: String, distributionChannel: String?, deviceManufacturer: String, docId: Int?): String {
        // A dev setting forces the Samsung promo product
        val handle = if (DevSettings.Features.fakeSamsungPromoEligibility.isOn) {
            "solvirel-galaxy-gifts-promo-monthly-subscription"
        } else {
            productHandle
        }

        val metadata = Html.escapeHtml(Gson().toJson(createPmpCheckoutMetadata()))

        return buildUri(ApiRequests.PromoSubscriptionWebPage().getEndpointName(), metadata, handle, distributionChannel, deviceManufacturer, docId)
    }

    /**
     * Carries the same device and client parameters as buildUri but has no metadata,
     * product_handle or doc_id.
     */
    override suspend fun buildDistributionUrl(distributionChannel: String, deviceManufacturer: String): String {
        return Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(getApiHost())
            .appendEncodedPath(ApiRequests.DistributionWebPage().getEndpointName())
            .appendQueryParameter("distribution_channel", distributionChannel)
            .appendQueryParameter("machine_uuid", ApiClient.getMachineUuid())
            .appendQueryParameter("device_manufacturer", deviceManufacturer)
            .appendQueryParameter("api_key", ApiClient.API_KEY)
            .appendQueryParameter("client_version", ApiClient.CLIENT_VERSION.toString())
            .build()
            .toString()
    }

    /**
     * The return type is nullable, so whatever handleResult yields, null included, is passed back.
     */
    override suspend fun getCurrentSubscription(): Any? {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.CURRENT_SUBSCRIPTION).callSynchronously()
            handleResult(apiResult, "Payments Current Subscription Get")
        }
    }

    /**
     * The opt-in flag goes to CreateDiscoverOverviewCall on IO, and its value is returned.
     */
    override suspend fun setEmailOptIn(emailOptIn: Boolean): Any {
        return withContext(ioDispatcher) {
            CreateDiscoverOverviewCall(emailOptIn, this@ApiRepositoryImpl)()
        }
    }

    /**
     * PagedListGet is created from docId alone and invoked on IO.
     */
    override suspend fun getDocumentStatus(docId: Int): Any {
        return withContext(ioDispatcher) {
            PagedListGet(docId)()
        }
    }

    /**
     * Runs the followed-in-saved request on IO and returns what handleResult yields.
     */
    override suspend fun getFollowedInSaved(): Any {
        return withContext(ioDispatcher) {
            val apiResult = ApiClient.get(ApiRequests.FollowedInSaved.create()).callSynchronously()
            handleResult(apiResult, "Followed In Saved Get")
        }
    }

    /**
     * Returns null without any request when the device is offline, and also when the request
     * fails. Only a successful response yields the parsed update info.
     */
    override suspend fun getAppUpdate(): AppUpdateInfo? {
        // first suspends until the status flow emits a non-null value, so this waits if no status
        // has been published yet.
        return if (netStatus.statusFlow().filterNotNull().first().isConnected) {
            val apiRequest = ApiRequests.AppUpdate.create(
                AudioPlayerPresenter.getVersionName(),
                AudioPlayerPresenter.getVersionCode(application),
            )

            val apiResult = withContext(ioDispatcher) { ApiClient.get(apiRequest).callSynchronously() }

            if (apiResult.isSuccess) {
                // A nullable cast is used, so a successful response with null data returns null,
                // while data of another type throws.
                apiResult.data as AppUpdateInfo?
            } else {
                Logger.warn("API request for app update did not succeed.")
                null
            }
        } else {
            null
        }
    }

    /**
     * The endpoint, page and v values go to UserDocumentsGet together with the repository
     * reference, and its value is returned.
     */
    override suspend fun fetchDocumentPage(endpoint: String, page: Int, v: Int): Any {
        return withContext(ioDispatcher) {
            UserDocumentsGet(endpoint, page, v, this@ApiRepositoryImpl)()
        }
    }

}
