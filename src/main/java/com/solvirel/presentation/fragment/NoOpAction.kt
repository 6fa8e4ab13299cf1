package com.solvirel.presentation.fragment

/**
 * Default onNotVisible for setOnVisibleListener. It is a single stateless instance.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing
    }
}
