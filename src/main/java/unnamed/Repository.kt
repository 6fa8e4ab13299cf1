package unnamed

import com.solvirel.api.models.UserAccountInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/**
 * The app's data gateway, as the use cases and view models hold it: one scoped instance, handed out
 * by AppComponent, behind which account, document, library, audio and settings data are read and
 * written. The implementing class is [AccountRepository]; callers that hold this type call the
 * operations declared here, the others cast to the class.
 */
interface Repository {
    fun isLoggedIn(): Boolean
    fun isReady(): Boolean
    fun isSubscriber(): Boolean
    fun isSubscribed(): Boolean
    fun getUserId(): Int
    fun currentUserId(): Int
    fun getAccountInfo(): UserAccountInfo?
    val subscriptionTier: SubscriptionTier?
    fun resubscribeMode(): SubscriptionPromoState?
    /** The brand of this build: ordinal 0 the main brand (every tab), 1 the secondary brand. */
    val appBrand: BrandIdentity
    /** The subscription's last payment failed (dunning): a manual plan change is refused then. */
    fun billingState(): Boolean
    /** The Play Store is installed, so a plan bought on Google Play can be changed. */
    fun transitionState(): Boolean
    suspend fun refreshAccountInfo()
    suspend fun refreshAccount()
    suspend fun refreshSubscription(force: Boolean = true)
    var isUnlockingDocument: Boolean

    fun getSessionId(): String?
    fun getSessionValue(): String?
    fun readingSessionId(): UUID?
    fun currentTimestamp(): Long

    val shareAppName: String
    fun getString(key: String, vararg args: Any?): String
    fun getLocalizedString(key: String, vararg args: Any?): String
    fun localizedString(key: String, vararg args: Any?): String
    fun resolveString(key: String, vararg args: Any?): String
    fun getPluralString(key: String, count: Int, vararg args: Any?): String
    fun isDarkTheme(): Boolean
    fun isLargeScreen(): Boolean
    fun screenDensity(): Float

    fun setAudioStreamOnWifiOnly(wifiOnly: Boolean)
    fun setDownloadWifiOnly(wifiOnly: Boolean)
    fun setAudioTimeShowsRemaining(showRemaining: Boolean)
    fun setShowChapterProgress(showChapterProgress: Boolean)
    fun setAutoplayEnabled(enabled: Boolean)
    fun setJumpInterval(milliseconds: Int)
    fun setPlaybackSpeed(speed: Float)
    fun audioTimeDisplay(): Flow<Boolean>
    fun observeState2(): Flow<Boolean>
    fun playbackSpeedFlow(): Flow<Float>

    suspend fun isDocumentSaved(docId: Int): Boolean
    suspend fun isDownloaded(docId: Int): Boolean
    suspend fun markDocumentSaved(docId: Int)
    suspend fun uploadBatch(docIds: List<Int>, timeMillis: Long)
    suspend fun removeDocument(docId: Int)
    suspend fun markFinished(docId: Int)
    suspend fun markFinished(docIds: List<Int>)
    suspend fun markUnfinished(docIds: List<Int>)
    fun getRecentTitles(): StateFlow<List<Int>>

    fun observeBlockedUsers(userId: Int): Flow<List<Int>>
    suspend fun blockUser(blockedUserId: Int)
    fun storeBlockedId(userId: Int, blockedUserId: Int)

    /** The audio progress known for [progress]'s document (see [AccountRepository.loadProgress]). */
    fun loadProgress(progress: PlaybackProgress, force: Boolean): Flow<AudioProgressState?>

    fun annotationsFlow(docId: Int): Flow<List<com.solvirel.dataia.room.model.Annotation>>
    fun fetchAnnotationsSince(annotationId: Long): Flow<com.solvirel.dataia.room.model.Annotation?>

    fun useGooglePlayBilling(): Boolean
    fun currentReaderVersion(): String
    fun setSelectedTab(tab: TabKey)
    fun isFeatureEnabled(flag: FeatureFlag2): Boolean
    fun getFeatureChoice(flag: FeatureFlag2): Int
    val installChannel: StateFlow<String?>

    /** Rethrows [e] as [errorClass] (see [AccountRepository.rethrowAs]). */
    fun rethrowAs(e: Throwable, errorClass: Any): Nothing
}
