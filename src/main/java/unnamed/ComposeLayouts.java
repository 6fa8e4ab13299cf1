/*
 * Compose layout helpers with three jobs. Container emits one layout node that uses the empty-box
 * measure policy. getMeasurePolicy returns a cached box policy for each of the nine standard
 * alignments, taken from one of two maps built at class load. placeChild positions a measured
 * child inside a given size, using the child's own alignment when it has one and the default
 * otherwise.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.Alignment;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ComposeLayouts {

    /**
     * Holds the policies built with the flag set to true, and verticalPolicies holds those built
     * with false; both have the same nine alignment keys.
     */
    public static final HashMap horizontalPolicies;
    public static final HashMap verticalPolicies;

    static {
        horizontalPolicies = createMeasurePolicies(true);
        verticalPolicies = createMeasurePolicies(false);
    }

    public static final void Container(final Modifier modifier, Composer composer, final int i) {
        // The restart group lets the runtime recompose this call on its own.
        Composer restartComposer = composer.startRestartGroup(-211209833);
        // Adds 4 if the modifier changed and 2 if it did not, then ORs in the caller's flags.
        int changed = (restartComposer.changed(modifier) ? 4 : 2) | i;
        // Skips the body when (changed & 3) is 2; for example, i = 0 with an unchanged modifier
        // gives changed = 2.
        if (restartComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The 64-bit composite key hash is folded to an int and set on the node below.
            int hashCode = Long.hashCode(restartComposer.getCompositeKeyHashCode());
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
            // Nodes can only be emitted with an applier; without one, invalidApplier throws.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            // A new node is built only while inserting; on recomposition the existing node is
            // reused and updated.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            }
            else {
                restartComposer.useNode();
            }
            Function2 setMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
            // Sets the measure policy held in defaultAlignment, which is the empty-box policy.
            Helpers.rememberAndUpdate(restartComposer, ComposeLayouts.defaultAlignment, setMeasurePolicy);
            Helpers.rememberAndUpdate(restartComposer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberCallback(restartComposer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(restartComposer, materialized, (Function2) ComposeUiNode.Companion.getSetModifier());
            Helpers.rememberAndUpdate(restartComposer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            // Closes the node once every property has been set.
            restartComposer.endNode();
        }
        else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // Recomposition calls Container again with the same modifier and with i | 1 passed
            // through updateChangedFlags.
            restartScope.updateScope((c, x) -> { Container(modifier, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    public static final MeasurePolicy getMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // A true flag picks the map built with true, and false picks the map built with false.
        HashMap pairTable = propagateMinConstraints ? ComposeLayouts.horizontalPolicies : ComposeLayouts.verticalPolicies;
        MeasurePolicy defaultPolicy = (MeasurePolicy) pairTable.get(alignment);
        // An alignment outside the nine cached ones gets its policy from
        // maybeCachedBoxMeasurePolicy.
        return defaultPolicy == null ? BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) : defaultPolicy;
    }

    public static final void placeChild(Placeable.PlacementScope rowNode, Placeable placeable, Measurable measurable, LayoutDirection layoutDirection, int width, int height, Alignment defaultAlignment) {
        Object handle = measurable.getParentData();
        Alignment alignment = null;
        // An alignment in the child's parent data takes precedence over defaultAlignment.
        Alignment rowParentData = BoxPlacement.childAlignment(handle);
        if (rowParentData != null) {
            alignment = rowParentData;
        }
        if (alignment == null) {
            alignment = defaultAlignment;
        }
        // Sizes are packed as (first << 32 | second) pairs
        long offset = BoxPlacement.align(alignment, ((long) placeable.getWidth()) << 0x20 | ((long) placeable.getHeight()) & 0xFFFFFFFFL, ((long) width) << 0x20 | ((long) height) & 0xFFFFFFFFL, layoutDirection);
        // The high 32 bits of offset are x and the low 32 bits are y. For example, a 10 by 20
        // placeable packs to (10L << 32) | 20, and the 0xFFFFFFFF mask stops a negative height
        // from spilling into the width bits.
        rowNode.place(placeable, (int) (offset >> 0x20), (int) offset, 0f);
    }

    public static final HashMap createMeasurePolicies(boolean measureHorizontally) {
        // Sized for the nine alignments put below.
        HashMap policies = new HashMap(9);

        Alignment topStart = Alignment.Companion.getTopStart();
        // Each entry maps an alignment to the box policy built for it with the given flag.
        policies.put(topStart, BoxKt.maybeCachedBoxMeasurePolicy(topStart, measureHorizontally));

        Alignment topCenter = Alignment.Companion.getTopCenter();
        policies.put(topCenter, BoxKt.maybeCachedBoxMeasurePolicy(topCenter, measureHorizontally));

        Alignment topEnd = Alignment.Companion.getTopEnd();
        policies.put(topEnd, BoxKt.maybeCachedBoxMeasurePolicy(topEnd, measureHorizontally));

        Alignment centerStart = Alignment.Companion.getCenterStart();
        policies.put(centerStart, BoxKt.maybeCachedBoxMeasurePolicy(centerStart, measureHorizontally));

        Alignment center = Alignment.Companion.getCenter();
        policies.put(center, BoxKt.maybeCachedBoxMeasurePolicy(center, measureHorizontally));

        Alignment centerEnd = Alignment.Companion.getCenterEnd();
        policies.put(centerEnd, BoxKt.maybeCachedBoxMeasurePolicy(centerEnd, measureHorizontally));

        Alignment bottomStart = Alignment.Companion.getBottomStart();
        policies.put(bottomStart, BoxKt.maybeCachedBoxMeasurePolicy(bottomStart, measureHorizontally));

        Alignment bottomCenter = Alignment.Companion.getBottomCenter();
        policies.put(bottomCenter, BoxKt.maybeCachedBoxMeasurePolicy(bottomCenter, measureHorizontally));

        Alignment bottomEnd = Alignment.Companion.getBottomEnd();
        policies.put(bottomEnd, BoxKt.maybeCachedBoxMeasurePolicy(bottomEnd, measureHorizontally));
        return policies;
    }

    /**
     * Despite its name, holds the empty-box measure policy, which Container installs on its node.
     */
    public static final MeasurePolicy defaultAlignment = BoxKt.getEmptyBoxMeasurePolicy();
}
