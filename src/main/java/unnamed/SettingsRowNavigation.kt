package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.solvirel.api.ApiClient
import com.solvirel.app.build.BuildConfig
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The settings screen's rows (SettingKey, Account tab): what each row's tap runs
 * (FlowActionContinuation's settings branch) and what it answers. Every row opens its screen
 * through the app's navigator (AppComponent's navigator binding, as CaseToNavigateSimpleDestination
 * does) and answers success, or a failure the view model logs when the navigator can't open it.
 * The internal tools (data viewer, dev features, QA and Auth0 servers, remote flags) are open on dev
 * and QA builds only and answer "not allowed" / "denied" elsewhere. The view model reads the cases
 * under its caseToNavigate... names (the extension properties at the end).
 */

/** Opens [destination] with the app's navigator; true when the navigator opened it. */
internal suspend fun navigateFromSettings(destination: NavigationDestinations): Boolean =
    (AppContainer.component.navigatorProvider.get() as Navigator).navigate(destination)

/** Whether this build may open the internal tools (dev and QA builds). */
internal fun internalToolsAllowed(): Boolean = BuildConfig.isDev() || BuildConfig.isQA()

/**
 * A row whose tap opens [destination] (built from the request); run answers the outcome as a
 * Deferred the caller awaits. [denied] is answered instead, without navigating, when [allowed] says no.
 */
