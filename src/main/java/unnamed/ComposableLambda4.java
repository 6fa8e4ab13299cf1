/*
 * A two-argument function whose behaviour is picked by kind, which is fixed by the constructor
 * that ran. Kind 0 calls PanelComposables.Panel again, 1 calls
 * AnimatedScaleComposables.AnimatedScale, 2 emits a layout node and then selection handles, and 3
 * calls StepSliders.SliderWithSteps. Each constructor spreads its arguments over the shared Object
 * fields, and the matching invoke case casts them back from the same slots, so a constructor's
 * assignments and its case must change together. Every case treats the first argument as the
 * Composer. Only kind 2 reads the second argument, as its changed flags, and decides whether to
 * run or skip its group.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda4 implements Function2 {
   /**
    * Selects the invoke case. It is 0 to 3, and only the constructors set it.
    */
   public final int kind;
   public final Object target;
   public final Object state;
   /**
    * Passed straight to the composable in kinds 0, 1 and 3. In kind 2 it gates both the selection
    * handles and the cursor handle.
    */
   public final boolean enabled;
   public final Object callback;
   public final Object config;
   public final Object extra;
   public final Object content;
   /**
    * Flag bits captured when the lambda is built. Kinds 0 and 3 feed them to updateChangedFlags,
    * kind 1 passes them through as a trailing argument, and kind 2 hands them to the measure
    * policy.
    */
   public final int changed;

   /**
    * Kind 0 stores the Panel arguments as target, state, callback, config, extra and content, and
    * case 0 reads them back in that same order.
    */
   public ComposableLambda4(ValueState target, SchedulerRunner scope, Function0 onValueChange, CoroutineScope colors, boolean enabled, OffsetState steps, ComposableContent content, int changed) {
      this.kind = 0;
      this.target = target;
      this.state = scope;
      this.callback = onValueChange;
      this.config = colors;
      this.enabled = enabled;
      this.extra = steps;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (kind) {
         case 0: {
            ValueState valueState = (ValueState) target;
            SchedulerRunner scope = (SchedulerRunner) state;
            Function0 onValueChange = (Function0) callback;
            CoroutineScope colors = (CoroutineScope) config;
            OffsetState steps = (OffsetState) extra;
            ComposableContent body = (ComposableContent) content;
            Composer composer = (Composer) first;
            // Sets the low bit of the captured flags before updateChangedFlags adjusts them for
            // this repeated call.
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            PanelComposables.Panel(valueState, scope, onValueChange, colors, this.enabled, steps, body, composer, flags);
            return Unit.INSTANCE;
         }
         case 1: {
            Function0 animationSpec = (Function0) callback;
            Modifier modifier = (Modifier) target;
            LayoutMeasurer measurer = (LayoutMeasurer) state;
            QuadLongValues values = (QuadLongValues) config;
            SizeMetrics metrics = (SizeMetrics) extra;
            Function3 body = (Function3) content;
            Composer composer = (Composer) first;
            // Kind 1 uses this fixed constant for the first flag word and passes the captured
            // changed separately as the last argument.
            int flags = RecomposeScopeImplKt.updateChangedFlags(805306369);
            AnimatedScaleComposables.AnimatedScale(animationSpec, modifier, this.enabled, measurer, values, metrics, body, composer, flags, this.changed);
            return Unit.INSTANCE;
         }
         case 2: {
            SelectionHandleController controller = (SelectionHandleController) target;
            SelectionState2 selectionState = (SelectionState2) state;
            Function1 onChange = (Function1) callback;
            PackedSize size = (PackedSize) config;
            DensityHelper density = (DensityHelper) extra;
            UnitConverter converter = (UnitConverter) content;
            Composer composer = (Composer) first;
            // Only this case unboxes the second argument, so callers of a kind-2 lambda must pass
            // an Integer.
            int flags = (Integer) second;
            // The first argument is true when the low two bits are anything but 2, e.g. flags 3 or
            // 0, and bit 0 goes alongside it. When shouldExecute returns false, the whole body is
            // skipped through skipToGroupEnd.
            if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
               // The measure policy gets the selection state, callback, size, density, converter
               // and changed. The controller is used only by the handle calls further down.
               HandlesMeasurePolicy measurePolicy = new HandlesMeasurePolicy(selectionState, onChange, size, density, converter, this.changed);
               // The key hash is Long.hashCode of composer.getCompositeKeyHashCode().
               int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               // Materializes the empty modifier against this composer, and the result is later
               // installed on the node by the modifier setter.
               Modifier modifier = ComposedModifierKt.materializeModifier(composer, Modifiers.EMPTY);
               // The factory is used only when the composer is inserting a new node.
               Function0 factory = (Function0) ComposeUiNode.Companion.getConstructor();
               // A null composer.getApplier() stops here through invalidApplier, followed by a thrown
               // NullPointerException.
               if (composer.getApplier() == null) {
                  ComposablesKt.invalidApplier();
                  throw null;
               }
               // Opens the node group that endNode closes. Nothing between the two may return
               // early, or the group would be left unbalanced.
               composer.startReusableNode();
               // When composer.getInserting() is true, the node is created from factory through composer.s.
               // Otherwise composer.useNode() runs.
               if (composer.getInserting()) {
                  composer.createNode(factory);
               } else {
                  composer.useNode();
               }
               // The setters run between composer.startReusableNode() and composer.endNode(), with INIT_NODE after the
               // key hash and before the modifier.
               Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
               Helpers.rememberAndUpdate(composer, locals, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
               Helpers.rememberAndUpdate(composer, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
               // Unlike the neighbouring entries, this one registers a callback through
               // rememberCallback rather than remembering a value.
               Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
               Helpers.rememberAndUpdate(composer, modifier, (Function2) ComposeUiNode.Companion.getSetModifier());
               // The handle composables that follow are emitted after this node closes, not as its
               // children.
               composer.endNode();
               // showHandles starts true and is cleared when the type is None, the coordinates are
               // null, coordinates.p() is false or enabled is false.
               boolean showHandles = true;
               boolean enabled = this.enabled;
               if (selectionState.getType() != SelectionType.None && selectionState.getLayoutCoordinates() != null) {
                  LayoutCoordinates coordinates = selectionState.getLayoutCoordinates();
                  // For example, enabled true with p() false still hides the selection handles.
                  if (!coordinates.p() || !enabled) {
                     showHandles = false;
                  }
               } else {
                  showHandles = false;
               }
               // In this branch the selection handles call always runs and only its flag changes,
               // which keeps the group layout the same across recompositions.
               TextFieldHandles.selectionHandles(controller, showHandles, composer, 0);
               // The cursor handle depends only on the Cursor type and enabled. It ignores the
               // coordinates, so it can appear even when showHandles is false.
               if (selectionState.getType() == SelectionType.Cursor && enabled) {
                  // Each branch gets its own group key, and the empty group in the else branch
                  // keeps the slot structure matched when no cursor handle is drawn.
                  composer.startReplaceGroup(-714666198);
                  TextFieldHandles.cursorHandle(controller, composer, 0);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(-714589318);
                  composer.endReplaceGroup();
               }
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         // Reached only through the kind-3 constructor, because the other constructors set 0, 1 or
         // 2.
         default: {
            ProgressCallback valueState = (ProgressCallback) target;
            Modifier modifier = (Modifier) state;
            ValueRangeSpec valueRange = (ValueRangeSpec) callback;
            ColorScheme2 colors = (ColorScheme2) config;
            ComposableContent thumb = (ComposableContent) content;
            ComposableContent track = (ComposableContent) extra;
            Composer composer = (Composer) first;
            // Applies the same low-bit adjustment as kind 0.
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            StepSliders.SliderWithSteps(valueState, modifier, this.enabled, valueRange, colors, thumb, track, composer, flags);
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * Kind 3 keeps thumb in content and track in extra, the slots the default case reads them from.
    */
   public ComposableLambda4(ProgressCallback valueState, Modifier modifier, boolean enabled, ValueRangeSpec valueRange, ColorScheme2 colors, ComposableContent thumb, ComposableContent track, int changed) {
      this.kind = 3;
      this.target = valueState;
      this.state = modifier;
      this.enabled = enabled;
      this.callback = valueRange;
      this.config = colors;
      this.content = thumb;
      this.extra = track;
      this.changed = changed;
   }

   /**
    * Kind 2 keeps changed for the measure policy rather than for restart flags.
    */
   public ComposableLambda4(SelectionHandleController controller, SelectionState2 selectionState, boolean enabled, Function1 onChange, PackedSize size, DensityHelper density, UnitConverter converter, int changed) {
      this.kind = 2;
      this.target = controller;
      this.state = selectionState;
      this.enabled = enabled;
      this.callback = onChange;
      this.config = size;
      this.extra = density;
      this.content = converter;
      this.changed = changed;
   }

   /**
    * Kind 1 puts the Function0 in callback and the modifier in target, matching the casts in case
    * 1.
    */
   public ComposableLambda4(Function0 callback, Modifier modifier, boolean enabled, LayoutMeasurer layoutMeasurer, QuadLongValues values, SizeMetrics sizeMetrics, Function3 function, int flags, int changed) {
      this.kind = 1;
      this.callback = callback;
      this.target = modifier;
      this.enabled = enabled;
      this.state = layoutMeasurer;
      this.config = values;
      this.extra = sizeMetrics;
      this.content = function;
      this.changed = changed;
   }
}
