package unnamed

import com.solvirel.app.account.SettingsPrivacyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Mode 0 loads the secret settings result; any other mode runs mode 0 on IO and logs setup
 * problems.
 */
class SettingsPrivacyLambda(
    private val fragment: SettingsPrivacyFragment,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                val secretSettingCase = fragment.secretSettingCase
                // (first commit: secretSettingCase(SettingsDestination.LONG_PRESS_NOTIFICATIONS_BG).await())
                UseCaseRunner.execute(secretSettingCase, SettingsDestination.LONG_PRESS_NOTIFICATIONS_BG)
            }
            else -> {
                val result = withContext(Dispatchers.IO, SettingsPrivacyLambda(fragment, 0))

                // NavigateToSecretSettingsUseCase answers NoOpOptionClick when the navigation to the
                // secret settings is not set up (its fallback too); a counted tap or a done
                // navigation needs no action. The first commit read the answer as
                // `result as SecretSettingsResult` with the cases NavigationTargetSetupMissing (the
                // warning below) and SecretSettingsOutcome.Hidden / Visible (nothing), in no file.
                if (result === NoOpOptionClick.INSTANCE) {
                    Logger.warn("SettingsPrivacyFragment", "Nav to secret settings not setup")
                }
                Unit
            }
        }
    }
}