class SettingsNavigationCase<R>(
    private val destination: (Any?) -> NavigationDestinations,
    private val success: R,
    private val failure: (Throwable?) -> R,
    private val denied: R? = null,
    private val allowed: () -> Boolean = { true },
) {
    suspend fun run(request: Any?): Deferred<R> = CompletableDeferred(outcome(request))

    suspend fun outcome(request: Any?): R {
        if (denied != null && !allowed()) return denied
        return try {
            if (navigateFromSettings(destination(request))) success else failure(null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure(e)
        }
    }
}

/** The same as [SettingsNavigationCase], for the rows whose caller takes the outcome itself. */
class SettingsNavigationAction<R>(private val case: SettingsNavigationCase<R>) {
    suspend fun run(request: Any?): R = case.outcome(request)
}

// Account settings (row 0)
sealed interface AccountSettingsNavResult
class AccountSettingsNavFailure(val error: Throwable?) : AccountSettingsNavResult
object AccountSettingsNavSuccess : AccountSettingsNavResult

// The brand separation FAQ (row 1)
sealed interface BrandFaqNavResult
class BrandFaqNavFailure(val error: Throwable?) : BrandFaqNavResult
object BrandFaqNavSuccess : BrandFaqNavResult

// FAQs and support (row 2)
sealed interface SupportNavResult
class SupportNavFailure(val error: Throwable?) : SupportNavResult
object SupportNavSuccess : SupportNavResult

// Report an issue (row 3), from the screen named by its source
enum class ReportSource { ACCOUNTS_TAB }
class ReportIssueRequest(val source: ReportSource)
sealed interface ReportIssueNavResult
class ReportIssueNavFailure(val error: Throwable?) : ReportIssueNavResult
object ReportIssueNavSuccess : ReportIssueNavResult

// Languages (row 5)
sealed interface LanguagesNavResult
class LanguagesNavFailure(val error: Throwable?) : LanguagesNavResult
object LanguagesNavSuccess : LanguagesNavResult

// Download settings (row 6)
sealed interface DownloadSettingsNavResult
class DownloadSettingsNavFailure(val error: Throwable?) : DownloadSettingsNavResult
object DownloadSettingsNavSuccess : DownloadSettingsNavResult

// Audio player settings (row 7), for every title (GLOBAL) or the one playing
enum class AudioSettingsScope { GLOBAL }
class AudioSettingsRequest(val scope: AudioSettingsScope)
sealed interface AudioSettingsNavResult
class AudioSettingsNavFailure(val error: Throwable?) : AudioSettingsNavResult
object AudioSettingsNavSuccess : AudioSettingsNavResult

// Notification settings (row 8), opened from the settings list
enum class NotificationSettingsEntry { SETTINGS }
sealed interface NotificationSettingsNavResult
class NotificationSettingsNavFailure(val error: Throwable?) : NotificationSettingsNavResult
object NotificationSettingsNavSuccess : NotificationSettingsNavResult

// Privacy (row 9)
sealed interface PrivacyNavResult
class PrivacyNavFailure(val error: Throwable?) : PrivacyNavResult
object PrivacyNavSuccess : PrivacyNavResult

// Check for update (row 10)
class UpdateCheckRequest
sealed interface AppUpdateCheckResult
class AppUpdateNavFailure(val error: Throwable?) : AppUpdateCheckResult
class NoUpdateAvailable : AppUpdateCheckResult
class UpdateServerUnreachable : AppUpdateCheckResult
object AppUpdateSuccess : AppUpdateCheckResult

// Open source licenses (row 11), and the secret settings its taps lead to
sealed interface OssNavResult
class OssNavFailure(val error: Throwable?) : OssNavResult
object OssNavSuccess : OssNavResult

enum class SecretSettingsTrigger { OPEN_SOURCE_LICENSES }
sealed interface SecretSettingsNavResult
class SecretSettingsNavFailure(val error: Throwable?) : SecretSettingsNavResult
sealed class SecretSettingsNavOutcome : SecretSettingsNavResult {
    /** The taps reached the count and the secret settings were opened. */
    object Handled : SecretSettingsNavOutcome()

    /** Not (yet) a secret settings tap. */
    object Skipped : SecretSettingsNavOutcome()
}

// The QA server (row 12)
sealed interface CurrentServerNavResult
class CurrentServerNavFailure(val error: Throwable?) : CurrentServerNavResult
sealed class CurrentServerNavOutcome : CurrentServerNavResult {
    object NotAllowed : CurrentServerNavOutcome()
    object Success : CurrentServerNavOutcome()
}

// The Auth0 server (row 13)
sealed interface Auth0ServerNavResult
class Auth0ServerNavFailure(val error: Throwable?) : Auth0ServerNavResult
object Auth0ServerNavNotAllowed : Auth0ServerNavResult
object Auth0ServerNavSuccess : Auth0ServerNavResult

// Dev features (row 14)
sealed interface DevFeaturesNavResult
class DevFeaturesNavFailure(val error: Throwable?) : DevFeaturesNavResult
class DevFeaturesNavDenied : DevFeaturesNavResult
object DevFeaturesNavSuccess : DevFeaturesNavResult

// The data viewer (row 15)
sealed interface DataViewerNavResult
class DataViewerNavFailure(val error: Throwable?) : DataViewerNavResult
class DataViewerNavDenied : DataViewerNavResult
object DataViewerNavSuccess : DataViewerNavResult

// Remote feature flags (row 16)
sealed interface RemoteFlagsNavResult
class RemoteFlagsNavFailure(val error: Throwable?) : RemoteFlagsNavResult
sealed class RemoteFlagsNavOutcome : RemoteFlagsNavResult {
    object NotAllowed : RemoteFlagsNavOutcome()
    object Success : RemoteFlagsNavOutcome()
}

/**
 * Row 10: asks the server whether a newer app is out (app/upgrade with this version code and the
 * device model, as CheckForUpdatesTask does) and opens the update screen when one is. Offline or a
 * failed call answers UpdateServerUnreachable.
 */
class CheckForUpdateCase(private val context: Context) {
    suspend fun run(request: UpdateCheckRequest): AppUpdateCheckResult {
        if (!NetworkState.isOnline()) return UpdateServerUnreachable()
        return try {
            val result = withContext(Dispatchers.IO) {
                ApiClient.get(ApiRequest2.forAppUpgrade(UiHelpers2.getVersionCode(context), UiHelpers2.getDeviceModelName())).execute()
            }
            if (!result.isSuccess) {
                UpdateServerUnreachable()
            } else {
                val info = result.data as UpdateInfo2?
                if (info != null && (info.isUpdateAvailable || info.updateCode > 0)) {
                    if (navigateFromSettings(NavigationDestinations.UpdateApp)) AppUpdateSuccess else AppUpdateNavFailure(null)
                } else {
                    NoUpdateAvailable()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppUpdateNavFailure(e)
        }
    }
}

/**
 * Row 11's second step: seven taps on the open source licenses row in a row (a tap on another row
 * doesn't reset it; the process does) open the secret settings; every other tap is skipped.
 */
class SecretSettingsCheckCase {
    suspend fun run(trigger: SecretSettingsTrigger): Deferred<SecretSettingsNavResult> {
        val taps = synchronized(tapCounts) {
            val count = (tapCounts[trigger] ?: 0) + 1
            tapCounts[trigger] = if (count >= TAPS_TO_OPEN) 0 else count
            count
        }
        if (taps < TAPS_TO_OPEN) return CompletableDeferred(SecretSettingsNavOutcome.Skipped)
        val outcome: SecretSettingsNavResult = try {
            if (navigateFromSettings(NavigationDestinations.SecretSettings)) SecretSettingsNavOutcome.Handled
            else SecretSettingsNavFailure(null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SecretSettingsNavFailure(e)
        }
        return CompletableDeferred(outcome)
    }

    private companion object {
        const val TAPS_TO_OPEN = 7
        val tapCounts = HashMap<SecretSettingsTrigger, Int>()
    }
}

/** Short messages the settings screen shows (the "checking for updates" steps). */
class SettingsMessages(private val context: Context) {
    fun show(@StringRes messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }
}

// The settings view model's cases, under the names its rows call them by.

val ReaderMenuViewModel2.messages: SettingsMessages
    get() = SettingsMessages(context)

val ReaderMenuViewModel2.caseToNavigateAccountSettings: SettingsNavigationCase<AccountSettingsNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.Account }, AccountSettingsNavSuccess, ::AccountSettingsNavFailure)

/** No article id for the brand separation FAQ stands in the tree, so the row opens the FAQ page. */
val ReaderMenuViewModel2.caseToNavigateBrandSeparationFaq: SettingsNavigationCase<BrandFaqNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.FaqSupport }, BrandFaqNavSuccess, ::BrandFaqNavFailure)

