package unnamed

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
     * p1 must be the Composer and p2 a Number of flags; anything else fails the casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        // With flags = 2, (2 and 1) is 0 and (2 and 3) equals 2, so the second argument is false.
        // When the check fails, only the else branch runs and no node is emitted.
        if (composer.D(flags and 1, (flags and 3) != 2)) {
            val defaultAlignment = LayoutDefaults.alignment
            val baseModifier = BaseModifier.INSTANCE
            val combined = modifier.then(baseModifier)
            val color = SurfaceHelpers.surfaceColor(tint, strokeWidth, composer)
            val density = composer.J(CompositionLocals.density)
            val paddingPx = (density as ScreenDensity).toPx(paddingDp)
            val surfaceModifier = SurfaceHelpers.surface(combined, sourceState, color, colors, paddingPx)
            val indication = Ripples.create(0.0f, 7, 0L, false)
            val selectableModifier = ModifierHelpers.finish(
                surfaceModifier.selectable(selected, interactionSource, indication, enabled, null, onClick)
            )
            // Children are placed at the top start of the box.
            val policy: MeasurePolicy = BoxMeasurePolicies.forAlignment(Alignments.topStart, true)
            val keyHash = composer.H()
            val localMap = composer.A()
            val materialized = ComposeModifiers.materialize(composer, selectableModifier)
            val factory = NodeSetters.factory
            // A null result here ends the call with NullPointerException before any node is
            // created.
            if (composer.q() == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composer.o()
            if (composer.l()) {
                composer.s(factory)
            } else {
                composer.C()
            }
            NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, NodeSetters.setLocals)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composer.l() || composer.f() != keyHash) {
                AnalyticsTracker3.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
            // The content is invoked with flags 0, only after the measure policy, locals, key hash
            // and modifier are set on the node.
            content.invoke(composer, 0)
            composer.P()
        } else {
            composer.v()
        }
        return Unit
    }
}
