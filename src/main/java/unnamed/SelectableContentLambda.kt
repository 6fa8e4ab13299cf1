/*
 * Composes a selectable surface as a single layout node and places the given content inside it.
 * When the composer says the group must run, it builds a modifier chain from the incoming
 * modifier, a surface color, the border style and padding converted to pixels. A selectable ripple
 * behavior tied to onClick completes the chain. It then creates or reuses a box-measured node,
 * sets its measure policy, composition locals, key hash and modifier, and composes the content as
 * children before closing the node. Otherwise it skips to the group's end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** Composable body that lays out a selectable surface and places [content] inside it. */
public class SelectableContentLambda(
    public val modifier: Modifier,
    public val sourceState: LayoutMeasurer,
    public val tint: Long,
    public val strokeWidth: Float,
    public val colors: BorderStyle,
    public val selected: Boolean,
    public val interactionSource: ColorScheme2,
    public val enabled: Boolean,
    public val onClick: () -> Unit,
    public val paddingDp: Float,
    public val content: ContentLambda
) : (Any?, Any?) -> Any? {

    /**
     * p1 must be the Composer and p2 a number holding the change flags; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        // The first argument is false only when the low two flag bits equal 2. For example, flags
        // 6 gives 6 and 3 = 2, so false, with flags and 1 = 0. Flags 1 gives true and 1.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val defaultAlignment = LayoutDefaults.alignment
            val baseModifier = BaseModifier.INSTANCE
            val combined = modifier.then(baseModifier)
            val color = SurfaceHelpers.surfaceColor(tint, strokeWidth, composer)
            val density = composer.consume(LocalDensity)
            // Padding is converted from dp to pixels with the current density. The cast fails if
            // LocalDensity holds a type other than ScreenDensity.
            val paddingPx = (density as ScreenDensity).toPx(paddingDp)
            val surfaceModifier = SurfaceHelpers.surface(combined, sourceState, color, colors, paddingPx)
            val indication = Ripples.create(0.0f, 7, 0L, false)
            val selectableModifier = ModifierHelpers.finish(
                surfaceModifier.selectable(selected, interactionSource, indication, enabled, null, onClick)
            )
            // Children are measured as in a Box aligned top-start, with minimum constraints passed
            // on to them.
            val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(selectableModifier)
            val factory = ComposeUiNode.Constructor
            // Creating or reusing a node needs an applier, so a null applier reports an invalid
            // applier and then throws.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // On the first composition the node is created, and later compositions reuse it. The
            // updates below must run between this start and endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insertion or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                AnalyticsTracker3.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The content is composed before endNode with flags 0, so its nodes become children of
            // this node.
            content.invoke(composer, 0)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
