/*
 * Implements a two-argument Kotlin function whose behaviour is fixed by an integer variant. Most
 * variants are Compose preview bodies that take a Composer and a boxed changed-flags Integer.
 * Variants 0 to 14, except 10, run their body only when Composer.shouldExecute allows it and
 * otherwise skip the group. Several of those variants emit a layout node by hand and fill it with
 * sample rows, radio buttons, banners, toggles or chip groups, using callbacks cached in the
 * composer's remembered slots. Variant 10 is a do-nothing callback that variant 8 hands out, and
 * variants 15 and up, along with any unlisted value, re-invoke a ComponentGallery preview.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.solvirel.app.reader0.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is bound to one variant for its lifetime, so a single class serves as many
 * distinct preview bodies and callbacks, and invoke dispatches on that number on every call.
 */
public final class ComposePreviewLambda implements Function2 {

    /**
     * Set at construction and never changed. Values 0 to 28 pick a named branch, and every other
     * value, negatives included, runs the default branch.
     */
    public final int variant;

    public ComposePreviewLambda(int variant) {
        this.variant = variant;
    }

    /**
     * The marker argument is not stored, so an instance built here behaves exactly like one built
     * with the single-argument constructor and the same variant.
     */
    public ComposePreviewLambda(int marker, int variant) {
        this.variant = variant;
    }

