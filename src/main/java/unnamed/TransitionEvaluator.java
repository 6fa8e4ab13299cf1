/*
 * Single-method interface that evaluates a transition phase at a fraction with a suspend step.
 */
package unnamed;

public interface TransitionEvaluator {
    Object evaluate(TransitionPhase transitionPhase, float fraction, SuspendStep suspendStep);
}
