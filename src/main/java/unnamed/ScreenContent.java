package unnamed;

import androidx.compose.ui.draw.DrawModifierKt;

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

/**
 * Composable content that fills the given area, draws a radial background and lays out its
 * children through a constraint-layout measurer.
 */
public final class ScreenContent implements Function3 {

    public final ColorData colorData;

    public final long padding;

    public final ScreenScaffold scaffold;

    public final Typography viewModel;

    public final LocalColors theme;

    public final String url;

    public final Context context;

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
        // sizeMetrics is checked only when bits 1 and 2 of the mask are clear: 4 marks it changed,
        // 2 unchanged.
        if ((integer & 6) == 0) {
            int changed = composer.changed(sizeMetrics) ? 4 : 2;
            integer |= changed;
        }
        // 0x13 covers bits 0, 1 and 4. The masked value 18 (bits 1 and 4 set, bit 0 clear) is the
        // only one that gives false.
        if (composer.shouldExecute((integer & 0x13) != 18, integer & 1)) {
            Modifier bothFill = LayoutModifiers.bothFill;
            Modifier a = Preconditions3.withContentPadding(bothFill, sizeMetrics);
            MeasurePolicy centeredCanvas = ComposeLayouts.getMeasurePolicy(Alignments.boxAlignment, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap layoutNode = composer.getCurrentCompositionLocalMap();
            Modifier k0 = ComposedModifierKt.materializeModifier(composer, a);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
            if (composer.getApplier() == null) {
                Cache2.failInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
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
            // The background brush is built from colorData and padding and drawn over the full
            // area.
            RadialBrush radialBrush = new RadialBrush(colorData, this.padding);
            Modifier rounded = AppUtils.ModifierWithKey(bothFill, radialBrush);
            if (DpMath.compare(250.0F, 0.0F) > 0) {
                DpMath.compare(250.0F, 0.0F);
            }
            ComposeLayouts.Container(DrawModifierKt.drawBehind(rounded, new DrawElement(0, true)), composer, 0);
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.endReplaceGroup();
            UnitConverter unitConverter = (UnitConverter) composer.consume(ClipPredicate.densityLocal);
            // Each remembered value below is created only while its slot is still empty, then
            // reused. Slots are matched by position, so their order must stay fixed.
            Object f = composer.rememberedValue();
            Object composeEmpty = Composer.Companion.getEmpty();
            if (f == composeEmpty) {
                f = new ConstraintLayoutMeasurer(unitConverter);
                composer.updateRememberedValue(f);
            }
            ConstraintLayoutMeasurer measurer = (ConstraintLayoutMeasurer) f;
            Object f2 = composer.rememberedValue();
            if (f2 == composeEmpty) {
                f2 = new SlotPool();
                composer.updateRememberedValue(f2);
            }
            SlotPool slotPool = (SlotPool) f2;
            Object f3 = composer.rememberedValue();
            if (f3 == composeEmpty) {
                f3 = MutableStates.create(Boolean.FALSE);
                composer.updateRememberedValue(f3);
            }
            MutableValue flagState = (MutableValue) f3;
            Object f4 = composer.rememberedValue();
            if (f4 == composeEmpty) {
                f4 = new LayoutScopeState(slotPool);
                composer.updateRememberedValue(f4);
            }
            LayoutScopeState scopeState = (LayoutScopeState) f4;
            Object f5 = composer.rememberedValue();
            if (f5 == composeEmpty) {
                DirectionFlow directionFlow = new DirectionFlow(Unit.INSTANCE, DefaultSettingsTransform.defaultPolicy);
                composer.updateRememberedValue(directionFlow);
                f5 = directionFlow;
            }
            MutableValue remeasureState = (MutableValue) f5;
            // The measure policy is recreated when either check reports a change; otherwise the
            // cached instance is kept.
            boolean h = composer.changedInstance(measurer) | composer.changed(257);
            Object f6 = composer.rememberedValue();
            if (h || f6 == composeEmpty) {
                f6 = new ContentMeasurePolicy(remeasureState, measurer, scopeState, flagState);
                composer.updateRememberedValue(f6);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) f6;
            Object f7 = composer.rememberedValue();
            if (f7 == composeEmpty) {
                // onReset shares flagState and scopeState with the measure policy, so both work on
                // the same remembered objects.
                f7 = new SwitchLambda(4, flagState, scopeState);
                composer.updateRememberedValue(f7);
            }
            Function0 onReset = (Function0) f7;
            boolean k = composer.changedInstance(measurer);
            Object f8 = composer.rememberedValue();
            if (k || f8 == composeEmpty) {
                // The semantics lambda is bound to measurer and rebuilt whenever measurer changes.
                f8 = new LambdaWrapper(6, measurer);
                composer.updateRememberedValue(f8);
            }
            // The content receives remeasureState, slotPool and onReset, so it shares state with
            // the measure policy built above.
            FilterBase2.constraintContent(ModifierClick.withSemantics(bothFill, false, (Function1) f8),
                    ComposableLambdaKt.rememberComposableLambda(1200550679, true, new BookCoverComposable(remeasureState, slotPool, onReset, colorData, this.scaffold, this.viewModel, this.theme, this.url, this.context, this.onSelect), composer, 54),
                    measurePolicy, composer, 48);
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
