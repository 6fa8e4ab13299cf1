package com.solvirel.api

import com.google.gson.Gson
import com.solvirel.api.models.AppUpdateInfo
import com.solvirel.api.models.AudiobookTokenResult
import com.solvirel.api.models.Collection
import com.solvirel.api.models.Document
import com.solvirel.api.models.DynamicSearchStructure
import com.solvirel.api.models.FollowedItems
import com.solvirel.api.models.FollowingInSaved
import com.solvirel.api.models.LibraryEntitlement
import com.solvirel.api.models.Progress
import com.solvirel.api.models.PrivacyPolicyConsentStatus
import com.solvirel.api.models.PromoDrawerModulesResponse
import com.solvirel.api.models.UserNotificationsResponse
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.dataia.api.model.CollectionApi
import com.solvirel.dataia.api.model.CollectionQueue
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import unnamed.AccessToken
import unnamed.ApiRequest3
import unnamed.Bookmark
import unnamed.DiscoverResponse
import unnamed.DocumentDownloadToken
import unnamed.FileSource
import unnamed.PdfRect
import unnamed.RawDownloadResponse
import unnamed.TopChartsDocuments
import java.io.Serializable

/**
 * The catalogue of API requests: each names its path under /api/v2/, the model its answer is
 * parsed into and the parameters it sends. The caller picks the HTTP method through [ApiClient].
 */
object ApiRequests {

    /**
     * A request: [path] below the API base path, the [responseType] its answer is parsed into, and
     * the [params] it sends. [cacheable] marks answers that may be served from a cache. Requests
     * travel in intents and bundles, so they are [Serializable].
     */
    open class Request<T>(
        @JvmField val path: String,
        @JvmField val responseType: Class<T>,
        @JvmField var cacheable: Boolean,
    ) : Serializable {
        @JvmField
        var params: HashMap<String, Any?> = HashMap()

        /** Sets parameter [key] to [value], replacing an earlier value. */
        fun addParam(value: Any?, key: String) {
            params[key] = value
        }

        fun putField(value: Any?, key: String) {
            addParam(value, key)
        }

        /** Adds every entry of [extraParams] to the parameters, replacing earlier values. */
        fun withParams(extraParams: Map<String, Any?>): Request<T> {
            params.putAll(extraParams)
            return this
        }

        fun enableCache() {
            cacheable = true
        }

        fun getEndpointName(): String = path
    }

    /** A request whose answer has no body the caller reads. */
    @Suppress("UNCHECKED_CAST")
    open class VoidRequest(path: String) : Request<Void?>(path, Void::class.java as Class<Void?>, false)

    /** Follows (POST) or unfollows (DELETE) the item [id] of a followable kind. */
    class Follow private constructor() : VoidRequest("follow") {
        companion object {
            /** The follow type of a library category: magazines follow their publisher. */
            @JvmStatic
            fun parse(category: String): String = when {
                category.equals("MAGAZINES", ignoreCase = true) -> "publication_user"
                category.equals("PODCASTS", ignoreCase = true) -> "podcast"
                else -> ""
            }

            @JvmStatic
            fun create(type: String, id: Int): Follow = Follow().apply {
                addParam(type, "type")
                addParam(id, "id")
            }
        }
    }

    /** The ids of everything the user follows. */
    class FollowedIds private constructor() : Request<FollowedItems>("follow", FollowedItems::class.java, false) {
        companion object {
            @JvmStatic
            fun create(): FollowedIds = FollowedIds()
        }
    }

    class PromoClicked private constructor() : VoidRequest("promos/clicked") {
        companion object {
            @JvmStatic
            fun build(promoId: Int): PromoClicked = PromoClicked().apply { addParam(promoId.toString(), "id") }
        }
    }

    class PromoClosed private constructor() : VoidRequest("promos/close") {
        companion object {
            @JvmStatic
            fun build(promoId: Int): PromoClosed = PromoClosed().apply { addParam(promoId.toString(), "id") }
        }
    }

