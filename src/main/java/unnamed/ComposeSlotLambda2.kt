@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.runtime.Updater

import androidx.compose.ui.materialize

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/**
 * One Function2 serves eleven call shapes, and kind picks the branch. Any kind outside 0 through
 * 10 runs the final branch. Most branches take (Composer, Int) and return Unit, but kind 2
 * compares two values and returns a Boolean.
 * No app file builds any of its kinds: kind 6 (variants 2-5 of ComposeContentLambda4) was built only by
 * the material3 Scaffold copy now in the kept-out ScaffoldKt.java; all cases stand in the kept-out
 * *UnbuiltCases.kt twin.
 */
class ComposeSlotLambda2(kind: Int, arg: Any?, content: Any?) : Function2<Any?, Any?, Any?> {
    @JvmField
    val kind: Int = kind
    @JvmField
    val arg: Any? = arg
    @JvmField
    val content: Any? = content

    /**
     * This takes the same fields in reverse order, with content first and kind last.
     */
    constructor(content: ContentLambda, arg: Any?, kind: Int) : this(kind, arg, content)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This is compared by identity with rememberedValue() to tell an unwritten slot from one
        // that holds a value.
        val empty = Composer.Empty
        val base = Modifier
        when (this.kind) {
            else -> {
                ErrorReporter.unreachable()
                return Unit
            }
        }
    }
}
