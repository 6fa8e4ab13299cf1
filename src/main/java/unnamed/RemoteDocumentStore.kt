package unnamed

import com.google.gson.JsonObject
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Audiobook
import com.solvirel.api.models.DocumentRestriction
import com.solvirel.app.db.DocumentStore
import com.solvirel.jscribd.resource.SolvirelDocument

/**
 * The documents the audio credit tracker looks up (AudioCreditTracker.documentSource), loaded from
 * the backend one at a time through the full document info call (documents/info) and read as the
 * SolvirelDocument resource: the answer's keys as its attributes ("doc_id" set to the id asked for,
 * the key the resource reads its id under), its "restrictions" as the restriction (credit cost and
 * type) and its "audiobook" as the audiobook. Blocking: called off the main thread, like the
 * resource's own series and canonical lookups. Null when the call fails or the server has no such
 * document.
 */
class RemoteDocumentStore : DocumentStore {
    private val gson = GsonProvider.gson

    override fun getDocument(docId: Int): SolvirelDocument? {
        val request = ApiRequests.FullDocumentInfo.create(docId)
        val result = ApiClient.perform(HttpMethod.GET, request.path, request.params, Array<JsonObject>::class.java)
        if (result.failure != null) return null
        val json = result.data?.firstOrNull() ?: return null
        @Suppress("UNCHECKED_CAST")
        val document = SolvirelDocument(gson.fromJson(json, HashMap::class.java) as HashMap<String, Any>)
        document.setAttribute("doc_id", docId)
        json.get("restrictions")?.takeIf { it.isJsonObject }?.let {
            document.restriction = gson.fromJson(it, DocumentRestriction::class.java)
        }
        json.get("audiobook")?.takeIf { it.isJsonObject }?.let {
            document.audiobook = gson.fromJson(it, Audiobook::class.java)
        }
        return document
    }
}
