package unnamed

import android.view.MotionEvent

/** Passes each [MotionEvent] on to the owner's `onTouchEvent` callback. */
class TouchEventForwarder(
	private val owner: TouchInterceptor,
	private val variant: Int,
) : (MotionEvent) -> Unit {
	/**
	 * Every variant passes the event unchanged to owner.onTouchEvent.
	 */
	override fun invoke(event: MotionEvent) {
		when (variant) {
			0 -> owner.onTouchEvent.invoke(event)
			else -> owner.onTouchEvent.invoke(event)
		}
	}
}
