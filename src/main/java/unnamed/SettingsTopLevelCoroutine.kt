package unnamed

import android.content.ClipData
import com.solvirel.app.ui.ToastUtils
import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException

// caseId selects which settings screen action this coroutine performs.
class SettingsTopLevelCoroutine(private val viewModel: ReaderMenuViewModel2, private val caseId: Int) {
    /**
     * Cases 3, 4 and 8 return the invokeUseCase value as is, without awaiting it. Every caseId
     * outside 0 to 8, including negatives, copies the device ID.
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
                    ).await()
                    if (loginStateResponse == NavigationResult.NotSetUp) {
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
                    ).await()
                    if (loginStateResponse == NavigationResult.NotSetUp) {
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
                viewModel.navigatorRepository.navigateSimpleDestination(webPage).await()
            }
            8 -> invokeUseCase(viewModel.subscriptionFlow, PlansRequest(PlansScreen.VIEW_AVAILABLE_PLANS_FOR_NON_SUBSCRIBER))
            else -> when (val deviceId = invokeUseCase(viewModel.clipboardRepository, Unit).await()) {
                is ClipboardRepository.DeviceIdResponse.DeviceIdAvailable -> {
                    val clipboardManager = viewModel.clipboardHelper.clipboardManager
                    // The clip is labelled "Device ID" and holds only the ID text.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Device ID", deviceId.deviceId))
                    ToastUtils.show(viewModel.context, "Device ID copied to clipboard")
                }
                is ClipboardRepository.DeviceIdResponse.DeviceIdUnavailable ->
                    viewModel.logger.error(null, "SettingsTopLevelViewModel", "Device ID can't be copied to clipboard")
            }
        }
    }
}
