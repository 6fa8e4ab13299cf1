package unnamed

import android.graphics.Matrix

/** Image view matrices. */
object ImageMatrixUtils {
    /**
     * [imageMatrix] set to scale a [dw] x [dh] drawable to cover a [vw] x [vh] area, centred
     * across and aligned to the top, so what does not fit is cropped at the sides and the bottom.
     */
    @JvmStatic
    fun cropMatrix(imageMatrix: Matrix, dw: Float, dh: Float, vw: Float, vh: Float): Matrix {
        val scale = maxOf(vw / dw, vh / dh)
        return Matrix(imageMatrix).apply {
            setScale(scale, scale)
            postTranslate((vw - dw * scale) / 2f, 0f)
        }
    }
}
