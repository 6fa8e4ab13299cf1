/*
 * Holds a drawing layer's size, scale, translation, rotation, shadow, clip, shape, render effect
 * and compositing settings in public fields, and records which of them changed in the dirtyFlags
 * bit mask. Each setter compares the new value with the stored one and, only on a real change,
 * stores it and ORs in that property's single bit. Writing a field directly skips that
 * bookkeeping. reset() restores every default and leaves the mask at zero. Density and font scale
 * are not stored here but read through densityDelegate.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class GraphicsLayer2 : Density {
    /**
     * Bits accumulate until reset() zeroes them. For example, setAlpha(0.5f) from 1f gives 4, and
     * a following setScaleX(2f) gives 5.
     */
    @JvmField var dirtyFlags = 0

    @JvmField var size = UnspecifiedSize
    @JvmField var compositingStrategy =
        DefaultCompositingStrategy

    @JvmField var scaleX = 1f;
    @JvmField var scaleY = 1f;
    @JvmField var alpha = 1f
    @JvmField var translationX = 0f;
    @JvmField var translationY = 0f;
    @JvmField var shadowElevation = 0f
    @JvmField var rotationX = 0f;
    @JvmField var rotationY = 0f;
    @JvmField var rotationZ = 0f
    @JvmField var cameraDistance = DefaultCameraDistance
    @JvmField var transformOrigin =  TransformOrigin.CENTER

    @JvmField var clip = false

    @JvmField var renderEffect: RenderEffect2? = null
    @JvmField var shape: LayoutMeasurer = CommonUtils2.defaultCache

    /**
     * density and fontScale both read this delegate on every access, so replacing it changes both
     * values without setting any dirty bit.
     */
    @JvmField var densityDelegate: Density = ColorConverter.defaultDensity()
    @JvmField var layoutDirection = LayoutDirection.Ltr

    override val fontScale: Float
        get() = densityDelegate.fontScale

    @JvmField var outline: LayoutResult? = null

    /** Restores every property to its default value and clears the dirty flags. */
    fun reset() {
        size = UnspecifiedSize
        scaleX = 1f;
        scaleY = 1f;
        alpha = 1f
        translationX = 0f;
        translationY = 0f
        shadowElevation = 0f;
        // The shadow colours are assigned directly here, not through their setters, so no colour
        // bits are set.
        ambientShadowColor = Color2.defaultShadowColor;
        spotShadowColor = Color2.defaultShadowColor
        rotationX = 0f;
        rotationY = 0f;
        rotationZ = 0f
        if (cameraDistance != DefaultCameraDistance) {
            cameraDistance = DefaultCameraDistance
            dirtyFlags = dirtyFlags or Camera
        }
        transformOrigin = TransformOrigin.CENTER
        shape = CommonUtils2.defaultCache
        clip = false
        renderEffect = null
        if (compositingStrategy != DefaultCompositingStrategy
        ) {
            compositingStrategy = DefaultCompositingStrategy
            dirtyFlags = dirtyFlags or CompositingStrategy
        }
        outline = null
        // This final assignment clears any bits set earlier in reset() as well as bits from before
        // the call.
        dirtyFlags = 0
    }


    fun setAlpha(value: Float) {
        // Floats are compared with !=, so setting the current value again leaves the mask
        // unchanged. A NaN never equals itself, though, so passing NaN marks alpha dirty on every
        // call.
        if (alpha != value) {
            alpha = value
            dirtyFlags = dirtyFlags or Alpha
        }
    }


    @JvmField var ambientShadowColor: Long = Color2.defaultShadowColor

    fun setAmbientShadowColor(value: Long) {
        // Colours are compared through ColorSpec.colorEquals instead of ==.
        if (!ColorSpec.colorEquals(ambientShadowColor, value)) {
            ambientShadowColor = value
            dirtyFlags = dirtyFlags or AmbientShadowColor
        }
    }

    fun setClip(value: Boolean) {
        if (clip != value) {
            clip = value
            dirtyFlags = dirtyFlags or Clip
        }
    }

    /**
     * Sets the render effect; `null` removes it.
     */

    fun setRenderEffect(value: RenderEffect2?) {
        // The comparison uses the effect's equals, so an equal but distinct instance does not mark
        // the effect dirty.
        if (renderEffect != value) {
            renderEffect = value
            dirtyFlags = dirtyFlags or RenderEffect
        }
    }

    override val density: Float
        get() = densityDelegate.density


    fun setRotationX(value: Float) {
        if (rotationX != value) {
            rotationX = value
            dirtyFlags = dirtyFlags or RotationX
        }
    }


    fun setRotationY(value: Float) {
        if (rotationY != value) {
            rotationY = value
            dirtyFlags = dirtyFlags or RotationY
        }
    }


    fun setRotationZ(value: Float) {
        if (rotationZ != value) {
            rotationZ = value
            // The Z rotation sets the bit named Rotation, not a RotationZ bit.
            dirtyFlags = dirtyFlags or Rotation
        }
    }


    /**
     * Sets the horizontal scale and marks it dirty when it changes.
     */

    fun setScaleX(value: Float) {
        if (scaleX != value) {
            scaleX = value
            dirtyFlags = dirtyFlags or ScaleX
        }
    }


    fun setScaleY(value: Float) {
        if (scaleY != value) {
            scaleY = value
            dirtyFlags = dirtyFlags or ScaleY
        }
    }

    fun setShadowElevation(value: Float) {
        if (shadowElevation != value) {
            shadowElevation = value
            dirtyFlags = dirtyFlags or Shadow
        }
    }

    fun setShape(value: LayoutMeasurer) {
        // Shapes are compared with equals as well; swapping in an equal shape object leaves the
        // Shape bit clear.
        if (shape != value) {
            shape = value
            dirtyFlags = dirtyFlags or Shape
        }
    }


    @JvmField var spotShadowColor = Color2.defaultShadowColor

    fun setSpotShadowColor(value: Long) {
        if (!ColorSpec.colorEquals(spotShadowColor, value)) {
            spotShadowColor = value
            dirtyFlags = dirtyFlags or SpotShadowColor
        }
    }


    fun setTransformOrigin(value: Long) {
        // The origin is a packed Long, so it is compared with packedEquals rather than field by
        // field.
        if (!TransformOrigin.packedEquals(transformOrigin, value)) {
            transformOrigin = value
            dirtyFlags = dirtyFlags or TransformOriginFlag
        }
    }

    fun setTranslationX(value: Float) {
        if (translationX != value) {
            translationX = value
            dirtyFlags = dirtyFlags or TranslationX
        }
    }


    /**
     * Sets the vertical translation and marks it dirty when it changes.
     */

    fun setTranslationY(value: Float) {
        if (translationY != value) {
            translationY = value
            dirtyFlags = dirtyFlags or TranslationY
        }
    }

    companion object {
        private const val DefaultCameraDistance = 8f
        private const val DefaultCompositingStrategy = 3
        // two NaN floats packed into one Long
        private const val UnspecifiedSize = 9205357640488583168L
        /**
         * Each flag is a distinct single bit, so changes to several properties combine without
         * clashing: Shadow is 32, RenderEffect is 131072 and CompositingStrategy is 524288. Bits
         * 15, 16 and 18 are not assigned here.
         */
        const val ScaleX = 0b1
        const val ScaleY = 0b1 shl 1
        const val Alpha = 0b1 shl 2
        const val TranslationX = 0b1 shl 3
        const val TranslationY = 0b1 shl 4
        const val Shadow = 0b1 shl 5
        const val AmbientShadowColor = 0b1 shl 6
        const val SpotShadowColor = 0b1 shl 7
        const val RotationX = 0b1 shl 8
        const val RotationY = 0b1 shl 9
        const val Rotation = 0b1 shl 10
        const val Camera = 0b1 shl 11
        const val TransformOriginFlag = 0b1 shl 12
        const val Shape = 0b1 shl 13
        const val Clip = 0b1 shl 14
        const val RenderEffect = 0b1 shl 17
        const val CompositingStrategy = 0b1 shl 19
    }
}
