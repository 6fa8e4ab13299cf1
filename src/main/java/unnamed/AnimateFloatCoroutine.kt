/*
 * Animates from the host's current offset to the offset dragAnchors gives for value, using the
 * holder's spec and a FloatCallback around collector.
 */
package unnamed

suspend fun animateFloatCoroutine(host:AnimationHost,animationTolerance:Float,collector: co,dragAnchors: xsa,value :Any?) {
    val targetOffset = dragAnchors.d(value)
    if(!targetOffset.isNaN()) {
        val values = AnimationValues()
        // A NaN current offset starts from 0f instead.
        val oldOffset = (host.floatState as xhc).g().takeIf{!it.isNaN()} ?: 0f
        values.startValue = oldOffset
        val spec = ((host.holder as CaseDispatchFunction0<*>).element as ProgressLayoutHolder).spec
        FloatAnimations.animate(oldOffset, targetOffset, animationTolerance, spec, FloatCallback(collector,values,0))
    }
}
