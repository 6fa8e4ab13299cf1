package unnamed

import androidx.compose.runtime.Composable

/**
 * Library twin (decision 10), left out of the build: androidx.lifecycle.compose LifecycleEffectKt
 * (LifecycleStartEffect: onStart when the lifecycle owner starts, onStop when it stops), moved word for
 * word out of ViewThemeHelper; no app code calls it (the library's LifecycleStartEffect serves).
 */
abstract class LifecycleEffect {
    companion object {
        @JvmStatic
        @Composable
        fun ObservedEffect(onStart: () -> Unit, onStop: () -> Unit = {}) {
            val owner = LocalEffectOwner.current
            // The effect is keyed on the owner, so the subscription is redone whenever the owner
            // changes.
            AppContainer.keyedEffect(owner) { owner.subscribe(onStart, onStop) }
        }
    }
}
