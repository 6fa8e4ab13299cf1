package unnamed

/**
 * Corner geometry of a thumbnail's background (ThumbnailView.updateBackground): the eight
 * [android.graphics.drawable.GradientDrawable.setCornerRadii] values (x/y pairs, clockwise from
 * the top left) for a thumbnail [size] px wide. The curve factor is the share of the width a
 * curved corner takes (R.dimen.thumbnail_corner_curve_factor).
 */
object ThumbnailShapeUtils {

    fun cornerRadii(size: Int, curveFactor: Float, shape: ThumbnailShape): FloatArray {
        val curved = size * curveFactor
        return when (shape) {
            // A circle: every corner's radius is half the width.
            ThumbnailShape.ROUND -> FloatArray(8) { size / 2f }
            ThumbnailShape.CURVED_CORNERS_ALL -> FloatArray(8) { curved }
            // The folded top-right corner stays square; the other three are curved.
            ThumbnailShape.DOG_EAR -> floatArrayOf(curved, curved, 0f, 0f, curved, curved, curved, curved)
            // DEFAULT and FULL fill the whole rectangle.
            ThumbnailShape.DEFAULT, ThumbnailShape.FULL -> FloatArray(8)
        }
    }
}