    class PromoViewed private constructor() : VoidRequest("promos/viewed") {
        companion object {
            @JvmStatic
            fun build(promoId: Int): PromoViewed = PromoViewed().apply { addParam(promoId.toString(), "id") }
        }
    }

    /** Whether the user has yet to answer the privacy policy consent prompt. */
    class PrivacyPolicyConsent private constructor() :
        Request<PrivacyPolicyConsentStatus>("privacy_policy_consent", PrivacyPolicyConsentStatus::class.java, false) {
        companion object {
            @JvmStatic
            fun create(): PrivacyPolicyConsent = PrivacyPolicyConsent()
        }
    }

    class PrivacyPolicyConsentDismissExplicit private constructor() :
        VoidRequest("privacy_policy_consent/dismiss_explicit_notification") {
        companion object {
            @JvmStatic
            fun create(): PrivacyPolicyConsentDismissExplicit = PrivacyPolicyConsentDismissExplicit()
        }
    }

    class PrivacyPolicyConsentDismissImplicit private constructor() :
        VoidRequest("privacy_policy_consent/dismiss_implicit_notification") {
        companion object {
            @JvmStatic
            fun create(): PrivacyPolicyConsentDismissImplicit = PrivacyPolicyConsentDismissImplicit()
        }
    }

    class PrivacyPolicyConsentOptIn private constructor() : VoidRequest("privacy_policy_consent/opt_in") {
        companion object {
            @JvmStatic
            fun create(): PrivacyPolicyConsentOptIn = PrivacyPolicyConsentOptIn()
        }
    }

    /** Deletes the signed-in user's account (sent as DELETE). */
    class UserAccountDelete : VoidRequest("users/delete_account")

    /** The filters and content types the dynamic search offers. */
    class SearchStructureDynamic private constructor() :
        Request<DynamicSearchStructure>("search_v2/structure_dynamic", DynamicSearchStructure::class.java, false) {
        companion object {
            @JvmStatic
            fun create(): SearchStructureDynamic = SearchStructureDynamic()
        }
    }

    /** Deletes one of the user's collections. */
    class DeleteCollection private constructor() : VoidRequest("collections") {
        companion object {
            @JvmStatic
            fun build(collectionId: Int): DeleteCollection = DeleteCollection().apply { addParam(collectionId, "collection_id") }
        }
    }

    /** Sets which documents a collection holds. */
    class CollectionsDocumentsUpdate private constructor() : VoidRequest("collections/documents") {
        companion object {
            @JvmStatic
            fun create(collectionId: Int, documentIds: IntArray): CollectionsDocumentsUpdate = CollectionsDocumentsUpdate().apply {
                addParam(collectionId, "collection_id")
                addParam(documentIds, "document_ids")
            }
        }
    }

    /** Removes documents from the user's library (sent as DELETE). */
    class DeleteDocsFromLibrary private constructor() : VoidRequest("users/library") {
        companion object {
            @JvmStatic
            fun build(vararg documentIds: Int?): DeleteDocsFromLibrary = DeleteDocsFromLibrary().apply {
                addParam(documentIds.copyOf(), "document_ids")
            }
        }
    }

    /** Removes documents from the user's recently read titles (sent as DELETE). */
    class DeleteRecentTitles private constructor() : VoidRequest("users/recent_titles") {
        companion object {
            @JvmStatic
            fun build(documentIds: IntArray): DeleteRecentTitles = DeleteRecentTitles().apply { addParam(documentIds, "doc_ids") }
        }
    }

    /** Marks a document as recently read. */
    class RecentTitlesUpdate private constructor() : VoidRequest("users/recent_titles") {
        companion object {
            @JvmStatic
            fun create(documentId: Int): RecentTitlesUpdate = RecentTitlesUpdate().apply { addParam(documentId, "doc_id") }
        }
    }

