/*
 * Integer rectangle that converts to and from Android RectF, with one field per edge.
 */
package unnamed

import android.graphics.RectF

/**
 * A class similar to RectF.
 */
data class PdfRect(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) {
    fun asRectF() = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    companion object {
        @JvmStatic
        fun arrayFromRectFList(rectFs: List<RectF>) = rectFs.map { fromRectF(it) }.toTypedArray()

        // Each edge is truncated toward zero by toInt, so 2.7f becomes 2 and -1.5f becomes -1.
        @JvmStatic
        fun fromRectF(rectF: RectF) = PdfRect(
            left = rectF.left.toInt(),
            top = rectF.top.toInt(),
            right = rectF.right.toInt(),
            bottom = rectF.bottom.toInt()
        )
    }
}
