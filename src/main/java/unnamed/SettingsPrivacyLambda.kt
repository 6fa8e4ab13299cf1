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
                secretSettingCase(SettingsDestination.LONG_PRESS_NOTIFICATIONS_BG).await()
            }
            else -> {
                // Throws if the result is not a SecretSettingsResult.
                val result = withContext(Dispatchers.IO, SettingsPrivacyLambda(fragment, 0)) as SecretSettingsResult

                when (result) {
                    is NavigationTargetSetupMissing -> {
                        Logger.warn("SettingsPrivacyFragment", "Nav to secret settings not setup")
                    }
                    // Hidden and Visible need no action.
                    SecretSettingsOutcome.Hidden, SecretSettingsOutcome.Visible -> {
                    }
                }
                Unit
            }
        }
    }
}
