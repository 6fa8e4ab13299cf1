/*
 * Drives a transition from the state held in stateHolder toward a target state, owning a list of
 * animations and a list of child owners. animateTo and updateTargetState set a new target, and
 * seekTo then advances every unfinished animation to a play time and recurses into children that
 * have not reached their own target. Once nothing is left unfinished, finish copies the target
 * into the current state and finishes the children in turn. The whole tree reads its play time
 * from the root owner.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.util.fastForEach
import kotlin.math.max

class ActionOwner(
    val stateHolder: StateHolder2,
    val parent: ActionOwner?,
    val label: String
) {
    // Targeted state; differs from the current state while the transition is under way.
    val targetStateHolder = ViewUtils5.createMutableState(getCurrentState())

    /**
     * Holds the (from, to) pair of the latest change; animateTo and updateTargetState replace it.
     */
    val stateChangeState = ViewUtils5.createMutableState(
        StatePair(
            getCurrentState(),
            getCurrentState()
        )
    )

    /**
     * Only the root's cell is read, because getPlayTime on a child defers to its parent.
     */
    val playTime = LongCell(0L)

    // Long.MIN_VALUE marks an unset start time.
    val startTime = LongCell(Long.MIN_VALUE)

    /**
     * Raised by updateTargetState while no start time is recorded, and cleared by every seekTo.
     */
    val seekPending = ViewUtils5.createMutableState(false)

    val animations = StateList<TransitionAnimation>()
    val children = StateList<ActionOwner>()

    /**
     * Set by animateTo; while it is true, Content does not push new targets.
     */
    val running = ViewUtils5.createMutableState(false)

    init {
        ViewUtils5.createScope(TransitionDerivation(this, 1))
    }

    /**
     * Takes the maximum, not the sum, over the owner's animation durations and each child's total.
     * With animations of 300 and 500 and a child total of 700, the result is 700; an owner with no
     * animations and no children gives 0.
     */
    fun computeTotalDuration(): Long {
        val duration = animations.fold(0L) { acc, animation ->
            max(acc, animation.duration.read())
        }
        return children.fold(duration) { acc, transition ->
            max(acc, transition.computeTotalDuration())
        }
    }

    fun getCurrentState(): Any? = stateHolder.current.value

    /**
     * This checks this owner's animations and, recursively, its children.
     */
    fun hasRunningAnimation(): Boolean {
        // Stops at the first unfinished animation or running child; an empty owner reports false.
        animations.fastForEach {
            if (!(it.isFinished.value as Boolean)) {
                return true
            }
        }
        children.fastForEach {
            if (it.hasRunningAnimation()) {
                return true
            }
        }
        return false
    }

    /**
     * Walks up to the root, so every owner in the tree shares one clock.
     */
    fun getPlayTime(): Long = parent?.getPlayTime() ?: playTime.read()

    fun stateChange(): StatePair = stateChangeState.value as StatePair

    fun isRunning(): Boolean = running.value as Boolean

    fun seekTo(
        animationNanos: Long,
        ignoreSignal: Boolean
    ) {
        // The first seek after a reset records animationNanos as the start time.
        if (startTime.read() == Long.MIN_VALUE) {
            startTime.write(animationNanos)
            stateHolder.flag.value = true
        } else if (!(stateHolder.flag.value as Boolean)) {
            stateHolder.flag.value = true
        }
        seekPending.value = false
        // Cleared by any animation still unfinished, or by any child still short of its target.
        var allFinished = true
        animations.fastForEach { animation ->
            val finished = animation.isFinished
            if (!(finished.value as Boolean)) {
                val playTimeNanos = if (ignoreSignal) {
                    // Jump straight to the end of the animation.
                    animation.animation().durationNanos()
                } else {
                    animationNanos
                }
                // Value and velocity are both taken at the same playTimeNanos, so they stay
                // consistent.
                animation.valueState.value = animation.animation().valueFromNanos(playTimeNanos)
                animation.velocityVector = animation.animation().velocityFromNanos(playTimeNanos)
                // Once set, finished stays true, and later seeks leave that animation untouched.
                if (animation.animation().isFinishedFromNanos(playTimeNanos)) {
                    finished.value = true
                }
            }
            if (!(finished.value as Boolean)) {
                allFinished = false
            }
        }
        children.fastForEach { child ->
            if (child.targetStateHolder.value != child.getCurrentState()) {
                child.seekTo(animationNanos, ignoreSignal)
            }
            // Checked again after the seek, because the child's own finish may have just made its
            // current state match its target.
            if (child.targetStateHolder.value != child.getCurrentState()) {
                allFinished = false
            }
        }
        if (allFinished) {
            finish()
        }
    }

    /**
     * Resets the start time before settling the state, so the next seekTo records a fresh start;
     * the children are finished after this owner.
     */
    fun finish() {
        startTime.write(Long.MIN_VALUE)
        if (stateHolder is StateHolder2) {
            stateHolder.current.value = targetStateHolder.value
        }
        if (parent == null) {
            // root transition, reset playtime
            playTime.write(0L)
        }
        stateHolder.flag.value = false
        children.fastForEach { child -> child.finish() }
    }

    /**
     * Always clears the start time and flag. The states are rewritten only if the owner is not
     * running or if either state differs. A running owner asked for the same pair only re-animates
     * its running children and resets its animations.
     */
    fun animateTo(currentState: Any?, targetState: Any?) {
        startTime.write(Long.MIN_VALUE)
        stateHolder.flag.value = false
        if (!isRunning() ||
            getCurrentState() != currentState ||
            targetStateHolder.value != targetState
        ) {
            if (getCurrentState() != currentState && stateHolder is StateHolder2) {
                stateHolder.current.value = currentState
            }
            targetStateHolder.value = targetState
            running.value = true
            stateChangeState.value = StatePair(currentState, targetState)
        }

        children.fastForEach {
            if (it.isRunning()) {
                it.animateTo(it.getCurrentState(), it.targetStateHolder.value)
            }
        }
        animations.fastForEach { it.resetAnimation() }
    }

    fun updateTargetState(targetState: Any?) {
        // An equal target is a no-op. Otherwise the old target becomes the current state, and the
        // recorded change runs from the old target to the new one.
        if (targetStateHolder.value != targetState) {
            stateChangeState.value = StatePair(targetStateHolder.value, targetState)
            if (getCurrentState() != targetStateHolder.value) {
                stateHolder.current.value = targetStateHolder.value
            }
            targetStateHolder.value = targetState
            if (startTime.read() == Long.MIN_VALUE) {
                seekPending.value = true
            }
            animations.fastForEach { animation ->
                animation.resetFraction.write(-2.0f)
            }
        }
    }

    override fun toString(): String {
        // Every animation is followed by ", ", including the last one.
        var str = "Transition animation values: "
        animations.fastForEach { animation ->
            str += "$animation, "
        }
        return str
    }

    @Composable
    fun Content(targetState: Any?) {
        // Targets are pushed from composition only while no animateTo run is active.
        if (!isRunning()) {
            updateTargetState(targetState)
            val shouldAnimate = remember(this) {
                ViewUtils5.createScope(TransitionDerivation(this, 0))
            }
            if (shouldAnimate.value as Boolean) {
                val composer = currentComposer
                val parentScope = remember {
                    AppContainer.createCompositionScope(kotlin.coroutines.g.d, composer)
                }

                val action = remember(parentScope, this) {
                    ClosureDispatcher(15, parentScope, this)
                }
                AppContainer.disposableEffect(
                    parentScope,
                    this,
                    action
                )
            }
        }
    }
}
