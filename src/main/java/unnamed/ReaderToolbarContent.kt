/*
 * Composable function object that emits one reusable layout node and composes lhb content inside
 * it. The node's modifier combines k70 and r2f helpers with a semantics block that is remembered
 * once, and its measure policy comes from ml1.d. Inside the node, lhb.c receives the color, the
 * dismiss callback and a visibility flag read from state. lhb.b then receives every other
 * constructor value together with the composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda

class ReaderToolbarContent(
    val color: Long, val onDismiss: () -> Unit,
    val state: mgf, val properties: mhb,
    val animation: wv, val scope: vt4,
    val onChange: (Any?) -> Unit, val modifier: Modifier,
    val width: Float, val enabled: Boolean,
    val shape: rbf, val backgroundColor: Long,
    val contentColor: Long,
    val header: (Composer, Int) -> Unit, val content: (Composer, Int) -> Unit,
    val body: ComposableLambda
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips to the group end, keeping the earlier output, when the changed bits equal 2 and
        // the composer allows skipping.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val boxModifier = k70.L(tkf.c, k70.f)
            var semanticsBlock = composer.rememberedValue()
            // eq8(25) is created once on first composition and then reused, so the modifier gets
            // the same block instance on every pass.
            if (semanticsBlock === Composer.Empty) {
                semanticsBlock = eq8(25)
                composer.updateRememberedValue(semanticsBlock)
            }
            val layoutModifier = r2f.b(boxModifier, false, semanticsBlock as Function1<*, *>)
            val measurePolicy: MeasurePolicy = ml1.d(m79.w, false)
            // emit the layout node
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(layoutModifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                a5i.x()
            }
            // The node is started before its properties are set and is closed only after both lhb
            // calls, which makes their output its children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // True for any value except ngf.Hidden; the casts throw if state holds other types.
            val visible = ((state.d.L as os5).value as ngf) != ngf.Hidden
            lhb.c(color, onDismiss, visible, properties.c, composer, 0)
            lhb.b(
                animation, scope, onDismiss,
                onChange, modifier, state, width, enabled,
                shape, backgroundColor, contentColor, 0.0f,
                header, content, body, composer, 70,
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
