/*
 * A TextPaint that remembers the last style values applied to it and changes the paint only when a
 * new value differs. Some settings go through a lazily created PaintWrapper around the paint
 * itself. A solid color and a shader brush exclude each other: setSolidColor clears all shader
 * state, and applying a shader brush clears solidColor. The style setters ignore null, whereas
 * applyBrush treats a null brush as a request to clear the shader.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class StyledTextPaint(flags: Int) : TextPaint(flags) {
    @JvmField var nativePaint: PaintWrapper? = null
    @JvmField var decoration: TextDecorationFlags? = null
    @JvmField var currentBlendMode: Int = 0
    @JvmField var shadow: ShadowSpec? = null
    @JvmField var solidColor: ColorSpec? = null
    @JvmField var shaderBrush: FrameDrawer? = null
    @JvmField var shaderState: ShaderState? = null
    @JvmField var shaderSize: PackedSize2? = null
    @JvmField var drawStyle: PaintDrawStyle? = null

    /**
     * Creates the wrapper once and caches it, so every later call shares the same instance.
     */
    fun getNativePaint(): PaintWrapper {
        val current = nativePaint
        if (current != null) {
            return current
        }
        return PaintWrapper(this).also {
            nativePaint = it
        }
    }

    fun setBlendMode(blendMode: Int) {
        // Equal modes are skipped, which avoids calls into the wrapper.
        if (blendMode == currentBlendMode) {
            return
        }
        getNativePaint().setBlendMode(blendMode)
        currentBlendMode = blendMode
    }

    fun applyBrush(brush: FrameDrawer?, size: Long, alpha: Float) {
        when (brush) {
            null -> {
                shaderState = null
                shaderBrush = null
                shaderSize = null
                setShader(null)
            }
            is SolidBrush -> {
                // The brush color is combined with alpha and then goes through setSolidColor's
                // change check.
                setSolidColor(ColorMath.withAlpha(alpha, brush.color))
            }
            is ShaderSourceBrush -> {
                val localShaderSize = shaderSize
                // The shader is rebuilt only when the brush or size changed. For an unspecified
                // size the cached brush, size and state stay as they were.
                if (shaderBrush != brush ||
                    localShaderSize == null || !PackedSize2.valuesEqual(localShaderSize.packedValue, size)
                ) {
                    // packed value of an unspecified size
                    if (size != 9205357640488583168L) {
                        shaderBrush = brush
                        shaderSize = PackedSize2(size)
                        shaderState = StateFactory.derived(ShaderBrushCreate(brush, size, 0))
                    }
                }

                // A null state clears the shader on the wrapper.
                getNativePaint().setShader(shaderState?.getValue() as Shader?)
                solidColor = null
                PaintAlpha.applyAlpha(this, alpha)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun setSolidColor(value: Long) {
        val current = solidColor
        // 16L is the packed value of an unspecified color
        if ((current == null || !ColorSpec.valuesEqual(current.value, value)) && value != 16L) {
            solidColor = ColorSpec(value)
            setColor(ColorConversions.toArgb(value))
            shaderState = null
            shaderBrush = null
            shaderSize = null
            setShader(null)
        }
    }

    fun setStrokeStyle(value: PaintDrawStyle?) {
        if (value != null && drawStyle != value) {
            drawStyle = value
            when {
                // Fill is set directly on the paint, while stroke settings go through the wrapper
                // and the underlying Paint.
                value == FillStyle -> style = Paint.Style.FILL
                value is StrokeStyle -> {
                    getNativePaint().setPaintStyle(1)
                    getNativePaint().setStrokeWidth(value.width)
                    (getNativePaint().internalPaint as Paint).strokeMiter = value.miter
                    getNativePaint().setStrokeJoin(value.join)
                    getNativePaint().setStrokeCap(value.cap)
                    (getNativePaint().internalPaint as Paint).pathEffect = null
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    fun setShadow(value: ShadowSpec?) {
        if (value != null && this.shadow != value) {
            this.shadow = value
            if (value == ShadowSpec.NONE) {
                clearShadowLayer()
                return
            }
            // A blur radius of 0 would make Android's setShadowLayer remove the layer, so
            // Float.MIN_VALUE stands in to keep a sharp shadow.
            val blurRadius = value.blurRadius
            // the offset packs x in the high 32 bits and y in the low 32 bits
            setShadowLayer(
                if (blurRadius == 0f) Float.MIN_VALUE else blurRadius,
                Float.fromBits((value.offset shr 32).toInt()),
                Float.fromBits((value.offset and 0xffffffffL).toInt()),
                ColorConversions.toArgb(value.color)
            )
        }
    }

    fun setTextDecoration(value: TextDecorationFlags?) {
        if (value != null && decoration != value) {
            decoration = value
            val mask = value.mask
            // Bit 1 means underline and bit 2 strike-through; for example mask 3 sets both, and
            // mask 2 sets only strike-through.
            isUnderlineText = (mask or 1) == mask
            isStrikeThruText = (mask or 2) == mask
        }
    }
}
