/*
 * Holds four captured objects and a selector that picks one of six paths in invoke: a modifier
 * builder in the default branch, plus composable bodies for selectors 0 to 4. invoke takes a scope
 * or modifier, the Composer and change flags. It casts the four fields to the types its branch
 * expects and draws through other composables. Each branch caches its callbacks with
 * rememberedValue and rebuilds them when a key reports a change or the slot is still empty. Fields
 * whose order does not match the chosen branch's casts fail with ClassCastException when invoke
 * runs.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.StateRecord;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ComposeLambdaRenderer implements Function3 {
    /**
     * The four captured values have no fixed type; each branch of invoke casts them differently,
     * so what each one holds depends on selector.
     */
    public final Object content;
    public final Object state;
    public final Object onClick;
    public final Object extra;
    /**
     * Values 0 to 4 select a case; any other value takes the default branch, which returns a
     * Modifier where the other cases return Unit.
     */
    public final int selector;

    /**
     * Builds the selector 3 form. extra receives the Function3 and onClick the Function0, the
     * reverse of the parameter order, because case 3 reads extra as Function3 and onClick as
     * Function0.
     */
    public ComposeLambdaRenderer(Function2 function2, ActionState scopePredicate, Function3 conditionalAction, Function0 visibleActivity) {
        this.selector = 3;
        this.content = function2;
        this.state = scopePredicate;
        this.extra = conditionalAction;
        this.onClick = visibleActivity;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final int selector = this.selector;
        // Starts as the plain Modifier. The default branch returns it unchanged when its condition
        // fails, and case 4 uses it as the base it sizes.
        Modifier b = Modifier.Companion;
        Callback5 scheduler = null;
        // rememberedValue returns this sentinel for a slot never filled; each cache below compares
        // against it so that it builds its object on first composition.
        final Object empty = Composer.Companion.getEmpty();
        final Object extra = this.extra;
        final Object onClick = this.onClick;
        final Object state = this.state;
        final Object content = this.content;
        switch (selector) {
            default: {
                final DrawStyle2 composeDrawStyle = (DrawStyle2)content;
                final SelectionState2 selectionState2 = (SelectionState2)state;
                final PackedSize packedSize = (PackedSize)onClick;
                final ComposeDrawScope scope = (ComposeDrawScope)extra;
                final Modifier modifier = (Modifier)p1;
                final Composer composer = (Composer)p2;
                ((Integer)p3).getClass();
                boolean m;
                // Every startReplaceGroup in this branch is closed before return, and this outer
                // group wraps whichever inner group runs.
                composer.startReplaceGroup(-84507373);
                final boolean b2 = (Boolean)composer.consume(ClipPredicate.LocalEnabled);
                // A StateHolder7 is remembered per LocalEnabled value: when the consumed boolean
                // differs from the last composition, changed returns true and a fresh holder
                // replaces the cached one.
                final boolean d = composer.changed(b2);
                Object f = composer.rememberedValue();
                if (d || f == empty) {
                    composer.updateRememberedValue(f = new StateHolder7(b2));
                }
                final StateHolder7 stateHolder7 = (StateHolder7)f;
                // m is true for any color value other than 16L and is one of the four conditions
                // below.
                if (composeDrawStyle.color != 16L) {
                    m = true;
                }
                else {
                    m = false;
                }
                // All four conditions must hold: the feature flag state is true, the selection is
                // active, the selection range is collapsed, and m is true. Otherwise only an empty
                // group runs and b stays the plain Modifier.
                if (((Boolean)((FeatureFlagProvider)(FlagState)composer.consume(ClipPredicate.LocalFeatureFlag)).state.getValue()).booleanValue() && selectionState2.isActive() && TextRange2.isCollapsed(packedSize.selection) && m) {
                    composer.startReplaceGroup(-707487962);
                    final AnnotatedString a5 = packedSize.text;
                    final long b3 = packedSize.selection;
                    final TextRange2 textRange2 = new TextRange2(b3);
                    final boolean k = composer.changedInstance(stateHolder7);
                    Object f2 = composer.rememberedValue();
                    if (k || f2 == empty) {
                        // The coroutine lambda handed to bindText depends only on the holder
                        // instance, so it is rebuilt only when changedInstance reports a new
                        // holder.
                        composer.updateRememberedValue(f2 = new CoroutineActionLambda(stateHolder7, null, 4));
                    }
                    AppContainer.bindText(a5, textRange2, (Function2)f2, composer);
                    final boolean k2 = composer.changedInstance(stateHolder7);
                    final boolean k3 = composer.changedInstance(scope);
                    final boolean r = composer.changed(packedSize);
                    final boolean k4 = composer.changedInstance(selectionState2);
                    final boolean r2 = composer.changed(composeDrawStyle);
                    Object f3 = composer.rememberedValue();
                    // The bitwise | evaluates all five change checks even after one returns true,
                    // so every key is compared on each composition; the lambda is rebuilt if any
                    // of them differs.
                    if ((k2 | k3 | r | k4 | r2) || f3 == empty) {
                        composer.updateRememberedValue(f3 = new MultiModeLambda(stateHolder7, scope, packedSize, selectionState2, composeDrawStyle));
                    }
                    // The returned modifier extends the caller's modifier from p1, not
                    // Modifier.Companion.
                    b = AnnotationQueryHelper.applyModifier(modifier, (Function1)f3);
                    composer.endReplaceGroup();
                }
                else {
                    composer.startReplaceGroup(-705473241);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                return b;
            }
            case 4:
                final Set set = (Set)content;
                final Function1 function1 = (Function1)state;
                final PlayerSettings playerSettings = (PlayerSettings)onClick;
                final List queue = (List)extra;
                final SizeMetrics composeSizeScope = (SizeMetrics)p1;
                final Composer composer2 = (Composer)p2;
                final int intValue2 = (Integer)p3;
                composeSizeScope.getClass();
                int intValue3 = intValue2;
                // When the caller left the two flag bits for p1 at zero, they are filled in here:
                // 4 if the scope changed, 2 if not. For example, p3 of 0 with an unchanged scope
                // gives 2.
                if ((intValue2 & 0x6) == 0) {
                    if (composer2.changed(composeSizeScope)) {
                        intValue3 = 4;
                    }
                    else {
                        intValue3 = 2;
                    }
                    intValue3 |= intValue2;
                }
                // Skipping is possible only when the flags masked with 0x13 equal 0x12. With flags
                // of 2, 2 & 0x13 = 2, so the body runs; with p3 of 0x10 and an unchanged scope the
                // flags become 0x12, the first argument is false, and the composer may skip.
                if (composer2.shouldExecute((intValue3 & 0x13) != 0x12, intValue3 & 0x1)) {
                    final Modifier sized = Preconditions3.sized(b, composeSizeScope);
                    final ProvidableCompositionLocal localStyle = ComposeHolder.LocalStyle;
                    ((SpacingValues)composer2.consume(localStyle)).getClass();
                    final BorderSpec borderSpec = new BorderSpec(40.0f, true, new AlignmentLambda(5));
                    ((SpacingValues)composer2.consume(localStyle)).getClass();
                    ((SpacingValues)composer2.consume(localStyle)).getClass();
                    final SpacingSpec spacing = Preconditions3.spacing(5, 32.0f);
                    final boolean k5 = composer2.changedInstance(set);
                    final boolean r3 = composer2.changed(function1);
                    final boolean r4 = composer2.changed(playerSettings);
                    final boolean k6 = composer2.changedInstance(queue);
                    Object f4 = composer2.rememberedValue();
                    // Keys are compared in the order set, function1, playerSettings, queue. The
                    // dispatcher receives them as set, queue, function1, playerSettings with mode
                    // 9.
                    if ((k5 | r3 | r4 | k6) || f4 == empty) {
                        composer2.updateRememberedValue(f4 = new LambdaDispatcher(set, queue, function1, playerSettings, 9));
                    }
                    CommonUtils2.ModalSurface(sized, null, spacing, borderSpec, null, null, false, null, (Function1)f4, composer2, 0, 490);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                final Function2 function2 = (Function2)content;
                final ActionState actionState = (ActionState)state;
                final Function3 function3 = (Function3)extra;
                final Function0 function4 = (Function0)onClick;
                final ScopeHolder scopeHolder = (ScopeHolder)p1;
                final Composer composer3 = (Composer)p2;
                int intValue4 = (Integer)p3;
                // Same flag widening as case 4, applied to scopeHolder.
                if ((intValue4 & 0x6) == 0x0) {
                    int changedFlag;
                    if (composer3.changed(scopeHolder)) {
                        changedFlag = 4;
                    }
                    else {
                        changedFlag = 2;
                    }
                    intValue4 |= changedFlag;
                }
                if (composer3.shouldExecute((intValue4 & 0x13) != 0x12, intValue4 & 0x1)) {
                    // The label is computed during composition by invoking the content lambda with
                    // this composer and flags 0.
                    final String s = (String)function2.invoke(composer3, 0);
                    // isBlank is true for an empty or whitespace-only label. Such a label is
                    // passed to Preconditions.check, and rendering goes on if that call returns.
                    if (StringsKt.isBlank(s)) {
                        Preconditions.check("Label must not be blank");
                    }
                    // Shifting by 9 and masking with 0x1C00 moves bits 1 to 3 of the flags up to
                    // bits 10 to 12 and drops all other bits. For example, flags of 4 give 4 << 9
                    // = 0x800, which survives the mask.
                    actionState.delegate.renderItem(s, Boolean.TRUE, scopeHolder, function3, function4, composer3, (intValue4 << 9) & 0x1C00);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                final Function2 function5 = (Function2)content;
                final String s2 = (String)state;
                final List list = (List)onClick;
                final Function3 function6 = (Function3)extra;
                final ModifierExtensions modifierExtensions = (ModifierExtensions)p1;
                final Composer composer4 = (Composer)p2;
                final int intValue5 = (Integer)p3;
                modifierExtensions.getClass();
                // p1's flags are not widened here. The body runs unless bit 0x10 is set and bit
                // 0x1 is clear: it runs for 0 and for 0x11, but may skip for 0x10.
                if (composer4.shouldExecute((intValue5 & 0x11) != 0x10, intValue5 & 0x1)) {
                    ContentTypeResolver.render(null, function5, s2, list, null, function6, composer4, 0, 1);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                final PrefetchState prefetchState = (PrefetchState)content;
                final Modifier modifier2 = (Modifier)state;
                final ListState listState = (ListState)onClick;
                final OffsetState offsetState = (OffsetState)extra;
                final StateRecord stateRecord = (StateRecord)p1;
                final Composer composer5 = (Composer)p2;
                ((Integer)p3).getClass();
                Object f5 = composer5.rememberedValue();
                if (f5 == empty) {
                    // Remembered with no keys, so the ItemHolder wrapping p1's StateRecord and an
                    // offset getter is built on first composition and reused afterwards.
                    composer5.updateRememberedValue(f5 = new ItemHolder(stateRecord, new StateValueGetter(offsetState, 0)));
                }
                final ItemHolder itemHolder = (ItemHolder)f5;
                Object f6 = composer5.rememberedValue();
                if (f6 == empty) {
                    // Wraps the item holder above and is likewise built once, with no keys.
                    composer5.updateRememberedValue(f6 = new ListStateHolder(new TaggedHolder(itemHolder)));
                }
                final ListStateHolder listStateHolder = (ListStateHolder)f6;
                // Prefetch wiring runs only when a prefetch state is present; otherwise an empty
                // group keeps the group structure matched between the two branches.
                if (prefetchState != null) {
                    composer5.startReplaceGroup(1743490539);
                    composer5.startReplaceGroup(887527095);
                    Callback5 robolectricInstance = RobolectricCheck.robolectricInstance;
                    // A non-null static instance is used directly as the scheduler, and the View
                    // lookup in the else branch is skipped.
                    if (robolectricInstance != null) {
                        composer5.startReplaceGroup(1345554384);
                    }
                    else {
                        composer5.startReplaceGroup(1345603457);
                        final View view = (View)composer5.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        final boolean r5 = composer5.changed(view);
                        Object o = composer5.rememberedValue();
                        if (r5 || o == empty) {
                            // The scheduler is kept as a tag on the current View, so compositions
                            // in that View share one. The first lookup creates a PrefetchScheduler
                            // and tags the view with it, and the result is remembered until the
                            // View changes.
                            final Object tag = view.getTag(com.solvirel.app.reader0.R.id.compose_prefetch_scheduler);
                            if (tag instanceof Callback5) {
                                scheduler = (Callback5)tag;
                            }
                            if (scheduler == null) {
                                final PrefetchScheduler prefetchScheduler = new PrefetchScheduler(view);
                                view.setTag(com.solvirel.app.reader0.R.id.compose_prefetch_scheduler, prefetchScheduler);
                                o = prefetchScheduler;
                            }
                            else {
                                o = scheduler;
                            }
                            composer5.updateRememberedValue(o);
                        }
                        robolectricInstance = (Callback5)o;
                    }
                    composer5.endReplaceGroup();
                    composer5.endReplaceGroup();
                    // The same four objects serve as bindAll's keys and as the dispatcher's
                    // captured values.
                    final Object[] array = { prefetchState, itemHolder, listStateHolder, robolectricInstance };
                    final boolean r6 = composer5.changed(prefetchState);
                    final boolean k7 = composer5.changedInstance(itemHolder);
                    final boolean k8 = composer5.changedInstance(listStateHolder);
                    final boolean k9 = composer5.changedInstance(robolectricInstance);
                    Object f7 = composer5.rememberedValue();
                    // The dispatcher is rebuilt when any of the four keys changed, and is created
                    // with mode 4.
                    if ((r6 | k7 | k8 | k9) || f7 == empty) {
                        composer5.updateRememberedValue(f7 = new LambdaDispatcher(prefetchState, itemHolder, listStateHolder, robolectricInstance, 4));
                    }
                    AppContainer.bindAll(array, (Function1)f7, composer5);
                    composer5.endReplaceGroup();
                }
                else {
                    composer5.startReplaceGroup(1744076749);
                    composer5.endReplaceGroup();
                }
                final int mediaDefault = MediaDefaults.defaultValue;
                Modifier targetModifier = modifier2;
                // The prefetch element is appended only when a prefetch state is present; if then
                // returns null, the original modifier is kept.
                if (prefetchState != null) {
                    final Modifier then = modifier2.then(new TraversablePrefetchStateElement(prefetchState));
                    if ((targetModifier = then) == null) {
                        targetModifier = modifier2;
                    }
                }
                final boolean r7 = composer5.changed(itemHolder);
                final boolean r8 = composer5.changed(listState);
                Object f8 = composer5.rememberedValue();
                // The item content lambda is rebuilt when the item holder or the list state
                // changes.
                if (r7 | r8 || f8 == empty) {
                    composer5.updateRememberedValue(f8 = new ComposeLambda3(23, itemHolder, listState));
                }
                ComposeScaffold.render(listStateHolder, targetModifier, (Function2)f8, composer5, 8);
                return Unit.INSTANCE;
            case 0:
                final CoroutineScope coroutineContextProvider = (CoroutineScope)content;
                final ActionHandler2 actionHandler2 = (ActionHandler2)state;
                final Function0 function7 = (Function0)onClick;
                final OffsetState offsetState2 = (OffsetState)extra;
                final ModifierExtensions modifierExtensions2 = (ModifierExtensions)p1;
                final Composer composer6 = (Composer)p2;
                final int intValue6 = (Integer)p3;
                modifierExtensions2.getClass();
                // Same 0x11 skip test as case 2.
                if (composer6.shouldExecute((intValue6 & 0x11) != 0x10, intValue6 & 0x1)) {
                    final Modifier horizontalFill = LayoutModifiers.horizontalFill;
                    ((SpacingValues)composer6.consume(ComposeHolder.LocalStyle)).getClass();
                    final Modifier applyInRange = Preconditions3.applyInRange(horizontalFill, 0.0f, 24.0f, 1);
                    final String label = StringResolver.getString(com.solvirel.app.reader0.R.string.fable_plus_welcome_modal_cta, composer6);
                    final ButtonProperties buttonProperties = new ButtonProperties(label, FilledLargeStyle.FILLED_LARGE, null, false, false, false, 124);
                    final boolean k11 = composer6.changedInstance(coroutineContextProvider);
                    final boolean r9 = composer6.changed(actionHandler2);
                    final boolean r10 = composer6.changed(function7);
                    Object f9 = composer6.rememberedValue();
                    // The click handler is rebuilt when the scope, the action handler or the
                    // callback changes.
                    if ((k11 | r9 | r10) || f9 == empty) {
                        composer6.updateRememberedValue(f9 = new ClickHandler(coroutineContextProvider, offsetState2, actionHandler2, function7));
                    }
                    GeneralUtils.NumberRangeField(applyInRange, null, buttonProperties, null, (Function0)f9, composer6, 0, 10);
                }
                else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fields take o to o4 in the order content, state, onClick, extra. Callers must pass objects
     * that match the casts of the chosen case; for example, case 3 expects a Function0 third and a
     * Function3 fourth.
     */
    public ComposeLambdaRenderer(Object o, Object o2, Object o3, Object o4, int selector) {
        this.selector = selector;
        this.content = o;
        this.state = o2;
        this.onClick = o3;
        this.extra = o4;
    }
}