    /** Hands a Google Play subscription purchase to the server, which checks it with Google Play (sent as POST). */
    class SubscribeGooglePlayBilling private constructor() : VoidRequest("payments/google_play_subscribe") {
        companion object {
            @JvmStatic
            fun create(productId: String, purchaseToken: String, orderId: String, currencyCode: String, priceMicros: Long, signature: String): SubscribeGooglePlayBilling =
                SubscribeGooglePlayBilling().apply {
                    addParam(productId, "product_id")
                    addParam(purchaseToken, "purchase_token")
                    addParam(orderId, "order_id")
                    addParam(currencyCode, "currency_code")
                    addParam(priceMicros, "price_micros")
                    addParam(signature, "signature")
                }
        }
    }

    /** Subscribes the user to a document's updates (sent as PUT). */
    class UpdateSignupDocument private constructor() : VoidRequest("users/subscribe_document") {
        companion object {
            @JvmStatic
            fun create(documentId: Int): UpdateSignupDocument = UpdateSignupDocument().apply { addParam(documentId, "document_id") }
        }
    }

    /** The user's star rating of a document; sent as DELETE it removes the rating. */
    class Rating private constructor() : VoidRequest("users/rating") {
        companion object {
            @JvmStatic
            fun create(documentId: Int): Rating = Rating().apply { addParam(documentId, "doc_id") }
        }
    }

    /** Changes the rating and text of the user's review of a document (sent as PUT). */
    class ReviewUpdate private constructor() : VoidRequest("reviews") {
        companion object {
            @JvmStatic
            fun create(documentId: Int, rating: Int, text: String?): ReviewUpdate = ReviewUpdate().apply {
                addParam(documentId, "document_id")
                addParam(rating, "score")
                addParam(text, "text")
            }
        }
    }

    /**
     * Registers the device's push token with the server, with the notification types the user
     * turned off. Internal builds register their token as sandboxed.
     */
    open class PushTokenRequest : VoidRequest("users/activate_push_notification_token") {
        fun setToken(token: String?) {
            addParam(token, "token")
        }

        fun setInternalBuild(internalBuild: Boolean) {
            addParam(internalBuild, "sandboxed")
        }
    }

    /** A push token registration that turns off the given notification types. */
    class PushPreferencesRequest : PushTokenRequest() {
        fun setPreferences(disabledNotifications: Array<String>): PushPreferencesRequest {
            addParam(disabledNotifications, "notification_preferences")
            return this
        }
    }

    /** A push token registration with no notification type turned off. */
    class EmptyPushPreferencesRequest : PushTokenRequest() {
        init {
            addParam(emptyArray<String>(), "notification_preferences")
        }
    }

    /**
     * The signed-in user's account: membership, plan and flags. The caller adds the device and
     * platform parameters with [Request.withParams].
     */
    class UserAccountInfo private constructor() :
        Request<com.solvirel.api.models.UserAccountInfo>("users/account_info", com.solvirel.api.models.UserAccountInfo::class.java, false) {
        companion object {
            /**
             * [refresh] and [source] are not sent: no request in the tree shows the names the
             * server takes them under.
             */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun create(refresh: Boolean, source: String?): UserAccountInfo = UserAccountInfo()
        }
    }

    /** The user's notifications and how many are unread. */
    class UserNotifications private constructor() :
        Request<UserNotificationsResponse>("users/notifications", UserNotificationsResponse::class.java, false) {
        companion object {
            @JvmStatic
            fun create(): UserNotifications = UserNotifications()
        }
    }

