package unnamed

import android.util.Log
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppMessage as PromoCampaign
import org.json.JSONObject

/*
 * The Iterable in-app messaging the feedback drawer uses (AudioPlayerSink case 2, which HomeViewModel builds): the
 * SDK's message store (IterableApi.t) seen as the app's educational messages, the messaging client that knows the
 * signed-in user, and its events endpoint. The SDK is the stand-in under /work/main/stubs (no Iterable traffic).
 */

/** The in-app messages of the signed-in user, by their tag (the payload's message_type, as InAppPromoStore reads it). */
class InAppMessageStore(val inAppManager: InAppMessageManager) {

    /** The stored messages tagged [tag] for the user [userKey]; none without a user. */
    fun messagesWithTag(tag: String, userKey: String?): List<PromoCampaign> {
        if (userKey == null) return emptyList()
        return inAppManager.messages().filter { message ->
            message.json?.has("message_type") == true && message.json?.getString("message_type") == tag
        }
    }

    companion object {
        /** The store over the SDK's shared instance. */
        @JvmStatic
        val shared: InAppMessageStore by lazy { InAppMessageStore(InAppMessageManager(MessagingClient(IterableApi.t))) }
    }
}

/** The SDK's in-app message manager, with the client whose user the messages belong to. */
class InAppMessageManager(val client: MessagingClient) {

    fun messages(): List<PromoCampaign> = client.sdk.f().messages

    /** Drops a consumed message from the store. */
    fun removeMessage(message: PromoCampaign) {
        client.sdk.f().removeMessage(message)
    }
}

/** The messaging client: the signed-in user (email or user id) and the API the events go to. */
class MessagingClient(val sdk: IterableApi) {
    val email: String? get() = sdk.d
    val apiClient: MessagingApiClient = MessagingApiClient(this)

    fun hasUserId(): Boolean = sdk.e != null

    fun currentSession(): MessagingSession = MessagingSession(sdk.d, sdk.e)
}

/** The identity the client is signed in with now. */
class MessagingSession(private val email: String?, private val userId: String?) {
    /** The key the user's messages are kept under: the email, else the user id; null when nobody is signed in. */
    fun userKey(): String? = email ?: userId
}

/** The events API of the messaging client. */
class MessagingApiClient(private val client: MessagingClient) {

    /** Adds the user the request is about: the email when known, else the user id. */
    fun addUserIdentity(body: JSONObject) {
        val email = client.email
        if (email != null) {
            body.put("email", email)
        } else {
            body.put("userId", client.sdk.e)
        }
    }

    /** Posts [body] to [path]; the stand-in SDK sends nothing, so the request is only logged. */
    fun sendPostRequest(path: String, body: JSONObject) {
        Log.d("IterableApi", "POST $path skipped (no Iterable traffic): $body")
    }
}

/** The empty data fields of an event sent without attributes. */
object EmptyAttributes : Map<String, Any?> by emptyMap()

/** The messaging SDK's trace log: notes the calling method, as the SDK's logger does before each API call. */
object MessagingLog {
    @JvmStatic
    fun trace() {
        val caller = java.lang.Thread.currentThread().stackTrace.getOrNull(3)
        Log.v("IterableApi", "${caller?.methodName ?: "?"}()")
    }
}

/** The in-app message store the account's screens read (the SDK's shared instance). */
val AccountRepository.inAppMessageStore: InAppMessageStore
    get() = InAppMessageStore.shared

/** The messaging SDK the tracker also reports events to. */
val AnalyticsTracker5.messaging: InAppMessageStore
    get() = InAppMessageStore.shared
