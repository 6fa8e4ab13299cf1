package unnamed

/** Animates from 0 to [target] with [animationSpec], passing every step to an
 *  [AnimationStepCallback] bound to [stepState] and [host]. */
suspend fun animateSliderValue(
    host: AnimationHost,
    target: Float,
    animationSpec: ValueAnimationSpec,
    stepState: AnimationStepState,
) {
    val onStep = AnimationStepCallback(3, stepState, host)
    SharedUtils.animateValue(0.0f, target, 0.0f, animationSpec, onStep)
}

/** Animates [animator] to [target] unless it already shows that value, going from the
 *  trigger stored in [lastTrigger] to [trigger], and then stores [trigger]. */
suspend fun snapSliderValue(
    animator: DpAnimator,
    target: Float,
    trigger: AnimationTrigger,
    lastTrigger: OffsetState<Any?>,
) {
    val current = animator.currentValue.value as DpValue
    // Returning early here leaves lastTrigger unchanged, so the next call still animates from the
    // older trigger.
    if (DpValue.equalValues(current.value, target)) return
    val previous = lastTrigger.value as AnimationTrigger?
    AnimationDefaults2.animateValue(animator, target, previous, trigger)
    // The trigger is stored only after the animation call, so the next snap starts from this one.
    lastTrigger.value = trigger
}
