/*
 * Compose helpers for a text field. decorationBox records which parameters changed and derives an
 * input phase (Focused, UnfocusedEmpty or UnfocusedNotEmpty) from focus and text length. From that
 * phase it animates label progress, placeholder alpha, affix alpha and two label colors on one
 * transition, then hands the label, supporting and container slots to FieldLayouts.layout. It
 * registers a restart scope so it can be recomposed with the same arguments. The smaller helpers
 * provide a color and style to content, unwrap a position, choose a selection range at an offset,
 * and test a content record for any decoration.
 */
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

/**
 * Library twin, moved word for word out of the union class TextFieldUtils
 * (Compose material TextFieldImpl: decoration box, styled content, label alignment, selection range, content check). It stays out of the build.
 */
public abstract class TextFieldImpl {
    /**
     * Each parameter owns a three-bit slot in changed or changed1. When the caller leaves a slot
     * at zero, the group compares the value itself and writes an unchanged or changed marker into
     * dirty or dirty1. The body then runs only if some slot is not marked unchanged, or if bit 0
     * forces it.
     */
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
            // Slot 0 compares the constant 1 rather than a parameter. With changed equal to 0 and
            // an unchanged result, dirty starts at 2.
            dirty = (group.changed(1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Each probe ORs in the slot's low marker when the value is unchanged and the next bit
            // when it changed. For slot 1 that is 16 or 32, for slot 2 it is 128 or 256, and so on
            // up the word.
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
        // The container slot is folded in last, so dirty2 carries every flag of the second block.
        int dirty2 = (changed1 & 0xc00000) == 0 ? dirty1 | (group.changedInstance(container) ? 8388608 : 4194304) : dirty1;
        // The masks pick bit 0 plus the unchanged bit of every slot. The body is skipped only when
        // bit 0 is clear and every slot reads unchanged. If visualText's slot reads 32 instead of
        // 16, the match fails and the body runs.
        if (group.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty2 & 0x492493) != 4793490, dirty & 1)) {
            // The expression dirty2 >> 12 & 0xe moves interactionSource's slot (bits 13-15) down
            // to slot 0 for this call.
            boolean focused = (Boolean) FocusInteractions.collectIsFocused(interactionSource, group, dirty2 >> 12 & 0xe)
                    .getValue();
            // Focus wins over text. An unfocused field with "" is UnfocusedEmpty, and an unfocused
            // field with "a" is UnfocusedNotEmpty.
            FieldInputPhase inputState = focused ? FieldInputPhase.Focused
                    : visualText.length() == 0 ? FieldInputPhase.UnfocusedEmpty : FieldInputPhase.UnfocusedNotEmpty;
            long labelColor;
            // The label color goes by a fixed priority: disabled, then error, then focused, then
            // unfocused. A disabled field in error therefore still gets the disabled color.
            if (!enabled) {
                labelColor = colors.disabledLabelColor;
            } else if (isError) {
                labelColor = colors.errorLabelColor;
            } else if (focused) {
                labelColor = colors.focusedLabelColor;
            } else {
                labelColor = colors.unfocusedLabelColor;
            }
            // Typography is read from a composition local, so both styles come from whatever scale
            // is provided where this field is composed.
            TypeScale typography = (TypeScale) group.consume(TypeScaleLocals.LOCAL_TYPE_SCALE);
            FieldTextStyle bodyLarge = typography.bodyLarge;
            FieldTextStyle bodySmall = typography.bodySmall;
            long largeStyleColor = bodyLarge.getColor();
            long unspecified = ColorValue.UNSPECIFIED;
            // Only one of the two styles sets a color: the missing one takes the label color.
            boolean overrideLabelColor;
            if (ColorValue.same(largeStyleColor, unspecified) && !ColorValue.same(bodySmall.getColor(), unspecified)
                    || !ColorValue.same(bodyLarge.getColor(), unspecified)
                    && ColorValue.same(bodySmall.getColor(), unspecified)) {
                overrideLabelColor = true;
            } else {
                overrideLabelColor = false;
            }
            long smallLabelColor = bodySmall.getColor();
            // Neither style color is replaced when overrideLabelColor is false. The same state
            // label color fills either style only when that style's color equals 16L.
            if (overrideLabelColor && smallLabelColor == 16L) {
                smallLabelColor = labelColor;
            }
            long largeLabelColor = bodyLarge.getColor();
            if (overrideLabelColor && largeLabelColor == 16L) {
                largeLabelColor = labelColor;
            }
            boolean hasLabel = label != null;
            // This transition follows inputState. Every start and target value below is computed
            // twice: once from its current state and once from its target state, using the same
            // ordinal rules.
            StateTransition transition = rememberTransition(inputState, "TextFieldInputState", group, 48, 0);
            ObservableValue targetStateValue = transition.targetStateValue;
            AnimSpec spatialSpec = MotionTokens.specFor(MotionToken.FastSpatial, group);
            ValueFactory floatConverter = VectorConverters.FLOAT;
            FieldInputPhase currentPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-1436405362);
            int currentOrdinal = currentPhase.ordinal();
            float affixAlphaTo = 0.0F;
            float labelProgressFrom;
            // Label progress is 1 at ordinals 0 and 2. At ordinal 1 it is 0 with a label and 1
            // without one. An ordinal outside 0-2 is reported as a missing branch and the method
            // returns.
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
            // The fast spatial spec drives label progress. For example, going from ordinal 1 with
            // a label to ordinal 0 animates 0 to 1, while without a label both ends are 1.
            TransitionAnimation labelProgress = animateValue(transition, labelProgressInitial, labelProgressTarget,
                    spatialSpec, floatConverter, group, 196608);
            MotionToken fastEffectsToken = MotionToken.FastEffects;
            AnimSpec fastEffects = MotionTokens.specFor(fastEffectsToken, group);
            AnimSpec slowEffects = MotionTokens.specFor(MotionToken.SlowEffects, group);
            FieldInputPhase placeholderPhase = (FieldInputPhase) transition.getCurrentState();
            group.startReplaceGroup(-1093194547);
            int placeholderOrdinal = placeholderPhase.ordinal();
            float placeholderFrom;
            // Placeholder alpha is 1 at ordinal 0 and 0 at ordinal 2. At ordinal 1 it is 1 without
            // a label and 0 with one, the reverse of label progress there.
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
            // Slow effects are chosen only when the (Focused, UnfocusedEmpty) check is false and
            // either the (UnfocusedEmpty, Focused) or the (UnfocusedNotEmpty, UnfocusedEmpty)
            // check is true. Every other segment uses fast effects.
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
            // Affix alpha follows the label progress table: 1 at ordinals 0 and 2, and at ordinal
            // 1 it is 0 with a label and 1 without.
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
            // affixAlphaTo starts at 0 from its declaration, and only the cases that need 1 assign
            // it. So ordinal 1 with a label keeps 0, which matches the start-state rule above.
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
            // The label text color heads to the small-style color when the target phase is
            // Focused, and to the large-style color in every other phase.
            switch (colorTargetPhase) {
                case Focused:
                    targetLabelColor = smallLabelColor;
                    break;
                default:
                    targetLabelColor = largeLabelColor;
                    break;
            }
            group.endReplaceGroup();
            ColorSpaceInfo labelColorSpace = ColorValue.colorSpaceOf(targetLabelColor);
            boolean labelSpaceChanged = group.changed(labelColorSpace);
            Object rememberedLabelConverter = group.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The color converter is remembered per group slot and is rebuilt only when the target
            // label color's color space changes, or when nothing has been stored yet.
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
            // This switch reuses smallLabelColor as the target value. Unless the target is
            // Focused, it is overwritten with the large-style color, so after this point it no
            // longer holds the small-style color.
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
            // Both the initial and the target content color are labelColor, so this animation has
            // the same value at both ends in every phase. Its converter is keyed by labelColor's
            // color space.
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
            Object rememberedHolder = group.rememberedValue();
            if (rememberedHolder == empty) {
                // The FocusHolder is created only when the slot is empty, so later compositions
                // hand the same instance to the label lambda.
                rememberedHolder = new FocusHolder();
                group.updateRememberedValue(rememberedHolder);
            }
            FocusHolder focusHolder = (FocusHolder) rememberedHolder;
            FieldTextStyle supportingStyle;
            RestartableLambda labelContent;
            // The label slot is left null without a label. supportingStyle is bodySmall on both
            // branches.
            if (label == null) {
                group.startReplaceGroup(-1891724857);
                group.endReplaceGroup();
                supportingStyle = bodySmall;
                labelContent = null;
            } else {
                group.startReplaceGroup(-1891724856);
                supportingStyle = bodySmall;
                // The label lambda receives both styles, the progress and both color animations,
                // the override flag, the caller's label and the shared FocusHolder.
                labelContent = ComposableLambdaKt.rememberComposableLambda(-1076580032, true, new DecorationLambda(bodyLarge, supportingStyle,
                        labelProgress, labelContentColor, overrideLabelColor, labelTextColor, label, focusHolder), group, 54);
                group.endReplaceGroup();
            }
            Object rememberedPlaceholderState = group.rememberedValue();
            if (rememberedPlaceholderState == empty) {
                // These derived states are created only when their slot is empty. Later
                // compositions reuse the instances built on the first pass.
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
            // The supporting text color uses the same priority as the label color: disabled,
            // error, focused, unfocused.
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
                // The supporting content gets the state-dependent supporting color together with
                // bodySmall.
                supportingContent = ComposableLambdaKt.rememberComposableLambda(837168720, true, new StyledContentLambda(supportingColor, supportingStyle, supportingText, 1), group, 54);
                group.endReplaceGroup();
            }
            group.startReplaceGroup(-1886778186);
            Object rememberedSize = group.rememberedValue();
            if (rememberedSize == empty) {
                // labelSize starts at size 0. The same cell is passed both to the container lambda
                // and to the measure closure.
                rememberedSize = StateFactory.mutable(new SizeValue(0L));
                group.updateRememberedValue(rememberedSize);
            }
            MutableCell labelSize = (MutableCell) rememberedSize;
            RestartableLambda containerContent = ComposableLambdaKt.rememberComposableLambda(528115858, true, new ContainerLambda(labelSize, labelPosition, contentPadding, container, 1), group, 54);
            PropertyRef progressRef = new PropertyRef(0, 3, ComputedState.class, labelProgress, "value",
                    "getValue()Ljava/lang/Object;");
            // progressSupplier wraps a reference to labelProgress's value getter rather than a
            // number read now.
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
            // The packed flags move slots to new positions for the layout call. dirty >> 3 & 0x70
            // takes innerTextField's bits 7-9 to bits 4-6, and dirty2 << 21 & 0xe000000 takes
            // singleLine's bits 4-6 to bits 25-27. dirty << 18 & 0x70000000 takes labelPosition's
            // bits 10-12 to bits 28-30, and dirty2 >> 3 & 0xe000 takes contentPadding's bits 16-18
            // to bits 13-15.
            FieldLayouts.layout(innerTextField, null, labelContent, null, null, null, null, singleLine, labelPosition,
                    progressSupplier, (Function1) rememberedMeasure, containerContent, supportingContent,
                    contentPadding, group,
                    dirty >> 3 & 0x70 | 6 | dirty2 << 21 & 0xe000000 | dirty << 18 & 0x70000000,
                    0xe000 & dirty2 >> 3 | 0x180);
            group.endReplaceGroup();
        } else {
            // When every slot is unchanged and nothing forces a run, the whole body is skipped and
            // the previous composition's results stay in place.
            group.skipToGroupEnd();
        }
        // A scope comes back when this group can be recomposed on its own. The restart object then
        // receives the same arguments and the caller's original change flags.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DecorationBoxRestart(visualText, innerTextField, labelPosition, label,
                    supportingText, singleLine, enabled, isError, interactionSource, contentPadding, colors, container,
                    changed, changed1));
        }
    }

    /**
     * Provides color and style to content through ContentStyles.provide. Color and style are
     * always compared, but content only when its slot in changed is zero. The body is skipped when
     * bit 0 is clear and all three slots read unchanged.
     */
    public static final void styledContent(long color, FieldTextStyle style, Function2 content, Composer composer,
            int changed) {
        Composer group = composer.startRestartGroup(396611577);
        int dirty = (group.changed(color) ? 4 : 2) | changed | (group.changed(style) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= group.changedInstance(content) ? 256 : 128;
        }
        if (group.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The mask 0x3fe forwards bits 1-9, the three parameter slots, without the force bit.
            ContentStyles.provide(color, style, content, group, dirty & 0x3fe);
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextColorUpdate(color, style, content, changed, 1));
        }
    }

    /**
     * A declared TextPosition argument fails this instanceof check only when it is null. In that
     * case it is reported through ErrorReporter.failWith, and null is returned if that call
     * returns.
     */
    public static final PositionValue alignmentOf(TextPosition position) {
        if (position instanceof TextPosition) {
            return position.value;
        }
        ErrorReporter.failWith(position, "Unknown position: ");
        return null;
    }

    /**
     * Uses the word range when the character before or after offset lies on the same line as
     * offset. The default range is used otherwise, and always for empty text. With "ab" on one
     * line, offset 2 shares its line with offset 1 and gets the word range.
     */
    public static final SelectionRange selectionRangeAt(TextLayoutData layout, int offset) {
        LayoutInput input = layout.input;
        ParagraphLines paragraphs = layout.paragraphs;
        if (input.annotatedText.text.length() != 0) {
            int line = paragraphs.lineForOffset(offset);
            if (offset != 0 && line == paragraphs.lineForOffset(offset - 1)
                    || offset != input.annotatedText.text.length() && line == paragraphs.lineForOffset(offset + 1)) {
                return layout.wordRangeAt(offset);
            }
        }
        return layout.defaultRangeAt(offset);
    }

    /**
     * The getClass() call makes a null argument fail first. After that, any set placeholder,
     * label, prefix or suffix, or a non-empty error list, gives true.
     */
    public static final boolean hasAnyContent(TextFieldContent textFieldContent) {
        textFieldContent.getClass();
        return textFieldContent.placeholder != null || textFieldContent.label != null
                || textFieldContent.prefix != null || textFieldContent.suffix != null
                || !textFieldContent.errors.isEmpty();
    }
}
