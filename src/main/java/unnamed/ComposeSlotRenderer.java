/*
 * Bundles many small Compose slot bodies and measure blocks behind one Function3, and kind picks
 * which one runs. For most kinds, Compose calls invoke with a scope receiver, the Composer and an
 * int of changed flags. The body then runs or is skipped by the same flag test, and Unit is
 * returned. Kinds 7 to 9 are instead called with a layout scope, a measurable and constraints, and
 * return the layout result. The bodies draw padded dividers, component gallery previews,
 * bottom-sheet button labels, a sheet handle, a placeholder message box, or forward to a wrapped
 * composable.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeSlotRenderer implements Function3 {
    // Selects which composable slot or measure block this instance runs.
    public final int kind;

    public ComposeSlotRenderer(int i) {
        this.kind = i;
    }

    /**
     * Arguments are cast to the types the chosen kind expects. A mismatched argument throws
     * ClassCastException, and a null arg2 throws NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object receiver, Object arg1, Object arg2) {
        switch (this.kind) {
            // Kinds 0, 1, 2 and 6 are identical. Each draws a horizontal divider on a full-width
            // modifier with 16 of horizontal padding.
            case 0:
                LazyItemScope composeItem = (LazyItemScope) receiver;
                Composer composer = (Composer) arg1;
                int intValue = ((Integer) arg2).intValue();
                composeItem.getClass();
                // Both values passed to shouldExecute come from the flags. The first is whether
                // the flags masked by 17 differ from 16, and the second is bit 0. For example,
                // flags 16 give 16 & 17 = 16, so the first value is false and the composer may
                // skip. Flags 17 give 17, which is not 16, and bit 0 set. When the body does not
                // run, skipToGroupEnd keeps the composer's group structure in step.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    Modifier horizontalFill = LayoutModifiers.horizontalFill;
                    ((SpacingValues) composer.consume(ComposeHolder.LocalStyle)).getClass();
                    Dividers.horizontal(PaddingModifiers.paddingSymmetric(horizontalFill, 16.0f, 0.0f, 2), null, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope composeItem2 = (LazyItemScope) receiver;
                Composer composer2 = (Composer) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                composeItem2.getClass();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    Modifier horizontalFill1 = LayoutModifiers.horizontalFill;
                    ((SpacingValues) composer2.consume(ComposeHolder.LocalStyle)).getClass();
                    Dividers.horizontal(PaddingModifiers.paddingSymmetric(horizontalFill1, 16.0f, 0.0f, 2), null, composer2, 0, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                LazyItemScope composeItem3 = (LazyItemScope) receiver;
                Composer composer3 = (Composer) arg1;
                int intValue3 = ((Integer) arg2).intValue();
                composeItem3.getClass();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    Modifier horizontalFill3 = LayoutModifiers.horizontalFill;
                    ((SpacingValues) composer3.consume(ComposeHolder.LocalStyle)).getClass();
                    Dividers.horizontal(PaddingModifiers.paddingSymmetric(horizontalFill3, 16.0f, 0.0f, 2), null, composer3, 0, 2);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                // Shows a full-width "Close sheet" button, whose click callback is kept across
                // recompositions.
                ModifierExtensions receiver2 = (ModifierExtensions) receiver;
                Composer composer4 = (Composer) arg1;
                int intValue4 = ((Integer) arg2).intValue();
                receiver2.getClass();
                if (composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    Modifier horizontalFill = LayoutModifiers.horizontalFill;
                    ButtonProperties buttonProperties = new ButtonProperties("Close sheet", ButtonVariant.FILLED_LARGE, null, false, false, false, 124);
                    // On first composition the slot holds the Empty marker, so a new callback is
                    // created and stored. Later recompositions get the same instance back rather
                    // than a fresh object each time.
                    Object f = composer4.rememberedValue();
                    if (f == Composer.Companion.getEmpty()) {
                        f = new NoArgCallback(1);
                        composer4.updateRememberedValue(f);
                    }
                    GeneralUtils.NumberRangeField(horizontalFill, null, buttonProperties, null, (Function0) f, composer4, 24966, 10);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                // Draws the bottom-sheet handle: vertical padding of handlePadding, full width,
                // height capped at handleHeight, and the background filled with the receiver's
                // handle color.
                SheetHandleColors handleColors = (SheetHandleColors) receiver;
                Composer composer5 = (Composer) arg1;
                int intValue5 = ((Integer) arg2).intValue();
                // When bits 1 and 2 say nothing about the receiver, the composer is asked whether
                // it changed: 4 means changed, 2 means unchanged. For example, flags 16 with an
                // unchanged receiver become 18, and 18 & 19 = 18, so the body may be skipped. A
                // changed receiver gives 20, and 20 & 19 = 16, so the body runs.
                if ((intValue5 & 6) == 0) {
                    intValue5 |= !composer5.changed(handleColors) ? 2 : 4;
                }
                if (composer5.shouldExecute((intValue5 & 19) != 18, intValue5 & 1)) {
                    ComposeLayouts.Container(AppUtils.backgroundModifier(LayoutModifiers.sizeUpTo(PaddingModifiers.paddingSymmetric(Modifier.Companion, 0.0f, SheetDimensions.handlePadding, 1).then(LayoutModifiers.horizontalFill), SheetDimensions.handleHeight), handleColors.handleColor, CommonUtils2.defaultCache), composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                // Emits a box-layout node that fills its space, padded using the receiver's
                // metrics, and holds a fixed "not initialized" text message.
                SizeMetrics receiver3 = (SizeMetrics) receiver;
                Composer composer6 = (Composer) arg1;
                int intValue6 = ((Integer) arg2).intValue();
                receiver3.getClass();
                if ((intValue6 & 6) == 0) {
                    intValue6 |= !composer6.changed(receiver3) ? 2 : 4;
                }
                if (composer6.shouldExecute((intValue6 & 19) != 18, intValue6 & 1)) {
                    Modifier paddedModifier = Preconditions3.paddingFrom(LayoutModifiers.bothFill, receiver3);
                    MeasurePolicy measurePolicy = ComposeLayouts.getMeasurePolicy(Alignments.boxDefault, false);
                    int keyHash = Long.hashCode(composer6.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer6.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer6, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = (Function0) ComposeUiNode.Companion.getConstructor();
                    // Emitting a node needs an applier. Without one, invalidApplier throws, and
                    // the throw null after it is never reached.
                    if (composer6.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // The node must be started, and then created on insertion or reused otherwise,
                    // before its properties are set. When the group is being inserted, createNode
                    // builds a new node with the factory. Otherwise useNode takes the node already
                    // in place.
                    composer6.startReusableNode();
                    if (composer6.getInserting()) {
                        composer6.createNode(nodeFactory);
                    } else {
                        composer6.useNode();
                    }
                    // The node's measure policy, composition locals, key hash and modifier are
                    // each applied through rememberAndUpdate using the matching setter.
                    Helpers.rememberAndUpdate(composer6, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                    Helpers.rememberAndUpdate(composer6, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Helpers.rememberAndUpdate(composer6, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Helpers.reconcile(composer6, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Helpers.rememberAndUpdate(composer6, materialized, (Function2) ComposeUiNode.Companion.getSetModifier());
                    // Text emitted between startReusableNode and endNode becomes the node's child.
                    // endNode must pair with the earlier start, or the composer's node stack goes
                    // out of step.
                    TextComposables.text("Forge experimentation is not initialized yet.", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 262142);
                    composer6.endNode();
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                LazyItemScope composeItem4 = (LazyItemScope) receiver;
                Composer composer7 = (Composer) arg1;
                int intValue7 = ((Integer) arg2).intValue();
                composeItem4.getClass();
                if (composer7.shouldExecute((intValue7 & 17) != 16, intValue7 & 1)) {
                    Modifier horizontalFill2 = LayoutModifiers.horizontalFill;
                    ((SpacingValues) composer7.consume(ComposeHolder.LocalStyle)).getClass();
                    Dividers.horizontal(PaddingModifiers.paddingSymmetric(horizontalFill2, 16.0f, 0.0f, 2), null, composer7, 0, 2);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                // Horizontal inset layout. The inset is 10 rounded to pixels by the scope, and the
                // constraints are adjusted by twice the inset horizontally before measuring. For
                // example, at a scale of 2, inset is 20 and doubleInset is 40. A child measured
                // 340 wide is reported 300 wide, and its height is unchanged.
                LayoutScope receiver4 = (LayoutScope) receiver;
                MeasurementSource measurable = (MeasurementSource) arg1;
                ConstraintsHelper constraints = (ConstraintsHelper) arg2;
                int inset = receiver4.roundToPx(10.0f);
                long j = constraints.value;
                int doubleInset = inset * 2;
                MeasuredSize measured = measurable.createHandle(ConstraintFactory.offset(doubleInset, 0, j));
                int measuredHeight = measured.height;
                return LayoutScope.layout(receiver4, measured.width - doubleInset, measuredHeight, new InsetPlacement(inset, 1, measured));
            case 8:
                // The vertical counterpart of kind 7. Constraints are adjusted by twice the inset
                // vertically, and the reported height is the measured height minus doubleInset,
                // with the width unchanged.
                LayoutScope receiver5 = (LayoutScope) receiver;
                MeasurementSource measurable2 = (MeasurementSource) arg1;
                ConstraintsHelper constraints2 = (ConstraintsHelper) arg2;
                int inset2 = receiver5.roundToPx(10.0f);
                long j2 = constraints2.value;
                int doubleInset2 = inset2 * 2;
                MeasuredSize measured2 = measurable2.createHandle(ConstraintFactory.offset(0, doubleInset2, j2));
                int reducedHeight = measured2.height - doubleInset2;
                return LayoutScope.layout(receiver5, measured2.width, reducedHeight, new InsetPlacement(inset2, 0, measured2));
            case 9:
                // Measures the child with the given constraints unchanged and reports exactly its
                // size. Mapper(0) and MeasureLambda, which holds the measured child, go to
                // layoutWithLines.
                LayoutScope receiver6 = (LayoutScope) receiver;
                MeasuredSize measureable = ((MeasurementSource) arg1).createHandle(((ConstraintsHelper) arg2).value);
                return LayoutScope.layoutWithLines(receiver6, measureable.width, measureable.height, new Mapper(0), new MeasureLambda(measureable, 2));
            case 10:
                // Button content that is a single divider of size 36.
                ButtonContentScope buttonScope = (ButtonContentScope) receiver;
                Composer composer8 = (Composer) arg1;
                int intValueDivider = ((Integer) arg2).intValue();
                buttonScope.getClass();
                if (composer8.shouldExecute((intValueDivider & 17) != 16, intValueDivider & 1)) {
                    ComposeHolder.Divider(36.0f, composer8, 6);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 to 14 are identical. Each composes the wrapped function after checking
                // the function instance itself for change with changedInstance, using the same
                // 6/19/18 flag scheme as kind 4.
                Function2 function2 = (Function2) receiver;
                Composer composer9 = (Composer) arg1;
                int intValue8 = ((Integer) arg2).intValue();
                if ((intValue8 & 6) == 0) {
                    intValue8 |= !composer9.changedInstance(function2) ? 2 : 4;
                }
                if (composer9.shouldExecute((intValue8 & 19) != 18, intValue8 & 1)) {
                    // Masking with 14 keeps bits 1 to 3, the receiver's change state, and passes
                    // them as the wrapped function's own flags. For example, 20 & 14 = 4.
                    function2.invoke(composer9, Integer.valueOf(intValue8 & 14));
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                Function2 function22 = (Function2) receiver;
                Composer composer10 = (Composer) arg1;
                int intValue9 = ((Integer) arg2).intValue();
                if ((intValue9 & 6) == 0) {
                    intValue9 |= !composer10.changedInstance(function22) ? 2 : 4;
                }
                if (composer10.shouldExecute((intValue9 & 19) != 18, intValue9 & 1)) {
                    function22.invoke(composer10, Integer.valueOf(intValue9 & 14));
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Function2 function23 = (Function2) receiver;
                Composer composer11 = (Composer) arg1;
                int intValue10 = ((Integer) arg2).intValue();
                if ((intValue10 & 6) == 0) {
                    intValue10 |= !composer11.changedInstance(function23) ? 2 : 4;
                }
                if (composer11.shouldExecute((intValue10 & 19) != 18, intValue10 & 1)) {
                    function23.invoke(composer11, Integer.valueOf(intValue10 & 14));
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                Function2 function24 = (Function2) receiver;
                Composer composer12 = (Composer) arg1;
                int intValue11 = ((Integer) arg2).intValue();
                if ((intValue11 & 6) == 0) {
                    intValue11 |= !composer12.changedInstance(function24) ? 2 : 4;
                }
                if (composer12.shouldExecute((intValue11 & 19) != 18, intValue11 & 1)) {
                    function24.invoke(composer12, Integer.valueOf(intValue11 & 14));
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                // Kinds 15, 16 and 17 have empty bodies. They only skip the group when the
                // composer allows it.
                ModifierExtensions modifierExtensions = (ModifierExtensions) receiver;
                Composer composer13 = (Composer) arg1;
                int intValue12 = ((Integer) arg2).intValue();
                modifierExtensions.getClass();
                if (!composer13.shouldExecute((intValue12 & 17) != 16, intValue12 & 1)) {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                ModifierExtensions modifierExtensions2 = (ModifierExtensions) receiver;
                Composer composer14 = (Composer) arg1;
                int intValue13 = ((Integer) arg2).intValue();
                modifierExtensions2.getClass();
                if (!composer14.shouldExecute((intValue13 & 17) != 16, intValue13 & 1)) {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                ModifierExtensions modifierExtensions3 = (ModifierExtensions) receiver;
                Composer composer15 = (Composer) arg1;
                int intValue14 = ((Integer) arg2).intValue();
                modifierExtensions3.getClass();
                if (!composer15.shouldExecute((intValue14 & 17) != 16, intValue14 & 1)) {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                // Kinds 18 to 24, 26 and 28 each render one component gallery preview inside a
                // lazy list item, passing 0 as its first argument.
                LazyItemScope composeItem5 = (LazyItemScope) receiver;
                Composer composer16 = (Composer) arg1;
                int intValue15 = ((Integer) arg2).intValue();
                composeItem5.getClass();
                if (composer16.shouldExecute((intValue15 & 17) != 16, intValue15 & 1)) {
                    ComponentGallery.MenuItemsPreview(0, composer16);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                LazyItemScope composeItem6 = (LazyItemScope) receiver;
                Composer composer17 = (Composer) arg1;
                int intValue16 = ((Integer) arg2).intValue();
                composeItem6.getClass();
                if (composer17.shouldExecute((intValue16 & 17) != 16, intValue16 & 1)) {
                    ComponentGallery.TypographyPreview(0, composer17);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                LazyItemScope composeItem7 = (LazyItemScope) receiver;
                Composer composer18 = (Composer) arg1;
                int intValue17 = ((Integer) arg2).intValue();
                composeItem7.getClass();
                if (composer18.shouldExecute((intValue17 & 17) != 16, intValue17 & 1)) {
                    ComponentGallery.TabsPreview(0, composer18);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                LazyItemScope composeItem8 = (LazyItemScope) receiver;
                Composer composer19 = (Composer) arg1;
                int intValue18 = ((Integer) arg2).intValue();
                composeItem8.getClass();
                if (composer19.shouldExecute((intValue18 & 17) != 16, intValue18 & 1)) {
                    ComponentGallery.SearchPreview(0, composer19);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                LazyItemScope composeItem9 = (LazyItemScope) receiver;
                Composer composer20 = (Composer) arg1;
                int intValue19 = ((Integer) arg2).intValue();
                composeItem9.getClass();
                if (composer20.shouldExecute((intValue19 & 17) != 16, intValue19 & 1)) {
                    ComponentGallery.DialogsPreview(0, composer20);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                LazyItemScope composeItem10 = (LazyItemScope) receiver;
                Composer composer21 = (Composer) arg1;
                int intValue20 = ((Integer) arg2).intValue();
                composeItem10.getClass();
                if (composer21.shouldExecute((intValue20 & 17) != 16, intValue20 & 1)) {
                    ComponentGallery.TopAppBarsPreview(0, composer21);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                LazyItemScope composeItem11 = (LazyItemScope) receiver;
                Composer composer22 = (Composer) arg1;
                int intValue21 = ((Integer) arg2).intValue();
                composeItem11.getClass();
                if (composer22.shouldExecute((intValue21 & 17) != 16, intValue21 & 1)) {
                    ComponentGallery.DividersPreview(0, composer22);
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                // Kinds 25 and 27 and the default branch are button labels, each a single text for
                // showing a different bottom-sheet variant.
                ButtonContentScope buttonScope2 = (ButtonContentScope) receiver;
                Composer composer23 = (Composer) arg1;
                int intValue22 = ((Integer) arg2).intValue();
                buttonScope2.getClass();
                if (composer23.shouldExecute((intValue22 & 17) != 16, intValue22 & 1)) {
                    TextComposables.text("Show Regular Bottom Sheet", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer23, 6, 0, 262142);
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                LazyItemScope composeItem12 = (LazyItemScope) receiver;
                Composer composer24 = (Composer) arg1;
                int intValue23 = ((Integer) arg2).intValue();
                composeItem12.getClass();
                if (composer24.shouldExecute((intValue23 & 17) != 16, intValue23 & 1)) {
                    ComponentGallery.DropdownPreview(0, composer24);
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 27:
                ButtonContentScope buttonScope3 = (ButtonContentScope) receiver;
                Composer composer25 = (Composer) arg1;
                int intValue24 = ((Integer) arg2).intValue();
                buttonScope3.getClass();
                if (composer25.shouldExecute((intValue24 & 17) != 16, intValue24 & 1)) {
                    TextComposables.text("Show Titled Bottom Sheet", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 262142);
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                LazyItemScope composeItem13 = (LazyItemScope) receiver;
                Composer composer26 = (Composer) arg1;
                int intValue25 = ((Integer) arg2).intValue();
                composeItem13.getClass();
                if (composer26.shouldExecute((intValue25 & 17) != 16, intValue25 & 1)) {
                    ComponentGallery.ShapesPreview(0, composer26);
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The default covers kind 29 and every other kind not listed above.
                ButtonContentScope buttonScope4 = (ButtonContentScope) receiver;
                Composer composer27 = (Composer) arg1;
                int intValue26 = ((Integer) arg2).intValue();
                buttonScope4.getClass();
                if (composer27.shouldExecute((intValue26 & 17) != 16, intValue26 & 1)) {
                    TextComposables.text("Show Titled with Action Bottom Sheet", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer27, 6, 0, 262142);
                } else {
                    composer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
