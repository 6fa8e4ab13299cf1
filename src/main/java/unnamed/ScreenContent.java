/*
 * Lays out a full-size screen, padded by SizeMetrics, as a three-argument composable lambda. It
 * emits a layout node with a box-aligned measure policy, draws a radial-brush background
 * container, then hosts an inline constraint layout. That layout uses a Measurer2, a
 * ConstraintLayoutScope, a Boolean flag, a ConstraintSetForInlineDsl and a never-equal state, all
 * remembered, to feed ContentMeasurePolicy. BookCoverComposable composes the children using the
 * scaffold, view model, theme, url, context and onSelect. The onReset lambda flips the flag and
 * marks the constraint set dirty.
 */
package unnamed;

import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.constraintlayout.compose.ToolingUtilsKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.CompositionLocalMap;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScreenContent implements Function3 {

    public final ColorData colorData;

    public final long padding;

    public final ScreenScaffold scaffold;

    public final Typography viewModel;

    public final LocalColors theme;

    public final String url;

    public final Context context;

    /**
     * Passed through unchanged to BookCoverComposable.
     */
    public final Function1 onSelect;

    public ScreenContent(ColorData colorData, long padding, ScreenScaffold scaffold, Typography viewModel, LocalColors theme, String url, Context context, Function1 onSelect) {
        this.colorData = colorData;
        this.padding = padding;
        this.scaffold = scaffold;
        this.viewModel = viewModel;
        this.theme = theme;
        this.url = url;
        this.context = context;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        SizeMetrics sizeMetrics = (SizeMetrics) p0;
        Composer composer = (Composer) p1;
        int integer = ((Number) p2).intValue();
        sizeMetrics.getClass();
        // When the caller has not stated whether sizeMetrics changed (bits 1 and 2 both zero), it
        // is checked here: 4 means changed, 2 means unchanged, and the result is ORed into the
        // mask.
        if ((integer & 6) == 0) {
            int changed = composer.changed(sizeMetrics) ? 4 : 2;
            integer |= changed;
        }
        // The body is skipped only when the bits under 0x13 equal 18 (2 for an unchanged
        // sizeMetrics plus 16) and bit 0 does not force execution.
        if (composer.shouldExecute((integer & 0x13) != 18, integer & 1)) {
            Modifier bothFill = LayoutModifiers.bothFill;
            // The outer node fills its parent, inset by the content padding from sizeMetrics.
            Modifier a = Preconditions3.withContentPadding(bothFill, sizeMetrics);
            MeasurePolicy centeredCanvas = ComposeLayouts.getMeasurePolicy(Alignments.boxAlignment, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap layoutNode = composer.getCurrentCompositionLocalMap();
            Modifier k0 = ComposedModifierKt.materializeModifier(composer, a);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
            // Emitting a node requires an applier; without one failInvalidApplier is called and
            // the call throws.
            if (composer.getApplier() == null) {
                Cache2.failInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node is created on first insertion and reused on recomposition.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Helpers.rememberAndUpdate(composer, centeredCanvas, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(composer, layoutNode, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(composer, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(composer, k0, (Function2) ComposeUiNode.Companion.getSetModifier());
            ColorData colorData = this.colorData;
            RadialBrush radialBrush = new RadialBrush(colorData, this.padding);
            Modifier rounded = AppUtils.ModifierWithKey(bothFill, radialBrush);
            if (DpMath.compare(250.0F, 0.0F) > 0) {
                DpMath.compare(250.0F, 0.0F);
            }
            // The background container is emitted before the constraint layout, so it is drawn
            // underneath it.
            ComposeLayouts.Container(DrawModifierKt.drawBehind(rounded, new DrawElement(0, true)), composer, 0);
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.endReplaceGroup();
            // Measurer2 captures the density only at first composition, since it is created once
            // and remembered.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            Object f = composer.rememberedValue();
            Object composeEmpty = Composer.Companion.getEmpty();
            // The remembered slots below are read in a fixed order; reordering these calls would
            // hand stored values to the wrong slot on recomposition.
            if (f == composeEmpty) {
                f = new Measurer2(density);
                composer.updateRememberedValue(f);
            }
            Measurer2 measurer = (Measurer2) f;
            Object f2 = composer.rememberedValue();
            if (f2 == composeEmpty) {
                f2 = new ConstraintLayoutScope();
                composer.updateRememberedValue(f2);
            }
            ConstraintLayoutScope slotPool = (ConstraintLayoutScope) f2;
            Object f3 = composer.rememberedValue();
            if (f3 == composeEmpty) {
                f3 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(f3);
            }
            MutableState flagState = (MutableState) f3;
            Object f4 = composer.rememberedValue();
            if (f4 == composeEmpty) {
                f4 = new ConstraintSetForInlineDsl(slotPool);
                composer.updateRememberedValue(f4);
            }
            ConstraintSetForInlineDsl scopeState = (ConstraintSetForInlineDsl) f4;
            Object f5 = composer.rememberedValue();
            if (f5 == composeEmpty) {
                // neverEqualPolicy makes every write of Unit count as a change, so setting this
                // state always invalidates its readers.
                MutableState contentTracker = SnapshotStateKt.mutableStateOf(Unit.INSTANCE, SnapshotStateKt.neverEqualPolicy());
                composer.updateRememberedValue(contentTracker);
                f5 = contentTracker;
            }
            MutableState remeasureState = (MutableState) f5;
            // changed(257) compares a constant, so only a new measurer instance rebuilds the
            // measure policy.
            boolean h = composer.changedInstance(measurer) | composer.changed(257);
            Object f6 = composer.rememberedValue();
            if (h || f6 == composeEmpty) {
                f6 = new ContentMeasurePolicy(remeasureState, measurer, scopeState, flagState);
                composer.updateRememberedValue(f6);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) f6;
            Object f7 = composer.rememberedValue();
            if (f7 == composeEmpty) {
                // Flipping the flag changes state read by ContentMeasurePolicy, and
                // setKnownDirty(true) marks the constraint set for rebuilding.
                f7 = (Function0) () -> {
                    flagState.setValue(!(Boolean) flagState.getValue());
                    scopeState.setKnownDirty(true);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(f7);
            }
            Function0 onReset = (Function0) f7;
            boolean k = composer.changedInstance(measurer);
            Object f8 = composer.rememberedValue();
            if (k || f8 == composeEmpty) {
                // Registers the measurer as the design info provider in this node's semantics, and
                // is rebuilt when the measurer instance changes.
                f8 = (Function1) (receiver -> {
                    ToolingUtilsKt.setDesignInfoProvider((SemanticsPropertyReceiver) receiver, measurer);
                    return Unit.INSTANCE;
                });
                composer.updateRememberedValue(f8);
            }
            // The children come from BookCoverComposable, wrapped in a remembered composable
            // lambda so it is not recreated on each recomposition.
            LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics(bothFill, false, (Function1) f8),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1200550679, true, new BookCoverComposable(remeasureState, slotPool, onReset, colorData, this.scaffold, this.viewModel, this.theme, this.url, this.context, this.onSelect), composer, 54),
                    measurePolicy, composer, 48, 0);
            // Closes the replace group opened before the density read, then the node started at
            // the top; the two must close in this reverse order.
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
