package unnamed

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.SearchDynamic
import com.solvirel.api.models.Document
import com.solvirel.api.models.FollowedItems
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.api.models.legacy.ReviewLegacy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.util.UUID
import kotlin.reflect.KClass

/**
 * The app's data gateway (see [Repository]): one scoped instance behind which the use cases and
 * view models read and write account, library, annotation, follow, settings and string data.
 *
 * Account state comes from [userManager]; documents and the library from [documentsDb] (the
 * SQLite document store), annotations from [annotationStore] (the Room store); settings live in
 * the app's SharedPreferences files (through [PreferenceStore]); server calls go through
 * [ApiClient] and fail with [ApiException].
 */
class AccountRepository(
    @JvmField val application: Application,
    @JvmField val userManager: UserManager2,
    @JvmField val documentsDb: DocumentsDbAdapter,
    @JvmField val annotationStore: AnnotationDao,
    @JvmField val logger: Logger,
) : Repository, SearchRepository {

    // ---------------------------------------------------------------------------------------
    // Account

    /** A user is signed in. */
    override fun isLoggedIn(): Boolean = userManager.isLoggedIn()

    /**
     * The account can be used for account-bound work (purchases, sync, promos): a user is signed
     * in and their account info has been loaded.
     */
    override fun isReady(): Boolean = userManager.isLoggedIn() && userManager.getAccountInfo() != null

    /** The signed-in account has a subscription. */
    override fun isSubscriber(): Boolean = userManager.isSubscriber()

    override fun isSubscribed(): Boolean = userManager.isSubscriber()

    /** The subscription's last payment failed and is being retried. */
    fun isInDunning(): Boolean = userManager.isDunning()

    fun isAccountPaused(): Boolean = userManager.isPaused()

    /** A subscription that is neither paused nor aborted. */
    fun isAccountActive(): Boolean {
        val membership = userManager.getAccountInfo()?.membershipInfo ?: return false
        return membership.isSubscriber && !userManager.isPaused() && !membership.isAborted
    }

    /** The account info holds membership details. */
    fun hasSubscriptionInfo(): Boolean = userManager.getAccountInfo()?.membershipInfo != null

    /** Id of the signed-in user; 0 when signed out. */
    override fun getUserId(): Int = userManager.getUserId()

    override fun currentUserId(): Int = userManager.getUserId()

    /** The account info last loaded, without a server call. */
    override fun getAccountInfo(): UserAccountInfo? = userManager.getAccountInfo()

    /**
     * What the account may be offered (promo state, free trial, eligible and convertible plans),
     * from the account info last loaded; null before any is.
     */
    fun getUserAccount(): AccountSubscriptionPromoInfo? =
        userManager.getAccountInfo()?.let { mapSubscriptionAccount(it, it.membershipInfo?.planType) }

    /**
     * The membership (current and next plan, plan type, billing) of the account info last
     * loaded, as the app's entity; null before account info with membership details is loaded.
     */
    fun currentMembership(): MembershipInfoEntity? = userManager.getAccountInfo()?.membershipInfo?.mapMembership()

    /** The account info last loaded, as the app's entity (AccountMapper.mapAccountInfo); null while none is held. */
    fun currentAccount(): AccountInfoEntity? = userManager.getAccountInfo()?.let { mapAccountInfo(it) }

    /** The account info as it is loaded, refreshed and cleared; null while none is held. */
    fun observeAccount(): Flow<UserAccountInfo?> = callbackFlow {
        val subscription = userManager.accountInfoState.subscribe(rx.functions.Action1<OptionalValue> { optional ->
            trySend(if (optional.isPresent) optional.get() as UserAccountInfo else null)
        })
        awaitClose { subscription.unsubscribe() }
    }

    /** Premium while subscribed; null otherwise. */
    override val subscriptionTier: SubscriptionTier?
        get() = if (userManager.isSubscriber()) SubscriptionTier.PREMIUM else null

    /** The promo state the account is offered, mapped from the account info; null when unknown. */
    override fun resubscribeMode(): SubscriptionPromoState? {
        val state = userManager.getSubscriptionPromoState() ?: return null
        val representation = state.stringRepresentation
        return SubscriptionPromoState.values().firstOrNull { it.value == representation }
    }

    /** The brand of this build, from its brand flavor. */
    override val appBrand: BrandIdentity
        get() = BrandIdentity.fromFlavorName(com.solvirel.app.reader0.BuildConfig.FLAVOR_BRAND)

    /** The app source the analytics events carry ("app_source"): this build's brand id. */
    val appSource: String
        get() = appBrand.id

    /** The subscription is in dunning (its last payment failed and is being retried). */
    override fun billingState(): Boolean = isInDunning()

    /** The Play Store app is installed on the device. */
    override fun transitionState(): Boolean = try {
        application.packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

    /** Loads the account info from the server (forced), then returns it. */
    suspend fun fetchAccountInfo(): UserAccountInfo? {
        refreshAccountInfo()
        return userManager.getAccountInfo()
    }

    suspend fun fetchUserAccount(): UserAccountInfo? = fetchAccountInfo()

    /**
     * Reloads the account info from the server. A refresh that stores nothing while a user is
     * signed in fails with [ApiException].
     */
    override suspend fun refreshAccountInfo() {
        withContext(Dispatchers.IO) {
            try {
                userManager.refreshAccountInfo(true)
            } catch (e: Exception) {
                rethrowAs(e, ApiException::class)
            }
        }
        if (userManager.isLoggedIn() && userManager.getAccountInfo() == null) {
            throw ApiException("Account info could not be loaded", null, null)
        }
    }

    override suspend fun refreshAccount() = refreshAccountInfo()

    /**
     * Reloads the subscription state (held in the account info). Without [force], a refresh
     * already running is awaited instead of starting another.
     */
    override suspend fun refreshSubscription(force: Boolean) {
        withContext(Dispatchers.IO) {
            try {
                userManager.refreshAccountInfo(force)
            } catch (e: Exception) {
                rethrowAs(e, ApiException::class)
            }
        }
    }

    /** The document the account flow was opened for (signup or subscribe started from it). */
    @JvmField
    @Volatile
    var cacheRef: DocumentSelection? = null

    /** The new-subscriber onboarding has not been seen yet. */
    val isNewSubscriber: Boolean
        get() = !prefs(SOLVIREL_PREFS).getBoolean(KEY_SEEN_SUBSCRIBER_ONBOARDING, false)

    fun markNewSubscriberOnboardingSeen() {
        prefs(SOLVIREL_PREFS).edit().putBoolean(KEY_SEEN_SUBSCRIBER_ONBOARDING, true).apply()
    }

    /** The subscriber onboarding is left unfinished: the next Home resumes it (until its exit clears the mark). */
    fun markSubscriberOnboardingUnfinished() {
        prefs(SOLVIREL_PREFS).edit().putBoolean(KEY_UNFINISHED_SUBSCRIBER_ONBOARDING, true).apply()
    }

    /** The first app session of this install has been recorded for analytics. */
    var hasRecordedFirstSession: Boolean
        get() = prefs(SOLVIREL_PREFS).getBoolean(KEY_FIRST_SESSION_RECORDED, false)
        set(value) {
            prefs(SOLVIREL_PREFS).edit().putBoolean(KEY_FIRST_SESSION_RECORDED, value).apply()
        }

    /**
     * Where the app intro stands, as SplashActivity keeps it ("app_intro_state" in the app's
     * preferences): 2 once it has been seen; any other value (0 when never stored) means it is
     * still due for a signed-out user.
     */
    fun getAppIntroState(): Int = prefs(SOLVIREL_PREFS).getInt(KEY_APP_INTRO_STATE, 0)

    /** Drops the stored app intro state (a deep link has opened the intro page with it). */
    fun clearAppIntroState() {
        prefs(SOLVIREL_PREFS).edit().remove(KEY_APP_INTRO_STATE).apply()
    }

    /** A document unlock (with the account's unlock credits) is in progress. */
    @Volatile
    override var isUnlockingDocument: Boolean = false

    // ---------------------------------------------------------------------------------------
    // Sessions

    /** Id of this app session, as sent with the API requests. */
    override fun getSessionId(): String? = ApiUtils.sessionId

    override fun getSessionValue(): String? = ApiUtils.sessionId

    @Volatile
    private var readingSession: UUID? = null

    /** The reading session in progress, starting one when none is. */
    fun currentReadingSession(): UUID = synchronized(this) {
        readingSession ?: UUID.randomUUID().also { readingSession = it }
    }

    /** The reading session in progress; null when none is. */
    override fun readingSessionId(): UUID? = readingSession

    fun getReadingSessionId(): UUID? = readingSession

    /** Ends the reading session of [docId]; the next read starts a new one. */
    fun pauseReadingSession(@Suppress("UNUSED_PARAMETER") docId: Int) {
        synchronized(this) { readingSession = null }
    }

    override fun currentTimestamp(): Long = System.currentTimeMillis()

    // ---------------------------------------------------------------------------------------
    // Strings and device

    val resources: Resources
        get() = application.resources

    /** Holder of the app's resources. */
    val resourceHolder: Application
        get() = application

    /** The app's name as the launcher shows it. */
    val appName: String
        get() = application.applicationInfo.loadLabel(application.packageManager).toString()

    override val shareAppName: String
        get() = appName

    /**
     * The localized string named [key] (its resource name is the key in lower case), formatted
     * with [args]. A key without a resource gives the key itself, so a missing translation shows
     * up instead of failing the screen.
     */
    override fun getString(key: String, vararg args: Any?): String {
        val id = stringId(key)
        if (id == 0) {
            logger.warn(TAG, "No string resource for $key")
            return key
        }
        return if (args.isEmpty()) resources.getString(id) else resources.getString(id, *args)
    }

    override fun getLocalizedString(key: String, vararg args: Any?): String = getString(key, *args)

    override fun localizedString(key: String, vararg args: Any?): String = getString(key, *args)

    override fun resolveString(key: String, vararg args: Any?): String = getString(key, *args)

    fun getStringByName(name: String, vararg args: Any?): String = getString(name, *args)

    /** The plural string named [key] for [count], formatted with [args]. */
    fun getQuantityString(key: String, count: Int, vararg args: Any?): String {
        val mapped = keyTableId(key, "plurals")
        val id = if (mapped != 0) mapped else resources.getIdentifier(key.lowercase(), "plurals", application.packageName)
        if (id == 0) {
            logger.warn(TAG, "No plurals resource for $key")
            return getString(key, *args)
        }
        return resources.getQuantityString(id, count, *args)
    }

    override fun getPluralString(key: String, count: Int, vararg args: Any?): String = getQuantityString(key, count, *args)

    private fun stringId(key: String): Int {
        val mapped = keyTableId(key, "string")
        if (mapped != 0) return mapped
        val packageName = application.packageName
        val lower = resources.getIdentifier(key.lowercase(), "string", packageName)
        return if (lower != 0) lower else resources.getIdentifier(key, "string", packageName)
    }

    /**
     * The app's copy keys name their resources in its key table (SIGNING_OUT -> logging_out): the key's resource if
     * it is of [type], else 0 (a key the table lacks, or maps to another type, is looked up by its own name).
     */
    private fun keyTableId(key: String, type: String): Int {
        val mapped = SearchTransitionAdapter.getStringResourceId(key)
        return if (mapped != 0 && resources.getResourceTypeName(mapped) == type) mapped else 0
    }

    /** The app runs in night mode. */
    override fun isDarkTheme(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** A tablet-sized screen (smallest width of 600 dp or more). */
    override fun isLargeScreen(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    override fun screenDensity(): Float = resources.displayMetrics.density

    /** The user's system font scale (1 is the default text size), as the end-of-reading page sizes its text. */
    fun fontScale(): Float = resources.configuration.fontScale

    // ---------------------------------------------------------------------------------------
    // Developer features

    fun isDevFeatureEnabled(feature: com.solvirel.app.features.IDevFeature): Boolean = feature.isOn

    /** The developer setting behind [flag] is on. */
    override fun isFeatureEnabled(flag: FeatureFlag2): Boolean = DevFeatures.featureFor(flag).isOn

    fun isEnabled(flag: FeatureFlag2): Boolean = isFeatureEnabled(flag)

    fun isVisible(flag: FeatureFlag2): Boolean = isFeatureEnabled(flag)

    fun hasSyncQuery(flag: FeatureFlag2): Boolean = isFeatureEnabled(flag)

    /**
     * The number chosen for the developer setting behind [flag] (a choice setting, such as the
     * reading time threshold in seconds); 0 when nothing numeric is chosen.
     */
    override fun getFeatureChoice(flag: FeatureFlag2): Int =
        ((DevFeatures.featureFor(flag) as? com.solvirel.app.features.DevFeatureChoice)?.choice)?.toIntOrNull() ?: 0

    /** Turns [feature] on. */
    fun applyDevFeature(feature: com.solvirel.app.features.IDevFeature) {
        feature.setOn(true)
    }

    /** Returns [feature] to its default state. */
    fun resetDevFeature(feature: com.solvirel.app.features.IDevFeature) {
        feature.reset()
    }

    // ---------------------------------------------------------------------------------------
    // Audio and reader settings (the "feature_filename" preferences)

    override fun setAudioStreamOnWifiOnly(wifiOnly: Boolean) = putFeatureFlag(KEY_STREAM_WIFI_ONLY, wifiOnly)

    override fun setDownloadWifiOnly(wifiOnly: Boolean) = putFeatureFlag(KEY_DOWNLOAD_WIFI_ONLY, wifiOnly)

    override fun setAudioTimeShowsRemaining(showRemaining: Boolean) = putFeatureFlag(KEY_TIME_SHOWS_REMAINING, showRemaining)

    override fun setShowChapterProgress(showChapterProgress: Boolean) = putFeatureFlag(KEY_PROGRESS_SHOWS_CHAPTER, showChapterProgress)

    override fun setAutoplayEnabled(enabled: Boolean) = putFeatureFlag(KEY_AUTOPLAY, enabled)

    /**
     * Stores the sleep timer option chosen in the player by its name (OFF, END_OF_CHAPTER,
     * MINUTES_5 ... CUSTOM), under the "sleep_timer_selection" key the sleep timer list reads.
     */
    fun setSleepTimerMode(mode: Enum<*>) {
        prefs(FEATURE_PREFS).edit().putString(KEY_SLEEP_TIMER_SELECTION, mode.name).apply()
    }

    /** Stores the length of the custom sleep timer, which the sleep timer list offers next time. */
    fun setCustomSleepDuration(duration: SleepDuration) {
        prefs(FEATURE_PREFS).edit()
            .putInt(KEY_SLEEP_TIMER_CUSTOM_HOURS, duration.hours)
            .putInt(KEY_SLEEP_TIMER_CUSTOM_MINUTES, duration.minutes)
            .apply()
    }

    /**
     * The custom sleep timer length stored (the keys SharedPrefDataRepositoryImpl keeps it under):
     * the one last set, else 0 h 1 min.
     */
    fun getSleepTimerConfig(): List<SleepDuration> {
        val preferences = prefs(FEATURE_PREFS)
        return listOf(
            SleepDuration(
                preferences.getInt(KEY_SLEEP_TIMER_CUSTOM_HOURS, 0),
                preferences.getInt(KEY_SLEEP_TIMER_CUSTOM_MINUTES, 1),
            )
        )
    }

    /** The skip distance of the audio player, in milliseconds. */
    override fun setJumpInterval(milliseconds: Int) {
        prefs(FEATURE_PREFS).edit().putInt(KEY_JUMP_INTERVAL, milliseconds).apply()
    }

    override fun setPlaybackSpeed(speed: Float) {
        prefs(FEATURE_PREFS).edit().putFloat(KEY_PLAYBACK_SPEED, speed).apply()
    }

    /** Streaming is allowed on Wi-Fi only; follows changes. */
    fun getWifiOnlyStreamingFlag(): Flow<Boolean> = featureFlagFlow(KEY_STREAM_WIFI_ONLY, false)

    /** Audio downloads are allowed on Wi-Fi only; follows changes. */
    fun getDownloadWifiOnlyFlag(): Flow<Boolean> = featureFlagFlow(KEY_DOWNLOAD_WIFI_ONLY, false)

    fun getShowChapterProgress(): Flow<Boolean> = featureFlagFlow(KEY_PROGRESS_SHOWS_CHAPTER, true)

    override fun audioTimeDisplay(): Flow<Boolean> = featureFlagFlow(KEY_TIME_SHOWS_REMAINING, true)

    /** Autoplay of the next episode or title; follows changes. */
    fun observeAutoplaySetting(): Flow<Boolean> = featureFlagFlow(KEY_AUTOPLAY, true)

    override fun observeState2(): Flow<Boolean> = observeAutoplaySetting()

    override fun playbackSpeedFlow(): Flow<Float> =
        prefChanges(FEATURE_PREFS, KEY_PLAYBACK_SPEED) { it.getFloat(KEY_PLAYBACK_SPEED, 1.0f) }

    fun skipIntervalFlow(): Flow<Int?> =
        prefChanges(FEATURE_PREFS, KEY_JUMP_INTERVAL) {
            if (it.contains(KEY_JUMP_INTERVAL)) it.getInt(KEY_JUMP_INTERVAL, DEFAULT_JUMP_INTERVAL_MS) else null
        }

    private fun putFeatureFlag(key: String, value: Boolean) {
        prefs(FEATURE_PREFS).edit().putBoolean(key, value).apply()
    }

    private fun featureFlagFlow(key: String, defaultValue: Boolean): Flow<Boolean> =
        prefChanges(FEATURE_PREFS, key) { it.getBoolean(key, defaultValue) }

    // ---------------------------------------------------------------------------------------
    // Search history (the "search_history" preferences, a JSON array of queries)

    /**
     * The recent search queries, newest first, at most 5: stored as SharedPrefDataRepositoryImpl
     * stores them (a JSON array of {"query": ...} objects). Unreadable history gives none.
     */
    fun searchHistory(): List<String> {
        val stored = prefs(SEARCH_HISTORY_PREFS).getString(KEY_SEARCH_RECENT_ITEMS, "[]") ?: "[]"
        return try {
            val array = JSONArray(stored)
            (0 until array.length()).map { array.getJSONObject(it).getString("query") }.take(MAX_SEARCH_HISTORY)
        } catch (e: org.json.JSONException) {
            logger.warn(TAG, "Search history not readable: ${e.message}")
            emptyList()
        }
    }

    // ---------------------------------------------------------------------------------------
    // Library (the document store, uploaded in batches)

    /** The document is in the user's library (saved). */
    override suspend fun isDocumentSaved(docId: Int): Boolean = withContext(Dispatchers.IO) {
        documentsDb.getDocument(docId)?.isInLibrary() == true
    }

    suspend fun isInLibrary(docId: Int): Boolean = isDocumentSaved(docId)

    /**
     * The type of the stored document (its "document_type" column); [DocumentType.UNKNOWN] when
     * the store does not have it or the type is not one the app knows.
     */
    suspend fun getDocumentType(docId: Int): DocumentType = withContext(Dispatchers.IO) {
        val stored = documentsDb.getDocument(docId)?.getString("document_type")
        DocumentType.values().firstOrNull { it.value == stored } ?: DocumentType.UNKNOWN
    }

    /**
     * The localized name of the stored document's content type (book, article, podcast ...). A
     * document the store does not have, or of a type without a name, fails with [ApiException].
     */
    suspend fun contentTypeName(docId: Int): String =
        getDocumentType(docId).contentTypeLabel(resources)
            ?: throw ApiException("No content type name for document $docId", null, null)

    /** The document has been downloaded for offline use. */
    override suspend fun isDownloaded(docId: Int): Boolean = withContext(Dispatchers.IO) {
        documentsDb.getDocument(docId)?.isDownloadedForOffline() == true
    }

    /** Saves the document to the library locally; the change is uploaded by [processAllBatches]. */
    override suspend fun markDocumentSaved(docId: Int) {
        uploadBatch(listOf(docId), System.currentTimeMillis())
    }

    /**
     * Marks [docIds] saved locally at [timeMillis] (the local change time that decides which
     * side wins at sync), then uploads the pending library changes.
     */
    override suspend fun uploadBatch(docIds: List<Int>, timeMillis: Long) {
        withContext(Dispatchers.IO) {
            val seconds = (timeMillis / 1000L).toInt()
            for (docId in docIds) {
                ensureStored(docId)
                documentsDb.saveToLibrary(docId, seconds)
            }
        }
        processAllBatches()
    }

    /** Removes the document from the library locally and uploads the change. */
    override suspend fun removeDocument(docId: Int) {
        withContext(Dispatchers.IO) {
            documentsDb.removeFromLibrary(docId, (System.currentTimeMillis() / 1000L).toInt())
        }
        processAllBatches()
    }

    suspend fun unsaveDocument(docId: Int) = removeDocument(docId)

    /** Ids of the documents in the library. */
    suspend fun savedDocumentIds(): List<Int> = withContext(Dispatchers.IO) {
        documentsDb.getLibraryDocuments(LIBRARY_ALL).map { it.docId }
    }

    /** Ids of the documents marked finished. */
    suspend fun getFinishedDocumentIds(): List<Int> = withContext(Dispatchers.IO) {
        documentsDb.getLibraryDocuments(LIBRARY_FINISHED).map { it.docId }
    }

    override suspend fun markFinished(docId: Int) = markDocumentsFinished(listOf(docId), System.currentTimeMillis())

    override suspend fun markFinished(docIds: List<Int>) = markDocumentsFinished(docIds, System.currentTimeMillis())

    override suspend fun markUnfinished(docIds: List<Int>) = markDocumentsUnfinished(docIds)

    /** Marks [docIds] finished at [timeMillis], locally, then uploads the change. */
    suspend fun markDocumentsFinished(docIds: Collection<Int>, timeMillis: Long) {
        setLibraryStatus(docIds, STATUS_FINISHED, timeMillis)
        processAllBatches()
    }

    /** Returns finished documents to the saved state, locally, then uploads the change. */
    suspend fun markDocumentsUnfinished(docIds: Collection<Int>) {
        setLibraryStatus(docIds, STATUS_SAVED, System.currentTimeMillis())
        processAllBatches()
    }

    /** Adds the document to the recently read titles on the server and locally. */
    suspend fun addToRecentTitles(docId: Int) {
        val recent = recentTitles.value.filter { it != docId }
        recentTitles.value = (listOf(docId) + recent).take(MAX_RECENT_TITLES)
        storeRecentTitles()
        withContext(Dispatchers.IO) {
            perform(ApiClient.post(ApiRequests.RecentTitlesUpdate.create(docId)))
        }
    }

    /**
     * Sends the user's rating of a document to the server as com.solvirel.data.api.ReviewCreate
     * does: a review with text as [ApiRequests.ReviewCreate] (returns the review the server
     * answers with), otherwise only the rating as [ApiRequests.RatingCreate] (returns [review]).
     * A failed call throws [ApiException].
     */
    suspend fun saveUserReview(review: UserRating): Any? = withContext(Dispatchers.IO) {
        val text = (review as? UserReview)?.text
        if (text.isNullOrEmpty()) {
            perform(ApiClient.post(ApiRequests.RatingCreate.create(review.documentId, review.rating, false)))
            review
        } else {
            perform(ApiClient.post(ApiRequests.ReviewCreate.create(review.documentId, review.rating, text)))
        }
    }

    /**
     * The user's own review of the document, as the full document info reports it (its
     * "current_user_review" extra); null when the user has none. A failed call throws [ApiException].
     */
    fun userReview(docId: Int): Flow<ReviewLegacy?> = flow {
        val documents = withContext(Dispatchers.IO) { perform(ApiClient.get(ApiRequests.FullDocumentInfo.create(docId))) }
        emit(documents?.firstOrNull()?.currentUserReview)
    }

    /**
     * The user's own rating of the document as a [UserReview] (its rating and text, from
     * [userReview]); null when the user has none. A failed call throws [ApiException].
     */
    fun fetchFeedbackBatch(docId: Int): Flow<UserRating?> =
        userReview(docId).map { review -> review?.let { UserReview(it.documentId, it.rating, it.reviewText) } }

    /**
     * Removes the user's rating of the document: [ApiRequests.Rating] sent as DELETE. Returns the
     * server's answer. A failed call throws [ApiException].
     */
    suspend fun submitReview(rating: UserRating): Any? = withContext(Dispatchers.IO) {
        perform(ApiClient.delete(ApiRequests.Rating.create(rating.documentId)))
    }

    /** The note editor's parameters, set before the editor opens (NoteEditorParameters). */
    @Volatile
    var currentTask: Any? = null

    /**
     * The local dictionary (DictionaryDatabase) the dictionary lookups read; made with the repository, before any
     * look-up, so the reopen that create posts for a present file never runs beside one.
     */
    val settingsStore: DictionaryDatabase = DictionaryDatabase.create(application)

    /** The word the reader's dictionary case last looked up; the full-dictionary screen opens on it. */
    @Volatile
    var lastLookupWord: String? = null

    /**
     * Every dictionary definition of [word], joined (DefinitionLookupTask kind 0, on the IO
     * dispatcher); null when nothing matched.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fullDefinition(word: String?): DefinitionResult? =
        withContext(Dispatchers.IO, DefinitionLookupTask(this, word, null, 0) as suspend CoroutineScope.() -> Any?) as DefinitionResult?

    /**
     * The one dictionary definition stored under [xrid] (DefinitionLookupTask kind 1, on the IO
     * dispatcher); null when there is none.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun searchDefinition(xrid: String): DefinitionResult? =
        withContext(Dispatchers.IO, DefinitionLookupTask(this, xrid, null, 1) as suspend CoroutineScope.() -> Any?) as DefinitionResult?

    /**
     * The counter of user-uploaded documents read this month (AppComponent's UgcDocumentAccess):
     * the ids already read and the monthly count, which limit those documents without a
     * subscription.
     */
    val ugcTracker: UgcDocumentAccess
        get() = AppContainer.component.ugcCounterProvider.get() as UgcDocumentAccess

    /** The download system's manager (AppComponent's scoped one), which downloads the dictionary. */
    private val downloadManager: DocumentDownloadManager
        get() = AppContainer.component.solvirelDownloadManagerProvider.get() as DocumentDownloadManager

    /**
     * The dictionary download as a [DownloadRecord] (document 0): none, queued, in progress with its
     * percent, or completed, following its progress while the system download runs. A failed
     * download reads as none.
     */
    fun dictionaryDownloadFlow(): Flow<DownloadRecord> =
        downloadManager.resumeDictionaryDownload().map { toDownloadRecord(DICTIONARY_DOWNLOAD_KEY, it) }

    /**
     * Where the offline dictionary is downloaded from and its size ([ApiRequests.DictionaryInfo]);
     * null when the server answers none. A failed call throws [ApiException].
     */
    suspend fun dictionaryInfo(): DictionaryInfo? = withContext(Dispatchers.IO) {
        perform(ApiClient.get(ApiRequests.DictionaryInfo.create()))?.let { DictionaryInfo(it.url, it.filesize) }
    }

    /**
     * Starts the offline dictionary's download (the system download manager fetches it from
     * [dictionaryInfo]'s address into the dictionary's database file; its id is kept in the
     * download preferences, where the download system and DownloadReceiver look for it). Does
     * nothing while a download of it is queued or running. Throws [DictionaryException]: out of
     * storage when the device lacks the dictionary's size, else with no details (an [ApiException]
     * from the address lookup is its cause).
     */
    suspend fun startDownload() {
        val state = downloadManager.resumeDictionaryDownload().value
        if (state is QueuedState || state is PendingState || state is InProgressState) return
        val info = try {
            dictionaryInfo()
        } catch (e: ApiException) {
            throw DictionaryException("No dictionary address", null, e)
        } ?: throw DictionaryException("No dictionary address", null)
        withContext(Dispatchers.IO) {
            val file = DictionaryDatabase.getDatabaseFile(application)
            val folder = file.parentFile
            if (folder != null && !folder.isDirectory && !folder.mkdirs()) {
                throw DictionaryException("Dictionary folder not created", null)
            }
            val available = android.os.StatFs((folder ?: file).path).availableBytes
            if (available < info.fileSizeByte) {
                throw DictionaryException("Not enough storage for the dictionary", DictionaryFailure(false, true))
            }
            val request = android.app.DownloadManager.Request(android.net.Uri.parse(info.url))
                .setDestinationUri(android.net.Uri.fromFile(file))
            val downloadId = downloadManager.systemDownloadManager.enqueue(request)
            downloadManager.preferences.preferences.edit().putLong(KEY_DICTIONARY_DOWNLOAD_ID, downloadId).apply()
            downloadManager.setDictionaryState(QueuedState)
        }
    }

    /**
     * The dictionary's download record says completed: the finished download is forgotten (its
     * id leaves the download preferences, its state goes back to not downloaded), so a new one can
     * start.
     */
    fun onDownloadCompleted() {
        downloadManager.preferences.preferences.edit().remove(KEY_DICTIONARY_DOWNLOAD_ID).apply()
        downloadManager.setDictionaryState(NotDownloadedState.INSTANCE)
    }

    /** [state] of the download system as the [DownloadRecord] of [documentId]. */
    private fun toDownloadRecord(documentId: Int, state: DownloadState2): DownloadRecord = when (state) {
        is InProgressState -> DownloadRecord(documentId, DownloadState3.IN_PROGRESS, state.progress.toFloat())
        is QueuedState, is PendingState -> DownloadRecord(documentId, DownloadState3.QUEUED, 0f)
        is DownloadedState -> DownloadRecord(documentId, DownloadState3.COMPLETED, 100f)
        else -> DownloadRecord(documentId, DownloadState3.NONE, 0f)
    }

    /** Stops the dictionary download; its state goes back to not downloaded. */
    fun stopDictionaryDownload() = downloadManager.stopDictionaryDownload()

    /** The recently read titles, newest first; follows changes. */
    override fun getRecentTitles(): StateFlow<List<Int>> = recentTitles

    private val recentTitles: MutableStateFlow<List<Int>> by lazy { MutableStateFlow(loadRecentTitles()) }

    /** The stored titles, comma-separated as SharedPrefDataRepositoryImpl stores them ("3,1,2"). */
    private fun loadRecentTitles(): List<Int> {
        val stored = prefs(SOLVIREL_PREFS).getString(KEY_RECENT_TITLES, null)?.takeIf { it.isNotBlank() } ?: return emptyList()
        return stored.split(',').mapNotNull { it.trim().toIntOrNull() }
    }

    /** An empty list removes the key, as SharedPrefDataRepositoryImpl does. */
    private fun storeRecentTitles() {
        val stored = recentTitles.value.joinToString(separator = ",")
        if (stored.isEmpty()) {
            prefs(SOLVIREL_PREFS).edit().remove(KEY_RECENT_TITLES).apply()
        } else {
            prefs(SOLVIREL_PREFS).edit().putString(KEY_RECENT_TITLES, stored).apply()
        }
    }

    private suspend fun setLibraryStatus(docIds: Collection<Int>, status: String, timeMillis: Long) {
        withContext(Dispatchers.IO) {
            val seconds = (timeMillis / 1000L).toString()
            for (docId in docIds) {
                ensureStored(docId)
                documentsDb.updateColumn("library_status", docId.toLong(), status)
                documentsDb.updateColumn("library_status_local_ts", docId.toLong(), seconds)
            }
        }
    }

    /** Stores the document's row first when the document store does not have it yet. */
    private fun ensureStored(docId: Int) {
        if (documentsDb.getDocument(docId) != null) return
        val documents = perform(ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)))
        documents?.firstOrNull()?.let { documentsDb.insertDocument(it) }
    }

    /**
     * Uploads the library changes made on this device and not yet sent (rows with a local change
     * time), [LIBRARY_BATCH_SIZE] documents a request, and clears each sent row's local change
     * time once its batch is accepted. Removals go as [ApiRequests.DeleteDocsFromLibrary], saves as
     * [ApiRequests.AddDocsToLibrary]; other status changes (finished) have no request in the
     * catalogue, so they stay pending on this device. Signed out, nothing is sent. A failed batch stops the upload with [ApiException]; the rest
     * stays pending for the next call.
     */
    suspend fun processAllBatches() {
        if (!isLoggedIn()) return
        withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val pending = documentsDb.getPendingSyncDocuments() as List<Document3>
            for (batch in pending.chunked(LIBRARY_BATCH_SIZE)) {
                val removed = batch.filter { it.getString("library_status") == null }.map { it.docId }
                if (removed.isNotEmpty()) {
                    perform(ApiClient.delete(ApiRequests.DeleteDocsFromLibrary.build(*removed.map { it as Int? }.toTypedArray())))
                    for (docId in removed) {
                        documentsDb.updateColumn("library_status_local_ts", docId.toLong(), "0")
                    }
                }
                val saved = batch.filter { it.getString("library_status") == STATUS_SAVED }.map { it.docId }
                if (saved.isNotEmpty()) {
                    perform(ApiClient.post(ApiRequests.AddDocsToLibrary.create(*saved.toIntArray())))
                    for (docId in saved) {
                        documentsDb.updateColumn("library_status_local_ts", docId.toLong(), "0")
                    }
                }
            }
        }
    }

    /**
     * The network came back ([online]) or went away: pending library changes are uploaded in the
     * background once it is back.
     */
    fun onFlagChanged(online: Boolean) {
        isOnline.value = online
        if (!online) return
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.IO).launch {
            try {
                processAllBatches()
            } catch (e: ApiException) {
                logger.warn(TAG, "Pending library changes not uploaded: ${e.message}")
            }
        }
    }

    private val isOnline = MutableStateFlow(true)

    // ---------------------------------------------------------------------------------------
    // Follows and blocked users

    private val followedIds = MutableStateFlow<FollowedItems?>(null)

    /** What the user follows, as last synced; null before the first sync. */
    fun observeFollowing(): StateFlow<FollowedItems?> = followedIds

    /** Loads what the user follows from the server. */
    suspend fun syncFollows() {
        val followed = withContext(Dispatchers.IO) { perform(ApiClient.get(ApiRequests.FollowedIds.create())) }
        followedIds.value = followed ?: FollowedItems()
    }

    /** The latest documents of what the user follows (FollowedInSaved), as the Saved tab's following page lists them. */
    suspend fun fetchFollowedInSaved(): List<Document> =
        withContext(Dispatchers.IO) { perform(ApiClient.get(ApiRequests.FollowedInSaved.create())) }?.latestDocuments.orEmpty()

    /** Ids of the magazine publishers the user follows, syncing them first when never loaded. */
    suspend fun fetchFollowMagazineIds(): List<Int> {
        if (followedIds.value == null) syncFollows()
        return followedIds.value?.publicationUsers?.toList().orEmpty()
    }

    /** The ids of the users [userId] has blocked, as recorded on this device; follows changes. */
    override fun observeBlockedUsers(userId: Int): Flow<List<Int>> =
        prefChanges(SOLVIREL_PREFS, KEY_BLOCKED_PREFIX + userId) { preferences ->
            preferences.getStringSet(KEY_BLOCKED_PREFIX + userId, emptySet()).orEmpty().mapNotNull { it.toIntOrNull() }.sorted()
        }

    /**
     * Blocks [blockedUserId] for the signed-in user: hidden from now on and recorded on this
     * device. The request catalogue has no block request (ApiRepositoryImpl.blockUser names an
     * ApiRequests.BlockUser the catalogue lacks), so nothing is sent.
     */
    override suspend fun blockUser(blockedUserId: Int) {
        blockedUsers.value = blockedUsers.value + blockedUserId
        if (isLoggedIn()) storeBlockedId(getUserId(), blockedUserId)
    }

    /** Remembers on this device that [userId] blocked [blockedUserId]. */
    override fun storeBlockedId(userId: Int, blockedUserId: Int) {
        val key = KEY_BLOCKED_PREFIX + userId
        val preferences = prefs(SOLVIREL_PREFS)
        val stored = preferences.getStringSet(key, emptySet()).orEmpty()
        preferences.edit().putStringSet(key, stored + blockedUserId.toString()).apply()
    }

    private val blockedUsers = MutableStateFlow<Set<Int>>(emptySet())

    // ---------------------------------------------------------------------------------------
    // Annotations (the Room store)

    /** Annotations of the document, following changes. */
    override fun annotationsFlow(docId: Int): Flow<List<com.solvirel.dataia.room.model.Annotation>> =
        annotationStore.getAllAnnotations().map { all -> all.orEmpty().filter { it.document_id == docId && it.deleted != 1 } }

    /** One annotation by its id; null once deleted. */
    override fun fetchAnnotationsSince(annotationId: Long): Flow<com.solvirel.dataia.room.model.Annotation?> =
        annotationStore.getAllAnnotations().map { all -> all.orEmpty().firstOrNull { it._id == annotationId && it.deleted != 1 } }.distinctUntilChanged()

    suspend fun deleteAnnotation(annotation: com.solvirel.dataia.room.model.Annotation) {
        annotationStore.deleteAnnotation(annotation._id)
        // The annotation sync sends the deletion (the delete flag of its input).
        AppContainer.component.syncEnqueuer().dispatch(annotation, true)
    }

    // ---------------------------------------------------------------------------------------
    // Errors

    /**
     * Rethrows [e] as [errorClass]: as it is when it already is one, else wrapped in a new
     * [errorClass] (built with its (message, cause) or (cause) constructor) with [e] as cause.
     * A class that can't be built that way gets [e] rethrown unchanged.
     */
    override fun rethrowAs(e: Throwable, errorClass: Any): Nothing = Companion.rethrowAs(this, e, errorClass)

    // ---------------------------------------------------------------------------------------
    // Sign-in, sign-out and account sync

    /** Session key of the signed-in user, as the API requests carry it; null when signed out. */
    fun getAuthToken(): String? = ApiClient.getSessionKey()

    /** Loads the signed-in account from the server. */
    suspend fun syncAccount() = refreshAccountInfo()

    /** Brings the user's data in line with the server: pending library changes, then follows. */
    suspend fun syncUserData() {
        processAllBatches()
        syncFollows()
    }

    /** Records that the sign-in finished (all sync steps done), for the next app start. */
    fun setLoggedIn(loggedIn: Boolean) {
        prefs(SOLVIREL_PREFS).edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()
    }

    /** Signs the user out: account and session are forgotten, and so is this device's data of them. */
    fun clearUserData() {
        userManager.logout()
        ApiClient.clear()
        setLoggedIn(false)
        prefs(SOLVIREL_PREFS).edit().remove(KEY_RECENT_TITLES).apply()
    }

    /** Forgets what this gateway holds in memory for the signed-out user. */
    fun resetState() {
        cacheRef = null
        isUnlockingDocument = false
        readingSession = null
        searchSession = null
        followedIds.value = null
        blockedUsers.value = emptySet()
        recentTitles.value = emptyList()
        currentDocumentState.value = null
    }

    // ---------------------------------------------------------------------------------------
    // Payment and account web pages

    /** Session key the payment pages are opened with; signed out, [ApiException]. */
    fun paymentSessionId(): String =
        ApiClient.getSessionKey() ?: throw ApiException("No session for the payment page", null, null)

    /** Id of the paying user, as the payment pages take it. */
    fun paymentUserId(): String = userManager.getUserId().toString()

    /**
     * The subscribe (billing) page, opened from [docId] when there is one: the page PaymentWebView
     * recognises as the subscribe screen ("payments/billing").
     */
    fun paymentUrl(docId: Int?): String = webUrl(BILLING_PAGE) {
        appendQueryParameter("platform", "mobile_android")
        if (docId != null) appendQueryParameter("doc_id", docId.toString())
    }

    /** The same billing page for the premium upgrade, for [campaignId] when there is one. */
    fun premiumPaymentUrl(docId: Int?, campaignId: String?): String = webUrl(BILLING_PAGE) {
        appendQueryParameter("platform", "mobile_android")
        if (docId != null) appendQueryParameter("doc_id", docId.toString())
        if (campaignId != null) appendQueryParameter("campaign_id", campaignId)
    }

    /**
     * The account page, where the user manages their payment method (as
     * ApiRepositoryImpl.buildYourAccountUrl builds it).
     */
    fun managePaymentUrl(): String = webUrl(YOUR_ACCOUNT_PAGE) {}

    /** The account page, where the user updates a failed payment. */
    fun updatePaymentUrl(): String = webUrl(YOUR_ACCOUNT_PAGE) {}

    /** The page where the user cancels their subscription (the one CancelWebView opens). */
    fun buildCancelUrl(): String = webUrl(CANCEL_ORDER_PAGE) { appendQueryParameter("android_webview", "true") }

    /** The api_key and session_key pair the web pages are opened with, without the leading '?'. */
    fun buildSessionQuery(): String =
        android.net.Uri.Builder()
            .appendQueryParameter("api_key", ApiClient.API_KEY)
            .appendQueryParameter("session_key", ApiClient.getSessionKey())
            .toString()
            .removePrefix("?")

    /**
     * Web pages are served from the host matching the API host: the build's default web host for
     * the default API host, else the API host with "api" replaced by "www".
     */
    private fun webHost(): String {
        val apiHost = ApiClient.getHttpAuthority()
        return if (apiHost == com.solvirel.app.reader0.BuildConfig.DEFAULT_API_URL) {
            com.solvirel.app.reader0.BuildConfig.DEFAULT_WEB_URL
        } else {
            apiHost.replace("api", "www")
        }
    }

    private fun webUrl(path: String, query: android.net.Uri.Builder.() -> Unit): String =
        android.net.Uri.Builder().scheme(ApiClient.getHttpScheme()).authority(webHost())
            .appendEncodedPath(path).apply(query).build().toString()

    // ---------------------------------------------------------------------------------------
    // Search

    @Volatile
    var searchSession: String? = null

    /** Starts a new search session and returns its id. */
    override fun createSearchSessionId(): String = UUID.randomUUID().toString().also { searchSession = it }

    /** Id of the search session in progress (the visitor id of search events), starting one if none is. */
    fun visitorId(): String = searchSession ?: createSearchSessionId()

    /** The query typed in the search screen; null once cleared. */
    @Volatile
    var currentQuery: String? = null

    /** The web search results page for the last web search. */
    @Volatile
    private var lastWebSearch: String? = null

    /**
     * Runs [query] as a web search in the [tab] content type: the results page (built as
     * ApiRepositoryImpl.buildSearchWebViewUrl builds it) is the next [webSearchUrl].
     */
    fun runWebSearch(query: String, tab: String?, language: String? = null) {
        lastWebSearch = webUrl(SEARCH_WEBVIEW_PAGE) {
            appendQueryParameter("platform", "mobile_android")
            appendQueryParameter("query", query)
            if (tab != null) appendQueryParameter("content_type", tab)
            appendQueryParameter("page", "1")
            if (language != null) appendQueryParameter("language", language)
        }
        currentQuery = query
    }

    /** The results page of the last web search; the search page itself when none ran. */
    fun webSearchUrl(): String = lastWebSearch ?: webUrl(SEARCH_WEBVIEW_PAGE) { appendQueryParameter("platform", "mobile_android") }

    // ---------------------------------------------------------------------------------------
    // Search results (SearchRepository)

    @Volatile
    override var lastSearchRequests: SearchRequestHistory? = null

    @Volatile
    override var filterSelections: Map<String, Map<String, Boolean>>? = null

    /**
     * Puts [query] (trimmed) first in the recent searches, dropping an earlier entry of the same
     * query; a blank query is not stored. Stored as [searchHistory] reads it.
     */
    override suspend fun saveQuery(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        val queries = JSONArray().put(org.json.JSONObject().put("query", trimmed))
        for (earlier in searchHistory()) {
            if (earlier != trimmed) queries.put(org.json.JSONObject().put("query", earlier))
        }
        prefs(SEARCH_HISTORY_PREFS).edit().putString(KEY_SEARCH_RECENT_ITEMS, queries.toString()).apply()
    }

    /** The search structure from the server ([ApiRequests.SearchStructureDynamic]); a failure throws [ApiException]. */
    override suspend fun loadSearchConfig(): SearchStructure = withContext(Dispatchers.IO) {
        val structure = perform(ApiClient.get(ApiRequests.SearchStructureDynamic.create()))
            ?: throw ApiException("No search structure", null, null)
        SearchResponseMapper.toSearchStructure(structure)
    }

    /**
     * A page of search results from the server ([SearchDynamic]); a failure throws
     * [ApiException]. Modules of an unknown type or content type are dropped (and reported); the
     * hits keep their documents and interests, in order.
     */
    override suspend fun searchContent(query: String, contentType: String, page: Int, filters: Map<String, List<String>>): DynamicSearchPage =
        withContext(Dispatchers.IO) {
            val response = perform(ApiClient.get(SearchDynamic.create(query, contentType, page, filters)))
                ?: throw ApiException("No search results for $query", null, null)
            val modules = response.modules.mapNotNull { module ->
                val type = SearchModuleType.values().firstOrNull { it.apiValue == module.type }
                if (type == null) Logger.report("${module.type} is not a known type of search module")
                val moduleContentType = SearchResponseMapper.parseContentType(module.contentType)
                if (type == null || moduleContentType == null) return@mapNotNull null
                val items = ArrayList(module.items.map { item ->
                    SearchItem(
                        SearchResponseMapper.parseContentType(item.contentType),
                        item.document,
                        null,
                        null,
                        item.interest?.let { Interest(Interest3(it.id, it.title, it.shortTitle, it.isGroup, it.analyticsId), it.analyticsId) },
                        item.trackingId,
                        item.position
                    )
                })
                SearchModuleState(type, moduleContentType, module.title, module.subtitle, items, module.resultCount, module.trackingId)
            }
            val resultFilters = response.filters.map { filter ->
                SearchResultFilter(
                    filter.key,
                    filter.options.map { SearchFilterOption(it.label, it.key, it.position, it.selectedByDefault) },
                    if (filter.displayType == com.solvirel.api.models.DynamicSearchFilter.DisplayType.CAROUSEL) SearchFilterDisplayType.CAROUSEL else SearchFilterDisplayType.LIST
                )
            }
            DynamicSearchPage(modules, resultFilters)
        }

    /** The search sends no fallback content for a query that finds nothing, so there is none to show. */
    override suspend fun loadSearchFallback(): ItemSource? = null

    /** Whether the document is saved (in the library), as the document store has it when collected. */
    override fun observeItemState(docId: Int): Flow<Boolean> = flow { emit(isDocumentSaved(docId)) }

    /** Subscribers can download, so their results show the download state. */
    override fun isDownloadStatusEnabled(): Boolean = isSubscriber()

    /** Signed-in users have reading progress, so their results show it. */
    override fun isProgressEnabled(): Boolean = isLoggedIn()

    // ---------------------------------------------------------------------------------------
    // Reader

    /** The EPUB reader version the analytics events carry (the one every other event sends). */
    fun readerVersion(): String = EPUB_READER_VERSION

    fun getReaderVersion(): String = EPUB_READER_VERSION

    override fun currentReaderVersion(): String = EPUB_READER_VERSION

    /**
     * Saves a share card image under the cache's share folder as [fileName] and returns its
     * path; null when it could not be written.
     */
    suspend fun saveShareCardImage(bytes: ByteArray, fileName: String): String? = withContext(Dispatchers.IO) {
        try {
            val folder = java.io.File(application.cacheDir, SHARE_CARD_FOLDER)
            if (!folder.isDirectory && !folder.mkdirs()) return@withContext null
            val file = java.io.File(folder, fileName)
            file.writeBytes(bytes)
            file.absolutePath
        } catch (e: java.io.IOException) {
            logger.warn(TAG, "Share card image not written: ${e.message}")
            null
        }
    }

    private val readerState = MutableStateFlow(ReaderState())

    /** The one-time steps the EPUB reader instance in progress has done. */
    fun getReaderState(): ReaderState = readerState.value

    /** Records a step of the EPUB reader instance (see [ReaderStatusAction]) or its opening location. */
    fun stateHolder(action: ReaderStateAction) {
        readerState.update { it.apply(action) }
    }

    /** Drops the EPUB reader instance's state, for a new instance or after a failed open. */
    fun resetReaderInstance() {
        readerState.value = ReaderState()
    }

    // ---------------------------------------------------------------------------------------
    // The document being read or listened to

    /** The document open in the reader or player; null while none is. */
    private val currentDocumentState = MutableStateFlow<CurrentlyConsumingDocument?>(null)

    /**
     * Why the last document failed to load, kept for the loading-failure dialog (CaseRunner case
     * 12), which reads it once and clears it; null when there is none.
     */
    @Volatile
    var pendingLoadFailure: Any? = null

    /** The document currently read or listened to (null while none is open); follows changes. */
    fun currentDocumentFlow(): Flow<CurrentlyConsumingDocument?> = currentDocumentState

    /** The same current document, as the access (reader type, restriction) checks read it. */
    fun drmAccessFlow(): Flow<CurrentlyConsumingDocument?> = currentDocumentState

    /** The reader has opened [document] (null: none is open): what the current-document flows follow. */
    fun setCurrentDocument(document: CurrentlyConsumingDocument?) {
        currentDocumentState.value = document
    }

    /**
     * The copy of the audio error modal (NewAudioSessionCase stores it before it opens the modal,
     * whose destination carries only ids, position, referrer and preview flag); null when none waits.
     */
    @Volatile
    var errorModalContent: ErrorModalContent? = null


    /**
     * The document's PMP flag and access level, from its restrictions: the stored row's when the
     * document store has it, else the server's document info ([ApiRequests.FullDocumentInfo]; a
     * failure throws [ApiException]). Restrictions without an access level give
     * [AccessStatus.LEVEL_UNKNOWN].
     */
    suspend fun getDocumentDetails(docId: Int): DocumentDetails = withContext(Dispatchers.IO) {
        val restrictions: ContentAccessInfo? = documentsDb.getDocument(docId)?.contentAccessInfo
            ?: perform(ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)))?.firstOrNull()?.restrictions
        DocumentDetails(
            restrictions?.isPmp == true,
            restrictions?.accessLevel ?: AccessStatus(AccessStatus.LEVEL_UNKNOWN, AccessStatus.CODE_UNAVAILABLE, null)
        )
    }

    // ---------------------------------------------------------------------------------------
    // Reading progress

    private val chapterIndexState = MutableStateFlow<Int?>(null)

    /** The chapter the epub reader is on; null until one is set. */
    val currentChapterIndex: StateFlow<Int?>
        get() = chapterIndexState

    /** Sets the epub reader's current chapter (a progress reset goes back to chapter 0). */
    fun updateChapterIndex(index: Int) {
        chapterIndexState.value = index
    }

    /**
     * Stores [progress] on the document's row (DocumentsDbAdapter keeps it only when it is newer
     * than the stored one) and, when [sync] is on and the user is signed in, queues it for the
     * server (SyncEnqueuer -> ProgressSyncWorker). Returns the progress, or null when the document
     * has no local row to hold it.
     */
    suspend fun saveProgress(progress: TrackedReadingProgress, sync: Boolean): TrackedReadingProgress? = withContext(Dispatchers.IO) {
        if (documentsDb.getDocument(progress.documentId) == null) {
            return@withContext null
        }
        // The row and the sync payload hold the timestamp in seconds.
        val stored = PlaybackProgress(
            progress.documentId, (progress.progressTimestampMillis / 1000L).toInt(), progress.isProgressFromCurrentDevice,
            progress.progressOffset, progress.offsetType.label, progress.progressPercentage, progress.lastUsedDeviceName
        )
        documentsDb.updateProgressIfNewer(stored)
        if (sync && isLoggedIn()) {
            AppContainer.component.syncEnqueuer().dispatch(ReadingProgress(progress.documentId, stored), false)
        }
        progress
    }

    // ---------------------------------------------------------------------------------------
    // The save prompt, reader, document menu, plan and dialog cases (StopAlternateSampleCase)

    /** The stored document (its row in the document store); null when the store does not have it. */
    suspend fun getDocumentInfo(docId: Int): Document3? = withContext(Dispatchers.IO) { documentsDb.getDocument(docId) }

    /** The reading progress of the document open in the reader (null while none is, or it has none); follows changes. */
    fun readingProgressFlow(): Flow<TrackedReadingProgress?> = currentDocumentState.map { it?.progress }

    private val currentLocationState = MutableStateFlow<com.solvirel.external.epubviewer.EpubLocation?>(null)

    /** Where the EPUB reader is in the open document; null until the reader reports a location. */
    fun currentLocationFlow(): Flow<com.solvirel.external.epubviewer.EpubLocation?> = currentLocationState

    /** The reference page the EPUB reader shows (its viewer's currentPageZeroBased); null until it reports one. */
    private val currentPageState = MutableStateFlow<Int?>(null)

    /**
     * The pages the EPUB reader shows now: the reference page it last reported, none before it
     * reports one (CaseToSaveBookmark, CaseToDeleteBookmark); follows changes.
     */
    fun observeReaderState(): Flow<ReaderPages> = currentPageState.map { page -> ReaderPages(listOfNotNull(page)) }

    /** Records the reference page the EPUB reader shows (null once it closes). */
    fun updateCurrentPage(page: Int?) {
        currentPageState.value = page
    }

    /**
     * Whether a page the EPUB reader shows has a bookmark (CaseToViewPageBookmarkStatus, for the
     * dog-ear and the menu's bookmark row); follows page turns and bookmark changes.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun observeReaderStatus(): Flow<BookmarkEvent> = observeReaderState().flatMapLatest { state ->
        if (state.pageNumbers.isEmpty()) {
            kotlinx.coroutines.flow.flowOf(BookmarkChangedEvent(false))
        } else {
            kotlinx.coroutines.flow.combine(state.pageNumbers.map { observeBookmarksOnPage(it) }) { bookmarks ->
                BookmarkChangedEvent(bookmarks.any { it != null })
            }
        }
    }.distinctUntilChanged()

    /**
     * Stores a bookmark on [page] of the document open now (not uploaded yet: no server id); false
     * when no document is open.
     */
    suspend fun saveBookmarkOnPage(page: Int): Boolean {
        val docId = currentDocumentState.value?.id ?: return false
        val rowId = annotationStore.insertAnnotation(
            com.solvirel.dataia.room.model.Annotation(
                server_id = null,
                created_at = (System.currentTimeMillis() / 1000L).toInt(),
                document_id = docId,
                page_number = page,
                type = com.solvirel.dataia.room.model.AnnotationType.BOOKMARK,
                pdf_rects = arrayOf(),
            )
        )
        // The stored row goes to the server through the annotation sync (AnnotationSyncWorker).
        annotationStore.getAnnotation(rowId)?.let { AppContainer.component.syncEnqueuer().dispatch(it, false) }
        return true
    }

    /** Records the EPUB reader's location in the open document (null once it closes). */
    fun updateCurrentLocation(location: com.solvirel.external.epubviewer.EpubLocation?) {
        currentLocationState.value = location
    }

    /** The document's download state as the download system tracks it (not downloaded until it starts); follows changes. */
    fun downloadProgressFlow(docId: Int): Flow<DownloadState2> =
        downloadManager.downloadStates.getOrPut(docId) { MutableStateFlow<DownloadState2>(NotDownloadedState.INSTANCE) }

    /** The plan the account had when the payment page opened, to tell a change once it closes. */
    @Volatile
    var offerSnapshot: OfferSnapshot? = null

    /** The account's plan info (whether unused unlocks roll over), from the signed-in account; follows changes. */
    fun planInfoFlow(): Flow<PlanInfo?> = observeAccount().map { info -> info?.let { PlanInfo(it.unlocksRolloutEnabled) } }

    /** The alert dialog waiting to be shown (CaseToViewAlertDialog shows it once and clears it); null when none waits. */
    @Volatile
    var pendingAlertDialog: AlertDialogModel? = null

    /**
     * What the document menu needs of a document: its stored reader and document types, with the
     * access details of [getDocumentDetails]. A document not stored yet (a link's) is fetched and stored first.
     */
    suspend fun getDocumentById(docId: Int): DocumentDetails {
        withContext(Dispatchers.IO) { ensureStored(docId) }
        val stored = getDocumentInfo(docId)
        return getDocumentDetails(docId).copy(
            readerType = ReaderType.fromString(stored?.readerType),
            documentType = getDocumentType(docId)
        )
    }

    /** The document's throttling (throttled or not, from the stored document); follows no changes. */
    fun documentThrottleFlow(docId: Int): Flow<ThrottleInfo> = flow {
        val throttled = getDocumentInfo(docId)?.isThrottled() == true
        emit(ThrottleInfo(if (throttled) ThrottledState(emptySet()) else null))
    }

    /** The server's document info as the audio menu header shows it; a failure throws [ApiException]. */
    suspend fun getAudioMetadata(docId: Int): AudioMetadata = withContext(Dispatchers.IO) {
        val document = perform(ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)))?.firstOrNull()
            ?: throw ApiException("No document info for document $docId", null, null)
        AudioMetadata(document)
    }

    // ---------------------------------------------------------------------------------------
    // Auth server (internal builds)

    /** Only internal builds may point sign-in at another Auth0 server. */
    fun canOverrideAuthServer(): Boolean = ApiUtils.isDebugMode

    // ---------------------------------------------------------------------------------------
    // Events

    /** The app's event bus, on which screens post navigation events such as "HOME". */
    val eventBus: org.greenrobot.eventbus.EventBus
        get() = org.greenrobot.eventbus.EventBus.getDefault()

    // ---------------------------------------------------------------------------------------
    // Reading sessions, seamless sync and plans

    @Volatile
    private var readingSessionStartedAt: Long = 0L

    /** A document was opened in the reader: a new reading session starts now. */
    fun markDocumentOpened(@Suppress("UNUSED_PARAMETER") docId: Int) {
        synchronized(this) {
            readingSession = UUID.randomUUID()
            readingSessionStartedAt = System.currentTimeMillis()
        }
    }

    /** Milliseconds read in the current reading session; null when no session runs. */
    fun readingTimeFlow(): Flow<Long?> = flow {
        emit(if (readingSession == null || readingSessionStartedAt == 0L) null else System.currentTimeMillis() - readingSessionStartedAt)
    }

    /** Reading progress syncs across devices (seamless sync); the account's setting until changed here. */
    fun isProgressSyncEnabled(): Boolean =
        prefs(SOLVIREL_PREFS).getBoolean(KEY_SEAMLESS_SYNC, userManager.getAccountInfo()?.seamlessSyncReadingEnabled == true)

    /** Seamless sync on or off, following changes. */
    val seamlessSyncEnabled: Flow<Boolean>
        get() = prefChanges(SOLVIREL_PREFS, KEY_SEAMLESS_SYNC) {
            it.getBoolean(KEY_SEAMLESS_SYNC, userManager.getAccountInfo()?.seamlessSyncReadingEnabled == true)
        }

    /** Stores the seamless sync choice on this device. */
    fun setSeamlessSyncEnabled(enabled: Boolean) {
        prefs(SOLVIREL_PREFS).edit().putBoolean(KEY_SEAMLESS_SYNC, enabled).apply()
    }

    /**
     * The seamless sync choice, as the account setting: sent as [ApiRequests.SeamlessSyncSettings]
     * when signed in (a failure throws [ApiException]), and kept on this device.
     */
    suspend fun updateSeamlessSync(enabled: Boolean) {
        if (isLoggedIn()) {
            withContext(Dispatchers.IO) { perform(ApiClient.post(ApiRequests.SeamlessSyncSettings.create(enabled))) }
        }
        setSeamlessSyncEnabled(enabled)
    }

    /** The account pays with unlock credits (the unlocks plans). */
    fun usesUnlocks(): Boolean = userManager.getAccountInfo()?.unlocksRolloutEnabled == true

    /** Purchases go through Google Play unless the account is set to check out on the web. */
    override fun useGooglePlayBilling(): Boolean = userManager.getAccountInfo()?.webCheckoutEnabled != true

    /** The account flow in progress (sign-in or sign-up): its action, as the login options cases store it. */
    var accountFlowAction: AccountFlowAction? = null

    /** The account flow in progress: its analytics data, as the login options cases store it. */
    var accountFlowAnalyticsData: AccountFlowAnalyticsData? = null

    /** Reloads the account (and with it the plans and the membership) from the server. */
    suspend fun invalidateAccountCache() = refreshAccountInfo()

    // ---------------------------------------------------------------------------------------
    // Unacknowledged Google Play purchases (ContinuationOwner2 case 3, as
    // GooglePlayAcknowledgePurchaseWorker runs the same check in the background)

    /** The billing client the check queries and acknowledges through, built on first use. */
    private val purchaseManager: PurchaseManager by lazy { AppContainer.component.purchaseManager() }

    /** The unacknowledged purchases the last [fetchWithTimeout] found, and when it looked. */
    private var unacknowledgedPurchases: List<GooglePlayBillingPurchase> = emptyList()
    private var unacknowledgedPurchasesLoadedAt = 0L

    /** The check is needed for a signed-in account that pays through Google Play. */
    suspend fun shouldCheckPurchases(): Boolean = isLoggedIn() && useGooglePlayBilling()

    /**
     * Loads the subscriptions Google Play holds for this device and keeps the unacknowledged ones,
     * unless they were loaded less than [timeoutMs] ago.
     */
    suspend fun fetchWithTimeout(timeoutMs: Long) {
        val now = System.currentTimeMillis()
        if (unacknowledgedPurchasesLoadedAt != 0L && now - unacknowledgedPurchasesLoadedAt < timeoutMs) return
        unacknowledgedPurchases = purchaseManager.queryUnacknowledgedPurchases()
        unacknowledgedPurchasesLoadedAt = now
    }

    /** The unacknowledged purchases [fetchWithTimeout] last found. */
    suspend fun all(): List<GooglePlayBillingPurchase> = unacknowledgedPurchases

    /**
     * Acknowledges the purchases [fetchWithTimeout] found (after the account was fetched again) and
     * looks again on the next check.
     */
    suspend fun startEngine() {
        for (purchase in unacknowledgedPurchases) {
            purchaseManager.acknowledgePurchase(purchase.purchaseToken)
        }
        unacknowledgedPurchases = emptyList()
        unacknowledgedPurchasesLoadedAt = 0L
    }

    /** Withdraws the reader's feedback on [docId] (ApiRequests.DocumentFeedback sent as DELETE). */
    suspend fun deleteDocumentFeedback(docId: Int) {
        withContext(Dispatchers.IO) { perform(ApiClient.delete(ApiRequests.DocumentFeedback.forDocument(docId))) }
    }

    /** Drops the cached billing configuration and plans; the next plan screen loads them again. */
    fun invalidatePlanCache() {
        BillingConfigCache.plans = null
        BillingConfigCache.config = null
    }

    /** The plan the payment page opened on is the standard plan (set as the page opens). */
    @Volatile
    var isStandardPlan: Boolean = false

    // ---------------------------------------------------------------------------------------
    // Library bookkeeping

    /** The stored title of the document; null when the document store does not have it. */
    suspend fun getDocumentTitle(docId: Int): String? = withContext(Dispatchers.IO) {
        documentsDb.getDocument(docId)?.getString("title")
    }

    /** Sets the local change time of the documents' library rows, which queues them for upload. */
    suspend fun setLibraryUpdateTime(docIds: List<Int>, timeMillis: Long) {
        withContext(Dispatchers.IO) {
            val seconds = (timeMillis / 1000L).toString()
            for (docId in docIds) documentsDb.updateColumn("library_status_local_ts", docId.toLong(), seconds)
        }
    }

    /** Drops the document from the local library; the change is uploaded with the next batch. */
    suspend fun removeLibraryEntry(docId: Int) {
        withContext(Dispatchers.IO) {
            documentsDb.removeFromLibrary(docId, (System.currentTimeMillis() / 1000L).toInt())
        }
    }

    /** Removes a downloaded document: its offline copy is dropped and it leaves the library. */
    suspend fun unsaveDownloadedDocument(docId: Int) {
        withContext(Dispatchers.IO) {
            documentsDb.getDocument(docId)?.let { documentsDb.setOfflineStateForDocument(it, Document3.OFFLINE_NONE) }
        }
        removeDocument(docId)
    }

    /**
     * Queues the library state of [docIds] for upload, whether or not it changed here (their local
     * change time is set to now), and, signed in, saves them to the user's library on the server
     * ([ApiRequests.AddDocsToLibrary], [LIBRARY_BATCH_SIZE] documents a request). The finished
     * state itself has no request in the catalogue, so it stays queued (see [processAllBatches]).
     */
    suspend fun syncFinishedDocuments(docIds: List<Int>) {
        if (docIds.isEmpty()) return
        setLibraryUpdateTime(docIds, System.currentTimeMillis())
        if (!isLoggedIn()) return
        withContext(Dispatchers.IO) {
            for (batch in docIds.chunked(LIBRARY_BATCH_SIZE)) {
                perform(ApiClient.post(ApiRequests.AddDocsToLibrary.create(*batch.toIntArray())))
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Promos

    /** Reports the promo as closed by the user. */
    suspend fun updateItemState(promoId: Int) {
        withContext(Dispatchers.IO) { perform(ApiClient.post(ApiRequests.PromoClosed.build(promoId))) }
    }

    /** Reports the promo as viewed. */
    suspend fun deleteItem(promoId: Int) {
        withContext(Dispatchers.IO) { perform(ApiClient.post(ApiRequests.PromoViewed.build(promoId))) }
    }

    // ---------------------------------------------------------------------------------------
    // Auth0 server and connectivity

    /** The Auth0 servers sign-in can use. */
    val availableServers: StateFlow<List<String>> = MutableStateFlow(
        listOf(com.solvirel.app.reader0.BuildConfig.AUTH0_DOMAIN_PROD, com.solvirel.app.reader0.BuildConfig.AUTH0_DOMAIN_DEV).distinct()
    )

    private val currentServerState = MutableStateFlow(readAuthServer())

    /** The Auth0 server in use: the override stored in the "config" preferences, else the build's. */
    val currentServer: StateFlow<String>
        get() {
            currentServerState.value = readAuthServer()
            return currentServerState
        }

    /** The Auth0 client's server setting, which CaseToSelectNewAuth0Server changes. */
    val authClient: AuthClientSettings = AuthClientSettings()

    inner class AuthClientSettings {
        /**
         * Sign-in goes to [server] from now on (null: the stored override or the build's server):
         * [currentServer] follows at once. The override itself is kept in the "config"
         * preferences by the caller; [clientId] is not stored (the build's client id is used).
         */
        fun setServerOverride(@Suppress("UNUSED_PARAMETER") clientId: String?, server: String?) {
            currentServerState.value = server ?: readAuthServer()
        }
    }

    private fun readAuthServer(): String =
        prefs(CONFIG_PREFS).getString(KEY_AUTH0_SERVER_OVERRIDE, null) ?: com.solvirel.app.reader0.BuildConfig.AUTH0_DOMAIN

    /**
     * Signs in with Auth0 (CaseToLoginThirdPartyImpl, CaseHandler case 3): the Auth0 web page of
     * [mode] on [currentServer] gives an id token and the state it was asked with, which the API's
     * users/oauth_login exchanges for the app's session. Throws what the sign-in throws:
     * AuthCanceledException when the user closes the page, Auth0's error when the page fails, and
     * [ApiException] when the exchange fails or answers no session.
     */
    suspend fun authenticate(mode: AuthMode): com.solvirel.api.models.Session {
        val buildInfo = AppBuildInfo(application, AppConfiguration(prefs(CONFIG_PREFS)))
        val clientId = application.getString(com.solvirel.app.reader0.R.string.com_auth0_client_id)
        val credentials = AuthRepository(buildInfo).login(clientId, currentServer.value, mode)
        val request = ApiRequests.Request("users/oauth_login", com.solvirel.api.models.Session::class.java, false)
        request.addParam(credentials.idToken, "id_token")
        request.addParam(credentials.state, "state_key")
        val session = withContext(Dispatchers.IO) { perform(ApiClient.post(request)) }
            ?: throw ApiException("The sign-in answered no session", null, null)
        return startSession(session)
    }

    /** The device has a validated internet connection, following changes. */
    fun observeInternetConnection(): Flow<Boolean> = callbackFlow {
        val manager = application.getSystemService(android.net.ConnectivityManager::class.java)
        fun connected(): Boolean {
            val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        val callback = object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) {
                trySend(connected())
            }

            override fun onLost(network: android.net.Network) {
                trySend(connected())
            }

            override fun onCapabilitiesChanged(network: android.net.Network, networkCapabilities: android.net.NetworkCapabilities) {
                trySend(networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED))
            }
        }
        send(connected())
        manager?.registerDefaultNetworkCallback(callback)
        awaitClose { manager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    /** Battery saver and the app's background battery restriction, following battery saver changes. */
    fun powerStatusFlow(): Flow<BatteryStatus> = callbackFlow {
        fun current(): BatteryStatus {
            val power = application.getSystemService(android.os.PowerManager::class.java)
            val activity = application.getSystemService(android.app.ActivityManager::class.java)
            return BatteryStatus(
                batterySaverOn = power?.isPowerSaveMode == true,
                batteryRestricted = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && activity?.isBackgroundRestricted == true,
            )
        }
        val receiver = object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
                trySend(current())
            }
        }
        send(current())
        application.registerReceiver(receiver, android.content.IntentFilter(android.os.PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        awaitClose { application.unregisterReceiver(receiver) }
    }.distinctUntilChanged()

    // ---------------------------------------------------------------------------------------
    // Follows in the background, declined prompts, navigation state

    /** Syncs what the user follows in the background; a failure goes to [handler]. */
    fun launchBackgroundSync(handler: CoroutineErrorHandler): kotlinx.coroutines.Job =
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.IO + handler).launch {
            syncFollows()
        }

    /** The item (a followed publisher or podcast id) is followed, as last synced; follows changes. */
    fun observeFollowedItems(followId: Int): Flow<Boolean> = followedIds.map { followed ->
        followed != null && (followed.publicationUsers?.contains(followId) == true || followed.podcastIds?.contains(followId) == true)
    }.distinctUntilChanged()

    /** [userId] declined to follow what [docId] belongs to: the follow prompt is not offered again for it. */
    fun refuseToFollow(docId: Int, userId: Int) = addToSet(KEY_REFUSED_FOLLOW_PREFIX + userId, docId)

    /** The user declined to save [docId]: the save prompt is not offered again for it. */
    fun refuseToSave(docId: Int) = addToSet(KEY_REFUSED_SAVE_PREFIX + userManager.getUserId(), docId)

    /**
     * Stores the magazine follow tooltip's state by name, under the key the follow tooltip case
     * reads it from (a missing value reads as NEVER_SHOWN).
     */
    fun setMagazineTooltipState(state: TooltipState) =
        PreferenceStore.put(SOLVIREL_PREFS, "magazine_follow_tooltip_state", state.name)

    /** The podcast follow tooltip's state, stored the same way as the magazine one. */
    fun setPodcastTooltipState(state: TooltipState) =
        PreferenceStore.put(SOLVIREL_PREFS, "podcast_follow_tooltip_state", state.name)

    private fun addToSet(key: String, id: Int) {
        val preferences = prefs(SOLVIREL_PREFS)
        val stored = preferences.getStringSet(key, emptySet()).orEmpty()
        preferences.edit().putStringSet(key, stored + id.toString()).apply()
    }

    /** The package of the store the app was installed from; null for a side-loaded install. */
    override val installChannel: StateFlow<String?> by lazy {
        val packageManager = application.packageManager
        val installer = try {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                packageManager.getInstallSourceInfo(application.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(application.packageName)
            }
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            null
        }
        MutableStateFlow(installer)
    }

    private val selectedTabState = MutableStateFlow<TabKey?>(null)

    /** The global navigation tab last selected. */
    val selectedTab: StateFlow<TabKey?>
        get() = selectedTabState

    override fun setSelectedTab(tab: TabKey) {
        selectedTabState.value = tab
    }

    /** The app's preferences files. */
    val preferences: PreferenceStore
        get() = PreferenceStore

    // ---------------------------------------------------------------------------------------
    // Audio progress, bookmarks, deleted annotations, reviews of the open document

    /**
     * The audio progress known for [progress]'s document (DocumentRepository.loadAudioProgress
     * takes the first state with its id): the progress stored on the document's row, or null
     * progress when the store has none. With [force] the given progress is the state when it is
     * newer than the stored one (or nothing is stored).
     */
    override fun loadProgress(progress: PlaybackProgress, force: Boolean): Flow<AudioProgressState?> = flow {
        val stored = withContext(Dispatchers.IO) { documentsDb.getDocument(progress.docId)?.progress }
        val known = if (force && (stored == null || stored.timestamp < progress.timestamp)) progress else stored
        emit(AudioProgressState(progress.docId, known))
    }

    /**
     * The bookmark on [page] of the document open now (CaseToDeleteBookmark looks it up for each
     * page on screen), from the stored annotations; null when the page has none or no document is
     * open. Follows changes of the annotation store.
     */
    fun observeBookmarksOnPage(page: Int): Flow<com.solvirel.dataia.room.model.Annotation?> =
        annotationStore.getAllAnnotations().map { all ->
            val docId = currentDocumentState.value?.id
            all.orEmpty().lastOrNull {
                it.document_id == docId && it.page_number == page && it.deleted != 1 &&
                    it.type == com.solvirel.dataia.room.model.AnnotationType.BOOKMARK
            }
        }.distinctUntilChanged()

    /**
     * A bookmark was deleted from the local store ([deleteAnnotation]): an uploaded one (it has a
     * server id) is deleted on the server too ([ApiRequests.DeleteAnnotation], sent as DELETE) when
     * signed in. A failed call throws [ApiException].
     */
    suspend fun onBookmarkDeleted(annotation: com.solvirel.dataia.room.model.Annotation) {
        if (annotation.server_id == null || !isLoggedIn()) return
        withContext(Dispatchers.IO) { perform(ApiClient.delete(ApiRequests.DeleteAnnotation.build(annotation))) }
    }

    /**
     * The annotations deleted last, with those deleted alongside them: set as the deletion
     * message opens (CaseToDeleteBookmark, the annotation removal case), read by the restore case
     * (UseCaseHandler) that brings them back; null when nothing was deleted yet.
     */
    @Volatile
    internal var lastDeletedAnnotations: DeletedAnnotations? = null

    private val appliedLibraryActions = java.util.concurrent.ConcurrentHashMap<Int, List<LibraryAction>>()

    /**
     * The library actions the player's finished/unfinished mark last applied to [docId] (the
     * audio player view model stores them; the mark's replay case reads them); null when none is
     * kept.
     */
    fun getPageList(docId: Int): List<LibraryAction>? = appliedLibraryActions[docId]

    /** Keeps [actions] as the library actions applied to [docId]; null forgets them. */
    fun setCachedList(docId: Int, actions: List<LibraryAction>?) {
        if (actions == null) appliedLibraryActions.remove(docId) else appliedLibraryActions[docId] = actions.toList()
    }

    /** The id of the document open in the reader or player; throws [ApiException] while none is. */
    fun currentDocumentId(): Int =
        currentDocumentState.value?.id ?: throw ApiException("No document is open", null, null)

    /**
     * The top user reviews of the document, as its full document info reports them (its
     * "top_user_reviews" extra); empty when it has none. A failed call throws [ApiException].
     */
    fun reviewsFlow(docId: Int): Flow<List<ReviewLegacy>> = flow {
        val documents = withContext(Dispatchers.IO) { perform(ApiClient.get(ApiRequests.FullDocumentInfo.create(docId))) }
        emit(documents?.firstOrNull()?.topUserReviews?.toList().orEmpty())
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private fun prefs(name: String): SharedPreferences = PreferenceStore.get(name)

    /** The value [read] gives from preferences file [name], again each time [key] changes. */
    private fun <T> prefChanges(name: String, key: String, read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
        val preferences = prefs(name)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == key) trySend(read(changed))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(read(preferences))
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** Sends [call] and returns its parsed answer, or throws [ApiException] with its failure. */
    private fun <T> perform(call: ApiClient.Call<T>): T? {
        val result = call.execute()
        val failure = result.failure
        if (failure != null) throw ApiException(failure)
        return result.data
    }

    companion object {
        private const val TAG = "AccountRepository"

        private const val SOLVIREL_PREFS = "solvirel_preferences"
        private const val FEATURE_PREFS = "feature_filename"
        private const val SEARCH_HISTORY_PREFS = "search_history"

        private const val KEY_SEEN_SUBSCRIBER_ONBOARDING = "has_seen_new_subscriber_onboarding"
        private const val KEY_UNFINISHED_SUBSCRIBER_ONBOARDING = "has_unfinished_subscriber_onboarding"
        private const val KEY_FIRST_SESSION_RECORDED = "has_recorded_first_session"
        private const val KEY_APP_INTRO_STATE = "app_intro_state"
        private const val KEY_RECENT_TITLES = "recent_titles"
        private const val KEY_BLOCKED_PREFIX = "blocked_ids_"
        private const val KEY_LOGGED_IN = "is_logged_in"
        private const val KEY_REFUSED_FOLLOW_PREFIX = "refused_follow_"
        private const val KEY_REFUSED_SAVE_PREFIX = "refused_save_"
        private const val KEY_SEAMLESS_SYNC = "seamless_sync_enabled"
        private const val CONFIG_PREFS = "config"
        private const val PLAY_STORE_PACKAGE = "com.android.vending"
        private const val KEY_AUTH0_SERVER_OVERRIDE = "auth0_server_override"
        private const val EPUB_READER_VERSION = "1.0"
        private const val SHARE_CARD_FOLDER = "share_cards"

        /** Web pages the tree opens: ApiRepositoryImpl, CancelWebView and PaymentWebView name them. */
        private const val YOUR_ACCOUNT_PAGE = "your-account"
        private const val SEARCH_WEBVIEW_PAGE = "search_webview"
        private const val CANCEL_ORDER_PAGE = "account-settings/cancel-order"
        private const val BILLING_PAGE = "payments/billing"
        private const val KEY_SEARCH_RECENT_ITEMS = "search_recent_items"
        private const val KEY_STREAM_WIFI_ONLY = "audio_stream_on_wifi_only"
        private const val KEY_DOWNLOAD_WIFI_ONLY = "audio_download_on_wifi_only"
        private const val KEY_TIME_SHOWS_REMAINING = "audio_time_display_shows_remaining"
        private const val KEY_PROGRESS_SHOWS_CHAPTER = "audio_progress_bar_shows_chapter"
        private const val KEY_AUTOPLAY = "audio_autoplay"
        private const val KEY_JUMP_INTERVAL = "audio_jump_interval_ms"
        private const val KEY_PLAYBACK_SPEED = "audio_playback_speed"
        private const val KEY_SLEEP_TIMER_SELECTION = "sleep_timer_selection"
        private const val KEY_SLEEP_TIMER_CUSTOM_HOURS = "sleep_timer_custom_hour"
        private const val KEY_SLEEP_TIMER_CUSTOM_MINUTES = "sleep_timer_custom_minute"

        private const val DEFAULT_JUMP_INTERVAL_MS = 30_000
        private const val MAX_RECENT_TITLES = 50
        private const val MAX_SEARCH_HISTORY = 5
        private const val LIBRARY_BATCH_SIZE = 50

        /** The download system keeps the dictionary's download state under this key. */
        private const val DICTIONARY_DOWNLOAD_KEY = 0
        private const val KEY_DICTIONARY_DOWNLOAD_ID = "dictionary_download_id"

        /** getLibraryDocuments filters: 3 is every saved document, 2 the finished ones. */
        private const val LIBRARY_ALL = 3
        private const val LIBRARY_FINISHED = 2
        private const val STATUS_SAVED = "saved"
        private const val STATUS_FINISHED = "FINISHED"

        /**
         * Rethrows [e] as [errorClass] (a KClass, a Class or a [ClassDescriptor]) for
         * [repository]'s callers: unchanged when it already is one, else wrapped with [e] as
         * cause. A class that can't be built that way gets [e] rethrown unchanged.
         */
        @JvmStatic
        fun rethrowAs(@Suppress("UNUSED_PARAMETER") repository: Any?, e: Throwable, errorClass: Any): Nothing {
            val type: Class<*>? = when (errorClass) {
                is KClass<*> -> errorClass.java
                is Class<*> -> errorClass
                is ClassDescriptor -> try {
                    Class.forName(errorClass.fqName)
                } catch (notFound: ClassNotFoundException) {
                    null
                }
                else -> null
            }
            if (type == null || type.isInstance(e)) throw e
            // ApiException takes (message, cause, failure); a wrapped exception has no failure.
            if (type == ApiException::class.java) throw ApiException(e.message, e, null)
            val wrapped = try {
                type.getConstructor(String::class.java, Throwable::class.java).newInstance(e.message, e)
            } catch (noSuch: NoSuchMethodException) {
                try {
                    type.getConstructor(Throwable::class.java).newInstance(e)
                } catch (noSuchEither: NoSuchMethodException) {
                    null
                }
            }
            throw (wrapped as? Throwable) ?: e
        }
    }
}

/** The pages the EPUB reader shows ([AccountRepository.observeReaderState]). */
data class ReaderPages(val pageNumbers: List<Int>)
