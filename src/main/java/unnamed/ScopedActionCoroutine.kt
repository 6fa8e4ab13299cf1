package unnamed

import android.os.Bundle
import java.util.UUID
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

// Suspend block whose behaviour is chosen by caseIndex; the captured values are read per case.
class ScopedActionCoroutine private constructor(
    private val caseIndex: Int,
    private val owner: Any?,
    private val flag: Boolean,
    private val argument: Any?,
    private val receiver: Any?,
    private val expectedId: Int,
) : suspend (Any?) -> Unit {

    /**
     * Case 5 keeps the spec in owner, onEnd in argument and the animatable in receiver, the slots
     * animate() reads.
     */
    constructor(animatable: Animatable<Float, AnimationVector1D>, flag: Boolean, spec: AnimationSpec<Float>, onEnd: () -> Unit) :
        this(5, spec, flag, onEnd, animatable, 0)

    /**
     * Only this constructor picks the case itself. Index 0 and any index above 5 must come through
     * here, with values whose types those cases cast to.
     */
    constructor(caseIndex: Int, owner: Any?, argument: Any?, flag: Boolean) :
        this(caseIndex, owner, flag, argument, null, 0)

    constructor(viewModel: GlobalNavViewModel, tab: NavTab, flag: Boolean, state: Bundle?) :
        this(3, tab, flag, state, viewModel, 0)

    /**
     * param is read only by cases 0 and 4. A param or captured value of the wrong type for the
     * case throws ClassCastException.
     */
    override suspend fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> collectFeed(param as CoroutineScope)
            3 -> navigateTab()
            5 -> animate()
            // The kinds no file builds (1, 2, 4 and the others) are kept out in
            // ScopedActionCoroutineUnbuiltCases; any of them ends here.
            else -> Unit
        }
    }

    /**
     * Kind 0 (AudioPlayerViewModel's document load; the first commit names its owner FeedViewModel and
     * the player's state case observeCase, names in no file): collects the player's state into the
     * screen's state with the cover URL ([argument]) and whether the title is an audiobook ([flag]).
     */
    private suspend fun collectFeed(scope: CoroutineScope) {
        val viewModel = owner as AudioPlayerViewModel
        val flow = UseCaseRunner.execute(viewModel.playbackRepository, Unit) as Flow<*>
        flow.collect(FeedItemCollector(viewModel, flag, argument as String, scope, null))
    }

    private suspend fun navigateTab() {
        val navigate = (receiver as GlobalNavViewModel).repository
        val tabTarget = when (owner as NavTab) {
            NavTab.TOP_CHARTS -> TabKey.TOP_CHARTS
            NavTab.HOME -> HomeTabEvent(null)
            NavTab.LIBRARY -> TabKey.LIBRARY
            NavTab.ACCOUNT -> TabKey.ACCOUNT
            NavTab.BROWSE -> TabKey.BROWSE_TAB
        }
        navigate.run(
            TabInState(
                tabTarget,
                flag,
                com.solvirel.domain.entities.BundleArgs(argument as Bundle?),
            )
        )
        // This runs after the navigate case returns, so pendingTabState gets the tab state as it
        // stands after navigating.
        GlobalNavViewModel.pendingTabState.value = GlobalNavViewModel.tabState.value
    }

    private suspend fun animate() {
        val animatable = receiver as Animatable<Float, AnimationVector1D>
        // With flag true it animates to 1.0, otherwise to 0.0. The callback runs only after animateTo
        // returns.
        val targetValue = if (flag) 1.0f else 0.0f
        animatable.animateTo(targetValue, owner as AnimationSpec<Float>)
        (argument as () -> Unit).invoke()
    }

}
