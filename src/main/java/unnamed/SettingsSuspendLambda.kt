/*
 * Runs one of three coroutine bodies for the player settings view model, picked by classKind: 0
 * sends a screen-viewed event, 1 sends a settings-changed event built from the current state and
 * then navigates back, and any other value sends Unit on the close channel. Each body is a state
 * machine on label. A step sets label before a call that may suspend, and the later resume
 * re-enters invokeSuspend with the result and jumps to the matching branch. invoke builds a fresh
 * instance through create and starts it, so each call begins at label 0.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SettingsSuspendLambda(
    val layoutBounds: PlayerSettingsViewModel,
    continuation: Continuation<*>?,
    val classKind: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {
    /**
     * Resume point: 0 before the first run, then raised before each suspending call so a resume
     * continues past that call.
     */
    var label: Int = 0

    /**
     * Ignores the first argument and copies the view model into a new instance bound to the given
     * continuation; kinds above 1 become 2, which still runs the close body.
     */
    override fun create(layoutNode: Any?, layoutNode2: Continuation<*>): Continuation<Unit> {
        return when (classKind) {
            0 -> SettingsSuspendLambda(layoutBounds, layoutNode2, 0)
            1 -> SettingsSuspendLambda(layoutBounds, layoutNode2, 1)
            else -> SettingsSuspendLambda(layoutBounds, layoutNode2, 2)
        }
    }

    /**
     * The first argument must be a CoroutineScope2 and the second a Continuation, or the casts
     * throw ClassCastException.
     */
    override fun invoke(coroutineDispatcher: Any?, continuation: Any?): Any? {
        return (create(coroutineDispatcher as CoroutineScope2, continuation as Continuation<*>) as SettingsSuspendLambda)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(layoutNode: Any?): Any? {
        val playerSettingsViewModel = layoutBounds
        when (classKind) {
            0 -> {
                // Report that the player settings screen was shown
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                        val screenEvents = playerSettingsViewModel.screenEvents
                        val event = ScreenViewedEvent(AnalyticsScreen.PLAYER_SETTINGS)
                        label = 1
                        // The send's return value, COROUTINE_SUSPENDED or its result, is returned
                        // directly; on resume, branch 1 returns the delivered value as the body's
                        // result.
                        return ChannelSends.send(screenEvents, event, this)
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                        return layoutNode
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                // Report the chosen settings, then navigate back
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                        // A UI state that is not PlayerSettings makes this cast throw
                        // ClassCastException.
                        val currentValue = playerSettingsViewModel.uiState.state.value as PlayerSettings
                        val settingsEvents = playerSettingsViewModel.settingsEvents
                        // Turns enum ordinals into event strings: scrubType ordinal 0 gives
                        // "chapter" and 1 gives "full_title"; any further constant throws
                        // NoWhenBranchMatchedException.
                        val scrubType = when (currentValue.scrubType.ordinal) {
                            0 -> "chapter"
                            1 -> "full_title"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val precisionType = when (currentValue.precisionType.ordinal) {
                            0 -> "time_remaining"
                            1 -> "percentage_display"
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val event = PlayerSettingsChangedEvent(
                            currentValue.skipInterval,
                            scrubType,
                            precisionType,
                            currentValue.autoPlay,
                            currentValue.keepScreenOn,
                            currentValue.hapticFeedback
                        )
                        label = 1
                        // Only a real suspension returns here; a send that completes at once falls
                        // through to navigation with label already 1, which is the same path a
                        // later resume takes through branch 1.
                        if (ChannelSends.send(settingsEvents, event, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                        return layoutNode
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val navigator = playerSettingsViewModel.navigator
                val mainDispatcher = MainDispatcherHolder.dispatcher
                // Setting label 2 first makes the resume after navigation return its result
                // instead of sending the event or navigating again.
                label = 2
                return NavigationActions.navigate(
                    navigator,
                    NavigationDestinations.ReturnBackInHistory,
                    mainDispatcher,
                    this
                )
            }
            else -> {
                // Signal that the settings screen is closing
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                        val closeEvents = playerSettingsViewModel.closeEvents
                        label = 1
                        // If the send suspends, the resume enters branch 1 and ends at the Unit
                        // return below.
                        if (ChannelSends.send(closeEvents, Unit, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(layoutNode)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The close body finishes with Unit whether or not the send suspended.
                return Unit
            }
        }
    }
}
