package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * How a ThumbnailView's loaded image is cut and framed: its corners follow [shape] (radii from
 * ThumbnailShapeUtils with the view's [curveFactor]); with [showBorder], a [borderWidth] px line
 * of [borderColor] is drawn along the outline. Applied to the loaded bitmap as a Picasso
 * transformation.
 */
class ThumbnailBackground(
    val curveFactor: Float,
    val shape: ThumbnailShape,
    val showBorder: Boolean,
    val borderWidth: Int,
    val borderColor: Int,
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        if (shape == ThumbnailShape.DEFAULT && !showBorder) {
            return source
        }
        val result = Bitmap.createBitmap(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val bounds = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val outline = Path().apply {
            addRoundRect(bounds, ThumbnailShapeUtils.cornerRadii(source.width, curveFactor, shape), Path.Direction.CW)
        }
        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawPath(outline, imagePaint)
        if (showBorder && borderWidth > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            canvas.drawPath(outline, borderPaint)
        }
        if (result != source) {
            source.recycle()
        }
        return result
    }

    override fun key(): String = "ThumbnailBackground(shape=$shape, curve=$curveFactor, border=$showBorder/$borderWidth/$borderColor)"
}
