/*
 * Unlocks the secret settings screen after a sequence of taps on settings destinations.
 * handleRequest casts its argument to SettingsDestination, so any other argument type throws.
 * tapCount lives in the companion, so progress is shared by all instances.
 */
package unnamed

import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter.ContextProvider

import com.solvirel.domain.entities.NavigationDestinations.SecretSettings

internal class NavigateToSecretSettingsUseCase(
    private val settingsRepository: Navigator,
    contextProvider: Logger,
) : BaseUseCase(contextProvider), NavigateUseCase {

    private val _executeContextHolder = NoOpOptionClick.INSTANCE

    private val tag = "CaseToNavigateSettings"

    override suspend fun handleRequest(arg: Any?): Any {
        return handle(arg as SettingsDestination)
    }

    suspend fun handle(destination: SettingsDestination): Any {
        // A tap advances the count only when its ordinal equals the number of taps counted so far.
        // Any out-of-order tap resets the count to 0 without counting itself, so the run must
        // restart from ordinal 0; for instance, with three values, taps on ordinals 0, 1, 2 give
        // 3.
        if (tapCount == destination.ordinal) {
            tapCount++
        } else {
            tapCount = 0
        }
        if (SettingsDestination.LONG_PRESS_NOTIFICATIONS_BG == destination && tapCount == SettingsDestination.values().size) {
            // The count resets before navigating, so a failed navigation also needs a fresh full
            // run. Success returns SECOND; failure returns the same NoOpOptionClick instance that
            // fallbackResult gives.
            tapCount = 0
            if (settingsRepository.navigate(SecretSettings)) {
                return SharedInstances.SECOND
            }
            return NoOpOptionClick.INSTANCE
        }
        // Any tap that does not complete the run returns FIRST.
        return SharedInstances.FIRST
    }

    override val fallbackResult: Any get() {
        return _executeContextHolder
    }

    override val useCaseName: String get() {
        return tag
    }

    companion object {
        // Counts taps on the destinations in enum order; a full run ending on
        // LONG_PRESS_NOTIFICATIONS_BG opens the secret settings.
        private var tapCount = 0
    }
}
