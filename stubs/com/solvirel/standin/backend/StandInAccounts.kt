// Stand-in for the backend's user store: accounts with checked passwords, sessions, and what each
// user keeps (library, collections, follows, reviews, recent titles). Not part of the app.
package com.solvirel.standin.backend

import java.security.MessageDigest
import java.security.SecureRandom

/** One of a user's collections. */
class StandInCollection internal constructor(
    val id: Int,
    var title: String,
    var description: String?,
    var privacy: String,
) {
    val documentIds: MutableList<Int> = ArrayList()
}

/** A user's rating of a document, with the text of the review when there is one. */
/** An annotation as the server keeps it; [type] is the API's lower-case name, [rects] the PDF rectangles' JSON. */
class StandInAnnotation internal constructor(
    val id: Int,
    val documentId: Int,
    val pageNumber: Int,
    val startOffset: Int,
    val endOffset: Int,
    val previewText: String,
    val firstBlock: String,
    var type: String,
    var note: String?,
    val rects: String?,
    val createdAt: Long,
)

class StandInReview internal constructor(val id: Int, val documentId: Int, val userId: Int, var rating: Int, var text: String?)

/**
 * A user account and what the user keeps on the server. Membership is not here: only
 * [BackendStandIn.setSubscriber] changes it.
 */
class StandInAccount internal constructor(val id: Int, email: String, var name: String, password: String) {
    /** The account's address; only [StandInAccounts.changeEmail] changes it (users/update_email). */
    var email: String = email
        internal set

    private val salt = ByteArray(16).also { StandInAccounts.random.nextBytes(it) }
    private val hash = digest(password)

    val library: MutableSet<Int> = LinkedHashSet()

    /** Unlocks the user has left (BackendStandIn.setUnlocks), and the plus titles unlocked with them (credits/purchase_pmp_document). */
    var unlockBalance: Int = 0
    val unlocked: MutableSet<Int> = LinkedHashSet()

    /** Recently read documents with the time (epoch seconds) each was last marked. */
    val recentTitles: MutableMap<Int, Long> = LinkedHashMap()
    val collections: MutableMap<Int, StandInCollection> = LinkedHashMap()

    /** Followed ids by follow type ("podcast", "publication_user"), with the time each was followed. */
    val follows: MutableMap<String, MutableMap<Int, Long>> = HashMap()

    /** Documents whose updates the user subscribed to, with the time of subscribing. */
    val watchedDocuments: MutableMap<Int, Long> = LinkedHashMap()

    /** Promo events as (promo id, "clicked"/"close"/"viewed"). */
    val promoEvents: MutableList<Pair<Int, String>> = ArrayList()
    var consentOptedIn: Boolean = false
    /** The privacy policy notice pending for the user ("explicit" / "implicit"), none until a test sets one; opt_in and the matching dismiss clear it. */
    var consentPromptType: String? = null
    var seamlessSyncReading: Boolean = false

    /** The reading position the user's devices sent per document (users/reading_progress): the latest one sent. */
    val readingProgress: MutableMap<Int, StandInReadingProgress> = LinkedHashMap()

    /** The user's annotations (bookmarks, highlights, notes) in all documents. */
    val annotations: MutableList<StandInAnnotation> = ArrayList()

    /** Feedback on documents ("not_interested", "suggest_more", "mark_as_read") by document id. */
    val documentFeedback: MutableMap<Int, String> = LinkedHashMap()
    val createdAt: Long = System.currentTimeMillis() / 1000

    /** Set by an Auth0 sign-up, cleared by the session exchange that reports it (new_user). */
    var newUser: Boolean = false

    fun checkPassword(password: String): Boolean = MessageDigest.isEqual(hash, digest(password))

    /** Adds a collection the way the server would on creating one; returns it. */
    fun addCollection(title: String, description: String? = null, privacy: String = "public"): StandInCollection =
        StandInCollection(StandInAccounts.nextId(), title, description, privacy).also { collections[it.id] = it }

    private fun digest(password: String): ByteArray =
        MessageDigest.getInstance("SHA-256").run {
            update(salt)
            digest(password.toByteArray(Charsets.UTF_8))
        }
}

/** A document's reading position as a device sent it: the offset of the given type, the percentage read, when and where. */
class StandInReadingProgress(val offset: Double, val offsetType: String?, val percentage: Double?, val timestamp: Long?, val deviceName: String?)

/** Accounts by email, sessions by key, and the reviews of all users. Callers hold the server's lock. */
internal class StandInAccounts {
    private val accounts = LinkedHashMap<String, StandInAccount>()
    private val sessions = HashMap<String, Int>()
    val reviews: MutableList<StandInReview> = ArrayList()

    /** Push registrations by token: the user id (0 when signed out), sandboxed flag and the turned-off types. */
    val pushTokens: MutableMap<String, Triple<Int, Boolean, List<String>>> = LinkedHashMap()

    fun add(email: String, password: String, name: String): StandInAccount {
        require(email.contains('@')) { "Not an email: $email" }
        require(find(email) == null) { "The user already exists: $email" }
        return StandInAccount(nextId(), email.trim(), name, password).also { accounts[it.email.lowercase()] = it }
    }

    fun find(email: String): StandInAccount? = accounts[email.trim().lowercase()]

    /** Gives [account] the address [email] (users/update_email); false when another account has it. */
    fun changeEmail(account: StandInAccount, email: String): Boolean {
        val holder = find(email)
        if (holder != null && holder !== account) return false
        accounts.remove(account.email.lowercase())
        account.email = email.trim()
        accounts[account.email.lowercase()] = account
        return true
    }

    fun byId(id: Int): StandInAccount? = accounts.values.firstOrNull { it.id == id }

    /** The account when [password] is its password, else null. */
    fun check(email: String, password: String): StandInAccount? = find(email)?.takeIf { it.checkPassword(password) }

    fun newSession(account: StandInAccount): String {
        val key = StandInTls.b64(ByteArray(24).also { random.nextBytes(it) })
        sessions[key] = account.id
        return key
    }

    /** The account that holds the collection [collectionId], or null. */
    fun collectionOwner(collectionId: Int): StandInAccount? = accounts.values.firstOrNull { collectionId in it.collections }

    fun bySession(key: String?): StandInAccount? = key?.let { sessions[it] }?.let { byId(it) }

    /** Whether the account [userId] holds a session. */
    fun signedIn(userId: Int): Boolean = userId in sessions.values

    /** Ends every session of [account]: requests with its keys are then signed out. */
    fun endSessions(account: StandInAccount) {
        sessions.values.removeAll { it == account.id }
    }

    fun delete(account: StandInAccount) {
        accounts.remove(account.email.lowercase())
        sessions.values.removeAll { it == account.id }
        reviews.removeAll { it.userId == account.id }
    }

    fun review(documentId: Int, userId: Int): StandInReview? = reviews.firstOrNull { it.documentId == documentId && it.userId == userId }

    fun reviewsOf(documentId: Int): List<StandInReview> = reviews.filter { it.documentId == documentId }

    fun putReview(documentId: Int, userId: Int, rating: Int, text: String?): StandInReview {
        val review = review(documentId, userId) ?: StandInReview(nextId(), documentId, userId, rating, text).also { reviews.add(it) }
        review.rating = rating
        review.text = text
        return review
    }

    companion object {
        val random = SecureRandom()
        private var lastId = 10_000

        @Synchronized
        fun nextId(): Int = ++lastId
    }
}
