@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.Updater

import androidx.compose.runtime.invalidApplier

import androidx.compose.foundation.layout.LayoutWeightElement

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * Composable body holder. invoke takes the composer and the changed-flags int. variant picks the
 * wrapper built around content: 0 to 5 wrap it in a node, and any other value applies a body text
 * style instead.
 * No app file builds any of its kinds: kind 6 (variants 2-5 of ComposeContentLambda4) was built only by
 * the material3 Scaffold copy now in the kept-out ScaffoldKt.java; all cases stand in the kept-out
 * *UnbuiltCases.kt twin.
 */
class ComposeContentLambda4(
    @JvmField val variant: Int,
    @JvmField val content: (Composer, Int) -> Unit
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Modifier
        when (variant) {
        }
        // Variants outside 0 to 5 (the body text style) are built by no file either: the twin's else.
        return Unit
    }
}
