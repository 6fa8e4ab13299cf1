/*
 * Renders a surface as a composable lambda. When the composer asks to execute, it resolves the
 * container color from color and elevation. It then builds the surface modifier from the shape,
 * the border and the shadow elevation converted through the current density. Semantics and pointer
 * input are added from two remembered values. Finally it emits one layout node with a Box measure
 * policy and runs content inside it. Otherwise it skips to the group's end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

class ComposeContentLambda2(
    val modifier: Modifier,
    val shape: LayoutMeasurer,
    val color: Long,
    val elevation: Float,
    val border: ij1,
    val shadowElevation: Float,
    val content: ComposableLambda,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerValue: Any?, changedValue: Any?): Any {
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()

        // The low two bits of changed hold the dirty state, and 2 there means nothing changed; for
        // example, changed = 2 lets the composer skip, while 0 or 3 forces execution.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val backgroundColor = ComposeSurface.containerColor(color, elevation, composer)
            val density = composer.consume(LocalDensity) as wr5

            val composed = ComposeSurface.surface(
                modifier,
                shape,
                backgroundColor,
                border,
                density.d0(shadowElevation)
            )
            // Remembered slots are read by position, so this read and the one for value2 must stay
            // in this order or they would swap values across recompositions; each value is created
            // only on first composition.
            var value = composer.rememberedValue()
            val empty = Composer.Empty
            if (value === empty) {
                value = ClipPredicate9(9)
                composer.updateRememberedValue(value)
            }

            val modifierClick = ModifierClick.semantics(composed, false, value as Function1<Any?, Unit>)
            val current = Unit

            var value2 = composer.rememberedValue()
            if (value2 === empty) {
                value2 = ComposeLambdas.emptyPointerHandler
                composer.updateRememberedValue(value2)
            }

            val composed2 = ComposeUpdaterKeys.pointerInput(
                modifierClick,
                current,
                value2 as PointerInputEventHandler
            )
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(m79.w, true)
            val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializeModifier =
                composer.materialize(composed2)
            val factory = ComposeUiNode.Constructor
            // Nodes cannot be created without an applier; invalidApplier reports it and the throw
            // ends this path.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // inserting is true on the node's first composition, when the node is built with the
            // ComposeUiNode constructor; on later passes the existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in the slot table and pushed to the node only on insert or when
            // it differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                composer.updateRememberedValue(currentCompositeKeyHash)
                composer.apply(currentCompositeKeyHash, keyHashSetter)
            }
            Updater<ComposeUiNode>(composer).set(materializeModifier, ComposeUiNode.SetModifier)
            // Children are composed while the node is open, so endNode closes it after them.
            content.invoke(composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
