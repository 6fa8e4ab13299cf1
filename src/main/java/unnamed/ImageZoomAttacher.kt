package unnamed

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

/**
 * Pinch-zoom, double-tap zoom and drag for a full-screen image (ZoomableImageViewer's photo view,
 * attached by CheckForUpdatesTask once the bitmap is in). The image starts fitted to the view. The
 * viewer listens through three slots: [viewerListener] gets the single taps
 * ([OnViewTapListener]), [taskListener] the displayed image's bounds after every change
 * ([OnMatrixChangedListener]), and [viewerCallback] a pinch that ended below the fitted size
 * ([OnScaleOutListener], with where the image then stands and its scale).
 */
class ImageZoomAttacher(private val imageView: ImageView) : View.OnTouchListener {

    fun interface OnViewTapListener {
        fun onViewTap(view: View, x: Float, y: Float)
    }

    fun interface OnMatrixChangedListener {
        fun onMatrixChanged(bounds: RectF)
    }

    fun interface OnScaleOutListener {
        fun onScaleOut(left: Int, scale: Float, top: Int)
    }

    @JvmField var viewerListener: Any? = null
    @JvmField var taskListener: Any? = null
    @JvmField var viewerCallback: Any? = null

    /** Fits the drawable in the view (the scale 1 state). */
    private val baseMatrix = Matrix()

    /** The user's zoom and drag on top of [baseMatrix]. */
    private val userMatrix = Matrix()
    private val drawMatrix = Matrix()
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val target = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / scale
            userMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            scale = target
            applyMatrix()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (scale < 1f) {
                val bounds = displayRect() ?: return
                (viewerCallback as? OnScaleOutListener)?.onScaleOut(bounds.left.toInt(), scale, bounds.top.toInt())
            }
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            (viewerListener as? OnViewTapListener)?.onViewTap(imageView, e.x, e.y)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Zoomed in: back to the fitted image; fitted: zoom in on the tapped point.
            if (scale > 1f) {
                userMatrix.reset()
                scale = 1f
            } else {
                userMatrix.postScale(DOUBLE_TAP_SCALE / scale, DOUBLE_TAP_SCALE / scale, e.x, e.y)
                scale = DOUBLE_TAP_SCALE
            }
            applyMatrix()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // The image moves only while it is larger than its fitted size.
            if (scale <= 1f) return false
            userMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    private val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> fitImage() }

    init {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.setOnTouchListener(this)
        imageView.addOnLayoutChangeListener(layoutListener)
        fitImage()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        return true
    }

    /** Detaches from the view (the viewer is going away). */
    fun release() {
        imageView.setOnTouchListener(null)
        imageView.removeOnLayoutChangeListener(layoutListener)
        viewerListener = null
        taskListener = null
        viewerCallback = null
    }

    /** Fits the drawable to the view again, dropping the user's zoom. */
    private fun fitImage() {
        val drawable = imageView.drawable ?: return
        val viewWidth = imageView.width - imageView.paddingLeft - imageView.paddingRight
        val viewHeight = imageView.height - imageView.paddingTop - imageView.paddingBottom
        if (viewWidth <= 0 || viewHeight <= 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
            RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
            Matrix.ScaleToFit.CENTER,
        )
        userMatrix.reset()
        scale = 1f
        applyMatrix()
    }

    private fun applyMatrix() {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(userMatrix)
        imageView.imageMatrix = drawMatrix
        displayRect()?.let { (taskListener as? OnMatrixChangedListener)?.onMatrixChanged(it) }
    }

    /** Where the image stands in the view now; null without a drawable. */
    private fun displayRect(): RectF? {
        val drawable = imageView.drawable ?: return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        return rect
    }

    private companion object {
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 4f
        const val DOUBLE_TAP_SCALE = 2.5f
    }
}
