/*
 * Compose UI for a chip button and a scrollable container, written as direct Composer calls. Each
 * function opens a restart group, folds its parameters into a $dirty bitmask, skips its body when
 * every parameter is unchanged and not forced, and registers a restart lambda at the end.
 * ButtonWithContent fills in the default modifier and DefaultColors, wraps its content in a
 * remembered composable lambda and hands it to ButtonContainer, which lays it out in a shadowed,
 * padded, vertically scrolling column. ChipButton builds a clickable row held at 48 high, with an
 * optional icon box and a text label, taking enabled or disabled colors from ChipColors.
 */
package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.BoxKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class ChipKt {

    public static final ChipColors DefaultColors;

    public static final void ButtonContainer(ChipColors colors, Modifier modifier, ComposableContent content, Composer composer, int changed) {
        Modifier modifier1 = modifier;
        Composer $composer = composer.startRestartGroup(-527864079);

        int $dirty;
        // changed packs three bits per parameter after bit 0: colors in bits 1-3, modifier in 4-6,
        // content in 7-9. A zero slot means the caller doesn't know the state, so the parameter is
        // compared here and its slot set to 'same' (2, 16, 128) or 'different' (4, 32, 256).
        if ((changed & 6) == 0) {
            $dirty = ($composer.changed(colors) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(content) ? 256 : 128;
        }

        // 0x93 keeps bit 0 (forced) and the low bit of each slot; 146 is 2|16|128, meaning all
        // three are unchanged and nothing is forced. Example: colors different gives 4|16|128,
        // which masks to 144, so the body runs.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            RowAlignment alignment = ChipDimensions.verticalAlignment;
            CornerShape shape = ShapeFactory.roundedCorner(4.0F);
            boolean clip;
            // The elevation is the constant 3, so this comparison is positive, clip is true, and
            // the shadow branch below is always taken.
            if (DpMath.compare(3.0F, 0.0F) > 0) {
                clip = true;
            } else {
                clip = false;
            }
            long shadowColor = ShadowDefaults.color;
            // The chain starts with the caller's modifier. Then comes a shadow with a 4.0
            // rounded-corner shape and the same shadow color twice, then the container color as a
            // rectangle background, then max intrinsic size, then vertical padding. Last is a
            // vertical scroll whose state is remembered in this composition.
            Modifier containerModifier = AnnotationQueryHelper.verticalScroll(
                    PaddingModifiers.padding(
                            IntrinsicModifiers.intrinsicSize(
                                    BackgroundModifiers.background(
                                            DpMath.compare(3.0F, 0.0F) <= 0 && !clip ? modifier1
                                                    : modifier.then(new ShadowElement(shape, clip, shadowColor, shadowColor)),
                                            colors.containerColor, RectangleShapeKt.getRectangleShape()),
                                    IntrinsicSizeMode.Max),
                            0.0F, ChipDimensions.verticalPadding, 1),
                    AnnotationQueryHelper.rememberScrollState($composer),
                    true);
            // Re-packs the content slot for the content call. The shift left by 3 moves bits 7-9
            // to 10-12, and the later shift right by 6 lands them in bits 4-6. OR-ing 6 marks the
            // ColumnScope argument static.
            int contentChanged = $dirty << 3 & 0x1c00;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, containerModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
            // With no applier this composer can't build UI nodes: invalidApplier is called, and
            // the throw keeps execution from going on. On first composition createNode makes the
            // node; otherwise useNode takes the existing one.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // The measure policy, composition locals, key hash and materialized modifier are set
            // on the node just opened. These calls must stay between startReusableNode and
            // endNode.
            Helpers.rememberAndUpdate($composer, columnPolicy, (Function2) ComposeUiNode.Companion.getSetMeasurePolicy());
            Helpers.rememberAndUpdate($composer, localMap, (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Helpers.rememberAndUpdate($composer, keyHash, (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash());
            Helpers.rememberCallback($composer, (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            Helpers.rememberAndUpdate($composer, materialized, (Function2) ComposeUiNode.Companion.getSetModifier());
            Integer contentFlags = contentChanged >> 6 & 0x70 | 6;
            content.invoke(ColumnScopeInstance.INSTANCE, $composer, contentFlags);
            // Closing the node only after content has run keeps the content's children inside this
            // column.
            $composer.endNode();
        } else {
            // Nothing changed, so the output from the previous composition is kept as it is.
            $composer.skipToGroupEnd();
        }

        // A non-null scope lets Compose re-run just this function. The lambda captures the
        // arguments and the caller's original changed flags, not $dirty.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(colors, modifier, content, changed, 3));
        }
    }

    public static final void ButtonWithContent(Modifier modifier, ChipColors colors, Function1 content, Composer composer, int changed, int defaults) {
        Composer $composer = composer.startRestartGroup(-625529233);
        // In defaults, bit 0 means modifier was omitted and bit 1 means colors was. An omitted
        // parameter's slot is set to 6 or 0x30 (static), which the skip test below counts as
        // unchanged. content has no default and is always compared by instance.
        int modifierDefault = defaults & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = changed | 6;
        } else {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | changed;
        }

        int colorsDefault = defaults & 2;
        int $dirty1 = (colorsDefault != 0 ? $dirty | 0x30 : $dirty | ($composer.changed(colors) ? 32 : 16))
                | ($composer.changedInstance(content) ? 256 : 128);
        if ($composer.shouldExecute(($dirty1 & 0x93) != 146, $dirty1 & 1)) {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }

            if (colorsDefault != 0) {
                colors = DefaultColors;
            }

            // ButtonContainer takes colors first. So the colors slot (bits 4-6) moves down to bits
            // 1-3, and the modifier slot (bits 1-3) moves up to bits 4-6. 0x180 fills the content
            // slot, so ButtonContainer doesn't compare the remembered lambda. Example: modifier
            // same (2) and colors different (32) give 16|4|0x180.
            ButtonContainer(colors, modifier,
                    ComposableLambdaKt.rememberComposableLambda(-250345048, true, new ChipContentLambda(content, colors), $composer, 54), $composer,
                    $dirty1 << 3 & 0x70 | ($dirty1 >> 3 & 0xe | 0x180));
        } else {
            $composer.skipToGroupEnd();
        }

        // These hold the values after defaults were filled in; the restart lambda also gets the
        // original defaults mask.
        Modifier modifier1 = modifier;
        ChipColors colors1 = colors;
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(modifier1, colors1, content, changed, defaults, 2));
        }
    }

    public static final void ChipButton(String text, boolean enabled, ChipColors colors, Modifier modifier, Function3 icon, Function0 onClick, Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-2001167027);
        int $dirty;
        // Six slots: text in bits 1-3, enabled 4-6, colors 7-9, modifier 10-12, icon 13-15,
        // onClick 16-18. Each slot is compared here only when the caller left it zero.
        if ((changed & 6) == 0) {
            $dirty = ($composer.changed(text) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            $dirty |= $composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= $composer.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            $dirty |= $composer.changedInstance(icon) ? 16384 : 8192;
        }
        int $dirty1 = (0x30000 & changed) == 0 ? $dirty | ($composer.changedInstance(onClick) ? 131072 : 65536) : $dirty;

        // 0x12493 keeps bit 0 and the low bit of all six slots; 74898 is those low bits alone,
        // meaning all six are unchanged and nothing is forced.
        if ($composer.shouldExecute((0x12493 & $dirty1) != 74898, $dirty1 & 1)) {
            RowAlignment alignment = ChipDimensions.verticalAlignment;
            float spacing = ChipDimensions.horizontalSpacing;
            SpacedArrangement arrangement = new SpacedArrangement(spacing, true, new AlignmentLambda(5));
            // A value of 32 in bits 4-6 means enabled is 'different', and 131072 in bits 16-18
            // means the same for onClick. Either one, or an empty remembered slot on first
            // composition, builds a new click handler. Otherwise the remembered one is reused, and
            // clickable receives the same function object.
            int invalid = (($dirty1 & 0x70) == 32 ? 1 : 0) | ((0x70000 & $dirty1) == 131072 ? 1 : 0);
            Object clickHandler = $composer.rememberedValue();
            if (invalid != 0 || clickHandler == Composer.Companion.getEmpty()) {
                clickHandler = new ClickLambda(enabled, onClick, 3);
                $composer.updateRememberedValue(clickHandler);
            }
            // clickable is applied to the caller's modifier first, with text passed alongside,
            // then horizontal fill. Next come the size bounds 112, 48, 280, 48, which keep the
            // width from 112 to 280 and the height at 48. Last is horizontal padding equal to the
            // item spacing.
            Modifier rowModifier = PaddingModifiers.padding(
                    LayoutModifiers.requiredSizeInRange(
                            ClickableModifiers.clickable(modifier, enabled, text, null, (Function0) clickHandler, 12)
                                    .then(LayoutModifiers.horizontalFill),
                            112.0F, 48.0F, 280.0F, 48.0F),
                    spacing, 0.0F, 2);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, alignment, $composer, 54);
            int keyHash = Long.hashCode($composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = (Function0) ComposeUiNode.Companion.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // The setters are kept in locals so the icon box below can reuse them with the same
            // constructor.
            Function2 setMeasurePolicy = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
            Helpers.rememberAndUpdate($composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            Helpers.rememberAndUpdate($composer, localMap, setLocals);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();
            Helpers.rememberAndUpdate($composer, keyHashValue, setKeyHash);
            Function1 attachBlock = (Function1) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            Helpers.rememberCallback($composer, attachBlock);
            Function2 setModifier = (Function2) ComposeUiNode.Companion.getSetModifier();
            Helpers.rememberAndUpdate($composer, materialized, setModifier);
            // Separate replace-group keys for the no-icon and icon cases keep their slots apart.
            // Switching icon between null and non-null replaces the group instead of reusing
            // mismatched slots.
            if (icon == null) {
                $composer.startReplaceGroup(-1597947094);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1597947093);
                float iconPadding = ChipDimensions.iconPadding;
                // The icon sits in a centered box padded by iconPadding, opened as a child node of
                // the row.
                Modifier iconModifier = LayoutModifiers.withPadding(Modifier.Companion, iconPadding, 0.0F, iconPadding, iconPadding, 2);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int iconKeyHash = Long.hashCode($composer.getCompositeKeyHashCode());
                CompositionLocalMap iconLocalMap = $composer.getCurrentCompositionLocalMap();
                Modifier iconMaterialized = ComposedModifierKt.materializeModifier($composer, iconModifier);
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                Helpers.rememberAndUpdate($composer, boxPolicy, setMeasurePolicy);
                Helpers.rememberAndUpdate($composer, iconLocalMap, setLocals);
                Helpers.rememberAndUpdate($composer, iconKeyHash, setKeyHash); Helpers.rememberCallback($composer, attachBlock);
                Helpers.rememberAndUpdate($composer, iconMaterialized, setModifier);
                // The color reaching the icon, and the label color below, follow enabled: colors'
                // disabled variants are used whenever enabled is false.
                long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
                icon.invoke(new ColorSpec(iconColor), $composer, 0);
                $composer.endNode();
                $composer.endReplaceGroup();
            }
            long labelColor = enabled ? colors.labelColor : colors.disabledLabelColor;
            int textAlign = ChipDimensions.labelTextAlign;
            long fontSize = ChipDimensions.labelFontSize;
            FontWeightSpec fontWeight = ChipDimensions.labelFontWeight;
            long lineHeight = ChipDimensions.labelLineHeight;
            long letterSpacing = ChipDimensions.labelLetterSpacing;
            LabelStyle labelStyle = new LabelStyle(labelColor, fontSize, fontWeight, null, letterSpacing, textAlign, lineHeight, 16613240);
            // The weight of 1 gives the label the row width left after the icon. $dirty1 & 0xe
            // passes text's own change slot on as the text call's first slot.
            TextComposables.text(text, new WeightModifier(1.0F, true), labelStyle, 0, false, 1, 0, $composer,
                    $dirty1 & 0xe | 0x180000, 952);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ChipRestartLambda(text, enabled, colors, modifier, icon, onClick, changed));
        }
    }

    static {
        InheritStrategy inheritMode1 = InheritStrategy.Inherit;
        ShapeToken shapeToken = ChipTheme.shape;
        InheritStrategy inheritMode2 = InheritStrategy.Inherit;
        InheritStrategy inheritMode3 = InheritStrategy.Inherit;

        // Both enabled content colors use contentDefault, and both disabled ones use the same
        // color at 0.38 alpha.
        DefaultColors = new ChipColors(ColorSpec.containerDefault, ColorSpec.contentDefault, ColorSpec.contentDefault,
                ColorSpec.withAlpha(0.38F, ColorSpec.contentDefault), ColorSpec.withAlpha(0.38F, ColorSpec.contentDefault));
    }
}
