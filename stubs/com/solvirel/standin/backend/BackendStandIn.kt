// Stand-in for the app's REST backend and its Auth0 sign-in, for the start command and tests: one
// MockWebServer over TLS on 127.0.0.1 whose dispatcher does the work. Not part of the app.
package com.solvirel.standin.backend

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.URLDecoder
import javax.net.ssl.SSLSocketFactory

/**
 * The backend stand-in. [start] serves on a free port of 127.0.0.1 over https (the app's client
 * and Auth0's SDK both build https URLs) and makes this JVM trust the stand-in certificate;
 * [pointApp] writes the settings the app reads to find its API host and Auth0 domain.
 *
 * It serves /api/v2/ (the requests of ApiRequests.kt), the Auth0 web sign-in (/authorize,
 * /u/login, /u/signup, /oauth/token, /.well-known/jwks.json, /v2/logout) and the catalogue's
 * files (/files/{id}.epub|pdf|wav, /scepub/{id}/book.zip). No user is a subscriber unless [setSubscriber] says so.
 */
class BackendStandIn : Closeable {
    private val lock = Any()
    private val server = MockWebServer()
    private val catalogue = StandInCatalogue()
    private val accounts = StandInAccounts()
    private val subscribers = HashSet<Int>()
    private val dictionary = StandInDictionary(catalogue)
    private val api = StandInApi(catalogue, accounts, { it in subscribers }, ::fileUrl)
    private val auth0 = StandInAuth0(accounts) { "https://$hostPort/" }
    private val log = ArrayList<String>()

    /** The survey SDK's survey and respondent servers. */
    val surveys = StandInSurveys { hostPort }

    /** The experimentation service's gates and experiments (Statsig's client API, under statsig/v1/). */
    val statsig = StandInStatsig()

    init {
        accounts.add(DEMO_EMAIL, DEMO_PASSWORD, "Rae Reader")
        val critic = accounts.add("critic@solvirel.test", "critic-pass-1", "Cal Critic")
        accounts.putReview(1001, critic.id, 5, "Quiet, salty and kind. I read it in two nights.")
        accounts.putReview(1004, critic.id, 4, "A slow start, then the marsh road takes over.")
        accounts.putReview(1202, critic.id, 3, null)
    }

    /**
     * "127.0.0.1:port" of the running server: the value of host_override and of the Auth0 domain. Kept once the
     * server has started: MockWebServer's port getter waits on the lock its shutdown holds while it waits for the
     * requests in hand, so a request that asked for it then would hold up the shutdown.
     */
    lateinit var hostPort: String
        private set

