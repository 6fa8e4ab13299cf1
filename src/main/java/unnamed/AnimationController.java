/*
 * Holds the data for one animation: its spec, key, duration, a mutable copy of the animation
 * state, the start time and two observable states, one for the value and one for the running flag.
 * The running flag starts as true. finish sets it to false before it invokes the onFinish
 * callback, so the callback and any observers already see the animation as stopped.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import kotlin.jvm.functions.Function0;

public final class AnimationController {
    public final AnimationSpec spec;
    public final Object key;
    public final long durationMs;
    public final Function0 onFinish;
    public final DirectionFlow valueState;
    public FloatSequence animationState;
    public long startTime;
    public long timeOffset;
    public final DirectionFlow isRunning;

    public AnimationController(Object initialValue, AnimationSpec spec, FloatSequence initialState, long startTime, Object key, long durationMs, Function0 onFinish) {
        this.spec = spec;
        this.key = key;
        this.durationMs = durationMs;
        this.onFinish = onFinish;
        this.valueState = ViewUtils5.createMutableState(initialValue);
        this.animationState = DataUtils.mutableCopy(initialState);
        this.startTime = startTime;
        this.timeOffset = Long.MIN_VALUE;
        this.isRunning = ViewUtils5.createMutableState(Boolean.TRUE);
    }

    public final void finish() {
        isRunning.setValue(Boolean.FALSE);
        onFinish.invoke();
    }
}
