package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Layout helpers that pick a measure policy by alignment and axis, place a child by alignment, and
 * emit a container node with no children.
 */
public abstract class ComposeLayouts {

    /**
     * One shared policy for each of the nine standard alignments, built once when the class
     * initializes, with the flag set to true.
     */
    public static final HashTable horizontalPolicies;
    /**
     * The same nine alignments, built with the flag set to false.
     */
    public static final HashTable verticalPolicies;

    static {
        horizontalPolicies = createMeasurePolicies(true);
        verticalPolicies = createMeasurePolicies(false);
    }

    /**
     * Emits one layout node with no children. The restart block re-runs this method with the same
     * modifier and i.
     */
    public static final void Container(final Modifier modifier, Composer composer, final int i) {
        Composer restartComposer = composer.startRestartGroup(-211209833);
        // Puts 4 in the low bits when the modifier check reports a change and 2 otherwise, then
        // merges in the caller's flags from i.
        int changed = (restartComposer.changed(modifier) ? 4 : 2) | i;
        if (restartComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The long key is folded to an int with Long.hashCode before it is stored on the node.
            int hashCode = Long.hashCode(restartComposer.getCompositeKeyHashCode());
            Modifier materialized = ModifierLayout.materialize(restartComposer, modifier);
            LayoutNode2 localMap = restartComposer.getCurrentCompositionLocalMap();
            ModifierSetter.DEFAULT_MODIFIER.getClass();
            LazyDefaults constructor = ComposeNodeSetters.CONSTRUCTOR;
            if (restartComposer.getApplier() == null) {
                Cache2.reportInvalidApplier();
                // Reached only if reportInvalidApplier returns. throw null then raises a
                // NullPointerException.
                throw null;
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.s(constructor);
            }
            else {
                restartComposer.useNode();
            }
            // The node setters run in this order after either branch above. The measure policy is
            // always defaultAlignment.
            LayoutNodeAction setMeasurePolicy = ComposeNodeSetters.SET_MEASURE_POLICY;
            Helpers.rememberAndUpdate(restartComposer, ComposeLayouts.defaultAlignment, setMeasurePolicy);
            Helpers.rememberAndUpdate(restartComposer, localMap, ComposeNodeSetters.SET_LOCAL_MAP);
            Helpers.rememberCallback(restartComposer, ComposeNodeSetters.UPDATE_CALLBACK);
            Helpers.rememberAndUpdate(restartComposer, materialized, ComposeNodeSetters.SET_MODIFIER);
            Helpers.rememberAndUpdate(restartComposer, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
            restartComposer.endNode();
        }
        else {
            restartComposer.skipToGroupEnd();
        }
        RestartScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ScopeUpdateLambda(modifier, i, 4);
        }
    }

    /**
     * Standard alignments reuse a shared policy. Any other alignment gets a new
     * AlignedMeasurePolicy on every call.
     */
    public static final MeasurePolicy getMeasurePolicy(BoxAlignment alignment, boolean z) {
        HashTable pairTable = z ? ComposeLayouts.horizontalPolicies : ComposeLayouts.verticalPolicies;
        MeasurePolicy defaultPolicy = (MeasurePolicy) pairTable.get(alignment);
        return defaultPolicy == null ? new AlignedMeasurePolicy(alignment, z) : defaultPolicy;
    }

    /**
     * A child's own parent-data alignment takes priority, and defaultAlignment applies only when
     * it has none. For example, a 100×40 child packs to (100L << 32) | 40.
     */
    public static final void placeChild(TextDrawingNode rowNode, MeasuredSize placeable, MeasurementSource measurable, LayoutDir layoutDirection, int width, int height, BoxAlignment defaultAlignment) {
        Object handle = measurable.getHandle();
        BoxAlignment alignment = null;
        ParentData rowParentData = handle instanceof ParentData ? ((ParentData) handle) : null;
        if (rowParentData != null) {
            alignment = rowParentData.alignment;
        }
        if (alignment == null) {
            alignment = defaultAlignment;
        }
        // Sizes are packed as (first << 32 | second) pairs
        TextDrawingNode.drawAtPackedOffset(rowNode, placeable, alignment.align(((long) placeable.width) << 0x20 | ((long) placeable.height) & 0xFFFFFFFFL, ((long) width) << 0x20 | ((long) height) & 0xFFFFFFFFL, layoutDirection));
    }

    public static final HashTable createMeasurePolicies(boolean measureHorizontally) {
        // A capacity of 9 matches the nine entries added below.
        HashTable policies = new HashTable(9);

        BoxAlignment topStart = Alignments.TOP_START;
        policies.put(topStart, new AlignedMeasurePolicy(topStart, measureHorizontally));

        BoxAlignment topCenter = Alignments.TOP_CENTER;
        policies.put(topCenter, new AlignedMeasurePolicy(topCenter, measureHorizontally));

        BoxAlignment topEnd = Alignments.TOP_END;
        policies.put(topEnd, new AlignedMeasurePolicy(topEnd, measureHorizontally));

        BoxAlignment centerStart = Alignments.CENTER_START;
        policies.put(centerStart, new AlignedMeasurePolicy(centerStart, measureHorizontally));

        BoxAlignment center = Alignments.CENTER;
        policies.put(center, new AlignedMeasurePolicy(center, measureHorizontally));

        BoxAlignment centerEnd = Alignments.CENTER_END;
        policies.put(centerEnd, new AlignedMeasurePolicy(centerEnd, measureHorizontally));

        BoxAlignment bottomStart = Alignments.BOTTOM_START;
        policies.put(bottomStart, new AlignedMeasurePolicy(bottomStart, measureHorizontally));

        BoxAlignment bottomCenter = Alignments.BOTTOM_CENTER;
        policies.put(bottomCenter, new AlignedMeasurePolicy(bottomCenter, measureHorizontally));

        BoxAlignment bottomEnd = Alignments.BOTTOM_END;
        policies.put(bottomEnd, new AlignedMeasurePolicy(bottomEnd, measureHorizontally));
        return policies;
    }

    /**
     * This field is initialized after the static block above, because static initializers run in
     * textual order. That block must not read it.
     */
    public static final SimpleMeasurePolicy defaultAlignment = SimpleMeasurePolicy.INSTANCE;
}
