package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.JsonObject;

import androidx.compose.runtime.ScopeUpdateScope;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.solvirel.api.models.legacy.UserLegacy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class TextFieldUtils {
    // Cleared once the hidden suppressLayout method turns out to be missing.
    public static boolean suppressLayoutAvailable = true;

    public static final void decorationBox(CharSequence visualText, Function2 innerTextField, TextPosition labelPosition,
            Function3 label, Function2 supportingText, boolean singleLine, boolean enabled, boolean isError,
            InteractionFlow interactionSource, SizeMetrics contentPadding, FieldColorSet colors,
            RestartableLambda container, Composer composer, int changed, int changed1) {
        SnapshotPolicy policy = SnapshotPolicy.INSTANCE;
        ColorToVector toVector = ColorToVector.INSTANCE;
        Composer group = composer.startRestartGroup(546805032);
        // Change flags of the first parameter block.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (group.changed(1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changedInstance(visualText) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(innerTextField) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changed(labelPosition) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= group.changedInstance(label) ? 16384 : 8192;
        }
        // Slots that this text field never fills.
        if ((changed & 0x30000) == 0) {
            dirty |= group.changedInstance(null) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= group.changedInstance(null) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= group.changedInstance(null) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= group.changedInstance(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= group.changedInstance(null) ? 536870912 : 268435456;
        }
        // Change flags of the second parameter block.
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (group.changedInstance(supportingText) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= group.changed(singleLine) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= group.changed(enabled) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= group.changed(isError) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= group.changed(interactionSource) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= group.changed(contentPadding) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= group.changed(colors) ? 1048576 : 524288;
        }
        int dirty2 = (changed1 & 0xc00000) == 0 ? dirty1 | (group.changedInstance(container) ? 8388608 : 4194304) : dirty1;
        // The body runs unless bit 0 is clear and every slot in both masks has its weight-2 bit
        // set. For example, 0x12492493 & dirty must equal 0x12492492 and 0x492493 & dirty2 must
        // equal 0x492492 for the call to skip.
        if (group.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty2 & 0x492493) != 4793490, dirty & 1)) {
            // interactionSource's slot sits at 0x6000 in the second mask, and shifting by 12 puts
            // it in the callee's first slot. For example, 0x4000 >> 12 & 0xe gives 4.
            boolean focused = (Boolean) FocusInteractions.collectIsFocused(interactionSource, group, dirty2 >> 12 & 0xe)
                    .getValue();
            // Focus wins over emptiness. Empty text shows as UnfocusedEmpty only when not focused.
            FieldInputPhase inputState = focused ? FieldInputPhase.Focused
                    : visualText.length() == 0 ? FieldInputPhase.UnfocusedEmpty : FieldInputPhase.UnfocusedNotEmpty;
            long labelColor;
            // Label colors go by priority: disabled, then error, then focused, then unfocused.
            if (!enabled) {
                labelColor = colors.disabledLabelColor;
            } else if (isError) {
                labelColor = colors.errorLabelColor;
            } else if (focused) {
                labelColor = colors.focusedLabelColor;
            } else {
                labelColor = colors.unfocusedLabelColor;
            }
            TypeScale typography = (TypeScale) group.consume(TypeScaleLocals.LOCAL_TYPE_SCALE);
            FieldTextStyle bodyLarge = typography.bodyLarge;
            FieldTextStyle bodySmall = typography.bodySmall;
            long largeStyleColor = bodyLarge.getColor();
            long unspecified = ColorValue.UNSPECIFIED;
            // Only one of the two styles sets a color: the missing one takes the label color.
            boolean overrideLabelColor;
            // The override applies when exactly one style has an unspecified color. When both or
            // neither are unspecified, both colors stay as the styles give them.
            if (ColorValue.same(largeStyleColor, unspecified) && !ColorValue.same(bodySmall.getColor(), unspecified)
                    || !ColorValue.same(bodyLarge.getColor(), unspecified)
                    && ColorValue.same(bodySmall.getColor(), unspecified)) {
                overrideLabelColor = true;
            } else {
                overrideLabelColor = false;
            }
            long smallLabelColor = bodySmall.getColor();
            // Each style is patched on its own. A style whose color is not 16L keeps it even when
            // the override applies.
            if (overrideLabelColor && smallLabelColor == 16L) {
                smallLabelColor = labelColor;
            }
            long largeLabelColor = bodyLarge.getColor();
            if (overrideLabelColor && largeLabelColor == 16L) {
                largeLabelColor = labelColor;
            }
            boolean hasLabel = label != null;
            StateTransition transition = rememberTransition(inputState, "TextFieldInputState", group, 48, 0);
            ObservableValue targetStateValue = transition.targetStateValue;
            AnimSpec spatialSpec = MotionTokens.specFor(MotionToken.FastSpatial, group);
            ValueFactory floatConverter = VectorConverters.FLOAT;
            FieldInputPhase currentPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-1436405362);
            int currentOrdinal = currentPhase.ordinal();
            // This starts at 0 because the target mapping below only assigns it for ordinals 0 and
            // 2, and for ordinal 1 without a label. Ordinal 1 with a label keeps this 0.
            float affixAlphaTo = 0.0F;
            float labelProgressFrom;
            // Ordinal 1 maps to 0 only when a label exists. Ordinals 0 and 2 map to 1. Any other
            // ordinal ends the call here, before the restart block is registered.
            if (currentOrdinal != 0) {
                if (currentOrdinal != 1) {
                    if (currentOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    labelProgressFrom = 1.0F;
                } else if (hasLabel) {
                    labelProgressFrom = 0.0F;
                } else {
                    labelProgressFrom = 1.0F;
                }
            } else {
                labelProgressFrom = 1.0F;
            }
            group.endReplaceGroup();
            Float labelProgressInitial = labelProgressFrom;
            FieldInputPhase targetPhase = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-1436405362);
            int targetOrdinal = targetPhase.ordinal();
            float labelProgressTo;
            if (targetOrdinal != 0) {
                if (targetOrdinal != 1) {
                    if (targetOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    labelProgressTo = 1.0F;
                } else if (hasLabel) {
                    labelProgressTo = 0.0F;
                } else {
                    labelProgressTo = 1.0F;
                }
            } else {
                labelProgressTo = 1.0F;
            }
            group.endReplaceGroup();
            Float labelProgressTarget = labelProgressTo;
            transition.getSegment();
            group.startReplaceGroup(-709912974);
            group.endReplaceGroup();
            TransitionAnimation labelProgress = animateValue(transition, labelProgressInitial, labelProgressTarget,
                    spatialSpec, floatConverter, group, 196608);
            MotionToken fastEffectsToken = MotionToken.FastEffects;
            AnimSpec fastEffects = MotionTokens.specFor(fastEffectsToken, group);
            AnimSpec slowEffects = MotionTokens.specFor(MotionToken.SlowEffects, group);
            FieldInputPhase placeholderPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-1093194547);
            int placeholderOrdinal = placeholderPhase.ordinal();
            float placeholderFrom;
            // The placeholder mapping: ordinal 0 gives 1, ordinal 2 gives 0, and ordinal 1 gives 1
            // only when there is no label.
            if (placeholderOrdinal != 0) {
                if (placeholderOrdinal != 1) {
                    if (placeholderOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    placeholderFrom = 0.0F;
                } else if (!hasLabel) {
                    placeholderFrom = 1.0F;
                } else {
                    placeholderFrom = 0.0F;
                }
            } else {
                placeholderFrom = 1.0F;
            }
            group.endReplaceGroup();
            Float placeholderInitial = placeholderFrom;
            FieldInputPhase placeholderTargetPhase = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-1093194547);
            int placeholderTargetOrdinal = placeholderTargetPhase.ordinal();
            float placeholderTo;
            if (placeholderTargetOrdinal != 0) {
                if (placeholderTargetOrdinal != 1) {
                    if (placeholderTargetOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    placeholderTo = 0.0F;
                } else if (!hasLabel) {
                    placeholderTo = 1.0F;
                } else {
                    placeholderTo = 0.0F;
                }
            } else {
                placeholderTo = 1.0F;
            }
            group.endReplaceGroup();
            Float placeholderTarget = placeholderTo;
            TransitionSegment segment = transition.getSegment();
            group.startReplaceGroup(-984009111);
            FieldInputPhase focusedPhase = FieldInputPhase.Focused;
            FieldInputPhase emptyPhase = FieldInputPhase.UnfocusedEmpty;
            // The slow spec is picked only for UnfocusedEmpty to Focused and for UnfocusedNotEmpty
            // to UnfocusedEmpty. Every other segment, including Focused to UnfocusedEmpty, uses
            // the fast spec.
            AnimSpec placeholderSpec = segment.isTransitioningTo(focusedPhase, emptyPhase)
                    || !segment.isTransitioningTo(emptyPhase, focusedPhase)
                    && !segment.isTransitioningTo(FieldInputPhase.UnfocusedNotEmpty, emptyPhase)
                    ? fastEffects : slowEffects;
            group.endReplaceGroup();
            TransitionAnimation placeholderAlpha = animateValue(transition, placeholderInitial, placeholderTarget,
                    placeholderSpec, floatConverter, group, 196608);
            FieldInputPhase affixPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-1258455321);
            int affixOrdinal = affixPhase.ordinal();
            float affixAlphaFrom;
            if (affixOrdinal != 0) {
                if (affixOrdinal != 1) {
                    if (affixOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    affixAlphaFrom = 1.0F;
                } else if (hasLabel) {
                    affixAlphaFrom = 0.0F;
                } else {
                    affixAlphaFrom = 1.0F;
                }
            } else {
                affixAlphaFrom = 1.0F;
            }
            group.endReplaceGroup();
            Float affixAlphaInitial = affixAlphaFrom;
            FieldInputPhase affixTargetPhase = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-1258455321);
            int affixTargetOrdinal = affixTargetPhase.ordinal();
            if (affixTargetOrdinal != 0) {
                if (affixTargetOrdinal != 1) {
                    if (affixTargetOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    affixAlphaTo = 1.0F;
                } else if (!hasLabel) {
                    affixAlphaTo = 1.0F;
                }
            } else {
                affixAlphaTo = 1.0F;
            }
            group.endReplaceGroup();
            Float affixAlphaTarget = affixAlphaTo;
            transition.getSegment();
            group.startReplaceGroup(2126293195);
            group.endReplaceGroup();
            TransitionAnimation affixAlpha = animateValue(transition, affixAlphaInitial, affixAlphaTarget, fastEffects,
                    floatConverter, group, 196608);
            AnimSpec colorSpec = MotionTokens.specFor(fastEffectsToken, group);
            FieldInputPhase colorTargetPhase = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-12973394);
            long targetLabelColor;
            // A Focused target takes the small style's label color. Every other phase takes the
            // large one.
            switch (colorTargetPhase) {
                case Focused:
                    targetLabelColor = smallLabelColor;
                    break;
                default:
                    targetLabelColor = largeLabelColor;
                    break;
            }
            group.endReplaceGroup();
            // The converter is keyed on the color space of the target label color. It is rebuilt
            // only when that space differs or nothing is stored yet.
            ColorSpaceInfo labelColorSpace = ColorValue.colorSpaceOf(targetLabelColor);
            boolean labelSpaceChanged = group.changed(labelColorSpace);
            Object rememberedLabelConverter = group.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (labelSpaceChanged || rememberedLabelConverter == empty) {
                TaggedLambda fromVector = new TaggedLambda(10, labelColorSpace);
                ValueFactory created = new ValueFactory(toVector, fromVector);
                group.updateRememberedValue(created);
                rememberedLabelConverter = created;
            }
            ValueFactory labelColorConverter = (ValueFactory) rememberedLabelConverter;
            FieldInputPhase colorCurrentPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-12973394);
            long initialLabelColor;
            switch (colorCurrentPhase) {
                case Focused:
                    initialLabelColor = smallLabelColor;
                    break;
                default:
                    initialLabelColor = largeLabelColor;
                    break;
            }
            group.endReplaceGroup();
            ColorValue labelColorInitial = new ColorValue(initialLabelColor);
            FieldInputPhase colorTargetPhase1 = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-12973394);
            // From here smallLabelColor holds the target color, the large color unless the target
            // is Focused. It is not read again after the target is built.
            switch (colorTargetPhase1) {
                case Focused:
                    break;
                default:
                    smallLabelColor = largeLabelColor;
                    break;
            }
            group.endReplaceGroup();
            ColorValue labelColorTarget = new ColorValue(smallLabelColor);
            transition.getSegment();
            group.startReplaceGroup(1954111929);
            group.endReplaceGroup();
            TransitionAnimation labelTextColor = animateValue(transition, labelColorInitial, labelColorTarget, colorSpec,
                    labelColorConverter, group, 196608);
            FieldInputPhase contentTargetPhase = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-464752477);
            group.endReplaceGroup();
            // This converter is keyed on labelColor's space, apart from the label text converter
            // above. Start and end are both labelColor.
            ColorSpaceInfo contentColorSpace = ColorValue.colorSpaceOf(labelColor);
            boolean contentSpaceChanged = group.changed(contentColorSpace);
            Object rememberedContentConverter = group.rememberedValue();
            if (contentSpaceChanged || rememberedContentConverter == empty) {
                TaggedLambda fromVector = new TaggedLambda(10, contentColorSpace);
                ValueFactory created = new ValueFactory(toVector, fromVector);
                group.updateRememberedValue(created);
                rememberedContentConverter = created;
            }
            ValueFactory contentColorConverter = (ValueFactory) rememberedContentConverter;
            FieldInputPhase contentCurrentPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-464752477);
            group.endReplaceGroup();
            ColorValue contentColorInitial = new ColorValue(labelColor);
            FieldInputPhase contentTargetPhase1 = (FieldInputPhase) targetStateValue.getValue();
            group.startReplaceGroup(-464752477);
            group.endReplaceGroup();
            ColorValue contentColorTarget = new ColorValue(labelColor);
            transition.getSegment();
            group.startReplaceGroup(1190923886);
            group.endReplaceGroup();
            TransitionAnimation labelContentColor = animateValue(transition, contentColorInitial, contentColorTarget,
                    colorSpec, contentColorConverter, group, 196608);
            // One FocusHolder is kept for the life of this call site and shared with the label
            // lambda.
            Object rememberedHolder = group.rememberedValue();
            if (rememberedHolder == empty) {
                rememberedHolder = new FocusHolder();
                group.updateRememberedValue(rememberedHolder);
            }
            FocusHolder focusHolder = (FocusHolder) rememberedHolder;
            FieldTextStyle supportingStyle;
            RestartableLambda labelContent;
            if (label == null) {
                group.startReplaceGroup(-1891724857);
                group.endReplaceGroup();
                supportingStyle = bodySmall;
                labelContent = null;
            } else {
                group.startReplaceGroup(-1891724856);
                supportingStyle = bodySmall;
                // bodySmall serves as both the label's small style and the supporting-text style.
                labelContent = ComposableLambdaKt.rememberComposableLambda(-1076580032, true, new DecorationLambda(bodyLarge, supportingStyle,
                        labelProgress, labelContentColor, overrideLabelColor, labelTextColor, label, focusHolder), group, 54);
                group.endReplaceGroup();
            }
            Object rememberedPlaceholderState = group.rememberedValue();
            if (rememberedPlaceholderState == empty) {
                // The derived state is made once. Its reader keeps the animation object passed on
                // the first call.
                rememberedPlaceholderState = StateFactory.derived(policy, new StateReader(placeholderAlpha, 2));
                group.updateRememberedValue(rememberedPlaceholderState);
            }
            ComputedState placeholderAlphaState = (ComputedState) rememberedPlaceholderState;
            group.startReplaceGroup(-1890217110);
            group.endReplaceGroup();
            Object rememberedAffixState = group.rememberedValue();
            if (rememberedAffixState == empty) {
                rememberedAffixState = StateFactory.derived(policy, new StateReader(affixAlpha, 3));
                group.updateRememberedValue(rememberedAffixState);
            }
            ComputedState affixAlphaState = (ComputedState) rememberedAffixState;
            group.startReplaceGroup(-1889500886);
            group.endReplaceGroup();
            group.startReplaceGroup(-1888924534);
            group.endReplaceGroup();
            group.startReplaceGroup(-1888749663);
            group.endReplaceGroup();
            group.startReplaceGroup(-1888469888);
            group.endReplaceGroup();
            // Supporting text uses the same priority as the label: disabled, error, focused,
            // unfocused.
            long supportingColor = !enabled ? colors.disabledSupportingTextColor
                    : isError ? colors.errorSupportingTextColor
                    : focused ? colors.focusedSupportingTextColor : colors.unfocusedSupportingTextColor;
            RestartableLambda supportingContent;
            if (supportingText == null) {
                group.startReplaceGroup(-1888176380);
                group.endReplaceGroup();
                supportingContent = null;
            } else {
                group.startReplaceGroup(-1888176379);
                supportingContent = ComposableLambdaKt.rememberComposableLambda(837168720, true, new StyledContentLambda(supportingColor, supportingStyle, supportingText, 1), group, 54);
                group.endReplaceGroup();
            }
            group.startReplaceGroup(-1886778186);
            Object rememberedSize = group.rememberedValue();
            if (rememberedSize == empty) {
                // The label size starts at 0 and is shared by the container lambda and the measure
                // closure.
                rememberedSize = StateFactory.mutable(new SizeValue(0L));
                group.updateRememberedValue(rememberedSize);
            }
            MutableCell labelSize = (MutableCell) rememberedSize;
            RestartableLambda containerContent = ComposableLambdaKt.rememberComposableLambda(528115858, true, new ContainerLambda(labelSize, labelPosition, contentPadding, container, 1), group, 54);
            PropertyRef progressRef = new PropertyRef(0, 3, ComputedState.class, labelProgress, "value",
                    "getValue()Ljava/lang/Object;");
            DimenSupplier progressSupplier = new DimenSupplier(progressRef);
            // The measure closure is rebuilt when labelPosition's slot reads exactly 2048 or
            // labelProgress probes as changed. The non-short-circuit | makes
            // group.changed(labelProgress) run on every call.
            boolean measureInvalid = (dirty & 0x1c00) == 2048 | group.changed(labelProgress);
            Object rememberedMeasure = group.rememberedValue();
            if (measureInvalid || rememberedMeasure == empty) {
                rememberedMeasure = new ClosureDispatcher(labelPosition, labelProgress, labelSize, 5);
                group.updateRememberedValue(rememberedMeasure);
            }
            // The flag words move each caller slot to the callee's slot position. For example,
            // innerTextField's 0x100 becomes 0x20 (>> 3), labelPosition's 0x800 becomes 0x20000000
            // (<< 18), singleLine's 0x20 becomes 0x4000000 (<< 21), and contentPadding's 0x20000
            // becomes 0x4000 (>> 3).
            FieldLayouts.layout(innerTextField, null, labelContent, null, null, null, null, singleLine, labelPosition,
                    progressSupplier, (Function1) rememberedMeasure, containerContent, supportingContent,
                    contentPadding, group,
                    dirty >> 3 & 0x70 | 6 | dirty2 << 21 & 0xe000000 | dirty << 18 & 0x70000000,
                    0xe000 & dirty2 >> 3 | 0x180);
            group.endReplaceGroup();
        } else {
            group.skipToGroupEnd();
        }
        // The restart block is set whether the body ran or was skipped. It replays the caller's
        // original masks.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DecorationBoxRestart(visualText, innerTextField, labelPosition, label,
                    supportingText, singleLine, enabled, isError, interactionSource, contentPadding, colors, container,
                    changed, changed1));
        }
    }

    public static final void styledContent(long color, FieldTextStyle style, Function2 content, Composer composer,
            int changed) {
        Composer group = composer.startRestartGroup(396611577);
        // color and style are probed on every call, whatever their bits in changed say.
        int dirty = (group.changed(color) ? 4 : 2) | changed | (group.changed(style) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(content) ? 256 : 128;
        }
        // The call skips only when bit 0 is clear and slots 0 to 2 each have the weight-2 bit set
        // (dirty & 0x93 == 0x92). The callee gets slots 0 to 2 without bit 0.
        if (group.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            ContentStyles.provide(color, style, content, group, dirty & 0x3fe);
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextColorUpdate(color, style, content, changed, 1));
        }
    }

    public static final void toggleRow(Modifier modifier, boolean enabled, boolean checked, String title,
            String subtitle, InteractionFlow interactionSource, Function3 content, Function1 onCheckedChange,
            Composer composer, int changed, int defaults) {
        // title and onCheckedChange must be non-null. getClass throws NullPointerException
        // otherwise.
        title.getClass();
        onCheckedChange.getClass();
        Composer group = composer.startRestartGroup(107368147);
        // The modifier slot is marked 6 without a probe. The body always uses
        // ModifierDefaults.DEFAULT instead of the modifier argument.
        int dirty = changed | 6;
        int enabledDefault = defaults & 2;
        // With bit 2 of defaults set, the enabled slot is marked 0x30 and the body forces enabled
        // to true.
        if (enabledDefault != 0) {
            dirty = changed | 0x36;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= group.changed(checked) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= group.changed(title) ? 2048 : 1024;
        }
        // 0x1b0000 marks the interactionSource and content slots (0x30000 | 0x180000) without
        // probing. The body uses its own source and the TRAILING content.
        int dirtyAll = ((changed & 0x6000) == 0 ? dirty | (group.changed(subtitle) ? 16384 : 8192) : dirty) | 0x1b0000;
        if ((0xc00000 & changed) == 0) {
            dirtyAll |= group.changedInstance(onCheckedChange) ? 8388608 : 4194304;
        }
        boolean enabledUsed;
        InteractionFlow sourceUsed;
        Modifier modifierUsed;
        Function3 contentUsed;
        if (group.shouldExecute((0x492493 & dirtyAll) != 4793490, dirtyAll & 1)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            Object rememberedSource = group.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            InteractionFlow source = (InteractionFlow) (rememberedSource == empty
                    ? SharedHelpers.newInteractionFlow(group) : rememberedSource);
            ComposableLambda trailing = SecondaryComposableLambdas.TRAILING;
            // The click action captures checked. It is rebuilt when the onCheckedChange slot reads
            // 8388608 or the checked slot reads 256.
            boolean clickInvalid = (0x1c00000 & dirtyAll) == 8388608 | (dirtyAll & 0x380) == 256;
            Object rememberedClick = group.rememberedValue();
            if (clickInvalid || rememberedClick == empty) {
                rememberedClick = new ToggleAction(onCheckedChange, checked, 1);
                group.updateRememberedValue(rememberedClick);
            }
            Function0 clickAction = (Function0) rememberedClick;
            ModifierDefaults base = ModifierDefaults.DEFAULT;
            Modifier clickable = ClickableKt.a(base, source, null, enabled, null, clickAction, 24);
            ProvidableCompositionLocal<SpacingValues> spacingKey = ComposeHolder.LocalStyle;
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ((SpacingValues) group.consume(spacingKey)).getClass();
            ListRows.show(UiHelpers.padding(clickable, 16.0F, 12.0F, 16.0F, 16.0F),
                    ComposableLambdaKt.rememberComposableLambda(-975612813, true, new TextContent(title, subtitle, 2), group, 54), null,
                    ComposableLambdaKt.rememberComposableLambda(-1236533491, true, new ClickableContent(checked, enabled, source, onCheckedChange, trailing), group, 54), group, 3120, 4);
            // The restart block receives the values actually used, not the arguments. A restarted
            // call therefore sees the default modifier and the TRAILING content.
            enabledUsed = enabled;
            sourceUsed = source;
            modifierUsed = base;
            contentUsed = trailing;
        } else {
            group.skipToGroupEnd();
            modifierUsed = modifier;
            sourceUsed = interactionSource;
            contentUsed = content;
            enabledUsed = enabled;
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ClickableUpdate(modifierUsed, enabledUsed, checked, title, subtitle, sourceUsed,
                    contentUsed, onCheckedChange, changed, defaults, 3));
        }
    }

    public static final void updateAnimation(StateTransition transition, TransitionAnimation animation,
            Object initialValue, Object targetValue, FiniteSpec spec, Composer composer, int changed) {
        Composer group = composer.startRestartGroup(867041821);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (group.changed(transition) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= group.changed(animation) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // When no code is given for a slot, its top bit (0x200, 0x1000 or 0x8000) picks which
            // probe checks the value.
            dirty |= ((changed & 0x200) == 0 ? group.changed(initialValue) : group.changedInstance(initialValue)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? group.changed(targetValue) : group.changedInstance(targetValue)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((0x8000 & changed) == 0 ? group.changed(spec) : group.changedInstance(spec)) ? 16384 : 8192;
        }
        if (group.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // While seeking, both ends of the animation are replaced. Otherwise only the target
            // and spec change, and the current start stays.
            if (transition.isSeeking()) {
                animation.updateInitialAndTarget(initialValue, targetValue, spec);
            } else {
                animation.updateTarget(targetValue, spec);
            }
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ApplyUpdate(transition, animation, initialValue, targetValue, spec, changed, 5));
        }
    }

    public static final LazyResolver createLazyAnimation(StateTransition transition, ValueFactory converter,
            String label, Composer composer) {
        boolean transitionChanged = composer.changed(transition);
        Object rememberedResolver = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // A new resolver is made only when the transition changes. A new converter or label alone
        // keeps the old one.
        if (transitionChanged || rememberedResolver == empty) {
            rememberedResolver = new LazyResolver(transition, converter, label);
            composer.updateRememberedValue(rememberedResolver);
        }
        LazyResolver resolver = (LazyResolver) rememberedResolver;
        boolean disposerInvalid = composer.changed(transition) | composer.changedInstance(resolver);
        Object rememberedDisposer = composer.rememberedValue();
        if (disposerInvalid || rememberedDisposer == empty) {
            rememberedDisposer = new ClosureDispatcher(17, transition, resolver);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(resolver, (Function1) rememberedDisposer, composer);
        // While seeking, the cached holder's animation is re-pointed at the mapped start, the
        // mapped end and the spec of the current segment. If no holder is cached yet, nothing is
        // updated.
        if (transition.isSeeking()) {
            MeasureHolder holder = (MeasureHolder) resolver.cached.getValue();
            if (holder != null) {
                StateTransition owner = resolver.owner;
                holder.animation.updateInitialAndTarget(holder.mapper.invoke(owner.getSegment().initialState),
                        holder.mapper.invoke(owner.getSegment().targetState),
                        (FiniteSpec) holder.specMapper.invoke(owner.getSegment()));
            }
        }
        return resolver;
    }

    public static final TransitionAnimation animateValue(StateTransition transition, Object initialValue,
            Object targetValue, FiniteSpec spec, ValueFactory converter, Composer composer, int changed) {
        boolean transitionChanged = composer.changed(transition);
        Object rememberedAnimation = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (transitionChanged || rememberedAnimation == empty) {
            SnapshotHandle snapshot = SnapshotSupport.current();
            Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
            // The animation is built with reads unobserved. The finally block puts the previous
            // snapshot and read observer back even if construction throws.
            SnapshotHandle previous = SnapshotSupport.makeCurrentNonObservable(snapshot);
            try {
                // The velocity vector is made from the target value and then cleared. This gives a
                // zero vector of the converter's shape.
                ValueVector initialVelocity = (ValueVector) converter.factory.invoke(targetValue);
                initialVelocity.clear();
                rememberedAnimation = new TransitionAnimation(transition, initialValue, initialVelocity, converter);
            } finally {
                SnapshotSupport.restore(snapshot, previous, readObserver);
            }
            composer.updateRememberedValue(rememberedAnimation);
        }
        TransitionAnimation animation = (TransitionAnimation) rememberedAnimation;
        // Passing 0 leaves every slot unknown, so updateAnimation probes all five arguments
        // itself.
        updateAnimation(transition, animation, initialValue, targetValue, spec, composer, 0);
        boolean disposerInvalid = composer.changed(transition) | composer.changed(animation);
        Object rememberedDisposer = composer.rememberedValue();
        if (disposerInvalid || rememberedDisposer == empty) {
            rememberedDisposer = new ClosureDispatcher(18, transition, animation);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(animation, (Function1) rememberedDisposer, composer);
        return animation;
    }

    public static final PositionValue alignmentOf(TextPosition position) {
        // position is already typed as TextPosition, so this test fails only for null. Null is
        // reported and null is returned.
        if (position instanceof TextPosition) {
            return position.value;
        }
        ErrorReporter.failWith(position, "Unknown position: ");
        return null;
    }

    public static final SelectionRange selectionRangeAt(TextLayoutData layout, int offset) {
        LayoutInput input = layout.input;
        ParagraphLines paragraphs = layout.paragraphs;
        if (input.annotatedText.text.length() != 0) {
            int line = paragraphs.lineForOffset(offset);
            // A word range is used when the character at offset shares a line with its left or
            // right neighbour. For example, in "ab" offset 0 takes the word range because offset 1
            // is on the same line. Empty text always takes the default range.
            if (offset != 0 && line == paragraphs.lineForOffset(offset - 1)
                    || offset != input.annotatedText.text.length() && line == paragraphs.lineForOffset(offset + 1)) {
                return layout.wordRangeAt(offset);
            }
        }
        return layout.defaultRangeAt(offset);
    }

    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        // Both arguments must be non-null.
        comparator.getClass();
        collection.getClass();
        Comparator actual;
        // A SortedSet with no comparator counts as natural order. Collections that are neither
        // SortedSet nor ComparatorCollection never match.
        if (collection instanceof SortedSet) {
            actual = ((SortedSet) collection).comparator();
            if (actual == null) {
                actual = NaturalOrder.INSTANCE;
            }
        } else {
            if (!(collection instanceof ComparatorCollection)) {
                return false;
            }
            actual = ((ComparatorCollection) collection).comparator;
        }
        return comparator.equals(actual);
    }

    public static final boolean hasAnyContent(TextFieldContent textFieldContent) {
        textFieldContent.getClass();
        // errors must be non-null. Any one of the five parts present makes the result true.
        return textFieldContent.placeholder != null || textFieldContent.label != null
                || textFieldContent.prefix != null || textFieldContent.suffix != null
                || !textFieldContent.errors.isEmpty();
    }

    public static void launchUserProfile(Activity activity, UserLegacy userLegacy) {
        // A null user opens nothing.
        if (userLegacy == null) {
            return;
        }
        UiHelpers.openUserProfile(userLegacy.getServerId(), activity, userLegacy.getNameOrUsername());
    }

    public static void setViewGroupFlag(ViewGroup viewGroup, boolean suppressLayout) {
        // From API 29 the call is made directly. Below that it is tried until the first
        // NoSuchMethodError, after which every later call does nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            LayoutHelper.setSuppressLayout(viewGroup, suppressLayout);
            return;
        }
        if (suppressLayoutAvailable) {
            try {
                LayoutHelper.setSuppressLayout(viewGroup, suppressLayout);
                return;
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
                return;
            }
        }
    }

    public static final StateTransition rememberTransitionFor(TransitionTarget target, String label,
            Composer composer, int changed) {
        // Because & binds tighter than ^, this reads ((changed & 0xe) ^ 6) > 4. A slot code of 0
        // probes the target. Codes 2 and 6 count as unchanged without a probe. Code 4 forces a new
        // transition.
        boolean targetInvalid = (changed & 0xe ^ 6) > 4 && composer.changed(target) || (changed & 6) == 4;
        Object rememberedTransition = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (targetInvalid || rememberedTransition == empty) {
            SnapshotHandle snapshot = SnapshotSupport.current();
            Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.getReadObserver();
            } else {
                readObserver = null;
            }
            SnapshotHandle previous = SnapshotSupport.makeCurrentNonObservable(snapshot);
            StateTransition created;
            try {
                created = new StateTransition(target, null, label);
            } finally {
                SnapshotSupport.restore(snapshot, previous, readObserver);
            }
            composer.updateRememberedValue(created);
            rememberedTransition = created;
        }
        StateTransition transition = (StateTransition) rememberedTransition;
        composer.startReplaceGroup(-1356604288);
        transition.animateTo(target.currentValue.getValue(), composer, 0);
        composer.endReplaceGroup();
        boolean transitionChanged = composer.changed(transition);
        Object rememberedDisposer = composer.rememberedValue();
        if (transitionChanged || rememberedDisposer == empty) {
            rememberedDisposer = new TransitionDisposer(transition, 1);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(transition, (Function1) rememberedDisposer, composer);
        return transition;
    }

    public static final StateTransition rememberTransition(Object targetState, String label, Composer composer,
            int changed, int defaults) {
        if ((defaults & 2) != 0) {
            label = null;
        }
        Object rememberedTransition = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The transition is created once and never rebuilt. Later target states reach it only
        // through animateTo.
        if (rememberedTransition == empty) {
            rememberedTransition = new StateTransition(new TransitionTarget(targetState), null, label);
            composer.updateRememberedValue(rememberedTransition);
        }
        StateTransition transition = (StateTransition) rememberedTransition;
        // targetState's slot bits pass through, and the label slot is marked 0x30.
        transition.animateTo(targetState, composer, changed & 8 | 0x30 | changed & 0xe);
        Object rememberedDisposer = composer.rememberedValue();
        if (rememberedDisposer == empty) {
            rememberedDisposer = new TransitionDisposer(transition, 0);
            composer.updateRememberedValue(rememberedDisposer);
        }
        Effects.disposable(transition, (Function1) rememberedDisposer, composer);
        return transition;
    }

    public static String lenientFormat(String template, Object... args) {
        int argCount = args.length;
        int templateLength = template.length();
        // The builder is sized at the template length plus 16 per argument. For example, a
        // 10-character template with 2 arguments starts at 42.
        StringBuilder builder = new StringBuilder(templateLength + argCount * 16);
        int argIndex = 0;
        int templateStart = 0;
        int total;
        while (true) {
            total = args.length;
            if (argIndex >= total) {
                break;
            }
            // Placeholders are filled left to right. Unfilled ones stay literal: ("a %s b %s", 1)
            // gives "a 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(lenientToString(args[argIndex]));
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < total) {
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(lenientToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static void checkElementsNotNull(int count, Object[] array) {
        // Only the first count elements are checked. Just the first null index is reported. The
        // capacity 9 is the length of "at index ".
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                int length = String.valueOf(index).length();
                ErrorReporter.reportError(IndexText.append(new StringBuilder(length + 9), "at index ", index));
                break;
            }
        }
    }

    public static String lenientToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // Only Exception is caught. Errors from toString propagate.
        try {
            return obj.toString();
        } catch (Exception e) {
            String name = obj.getClass().getName();
            String hexString = Integer.toHexString(System.identityHashCode(obj));
            int nameLength = name.length();
            int hexLength = String.valueOf(hexString).length();
            String objectToString = TextJoiner.join(new StringBuilder(nameLength + 1 + hexLength), name, "@",
                    hexString);
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for ".concat(objectToString), e);
            String exceptionName = e.getClass().getName();
            // The 8 covers "<" plus " threw ", and the final + 1 covers ">". For example, "X@1f"
            // with IOException gives "<X@1f threw java.io.IOException>".
            int prefixLength = objectToString.length() + 8;
            int exceptionNameLength = exceptionName.length();
            StringBuilder builder = new StringBuilder(prefixLength + exceptionNameLength + 1);
            SharedHelpers.appendAll(builder, "<", objectToString, " threw ", exceptionName);
            return builder.append(">").toString();
        }
    }

    public static Connectivity parseConnectivity(JsonObject json) {
        try {
            String status = json.get("status").getAsString();
            status.getClass();
            // The status must equal one of the names from IntEnums.values(3). Otherwise
            // NoSuchElementException is thrown, which none of the catch clauses below handle.
            int[] statuses = IntEnums.values(3);
            int statusCount = statuses.length;
            // This first serves as the search index over the effective types, then holds the found
            // type. It stays 0 when "effective_type" is absent or not a string.
            int effectiveType = 0;
            for (int statusIndex = 0; statusIndex < statusCount; statusIndex++) {
                int candidate = statuses[statusIndex];
                if (ConnectivityNames.statusName(candidate).equals(status)) {
                    JsonElement interfaces = json.get("interfaces");
                    ArrayList list;
                    // "interfaces" is optional. When present, each entry must match an
                    // InterfaceType key, or NoSuchElementException reaches the caller.
                    if (interfaces != null) {
                        java.util.List items = interfaces.getAsJsonArray().asList();
                        list = new ArrayList<>(items.size());
                        items:
                        for (JsonElement item : (java.util.List<JsonElement>) items) {
                            String interfaceName = item.getAsString();
                            interfaceName.getClass();
                            for (InterfaceType type : InterfaceType.values()) {
                                if (type.key.equals(interfaceName)) {
                                    list.add(type);
                                    continue items;
                                }
                            }
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    } else {
                        list = null;
                    }
                    JsonElement effective = json.get("effective_type");
                    if (effective != null) {
                        String effectiveName = effective.getAsString();
                        if (effectiveName != null) {
                            int[] types = IntEnums.values(4);
                            int typeCount = types.length;
                            while (true) {
                                if (effectiveType >= typeCount) {
                                    throw new NoSuchElementException(
                                            "Array contains no element matching the predicate.");
                                }
                                int type = types[effectiveType];
                                if (ConnectivityNames.effectiveTypeName(type).equals(effectiveName)) {
                                    effectiveType = type;
                                    break;
                                }
                                effectiveType++;
                            }
                        }
                    }
                    JsonElement cellular = json.get("cellular");
                    // "cellular" is optional and gives null when absent.
                    CellularInfo cellularInfo = cellular != null ? CellularParser.fromJson(cellular.getAsJsonObject()) : null;
                    return new Connectivity(candidate, list, effectiveType, cellularInfo);
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (IllegalStateException e) {
            ErrorReporter.logError("Unable to parse json into type Connectivity", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type Connectivity", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Connectivity", e);
            return null;
        }
    }
}
