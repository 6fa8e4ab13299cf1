/*
 * A single Function3 that holds thirteen different lambdas chosen by kind, each casting its
 * captured object from payload and its three arguments p0 to p2. Kinds 0, 3, 6 and 10 are
 * composables that take a scope, a Composer and a changed bitmask and skip their group when told
 * to. Kind 5 and the default branch build remembered objects inside a replace group, and 9 and 11
 * are measure blocks that return a layout. Kinds 1, 7 and 8 react to completion, 2 applies a text
 * selection and 4 forwards a drag position. The locals at the top are shared by several kinds.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdas2 implements Function3 {
    public final int kind;
    public final Object payload;

    /**
     * kind selects the branch in invoke, and payload is cast to that branch's captured type, so
     * the two must match or the cast fails.
     */
    public ComposeLambdas2(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        int kind = this.kind;
        // composeEmpty is the marker rememberedValue returns for a slot with nothing stored yet.
        // result starts true and only case 2 clears it. returnValue and onBannerClick are set only
        // by cases 3 and 10.
        int unchangedFlag = 2;
        Object composeEmpty = Composer.Companion.getEmpty();
        boolean result = true;
        Function0 onBannerClick = null;
        Object returnValue = null;
        int zero = 0;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                ActionButtonsState state = (ActionButtonsState) payload;
                RowContentScope scope = (RowContentScope) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                scope.getClass();
                // Work is needed unless bits 0 and 4 of changed read exactly 16. For example,
                // changed = 0x10 gives 0x10 & 0x11 = 16, and the ternary then yields zero != 0,
                // which is false.
                if (composer.shouldExecute((changed & 0x11) != 16 ? true : zero != 0, changed & 1)) {
                    LayoutModifierElement rowModifier = RowModifiers.DEFAULT;
                    // Builds a row node by hand, gathering the measure policy from the row
                    // arrangement and alignment, the composite key hash, the current locals and
                    // the materialized modifier before the node is started.
                    MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangements.ROW_ARRANGEMENT, Alignments.ROW_ALIGNMENT, composer, 6);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
                    // A missing applier is reported through invalidApplier, and the throw null
                    // after it keeps the branch from going on.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node is reused. In both cases the setters below update its policy,
                    // locals, key hash and modifier.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Helpers.rememberAndUpdate(composer, measurePolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                    Helpers.rememberAndUpdate(composer, localValues, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Helpers.rememberAndUpdate(composer, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                    Helpers.rememberCallback(composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    Helpers.rememberAndUpdate(composer, modifier, (Function2) ComposeUiNode.Companion.getSetModifier());
                    String secondaryLabel = state.secondaryLabel;
                    // Each optional part opens a group with its own key, even when empty, so the
                    // group layout differs between present and absent labels and actions.
                    if (secondaryLabel == null) {
                        composer.startReplaceGroup(-552507786);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-552507785);
                        Function0 secondaryAction = state.secondaryAction;
                        if (secondaryAction == null) {
                            composer.startReplaceGroup(1044789763);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1044789764);
                            ((ThemeTokens) composer.consume(ThemeLocals.TOKENS)).getClass();
                            // The secondary button is drawn only when both its label and its
                            // action exist. It is padded by 16 on one side and comes before the
                            // primary button. The consumed theme tokens are only checked for null.
                            ButtonComponents.button(PaddingModifiers.padding(BaseModifiers.EMPTY, 0.0f, 0.0f, 16.0f, 0.0f, 11), null, new ButtonSpec(secondaryLabel, ButtonStyles.DEFAULT_STYLE, null, false, false, false, 124), secondaryAction, composer, 0, 2);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    }
                    // The primary button is always drawn, after the optional secondary one, with
                    // its label and action read from the state.
                    ButtonComponents.button(null, null, new ButtonSpec(state.primaryLabel, ButtonStyles.DEFAULT_STYLE, null, false, false, false, 124), state.primaryAction, composer, 0, 3);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Forwards only the throwable to the callback and ignores the other two arguments.
                ThrowableCallback callback = (ThrowableCallback) payload;
                Throwable throwable = (Throwable) p0;
                CoroutineContext context = (CoroutineContext) p2;
                callback.invoke(throwable);
                return Unit.INSTANCE;
            }
            case 2: {
                TextSelectionNode node = (TextSelectionNode) payload;
                // The arguments are start, end and a flag telling whether they are already
                // original-text offsets. When the flag is false, both are mapped through
                // offsetMapping first.
                int start = (Integer) p0;
                int end = (Integer) p1;
                boolean originalOffsets = (Boolean) p2;
                if (!originalOffsets) {
                    start = node.offsetMapping.toOriginal(start);
                }
                if (!originalOffsets) {
                    end = node.offsetMapping.toOriginal(end);
                }
                // Returns false when the node is disabled, when the range matches the current
                // selection, or when either end falls outside the text. In that last case it also
                // hides the toolbar and resets the handle state to None.
                if (node.enabled) {
                    long selection = node.value.selection;
                    int defaultRange = TextRangeUtils.DEFAULT_RANGE;
                    // The selection is packed as start in the high and end in the low 32 bits.
                    if (start != (int) (selection >> 32) || end != (int) (selection & 0xffffffffL)) {
                        // Bounds use the plain text length inclusively. For a text of 5
                        // characters, start 5 with end 2 passes, while end 6 fails.
                        if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.value.text.plainText.length()) {
                            // A non-empty range given in transformed offsets enters selection
                            // mode. A collapsed range, or one given in original offsets, hides the
                            // toolbar and handles instead. Both paths then report the new packed
                            // range through onValueChange.
                            if (!originalOffsets && start != end) {
                                node.selectionController.enterSelectionMode(true);
                            } else {
                                SelectionController controller = node.selectionController;
                                controller.setToolbarVisible(false);
                                controller.setHandleState(SelectionHandleState.None);
                            }
                            node.callbacks.onValueChange.invoke(new TextFieldValueData(node.value.text, RangePacking.pack(start, end), null));
                        } else {
                            SelectionController controller = node.selectionController;
                            controller.setToolbarVisible(false);
                            controller.setHandleState(SelectionHandleState.None);
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
                return result;
            }
            case 3: {
                // Mode ordinal 0 draws the compact section and ordinal 1 the expanded section with
                // its details. Any other ordinal opens and closes an empty group and calls
                // noWhenBranchMatched.
                ContentSection section = (ContentSection) payload;
                RowContentScope scope = (RowContentScope) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    SectionMode mode = section.mode;
                    SectionContent content = section.content;
                    int ordinal = mode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            composer.startReplaceGroup(-1220735911);
                            composer.endReplaceGroup();
                            KotlinErrors.noWhenBranchMatched();
                            return returnValue;
                        }
                        composer.startReplaceGroup(-1220729086);
                        SectionViews.expanded(content, section.details, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1220733439);
                        SectionViews.compact(content, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                returnValue = Unit.INSTANCE;
                return returnValue;
            }
            case 4: {
                // Only the current change's position is used: it updates the handler state
                // together with UPDATE_MARKER. The previous change and the delta are ignored.
                DragHandler handler = (DragHandler) payload;
                PointerChange previous = (PointerChange) p0;
                PointerChange current = (PointerChange) p1;
                OffsetCalculator delta = (OffsetCalculator) p2;
                long position = current.position;
                handler.state.update(position, ComposeEmpty.UPDATE_MARKER);
                return Unit.INSTANCE;
            }
            case 5: {
                IndicationFactory factory = (IndicationFactory) payload;
                Modifier modifier = (Modifier) p0;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The indication instance is remembered and recreated only when the DEFAULT
                // interaction kind reports a change or the slot is empty. That instance, not Unit,
                // is returned.
                composer.startReplaceGroup(-353972293);
                factory.getClass();
                composer.startReplaceGroup(1257603829);
                InteractionKind interactionKind = InteractionKind.DEFAULT;
                composer.endReplaceGroup();
                boolean changedKind = composer.changed(interactionKind);
                Object objRememberedValue = composer.rememberedValue();
                if (changedKind || objRememberedValue == composeEmpty) {
                    objRememberedValue = new IndicationInstance();
                    composer.updateRememberedValue(objRememberedValue);
                }
                IndicationInstance instance = (IndicationInstance) objRememberedValue;
                composer.endReplaceGroup();
                return instance;
            }
            case 6: {
                Iterable iterable = (List) payload;
                ItemScope scope = (ItemScope) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                scope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Invokes each child lambda in the payload list in order, with the same
                    // composer and changed flags of 0.
                    for (Function2 item : (Iterable<Function2>) iterable) {
                        item.invoke(composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                LockingMutex mutex = (LockingMutex) payload;
                Throwable throwable = (Throwable) p0;
                Unit unit = (Unit) p1;
                CoroutineContext context = (CoroutineContext) p2;
                // On any completion, with or without a throwable, the owner is cleared before
                // unlock(null) is called.
                LockingMutex.OWNER.set(mutex, null);
                mutex.unlock(null);
                return Unit.INSTANCE;
            }
            case 8: {
                CancellableTask task = (CancellableTask) payload;
                Throwable throwable = (Throwable) p0;
                Unit unit = (Unit) p1;
                CoroutineContext context = (CoroutineContext) p2;
                // Releases the task whatever the outcome of the completion.
                task.release();
                return Unit.INSTANCE;
            }
            case 9: {
                OrientedLayoutNode node = (OrientedLayoutNode) payload;
                LayoutMeasureScope scope = (LayoutMeasureScope) p0;
                // Measures the child with the incoming packed constraints, and the layout then
                // reports the child's size plus one alignment line at lineOffset.
                PlacedItem placed = ((MeasurableItem) p1).measure(((ConstraintsBox) p2).packed);
                // When the two NaN dp values compare equal, the offset is half the child's cross
                // size. A vertical node uses the width, so a 40 by 20 child gives 20, while any
                // other orientation uses the height, giving 10. Otherwise the NaN dp is converted
                // through toPx.
                int lineOffset = DpValue.areEqual(Float.NaN, Float.NaN) ? node.orientation == LayoutOrientation.Vertical ? placed.width / 2 : placed.height / 2
                        : scope.toPx(Float.NaN);
                int width = placed.width;
                int height = placed.height;
                AlignmentLineKey line = AlignmentLines.OFFSET_LINE;
                Integer integer = lineOffset;
                return scope.layout(width, height, MapUtils.mapOf(new Pair<>(line, integer)), new PlaceAction(placed, 10));
            }
            case 10: {
                Modifier modifier = (Modifier) payload;
                BannerSlot slot = (BannerSlot) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                slot.getClass();
                // When neither slot bit (mask 6) is known, the result of composer.changed(slot) sets 4
                // or unchangedFlag.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(slot) ? 4 : unchangedFlag;
                }
                // This check masks bits 0, 1 and 4. For example, changed = 0x12 gives 0x12 & 0x13
                // = 18, which passes false to shouldExecute.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    BannerData banner = slot.banner;
                    if (banner == null) {
                        banner = null;
                    }
                    if (banner == null) {
                        composer.startReplaceGroup(-1907703686);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1907703685);
                        String title = banner.title;
                        BannerContent content = banner.content;
                        BannerIcon icon = content.icon;
                        Function0 onClick = content.onClick;
                        if (onClick == null) {
                            composer.startReplaceGroup(-97457336);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-97457335);
                            // The slot counts as changed only when bits 1 to 3 read exactly 4. For
                            // example, changed = 5 gives 5 & 0xe = 4. The click wrapper is rebuilt
                            // when that happens, when onClick changes or when the slot is empty.
                            boolean slotChanged = (changed & 0xe) != 4 ? false : result;
                            boolean changedAny = composer.changed(onClick) | slotChanged;
                            Object objRememberedValue = composer.rememberedValue();
                            if (changedAny || objRememberedValue == composeEmpty) {
                                objRememberedValue = new ActionLambda(4, slot, onClick);
                                composer.updateRememberedValue(objRememberedValue);
                            }
                            onBannerClick = (Function0) objRememberedValue;
                            returnValue = onBannerClick;
                            composer.endReplaceGroup();
                        }
                        // With no onClick the banner gets a null click handler, because
                        // onBannerClick keeps its starting null.
                        BannerViews.banner(modifier, new BannerContent(title, icon, onBannerClick), composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Turns the provider's dp value into pixels, or 0 when it is NaN, and clamps it to
                // the incoming constraints. The constraints are then copied with that height as a
                // bound before the child is measured. For example, if toPx gives 96, constrain
                // limits 96 to the allowed range.
                Function0 minHeightProvider = (Function0) payload;
                LayoutMeasureScope scope = (LayoutMeasureScope) p0;
                MeasurableItem measurable = (MeasurableItem) p1;
                ConstraintsBox constraints = (ConstraintsBox) p2;
                float minHeightDp = ((DpValue) minHeightProvider.invoke()).value;
                long packed = constraints.packed;
                int minHeight = ConstraintUtils.constrain(!DpValue.areEqual(minHeightDp, Float.NaN) ? scope.toPx(minHeightDp) : zero, packed);
                PlacedItem placed = measurable.measure(ConstraintsBox.copy(constraints.packed, 0, 0, minHeight, 0, 11));
                return LayoutMeasureScope.layoutDefault(scope, placed.width, placed.height, new PlaceAction(placed, 12));
            }
            default: {
                // Chains a modifier onto the incoming one. An offset state starting at packed 0 is
                // remembered once, a lambda over the selection controller and that state is
                // rebuilt when the controller instance changes, and a position lambda is rebuilt
                // when the unit converter changes.
                SelectionController selectionController = (SelectionController) payload;
                Modifier composed = (Modifier) p0;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                composer3.startReplaceGroup(1980580247);
                UnitConverter unitConverter = (UnitConverter) composer3.consume(ClipPredicate.UNIT_CONVERTER);
                Object objRememberedValue2 = composer3.rememberedValue();
                if (objRememberedValue2 == composeEmpty) {
                    objRememberedValue2 = UserMapper.createState(new PackedOffset(0L));
                    composer3.updateRememberedValue(objRememberedValue2);
                }
                OffsetState offsetState = (OffsetState) objRememberedValue2;
                boolean changedController = composer3.changedInstance(selectionController);
                Object objRememberedValue3 = composer3.rememberedValue();
                if (changedController || objRememberedValue3 == composeEmpty) {
                    objRememberedValue3 = new ActionLambda(8, selectionController, offsetState);
                    composer3.updateRememberedValue(objRememberedValue3);
                }
                Function0 function0 = (Function0) objRememberedValue3;
                boolean changedConverter = composer3.changed(unitConverter);
                Object objRememberedValue4 = composer3.rememberedValue();
                if (changedConverter || objRememberedValue4 == composeEmpty) {
                    objRememberedValue4 = new PositionLambda(unitConverter, offsetState, 0);
                    composer3.updateRememberedValue(objRememberedValue4);
                }
                Function1 function1 = (Function1) objRememberedValue4;
                SharedConfig sharedConfig = ConfigHolder.DEFAULT;
                Modifier modifier = ModifierUtils.chain(composed, new ModifierElementLambda(8, function0, function1));
                composer3.endReplaceGroup();
                return modifier;
            }
        }
    }

    /**
     * Behaves like the two-argument constructor; the third argument is not stored.
     */
    public ComposeLambdas2(int i, Object obj, Object unused) {
        this.kind = i;
        this.payload = obj;
    }
}