    /**
     * A document with everything the book page shows: the server answers with an array holding
     * the one document, with the [FULL_DOCUMENT_EXTRAS] fields filled.
     */
    class FullDocumentInfo private constructor() :
        Request<Array<Document>>("documents/info", Array<Document>::class.java, false) {
        companion object {
            /** The optional document fields the book page needs, sent as "extras". */
            @JvmField
            val FULL_DOCUMENT_EXTRAS = arrayOf(
                "block_count", "created_at", "description", "reads_count", "released_at", "updated_at", "is_private",
                "authors.about", "publisher.about", "interests", "current_user_review", "reviews_count",
                "top_user_reviews", "full_description", "contributions", "contributions.user",
                "contributions.user.default_background_color", "chapters", "editions", "series_collection",
                "series_collection.num_issues_in_series", "series_collection.num_volumes_in_series",
                "next_document_in_series", "rtl", "canonical_document", "position_in_series", "whole_document",
                "chapter_document", "chapter_documents", "progress", "short_description", "global_reading_speed_wpm",
                "summary", "summary_canonical_id", "summary.concrete_documents.summary_canonical_id",
                "summary.concrete_documents.progress",
            )

            /** The document id goes as a string, and supports_html as the string "true". */
            @JvmStatic
            fun create(docId: Int): FullDocumentInfo = FullDocumentInfo().apply {
                addParam(docId.toString(), "document_ids")
                addParam("true", "supports_html")
                addParam(FULL_DOCUMENT_EXTRAS, "extras")
            }
        }
    }

    /** Saves a collection's name, description and privacy. */
    class UpdateCollection private constructor() : VoidRequest("collections/update") {
        companion object {
            @JvmStatic
            fun create(collection: Collection): UpdateCollection = UpdateCollection().apply {
                addParam(collection.title, "name")
                addParam(collection.description, "description")
                addParam(collection.privacy, "privacy")
                addParam(collection.serverId, "collection_id")
            }
        }
    }

    /** Saves documents to the user's library; the server answers with their library entries. */
    class AddDocsToLibrary private constructor() : Request<Array<Bookmark>>("users/library", Array<Bookmark>::class.java, false) {
        companion object {
            @JvmStatic
            fun create(vararg documentIds: Int): AddDocsToLibrary = AddDocsToLibrary().apply {
                addParam(documentIds.copyOf(), "document_ids")
                addParam("saved", "state")
            }
        }
    }

