/*
 * Chooses how a Dp value animates, given a current and a target FontRequest, and runs the
 * animation as a suspending call. The static block builds three shared specs once. One pairs 120
 * with linear easing, and the other two share a single cubic Bezier easing and differ only in
 * their first argument. animateValue maps the concrete subtype of the target state, or of the
 * current state when no target is given, to one of these specs, and snaps the value when none
 * applies.
 */
package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class AnimationDefaults2 {

    public static final KeyedFactoryHolder linearSpec;
    public static final KeyedFactoryHolder emphasizedSpec;
    public static final KeyedFactoryHolder emphasizedFastSpec;

    static {
        CubicBezierEasing easing = new CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f);
        linearSpec = new KeyedFactoryHolder(120, EasingFunctions.LINEAR);
        emphasizedSpec = new KeyedFactoryHolder(150, easing);
        emphasizedFastSpec = new KeyedFactoryHolder(120, easing);
    }

    // Animates to the value with a spec chosen from the target state, else from the current state;
    // snaps when no spec applies.
    public static final Object animateValue( final ProgressAnimation animation,  final float velocity,  FontRequest state,  FontRequest targetState, Continuation completion) {
         KeyedFactoryHolder animSpecFromValue;
        // A non-null target decides alone: if its type matches none of the four checked, the value
        // snaps even when the current state would have matched.
        if (targetState != null) {
             if (!(targetState instanceof EventSource) && !(targetState instanceof EmptyCallback) && !(targetState instanceof ScaleRequest)) {
                if (targetState instanceof OffsetRequest) {
                    animSpecFromValue = linearSpec;
                } else {
                    animSpecFromValue = null;
                }
            } else {
                animSpecFromValue = linearSpec;
            }
        } else if (state != null) {
             if (!(state instanceof EventSource) && !(state instanceof EmptyCallback)) {
                if (state instanceof ScaleRequest) {
                    animSpecFromValue = emphasizedFastSpec;
                } else if (state instanceof OffsetRequest) {
                    animSpecFromValue = emphasizedSpec;
                } else {
                    animSpecFromValue = null;
                }
            } else {
                animSpecFromValue = emphasizedSpec;
            }
        } else {
            animSpecFromValue = null;
        }
        if (animSpecFromValue != null) {
            Object obj2 = ProgressAnimation.animateTo(animation, new Dp(velocity), animSpecFromValue, completion, 12);
            // A suspended marker is passed straight up so the caller suspends too; any other
            // result means the step finished, and Unit is returned.
            if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj2;
            }
        } else {
            Object objSnapTo;
            objSnapTo = animation.snapTo(completion, new Dp(velocity));
            if (objSnapTo == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return objSnapTo;
            }
        }
        return Unit.INSTANCE;
    }
}
