/*
 * Drives a value animation frame by frame. animateValue, startAnimation and animateFloatValue each
 * wrap a spec (a TargetAnimation or DecayAnimation) together with an AnimatedValue and hand both
 * to runAnimation. runAnimation creates an AnimationController, either on the first frame or at a
 * given start time. It then asks the context's frame clock for one frame after another while the
 * controller is running. Each frame passes through applyFrame, which reads value and velocity from
 * the spec at the scaled play time and mirrors them into the shared AnimatedValue through
 * copyState before onFrame runs. On cancellation the controller stops, and the AnimatedValue is
 * marked stopped only if its time still matches this run's.
 */
package unnamed

import com.google.gson.JsonObject
import android.app.Activity
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// Library twin, left out of the build: androidx.compose.animation.core SuspendAnimationKt (animate, animateTo/animateDecay,
// doAnimationFrame, durationScale and AnimationScope.updateState).
// Moved word for word out of SharedUtils.kt (top-level functions); no app code calls them.

suspend fun animateValue(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    animationSpec: AnimationSpec<Float>,
    onValue: (Float, Float) -> Unit
) {
    val toVector = TypeHolder.toVector
    // The velocity vector is the conversion of initialVelocity; when that conversion gives null, a
    // fresh vector built from initialValue's conversion is used instead.
    val createForType = toVector(initialVelocity) ?: toVector(initialValue).newVector()
    val animation = TargetAnimation(animationSpec, TypeHolder, initialValue, targetValue, createForType)
    val anim = AnimatedValue(TypeHolder, initialValue, createForType)
    // Long.MIN_VALUE tells runAnimation that no start time is given, so the start is taken from
    // the first frame the clock delivers.
    runAnimation(anim, animation, Long.MIN_VALUE) {
        // onValue receives the current value and the velocity converted back from its vector form
        // into a Float.
        onValue(it.value.value as Float, TypeHolder.fromVector(it.velocity) as Float)
    }
}

suspend fun runAnimation(
    animationState: AnimatedValue,
    animSpec: Expirable,
    startTimeNanos: Long,
    onFrame: (AnimationController) -> Unit
) {
    // The spec's value and velocity at play time 0 seed the controller, whichever branch creates
    // it below.
    val initialValue = animSpec.load(0L)
    val initialVelocity = animSpec.createEntry(0L)
    var controller: AnimationController? = null
    try {
        // With no start time, the controller is created inside the first frame callback, and that
        // frame's time is passed for both of its time arguments.
        if (startTimeNanos == Long.MIN_VALUE) {
            val scaleFactor = getScaleFactor(coroutineContext)
            val firstFrame: (Long) -> Unit = { frameTime ->
                val created = AnimationController(
                    initialValue,
                    animSpec.typeConverter(),
                    initialVelocity,
                    frameTime,
                    animSpec.targetValue(),
                    frameTime
                ) { animationState.isRunning = false }
                applyFrame(created, frameTime, scaleFactor, animSpec, animationState, onFrame)
                controller = created
            }
            if (animSpec.isInfinite()) {
                // an infinite-animation policy in the context is rejected
                if (coroutineContext[InfinitePolicyKey] != null) {
                    throw ClassCastException()
                }
                frameClockOf(coroutineContext).withFrameNanos(firstFrame)
            } else {
                frameClockOf(coroutineContext).withFrameNanos { firstFrame(it) }
            }
        } else {
            // A given start time is used directly: the controller is created and its first frame
            // applied at once, without waiting for the clock.
            val created = AnimationController(
                initialValue,
                animSpec.typeConverter(),
                initialVelocity,
                startTimeNanos,
                animSpec.targetValue(),
                startTimeNanos
            ) { animationState.isRunning = false }
            val scaleFactor = getScaleFactor(coroutineContext)
            applyFrame(created, startTimeNanos, scaleFactor, animSpec, animationState, onFrame)
            controller = created
        }
        // One clock frame per pass. The loop ends once applyFrame finds the spec expired and
        // clears the running flag; the scale factor is read again on every pass.
        while (controller!!.isRunning.value) {
            val scaleFactor = getScaleFactor(coroutineContext)
            val nextFrame: (Long) -> Unit = { frameTime ->
                applyFrame(controller!!, frameTime, scaleFactor, animSpec, animationState, onFrame)
            }
            if (animSpec.isInfinite()) {
                if (coroutineContext[InfinitePolicyKey] != null) {
                    throw ClassCastException()
                }
                frameClockOf(coroutineContext).withFrameNanos(nextFrame)
            } else {
                frameClockOf(coroutineContext).withFrameNanos { nextFrame(it) }
            }
        }
    } catch (e: CancellationException) {
        // The controller is always stopped. The shared AnimatedValue is marked stopped only when
        // its time equals this controller's last frame time, meaning copyState from this run was
        // its last write. The exception is rethrown so cancellation still propagates.
        controller?.isRunning?.value = false
        if (controller?.time == animationState.time) {
            animationState.isRunning = false
        }
        throw e
    }
}