    /** Starts the server on a free port of 127.0.0.1 and returns its host:port. */
    fun start(): String {
        server.useHttps(StandInTls.serverSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(lock) {
                log += "${request.method} ${request.requestUrl?.encodedPath}" + request.requestUrl?.encodedQuery?.let { "?$it" }.orEmpty()
                try {
                    route(request)
                } catch (e: Exception) {
                    failure(500, e.toString())
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        hostPort = "127.0.0.1:${server.port}"
        return hostPort
    }

    /**
     * Points the app at this server through the settings it already reads, in the "config"
     * preferences: host_override (read by SolvirelApp.onCreate) and auth0_server_override (the
     * dev settings' Auth0 server). Call before the app starts.
     */
    fun pointApp(context: Context) {
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("host_override", hostPort)
            .putString("auth0_server_override", hostPort)
            .commit()
    }

    /** The requests served so far, in order, as "METHOD /path?query". */
    fun requests(): List<String> = synchronized(lock) { ArrayList(log) }

    /** The analytics log rows the app delivered (scranalytics/logs), in order: one JSON array per event. */
    fun analyticsLogs(): List<String> = synchronized(lock) { api.analyticsLogs.flatMap { it.lines() }.filter { it.isNotBlank() } }

    /** The push tokens the app registered (users/activate_push_notification_token), in order. */
    fun pushTokens(): List<String> = synchronized(lock) { ArrayList(accounts.pushTokens.keys) }

    /** The notification types the app sent with [token] (notification_preferences), or null for a token it never registered. */
    fun pushTokenPreferences(token: String): List<String>? = synchronized(lock) { accounts.pushTokens[token]?.third }

    /** The account with [email] saves the title [documentId] to its library elsewhere (another device, the website). */
    fun saveToLibrary(email: String, documentId: Int) {
        synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.library.add(documentId) }
    }

    /** The account with [email] follows [id] ("podcast" or "publication_user" [type]) elsewhere (another device, the website). */
    fun follow(email: String, type: String, id: Int) {
        synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.follows.getOrPut(type) { LinkedHashMap() }[id] = System.currentTimeMillis() / 1000 }
    }

    /** The Google Play purchase tokens the account with [email] handed over (payments/google_play_subscribe), in order. */
    fun googlePlayPurchases(email: String): List<String> =
        synchronized(lock) { ArrayList(api.googlePlayPurchases[requireNotNull(accounts.find(email)) { "No account $email" }.id].orEmpty()) }

    /** Makes the account with [email] a subscriber or not; the only way membership changes. */
    fun setSubscriber(email: String, subscriber: Boolean) {
        synchronized(lock) {
            val account = requireNotNull(accounts.find(email)) { "No account $email" }
            if (subscriber) subscribers.add(account.id) else subscribers.remove(account.id)
        }
    }

    /** Signs the account with [email] out on the server (its sessions end): the app's next signed-in request is refused (401). */
    fun endSessions(email: String) {
        synchronized(lock) { accounts.endSessions(requireNotNull(accounts.find(email)) { "No account $email" }) }
    }

    /** Makes the last payment of the account with [email] failed or not: a failed one puts its membership in dunning. */
    fun setPaymentFailed(email: String, failed: Boolean) {
        synchronized(lock) {
            val account = requireNotNull(accounts.find(email)) { "No account $email" }
            if (failed) api.failedPayments.add(account.id) else api.failedPayments.remove(account.id)
        }
    }

    /** Pauses the subscription of the account with [email] or not (a paused one is resumed by the app's payments/unpause). */
    fun setPaused(email: String, paused: Boolean) {
        synchronized(lock) {
            val account = requireNotNull(accounts.find(email)) { "No account $email" }
            if (paused) api.paused.add(account.id) else api.paused.remove(account.id)
        }
    }

    /** Cancels the subscription of the account with [email] (it runs until its end date; the app's payments/renew withdraws it) or not. */
    fun setCancelled(email: String, cancelled: Boolean) {
        synchronized(lock) {
            val account = requireNotNull(accounts.find(email)) { "No account $email" }
            if (cancelled) api.cancelled.add(account.id) else api.cancelled.remove(account.id)
        }
    }

    /** Puts the subscription of the account with [email] on a legacy plan billed through Google Play (plan_type "legacy") or not. */
    fun setLegacyGooglePlayPlan(email: String, legacy: Boolean) = setMember(api.legacyGooglePlay, email, legacy)

    /** Sends the account with [email] to web checkout (account_info's web_checkout_enabled) or not. */
    fun setWebCheckout(email: String, enabled: Boolean) = setMember(api.webCheckout, email, enabled)

    /** Puts the account with [email] outside the current plan line (no plans_eligibility: legacy plans) or not. */
    fun setLegacyPlans(email: String, legacy: Boolean) = setMember(api.legacyPlans, email, legacy)

    /** Offers the account with [email] the web's Deluxe plan besides Standard and Plus (a third plan in eligible_plans) or not. */
    fun setDeluxePlan(email: String, offered: Boolean) = setMember(api.deluxePlan, email, offered)

    /** Puts the account with [email] in [set] or takes it out. */
    private fun setMember(set: MutableSet<Int>, email: String, member: Boolean) {
        synchronized(lock) {
            val account = requireNotNull(accounts.find(email)) { "No account $email" }
            if (member) set.add(account.id) else set.remove(account.id)
        }
    }

    /** Makes the server refuse to delete the account with [email] (users/delete_account fails; the account stays) or not. */
    fun setDeletionRefused(email: String, refused: Boolean) {
        synchronized(lock) {
            val account = requireNotNull(accounts.find(email)) { "No account $email" }
            if (refused) api.deletionRefused.add(account.id) else api.deletionRefused.remove(account.id)
        }
    }

    /** Puts the catalogue title named [title] in the plus tier (catalog_tier "plus": a subscriber needs an unlock to read it all) or not. */
    fun setPlusTier(title: String, plus: Boolean) {
        synchronized(lock) {
            val id = requireNotNull(catalogue.titles.firstOrNull { it.title == title }) { "No title $title" }.id
            if (plus) api.plusTitles.add(id) else api.plusTitles.remove(id)
        }
    }

    /** Withdraws the catalogue title [id] (access level 0: unavailable to everyone, its page offers similar titles) or not. */
    fun setWithdrawn(id: Int, withdrawn: Boolean) {
        synchronized(lock) {
            requireNotNull(catalogue.title(id)) { "No title $id" }
            if (withdrawn) api.withdrawnTitles.add(id) else api.withdrawnTitles.remove(id)
        }
    }

    /** Makes the catalogue title [id] not yet available (sent with is_throttled: Saved lists it as available soon) or not. */
    fun setThrottled(id: Int, throttled: Boolean) {
        synchronized(lock) {
            requireNotNull(catalogue.title(id)) { "No title $id" }
            if (throttled) api.throttledTitles.add(id) else api.throttledTitles.remove(id)
        }
    }

    /** Gives the account with [email] [count] unlocks (its plan's unlock balance), which unlock plus titles one each. */
    fun setUnlocks(email: String, count: Int) {
        synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.unlockBalance = count }
    }

