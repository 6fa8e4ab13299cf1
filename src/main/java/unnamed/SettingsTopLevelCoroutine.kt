package unnamed

import android.content.ClipData
import com.solvirel.app.ui.ToastUtils
import com.solvirel.domain.entities.NavigationDestinations
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// caseId selects which settings screen action this coroutine performs.
class SettingsTopLevelCoroutine(private val viewModel: ReaderMenuViewModel2, private val caseId: Int) {
    /**
     * Cases 3, 4 and 8 return the invokeUseCase value as is, without awaiting it.
     */
    suspend fun run(): Any? {
        return when (this.caseId) {
            // Only NotSetUp is logged. Navigated and Pending both finish silently.
            0 -> when (invokeUseCase(viewModel.settingsNavigator, SecretSettingKey.SETTINGS_BEAR).await()) {
                is SecretSettingsResult.NotSetUp ->
                    viewModel.logger.warn(null, "SettingsTopLevelViewModel", "Nav to secret settings not setup")
                SecretSettingsResult.Navigated, SecretSettingsResult.Pending -> Unit
            }
            1 -> when (viewModel.profileNavigator.navigateToProfile(null, ProfileDestination.PROFILE).await()) {
                is ProfileNavResult.NotSetUp ->
                    viewModel.logger.warn(null, "SettingsTopLevelViewModel", "Nav to User Profile not setup")
                ProfileNavResult.Navigated -> Unit
            }
            2 -> {
                try {
                    val loginStateResponse = viewModel.navigatorRepository.navigateSimpleDestination(
                        NavigationDestinations.AccountFlow(AppScreen.PROFILE, null, AccountFlowPage.LOGIN, null, true, null)
                    )
                    if (loginStateResponse == SimpleNavigationFailed) {
                        viewModel.logger.warn(null, "SettingsTopLevelViewModel", "Nav to account login flow not setup")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.logErrorReport(e, "SettingsTopLevelViewModel", "Error navigating to login")
                }
                // The result is Unit whether navigation worked, was not set up, or threw.
                Unit
            }
            3 -> invokeUseCase(viewModel.accountTabProvider, AccountRequest(TabType.ACCOUNT))
            4 -> invokeUseCase(viewModel.continuationOwner, Unit)
            5 -> when (invokeUseCase(viewModel.settingsNavigator, SecretSettingKey.SETTINGS_SOLVIREL_LOGO).await()) {
                is SecretSettingsResult.NotSetUp ->
                    viewModel.logger.warn(null, "SettingsTopLevelViewModel", "Nav to secret settings not setup")
                SecretSettingsResult.Navigated, SecretSettingsResult.Pending -> Unit
            }
            6 -> {
                try {
                    val loginStateResponse = viewModel.navigatorRepository.navigateSimpleDestination(
                        NavigationDestinations.AccountFlow(AppScreen.PROFILE, null, AccountFlowPage.SIGNUP, null, true, null)
                    )
                    if (loginStateResponse == SimpleNavigationFailed) {
                        viewModel.logger.warn(null, "SettingsTopLevelViewModel", "Nav to account sign-up flow not setup")
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Logger.logErrorReport(e, "SettingsTopLevelViewModel", "Error navigating to sign up")
                }
                // The result is Unit whether navigation worked, was not set up, or threw.
                Unit
            }
            7 -> {
                // The tap is tracked before navigating, so it is recorded even if navigation
                // throws. This branch has no catch.
                viewModel.analytics.logEvent("UNLOCKS_LEARN_MORE_TAPPED")
                val webPage = NavigationDestinations.WebPage(AppUtils3.getSupportArticleUrl(viewModel.locale))
                // The navigation result is returned to the caller, not checked for NotSetUp.
                viewModel.navigatorRepository.navigateSimpleDestination(webPage)
            }
            8 -> invokeUseCase(viewModel.subscriptionFlow, PlansRequest(PlansScreen.VIEW_AVAILABLE_PLANS_FOR_NON_SUBSCRIBER))
            // The else branch (copy the device ID) is built by no file (the callers build 0 to 8): moved
            // word for word to the kept-out SettingsTopLevelCoroutineUnbuiltCases.kt.
            else -> ErrorReporter.unreachable()
        }
    }

    /**
     * Runs [case] (a use case) with [request] in the view model's scope; cases 3, 4 and 8 hand the
     * answer on, the others await it.
     */
    private fun invokeUseCase(case: Any?, request: Any?): Deferred<Any?> =
        viewModel.viewModelScope.async { UseCaseRunner.execute(case, request) }

    /** The secret settings case answers a [SecretSettingsResult] (cases 0 and 5). */
    private fun invokeUseCase(case: SettingsNavigator, request: SecretSettingKey): Deferred<SecretSettingsResult> =
        viewModel.viewModelScope.async { UseCaseRunner.execute(case, request) as SecretSettingsResult }
}

// The settings view model's cases that only this coroutine runs, under the names it reads them by
// (as SettingsRowNavigation's rows): each opens its screen with the app's navigator.

/** Case 1: the user's own profile (the greeting row). */
val ReaderMenuViewModel2.profileNavigator: ProfileNavigator
    get() = ProfileNavigator()

/** Case 3: the account tab. */
val ReaderMenuViewModel2.accountTabProvider: UseCaseRunner
    get() = AccountTabCase()

/** Case 8: the plans a non-subscriber can take (the subscribe page of the account flow). */
val ReaderMenuViewModel2.subscriptionFlow: UseCaseRunner
    get() = PlansCase()

enum class ProfileDestination { PROFILE }

sealed interface ProfileNavResult {
    /** The navigator could not open the profile ([error] when it threw). */
    class NotSetUp(val error: Throwable?) : ProfileNavResult
    object Navigated : ProfileNavResult
}

/** Opens the profile page of [userId], the signed-in user's when null. */
class ProfileNavigator {
    suspend fun navigateToProfile(userId: Int?, destination: ProfileDestination): Deferred<ProfileNavResult> {
        val outcome: ProfileNavResult = try {
            if (navigateFromSettings(NavigationDestinations.UserProfile(userId ?: UserManager2.instance.userId))) {
                ProfileNavResult.Navigated
            } else {
                ProfileNavResult.NotSetUp(null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ProfileNavResult.NotSetUp(e)
        }
        return CompletableDeferred(outcome)
    }
}

enum class TabType { ACCOUNT }
class AccountRequest(val tab: TabType)

/** Opens the tab an [AccountRequest] names; true when the navigator opened it. */
class AccountTabCase : UseCaseRunner {
    override suspend fun invoke(request: Any?, context: CoroutineContext): Any? = when ((request as AccountRequest).tab) {
        TabType.ACCOUNT -> withContext(Dispatchers.Main) { navigateFromSettings(NavigationDestinations.Account) }
    }
}

enum class PlansScreen { VIEW_AVAILABLE_PLANS_FOR_NON_SUBSCRIBER }
class PlansRequest(val screen: PlansScreen)

/** Opens the plans a [PlansRequest] names: the account flow's subscribe page, from the profile; true when opened. */
class PlansCase : UseCaseRunner {
    override suspend fun invoke(request: Any?, context: CoroutineContext): Any? = when ((request as PlansRequest).screen) {
        PlansScreen.VIEW_AVAILABLE_PLANS_FOR_NON_SUBSCRIBER ->
            withContext(Dispatchers.Main) { navigateFromSettings(NavigationDestinations.AccountFlow(AppScreen.PROFILE, null, AccountFlowPage.SUBSCRIBE_MODAL)) }
    }
}

// The secret settings (cases 0 and 5): touches on the build row's bear and logo (MetadataTouchListener).

enum class SecretSettingKey { SETTINGS_BEAR, SETTINGS_SOLVIREL_LOGO }

sealed class SecretSettingsResult {
    /** The navigator could not open the secret settings ([error] when it threw). */
    class NotSetUp(val error: Throwable?) : SecretSettingsResult()

    /** The touches reached the count and the secret settings were opened. */
    object Navigated : SecretSettingsResult()

    /** Not (yet) enough touches. */
    object Pending : SecretSettingsResult()
}

/**
 * The settings view model's secret settings case for a [SecretSettingKey]: as the open source
 * licenses row's taps do (SecretSettingsCheckCase), seven touches on the same element in a row (the
 * count kept per element for the process) open the secret settings; the other touches answer
 * Pending.
 */
class SettingsNavigator : UseCaseRunner {
    override suspend fun invoke(request: Any?, context: CoroutineContext): Any? {
        val key = request as SecretSettingKey
        val touches = synchronized(touchCounts) {
            val count = (touchCounts[key] ?: 0) + 1
            touchCounts[key] = if (count >= TOUCHES_TO_OPEN) 0 else count
            count
        }
        if (touches < TOUCHES_TO_OPEN) return SecretSettingsResult.Pending
        return try {
            if (withContext(Dispatchers.Main) { navigateFromSettings(NavigationDestinations.SecretSettings) }) {
                SecretSettingsResult.Navigated
            } else {
                SecretSettingsResult.NotSetUp(null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SecretSettingsResult.NotSetUp(e)
        }
    }

    private companion object {
        const val TOUCHES_TO_OPEN = 7
        val touchCounts = HashMap<SecretSettingKey, Int>()
    }
}