val ReaderMenuViewModel2.caseToNavigateFaqs: SettingsNavigationCase<SupportNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.FaqSupport }, SupportNavSuccess, ::SupportNavFailure)

val ReaderMenuViewModel2.caseToReportIssue: SettingsNavigationAction<ReportIssueNavResult>
    get() = SettingsNavigationAction(SettingsNavigationCase({ NavigationDestinations.ContactUs }, ReportIssueNavSuccess, ::ReportIssueNavFailure))

val ReaderMenuViewModel2.caseToNavigateAudioSettings: SettingsNavigationAction<AudioSettingsNavResult>
    get() = SettingsNavigationAction(
        SettingsNavigationCase({ NavigationDestinations.AudioPlayerSettings(PlayerSettingsSource.GLOBAL) }, AudioSettingsNavSuccess, ::AudioSettingsNavFailure)
    )

val ReaderMenuViewModel2.caseToNavigateLanguages: SettingsNavigationCase<LanguagesNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.LanguagePreferences }, LanguagesNavSuccess, ::LanguagesNavFailure)

val ReaderMenuViewModel2.caseToNavigateDownloadSettings: SettingsNavigationCase<DownloadSettingsNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.DownloadSettings }, DownloadSettingsNavSuccess, ::DownloadSettingsNavFailure)

val ReaderMenuViewModel2.caseToNavigatePrivacy: SettingsNavigationCase<PrivacyNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.PrivacySettings }, PrivacyNavSuccess, ::PrivacyNavFailure)

val ReaderMenuViewModel2.caseToNavigateNotificationSettings: SettingsNavigationCase<NotificationSettingsNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.NotificationsSettings }, NotificationSettingsNavSuccess, ::NotificationSettingsNavFailure)

val ReaderMenuViewModel2.caseToCheckForUpdate: CheckForUpdateCase
    get() = CheckForUpdateCase(context)

val ReaderMenuViewModel2.caseToNavigateOpenSourceLicenses: SettingsNavigationCase<OssNavResult>
    get() = SettingsNavigationCase({ NavigationDestinations.OpenSourceLicenses }, OssNavSuccess, ::OssNavFailure)

val ReaderMenuViewModel2.caseToCheckSecretSettings: SecretSettingsCheckCase
    get() = SecretSettingsCheckCase()

val ReaderMenuViewModel2.caseToNavigateCurrentServer: SettingsNavigationCase<CurrentServerNavResult>
    get() = SettingsNavigationCase(
        { NavigationDestinations.CurrentQaServer }, CurrentServerNavOutcome.Success, ::CurrentServerNavFailure,
        CurrentServerNavOutcome.NotAllowed, ::internalToolsAllowed,
    )

val ReaderMenuViewModel2.caseToNavigateAuth0Server: SettingsNavigationAction<Auth0ServerNavResult>
    get() = SettingsNavigationAction(
        SettingsNavigationCase(
            { NavigationDestinations.Auth0Server }, Auth0ServerNavSuccess, ::Auth0ServerNavFailure,
            Auth0ServerNavNotAllowed, ::internalToolsAllowed,
        )
    )

val ReaderMenuViewModel2.caseToNavigateDevFeatures: SettingsNavigationCase<DevFeaturesNavResult>
    get() = SettingsNavigationCase(
        { NavigationDestinations.DevFeatureSettings }, DevFeaturesNavSuccess, ::DevFeaturesNavFailure,
        DevFeaturesNavDenied(), ::internalToolsAllowed,
    )

val ReaderMenuViewModel2.caseToNavigateDataViewer: SettingsNavigationCase<DataViewerNavResult>
    get() = SettingsNavigationCase(
        { NavigationDestinations.DataViewer }, DataViewerNavSuccess, ::DataViewerNavFailure,
        DataViewerNavDenied(), ::internalToolsAllowed,
    )

val ReaderMenuViewModel2.caseToNavigateRemoteFlags: SettingsNavigationCase<RemoteFlagsNavResult>
    get() = SettingsNavigationCase(
        { NavigationDestinations.RemoteFeatureFlagSettings }, RemoteFlagsNavOutcome.Success, ::RemoteFlagsNavFailure,
        RemoteFlagsNavOutcome.NotAllowed, ::internalToolsAllowed,
    )