    /** The user's annotations in a document. */
    class Annotations private constructor() : Request<Array<Annotation>>("documents/annotations", Array<Annotation>::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int): Annotations = Annotations().apply { addParam(documentId, "doc_id") }
        }
    }

    /**
     * Uploads a new annotation of document [documentId]; the server answers with its copy. The PDF
     * rectangles go as one JSON string, the note only for note types.
     */
    class AnnotationsCreate private constructor() : Request<Annotation>("documents/annotations", Annotation::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int, annotation: Annotation): AnnotationsCreate = AnnotationsCreate().apply {
                addParam(documentId, "doc_id")
                addParam(annotation.page_number, "page_num")
                addParam(annotation.first_block, "first_block")
                addParam(annotation.preview_text, "preview_text")
                addParam(annotation.start_offset, "start_offset")
                addParam(annotation.end_offset, "end_offset")
                addParam(annotation.type.toStringForApi(), "type")
                addParam(Gson().toJson(annotation.pdf_rects, Array<PdfRect>::class.java), "pdf_annotation_rectangles")
                if (annotation.type == AnnotationType.NOTE || annotation.type == AnnotationType.PDF_NOTE) {
                    addParam(annotation.note, "note")
                }
            }
        }
    }

    /** Changes the type and note of an uploaded annotation (sent as PUT). */
    class AnnotationUpdate private constructor() : Request<Annotation>("documents/annotations", Annotation::class.java, false) {
        companion object {
            @JvmStatic
            fun create(annotation: Annotation): AnnotationUpdate = AnnotationUpdate().apply {
                addParam(annotation.type.toStringForApi(), "type")
                addParam(annotation.note, "note")
                addParam(annotation.server_id, "object_id")
            }
        }
    }

    /** Deletes an uploaded annotation (sent as DELETE). */
    class DeleteAnnotation private constructor() : VoidRequest("documents/annotations") {
        companion object {
            @JvmStatic
            fun build(annotation: Annotation): DeleteAnnotation = DeleteAnnotation().apply {
                addParam(annotation.document_id, "doc_id")
                addParam(annotation.server_id, "object_id")
                addParam(annotation.type.toStringForApi(), "type")
            }
        }
    }

    /** The modules of a magazine issue's page. */
    class ArticleModules private constructor() : Request<DiscoverResponse>("articles/issue", DiscoverResponse::class.java, true) {
        companion object {
            @JvmStatic
            fun create(documentId: Int): ArticleModules = ArticleModules().apply { addParam(documentId, "document_id") }
        }
    }

    /** The modules of a publication's page. */
    class ArticleModulesForPublication private constructor() :
        Request<DiscoverResponse>("articles/publication", DiscoverResponse::class.java, true) {
        companion object {
            /** [includeAll] is not sent: no request in the tree shows the name the server takes it under. */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun create(includeAll: Boolean, publicationId: Int): ArticleModulesForPublication =
                ArticleModulesForPublication().apply { addParam(publicationId, "user_id") }
        }
    }

    /** The token that opens an audiobook at the audio vendor. */
    class AudiobookToken private constructor() : Request<AudiobookTokenResult>("audiobooks/token", AudiobookTokenResult::class.java, false) {
        companion object {
            /**
             * [format] and [token] are not sent: no request in the tree shows the names the server
             * takes them under.
             */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun create(documentId: Int, format: String, token: String): AudiobookToken =
                AudiobookToken().apply { addParam(documentId, "document_id") }
        }
    }

    /** The collections queue that follows a document. */
    class CollectionsQueue private constructor() : Request<CollectionQueue>("collections/queue", CollectionQueue::class.java, true) {
        companion object {
            @JvmStatic
            fun create(documentId: Int): CollectionsQueue = CollectionsQueue().apply { addParam(documentId, "document_id") }
        }
    }

    /** Creates a collection; the server answers with it. */
    class CreateCollection private constructor() : Request<CollectionApi>("collections", CollectionApi::class.java, false) {
        companion object {
            @JvmStatic
            fun create(name: String, description: String, isPrivate: Boolean): CreateCollection = CreateCollection().apply {
                addParam(name, "name")
                addParam(description, "description")
                addParam(if (isPrivate) "private" else "public", "privacy")
                addParam(arrayOf("created_at", "updated_at"), "extras")
            }
        }
    }

    /**
     * Creates a collection with its name, description and privacy, as ApiRequest2.forCollectionCreate
     * does; the server answers with the new collection.
     */
    class CollectionCreate private constructor() : Request<CollectionApi>("collections", CollectionApi::class.java, false) {
        companion object {
            @JvmStatic
            fun create(collection: CollectionApi): CollectionCreate = CollectionCreate().apply {
                addParam(collection.title, "name")
                addParam(collection.description, "description")
                addParam(collection.privacy, "privacy")
                addParam(arrayOf("created_at", "updated_at"), "extras")
            }
        }
    }

    /** The access token of an epub; [issuedToken] is the one the app holds, sent when there is one. */
    class EpubAccessToken private constructor() : Request<AccessToken>("epubs/access_token", AccessToken::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int, issuedToken: String?): EpubAccessToken = EpubAccessToken().apply {
                addParam(documentId, "document_id")
                if (!issuedToken.isNullOrEmpty()) addParam(issuedToken, "issued_token")
            }
        }
    }

    /** The download token of a document's file ("documents/access_token"), as NonStreamingDownloader asks for it. */
    class DownloadToken private constructor() :
        Request<DocumentDownloadToken>("documents/access_token", DocumentDownloadToken::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int): DownloadToken = DownloadToken().apply { addParam(documentId, "document_id") }
        }
    }

    /** A document's file, sent with its download [token] ("documents/download"): the raw bytes and their properties. */
    class DocumentDownload private constructor() :
        Request<RawDownloadResponse>("documents/download", RawDownloadResponse::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int, token: String?): DocumentDownload = DocumentDownload().apply {
                addParam(documentId, "document_id")
                addParam(token, "token")
            }
        }
    }

    /** The entitlements of the documents in the user's library (ApiRepositoryImpl.getLibraryEntitlements; the path is in no file). */
    class LibraryDocumentEntitlements :
        Request<Array<LibraryEntitlement>>("users/library/entitlements", Array<LibraryEntitlement>::class.java, false)

    /** Deletes the user's review [reviewId] (ReviewDelete, sent as DELETE). */
    class DocumentReview private constructor() : VoidRequest("reviews") {
        companion object {
            @JvmStatic
            fun create(reviewId: Int): DocumentReview = DocumentReview().apply { addParam(reviewId, "review_id") }
        }
    }

    /** Sends one document's reading position (ReadingProgressSave, the progress sync; the path is in no file). */
    class ReadingProgressUpdate private constructor() : VoidRequest("users/reading_progress") {
        companion object {
            @JvmStatic
            fun create(progress: Progress): ReadingProgressUpdate = ReadingProgressUpdate().apply {
                addParam(progress.docId, "doc_id")
                addParam(progress.timestamp, "timestamp")
                addParam(progress.offset, "offset")
                addParam(progress.offsetType, "offset_type")
                addParam(progress.percentage, "percentage")
                addParam(progress.deviceName, "device_name")
            }
        }
    }

    /** Rates a document without a review text. */
    class RatingCreate private constructor() : VoidRequest("users/rating") {
        companion object {
            /** [flag] is not sent: no request in the tree shows a third rating parameter. */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun create(documentId: Int, rating: Int, flag: Boolean): RatingCreate = RatingCreate().apply {
                addParam(documentId, "doc_id")
                addParam(rating, "score")
                addParam("rating", "rating_type")
            }
        }
    }

    /** Redeems a document with one of the user's unlock credits; the server answers with the document. */
    class Redeem private constructor() : Request<Document>("credits/purchase_pmp_document", Document::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int): Redeem = Redeem().apply { addParam(documentId, "document_id") }
        }
    }

    /** The modules of documents related to a document. */
    class RelatedDocuments private constructor() : Request<DiscoverResponse>("documents/related_modules", DiscoverResponse::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int): RelatedDocuments = RelatedDocuments().apply { addParam(documentId, "document_id") }
        }
    }

    /** Posts the user's review of a document; the server answers with the review. */
    class ReviewCreate private constructor() : Request<ReviewLegacy>("reviews", ReviewLegacy::class.java, false) {
        companion object {
            @JvmStatic
            fun create(documentId: Int, rating: Int, text: String?): ReviewCreate = ReviewCreate().apply {
                addParam(documentId, "document_id")
                addParam(rating, "score")
                addParam(text, "text")
            }
        }
    }

    /** The documents the user read lately. */
    class RecentTitles : Request<Array<Document>>("users/recent_titles", Array<Document>::class.java, false)

    /** The promo drawer's modules. */
    class CampaignHome private constructor() :
        Request<PromoDrawerModulesResponse>("campaign/home", PromoDrawerModulesResponse::class.java, true) {
        companion object {
            @JvmStatic
            fun create(): CampaignHome = CampaignHome()
        }
    }

    /** The latest documents of what the user follows, as the Saved tab shows them. */
    class FollowedInSaved private constructor() : Request<FollowingInSaved>("follow/latest", FollowingInSaved::class.java, false) {
        companion object {
            @JvmStatic
            fun create(): FollowedInSaved = FollowedInSaved().apply {
                addParam(
                    arrayOf(
                        "released_at", "canonical_document", "canonical_document.full_description",
                        "canonical_document.series_collection", "full_description",
                    ),
                    "extras",
                )
            }
        }
    }

    /** Where the offline dictionary is downloaded from. */
    class DictionaryInfo private constructor() : Request<FileSource>("app/dictionary", FileSource::class.java, false) {
        companion object {
            @JvmStatic
            fun create(): DictionaryInfo = DictionaryInfo()
        }
    }

    /** Whether a newer version of the app is out for this build and store. */
    class AppUpdate private constructor() : Request<AppUpdateInfo>("app/upgrade", AppUpdateInfo::class.java, false) {
        companion object {
            /**
             * [versionName] is not sent: the tree's app/upgrade request sends a device_name in its
             * place, which this caller does not have.
             */
            @JvmStatic
            @Suppress("UNUSED_PARAMETER")
            fun create(versionName: String?, versionCode: Int): AppUpdate = AppUpdate().apply {
                addParam(versionCode, "current_version_code")
                addParam(ApiRequest3.DISTRIBUTION_CHANNEL, "distribution_channel")
            }
        }
    }

    /** A page of the user's annotations across documents. */
    class UserAnnotations private constructor() :
        Request<com.solvirel.api.models.UserAnnotations>("users/annotations", com.solvirel.api.models.UserAnnotations::class.java, false) {
        companion object {
            @JvmStatic
            fun create(page: Int): UserAnnotations = UserAnnotations().apply { addParam(page, "page") }
        }
    }

    /** A page of a user's documents of one kind. */
    class UserDocuments private constructor() : Request<Array<Document>>("users/documents", Array<Document>::class.java, false) {
        companion object {
            @JvmStatic
            fun create(contentKey: String, userId: Int, page: Int): UserDocuments = UserDocuments().apply {
                addParam(contentKey, "content_key")
                addParam(userId, "user_id")
                addParam(page, "page")
            }
        }
    }

    /** The reader's feedback on a recommended document (sent as PUT); the answer is not read. */
    class DocumentFeedback private constructor() : VoidRequest("documents/feedback") {
        /** The feedback kinds, by the value the server takes. */
        enum class Feedback(@JvmField val value: String) {
            NOT_INTERESTED("not_interested"),
            SUGGEST_MORE("suggest_more"),
            MARK_AS_READ("mark_as_read"),
        }

        companion object {
            @JvmStatic
            fun create(documentId: Int, feedback: Feedback): DocumentFeedback = DocumentFeedback().apply {
                addParam(documentId, "document_id")
                addParam(feedback.value, "feedback")
            }

            /** The reader's feedback on [documentId], whatever it was (to withdraw it with DELETE). */
            @JvmStatic
            fun forDocument(documentId: Int): DocumentFeedback = DocumentFeedback().apply {
                addParam(documentId, "document_id")
            }
        }
    }

    /**
     * Recommended documents for the top charts: content types, interest ids and catalogue tiers
     * filter them (each sent only when given), then the page, its size and an optional compilation.
     */
    class GetTopChartsDocuments private constructor() :
        Request<TopChartsDocuments>("discover/recommended_documents", TopChartsDocuments::class.java, false) {
        companion object {
            @JvmStatic
            fun build(
                contentTypes: Array<String>?,
                interestIds: IntArray?,
                catalogTiers: Array<String>?,
                page: Int,
                pageSize: Int,
                compilationId: String?,
            ): GetTopChartsDocuments = GetTopChartsDocuments().apply {
                if (contentTypes != null && contentTypes.isNotEmpty()) addParam(contentTypes, "content_types")
                if (interestIds != null && interestIds.isNotEmpty()) addParam(interestIds, "interest_ids")
                if (catalogTiers != null && catalogTiers.isNotEmpty()) addParam(catalogTiers, "catalog_tier")
                if (compilationId != null) addParam(compilationId, "compilation_id")
                addParam(page, "page")
                addParam(pageSize, "page_size")
                addParam(arrayOf("full_description", "global_reading_speed_wpm"), "extras")
            }
        }
    }

    /** Turns reading progress sync across the user's devices (seamless sync) on or off. */
    class SeamlessSyncSettings private constructor() : VoidRequest("users/seamless_sync/settings") {
        companion object {
            @JvmStatic
            fun create(enabled: Boolean): SeamlessSyncSettings = SeamlessSyncSettings().apply {
                addParam(enabled, "seamless_sync_reading")
            }
        }
    }
}