    /** The unlocks the account with [email] has left. */
    fun unlocks(email: String): Int = synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.unlockBalance }

    /** Puts the catalogue title [id] in the plus tier or not (an edition such as an audiobook shares its book's name). */
    fun setPlusTier(id: Int, plus: Boolean) {
        synchronized(lock) {
            requireNotNull(catalogue.title(id)) { "No title $id" }
            if (plus) api.plusTitles.add(id) else api.plusTitles.remove(id)
        }
    }

    /** Whether the account with [email] has a cancelled subscription. */
    fun isCancelled(email: String): Boolean = synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.id in api.cancelled }

    /** Whether the account with [email] has its subscription paused. */
    fun isPaused(email: String): Boolean = synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.id in api.paused }

    /**
     * Makes app/upgrade offer a newer build (update code 2: the prompt the app shows once a run) with the broadcast
     * [title] and [message] and the store page [url]; a null [title] offers none again (the default).
     */
    fun setUpdateAvailable(title: String?, message: String?, url: String?) {
        synchronized(lock) {
            api.update = title?.let {
                mapOf("name" to "newer", "title" to it, "message" to message, "url" to url, "is_required" to false,
                    "update_code" to 2, "message_code" to "standin-update", "update_available" to true,
                    "cta_button_text" to "Update", "cancel_button_text" to "Later")
            }
        }
    }

    /** Test call: the server sets the feature flag [name] (app/feature_flags serves it). */
    fun setFeatureFlag(name: String, enabled: Boolean) {
        synchronized(lock) { api.featureFlags[name] = enabled }
    }

    /** Test call: the account with [email] read [documentId] elsewhere just now (its recent titles: users/recent_titles). */
    fun addRecentTitle(email: String, documentId: Int) {
        synchronized(lock) { requireNotNull(accounts.find(email)) { "No account $email" }.recentTitles[documentId] = System.currentTimeMillis() / 1000 }
    }

    /** Test call: one more user upload ("document", PDF), served by id only (lists, search and Home are left as they are). */
    fun addUpload(id: Int, title: String) = synchronized(lock) { catalogue.addUpload(id, title) }

    /**
     * Puts a module of [type] titled [title] at the top of every home page (home/v2), holding the
     * page's best-read titles: what a newer server sends, whose type an older app may not know.
     */
    fun addHomeModule(type: String, title: String) {
        synchronized(lock) { api.homeModules.add(type to title) }
    }

    /**
     * Puts a list section of the publisher named [publisher] at the top of every home page (home/v2): its best-read
     * titles, then a "View all" footer (view_trusted_source) holding the publisher's whole list, a trusted source's
     * public list of its titles. Returns the list's id.
     */
    fun addHomeListSection(publisher: String): Int = synchronized(lock) {
        val person = requireNotNull(catalogue.people.firstOrNull { it.name == publisher && it.role == "publisher" }) { "No publisher $publisher" }
        StandInAccounts.nextId().also { api.homeListSections[it] = person }
    }

    fun addAccount(email: String, password: String, name: String): StandInAccount = synchronized(lock) { accounts.add(email, password, name) }

    /** The account with [email], to read or to fill (library, collections) before a test. */
    fun account(email: String): StandInAccount? = synchronized(lock) { accounts.find(email) }

    /** The rating or review the account with [email] keeps on document [documentId], or null. */
    fun review(email: String, documentId: Int): StandInReview? = synchronized(lock) { accounts.find(email)?.let { accounts.review(documentId, it.id) } }

    /**
     * A session key for [email] when [password] is right, else null: what the app's own sign-in
     * request (not in the request catalogue) would give; the app sends it as session_key.
     */
    fun signIn(email: String, password: String): String? = synchronized(lock) { accounts.check(email, password)?.let { accounts.newSession(it) } }

    /** The download address of a catalogue title's file, or null when it has none. */
    fun fileUrl(documentId: Int): String? = catalogue.title(documentId)?.let { fileUrl(it) }

    private fun fileUrl(title: StandInTitle): String? = title.fileExtension?.let { "https://$hostPort/files/${title.id}.$it" }

    override fun close() {
        try {
            server.shutdown()
        } catch (e: IOException) {
            // MockWebServer waits five seconds for the requests in hand, which a loaded machine can outlast: once more
            server.shutdown()
        }
    }

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return failure(400, "Bad request")
        surveys.handle(request.method ?: "GET", path, request.body.clone().readUtf8())?.let { return it }
        statsig.handle(request.method ?: "GET", path, request.body.clone().readUtf8())?.let { return it }
        val call = StandInCall(request)
        return when {
            path == "/api/v2/app/dictionary" && call.method == "GET" -> dictionary.info("https://$hostPort/dictionary/en_US.db")
            path == "/dictionary/en_US.db" && call.method == "GET" -> dictionary.file()
            path.startsWith("/api/v2/") -> api.handle(call, path.removePrefix("/api/v2/").trimEnd('/'))
            path.startsWith("/files/") && call.method == "GET" -> file(path.removePrefix("/files/"))
            path.startsWith("/dash/") && call.method == "GET" -> dash(path.removePrefix("/dash/"))
            path.startsWith("/scepub/") && call.method == "GET" -> StandInScepub.serve(catalogue, accounts, path.removePrefix("/scepub/"), call.param("token"))
            else -> auth0.handle(call, path) ?: failure(404, "No such endpoint")
        }
    }

    private fun file(name: String): MockResponse {
        val title = name.substringBefore('.').toIntOrNull()?.let { catalogue.title(it) }
        val bytes = title?.takeIf { it.fileExtension == name.substringAfter('.') }?.let { catalogue.file(it) }
            ?: return failure(404, "No such file")
        val type = when (title.fileExtension) {
            "epub" -> "application/epub+zip"
            "pdf" -> "application/pdf"
            else -> "audio/wav"
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    /** An audio title's DASH stream ({id}/manifest.mpd, {id}/init.mp4, {id}/1.m4s), made from its WAV file. */
    private fun dash(name: String): MockResponse {
        val title = name.substringBefore('/').toIntOrNull()?.let { catalogue.title(it) }?.takeIf { it.isAudio }
        val pcm = title?.let { catalogue.file(it) }?.let { it.copyOfRange(44, it.size) } ?: return failure(404, "No such stream")
        val (type, bytes) = when (name.substringAfter('/')) {
            "manifest.mpd" -> "application/dash+xml" to StandInDash.manifest(pcm.size)
            "init.mp4" -> "audio/mp4" to StandInDash.init()
            "1.m4s" -> "audio/mp4" to StandInDash.segment(pcm)
            else -> return failure(404, "No such segment")
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    companion object {
        /** The account the stand-in starts with. */
        const val DEMO_EMAIL = "reader@solvirel.test"
        const val DEMO_PASSWORD = "reader-pass-1"

        /**
         * Makes this JVM trust the stand-in certificate, as [start] does. The app builds its HTTP
         * client in SolvirelApp.onCreate, which takes the JVM's trust as it is then: a test host
         * calls this before it creates the application.
         */
        @JvmStatic
        fun trustInThisJvm() = StandInTls.trustInThisJvm()
    }
}

/** The parameters of one request: query, form body or JSON body; arrays come as name[] repeated. */
internal class StandInCall(request: RecordedRequest) {
    val method: String = request.method ?: "GET"
    private val fields = LinkedHashMap<String, MutableList<String>>()

    init {
        val url = request.requestUrl
        if (url != null) {
            for (i in 0 until url.querySize) add(url.queryParameterName(i), url.queryParameterValue(i).orEmpty())
        }
        val body = request.body.readUtf8()
        if (request.getHeader("Content-Type").orEmpty().startsWith("application/json")) {
            val json = JsonParser.parseString(body)
            if (json.isJsonObject) {
                for ((key, value) in json.asJsonObject.entrySet()) {
                    when {
                        value.isJsonPrimitive -> add(key, value.asString)
                        value.isJsonArray -> value.asJsonArray.filter { it.isJsonPrimitive }.forEach { add(key, it.asString) }
                    }
                }
            }
        } else if (body.isNotEmpty()) {
            for (pair in body.split('&')) {
                if (pair.isEmpty()) continue
                add(URLDecoder.decode(pair.substringBefore('='), "UTF-8"), URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8"))
            }
        }
    }

    private fun add(name: String, value: String) {
        fields.getOrPut(name) { ArrayList() }.add(value)
    }

    fun param(name: String): String? = fields[name]?.firstOrNull()

    /** The values of [name], sent as name[] (arrays) or as name. */
    fun list(name: String): List<String> = fields["$name[]"].orEmpty() + fields[name].orEmpty()

    fun int(name: String): Int? = param(name)?.trim()?.toIntOrNull()

    /** The values of [name] as numbers, or null when one is not a number. */
    fun ints(name: String): List<Int>? = list(name).map { it.trim().toIntOrNull() ?: return null }
}

internal val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()

internal fun json(code: Int, body: Any?): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body))

/** An API error: the app's client reads its "message". */
internal fun failure(code: Int, message: String): MockResponse = json(code, mapOf("message" to message))

/** An answer with no body, for the requests the app reads no answer from. */
internal fun done(): MockResponse = MockResponse().setResponseCode(204)