suspend fun startAnimation(
    animatable: AnimatedValue,
    decaySpec: DecaySpec,
    useAnimationStartTime: Boolean,
    onFrame: (AnimationController) -> Unit
) {
    val specForAnimation = DecayAnimation(decaySpec, animatable.converter, animatable.value.value, animatable.vector)
    // useAnimationStartTime reuses the AnimatedValue's stored time as the start; otherwise the
    // start comes from the next frame.
    val startTime = if (useAnimationStartTime) animatable.time else Long.MIN_VALUE
    runAnimation(animatable, specForAnimation, startTime, onFrame)
}

suspend fun animateFloatValue(
    anim: AnimatedValue,
    to: Float?,
    tween2: AnimationSpec<Float> = springSpec(),
    useAnimationStartTime: Boolean,
    onFrame: (AnimationController) -> Unit = {}
) {
    // The target animation starts from the AnimatedValue's current value and velocity vector and
    // heads for `to`.
    val specForAnimation = TargetAnimation(tween2, anim.converter, anim.value.value, to, anim.vector)
    val startTime = if (useAnimationStartTime) anim.time else Long.MIN_VALUE
    runAnimation(anim, specForAnimation, startTime, onFrame)
}

fun applyFrame(
    controller: AnimationController,
    playTime: Long,
    scaleFactor: Float,
    animSpec: Expirable,
    animationState: AnimatedValue,
    onFrame: (AnimationController) -> Unit
) {
    // Play time in the spec's time base is the elapsed nanoseconds divided by the scale factor;
    // for example, 200,000,000 ns elapsed at scale 2 gives 100,000,000. A scale of 0 jumps
    // straight to the spec's expiry time, so the animation ends on this frame.
    val longDuration = if (scaleFactor == 0.0f) animSpec.getExpiryTime() else ((playTime - controller.startTime) / scaleFactor).toLong()
    controller.time = playTime
    val newValueToEmit = animSpec.load(longDuration)
    controller.value.value = newValueToEmit
    controller.velocity = animSpec.createEntry(longDuration)
    // Once expired, the end time is this frame's time and the running flag falls, which stops
    // runAnimation's loop.
    if (animSpec.isExpiredAt(longDuration)) {
        controller.endTime = controller.time
        controller.isRunning.value = false
    }
    // The AnimatedValue is brought up to date before onFrame is called.
    copyState(controller, animationState)
    onFrame(controller)
}

/**
 * Reads the scale from the context's ColorSpec element and gives 1 when there is none. A negative
 * factor is reported but still returned as it is.
 */
fun getScaleFactor(context: CoroutineContext): Float {
    val key = ColorSpec
    return if (context[key] == null) 1.0f else {
        val factor = context[key]!!.scaleFactor
        if (factor >= 0.0f) factor else {
            ErrorReporter.reportError("negative scale factor")
            factor
        }
    }
}

fun scaleDuration(scale: Float, baseDuration: Long): Long {
    // The duration is scaled only when scale is a number below 1; at 1 or above, or NaN,
    // baseDuration comes back unchanged.
    if (!scale.isNaN() && !(scale >= 1.0f)) {
        return PackedValue.withScalar(PackedValue.scalar(baseDuration) * scale, baseDuration)
    }
    return baseDuration
}

/**
 * Mirrors every field the loop depends on: value, each velocity component, end time, time and the
 * running flag.
 */
fun copyState(controller: AnimationController, animationState: AnimatedValue) {
    val newVal = controller.value.value
    animationState.value.value = newVal
    val animationVector = animationState.vector
    val controllerVector = controller.velocity
    val size = animationVector.size()
    // The loop runs over the AnimatedValue vector's size, so the controller's velocity must have
    // at least that many components.
    for (i in 0..<size) {
        animationVector.setFloat(i, controllerVector.getFloat(i))
    }
    animationState.endTime = controller.endTime
    animationState.time = controller.time
    animationState.isRunning = controller.isRunning.value
}
