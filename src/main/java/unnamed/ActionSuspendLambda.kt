package unnamed

import com.solvirel.presentation.audio.player.screen.PlayerSettingsScreenFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Launch blocks built as ActionSuspendLambda(owner, completion, kind). Kind 27 is the trial pay-now
 * modal's primary button (TrialPaywallPresenter, PrimaryAction): the trialer pays for the plan now
 * (its billing case, CaseToBecomeSubscriber); only a payment the store confirms as made marks the modal
 * confirmed, which offers to unlock the document with the new plan. Kind 28 is the player settings screen's
 * (below). The other kinds are in no file.
 */
class ActionSuspendLambda(val owner: Any?, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            27 -> {
                val presenter = owner as TrialPaywallPresenter
                val result = presenter.billing.run(Unit)
                if (result == SubscribeNowSucceeded) {
                    presenter.stateStore.updateValue { (it as PayNowState).copy(confirmed = true) }
                } else {
                    Logger.warn("TrialPaywallPresenter", "Paying now did not go through: $result")
                }
            }
            // The player settings screen's coroutine (PlayerSettingsScreenFragment.onViewCreated): its switches
            // follow the stored settings (CaseToViewWifiSettings, CaseToViewAutoplaySetting) while the view lives.
            28 -> {
                val viewModel = (owner as PlayerSettingsScreenFragment).viewModel
                val wifi = viewModel.secondaryTintUseCase.run(Unit) as Flow<*>
                val autoplay = viewModel.captionTextStyleUseCase.run(Unit) as Flow<*>
                combine(wifi, autoplay) { stored, autoplayEnabled -> Pair(stored as WifiSettings, autoplayEnabled as Boolean) }.collect { (stored, autoplayEnabled) ->
                    viewModel.settingsStore.updateValue {
                        (it as PlayerSettings).copy(streamOnWifiOnly = stored.streamOnWifiOnly, downloadOnWifiOnly = stored.downloadOnWifiOnly, autoplayEnabled = autoplayEnabled)
                    }
                }
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
