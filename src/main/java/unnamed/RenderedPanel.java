/*
 * A panel's text, style and states, plus a Compose render function that shows them in a modal
 * sheet. render records which inputs changed and fills in sheet defaults when the caller supplied
 * none. It remembers an offset state, a measurer and a two-flag holder across recompositions. The
 * sheet stays composed while either flag is true, and the function registers itself to run again
 * with the same arguments on recomposition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.ScopeUpdateScope;

public final class RenderedPanel {
    public final FocusRequesterHolder focusRequesterHolder;
    public final boolean enabled;
    public final OffsetState visibleState;
    public final String title;
    public final String subtitle;
    public final String description;
    public final PanelStyle style;
    public final OffsetState settingsState;
    public final Function1 onAction;
    public final CarouselScope startScope;
    public final CarouselScope endScope;

    public RenderedPanel(FocusRequesterHolder focusRequesterHolder, boolean enabled, OffsetState visibleState, String title, String subtitle, String description, PanelStyle style, OffsetState settingsState, Function1 onAction, CarouselScope startScope, CarouselScope endScope) {
        this.focusRequesterHolder = focusRequesterHolder;
        this.enabled = enabled;
        this.visibleState = visibleState;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.style = style;
        this.settingsState = settingsState;
        this.onAction = onAction;
        this.startScope = startScope;
        this.endScope = endScope;
    }

    /**
     * changed and changed1 carry the caller's per-parameter change bits; they are merged with this
     * call's own checks into dirty and dirty2.
     */
    public final void render(boolean visible, Function0 onDismissRequest, Modifier modifier, ElementSource elementSource, boolean interactive, LayoutMeasurer shape, long color, float padding, ComposableLambda content, Composer composer, int changed, int changed1) {
        Composer restartComposer = composer.startRestartGroup(-126848451);
        boolean visibleChanged = restartComposer.changed(visible);
        int contentChangedBits = 4;
        // visible's slot gets 4 when it changed and 2 when it did not.
        int dirty = changed | (visibleChanged ? 4 : 2) | 0x36c96580;
        int dirty1;
        // When the caller left content's bits at zero, the composer checks the instance itself;
        // otherwise the caller's bits stand.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (!restartComposer.changedInstance(content) ? 2 : contentChangedBits);
        } else {
            dirty1 = changed1;
        }
        // The same check for this panel, using 32 for changed and 16 for unchanged.
        int dirty2 = (changed1 & 0x30) == 0 ? dirty1 | (restartComposer.changed(this) ? 32 : 16) : dirty1;
        LayoutMeasurer resolvedShape;
        Modifier resolvedModifier;
        ElementSource resolvedSource;
        // Skips the body when none of the inputs changed
        if (restartComposer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty2 & 0x13) != 18, dirty & 1)) {
            restartComposer.startDefaults();
            ElementSource defaultSource;
            Modifier defaultModifier;
            // Caller values are kept only when bit 1 of changed is set and defaults are still
            // valid; otherwise shape, color, padding, modifier, source and interactive are reset
            // to sheet defaults.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                defaultModifier = modifier;
                defaultSource = elementSource;
                resolvedShape = shape;
            } else {
                defaultSource = AnnotationQueryHelper.rememberElementSource(restartComposer);
                float defaultPadding = PaddingDefaults.DEFAULT_PADDING;
                resolvedShape = ShapeResolver.resolve(SheetTokens.containerShape, restartComposer);
                color = ColorProvider.color(SheetTokens.containerColor, restartComposer);
                padding = PaddingDefaults.DEFAULT_PADDING;
                defaultModifier = Modifier.Companion;
                interactive = true;
            }
            restartComposer.endDefaults();
            // Created once and reused: on later passes the slot is no longer empty, so the same
            // DirectionFlow comes back.
            Object remembered = restartComposer.rememberedValue();
            Object composeEmpty = Composer.Companion.getEmpty();
            if (remembered == composeEmpty) {
                Unit unit = Unit.INSTANCE;
                DefaultSettingsTransform policy = DefaultSettingsTransform.policy;
                DirectionFlow directionFlow = new DirectionFlow(unit, policy);
                restartComposer.updateRememberedValue(directionFlow);
                remembered = directionFlow;
            }
            OffsetState offsetState = (OffsetState) remembered;
            UnitConverter unitConverter = (UnitConverter) restartComposer.consume(ClipPredicate.localUnitConverter);
            WeakHashMap viewCache = ColorCache.cache;
            // The bottom inset is read on every pass and feeds the measurer below, so a change in
            // it rebuilds the measurer.
            int bottomInset = AnalyticsEventHub.current(restartComposer).insetsSource.getInsets().bottom;
            // Each branch opens its own replace group key, so the remembered effect occupies slots
            // only while visible is true.
            if (visible) {
                restartComposer.startReplaceGroup(629991660);
                Object effect = restartComposer.rememberedValue();
                if (effect == composeEmpty) {
                    effect = new StateLambda(offsetState, 28);
                    restartComposer.updateRememberedValue(effect);
                }
                AppUtils3.WithActivityView((Function0) effect, restartComposer, 6);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(630077189);
                restartComposer.endReplaceGroup();
            }
            // primaryState starts false, and secondaryState is set to visible on every pass.
            Object holder = restartComposer.rememberedValue();
            if (holder == composeEmpty) {
                holder = new StateHolder2(Boolean.FALSE);
                restartComposer.updateRememberedValue(holder);
            }
            StateHolder2 stateHolder2 = (StateHolder2) holder;
            Boolean visibleValue = visible;
            stateHolder2.secondaryState.setValue(visibleValue);
            // Nothing is shown only when both flags are false; e.g. visible false with
            // primaryState still true keeps the sheet composed.
            if (!((Boolean) stateHolder2.primaryState.getValue()) && !((Boolean) stateHolder2.secondaryState.getValue())) {
                restartComposer.startReplaceGroup(631807237);
                restartComposer.endReplaceGroup();
                resolvedSource = defaultSource;
                resolvedModifier = defaultModifier;
            } else {
                restartComposer.startReplaceGroup(630396489);
                Object origin = restartComposer.rememberedValue();
                boolean currentInteractive;
                if (origin == composeEmpty) {
                    currentInteractive = interactive;
                    long center = c2h.b;
                    origin = ViewUtils5.createMutableState(new c2h(center));
                    restartComposer.updateRememberedValue(origin);
                } else {
                    currentInteractive = interactive;
                }
                OffsetState originState = (OffsetState) origin;
                // Bitwise OR rather than || makes both changed checks run, so each records its
                // slot on every pass.
                boolean measurerChanged = restartComposer.changed(unitConverter) | restartComposer.changed(bottomInset);
                Object measurer = restartComposer.rememberedValue();
                // The measurer is rebuilt on first use or when the unit converter or inset
                // changes.
                if (measurerChanged || measurer == composeEmpty) {
                    measurer = new SwipeOffsetMeasurer(unitConverter, bottomInset, offsetState, new LambdaDispatcher4(13, originState));
                    restartComposer.updateRememberedValue(measurer);
                }
                SwipeOffsetMeasurer swipeOffsetMeasurer = (SwipeOffsetMeasurer) measurer;
                ((PanelSettings) this.settingsState.getValue()).getClass();
                ((Boolean) this.visibleState.getValue()).getClass();
                // Picks 393248 when the remembered accessibility state reads false and 393216 when
                // it reads true.
                int windowFlags = !((Boolean) CommonUtils2.rememberAccessibilityState(0, 7, restartComposer).getValue()).booleanValue() ? 393248 : 393216;
                resolvedModifier = defaultModifier;
                interactive = currentInteractive;
                resolvedSource = defaultSource;
                // The content lambda is remembered under a fixed key so it keeps its identity
                // across passes while capturing the resolved defaults.
                ModalSheet.show(swipeOffsetMeasurer, onDismissRequest, new ComposeWindowFlags(windowFlags, true),
                        ComposableLambdaKt.rememberComposableLambda(2063119149, true, new ContentLambda3(this, resolvedModifier, interactive, stateHolder2, originState, resolvedSource, resolvedShape, color, padding, content), restartComposer, 54), restartComposer, 3120, 0);
                restartComposer.endReplaceGroup();
            }
        } else {
            // On a skip, the caller's own values pass through to the restart lambda.
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedSource = elementSource;
            resolvedShape = shape;
        }
        // When a scope is returned, it is given a lambda that calls render again with the resolved
        // values and the original change bits.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambdaWrapper(this, visible, onDismissRequest, resolvedModifier, resolvedSource, interactive, resolvedShape, color, padding, content, changed, changed1));
        }
    }
}
