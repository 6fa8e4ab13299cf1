package unnamed

import android.content.Context
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document

/**
 * The home screen's jump-back-in model over the recently read titles. Their ids are stored, newest
 * first, as "recent_titles" in the "solvirel_preferences" file ("3,1,2", as SharedPrefDataRepositoryImpl
 * keeps them); [storage] gives HomeScreenController that file. [reload] builds the jump-back-in
 * module from those titles' documents in the local database, as the first commit's loader does
 * (ObfuscatedHolder's jump-back-in case: a client_jump_back_in module with the documents, marked
 * "updatedFromApiSinceAppLaunch" once the server was asked; no documents, no module), and
 * publishes it to [listeners] on the main thread. [fetchFromServer] asks the server for the recent
 * titles (ApiRequests.RecentTitles), stores them, then reloads; [refresh] starts the same load as the
 * first one (TaskRunner2 kind 6: reload, then for a logged-in user the server fetch).
 */
class HomeLoadState(context: Context) : ReloadController {
    @JvmField
    val storage = PrefsHolder(context.getSharedPreferences("solvirel_preferences", Context.MODE_PRIVATE))

    /** The controllers that show the module (JumpBackInController); iterated in the order they came. */
    @JvmField
    val listeners = LinkedHashSet<JumpBackInCallbacks>()

    /** Whether a load was started; JumpBackInController starts the first one. */
    @JvmField
    var loaded = false

    /** The module last published, or null. */
    @JvmField
    var currentCard: CarouselData? = null

    /** Whether the recent titles came from the server since the app started. */
    @JvmField
    var refreshedSinceLaunch = false

    override fun reload() {
        val ids = StringUtils2.parseIntList(storage.preferences.getString("recent_titles", "") ?: "")
        val documents = DocumentUtils.toDocuments(
            DocumentsDbAdapter.getDefaultInstance().getDocumentsInOrder(*ids.toIntArray()) as List<Document3>
        )
        val module: CarouselData?
        if (documents.isNotEmpty()) {
            module = CarouselData()
            module.setType(CarouselData.HomeModuleType.client_jump_back_in.name)
            module.setDocuments(documents.toTypedArray())
            if (refreshedSinceLaunch) {
                val auxData = HashMap<String, Any>()
                auxData["updatedFromApiSinceAppLaunch"] = true
                module.setAuxData(auxData)
            }
        } else {
            module = null
        }
        MainThreadPoster.post { publish(module) }
    }

    /** Called on the main thread: the load runs on the background executor. */
    override fun refresh() {
        BackgroundExecutor.execute(TaskRunner2(6, this))
    }

    /**
     * Blocks on the call (ReloadTask runs it off the main thread). A failed call leaves the stored
     * titles as they are.
     */
    override fun fetchFromServer() {
        val result = ApiClient.get(ApiRequests.RecentTitles()).execute()
        val documents: Array<Document> = result.data ?: return
        val database = DocumentsDbAdapter.getDefaultInstance()
        documents.forEach { database.insertDocument(it) }
        storage.preferences.edit()
            .putString("recent_titles", StringUtils2.joinIntList(documents.map { it.serverId }))
            .apply()
        refreshedSinceLaunch = true
        reload()
    }

    /** Drops the module; the listeners are told there is none. */
    fun clear() {
        publish(null)
    }

    private fun publish(module: CarouselData?) {
        currentCard = module
        // A listener may leave the set while it is told (JumpBackInController does), so a copy is walked.
        for (listener in listeners.toList()) {
            listener.updateCard(module)
        }
    }
}
