@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.runtime.Composer

/**
 * Library twin, kept out of the build: Compose foundation's interaction-source state (a remembered Boolean state that an effect
 * keeps in step with the interactions of the source),
 * moved word for word out of unnamed/AppUtils.kt, where no app code called it.
 */

fun collectInteractionAsState(
    interactionSource: upb,
    composer: Composer,
    changed: Int
): brb {
    var state = composer.rememberedValue()
    val empty = Composer.Empty
    if (state === empty) {
        state = zae.i(false)
        composer.updateRememberedValue(state)
    }
    val flag = state as brb
    val invalid = ((changed and 0xe xor 6) > 4 && composer.changed(interactionSource)) || (changed and 6) == 4
    var effect = composer.rememberedValue()
    if (invalid || effect === empty) {
        effect = ti6(interactionSource, flag, null, 2)
        composer.updateRememberedValue(effect)
    }
    z25.g(composer, interactionSource, effect as Function2<*, *, *>)
    return flag
}
