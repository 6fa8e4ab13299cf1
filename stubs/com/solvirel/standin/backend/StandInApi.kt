// Stand-in for the app's REST backend (/api/v2/...): serves only the requests of ApiRequests.kt,
// on the stand-in catalogue and accounts, in the shapes the app's models parse. Not part of the app.
package com.solvirel.standin.backend

import okhttp3.mockwebserver.MockResponse

/**
 * The /api/v2/ requests. The signed-in user is the one whose session key the request carries as
 * session_key; membership comes from [isSubscriber] alone.
 */
internal class StandInApi(
    private val catalogue: StandInCatalogue,
    private val accounts: StandInAccounts,
    private val isSubscriber: (Int) -> Boolean,
    private val fileUrl: (StandInTitle) -> String?,
) {
    /** The analytics log rows the app delivered, in order. */
    val analyticsLogs: MutableList<String> = ArrayList()

    /** Modules the home pages show first, as (type, title): the server's own, which the app may not know. */
    val homeModules: MutableList<Pair<String, String>> = ArrayList()

    /**
     * The home pages' list sections (BackendStandIn.addHomeListSection), by the id of their list: the publisher
     * whose titles each lists, as a trusted source's list (collections/info, collections/documents serve it).
     */
    val homeListSections: MutableMap<Int, StandInPerson> = LinkedHashMap()

    /** The app/upgrade answer (UpdateInfo2's fields) when a newer build is offered (BackendStandIn.setUpdateAvailable), else null. */
    var update: Map<String, Any?>? = null

    /** The feature flags the server has set (BackendStandIn.setFeatureFlag), by name: app/feature_flags serves them. */
    val featureFlags: MutableMap<String, Boolean> = LinkedHashMap()

    /** Subscribers whose last payment failed: their membership is in dunning (still subscribed while it is retried). */
    val failedPayments: MutableSet<Int> = HashSet()

    /** Members whose subscription is paused (BackendStandIn.setPaused): no plan is served until payments/unpause resumes it. */
    val paused: MutableSet<Int> = HashSet()

    /**
     * Subscribers who cancelled (BackendStandIn.setCancelled): still subscribed until the end date, offered to renew
     * (promo state "renew") until payments/renew withdraws the cancellation.
     */
    val cancelled: MutableSet<Int> = HashSet()

    /** Subscribers on a legacy plan billed through Google Play (BackendStandIn.setLegacyGooglePlayPlan). */
    val legacyGooglePlay: MutableSet<Int> = HashSet()

    /** Accounts the server sends to web checkout (BackendStandIn.setWebCheckout): account_info's web_checkout_enabled. */
    val webCheckout: MutableSet<Int> = HashSet()

    /** Accounts outside the current plan line (BackendStandIn.setLegacyPlans): account_info sends no plans_eligibility. */
    val legacyPlans: MutableSet<Int> = HashSet()

    /** Accounts offered the web's Deluxe plan too (BackendStandIn.setDeluxePlan): a third plan in eligible_plans. */
    val deluxePlan: MutableSet<Int> = HashSet()

    /**
     * The Google Play purchase tokens each account handed over (payments/google_play_subscribe), each once, in order. The
     * stand-in can't ask Google Play about them, so they don't change the membership (only BackendStandIn.setSubscriber does).
     */
    val googlePlayPurchases: MutableMap<Int, MutableList<String>> = HashMap()

    /** Accounts whose deletion the server refuses (BackendStandIn.setDeletionRefused): users/delete_account fails, the account stays. */
    val deletionRefused: MutableSet<Int> = HashSet()

    /**
     * Titles of the plus tier (BackendStandIn.setPlusTier): catalog_tier "plus", which a subscription alone doesn't open:
     * a subscriber gets the preview (access level 1, not unlocked) until the title is unlocked.
     */
    val plusTitles: MutableSet<Int> = HashSet()

    /** Titles withdrawn from the catalogue (BackendStandIn.setWithdrawn): access level 0, no one may read them. */
    val withdrawnTitles: MutableSet<Int> = HashSet()

    /** Titles not yet available to readers (BackendStandIn.setThrottled): sent with is_throttled, the Saved tab's "available soon". */
    val throttledTitles: MutableSet<Int> = HashSet()

    fun handle(call: StandInCall, path: String): MockResponse {
        val user = accounts.bySession(call.param("session_key"))
        val route = "${call.method} $path"
        // Requests that work signed out.
        when (route) {
            "GET documents/info" -> return documentsInfo(call, user)
            "GET search_v2/structure_dynamic" -> return json(200, searchStructure())
            "GET search_v2/search" -> return search(call, user)
            "GET collections/info" -> return collectionsInfo(call, user)
            "GET collections/modules" -> return curatedModules(call, user)
            // A list's page of documents (CollectionViewFragment, DocumentRequestBuilder.collectionPage): page_size of
            // them from page (1 first), with the extras named; for its owner, and for others while public.
            "GET collections/documents" -> {
                val id = call.int("collection_id")
                val owner = id?.let { accounts.collectionOwner(it) }
                val documentIds = owner?.collections?.get(id)?.takeIf { owner == user || it.privacy == "public" }?.documentIds
                    ?: homeListSections[id]?.let { listedTitles(it).map { t -> t.id } }
                    ?: catalogue.series.firstOrNull { it.id == id }?.documentIds
                    ?: return failure(404, "No such collection")
                val size = call.int("page_size") ?: 10
                val page = call.int("page") ?: 1
                return json(200, documentIds.drop((page - 1) * size).take(size).mapNotNull { catalogue.title(it) }
                    .map { document(it, user, call.list("extras").toSet()) })
            }
            // A podcast episode's queue (CollectionQueue): its podcast's other episodes, those released before it and after it.
            "GET collections/queue" -> {
                val episode = call.int("document_id")?.let { catalogue.title(it) }?.takeIf { it.parentId != null }
                    ?: return failure(404, "No such episode")
                val episodes = catalogue.children(episode.parentId!!).filter { it.id != episode.id }
                return json(200, mapOf(
                    "previous_documents" to episodes.filter { it.releasedAt < episode.releasedAt }.map { document(it, user, emptySet()) },
                    "next_documents" to episodes.filter { it.releasedAt >= episode.releasedAt }.map { document(it, user, emptySet()) },
                    "compilation_id" to null,
                ))
            }
            "GET home/structure" -> return json(200, homeStructure())
            // The stand-in serves the build it runs with: no update, which the app reads from an answer
            // with no content (CheckForUpdatesTask: code 0, no info, no prompt), unless a test offers one.
            "GET app/feature_flags" -> return json(200, featureFlags.map { mapOf("name" to it.key, "enabled" to it.value) })
            "GET app/upgrade" -> return update?.let { json(200, it + ("code" to (call.int("current_version_code") ?: 0) + 1)) } ?: done()
            // PromoDrawerModulesResponse: the stand-in runs no campaign, so the promo drawer has no modules.
            "GET campaign/home" -> return json(200, mapOf("promo_id" to 0, "promo_type" to null, "modules" to emptyList<Any>(),
                "compilation_id" to "standin-campaign-home"))
            "GET home/v2" -> return json(200, modulePage(user, call.param("content_type"), null, "home"))
            "GET discover/interest" -> return json(200, modulePage(user, call.param("content_type"), setOfNotNull(call.int("interest_id")), "interest"))
            "GET discover/overview" -> return json(200, modulePage(user, null, null, "overview"))
            "GET discover/recommended_documents" -> return topCharts(call, user)
            "GET documents/related_modules" -> return relatedModules(call, user)
            "GET users/profile" -> return userProfile(call, user)
            "GET articles/issue" -> return articlesIssue(call, user)
            "GET articles/publication" -> return articlesPublication(call, user)
            "GET articles/content" -> return articleContent(call, user)
            "GET discover/explore" -> return json(200,
                if ((call.int("page") ?: 1) > 1) mapOf("modules" to emptyList<Any>(), "compilation_id" to "standin-explore")
                else modulePage(user, null, call.param("thema_ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet()?.takeIf { it.isNotEmpty() }, "explore"))
            "POST users/activate_push_notification_token" -> return pushToken(call, user)
            "POST users/oauth_login" -> return oauthLogin(call)
            "POST scranalytics/logs" -> return call.list("logs").let { analyticsLogs += it; json(200, mapOf("received" to it.size)) }
        }
        // A signed-out client gets the anonymous account info (id 0), which UserManager2 keeps while logged out.
        if (route == "GET users/account_info" && user == null) return json(200, anonymousAccountInfo())
        if (route !in ROUTES) {
            return if (ROUTES.any { it.substringAfter(' ') == path }) failure(405, "Method not allowed") else failure(404, "No such endpoint")
        }
        if (user == null) return failure(401, "Not signed in")
        return when (route) {
            "GET users/account_info" -> json(200, accountInfo(user))
            "DELETE users/delete_account" -> if (user.id in deletionRefused) failure(500, "The account could not be deleted.")
                else accounts.delete(user).let { done() }
            // UpdateSubscriptionActivity's unpause: a paused subscription resumes; there is nothing to resume otherwise.
            "POST payments/unpause" -> if (paused.remove(user.id)) done()
                else json(422, mapOf("message" to "There is no paused subscription to resume.", "code" to 19))
            // UpdateSubscriptionActivity's renewal: a cancelled subscription goes on past its end date.
            "POST payments/renew" -> if (isSubscriber(user.id) && cancelled.remove(user.id)) done()
                else json(422, mapOf("message" to "There is no cancelled subscription to renew.", "code" to 19))
            // A Google Play purchase of one of the plans on offer is kept with its account; any other is refused.
            "POST payments/google_play_subscribe" ->
                if (call.param("purchase_token").isNullOrBlank() || StandInPlans.eligiblePlans().none { it["product_handle"] == call.param("product_id") })
                    json(422, mapOf("message" to "Not a purchase of a plan on offer."))
                else googlePlayPurchases.getOrPut(user.id) { ArrayList() }.let { tokens ->
                    call.param("purchase_token")!!.let { if (it !in tokens) tokens.add(it) }
                    done()
                }
            "GET users/notifications" -> json(200, notifications(user))
            "GET follow" -> json(200, mapOf("podcast_series" to followed(user, "podcast"), "publication_user" to followed(user, "publication_user")))
            "POST follow", "DELETE follow" -> follow(call, user)
            // The Saved tab's following page (FollowedInSaved): the issues of followed publications and the episodes of followed podcasts.
            "GET follow/latest" -> json(200, mapOf("latest_documents" to catalogue.titles.filter {
                it.publisher?.id in followed(user, "publication_user") && it.type == "publication_issue" || it.parentId in followed(user, "podcast")
            }.map { document(it, user, call.list("extras").toSet()) }))
            "POST promos/clicked", "POST promos/close", "POST promos/viewed" -> promo(call, user, path.substringAfter('/'))
            "GET privacy_policy_consent" -> json(200, mapOf(
                "opted_in" to user.consentOptedIn,
                "consent_prompt" to (user.consentPromptType != null),
                "consent_prompt_type" to user.consentPromptType,
            ))
            "POST privacy_policy_consent/opt_in" -> {
                user.consentOptedIn = true
                user.consentPromptType = null
                done()
            }
            "POST privacy_policy_consent/dismiss_explicit_notification",
            "POST privacy_policy_consent/dismiss_implicit_notification" -> {
                if (user.consentPromptType == path.substringAfter("dismiss_").substringBefore('_')) user.consentPromptType = null
                done()
            }
            "DELETE collections" -> {
                val collection = call.int("collection_id")?.let { user.collections[it] } ?: return failure(404, "No such collection")
                user.collections.remove(collection.id)
                done()
            }
            "POST collections/documents" -> {
                val collection = call.int("collection_id")?.let { user.collections[it] } ?: return failure(404, "No such collection")
                val ids = call.ints("document_ids") ?: return failure(400, "document_ids must be numbers")
                if (ids.any { catalogue.title(it) == null }) return failure(404, "No such document")
                collection.documentIds.clear()
                collection.documentIds.addAll(ids.distinct())
                done()
            }
            "POST collections/update" -> {
                val collection = call.int("collection_id")?.let { user.collections[it] } ?: return failure(404, "No such collection")
                val name = call.param("name")?.trim().orEmpty()
                val privacy = call.param("privacy") ?: collection.privacy
                refuseCollection(name, privacy)?.let { return it }
                collection.title = name
                collection.description = call.param("description")
                collection.privacy = privacy
                done()
            }
            "POST users/library" -> {
                val ids = call.ints("document_ids")?.takeIf { it.isNotEmpty() } ?: return failure(400, "document_ids must be numbers")
                if (call.param("state") != "saved") return failure(400, "state must be saved")
                if (ids.any { catalogue.title(it) == null }) return failure(404, "No such document")
                user.library.addAll(ids)
                json(200, ids.map { mapOf("id" to it) })
            }
            // EmailPromptDialogFragment / UpdateUserEmail: the signed-in account's new address; a refusal carries the
            // error status (ApiStatus.ERROR_STATUS, 19) whose message the app shows.
            "POST users/update_email" -> {
                val email = call.param("email")?.trim().orEmpty()
                when {
                    !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> json(422, mapOf("message" to "That is not an email address.", "code" to 19))
                    !accounts.changeEmail(user, email) -> json(422, mapOf("message" to "That email address is already in use.", "code" to 19))
                    else -> done()
                }
            }
            "GET audiobooks/token" -> audiobookToken(call, user)
            "GET epubs/access_token" -> epubToken(call, user)
            // PdfDownloadWorker (ApiRepository.fetchCountById, fetchNamedItem): a download token for a title's file, then
            // the file for that token, its properties as headers (format, filesize).
            "GET documents/access_token" -> downloadToken(call, user)
            "GET documents/download" -> download(call, user)
            "GET users/recent_titles" -> json(200, user.recentTitles.entries.sortedByDescending { it.value }
                .mapNotNull { catalogue.title(it.key) }.map { document(it, user, emptySet()) })
            // LibrarySyncHelper.fetchLibraryChanges (LibrarySyncWorker): the account's saved titles as LibraryDocumentState
            // (the document, its library state, when the server last changed it).
            "GET users/library/v2" -> json(200, user.library.mapNotNull { catalogue.title(it) }
                .map { mapOf("document" to document(it, user, call.list("extras").toSet()), "state" to "saved", "updated_at" to now()) })
            // ProgressSyncWorker (SyncApi.recordSet): where the user is in a document, kept as the latest position sent.
            "POST users/reading_progress" -> {
                val docId = call.int("doc_id")?.takeIf { catalogue.title(it) != null } ?: return failure(404, "No such document")
                val offset = call.param("offset")?.toDoubleOrNull() ?: return failure(400, "offset must be a number")
                user.readingProgress[docId] = StandInReadingProgress(offset, call.param("offset_type"),
                    call.param("percentage")?.toDoubleOrNull(), call.param("timestamp")?.toLongOrNull(), call.param("device_name"))
                done()
            }
            "POST users/seamless_sync/settings" -> {
                user.seamlessSyncReading = when (call.param("seamless_sync_reading")) {
                    "true", "1" -> true
                    "false", "0" -> false
                    else -> return failure(400, "seamless_sync_reading must be true or false")
                }
                done()
            }
            // CollectionManager.fetchCollections: the collections of user_id (all of them for their owner, else the
            // public ones), with the fields named in extras.
            "GET collections" -> {
                val owner = call.int("user_id")?.let { accounts.byId(it) } ?: return failure(404, "No such user")
                val extras = call.list("extras").flatMap { it.split(',') }.map { it.trim() }.toSet()
                json(200, owner.collections.values.filter { owner == user || it.privacy == "public" }.map { c ->
                    LinkedHashMap(collection(c)).apply {
                        put("creator", creator(owner))
                        put("type", "user")
                        keys.retainAll(COLLECTION_FIELDS + extras + "privacy_type" + "type")
                    }
                })
            }
            "POST collections" -> {
                val name = call.param("name")?.trim().orEmpty()
                val privacy = call.param("privacy") ?: "private"
                refuseCollection(name, privacy)?.let { return it }
                json(200, collection(user.addCollection(name, call.param("description"), privacy)) + ("creator" to creator(user)))
            }
            "POST users/rating" -> {
                val title = call.int("doc_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
                val score = call.int("score")
                if (score == null || score !in 1..5) return failure(400, "score must be 1 to 5")
                accounts.putReview(title.id, user.id, score, accounts.review(title.id, user.id)?.text)
                done()
            }
            "PUT documents/feedback" -> {
                val title = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
                val feedback = call.param("feedback")
                if (feedback !in setOf("not_interested", "suggest_more", "mark_as_read")) return failure(400, "Unknown feedback '$feedback'")
                user.documentFeedback[title.id] = feedback!!
                done()
            }
            "POST credits/purchase_pmp_document" -> {
                val title = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
                // A subscriber's unlock opens a plus title for good; with none left (or no subscription) it is refused.
                if (!isSubscriber(user.id) || user.unlockBalance <= 0) return failure(402, "No unlocks left")
                if (title.id in plusTitles && user.unlocked.add(title.id)) user.unlockBalance--
                json(200, document(title, user, emptySet()))
            }
            "GET documents/annotations" -> {
                val docId = call.int("doc_id") ?: return failure(400, "doc_id must be a number")
                json(200, user.annotations.filter { it.documentId == docId }.map { annotation(it) })
            }
            "POST documents/annotations" -> createAnnotation(call, user)
            "PUT documents/annotations" -> {
                val annotation = call.int("object_id")?.let { id -> user.annotations.firstOrNull { it.id == id } }
                    ?: return failure(404, "No such annotation")
                call.param("type")?.let { if (it !in ANNOTATION_TYPES) return failure(400, "Unknown type '$it'"); annotation.type = it }
                annotation.note = call.param("note") ?: annotation.note
                json(200, annotation(annotation))
            }
            "DELETE documents/annotations" -> {
                val id = call.int("object_id") ?: return failure(400, "object_id must be a number")
                if (!user.annotations.removeAll { it.id == id && it.documentId == call.int("doc_id") }) return failure(404, "No such annotation")
                done()
            }
            "GET users/annotations" -> {
                val page = (call.int("page") ?: 1).coerceAtLeast(1)
                val all = user.annotations.sortedByDescending { it.createdAt }
                json(200, mapOf(
                    "annotations" to all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { annotation(it) },
                    "user_id" to user.id, "has_more_pages" to (all.size > page * PAGE_SIZE),
                ))
            }
            "DELETE users/library" -> {
                val ids = call.ints("document_ids") ?: return failure(400, "document_ids must be numbers")
                user.library.removeAll(ids.toSet())
                done()
            }
            "POST users/recent_titles" -> {
                val title = call.int("doc_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
                user.recentTitles.remove(title.id)
                user.recentTitles[title.id] = now()
                done()
            }
            "DELETE users/recent_titles" -> {
                val ids = call.ints("doc_ids") ?: return failure(400, "doc_ids must be numbers")
                ids.forEach { user.recentTitles.remove(it) }
                done()
            }
            "PUT users/subscribe_document" -> {
                val title = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
                user.watchedDocuments.getOrPut(title.id) { now() }
                done()
            }
            "DELETE users/rating" -> {
                val review = call.int("doc_id")?.let { accounts.review(it, user.id) } ?: return failure(404, "No rating to delete")
                accounts.reviews.remove(review)
                done()
            }
            "DELETE reviews" -> {
                val review = accounts.reviews.firstOrNull { it.id == call.int("review_id") && it.userId == user.id }
                    ?: return failure(404, "No such review")
                accounts.reviews.remove(review)
                done()
            }
            "PUT reviews", "POST reviews" -> {
                val title = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
                val score = call.int("score")
                if (score == null || score !in 1..5) return failure(400, "score must be 1 to 5")
                val review = accounts.putReview(title.id, user.id, score, call.param("text")?.takeIf { it.isNotBlank() })
                // ReviewCreate (POST) parses the review back; the older PUT reads no body.
                if (call.method == "POST") json(200, review(review)) else done()
            }
            else -> failure(404, "No such endpoint")
        }
    }

    private fun follow(call: StandInCall, user: StandInAccount): MockResponse {
        val type = call.param("type") ?: return failure(400, "type is required")
        val id = call.int("id") ?: return failure(400, "id must be a number")
        val exists = when (type) {
            "podcast" -> catalogue.title(id)?.type == "podcast"
            "publication_user" -> catalogue.publication(id) != null
            else -> return failure(400, "Cannot follow type '$type'")
        }
        if (!exists) return failure(404, "Nothing to follow with id $id")
        val followed = user.follows.getOrPut(type) { LinkedHashMap() }
        if (call.method == "POST") followed.getOrPut(id) { now() } else followed.remove(id)
        return done()
    }

    private fun createAnnotation(call: StandInCall, user: StandInAccount): MockResponse {
        val title = call.int("doc_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
        val type = call.param("type")
        if (type !in ANNOTATION_TYPES) return failure(400, "Unknown type '$type'")
        val start = call.int("start_offset") ?: return failure(400, "start_offset must be a number")
        val end = call.int("end_offset") ?: return failure(400, "end_offset must be a number")
        if (end < start) return failure(400, "end_offset comes before start_offset")
        val annotation = StandInAnnotation(
            StandInAccounts.nextId(), title.id, call.int("page_num") ?: 0, start, end, call.param("preview_text").orEmpty(),
            call.param("first_block").orEmpty(), type!!, call.param("note").takeIf { type == "note" || type == "pdf_note" },
            call.param("pdf_annotation_rectangles"), now(),
        )
        user.annotations.add(annotation)
        return json(200, annotation(annotation))
    }

    /** An annotation as the app's room Annotation parses it; its type enum is read by constant name. */
    private fun annotation(a: StandInAnnotation): Map<String, Any?> = mapOf(
        "id" to a.id, "created_at" to a.createdAt.toInt(), "document_id" to a.documentId, "page_number" to a.pageNumber,
        "start_offset" to a.startOffset, "end_offset" to a.endOffset, "preview_text" to a.previewText,
        "first_block" to a.firstBlock, "type" to a.type.uppercase(), "deleted" to 0, "note" to a.note,
        "pdf_annotation_rectangles" to (a.rects?.let { com.google.gson.JsonParser.parseString(it) } ?: emptyList<Any>()),
    )

    /** The answer that refuses a collection's name or privacy, or null when both hold. */
    private fun refuseCollection(name: String, privacy: String): MockResponse? = when {
        name.isEmpty() -> failure(400, "A collection needs a name")
        privacy !in setOf("public", "private") -> failure(400, "privacy is public or private")
        else -> null
    }

    private fun collection(c: StandInCollection): Map<String, Any?> = mapOf(
        "id" to c.id, "analytics_id" to "standin-collection-${c.id}", "title" to c.title, "description" to c.description.orEmpty(),
        "privacy_type" to c.privacy, "doc_ids" to c.documentIds, "document_count" to c.documentIds.size,
        "created_at" to now(), "updated_at" to now(),
    )

    /** A collection's creator, as the collections requests name it. */
    private fun creator(owner: StandInAccount) = mapOf("id" to owner.id, "name" to owner.name, "analytics_id" to "standin-user-${owner.id}")

    private fun followed(user: StandInAccount, type: String): List<Int> = user.follows[type]?.keys?.toList().orEmpty()

    private fun promo(call: StandInCall, user: StandInAccount, event: String): MockResponse {
        val id = call.int("id")?.takeIf { it > 0 } ?: return failure(400, "id must be a promo id")
        user.promoEvents.add(id to event)
        return done()
    }

    private fun pushToken(call: StandInCall, user: StandInAccount?): MockResponse {
        val token = call.param("token")?.takeIf { it.isNotBlank() } ?: return failure(400, "token is required")
        accounts.pushTokens[token] = Triple(user?.id ?: 0, call.param("sandboxed") == "true", call.list("notification_preferences"))
        return done()
    }

    private fun accountInfo(user: StandInAccount): Map<String, Any?> {
        val subscriber = isSubscriber(user.id)
        val membership = if (user.id in paused) {
            // A paused membership: no plan is served (no pmp access, no current plan) until it resumes.
            mapOf("has_pmp_access" to false, "bill_method" to "google_play", "resume_date" to now() + 30L * 86_400,
                "pays_additional_tax" to false, "unlocks_used_after_last_accrual" to 0, "credit_cache_bust" to "standin-credits-${user.id}")
        } else if (subscriber) {
            mapOf(
                "status" to if (user.id in failedPayments) "dunning" else if (user.id in cancelled) "canceling" else "member", "has_pmp_access" to true,
                "plan_type" to if (user.id in legacyGooglePlay) "legacy" else "standard",
                "bill_method" to if (user.id in legacyGooglePlay) "google_play" else "standin",
                // A cancelled subscription is billed no more: it ends on its end date.
                if (user.id in cancelled) "end_date" to now() + 10L * 86_400 else "bill_date" to now() + 30L * 86_400,
                "pays_additional_tax" to false, "unlocks_used_after_last_accrual" to 0,
                "credit_cache_bust" to "standin-credits-${user.id}",
                // The plan the subscriber holds (the Account page shows it instead of the plans on offer).
                "current_plan" to StandInPlans.currentPlan(),
            )
        } else {
            mapOf("has_pmp_access" to false, "pays_additional_tax" to false, "unlocks_used_after_last_accrual" to 0,
                "credit_cache_bust" to "standin-credits-${user.id}")
        }
        return mapOf(
            "id" to user.id, "email" to user.email, "reading_speed_wpm" to 250, "is_paused" to (user.id in paused),
            "subscription_promo_state" to if (user.id in paused) "subscription_paused" else if (subscriber && user.id in cancelled) "renew" else null,
            "membership_info" to membership, "unlock_balance" to user.unlockBalance, "web_checkout_enabled" to (user.id in webCheckout),
            "unlocks_rollout_enabled" to false, "seamless_sync_eligible" to false, "seamless_sync_reading_enabled" to user.seamlessSyncReading,
            // The plans a signed-in user can buy through Google Play (StandInPlans).
            "plans_eligibility" to StandInPlans.ELIGIBILITY.takeUnless { user.id in legacyPlans }, "eligible_plans" to StandInPlans.eligiblePlans(user.id in deluxePlan),
            "convertible_plans" to emptyList<Any>(),
        )
    }

    /** The account info of no user: id 0, no email, no membership. */
    private fun anonymousAccountInfo(): Map<String, Any?> = mapOf(
        "id" to 0, "reading_speed_wpm" to 250, "is_paused" to false,
        "membership_info" to mapOf("has_pmp_access" to false, "pays_additional_tax" to false, "unlocks_used_after_last_accrual" to 0),
        "unlock_balance" to 0, "web_checkout_enabled" to false, "unlocks_rollout_enabled" to false,
        "seamless_sync_eligible" to false, "seamless_sync_reading_enabled" to false,
    )

    /**
     * Notifications made from what the user did: the last title read, documents the user watches,
     * new issues of followed magazines and episodes of followed podcasts, and the top chart.
     */
    private fun notifications(user: StandInAccount): Map<String, Any?> {
        val list = ArrayList<Map<String, Any?>>()
        fun add(key: String, type: String, title: String, message: String, docs: List<StandInTitle>, time: Long) {
            if (docs.isEmpty()) return
            list.add(mapOf(
                "analytics_id" to "standin-$type-$key", "type" to type, "title" to title, "message" to message,
                "documents" to docs.map { document(it, user, emptySet()) }, "timestamp" to time, "read" to false,
            ))
        }
        user.recentTitles.entries.lastOrNull()?.let { (id, time) ->
            catalogue.title(id)?.let { add("$id", "return_to_content", "Pick up where you left off", it.title, listOf(it), time) }
        }
        for ((id, time) in user.watchedDocuments) {
            catalogue.title(id)?.let { add("$id", "watched_documents", "A document you follow", it.title, listOf(it), time) }
        }
        for ((id, time) in user.follows["publication_user"].orEmpty()) {
            val issues = catalogue.titles.filter { it.type == "publication_issue" && it.publisher?.id == id }
            add("$id", "magazine_issues", "New issue of ${catalogue.publication(id)?.name}", "A new issue is out", issues, time)
        }
        for ((id, time) in user.follows["podcast"].orEmpty()) {
            val episodes = catalogue.children(id).sortedByDescending { it.releasedAt }.take(1)
            add("$id", "watched_documents", "New episode of ${catalogue.title(id)?.title}", episodes.firstOrNull()?.title.orEmpty(), episodes, time)
        }
        add("top", "top_charts", "Top charts", "The most read this week", catalogue.titles.sortedByDescending { it.readsCount }.take(3), user.createdAt)
        list.sortByDescending { it["timestamp"] as Long }
        return mapOf("notifications" to list, "total_unread" to list.size)
    }

    /**
     * The Home tab's content types (HomeStructure.home_content_types, ContentType2): the overview of
     * every kind ("mixed", the tab the app opens on), then one per kind of title the catalogue holds,
     * in a fixed order, under the names the app's home tabs use; each names the parameter its tab's
     * modules are asked with (type: content_type).
     */
    private fun homeStructure(): Map<String, Any?> {
        val present = catalogue.titles.map { HOME_TYPES[it.type] }.toSet()
        return mapOf("home_content_types" to (listOf("mixed" to "Overview") + HOME_TYPES.values.distinct().filter { it in present }).map { (name, title) ->
            mapOf("name" to name, "title" to title, "subtitle" to null, "analytics_id" to "standin-home-$name", "type" to "content_type")
        })
    }

    /**
     * A modules page (DiscoverResponse: modules of CarouselData, compilation_id): one document_carousel
     * per interest, of the catalogue's top-level titles (no episodes or issues of another title) of
     * the asked home content type ([contentType], a HomeStructure name; of every kind, less the other
     * editions of a title, for none or "mixed") and, with [interestIds], of those interests only;
     * on an interest's page each carousel comes under its interest's section header. Interests
     * without such titles are skipped.
     */
    private fun modulePage(user: StandInAccount?, contentType: String?, interestIds: Set<Int>?, page: String): Map<String, Any?> {
        val titles = catalogue.titles.filter { it.parentId == null }
            .filter { if (contentType == null || contentType == "mixed") it.editionOf == null else HOME_TYPES[it.type]?.first == contentType }
        val modules = catalogue.interests.filter { interestIds == null || it.id in interestIds }.flatMap { interest ->
            val shown = titles.filter { interest in it.interests }.sortedByDescending { it.readsCount }
            if (shown.isEmpty()) emptyList() else listOfNotNull(
                // An interest's own page heads its titles with the interest's section header.
                if (page != "interest") null else mapOf("type" to "interest_section_header", "title" to interest.title,
                    "subtitle" to null, "analytics_id" to "standin-$page-header-${interest.id}"),
                mapOf(
                    "type" to "document_carousel", "title" to interest.title, "subtitle" to null,
                    "aux_data" to mapOf("header_type" to "interest"), "interests" to listOf(mapOf("id" to interest.id, "title" to interest.title)),
                    "analytics_id" to "standin-$page-interest-${interest.id}",
                    "documents" to shown.map { document(it, user, emptySet()) },
                ),
            )
        }
        // The added home modules carry the page's best-read titles; a quick reads module the catalogue's articles,
        // with the short descriptions its rows need, an article module the best-read one; an issue module the issue
        // then its articles; an editions module the best-read title that has other editions, then those; a featured
        // document the best-read title on a curated list, with that list's note on it as its editorial blurb (under the
        // module's title).
        // (Worked out once per page, when an added module first needs it.)
        val articles by lazy { catalogue.titles.filter { it.type == "article" }.sortedByDescending { it.readsCount } }
        val ranked by lazy { titles.sortedByDescending { it.readsCount } }
        val issue by lazy { catalogue.titles.first { it.type == "publication_issue" } }
        val noted by lazy { ranked.firstNotNullOfOrNull { t -> catalogue.curatedLists.firstNotNullOfOrNull { l -> l.entries.firstOrNull { it.first == t.id } } }
            ?.let { (id, note) -> titles.first { it.id == id } to note } }
        val added = if (page != "home") emptyList() else homeModules.map { (type, title) ->
            val quick = type == "quick_reads"
            val best = when (type) {
                "quick_reads" -> articles
                "article" -> articles.take(1)
                "issue_with_articles" -> listOf(issue) + catalogue.children(issue.id)
                "crosslink_editions" -> ranked.first { catalogue.editions(it).isNotEmpty() }.let { listOf(it) + catalogue.editions(it) }
                "featured_document" -> listOfNotNull(noted?.first)
                else -> ranked.take(3)
            }
            mapOf("type" to type, "title" to title, "subtitle" to if (type == "issue_with_articles") "${best.size - 1} articles" else null,
                "analytics_id" to "standin-$page-$type",
                // The kinds of its titles, as the home tabs name them (a hero shows the first one's icon).
                "content_types" to if (quick) listOf(mapOf("name" to "article", "title" to "Articles"))
                    else best.mapNotNull { HOME_TYPES[it.type] }.distinct().map { (name, kind) -> mapOf("name" to name, "title" to kind) },
                // The interests of its titles (an interests carousel shows them).
                "interests" to best.flatMap { it.interests }.distinct().map { mapOf("id" to it.id, "title" to it.title, "analytics_id" to "standin-interest-${it.id}") },
                "documents" to best.map { document(it, user, if (quick) setOf("short_description") else emptySet()) +
                    if (type != "featured_document") emptyMap() else noted?.let { (featured, note) -> mapOf("editorial_blurb" to
                        mapOf("header" to title, "title" to featured.title, "description" to note, "footer" to null)) }.orEmpty() }) +
                // A collection carousel holds the catalogue's public lists, its series; a hero collection its first curated list;
                // a curated list carousel the curated lists, each with its curator.
                when (type) {
                    "collection_carousel" -> mapOf("collections" to catalogue.series.map { seriesList(it) })
                    "hero_curated_collection" -> mapOf("collections" to catalogue.curatedLists.take(1).map { l -> curatedList(l) +
                        mapOf("doc_ids" to l.entries.map { it.first }, "privacy_type" to "public", "type" to "curated") })
                    "curated_list_carousel" -> mapOf("collections" to catalogue.curatedLists.map { l -> curatedList(l) + ("creator" to person(l.curator, user, false)) })
                    // A deep link button opens the best-read book's page.
                    "deep_link" -> mapOf("aux_data" to mapOf("uri" to "https://www.media-site.example/book/${ranked.first { it.type == "book" }.id}"))
                    else -> emptyMap()
                }
        }
        // A list section: its publisher's best-read titles, then the footer that opens the publisher's whole list.
        val sections = if (page != "home") emptyList() else homeListSections.flatMap { (listId, publisher) ->
            val listed = listedTitles(publisher).filter { it in titles }
            if (listed.isEmpty()) emptyList() else listOf(
                mapOf("type" to "document_carousel", "title" to publisher.name, "subtitle" to null,
                    "analytics_id" to "standin-$page-list-$listId", "documents" to listed.take(3).map { document(it, user, emptySet()) }),
                mapOf("type" to "view_trusted_source", "title" to "View all", "subtitle" to null, "analytics_id" to "standin-$page-list-$listId-all",
                    "collections" to listOf(trustedList(listId, publisher, user))),
            )
        }
        return mapOf("modules" to (if (page == "home") favoritePublications(user) else emptyList()) + added + sections + modules, "compilation_id" to "standin-$page${contentType?.let { "-$it" }.orEmpty()}")
    }

    /**
     * Home's row of the magazines [user] follows (a document_carousel with header_type favorite_publications, whose
     * header opens them all): each followed publication's newest issue; no row while none has one.
     */
    private fun favoritePublications(user: StandInAccount?): List<Map<String, Any?>> {
        val issues = followed(user ?: return emptyList(), "publication_user").mapNotNull { id ->
            catalogue.titles.filter { it.type == "publication_issue" && it.publisher?.id == id }.maxByOrNull { it.releasedAt } }
        return if (issues.isEmpty()) emptyList() else listOf(mapOf("type" to "document_carousel", "title" to "Magazines you follow",
            "subtitle" to null, "aux_data" to mapOf("header_type" to "favorite_publications"), "analytics_id" to "standin-home-favorite-publications",
            "documents" to issues.map { document(it, user, emptySet()) }))
    }

    /** A series as a public collection (CollectionLegacy). */
    private fun seriesList(series: StandInSeries): MutableMap<String, Any?> = linkedMapOf("id" to series.id, "analytics_id" to "standin-series-${series.id}",
        "title" to series.title, "doc_ids" to series.documentIds, "document_count" to series.documentIds.size, "privacy_type" to "public", "type" to "series")

    /** A curated list as a module's collection: what each collection module reads of it. */
    private fun curatedList(list: StandInCuratedList): Map<String, Any?> = mapOf("id" to list.id, "analytics_id" to "standin-curated-${list.id}",
        "title" to list.title, "description" to list.description, "document_count" to list.entries.size)

    /** The titles a publisher's list holds: its top-level titles (one edition each), best-read first. */
    private fun listedTitles(publisher: StandInPerson): List<StandInTitle> =
        catalogue.titles.filter { it.publisher == publisher && it.parentId == null && it.editionOf == null }.sortedByDescending { it.readsCount }

    /** A publisher's list as a trusted source's public collection (CollectionLegacy). */
    private fun trustedList(listId: Int, publisher: StandInPerson, user: StandInAccount?): MutableMap<String, Any?> {
        val ids = listedTitles(publisher).map { it.id }
        return linkedMapOf("id" to listId, "analytics_id" to "standin-list-$listId", "title" to publisher.name,
            "description" to publisher.about, "doc_ids" to ids, "document_count" to ids.size, "privacy_type" to "public",
            "type" to "trusted_source", "trusted_source_user" to person(publisher, user, false))
    }

    /**
     * The top charts (TopChartsDocuments): the catalogue's books and audiobooks ranked by how often they are read,
     * of the asked content_types, interest_ids and catalog_tier when given, one page_size page of them (pages from
     * 1), with the filters the charts offer: the kinds, interests and catalogue tiers of the charted titles.
     */
    private fun topCharts(call: StandInCall, user: StandInAccount?): MockResponse {
        val interestIds = call.ints("interest_ids") ?: return failure(400, "interest_ids must be numbers")
        val types = call.list("content_types").toSet()
        val tiers = call.list("catalog_tier").toSet()
        val page = call.int("page") ?: 1
        val size = call.int("page_size") ?: 20
        if (page < 1 || size < 1) return failure(400, "page and page_size must be positive")
        val charted = catalogue.titles.filter { it.type == "book" || it.type == "audiobook" }
        fun tier(t: StandInTitle): String? = if (t.free) null else "standard"
        val ranked = charted.filter { types.isEmpty() || it.type in types }
            .filter { interestIds.isEmpty() || it.interests.any { i -> i.id in interestIds } }
            .filter { tiers.isEmpty() || tier(it) in tiers }
            .sortedByDescending { it.readsCount }
        val extras = call.list("extras").toSet()
        return json(200, mapOf(
            "documents" to ranked.drop((page - 1) * size).take(size).map { document(it, user, extras) },
            "has_more_pages" to (ranked.size > page * size),
            "compilation_id" to (call.param("compilation_id") ?: "standin-top-charts"),
            "analytics_id" to "standin-top-charts",
            "filters" to mapOf(
                "content_types" to charted.map { it.type }.distinct().map {
                    mapOf("name" to it, "title" to HOME_TYPES.getValue(it).second, "analytics_id" to "standin-top-charts-$it")
                },
                "interests" to catalogue.interests.filter { i -> charted.any { i in it.interests } }.map {
                    mapOf("id" to it.id, "title" to it.title, "analytics_id" to "standin-interest-${it.id}")
                },
                "catalog_tier" to charted.mapNotNull { tier(it) }.distinct().map { mapOf("name" to it, "title" to it.replaceFirstChar { c -> c.uppercase() }) },
            ),
        ))
    }

    private fun searchStructure(): Map<String, Any?> {
        // The app's Gson reads enum constants by their Java names, so those are what is sent.
        fun option(key: String, label: String, position: Int) =
            mapOf("key" to key, "label" to label, "position" to position, "selected_by_default" to (position == 0))
        val filters = listOf(
            mapOf("key" to "interest", "label" to "Interest", "selection_type" to "MULTIPLE", "display_type" to "CAROUSEL",
                "is_dynamic" to false, "options" to catalogue.interests.mapIndexed { i, it -> option(it.id.toString(), it.title, i + 1) }),
            mapOf("key" to "language", "label" to "Language", "selection_type" to "SINGLE", "display_type" to "LIST",
                "is_dynamic" to false, "options" to listOf(option("any", "Any language", 0), option("en", "English", 1))),
        )
        val groups = listOf("OVERVIEW" to "All", "BOOKS" to "Books", "AUDIOBOOKS" to "Audiobooks", "PODCASTS" to "Podcasts",
            "ARTICLES" to "Articles", "DOCUMENTS" to "Documents")
        return mapOf(
            "filters" to filters,
            "content_type_groups" to groups.mapIndexed { i, (type, label) ->
                mapOf("content_type" to type, "label" to label, "position" to i,
                    "filter_group" to listOf(mapOf("position" to 0, "key" to "interest"), mapOf("position" to 1, "key" to "language")))
            },
            "suggestion_url_suffix" to "platform=android",
        )
    }

    /**
     * A page of search hits (SearchDynamic, read as DynamicSearchResponse): the titles whose title
     * or author names hold the query, of the asked content type and, with filters[interest], of one
     * of those interests. The overview is one page: a carousel per content type with hits, after a
     * top result of the interests the query names and, when every hit bears one title, a top result
     * of that title (a section of its content type); another content type is one list module a page.
     */
    private fun search(call: StandInCall, user: StandInAccount?): MockResponse {
        val query = call.param("query")?.trim().orEmpty()
        if (query.isEmpty()) return failure(400, "query is required")
        val contentType = call.param("content_type") ?: "overview"
        if (contentType != "overview" && contentType !in SEARCH_TYPES) return failure(400, "Unknown content_type '$contentType'")
        val page = call.param("page")?.let { it.trim().toIntOrNull()?.takeIf { n -> n >= 1 } ?: return failure(400, "page must be 1 or more") } ?: 1
        val interestIds = call.param("filters[interest]")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
        val words = query.lowercase()
        val hits = catalogue.titles.filter { t ->
            (t.title.lowercase().contains(words) || t.authors.any { it.name.lowercase().contains(words) }) &&
                (interestIds.isEmpty() || t.interests.any { it.id in interestIds })
        }
        fun item(t: StandInTitle, type: String, position: Int) = mapOf(
            "content_type" to type, "document" to document(t, user, emptySet()), "interest" to null,
            "tracking_id" to "standin-search-${t.id}", "position" to position,
        )
        fun module(type: String, contentType: String, title: String, items: List<Map<String, Any?>>, count: Int) = mapOf(
            "type" to type, "content_type" to contentType, "title" to title, "subtitle" to null, "items" to items,
            "result_count" to count, "tracking_id" to "standin-search-$contentType-$page",
        )
        val modules = ArrayList<Map<String, Any?>>()
        if (contentType == "overview") {
            val interests = catalogue.interests.filter { it.title.lowercase().contains(words) }
            if (interests.isNotEmpty() && page == 1) {
                modules += module("top_result", "overview", "Categories", interests.mapIndexed { i, it ->
                    mapOf("content_type" to "overview", "document" to null, "tracking_id" to "standin-search-interest-${it.id}", "position" to i,
                        "interest" to mapOf("id" to it.id, "title" to it.title, "short_title" to it.title, "is_group" to false,
                            "analytics_id" to "standin-interest-${it.id}"))
                }, interests.size)
            }
            // The top result, when every hit bears one title (the query names it): its first, as a section of its content type.
            val top = hits.firstOrNull()?.takeIf { first -> hits.all { it.title == first.title } }
            if (top != null && page == 1) {
                val type = SEARCH_DOCUMENT_TYPES.entries.first { top.type in it.value }.key
                modules += module("top_result", type, "Top result", listOf(item(top, type, 0)), 1)
            }
            if (page == 1) {
                for ((type, label) in SEARCH_TYPES) {
                    val ofType = hits.filter { it.type in SEARCH_DOCUMENT_TYPES.getValue(type) }
                    if (ofType.isNotEmpty()) modules += module("carousel", type, label, ofType.take(PAGE_SIZE).mapIndexed { i, t -> item(t, type, i) }, ofType.size)
                }
            }
        } else {
            val ofType = hits.filter { it.type in SEARCH_DOCUMENT_TYPES.getValue(contentType) }
            val from = (page - 1) * PAGE_SIZE
            val onPage = ofType.drop(from).take(PAGE_SIZE)
            if (onPage.isNotEmpty()) {
                modules += module("list", contentType, SEARCH_TYPES.getValue(contentType), onPage.mapIndexed { i, t -> item(t, contentType, from + i) }, ofType.size)
            }
        }
        // The interest filter offers the interests of the hits, so a narrower search stays possible.
        val offered = catalogue.interests.filter { i -> hits.any { i in it.interests } || i.id in interestIds }
        val filters = listOf(mapOf("key" to "interest", "display_type" to "CAROUSEL", "options" to offered.mapIndexed { i, it ->
            mapOf("key" to it.id.toString(), "label" to it.title, "position" to i + 1, "selected_by_default" to false)
        }))
        return json(200, mapOf("modules" to modules, "filters" to filters))
    }

    /**
     * The collections of collection_ids, each as a CollectionResult: the collection (with the
     * fields named in extras) when the user may see it, else not_found. A series is public; a
     * user's collection is seen by its owner, and by others only while public.
     */
    private fun collectionsInfo(call: StandInCall, user: StandInAccount?): MockResponse {
        val ids = call.list("collection_ids").flatMap { it.split(',') }.map { it.trim().toIntOrNull() ?: return failure(400, "collection_ids must be numbers") }
        if (ids.isEmpty()) return failure(400, "collection_ids is required")
        val extras = call.list("extras").flatMap { it.split(',') }.map { it.trim() }.toSet()
        return json(200, ids.map { id ->
            val series = catalogue.series.firstOrNull { it.id == id }
            val owner = accounts.collectionOwner(id)
            val c = owner?.collections?.get(id)
            val listed = homeListSections[id]
            val found: MutableMap<String, Any?>? = when {
                listed != null -> trustedList(id, listed, user)
                series != null -> seriesList(series)
                c != null && (owner == user || c.privacy == "public") -> LinkedHashMap(collection(c)).apply {
                    put("creator", creator(owner))
                    put("type", "user")
                }
                else -> null
            }
            found?.keys?.retainAll(COLLECTION_FIELDS + extras)
            mapOf("collection" to found, "not_found" to (found == null))
        })
    }

    /**
     * A curated list's page (CuratedModulesFragment, collections/modules?collection_id=): the list first (a
     * collection_curator module: its title, description and editors), then each of its titles as a curated_document
     * module, the editors' note as its title. Works signed out, as the list is public.
     */
    private fun curatedModules(call: StandInCall, user: StandInAccount?): MockResponse {
        val list = call.int("collection_id")?.let { catalogue.curatedList(it) } ?: return failure(404, "No such curated list")
        val modules = listOf(mapOf(
            "type" to "collection_curator", "title" to list.title, "subtitle" to list.description,
            "users" to listOf(person(list.curator, user, true)), "analytics_id" to "standin-curated-${list.id}",
            // The screen counts every module's documents (its analytics of locked titles), so each module carries the list.
            "documents" to emptyList<Any>(),
        )) + list.entries.mapNotNull { (id, note) -> catalogue.title(id)?.let { it to note } }.map { (title, note) ->
            mapOf("type" to "curated_document", "title" to note, "subtitle" to null,
                "analytics_id" to "standin-curated-${list.id}-${title.id}", "documents" to listOf(document(title, user, emptySet())))
        }
        return json(200, mapOf("modules" to modules, "compilation_id" to "standin-curated-${list.id}"))
    }

    /** Exchanges an Auth0 ID token (signed by the Auth0 stand-in) for a session of its user. */
    private fun oauthLogin(call: StandInCall): MockResponse {
        val claims = call.param("id_token")?.let { StandInTls.verifyJwt(it) } ?: return failure(401, "Invalid id_token")
        val sub = GSON.fromJson(claims, Map::class.java)["sub"] as? String
        val account = sub?.substringAfter("auth0|")?.toIntOrNull()?.let { accounts.byId(it) } ?: return failure(401, "Unknown user")
        val newUser = account.newUser
        account.newUser = false
        return json(200, mapOf(
            "user_id" to account.id, "name" to account.name, "email" to account.email, "username" to account.email.substringBefore('@'),
            "session_key" to accounts.newSession(account), "new_user" to newUser, "is_pmp" to false,
        ))
    }

    private fun documentsInfo(call: StandInCall, user: StandInAccount?): MockResponse {
        val ids = call.list("document_ids").flatMap { it.split(',') }.map { it.trim().toIntOrNull() ?: return failure(400, "document_ids must be numbers") }
        if (ids.isEmpty()) return failure(400, "document_ids is required")
        val titles = ids.map { catalogue.title(it) ?: return failure(404, "No such document: $it") }
        val extras = call.list("extras").toSet()
        return json(200, titles.map { document(it, user, extras) })
    }

    /**
     * The book page's related titles (documents/related_modules): one document carousel of the other top-level titles
     * sharing an interest with document_id (its own editions left out), best read first.
     */
    private fun relatedModules(call: StandInCall, user: StandInAccount?): MockResponse {
        val title = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
        val related = catalogue.titles.filter { it.id != title.id && it.parentId == null && it.editionOf == null && title.editionOf != it.id }
            .filter { it.interests.any { i -> i in title.interests } }.sortedByDescending { it.readsCount }
        val modules = if (related.isEmpty()) emptyList() else listOf(mapOf(
            "type" to "document_carousel", "title" to "More like this", "subtitle" to null,
            "analytics_id" to "standin-related-${title.id}", "documents" to related.map { document(it, user, emptySet()) },
        ))
        return json(200, mapOf("modules" to modules, "compilation_id" to "standin-related-${title.id}"))
    }

    /**
     * A contributor's profile page (ProfilePageFragment, users/profile?user_id=): the person first (a collection_curator
     * module: name, about, the person), then their top-level titles best read first (a document_carousel whose header
     * links to all of them, header_type user_documents). Works signed out, as the profile is public. The signed-in
     * reader's own profile is the empty one (empty_owner_profile).
     */
    private fun userProfile(call: StandInCall, user: StandInAccount?): MockResponse {
        val id = call.int("user_id")
        // A reader's own profile: nothing uploaded or listed publicly yet (empty_owner_profile, which offers to start a list).
        if (id != null && id == user?.id) return json(200, mapOf("modules" to listOf(mapOf(
            "type" to "empty_owner_profile", "title" to "Your profile is empty", "subtitle" to "Lists you make public show here.",
            "analytics_id" to "standin-profile-own")), "compilation_id" to "standin-profile-${user.id}"))
        val person = id?.let { catalogue.people.firstOrNull { p -> p.id == it } } ?: return failure(404, "No such user")
        val titles = catalogue.titles.filter { it.parentId == null && it.editionOf == null && (person in it.authors || it.publisher == person) }
            .sortedByDescending { it.readsCount }
        val modules = listOf(mapOf(
            "type" to "collection_curator", "title" to person.name, "subtitle" to person.about,
            "users" to listOf(person(person, user, true)), "analytics_id" to "standin-profile-${person.id}",
        )) + if (titles.isEmpty()) emptyList() else listOf(mapOf(
            "type" to "document_carousel", "title" to "Titles by ${person.name}", "subtitle" to null,
            "aux_data" to mapOf("header_type" to "user_documents", "profile_user_id" to person.id),
            "analytics_id" to "standin-profile-${person.id}-titles", "documents" to titles.map { document(it, user, emptySet()) },
        ))
        return json(200, mapOf("modules" to modules, "compilation_id" to "standin-profile-${person.id}"))
    }

    /**
     * A magazine issue's page (ArticleModules, articles/issue) for an issue or one of its articles: the issue first
     * (the page's hero), then the issue's articles.
     */
    private fun articlesIssue(call: StandInCall, user: StandInAccount?): MockResponse {
        val asked = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
        val issue = (if (asked.type == "article") asked.parentId?.let { catalogue.title(it) } else asked)
            ?.takeIf { it.type == "publication_issue" } ?: return failure(404, "No such issue")
        val modules = listOf(
            mapOf("type" to "hero_issue", "title" to issue.title, "subtitle" to null, "analytics_id" to "standin-issue-${issue.id}",
                "documents" to listOf(document(issue, user, emptySet()))),
        ) + catalogue.children(issue.id).chunked(2).mapIndexed { i, tiles ->
            // Its articles two to a row of tiles (an article_tiles module holds two).
            mapOf("type" to "article_tiles", "title" to "In this issue", "subtitle" to null, "analytics_id" to "standin-issue-${issue.id}-articles-$i",
                "documents" to tiles.map { document(it, user, emptySet()) })
        }
        return json(200, mapOf("modules" to modules, "compilation_id" to "standin-issue-${issue.id}"))
    }

    /**
     * A publication's page (ArticleModulesForPublication, articles/publication?user_id=): its issues, newest first, as
     * its publisher page and its latest issues list show them.
     */
    private fun articlesPublication(call: StandInCall, user: StandInAccount?): MockResponse {
        val publication = call.int("user_id")?.let { catalogue.publication(it) } ?: return failure(404, "No such publication")
        val issues = catalogue.titles.filter { it.type == "publication_issue" && it.publisher == publication }.sortedByDescending { it.releasedAt }
        return json(200, mapOf("modules" to listOf(mapOf("type" to "document_carousel", "title" to "Latest issues", "subtitle" to null,
            "analytics_id" to "standin-publication-${publication.id}", "documents" to issues.map { document(it, user, emptySet()) })),
            "compilation_id" to "standin-publication-${publication.id}"))
    }

    /**
     * An article's page (articles/content): its HTML, with the reader's access in Solvirel-Restriction-Level (2 the
     * whole article, 1 a preview: its first paragraph only).
     */
    private fun articleContent(call: StandInCall, user: StandInAccount?): MockResponse {
        val article = call.int("document_id")?.let { catalogue.title(it) }?.takeIf { it.type == "article" }
            ?: return failure(404, "No such article").setHeader("Solvirel-Restriction-Code", "0")
        val level = if (article.free || (user != null && isSubscriber(user.id))) 2 else 1
        val by = article.authors.joinToString { it.name }
        val paragraphs = listOf(article.description, "This is the stand-in text of \u201c${article.title}\u201d by $by.")
            .take(if (level == 2) 2 else 1)
        val html = "<html><body><h1>${article.title}</h1>" + paragraphs.joinToString("") { "<p>$it</p>" } + "</body></html>"
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
            .setHeader("Solvirel-Restriction-Level", level.toString()).setBody(html)
    }

    /** A title as the app's Document parses it, with the optional fields named in [extras]. */
    private fun document(title: StandInTitle, user: StandInAccount?, extras: Set<String>): Map<String, Any?> {
        val level = if (title.id in withdrawnTitles) 0 else if (title.free || (user != null && isSubscriber(user.id) && (title.id !in plusTitles || title.id in user.unlocked))) 2 else 1
        val reviews = accounts.reviewsOf(title.id)
        val own = user?.let { accounts.review(title.id, it.id) }
        val doc = LinkedHashMap<String, Any?>()
        doc["id"] = title.id
        doc["analytics_id"] = "standin-doc-${title.id}"
        doc["title"] = title.title
        doc["document_type"] = title.type
        doc["reader_type"] = title.readerType
        doc["language"] = "en"
        doc["catalog_tier"] = if (title.free) null else if (title.id in plusTitles) "plus" else "standard"
        doc["page_count"] = title.pageCount
        doc["authors"] = title.authors.map { person(it, user, "authors.about" in extras) }
        doc["publisher"] = title.publisher?.let { person(it, user, "publisher.about" in extras) }
        doc["interest_names"] = title.interests.map { it.title }
        doc["secondary_subtitle"] = title.narrators.joinToString { it.name }.ifEmpty { title.authors.joinToString { it.name } }
        doc["rating"] = mapOf(
            "average_rating" to if (reviews.isEmpty()) 0.0 else reviews.sumOf { it.rating }.toDouble() / reviews.size,
            "ratings_count" to reviews.size, "current_user_rating" to (own?.rating ?: 0),
            "up_count" to reviews.count { it.rating >= 3 }, "down_count" to reviews.count { it.rating < 3 },
        )
        doc["restrictions"] = mapOf(
            "access_level" to mapOf("level" to level, "code" to 0), "is_preview" to (level == 1), "is_pmp" to !title.free,
            "is_excerpt" to false, "copy_enabled" to (level == 2),
            // A download may be read offline for 30 days (DocumentRestriction.drm_offline_seconds).
            "drm_offline_seconds" to 30 * 24 * 60 * 60,
        )
        doc["unlocked"] = level == 2
        doc["is_throttled"] = title.id in throttledTitles
        doc["series_membership"] = if (catalogue.isCanonical(title)) "canonical" else if (title.seriesId != null) "member" else "standalone"
        if (title.songs.isNotEmpty()) doc["enclosing_membership"] = "whole"
        catalogue.file(title)?.let { doc["filesize"] = it.size }
        // A PDF's file type (Document.filetype, stored as the documents table's filetype): the PDF reader's format.
        if (title.fileExtension == "pdf") doc["filetype"] = "pdf"
        if (title.isAudio) {
            doc["audio_runtime_ms"] = AUDIO_MS
            doc["audio_stream"] = mapOf("document_id" to title.id, "runtime_ms" to AUDIO_MS, "url" to if (level == 2) fileUrl(title) else null)
        }
        if (title.type == "audiobook") {
            // The server's own audiobooks (no DRM) are the app's own provider's: a stored copy opens on its page offline.
            doc["audiobook"] = mapOf(
                "id" to title.id, "external_id" to "standin-${title.id}", "provider" to "solvirel", "runtime" to AUDIO_MS,
                "chapters_count" to 1, "sample_url" to fileUrl(title), "allow_preview" to true, "abridged" to false, "chapterized" to false,
            )
        }
        if (user != null) {
            doc["library_status"] = when {
                title.id !in user.library -> null
                title.id in user.recentTitles -> "currently_reading"
                else -> "saved"
            }
        }
        for (extra in extras) {
            when (extra) {
                "block_count" -> doc[extra] = title.pageCount
                "created_at", "updated_at" -> doc[extra] = title.releasedAt.toInt()
                "released_at" -> doc[extra] = title.releasedAt
                "description", "short_description", "full_description" -> doc[extra] = title.description
                "reads_count" -> doc[extra] = title.readsCount
                "is_private", "rtl" -> doc[extra] = false
                "interests" -> doc[extra] = title.interests.map {
                    mapOf("id" to it.id, "title" to it.title, "short_title" to it.title, "analytics_id" to "standin-interest-${it.id}")
                }
                "current_user_review" -> doc[extra] = own?.let { review(it) }
                "reviews_count" -> doc[extra] = reviews.count { it.text != null }
                "top_user_reviews" -> doc[extra] = reviews.filter { it.text != null }.sortedByDescending { it.rating }.take(3).map { review(it) }
                "contributions" -> doc[extra] = (title.authors.map { it to "author" } + title.narrators.map { it to "narrator" }).map { (p, role) ->
                    mapOf("id" to title.id * 100 + p.id % 100, "analytics_id" to "standin-contribution-${title.id}-${p.id}",
                        "contribution_type" to role, "document_id" to title.id, "document_title" to title.title, "user_id" to p.id,
                        "user" to if ("contributions.user" in extras) person(p, user, false) else null)
                }
                "editions" -> doc[extra] = catalogue.editions(title).map { document(it, user, emptySet()) }
                "series_collection" -> doc[extra] = catalogue.seriesOf(title)?.let {
                    mapOf("id" to it.id, "analytics_id" to "standin-series-${it.id}", "title" to it.title, "type" to "series",
                        "privacy_type" to "public", "doc_ids" to it.documentIds, "document_count" to it.documentIds.size)
                } ?: catalogue.children(title.id).takeIf { title.type == "podcast" }?.let { episodes ->
                    // A podcast's series is its episodes, with their documents (the all-episodes page lists them).
                    mapOf("id" to title.id, "analytics_id" to "standin-series-${title.id}", "title" to title.title, "type" to "series",
                        "privacy_type" to "public", "doc_ids" to episodes.map { it.id }, "document_count" to episodes.size,
                        "documents" to episodes.map { document(it, user, emptySet()) })
                }
                "chapter_documents" -> if (title.songs.isNotEmpty()) doc[extra] = title.songs.mapIndexed { i, song ->
                    mapOf("document_id" to title.id + 1 + i, "document_type" to "sheet_music_chapter", "title" to song,
                        "page_start" to 4 * i + 1, "page_end" to 4 * i + 4)
                }
                "position_in_series" -> doc[extra] = title.positionInSeries
                "next_document_in_series" -> doc[extra] = catalogue.seriesOf(title)?.documentIds
                    ?.let { ids -> ids.getOrNull(ids.indexOf(title.id) + 1) }?.let { catalogue.title(it) }?.let { document(it, user, emptySet()) }
                "canonical_document" -> doc[extra] = title.parentId?.let { catalogue.title(it) }?.takeIf { it.type == "podcast" }?.let { document(it, user, emptySet()) }
                "whole_document" -> doc[extra] = title.parentId?.let { catalogue.title(it) }?.let { document(it, user, emptySet()) }
                "global_reading_speed_wpm" -> doc[extra] = 250
            }
        }
        return doc
    }

    private fun person(p: StandInPerson, user: StandInAccount?, withAbout: Boolean): Map<String, Any?> = mapOf(
        "id" to p.id, "name" to p.name, "analytics_id" to "standin-user-${p.id}", "primary_contribution_type" to p.role,
        "about" to if (withAbout) p.about else null,
        "published_count" to catalogue.titles.count { t -> t.authors.contains(p) || t.publisher == p },
        "current_user_is_following" to (p.isPublication && user?.follows?.get("publication_user")?.containsKey(p.id) == true),
    )

    private fun review(r: StandInReview): Map<String, Any?> = mapOf(
        "id" to r.id, "document_id" to r.documentId, "rating" to r.rating, "review_text" to r.text,
        "positive_vote_count" to 0, "negative_vote_count" to 0,
        "user" to accounts.byId(r.userId)?.let { mapOf("id" to it.id, "name" to it.name) },
    )

    private fun now(): Long = System.currentTimeMillis() / 1000

    private var audioTokens = 0

    /**
     * The stream of an audio title for a listener entitled to it (a free title, or a subscriber): its address (an
     * audiobook's DASH manifest, else its file) and a new token valid for an hour, no DRM (AudiobookTokenResult). Anyone else is refused.
     */
    private fun audiobookToken(call: StandInCall, user: StandInAccount): MockResponse {
        val title = call.int("document_id")?.let { catalogue.title(it) }?.takeIf { it.isAudio }
            ?: return failure(404, "No such audio document")
        if (!title.free && !isSubscriber(user.id)) return failure(403, "Subscription required")
        val file = fileUrl(title) ?: return failure(404, "No audio file")
        // An audiobook streams as DASH (the app plays an audiobook's address as a DASH manifest).
        val url = if (title.type == "audiobook") file.substringBefore("/files/") + "/dash/${title.id}/manifest.mpd" else file
        audioTokens++
        return json(200, mapOf(
            "audio_url" to url, "token" to "standin-audio-${title.id}-${user.id}-$audioTokens", "expires" to now() + 3600,
            "drm" to null, "is_preview_truncated" to false,
        ))
    }

    /**
     * An EPUB's access token (AccessToken: status 1 = issued) for a subscriber or a free title (the whole book), and
     * for anyone else the preview's (partial_content: the title's preview, as its document info's access level 1
     * says); its content is the title's file (/files/{id}.epub).
     */
    /** A title's download token: for a subscriber, or anyone for a free title. */
    private fun downloadToken(call: StandInCall, user: StandInAccount): MockResponse {
        val title = call.int("document_id")?.let { catalogue.title(it) }?.takeIf { it.fileExtension != null }
            ?: return failure(404, "No such document")
        if (!title.free && !isSubscriber(user.id)) return failure(403, "Subscription required")
        return json(200, mapOf("token" to "standin-download-${title.id}-${user.id}"))
    }

    /** The title's file for the token [downloadToken] gave, with its format and size as headers. */
    private fun download(call: StandInCall, user: StandInAccount): MockResponse {
        val title = call.int("document_id")?.let { catalogue.title(it) } ?: return failure(404, "No such document")
        if (call.param("token") != "standin-download-${title.id}-${user.id}") return failure(403, "Invalid token")
        val bytes = catalogue.file(title) ?: return failure(404, "No such file")
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
            .setHeader("format", title.fileExtension!!).setHeader("filesize", bytes.size.toString())
            .setBody(okio.Buffer().write(bytes))
    }

    private fun epubToken(call: StandInCall, user: StandInAccount): MockResponse {
        val title = call.int("document_id")?.let { catalogue.title(it) }?.takeIf { it.fileExtension == "epub" }
            ?: return failure(404, "No such epub")
        val preview = !title.free && !isSubscriber(user.id)
        return json(200, mapOf("status" to 1, "access_token" to "standin-epub-${title.id}-${user.id}",
            "partial_content" to preview, "format_id" to "standin-epub-${title.id}"))
    }

    companion object {
        private const val PAGE_SIZE = 20
        private val ANNOTATION_TYPES = setOf("bookmark", "highlight", "pdf_highlight", "note", "pdf_note")

        /** Every audio file is one second long. */
        const val AUDIO_MS = 1000

        /** The search content types with documents (the app's SearchContentType values), their labels and document types. */
        private val SEARCH_TYPES = linkedMapOf("books" to "Books", "audiobooks" to "Audiobooks", "podcasts" to "Podcasts",
            "articles" to "Articles", "documents" to "Documents")
        private val SEARCH_DOCUMENT_TYPES = mapOf("books" to setOf("book"), "audiobooks" to setOf("audiobook"),
            "podcasts" to setOf("podcast", "podcast_episode"), "articles" to setOf("article"), "documents" to setOf("document", "publication_issue"))

        /** The collection fields always sent; the others only when extras names them. */
        private val COLLECTION_FIELDS = setOf("id", "analytics_id", "title", "description", "doc_ids", "document_count", "creator")

        /** The catalogue's title types as the Home tab's content types (name, tab title). */
        private val HOME_TYPES = linkedMapOf(
            "book" to ("book" to "Books"), "audiobook" to ("audiobook" to "Audiobooks"),
            "podcast" to ("podcast" to "Podcasts"), "podcast_episode" to ("podcast" to "Podcasts"),
            "publication_issue" to ("magazine" to "Magazines"), "document" to ("document" to "Documents"),
        )

        private val ROUTES = setOf(
            "GET users/account_info", "DELETE users/delete_account", "GET users/notifications",
            "GET follow", "POST follow", "DELETE follow", "GET follow/latest",
            "POST promos/clicked", "POST promos/close", "POST promos/viewed",
            "GET privacy_policy_consent", "POST privacy_policy_consent/opt_in",
            "POST privacy_policy_consent/dismiss_explicit_notification", "POST privacy_policy_consent/dismiss_implicit_notification",
            "DELETE collections", "POST collections/documents", "POST collections/update",
            "DELETE users/library", "POST users/recent_titles", "DELETE users/recent_titles",
            "PUT users/subscribe_document", "DELETE users/rating", "PUT reviews", "DELETE reviews",
            "GET documents/info", "GET search_v2/structure_dynamic", "GET search_v2/search", "GET collections/info", "GET collections/modules", "GET collections/documents", "GET collections/queue",
            "GET home/structure", "GET home/v2", "GET discover/overview", "GET discover/recommended_documents", "GET discover/explore", "GET app/upgrade", "GET app/feature_flags", "GET campaign/home", "POST users/activate_push_notification_token",
            "POST users/library", "GET users/library/v2", "GET users/recent_titles", "POST users/seamless_sync/settings", "POST users/reading_progress", "POST collections", "GET collections",
            "POST users/rating", "POST reviews", "PUT documents/feedback", "POST credits/purchase_pmp_document",
            "GET documents/annotations", "POST documents/annotations", "PUT documents/annotations",
            "DELETE documents/annotations", "GET users/annotations",
            "GET audiobooks/token", "GET epubs/access_token",
            "GET documents/access_token", "GET documents/download",
            "POST users/update_email",
            "POST payments/unpause",
            "POST payments/renew",
            "POST payments/google_play_subscribe",
        )
    }
}
