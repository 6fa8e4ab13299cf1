/*
 * Draws a three-state checkbox in Jetpack Compose through a chain of three calls. The short
 * triStateCheckbox builds both strokes from the screen density and passes everything to the full
 * triStateCheckbox. That overload adds click handling, a minimum touch size and padding to the
 * modifier, then calls checkboxImpl, which animates and paints the box, border and mark. Each
 * function packs its arguments' change state into a bit mask and skips its body when nothing
 * changed. Each also registers a restart scope so it can be recomposed on its own. The file-level
 * suppressions and opt-in let the code reach Compose runtime members that are marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.inputmethodservice.InputMethodService
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Library twin, kept out of the build: Material3's Checkbox internals (TriStateCheckbox overloads, CheckboxImpl), moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class CheckboxKt {
    companion object {
        /**
         * Animates and paints one checkbox for the given ToggleableState and must be called inside
         * a composition. The check fraction and center gravitation are animated through a
         * transition on state, so they move from the old state's values to the new one's. Colors
         * are chosen from state directly and animated only while enabled.
         */
        @JvmStatic
        fun checkboxImpl(
            enabled: Boolean,
            state: ToggleableState,
            modifier: Modifier,
            colors: CheckColors,
            checkmarkStroke: StrokeStyle,
            outlineStroke: StrokeStyle,
            composer: Composer,
            changed: Int,
        ) {
            // Every path through the function reaches endRestartGroup below, whether the body runs
            // or is skipped, so this group is always closed.
            val comp = composer.startRestartGroup(-891330208)
            // Each parameter owns a 3-bit slot in changed: enabled bits 1-3, state 4-6, modifier
            // 7-9, colors 10-12, checkmarkStroke 13-15, outlineStroke 16-18. A slot the caller
            // left at 0 is checked here and set to 4 if the value differs from the last run,
            // otherwise 2.
            var dirty = if ((changed and 6) == 0) (if (comp.changed(enabled)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // state is compared by ordinal, so only switching to a different enum constant
                // counts as a change.
                dirty = dirty or (if (comp.changed(state.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changed(colors)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // The strokes are compared by identity, so an equal StrokeStyle that is a new
                // object still counts as changed.
                dirty = dirty or (if (comp.changedInstance(checkmarkStroke)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changedInstance(outlineStroke)) 131072 else 65536)
            }
            // The second argument is false only when every parameter slot reads as unchanged
            // (value 2 in its 3-bit slot) and bit 0 is clear.
            if (comp.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                // (dirty shr 3) and 0xe moves state's slot from bits 4-6 down to bits 1-3, which
                // is the slot of update's first argument.
                val transition = Transitions.update(state, null, comp, (dirty shr 3) and 0xe, 2)
                val targetHolder = transition.targetStateHolder
                // spec starts as the motion spec and is used for the check fraction. It is
                // reassigned further down before the center animation uses it.
                var spec: AnimSpec = ComposeSupport.motionSpec(MotionToken.DefaultSpatial, comp)
                val converter = VectorConverters.FLOAT
                val current = transition.currentState() as ToggleableState
                comp.startReplaceGroup(-768316570)
                val currentOrdinal = current.ordinal
                var targetCenter = 0.0f
                val initialCheck: Float
                // ToggleableState declares On, Off, Indeterminate in that order. The checkmark
                // draw fraction is 1 for On and Indeterminate and 0 for Off.
                if (currentOrdinal != 0) {
                    if (currentOrdinal == 1) {
                        initialCheck = 0.0f
                    } else {
                        if (currentOrdinal != 2) {
                            ErrorReporter.noWhenBranchMatched()
                            return
                        }
                        initialCheck = 1.0f
                    }
                } else {
                    initialCheck = 1.0f
                }
                comp.endReplaceGroup()
                // Example: going from Off to On gives initialCheck 0 and targetCheck 1, so the
                // mark draws in. Going from On to Indeterminate gives 1 and 1, so the check
                // fraction does not move.
                val target = targetHolder.value as ToggleableState
                comp.startReplaceGroup(-768316570)
                val targetOrdinal = target.ordinal
                val targetCheck: Float
                if (targetOrdinal != 0) {
                    if (targetOrdinal == 1) {
                        targetCheck = 0.0f
                    } else {
                        if (targetOrdinal != 2) {
                            ErrorReporter.noWhenBranchMatched()
                            return
                        }
                        targetCheck = 1.0f
                    }
                } else {
                    targetCheck = 1.0f
                }
                comp.endReplaceGroup()
                val segment = transition.segment()
                comp.startReplaceGroup(1780794470)
                val initialState = segment.initialState
                val off = ToggleableState.Off
                // Moving from a checked or indeterminate state to Off uses SnapSpec rather than
                // the motion spec. Every other transition animates with the motion spec.
                val checkSpec: AnimSpec = if (initialState === off || segment.targetState !== off) spec else SnapSpec(100)
                comp.endReplaceGroup()
                // From On to Off this animates from 1 to 0 under the SnapSpec chosen above, so the
                // mark disappears without a gradual fade.
                val checkDrawFraction = Transitions.animateValue(transition, initialCheck, targetCheck, checkSpec, converter, comp, 0)
                val currentForCenter = transition.currentState() as ToggleableState
                comp.startReplaceGroup(1840054703)
                val centerOrdinal = currentForCenter.ordinal
                val initialCenter: Float
                // The center gravitation is 1 only for Indeterminate, pulling the mark into a
                // centered dash. On and Off both use 0.
                if (centerOrdinal != 0 && centerOrdinal != 1) {
                    if (centerOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                    initialCenter = 1.0f
                } else {
                    initialCenter = 0.0f
                }
                comp.endReplaceGroup()
                val targetForCenter = targetHolder.value as ToggleableState
                comp.startReplaceGroup(1840054703)
                val targetCenterOrdinal = targetForCenter.ordinal
                if (targetCenterOrdinal != 0 && targetCenterOrdinal != 1) {
                    if (targetCenterOrdinal != 2) {
                        ErrorReporter.noWhenBranchMatched()
                        return
                    }
                    targetCenter = 1.0f
                }
                comp.endReplaceGroup()
                val centerSegment = transition.segment()
                comp.startReplaceGroup(630790831)
                // Leaving Off uses the default spec, and entering Off snaps. Moves between On and
                // Indeterminate keep the motion spec.
                if (centerSegment.initialState === off) {
                    spec = AnimationSpecs.defaultSpec()
                } else if (centerSegment.targetState === off) {
                    spec = SnapSpec(100)
                }
                comp.endReplaceGroup()
                // From On to Indeterminate this runs from 0 to 1 with the motion spec, while
                // checkDrawFraction stays 1. The mark therefore reshapes into the dash without
                // disappearing.
                val checkCenterGravitation = Transitions.animateValue(transition, initialCenter, targetCenter, spec, converter, comp, 0)
                // The cache is stored in this call's slot on the first composition, and the same
                // instance comes back on later runs, so anything it holds survives recomposition.
                var cache = comp.rememberedValue()
                val empty = Composer.Empty
                if (cache === empty) {
                    cache = CheckDrawingCache()
                    comp.updateRememberedValue(cache)
                }
                val drawingCache = cache as CheckDrawingCache
                // The checkmark color depends only on whether state is Off. It uses the animated
                // spec for state even when the checkbox is disabled.
                val checkColor = ColorAnimations.animateColor(
                    if (state == off) colors.uncheckedCheckmarkColor else colors.checkedCheckmarkColor,
                    CheckColors.colorAnimationSpec(state, comp), null, comp, 0, 12)
                val boxColor: Long
                // When enabled, On and Indeterminate share the checked box color. When disabled,
                // each of the three states has its own color.
                if (enabled) {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            boxColor = colors.uncheckedBoxColor
                        } else {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            boxColor = colors.checkedBoxColor
                        }
                    } else {
                        boxColor = colors.checkedBoxColor
                    }
                } else {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            boxColor = colors.disabledIndeterminateBoxColor
                        } else {
                            boxColor = colors.disabledUncheckedBoxColor
                        }
                    } else {
                        boxColor = colors.disabledCheckedBoxColor
                    }
                }
                val boxColorState: ColorState
                // Disabled colors are not animated. They are only kept current through
                // rememberUpdated, so a switch to disabled changes color at once.
                if (enabled) {
                    comp.startReplaceGroup(496051715)
                    boxColorState = ColorAnimations.animateColor(boxColor, CheckColors.colorAnimationSpec(state, comp), null, comp, 0, 12)
                    comp.endReplaceGroup()
                } else {
                    comp.startReplaceGroup(496141925)
                    boxColorState = RuntimeHelpers.rememberUpdated(ColorValue(boxColor), comp)
                    comp.endReplaceGroup()
                }
                val borderColor: Long
                if (enabled) {
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            borderColor = colors.uncheckedBorderColor
                        } else {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            borderColor = colors.checkedBorderColor
                        }
                    } else {
                        borderColor = colors.checkedBorderColor
                    }
                } else {
                    // The disabled border mapping matches the box mapping, except that a disabled
                    // On state uses disabledBorderColor.
                    val ordinal = state.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                ErrorReporter.noWhenBranchMatched()
                                return
                            }
                            borderColor = colors.disabledIndeterminateBorderColor
                        } else {
                            borderColor = colors.disabledUncheckedBorderColor
                        }
                    } else {
                        borderColor = colors.disabledBorderColor
                    }
                }
                val borderColorState: ColorState
                if (enabled) {
                    comp.startReplaceGroup(633231558)
                    borderColorState = ColorAnimations.animateColor(borderColor, CheckColors.colorAnimationSpec(state, comp), null, comp, 0, 12)
                    comp.endReplaceGroup()
                } else {
                    comp.startReplaceGroup(633321768)
                    borderColorState = RuntimeHelpers.rememberUpdated(ColorValue(borderColor), comp)
                    comp.endReplaceGroup()
                }
                // The box is centered and forced to 20 dp whatever constraints the incoming
                // modifier brings.
                val sized = SizeModifiers.requiredSize(SizeModifiers.wrapContentSize(modifier, Alignment.Center), 20.0f)
                // The Boolean or does not short-circuit, so all seven changed checks run on every
                // pass. Each check records its value in the composer's slots, and skipping some
                // would leave those records out of step.
                val invalid = comp.changed(boxColorState) or comp.changed(borderColorState) or
                        comp.changedInstance(outlineStroke) or comp.changed(checkColor) or
                        comp.changed(checkDrawFraction) or comp.changed(checkCenterGravitation) or
                        comp.changedInstance(checkmarkStroke)
                var drawBlock = comp.rememberedValue()
                // The draw lambda is rebuilt whenever any animated value, color state or stroke
                // instance changes. The drawing cache is remembered once and reused across
                // rebuilds.
                if (invalid || drawBlock === empty) {
                    val lambda = CheckboxDrawLambda(boxColorState, borderColorState, outlineStroke, checkColor,
                        checkDrawFraction, checkCenterGravitation, checkmarkStroke, drawingCache)
                    comp.updateRememberedValue(lambda)
                    drawBlock = lambda
                }
                // canvas paints through the remembered draw lambda inside the centered 20 dp box
                // built above.
                ComposeUtil.canvas(sized, drawBlock as Function1<*, *>, comp, 0)
            } else {
                // With no slot changed and bit 0 clear, the previous output is kept and none of
                // the animations or colors are read again.
                comp.skipToGroupEnd()
            }
            // endRestartGroup returns null when the group needs no restart. Otherwise the scope
            // receives the same arguments and changed, so this body can be run again by itself.
            comp.endRestartGroup()?.updateScope(
                CheckboxRestart(enabled, state, modifier, colors, checkmarkStroke, outlineStroke, changed))
        }

        /**
         * Takes explicit strokes, adds toggling, minimum size and padding to the caller's
         * modifier, and hands the drawing to checkboxImpl.
         */
        @JvmStatic
        fun triStateCheckbox(
            state: ToggleableState,
            onClick: (() -> Unit)?,
            checkmarkStroke: StrokeStyle,
            outlineStroke: StrokeStyle,
            modifier: Modifier,
            enabled: Boolean,
            colors: CheckColors,
            interactionSource: MutableInteractionSource?,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-406243761)
            // Slots follow this overload's parameter order: state 1-3, onClick 4-6,
            // checkmarkStroke 7-9, outlineStroke 10-12, modifier 13-15, enabled 16-18, colors
            // 19-21, interactionSource 22-24.
            var dirty = if ((changed and 6) == 0) (if (comp.changed(state.ordinal)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changedInstance(checkmarkStroke)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changedInstance(outlineStroke)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(modifier)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(enabled)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(colors)) 1048576 else 524288)
            }
            val dirty2 = if ((0xc00000 and changed) == 0) {
                dirty or (if (comp.changed(interactionSource)) 8388608 else 4194304)
            } else {
                dirty
            }
            // This is the same skip test over eight slots. 4793490 is the pattern with 2 in every
            // slot, so any changed slot, or bit 0, forces the body to run.
            if (comp.shouldExecute((0x492493 and dirty2) != 4793490, dirty2 and 1)) {
                comp.startDefaults()
                // When bit 0 is set and defaults are still valid, the defaults group is skipped.
                // Nothing is computed between startDefaults and endDefaults either way.
                if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                    comp.skipToGroupEnd()
                }
                comp.endDefaults()
                var base: Modifier = Modifier
                // A null onClick yields a display-only checkbox. It then has no toggle semantics,
                // no ripple and no minimum interactive size, and only the 2 dp padding is applied.
                val toggleModifier = if (onClick != null) {
                    // The ripple radius is half of CheckboxDimens.STATE_LAYER_SIZE. Role.Checkbox
                    // gives the toggle checkbox semantics, and enabled false leaves the box drawn
                    // but not clickable.
                    base.triStateToggleable(state, interactionSource,
                        Ripples.create(CheckboxDimens.STATE_LAYER_SIZE / 2.0f, 4, 0L, false), enabled,
                        Role.Checkbox, onClick)
                } else {
                    base
                }
                if (onClick != null) {
                    base = InteractiveSizeModifier.INSTANCE
                }
                // The modifier order is the caller's modifier, then the minimum interactive size,
                // then toggling, then 2 dp padding. The touch target can therefore be larger than
                // the 20 dp box that is drawn.
                val padded = Paddings.padding(modifier.then(base).then(toggleModifier), 2.0f)
                val shifted = dirty2 shl 6
                // The bits are moved into checkboxImpl's order. enabled goes from bits 16-18 to
                // 1-3 (shr 15), state from 1-3 to 4-6 (shl 3) and colors from 19-21 to 10-12 (shr
                // 9). Both strokes move up six bits, to 13-15 and 16-18. The modifier slot stays 0
                // because padded is a new object, so checkboxImpl compares it itself.
                checkboxImpl(enabled, state, padded, colors, checkmarkStroke, outlineStroke, comp,
                    ((dirty2 shr 15) and 0xe) or ((dirty2 shl 3) and 0x70) or ((dirty2 shr 9) and 0x1c00) or
                            (0xe000 and shifted) or (shifted and 0x70000))
            } else {
                comp.skipToGroupEnd()
            }
            // The restart scope holds all eight arguments plus changed, so a lone recomposition
            // repeats this call with the same inputs.
            comp.endRestartGroup()?.updateScope(
                TriStateCheckboxRestart(state, onClick, checkmarkStroke, outlineStroke, modifier, enabled, colors,
                    interactionSource, changed))
        }


        /**
         * Builds both strokes from the current density and forwards everything else unchanged to
         * the full overload.
         */
        @JvmStatic
        fun triStateCheckbox(
            state: ToggleableState,
            onClick: (() -> Unit)?,
            modifier: Modifier,
            enabled: Boolean,
            colors: CheckColors,
            interactionSource: MutableInteractionSource?,
            composer: Composer,
            changed: Int,
        ) {
            val comp = composer.startRestartGroup(-1608358065)
            // Slots here are state 1-3, onClick 4-6, modifier 7-9, enabled 10-12, colors 13-15,
            // interactionSource 16-18.
            var dirty = if ((changed and 6) == 0) (if (comp.changed(state.ordinal)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.changed(enabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (comp.changed(interactionSource)) 131072 else 65536)
            }
            if (comp.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                comp.startDefaults()
                if ((changed and 1) != 0 && !comp.defaultsInvalid) {
                    comp.skipToGroupEnd()
                }
                comp.endDefaults()
                // Both strokes are 2 dp converted to pixels and floored. At density 2.625 this is
                // 5.25, which becomes 5 px.
                val strokeWidth = Math.floor(
                    (comp.consume(UiLocals.DENSITY) as DensityHelper).toPx(2.0f).toDouble()).toFloat()
                // Both strokes share the floored width and differ in their other arguments. They
                // are new objects on each run, so the full overload's identity check reports them
                // as changed whenever this body executes.
                val checkmarkStroke = StrokeStyle(strokeWidth, 0.0f, 2, 0, 26)
                val outlineStroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                val shifted = dirty shl 6
                // Bits 1-6 keep state and onClick in place. modifier, enabled, colors and
                // interactionSource move up six bits into slots 13-15, 16-18, 19-21 and 22-24. The
                // stroke slots 7-12 stay 0, so the callee checks the new strokes itself.
                triStateCheckbox(state, onClick, checkmarkStroke, outlineStroke, modifier, enabled, colors,
                    interactionSource, comp,
                    (dirty and 0x7e) or (0xe000 and shifted) or (0x70000 and shifted) or (0x380000 and shifted) or
                            (shifted and 0x1c00000))
            } else {
                comp.skipToGroupEnd()
            }
            // The restart scope gets this overload's six arguments and changed, so a lone
            // recomposition reruns the short overload and rebuilds the strokes.
            comp.endRestartGroup()?.updateScope(
                CheckboxRestart(state, onClick, modifier, enabled, colors, interactionSource, changed))
        }
    }
}
