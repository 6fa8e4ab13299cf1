/*
 * Compose UI for numeric entry cards. SingleLabel draws one bordered card with a caption below it,
 * and DualLabelRow lays out two SingleLabels in a row with a ":" box between them. Both follow the
 * restart-group protocol: build a dirty mask from changedFlags, skip the body when nothing
 * changed, and register an update lambda that calls them again with the same arguments.
 * DualLabelRow builds one remembered callback per card, each capturing the other card's value and
 * an index. Remembered slots are read in a fixed order, so adding, removing or reordering
 * rememberedValue calls shifts which slot each one reads.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.ComposablesKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class ProgressLabelComposables {

    public static final void SingleLabel(int value, String label, Function1 onValueChange, Modifier modifier, int min,
            int max, Composer composer, int changedFlags) {
        Composer current = composer.startRestartGroup(-1620557579);
        int dirty;
        // Each parameter has a three-bit slot in changedFlags starting at bit 1. When the caller
        // left a slot at zero, the composer is asked and 4 (changed) or 2 (same) goes into value's
        // slot, or the same values shifted for later slots, e.g. 32 or 16 for label.
        if ((changedFlags & 6) == 0) {
            dirty = (current.changed(value) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= current.changed(label) ? 32 : 16;
        }
        // The modifier slot is filled with 0xc00 without asking the composer, because the body
        // lays out with Modifier.Companion and never reads modifier.
        int dirtyWithCallback = ((changedFlags & 0x180) == 0
                ? dirty | (current.changedInstance(onValueChange) ? 256 : 128) : dirty) | 0xc00;
        if ((changedFlags & 0x6000) == 0) {
            dirtyWithCallback |= current.changed(min) ? 16384 : 8192;
        }
        int dirtyAll = (0x30000 & changedFlags) == 0
                ? dirtyWithCallback | (current.changed(max) ? 131072 : 65536) : dirtyWithCallback;
        Modifier resolvedModifier;
        // 74898 is the pattern where the "same" bit (the lower of the two written values) is set
        // in all six slots and bit 0 is clear. If value changed, its slot holds 4 instead of 2,
        // bit 1 is missing, the masked value differs from 74898, and the body runs.
        if (current.shouldExecute((dirtyAll & 0x12493) != 74898, dirtyAll & 1)) {
            Object remembered = current.rememberedValue();
            Object emptySentinel = Composer.Companion.getEmpty();
            // On first composition the slot still holds the empty sentinel, and
            // ComposeOutlines.newColorScheme supplies the interaction source instead.
            MutableInteractionSource colorScheme = (MutableInteractionSource) (remembered == emptySentinel
                    ? ComposeOutlines.newColorScheme(current) : remembered);
            // focused is derived from the interaction source and is read below to choose colors,
            // key the effect and format the text.
            OffsetState focused = ArrayUtils2.rememberCheckedState(colorScheme, current, 6);
            Object rememberedText = current.rememberedValue();
            // The label text state is built only when its slot is empty, from the value and focus
            // at that moment. Later compositions reuse the stored state instead of rebuilding it
            // here.
            if (rememberedText == emptySentinel) {
                rememberedText = LazyHolder.lazyValue(formatLabelText(new PackedSize(7, null, 0L), value, focused));
                current.updateRememberedValue(rememberedText);
            }
            OffsetState labelText = (OffsetState) rememberedText;
            Boolean isFocused = (Boolean) focused.getValue();
            // 4 in value's slot means value changed. That, or a change in focused, replaces the
            // LabelFocusEffect so the new effect captures the current value and state.
            boolean valueChanged = (dirtyAll & 0xe) == 4;
            boolean invalid = current.changed(focused) | valueChanged;
            Object rememberedEffect = current.rememberedValue();
            if (invalid || rememberedEffect == emptySentinel) {
                rememberedEffect = new LabelFocusEffect(labelText, value, focused, null);
                current.updateRememberedValue(rememberedEffect);
            }
            EffectLaunchers.launchedEffect(current, isFocused, (Function2) rememberedEffect);
            HorizontalAlign columnAlignment = Alignments.horizontalAlignment;
            ColumnLayoutPolicy columnPolicy = PairCache.rememberPair(Arrangements.verticalArrangement, columnAlignment,
                    current, 48);
            int hashCode = Long.hashCode(current.getCompositeKeyHashCode());
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            EmptyModifier empty = Modifier.Companion;
            Modifier columnModifier = ModifierUtils.materialize(current, empty);
            Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
            // A missing applier means no node can be emitted; invalidApplier throws, so the throw
            // null after it is never reached.
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // When inserting, the row's layout node is created from the constructor; otherwise the
            // existing node is reused. The calls that follow push measure policy, composition
            // locals, key hash and modifier onto it.
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(constructor);
            } else {
                current.useNode();
            }
            Helpers.rememberAndUpdate(current, columnPolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate(current, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate(current, hashCode, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback(current, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate(current, columnModifier, (Function2) ComposeUiNode.Companion.getSetModifier());
            Pair pair;
            // Focused cards get a 2.0 border in focusedBorder and the focusedContainer color;
            // unfocused cards get no border and the unfocused container color. The separate
            // replace-group keys keep the two branches' slot contents apart.
            if ((Boolean) focused.getValue()) {
                current.startReplaceGroup(-2143889060);
                current.consume(LocalThemeExtras.local);
                ProvidableCompositionLocal<LocalColors> colorsLocal = ThemeProvider.ThemeColorsLocal;
                BorderSpec border = Borders.stroke(2.0F, ((ColorPalette) current.consume(colorsLocal)).focusedBorder);
                long containerColor = ((ColorPalette) current.consume(colorsLocal)).focusedContainer;
                ColorSpec color = new ColorSpec(containerColor);
                pair = new Pair<>(border, color);
                current.endReplaceGroup();
            } else {
                current.startReplaceGroup(-2143670138);
                long containerColor = ((LocalColors) current.consume(ThemeProvider.ThemeColorsLocal)).getUnfocusedContainer();
                ColorSpec color = new ColorSpec(containerColor);
                pair = new Pair<>(null, color);
                current.endReplaceGroup();
            }
            BorderSpec border = (BorderSpec) pair.getFirst();
            long containerColor = ((ColorSpec) pair.getSecond()).value;
            ShapeSpec shape = ((Shapes) current.consume(LocalShapes.local)).cardShape;
            // The card is 96 by 72 with wrapped content. Its body, SingleLabelContent, receives
            // the value, range, callback, interaction source and text state.
            Surfaces.surface(SizeModifiers.wrapContent(SizeModifiers.size(empty, 96.0F, 72.0F), 2), shape,
                    containerColor, 0L, 0.0F, 0.0F, border,
                    ComposableLambdaKt.rememberComposableLambda(-1179550906, true, new SingleLabelContent(value, label, min, max, onValueChange, colorScheme, labelText), current, 54),
                    current, 12582918, 56);
            TextStyleSpec labelStyle = ((TypeScale) current.consume(ThemeProvider.ThemeShapesLocal)).labelStyle;
            long labelColor = ((LocalColors) current.consume(ThemeProvider.ThemeColorsLocal)).getTextColor();
            current.consume(LocalDimens.local);
            // dirtyAll >> 3 & 0xe moves label's slot (bits 4-6) into text's first-parameter slot
            // (bits 1-3), since label is text's first argument; e.g. label changed gives 32 >> 3 =
            // 4.
            TextComposables.text(label, Assertions2.paddingSides(empty, 0.0F, 8.0F, 0.0F, 0.0F, 13), labelColor, 0L,
                    null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, current, dirtyAll >> 3 & 0xe, 0, 131064);
            current.endNode();
            resolvedModifier = empty;
        } else {
            // When skipped, the caller's modifier is kept so the restart lambda passes it on
            // unchanged.
            current.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // When a scope is returned, it stores SingleLabelUpdate, which re-invokes SingleLabel with
        // the original arguments and changedFlags.
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SingleLabelUpdate(value, label, onValueChange, resolvedModifier, min, max, changedFlags));
        }
    }

    public static final PackedSize formatLabelText(PackedSize packedSize, int value, OffsetState focused) {
        String str;
        // Zero becomes empty text, so an unset value shows nothing; any other value becomes its
        // decimal string.
        if (value == 0) {
            str = "";
        } else {
            str = String.valueOf(value);
        }
        // The focus state picks between the raw string and the result of StringsKt.M(2, str).
        return PackedSize.withText(packedSize, ((Boolean) focused.getValue()).booleanValue() ? str : StringsKt.M(2, str));
    }

    public static final void DualLabelRow(Modifier modifier, int firstValue, int secondValue, int firstMin,
            int firstMax, int secondMin, int secondMax, String firstLabel, String secondLabel,
            Function2 onValueChange, Composer composer, int changedFlags, int defaultFlags) {
        Composer current = composer.startRestartGroup(-1565452438);
        int defaultModifier = defaultFlags & 1;
        int dirty;
        // Bit 0 of defaultFlags means the caller omitted modifier. The default never changes, so
        // its slot is filled with 6 without asking the composer.
        if (defaultModifier != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (current.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= current.changed(firstValue) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            dirty |= current.changed(secondValue) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= current.changed(firstMin) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            dirty |= current.changed(firstMax) ? 16384 : 8192;
        }
        if ((0x30000 & changedFlags) == 0) {
            dirty |= current.changed(secondMin) ? 131072 : 65536;
        }
        if ((0x180000 & changedFlags) == 0) {
            dirty |= current.changed(secondMax) ? 1048576 : 524288;
        }
        if ((0xc00000 & changedFlags) == 0) {
            dirty |= current.changed(firstLabel) ? 8388608 : 4194304;
        }
        if ((changedFlags & 0x6000000) == 0) {
            dirty |= current.changed(secondLabel) ? 67108864 : 33554432;
        }
        if ((changedFlags & 0x30000000) == 0) {
            // The callback slot uses changedInstance, which compares by identity, so a newly
            // created lambda counts as changed even if it behaves the same.
            dirty |= current.changedInstance(onValueChange) ? 536870912 : 268435456;
        }
        Modifier resolvedModifier;
        // 306783378 is the pattern with the "same" bit set in all ten slots and bit 0 clear; any
        // changed parameter makes the masked value differ, and the body runs.
        if (current.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            EmptyModifier empty = Modifier.Companion;
            // The default modifier is resolved only inside the executing branch; the skip branch
            // keeps whatever was passed.
            if (defaultModifier != 0) {
                resolvedModifier = empty;
            } else {
                resolvedModifier = modifier;
            }
            VerticalAlign rowAlignment = Alignments.verticalAlignment;
            RowLayoutPolicy rowPolicy = RememberedPairs.rememberPair(Arrangements.horizontalArrangement, rowAlignment,
                    current, 54);
            int hashCode = Long.hashCode(current.getCompositeKeyHashCode());
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier rowModifier = ModifierUtils.materialize(current, resolvedModifier);
            Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(constructor);
            } else {
                current.useNode();
            }
            Function2 setMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
            Helpers.rememberAndUpdate(current, rowPolicy, setMeasurePolicy);
            Function2 setLocalMap = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Helpers.rememberAndUpdate(current, localMap, setLocalMap);
            Integer boxedHashCode = hashCode;
            Function2 setHashCode = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
            Helpers.rememberAndUpdate(current, boxedHashCode, setHashCode);
            Function1 onInit = (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Helpers.rememberCallback(current, onInit);
            Function2 setModifier = (Function2) ComposeUiNode.Companion.getSetModifier();
            Helpers.rememberAndUpdate(current, rowModifier, setModifier);
            // The first card is given ProgressIds.combineIds of its value and range, not
            // firstValue itself, as its value.
            int firstId = ProgressIds.combineIds(firstValue, firstMin, firstMax);
            int callbackFlags = dirty & 0x70000000;
            // The first callback is rebuilt when onValueChange's slot shows changed (536870912) or
            // secondValue's slot does (256 inside 0x380). It captures secondValue with index 0, so
            // it needs the second value to be current.
            int firstInvalid = (callbackFlags == 536870912 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object firstCallback = current.rememberedValue();
            Object emptySentinel = Composer.Companion.getEmpty();
            if (firstInvalid != 0 || firstCallback == emptySentinel) {
                firstCallback = new ValueLabelCallback(secondValue, 0, onValueChange);
                current.updateRememberedValue(firstCallback);
            }
            Function1 onFirstChange = (Function1) firstCallback;
            // Flags for the first card: dirty >> 18 & 0x70 moves firstLabel's slot (bits 22-24) to
            // label's (bits 4-6). Shifting left by 3 moves firstMin (bits 10-12) and firstMax
            // (bits 13-15) to min (13-15) and max (16-18). The value and callback slots stay 0, so
            // SingleLabel asks the composer about them.
            int shiftedLeft = dirty << 3;
            SingleLabel(firstId, firstLabel, onFirstChange, null, firstMin, firstMax, current,
                    dirty >> 18 & 0x70 | shiftedLeft & 0xe000 | shiftedLeft & 0x70000);
            // The separator box is 72 wide with 8 horizontal padding and box alignment; it reuses
            // the constructor and setters captured for the row.
            Modifier widthModifier = SizeModifiers.width(empty, 72.0F);
            current.consume(LocalDimens.local);
            Modifier separatorModifier = SizeModifiers.wrapContent(
                    PaddingModifiers.paddingSymmetric(widthModifier, 8.0F, 0.0F, 2), 2);
            MeasurePolicy boxPolicy = ComposeLayouts.getMeasurePolicy(Alignments.boxAlignment, false);
            int boxHashCode = Long.hashCode(current.getCompositeKeyHashCode());
            CompositionLocalMap boxLocalMap = current.getCurrentCompositionLocalMap();
            Modifier boxModifier = ModifierUtils.materialize(current, separatorModifier);
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(constructor);
            } else {
                current.useNode();
            }
            Helpers.rememberAndUpdate(current, boxPolicy, setMeasurePolicy);
            Helpers.rememberAndUpdate(current, boxLocalMap, setLocalMap);
            ComposeOutlines.setHashCodeAndInit(boxHashCode, current, setHashCode, current, onInit);
            Helpers.rememberAndUpdate(current, boxModifier, setModifier);
            TextStyleSpec separatorStyle = ((SharedHolder2) current.consume(SharedLocals.shared)).title;
            long separatorColor = ((LocalColors) current.consume(ThemeProvider.ThemeColorsLocal)).getTextColor();
            Object semanticsBlock = current.rememberedValue();
            // The semantics block is created once and then read back from its slot, so the
            // separator's modifier lambda stays the same instance across compositions.
            if (semanticsBlock == emptySentinel) {
                semanticsBlock = new SemanticsBlock(1);
                current.updateRememberedValue(semanticsBlock);
            }
            TextComposables.text(":", SemanticsModifiers.semantics(empty, false, (Function1) semanticsBlock),
                    separatorColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, separatorStyle, current, 6, 0,
                    131064);
            // Closes the separator box; the row node stays open until the second card is emitted.
            current.endNode();
            int secondId = ProgressIds.combineIds(secondValue, secondMin, secondMax);
            // Mirror of the first callback: it is rebuilt when firstValue's slot shows changed (32
            // inside 0x70) or onValueChange changed, and it captures firstValue with index 1.
            int secondInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | (callbackFlags == 536870912 ? 1 : 0);
            Object secondCallback = current.rememberedValue();
            if (secondInvalid != 0 || secondCallback == emptySentinel) {
                secondCallback = new ValueLabelCallback(firstValue, 1, onValueChange);
                current.updateRememberedValue(secondCallback);
            }
            Function1 onSecondChange = (Function1) secondCallback;
            // Flags for the second card: dirty >> 21 & 0x70 moves secondLabel (bits 25-27) to
            // label's slot. dirty >> 3 moves secondMin (16-18) to min (13-15) and secondMax
            // (19-21) to max (16-18).
            int shiftedRight = dirty >> 3;
            SingleLabel(secondId, secondLabel, onSecondChange, null, secondMin, secondMax, current,
                    dirty >> 21 & 0x70 | shiftedRight & 0xe000 | shiftedRight & 0x70000);
            current.endNode();
        } else {
            current.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        // When a scope is returned, it stores DualLabelRowUpdate with the resolved modifier and
        // the original changedFlags and defaultFlags, so a restart calls DualLabelRow the same
        // way.
        if (scope != null) {
            scope.updateScope(new DualLabelRowUpdate(resolvedModifier, firstValue, secondValue, firstMin, firstMax,
                    secondMin, secondMax, firstLabel, secondLabel, onValueChange, changedFlags, defaultFlags));
        }
    }
}
