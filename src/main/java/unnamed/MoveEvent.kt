package unnamed

import android.view.MotionEvent

/**
 * Move event carrying the [MotionEvent] it was created from.
 */
data class MoveEvent(val motionEvent: MotionEvent) : DensityConverter()