    // Each variant renders a different component preview.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reads the field once into a local, so the switch and the branch it selects see one
        // value.
        int variant = this.variant;
        // These four shared values are read before dispatch even though only some branches use
        // them. Defaults and modifierDefaults feed the hand-built layouts, composeEmpty is the
        // sentinel compared against remembered slots, and unit is what every branch returns.
        Defaults defaults = DefaultsHolder.DEFAULTS;
        ModifierDefaults modifierDefaults = ModifierDefaults.DEFAULT;
        ComposeEmpty composeEmpty = ComposeEmptyHolder.EMPTY;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                // In composable variants the first argument must be a Composer and the second a
                // boxed Integer holding the changed mask. Any other type throws
                // ClassCastException, and a null second argument throws NullPointerException when
                // unboxed.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument to shouldExecute is true unless the low two bits of the mask
                // equal binary 10, so a mask of 2 gives false and a mask of 3 gives true. Bit 0 is
                // passed separately as the flags. When shouldExecute returns false the branch does
                // no work.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Skipping must still move the composer past this group, otherwise the slot
                    // table would fall out of step with the groups the composer expects next.
                    composer.skipToGroupEnd();
                }
                // Variant 0 renders nothing even when it executes; only the skip path touches the
                // composer.
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Delegates the whole body to FragmentHolder.Content with a changed mask of 0.
                    FragmentHolder.Content(0, composer2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // rememberedValue reads the next slot in this group. On first composition that
                    // slot holds the composeEmpty sentinel, so the action is created once, stored,
                    // and the same instance is returned on later passes. Slot reads are
                    // positional, so these calls must happen in the same order on every
                    // composition.
                    Object remembered2 = composer3.rememberedValue();
                    if (remembered2 == composeEmpty) {
                        remembered2 = new ComposePreviewAction(16);
                        composer3.updateRememberedValue(remembered2);
                    }
                    // PreviewFrame receives the cached action and null as its second argument.
                    FragmentHolder.PreviewFrame((Function0) remembered2, null, composer3, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Gathers everything the hand-built node needs before opening it: a measure
                    // policy remembered from the defaults and the default horizontal alignment,
                    // the key hash, the current composition locals and a modifier.
                    ColumnMeasurePolicy measurePolicy3 = PairCache.rememberPair(defaults, AlignmentHolder.DEFAULT_HORIZONTAL, composer4, 0);
                    // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high
                    // and low halves, so 0x0000000100000002 becomes 1 ^ 2 = 3.
                    int keyHash3 = Long.hashCode(composer4.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composer4.getCurrentCompositionLocalMap();
                    Modifier modifier3 = ModifierLayout.createModifier(composer4, modifierDefaults);
                    ComposeNode.Companion.getClass();
                    // The factory is used only by createNode, when a new node is being inserted.
                    Function0 nodeFactory3 = (Function0) ComposeUiNode.Companion.getConstructor();
                    // A node can only be emitted when the composer has an applier. Without one,
                    // the else branch calls invalidApplier and then throws, so invoke never
                    // returns normally on that path.
                    if (composer4.getApplier() != null) {
                        // startReusableNode opens a node group that the endNode call after the
                        // children must close. Every path that reaches this point runs both calls.
                        composer4.startReusableNode();
                        // While inserting, as on first composition, a fresh node is created from
                        // the factory; otherwise the existing node is reused in place.
                        if (composer4.getInserting()) {
                            composer4.createNode(nodeFactory3);
                        } else {
                            composer4.useNode();
                        }
                        // These setters act on the node just created or reused, so they must run
                        // after createNode or useNode and before any child is emitted.
                        // rememberAndUpdate receives each value together with the matching
                        // ComposeUiNode setter.
                        Helpers.rememberAndUpdate(composer4, measurePolicy3, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                        Helpers.rememberAndUpdate(composer4, localMap3, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Helpers.rememberAndUpdate(composer4, keyHash3, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                        // rememberCallback receives only the deactivated-node assertion from
                        // ComposeUiNode and, unlike the calls around it, passes no value of its
                        // own.
                        Helpers.rememberCallback(composer4, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        Helpers.rememberAndUpdate(composer4, modifier3, (Function2) ComposeUiNode.Companion.getSetModifier());
                        // Remembered after the node setters, so this slot follows theirs in the
                        // group. The cached action becomes the handler passed to the single
                        // settings row below.
                        Object remembered3 = composer4.rememberedValue();
                        if (remembered3 == composeEmpty) {
                            remembered3 = new ComposePreviewAction(17);
                            composer4.updateRememberedValue(remembered3);
                        }
                        // The settings row is the only child of the node. It receives a title
                        // string, a drawable resource and the remembered action, with its
                        // remaining arguments left null or false.
                        ModifierLayout.SettingsItem(null, "Title", R.drawable.settings_24, null, false, null, (Function0) remembered3, composer4, 1572912, 57);
                        // Closes the node opened by startReusableNode; leaving it out would leave
                        // the group unbalanced.
                        composer4.endNode();
                    } else {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    BillingPeriod billingPeriod = BillingPeriod.MONTHLY;
                    // Sample arguments for the pay-now screen: a Spacing built from 240 and a
                    // CompositeFlow built from 16 and an empty item array.
                    Spacing spacing = new Spacing(240);
                    CompositeFlow compositeFlow = new CompositeFlow(16, new LoadResultItem[0]);
                    // Two Mapper callbacks, 23 and then 24, are remembered in consecutive slots.
                    // The first becomes the fourth argument of PayNowLoadContent and the second
                    // the fifth.
                    Object remembered4 = composer5.rememberedValue();
                    if (remembered4 == composeEmpty) {
                        remembered4 = new Mapper(23);
                        composer5.updateRememberedValue(remembered4);
                    }
                    Function1 function1 = (Function1) remembered4;
                    Object remembered4b = composer5.rememberedValue();
                    if (remembered4b == composeEmpty) {
                        remembered4b = new Mapper(24);
                        composer5.updateRememberedValue(remembered4b);
                    }
                    ComposeAppUtils.PayNowLoadContent(null, spacing, compositeFlow, function1, (Function1) remembered4b, composer5, 27696);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if (composer6.shouldExecute((intValue6 & 3) != 2, intValue6 & 1)) {
                    // Same hand-built node setup as variant 3, here holding three radio buttons.
                    ColumnMeasurePolicy measurePolicy5 = PairCache.rememberPair(defaults, AlignmentHolder.DEFAULT_HORIZONTAL, composer6, 0);
                    int keyHash5 = Long.hashCode(composer6.getCompositeKeyHashCode());
                    CompositionLocalMap localMap5 = composer6.getCurrentCompositionLocalMap();
                    Modifier modifier5 = ModifierLayout.createModifier(composer6, modifierDefaults);
                    ComposeNode.Companion.getClass();
                    Function0 nodeFactory5 = (Function0) ComposeUiNode.Companion.getConstructor();
                    if (composer6.getApplier() != null) {
                        composer6.startReusableNode();
                        if (composer6.getInserting()) {
                            composer6.createNode(nodeFactory5);
                        } else {
                            composer6.useNode();
                        }
                        Helpers.rememberAndUpdate(composer6, measurePolicy5, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                        Helpers.rememberAndUpdate(composer6, localMap5, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Helpers.rememberAndUpdate(composer6, keyHash5, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                        Helpers.rememberCallback(composer6, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        Helpers.rememberAndUpdate(composer6, modifier5, (Function2) ComposeUiNode.Companion.getSetModifier());
                        // Each button gets its own remembered action, ids 18, 19 and 20, created
                        // once and read in that order.
                        Object remembered5 = composer6.rememberedValue();
                        if (remembered5 == composeEmpty) {
                            remembered5 = new ComposePreviewAction(18);
                            composer6.updateRememberedValue(remembered5);
                        }
                        // The three buttons differ in their two boolean arguments and in their
                        // supporting text: the first has none, the second a long line and the
                        // third a short one.
                        DensityConverter.RadioButton(null, true, true, "Radio Button", null, null, null, (Function0) remembered5, composer6, 12586416, 113);
                        Object remembered5b = composer6.rememberedValue();
                        if (remembered5b == composeEmpty) {
                            remembered5b = new ComposePreviewAction(19);
                            composer6.updateRememberedValue(remembered5b);
                        }
                        DensityConverter.RadioButton(null, true, false, "Radio Button", "Supporting line text lorem ipsum dolor sit amet, consectetur...", null, null, (Function0) remembered5b, composer6, 12610992, 97);
                        Object remembered5c = composer6.rememberedValue();
                        if (remembered5c == composeEmpty) {
                            remembered5c = new ComposePreviewAction(20);
                            composer6.updateRememberedValue(remembered5c);
                        }
                        DensityConverter.RadioButton(null, false, false, "Radio Button", "Supporting line text", null, null, (Function0) remembered5c, composer6, 12610992, 97);
                        composer6.endNode();
                    } else {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if (composer7.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Same node setup again; the children are four banners separated by dividers.
                    ColumnMeasurePolicy measurePolicy6 = PairCache.rememberPair(defaults, AlignmentHolder.DEFAULT_HORIZONTAL, composer7, 0);
                    int keyHash6 = Long.hashCode(composer7.getCompositeKeyHashCode());
                    CompositionLocalMap localMap6 = composer7.getCurrentCompositionLocalMap();
                    Modifier modifier6 = ModifierLayout.createModifier(composer7, modifierDefaults);
                    ComposeNode.Companion.getClass();
                    Function0 nodeFactory6 = (Function0) ComposeUiNode.Companion.getConstructor();
                    if (composer7.getApplier() != null) {
                        composer7.startReusableNode();
                        if (composer7.getInserting()) {
                            composer7.createNode(nodeFactory6);
                        } else {
                            composer7.useNode();
                        }
                        Helpers.rememberAndUpdate(composer7, measurePolicy6, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                        Helpers.rememberAndUpdate(composer7, localMap6, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Helpers.rememberAndUpdate(composer7, keyHash6, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                        Helpers.rememberCallback(composer7, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        Helpers.rememberAndUpdate(composer7, modifier6, (Function2) ComposeUiNode.Companion.getSetModifier());
                        // Actions are remembered in call order with ids 25, 26, 21 and 22. The ids
                        // need not ascend, because only the order of the rememberedValue calls
                        // decides which slot each one uses.
                        Object remembered6 = composer7.rememberedValue();
                        if (remembered6 == composeEmpty) {
                            remembered6 = new ComposePreviewAction(25);
                            composer7.updateRememberedValue(remembered6);
                        }
                        FlowViewUtils.Banner(null, "Titled with divider", true, (Function0) remembered6, IconPresets.TRAILING_ICON, composer7, 28080, 1);
                        // A Divider built from 16f sits between each pair of banners, three in
                        // all.
                        ComposeHolder.Divider(16.0F, composer7, 6);
                        Object remembered6b = composer7.rememberedValue();
                        if (remembered6b == composeEmpty) {
                            remembered6b = new ComposePreviewAction(26);
                            composer7.updateRememberedValue(remembered6b);
                        }
                        FlowViewUtils.Banner(null, "Titled without divider", false, (Function0) remembered6b, null, composer7, 3504, 17);
                        ComposeHolder.Divider(16.0F, composer7, 6);
                        Object remembered6c = composer7.rememberedValue();
                        if (remembered6c == composeEmpty) {
                            remembered6c = new ComposePreviewAction(21);
                            composer7.updateRememberedValue(remembered6c);
                        }
                        // The last two banners pass a null title. This one also passes a
                        // trailing-icon preset, while the final one passes null in that place.
                        FlowViewUtils.Banner(null, null, true, (Function0) remembered6c, IconPresets.UNTITLED_TRAILING_ICON, composer7, 28032, 3);
                        ComposeHolder.Divider(16.0F, composer7, 6);
                        Object remembered6d = composer7.rememberedValue();
                        if (remembered6d == composeEmpty) {
                            remembered6d = new ComposePreviewAction(22);
                            composer7.updateRememberedValue(remembered6d);
                        }
                        FlowViewUtils.Banner(null, null, false, (Function0) remembered6d, null, composer7, 3456, 19);
                        composer7.endNode();
                    } else {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if (composer8.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    // ThemedContainer receives a top and a bottom content preset, with every other
                    // argument null, 0 or 0L.
                    ScaffoldKt.ThemedContainer(null, IconPresets.TOP_CONTENT, null, null, null, 0, 0L, 0L, null, IconPresets.BOTTOM_CONTENT, composer8, 805306416, 509);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if (composer9.shouldExecute((intValue9 & 3) != 2, intValue9 & 1)) {
                    // The callback cached here is another ComposePreviewLambda, with variant 10,
                    // which accepts two Integers and does nothing with them.
                    Object remembered8 = composer9.rememberedValue();
                    if (remembered8 == composeEmpty) {
                        remembered8 = new ComposePreviewLambda(10);
                        composer9.updateRememberedValue(remembered8);
                    }
                    // DualLabelRow receives a run of integer literals, the labels Hour and Minute,
                    // and the cached callback.
                    ProgressLabelComposables.DualLabelRow(null, 1, 30, 0, 24, 1, 59, "Hour", "Minute", (Function2) remembered8, composer9, 920350128, 1);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if (composer10.shouldExecute((intValue10 & 3) != 2, intValue10 & 1)) {
                    // Three actions, ids 27, 28 and 29, are remembered in three consecutive slots
                    // before the dialog is built.
                    Object remembered9 = composer10.rememberedValue();
                    if (remembered9 == composeEmpty) {
                        remembered9 = new ComposePreviewAction(27);
                        composer10.updateRememberedValue(remembered9);
                    }
                    Function0 function0 = (Function0) remembered9;
                    Object remembered9b = composer10.rememberedValue();
                    if (remembered9b == composeEmpty) {
                        remembered9b = new ComposePreviewAction(28);
                        composer10.updateRememberedValue(remembered9b);
                    }
                    Function0 function02 = (Function0) remembered9b;
                    Object remembered9c = composer10.rememberedValue();
                    if (remembered9c == composeEmpty) {
                        remembered9c = new ComposePreviewAction(29);
                        composer10.updateRememberedValue(remembered9c);
                    }
                    Function0 function03 = (Function0) remembered9c;
                    ComposableLambda content = LazyListComposable.LAMBDA;
                    // The three actions go into TimePickerDialogArgs in slot order, interleaved
                    // with the title, the range hint and the OK and Cancel labels, followed by the
                    // shared content lambda from LazyListComposable.
                    DiffCallbackBase.TimePickerDialog(null, new TimePickerDialogArgs(function0, "Enter Time", "Min: 1 minute, max: 24 hours", "OK", function02, "Cancel", function03, content), composer10, 0, 1);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            // Used as a callback rather than a preview body. Both arguments are unboxed as
            // Integers and discarded, so a non-Integer argument throws ClassCastException and a
            // null one throws NullPointerException, while valid input just returns Unit.
            case 10:
                ((Integer) obj).intValue();
                ((Integer) obj2).intValue();
                return unit;
            case 11:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                if (composer11.shouldExecute((intValue11 & 3) != 2, intValue11 & 1)) {
                    // Same node setup as variant 3, this time holding three toggle rows.
                    ColumnMeasurePolicy measurePolicy11 = PairCache.rememberPair(defaults, AlignmentHolder.DEFAULT_HORIZONTAL, composer11, 0);
                    int keyHash11 = Long.hashCode(composer11.getCompositeKeyHashCode());
                    CompositionLocalMap localMap11 = composer11.getCurrentCompositionLocalMap();
                    Modifier modifier11 = ModifierLayout.createModifier(composer11, modifierDefaults);
                    ComposeNode.Companion.getClass();
                    Function0 nodeFactory11 = (Function0) ComposeUiNode.Companion.getConstructor();
                    if (composer11.getApplier() != null) {
                        composer11.startReusableNode();
                        if (composer11.getInserting()) {
                            composer11.createNode(nodeFactory11);
                        } else {
                            composer11.useNode();
                        }
                        Helpers.rememberAndUpdate(composer11, measurePolicy11, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                        Helpers.rememberAndUpdate(composer11, localMap11, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Helpers.rememberAndUpdate(composer11, keyHash11, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                        Helpers.rememberCallback(composer11, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        Helpers.rememberAndUpdate(composer11, modifier11, (Function2) ComposeUiNode.Companion.getSetModifier());
                        // Each row gets its own remembered Mapper, 25, 26 and 27, passed as its
                        // one-argument callback.
                        Object remembered11 = composer11.rememberedValue();
                        if (remembered11 == composeEmpty) {
                            remembered11 = new Mapper(25);
                            composer11.updateRememberedValue(remembered11);
                        }
                        // The rows differ in their two boolean arguments and in their title and
                        // description text.
                        TextFieldUtils.toggleRow(null, true, true, "Autoplay podcasts", "Automatically play the next episode when one finishes.", null, null, (Function1) remembered11, composer11, 12610992, 97);
                        Object remembered11b = composer11.rememberedValue();
                        if (remembered11b == composeEmpty) {
                            remembered11b = new Mapper(26);
                            composer11.updateRememberedValue(remembered11b);
                        }
                        TextFieldUtils.toggleRow(null, true, false, "Stream on Wi-Fi only", "Only stream audio content when connected to a Wi-Fi source.", null, null, (Function1) remembered11b, composer11, 12610992, 97);
                        Object remembered11c = composer11.rememberedValue();
                        if (remembered11c == composeEmpty) {
                            remembered11c = new Mapper(27);
                            composer11.updateRememberedValue(remembered11c);
                        }
                        TextFieldUtils.toggleRow(null, false, false, "Download on Wi-Fi only", "Only download content when connected to a Wi-Fi source.", null, null, (Function1) remembered11c, composer11, 12610992, 97);
                        composer11.endNode();
                    } else {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 12:
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                if (composer12.shouldExecute((intValue12 & 3) != 2, intValue12 & 1)) {
                    // Calls PreviewContent with null for both leading arguments and 0 and 3 for
                    // the trailing ints; variant 13 makes the identical call.
                    DataUtils.PreviewContent(null, null, composer12, 0, 3);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 13:
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                if (composer13.shouldExecute((intValue13 & 3) != 2, intValue13 & 1)) {
                    DataUtils.PreviewContent(null, null, composer13, 0, 3);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 14:
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                if (composer14.shouldExecute((intValue14 & 3) != 2, intValue14 & 1)) {
                    // Same node setup as variant 3, holding three chip groups, each wrapped in a
                    // padding modifier built from 16f.
                    ColumnMeasurePolicy measurePolicy14 = PairCache.rememberPair(defaults, AlignmentHolder.DEFAULT_HORIZONTAL, composer14, 0);
                    int keyHash14 = Long.hashCode(composer14.getCompositeKeyHashCode());
                    CompositionLocalMap localMap14 = composer14.getCurrentCompositionLocalMap();
                    Modifier modifier14 = ModifierLayout.createModifier(composer14, modifierDefaults);
                    ComposeNode.Companion.getClass();
                    Function0 nodeFactory14 = (Function0) ComposeUiNode.Companion.getConstructor();
                    if (composer14.getApplier() != null) {
                        composer14.startReusableNode();
                        if (composer14.getInserting()) {
                            composer14.createNode(nodeFactory14);
                        } else {
                            composer14.useNode();
                        }
                        Helpers.rememberAndUpdate(composer14, measurePolicy14, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
                        Helpers.rememberAndUpdate(composer14, localMap14, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Helpers.rememberAndUpdate(composer14, keyHash14, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
                        Helpers.rememberCallback(composer14, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        Helpers.rememberAndUpdate(composer14, modifier14, (Function2) ComposeUiNode.Companion.getSetModifier());
                        Modifier modifierPadding = PaddingModifiers.padding(modifierDefaults, 16.0F);
                        // The first group has five tabs, each built from 12, a drawable resource
                        // id and a label. Each id is boxed to an Integer when it is assigned.
                        TabProperties[] tabs = new TabProperties[5];
                        Integer homeIcon = R.drawable.home_24;
                        tabs[0] = new TabProperties(12, homeIcon, "Home");
                        Integer trendingIcon = R.drawable.trending_24;
                        tabs[1] = new TabProperties(12, trendingIcon, "Top Charts");
                        Integer askAiIcon = R.drawable.ai_general_24;
                        tabs[2] = new TabProperties(12, askAiIcon, "Ask AI");
                        Integer discoverIcon = R.drawable.lightbulb_16;
                        tabs[3] = new TabProperties(12, discoverIcon, "Discover");
                        Integer accountIcon = R.drawable.user_profile_16;
                        tabs[4] = new TabProperties(12, accountIcon, "Account");
                        // listOf turns the array into the list that selectionChipGroup receives as
                        // its fourth argument.
                        List listOf = ListUtils.listOf(tabs);
                        Object remembered14 = composer14.rememberedValue();
                        if (remembered14 == composeEmpty) {
                            remembered14 = new Mapper(28);
                            composer14.updateRememberedValue(remembered14);
                        }
                        // The first group passes false as its third argument, and the two later
                        // groups pass true.
                        SemanticsUtils.selectionChipGroup(modifierPadding, 0, false, listOf, (Function1) remembered14, composer14, 24582, 6);
                        Modifier modifierPadding2 = PaddingModifiers.padding(modifierDefaults, 16.0F);
                        // The second group has three tabs and the third has two, all built with a
                        // null icon.
                        List listOf2 = ListUtils.listOf(new TabProperties[]{new TabProperties(14, null, "Home"), new TabProperties(14, null, "Top Charts"), new TabProperties(14, null, "Ask AI")});
                        Object remembered14b = composer14.rememberedValue();
                        if (remembered14b == composeEmpty) {
                            remembered14b = new Mapper(29);
                            composer14.updateRememberedValue(remembered14b);
                        }
                        SemanticsUtils.selectionChipGroup(modifierPadding2, 0, true, listOf2, (Function1) remembered14b, composer14, 28038, 2);
                        Modifier modifierPadding3 = PaddingModifiers.padding(modifierDefaults, 16.0F);
                        List listOf3 = ListUtils.listOf(new TabProperties[]{new TabProperties(6, null, "Home"), new TabProperties(6, null, "Top Charts")});
                        Object remembered14c = composer14.rememberedValue();
                        if (remembered14c == composeEmpty) {
                            // Unlike the first two groups, the third group uses a
                            // ChipSelectionCallback instead of a Mapper.
                            remembered14c = new ChipSelectionCallback(0);
                            composer14.updateRememberedValue(remembered14c);
                        }
                        SemanticsUtils.selectionChipGroup(modifierPadding3, 0, true, listOf3, (Function1) remembered14c, composer14, 28038, 2);
                        composer14.endNode();
                    } else {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 15:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                // updateChangedFlags receives 1, so the preview runs with bit 0 of its changed
                // mask set, whatever mask this lambda was given. Variants 15 to 28 and the default
                // branch all follow this shape, each calling a different ComponentGallery preview.
                ComponentGallery.PromoButtonsPreview(composer15, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 16:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.SearchPreview(composer16, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 17:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.TypographyPreview(composer17, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 18:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.TextButtonsPreview(composer18, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 19:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.SwitchesPreview(composer19, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 20:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.SlidersPreview(composer20, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 21:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.ProgressIndicatorsPreview(composer21, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 22:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.ShapesPreview(composer22, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 23:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.FilterButtonsPreview(composer23, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 24:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.TextColorsPreview(composer24, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 25:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.SnackbarsPreview(composer25, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 26:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.CheckboxesPreview(composer26, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 27:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.RadioButtonsPreview(composer27, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 28:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.DialogsPreview(composer28, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            // Any variant not matched above, whether negative or larger than 28, lands here and
            // runs the dropdown preview.
            default:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComponentGallery.DropdownPreview(composer29, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
