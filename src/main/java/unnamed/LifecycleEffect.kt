/*
 * Runs lifecycle callbacks from composition. ObservedEffect reads an owner from LocalEffectOwner
 * and gives AppContainer.keyedEffect that owner along with a block that subscribes onStart and
 * onStop to it. ComposableLifecycleObserver settles on a lifecycle owner, remembers a sea built
 * from that owner's lifecycle, and passes both, with onEvent, to ComposableLifecycleEffect. That
 * function remembers a DisposableEffectLambda over the three and hands it to z25.d. Both
 * composables record per-argument change bits in dirty, skip their body when nothing changed, and
 * leave a restart lambda holding their arguments.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Library twin, left out of the build: androidx.lifecycle.compose LifecycleEffectKt
 * (LifecycleStartEffect: onStart when the lifecycle owner starts, onStop when it stops), moved word for
 * word out of ViewThemeHelper; no app code calls it (the library's LifecycleStartEffect serves).
 */
abstract class LifecycleEffect {
    companion object {
        @JvmStatic
        @Composable
        fun ObservedEffect(onStart: () -> Unit, onStop: () -> Unit = {}) {
            val owner = LocalEffectOwner.current
            AppContainer.keyedEffect(owner) { owner.subscribe(onStart, onStop) }
        }
    }
}

// Moved word for word out of AppUtils.kt: the library's LifecycleStartEffect(key1, key2,
// lifecycleOwner, effects) and its LifecycleStartEffectImpl, decompiled; no app code calls them.

fun ComposableLifecycleObserver(
    key1: Boolean?,
    key2: Any?,
    lifecycleOwner: kea?,
    onEvent: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    var owner = lifecycleOwner
    val restartComposer = composer.startRestartGroup(696924721)
    // Each argument owns a slot in changed; when the caller left key1's slot (bits 6) at zero,
    // key1 is compared with the last composition and recorded as 4 if changed, 2 if not.
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changedInstance(key1)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(key2)) 32 else 16)
    }
    // The lifecycleOwner slot is marked unchanged (128) without comparing, because owner may still
    // be replaced by the default below; updatedDirty clears this slot again.
    if ((changed and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onEvent)) 2048 else 1024)
    }
    // 1170 is 2 + 16 + 128 + 1024, every slot reporting unchanged; the body is skipped only when
    // all four do and bit 0 is clear.
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        restartComposer.startDefaults()
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
        } else if (owner == null) {
            // Defaults to the lifecycle owner of the composition
            owner = restartComposer.consume(LocalLifecycleOwner) as kea
        }
        val updatedDirty = dirty and 0x380.inv()
        restartComposer.endDefaults()
        // A new sea is built on first composition or when key1, key2 or the owner changed;
        // otherwise the remembered one is reused.
        val invalid = restartComposer.changed(key1) or restartComposer.changed(key2) or restartComposer.changed(owner)
        var observer = restartComposer.rememberedValue()
        if (invalid || observer === Composer.Empty) {
            observer = sea(owner!!.lifecycle)
            restartComposer.updateRememberedValue(observer)
        }
        // Shifting right by 3 moves onEvent's slot (0xc00) into the callee's 0x180 slot, so 2048
        // becomes 256 and 1024 becomes 128; the mask drops the other slots, and the callee
        // compares owner and observer itself.
        ComposableLifecycleEffect(owner!!, observer as sea, onEvent, restartComposer, updatedDirty shr 3 and 0x380)
    } else {
        restartComposer.skipToGroupEnd()
    }
    val finalOwner = owner
    restartComposer.endRestartGroup()?.updateScope(ComposableRestartLambda(key1, key2, finalOwner, onEvent, changed, 4))
}

fun ComposableLifecycleEffect(
    lifecycleOwner: kea,
    observer: sea,
    onEvent: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(228371534)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changedInstance(lifecycleOwner)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(observer)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onEvent)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, all three arguments unchanged with bit 0 clear.
    if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // onEvent counts as changed when its slot reads 256.
        val invalid = restartComposer.changedInstance(observer) or ((dirty and 0x380) == 256) or restartComposer.changedInstance(lifecycleOwner)
        var effect = restartComposer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            effect = DisposableEffectLambda(lifecycleOwner, observer, onEvent, 19)
            restartComposer.updateRememberedValue(effect)
        }
        z25.d(lifecycleOwner, observer, effect as Function1<*, *>, restartComposer)
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.updateScope(EffectRestartLambda(lifecycleOwner, observer, onEvent, changed, 8))
}
