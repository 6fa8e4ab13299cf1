@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.ui.Modifier

/**
 * Library twin, kept out of the build: Compose foundation's Modifier.background(brush) (androidx.compose.foundation.BackgroundKt),
 * moved word for word out of unnamed/AppUtils.kt, where no app code called it.
 */

fun Modifier.brushBackgroundModifier(brush: kn1): Modifier {
    val shape: hr8 = y60.e
    return this.then(s61(0L, brush, shape, 1))
}
