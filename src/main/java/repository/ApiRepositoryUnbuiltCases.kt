/*
 * Declares a second set of suspending REST calls next to ApiRepository, all as signatures without
 * bodies: two base-address properties, URL builders that return Strings, and fetch, update and
 * delete calls keyed mostly by document or user ids. It does not extend ApiRepository, so an
 * implementation of one need not implement the other. Most results are typed Any, so a caller has
 * to cast each one to the model it expects, while the calls returning Unit give back no data at
 * all.
 */
package repository

import com.solvirel.api.ApiRequests
import com.solvirel.api.models.AppUpdateInfo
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
 * Unbuilt cases, kept out of every build like a twin: the members of [ApiRepository] no built file
 * calls, moved word for word; ApiRepositoryImplUnbuiltCases (kept out) implements them. setItemStatuses and
 * setDocumentBookmark were the implementation's names of the members the callers call updateSaveCollection and
 * getDocument: ApiRepositoryImpl holds them under the callers' names now, as it holds fetchDocumentResource (the
 * audiobook token) as getAudiobookDrmInfo, the name AudiobookDrmRefreshCoroutine calls.
 */
interface ApiRepositoryUnbuiltCases {
    /**
     * Plain properties rather than suspending calls, so they can be read outside a coroutine,
     * unlike every function below.
     */
    val apiBaseUrl: String
    val webBaseUrl: String
    suspend fun getSessionQuery(): String
    suspend fun buildAssistantUrl(): String
    suspend fun buildYourAccountUrl(): String
    suspend fun buildRecommendationsUrl(): String
    suspend fun buildFeedbackUrl(): String
    /**
     * Only language is nullable, so a search URL can be built from a query and tab alone.
     */
    suspend fun buildSearchWebViewUrl(query: String, tab: String, language: String?): String
    suspend fun getFullDocumentInfo(docId: Int): Any
    suspend fun getDocumentEntitlements(docId: Int): Any
    suspend fun unfollowDocument(documentId: Int)
    suspend fun postBlockedItem(documentId: Int, reason: String)
    suspend fun postDocumentFeedback(docId: Int, body: ApiRequests.DocumentFeedback.Feedback)
    suspend fun deleteDocumentFeedback(feedbackId: Int)
    suspend fun getSearchStructure(): Any
    suspend fun getPrivacyPolicyConsent(): Any
    suspend fun getPaymentsProfile(): Any
    suspend fun clearSession()
    suspend fun getNotifications2(): Any
    suspend fun fetchDocumentContent(docId: Int): Any
    suspend fun reportDocument(docId: Int): Any
    suspend fun followUser(userId: Int): Any
    suspend fun blockUser(userId: Int)
    suspend fun dismissItems(ids: IntArray)
    /**
     * The ids come as arrays and the period as two Ints, startDate and range, with one filter
     * string.
     */
    suspend fun syncDocumentStates(userIds: Array<String>, genreIds: IntArray, types: Array<String>, startDate: Int, range: Int, filter: String): Any
    /**
     * params is typed MutableMap, so a read-only Map can't be passed without copying it first.
     */
    suspend fun fetchDocumentList(name: String, category: String, flags: Int, params: MutableMap<String, String>): Any
    suspend fun updateNotificationPreference(enabled: Boolean, notificationId: Int): Any
    suspend fun getFollowedIds(): Any
    suspend fun getMagazineList(): Any
    suspend fun unsaveDocument(docId: Int): Any
    suspend fun removeDocumentFromHistory(docId: Int)
    suspend fun removeNotification(notificationId: Int)
    /**
     * One of the few calls with a typed result, so its caller needs no cast.
     */
    suspend fun getCampaignHome(): PromoDrawerModulesResponse
    /**
     * Both the id list and its elements may be null, as may action; only docId is required.
     */
    suspend fun updateFollowedIds(ids: List<String?>?, docId: Int, action: String?): Any
    /**
     * Adds one document to several collections in a single call, the collections given as an
     * IntArray of ids.
     */
    suspend fun addDocumentToCollections(document: Document, collectionIds: IntArray): Any
    /**
     * Same parameter shape as ApiRepository.updateSaveCollection: an id and an IntArray, with no
     * result.
     */
    suspend fun setItemStatuses(id: Int, data: IntArray)
    suspend fun clearCache()
    suspend fun deleteItemsByIds(ids: IntArray): Any
    suspend fun removeSavedItem(documentId: Int)
    suspend fun removeFromLibrary(docId: Int): Any
    suspend fun removeDocumentFromShelf(documentId: Int)
    suspend fun getUserDocumentStatus(userId: Int): Any
    suspend fun modifyEntryMemo(userId: Int, memoId: String): Any
    suspend fun getDocumentMetadata(documentId: Int): Any
    suspend fun updateTimestampById(id: Int): Any
    suspend fun optInPrivacyPolicyConsent()
    suspend fun dismissPrivacyPolicyExplicit()
    suspend fun dismissPrivacyPolicyImplicit()
    suspend fun deleteUserAccount()
    suspend fun getDictionaryInfo(): Any
    suspend fun getPageThumbnails(docId: Int, width: Int, height: Int, idsOnly: Boolean): Any
    suspend fun getUserAccountInfo(refresh: Boolean, source: String?): Any
    suspend fun submitDocumentFeedback(productType: String, docId: Int, status: String): Any
    suspend fun clearDocumentHistory(docId: Int)
    suspend fun deleteUserSavedItem(id: Int): Any
    suspend fun getSeriesDocuments(docId: Int): Any
    suspend fun setDocumentReadingState(docId: Int, state: String)
    suspend fun updateCollection(collection: CollectionApi)
    suspend fun postCollectionItem(item: CollectionDocument): Any
    suspend fun setUserSetting(key: String, value: String, enabled: Boolean): Any
    /**
     * Differs from buildPromoSubscriptionUrl only in nullability: here distributionChannel is
     * required, there it may be null; docId may be null in both.
     */
    suspend fun buildPromoCheckoutUrl(productHandle: String, distributionChannel: String, deviceManufacturer: String, docId: Int?): String
    suspend fun buildPromoSubscriptionUrl(productHandle: String, distributionChannel: String?, deviceManufacturer: String, docId: Int?): String
    suspend fun buildDistributionUrl(distributionChannel: String, deviceManufacturer: String): String
    /**
     * Returns Any?, so null is an answer the caller must handle, unlike the non-null Any results
     * around it.
     */
    suspend fun getCurrentSubscription(): Any?
    suspend fun setEmailOptIn(emailOptIn: Boolean): Any
    suspend fun getDocumentStatus(docId: Int): Any
    suspend fun getFollowedInSaved(): Any
    suspend fun setDocumentBookmark(docId: Int, bookmark: String): Any
    /**
     * A nullable typed result: a caller checks for null before reading the update info.
     */
    suspend fun getAppUpdate(): AppUpdateInfo?
    suspend fun fetchDocumentPage(endpoint: String, page: Int, v: Int): Any
}
