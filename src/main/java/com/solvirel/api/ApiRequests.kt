package com.solvirel.api

import com.solvirel.api.models.Collection
import com.solvirel.api.models.Document
import com.solvirel.api.models.DynamicSearchStructure
import com.solvirel.api.models.FollowedItems
import com.solvirel.api.models.PrivacyPolicyConsentStatus
import com.solvirel.api.models.UserNotificationsResponse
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
}
