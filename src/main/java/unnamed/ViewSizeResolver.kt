/*
 * Works out the pixel width and height an image view offers, and waits for a layout pass if the
 * view has no usable size yet. awaitSize tries computeSize first and otherwise suspends until a
 * pre-draw listener resumes it. computeSize asks resolveDimension for each side. That prefers the
 * layout parameter and falls back to the measured size, each minus padding.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(view: ImageView) : SizeResolver {
    val view: View = view

    override suspend fun awaitSize(): Scope2 {
        computeSize()?.let { return it }
        // Wait for the next pre-draw pass, when the view has been measured
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = this.view.viewTreeObserver
            // The observer is read once, so the listener is added to, and on cancellation handed
            // with, the same observer.
            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation, 0)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            continuation.invokeOnCancellation(PreDrawRemover(this, viewTreeObserver, preDrawListener, 1))
        }
    }

    fun computeSize(): Scope2? {
        val width = resolveDimension(view.layoutParams?.width ?: -1, view.width, view.paddingLeft + view.paddingRight)
        // A missing width returns null at once, without resolving the height.
        if (width == null) {
            return null
        }
        val height = resolveDimension(view.layoutParams?.height ?: -1, view.height, view.paddingTop + view.paddingBottom)
        return if (height == null) {
            null
        } else {
            Scope2(width, height)
        }
    }

    companion object {
        @JvmStatic
        fun resolveDimension(layoutDim: Int, viewSize: Int, padding: Int): Dimension2? {
            // Example: layout 300 with padding 20 gives PixelSize(280). Null layout params give
            // -1, so a measured size of 100 gives 80. With a measured size of 0 the result is
            // null.
            val containerDim = layoutDim - padding
            return if (layoutDim == -2) {
                OriginalSize
            } else if (containerDim > 0) {
                MiscUtils.requirePositivePx(containerDim)
                PixelSize(containerDim)
            } else {
                val viewDim = viewSize - padding
                if (viewDim > 0) {
                    MiscUtils.requirePositivePx(viewDim)
                    PixelSize(viewDim)
                } else {
                    null
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else {
        other is ViewSizeResolver && this.view == other.view
    }

    /**
     * Uses only the view, which matches equals. The constant true matches the fixed
     * subtractPadding that toString prints.
     */
    override fun hashCode(): Int = this.view.hashCode() * 31 + true.hashCode()

    override fun toString(): String = "RealViewSizeResolver(view=" + this.view + ", subtractPadding=" + true + ")"
}
