/*
 * Turns pointer events into scrubbing progress for a slider track. The drag collector loops over
 * main-pass events and consumes the first change of each. A press updates the shared progress
 * state and both progress callbacks. A release clears the scrubbing flag and reports the last
 * stored progress. The second function only delegates to detectProgressGestures.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope

suspend fun AwaitPointerEventScope.collectProgressDrag(
    onProgressChanged: (Float) -> Unit,
    onProgressUpdated: (Float) -> Unit,
    onReleased: (Float) -> Unit,
    width: MutableFloatState,
    isScrubbing: MutableState<Boolean>,
    sliderProgress: MutableFloatState,
) {
    while (true) {
        val change = awaitPointerEvent(PointerEventPass.Main).changes.firstOrNull()
        if (change != null) {
            val isPressed = change.pressed
            change.consume()
            // A width of zero or less skips the update while pressed, so the position is never
            // divided by it.
            if (isPressed && width.floatValue > 0f) {
                isScrubbing.value = true
                // Horizontal pointer position as a fraction of the track width.
                val newProgress = (change.position.x / width.floatValue).coerceIn(0f, 1f)
                sliderProgress.floatValue = newProgress
                onProgressChanged(newProgress)
                onProgressUpdated(newProgress)
            } else if (!isPressed) {
                isScrubbing.value = false
                // Reports the stored progress rather than the release position, so the value
                // matches the last press update.
                onReleased(sliderProgress.floatValue)
            }
        }
    }
}

suspend fun AwaitPointerEventScope.handleProgressGestures(
    scope: CoroutineScope,
    gestureState: GestureState,
    onProgressChanged: (Float) -> Unit,
    onProgressUpdated: (Float) -> Unit,
    onGesture: (Any?, Any?, Any?) -> Unit,
    onReleased: (Float) -> Unit,
) {
    detectProgressGestures(scope, gestureState, onProgressChanged, onProgressUpdated, onGesture, onReleased)
}
