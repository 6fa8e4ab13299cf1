@file:JvmName("GraphicsLayerModifierKt")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

// Library twin (kept out of the build): Compose ui's Modifier.drawBehind (DrawModifierKt) and the
// Modifier.graphicsLayer default-argument bridges (GraphicsLayerModifierKt), moved word for word out of
// unnamed/AppUtils.kt. App callers now call androidx.compose.ui.draw.DrawModifierKt.drawBehind.

fun Modifier.onDrawModifier(onDraw: (DrawScope) -> Unit): Modifier = this.then(jf1(onDraw))

/**
 * Applies a graphics layer; bits of [defaults] mark the arguments that take their default value.
 */
fun Modifier.shadowModifier(
    scaleX: Float,
    scaleY: Float,
    alpha: Float,
    shadowElevation: Float,
    shape: rbf,
    defaults: Int
): Modifier {
    // Bit 1 is scaleX, 2 is scaleY, 4 is alpha, 0x20 is elevation and 0x800 is shape. Rotation is
    // always 0 here.
    val resolvedScaleX = if ((defaults and 1) != 0) 1.0f else scaleX
    val resolvedScaleY = if ((defaults and 2) != 0) 1.0f else scaleY
    val resolvedAlpha = if ((defaults and 4) != 0) 1.0f else alpha
    val resolvedElevation = if ((defaults and 0x20) != 0) 0.0f else shadowElevation
    val transformOrigin = c2h.b
    val resolvedShape = if ((defaults and 0x800) != 0) y60.e else shape
    val shadowColor = dh8.a
    return this.then(
        ah8(
            resolvedScaleX, resolvedScaleY, resolvedAlpha, resolvedElevation, 0.0f, transformOrigin,
            resolvedShape, false, shadowColor, shadowColor
        )
    )
}

/**
 * Applies a graphics layer; bits of [defaults] mark the arguments that take their default value.
 */
fun Modifier.shadowModifierWithOffset(
    alpha: Float,
    rotationZ: Float,
    shape: rbf,
    defaults: Int
): Modifier {
    // This variant takes no scale arguments, so bits 1 and 2 select between 1 and 0.
    val scaleX = if ((defaults and 1) != 0) 1.0f else 0.0f
    val scaleY = if ((defaults and 2) != 0) 1.0f else 0.0f
    val resolvedAlpha = if ((defaults and 4) != 0) 1.0f else alpha
    val resolvedRotation = if ((defaults and 0x100) != 0) 0.0f else rotationZ
    val transformOrigin = c2h.b
    val resolvedShape = if ((defaults and 0x800) != 0) y60.e else shape
    // Clipping is on unless bit 0x1000 is set.
    val clip = (defaults and 0x1000) == 0
    val shadowColor = dh8.a
    return this.then(
        ah8(
            scaleX, scaleY, resolvedAlpha, 0.0f, resolvedRotation, transformOrigin,
            resolvedShape, clip, shadowColor, shadowColor
        )
    )
}


