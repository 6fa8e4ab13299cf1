/*
 * Draws a slider through Compose runtime calls and the Compose UI node API. Slider keeps a
 * remembered SliderValueState, refreshes its callback and value, and passes it to StatefulSlider.
 * StatefulSlider resolves colors and rejects negative steps before calling SliderLayout.
 * SliderLayout attaches key, drag, tap, focus and semantics modifiers to one layout node with a
 * remembered SliderMeasurePolicy, then emits child boxes tagged THUMB and TRACK whose content
 * comes from the slot lambdas. Each composable records per-parameter change bits, skips its body
 * when nothing changed, and registers a recompose lambda holding its arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.Updater

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import kotlin.math.abs

public object Slider {
    @JvmField
    public val ThumbHeight: Float = SliderDimensions.handleHeight

    @JvmField
    public val ThumbWidth: Float = SliderDimensions.handleWidth

    @JvmField
    public val TrackGap: Float

    @JvmField
    public val TrackPadding: Float

    @JvmField
    public val Defaults: LazyHolder

    /**
     * Property initializers and this block run in declaration order. ThumbHeight and ThumbWidth
     * therefore already hold their SliderDimensions values here, while TrackGap, TrackPadding and
     * Defaults, declared without initializers, get their only assignment in this block.
     */
    init {
        val trackHeight = SliderDimensions.trackHeight
        SizeUtils.pack(ThumbWidth, trackHeight)
        SizeUtils.pack(trackHeight, ThumbWidth)
        TrackGap = 6.0f
        TrackPadding = 2.0f
        Defaults = LazyHolder(SliderDefaultsFactory.instance)
    }

    /**
     * Takes a plain value and callback, keeps a SliderValueState across compositions, and hands it
     * to StatefulSlider with null colors. changed and changed1 carry the caller's change bits.
     */
    @JvmStatic
    public fun Slider(value: Float, onValueChange: Function1<Float, Unit>, modifier: Modifier, enabled: Boolean, colors: ColorScheme3, interactionSource: InteractionChannel, steps: Int, thumb: SliderSlot, track: SliderSlot, valueRange: ValueRange, composer: Composer, changed: Int, changed1: Int) {
        // Must stay paired with endRestartGroup below, which both branches reach.
        val composer1 = composer.startRestartGroup(985901935)
        // dirty packs three bits per parameter: value in bits 1 to 3, onValueChange in 4 to 6, and
        // so on. When the caller left a slot at zero, the composer is asked and either the changed
        // bit (4 for value) or the same bit (2 for value) is set. Otherwise the caller's bits are
        // kept.
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer1.changed(value)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer1.changedInstance(onValueChange)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer1.changed(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer1.changed(enabled)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer1.changedInstance(null)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer1.changed(colors)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer1.changed(interactionSource)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer1.changed(steps)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(thumb)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(track)) 536870912 else 268435456)
        }
        // The ten slots of dirty fill bits 1 to 30, so valueRange gets its own word with the same
        // 4 or 2 encoding.
        val dirty1: Int
        if ((changed1 and 6) == 0) {
            dirty1 = changed1 or (if (composer1.changed(valueRange)) 4 else 2)
        } else {
            dirty1 = changed1
        }
        // The body is skipped only when every masked slot holds just its same bit, bit 0 of dirty
        // is clear, and valueRange's low bits read 2.
        if (composer1.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2, dirty and 1)) {
            composer1.startDefaults()
            if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                composer1.skipToGroupEnd()
            }
            composer1.endDefaults()
            // The state is recreated when steps or the value range change
            val invalid = (if ((0x1c00000 and dirty) == 8388608) 1 else 0) or
                (if (((dirty1 and 0xe) xor 6) > 4 && composer1.changed(valueRange) || (dirty1 and 6) == 4) 1 else 0)
            // rememberedValue reads the next stored slot in call order, so adding a remember
            // before this one would shift what it reads. EMPTY means nothing is stored yet, so a
            // new state is made in that case or when invalid is set.
            var remembered = composer1.rememberedValue()
            if (invalid != 0 || remembered === RememberSentinel.EMPTY) {
                remembered = SliderValueState(value, steps, valueRange)
                composer1.updateRememberedValue(remembered)
            }
            val state = remembered as SliderValueState
            // Set on every pass rather than only at creation, so a kept state calls the newest
            // callback.
            state.onValueChange = onValueChange
            // Pushes the caller's value into a reused state on each pass, so the state follows the
            // current value.
            state.updateValue(value)
            val shifted = dirty shr 9
            // Repacks dirty into StatefulSlider's slot layout. Shifting by 3 moves modifier from
            // bits 7 to 9 into 4 to 6 and enabled from 10 to 12 into 7 to 9. Shifting by 6 moves
            // interactionSource from 19 to 21 into 13 to 15. Shifting by 9 moves thumb and track
            // into 16 to 18 and 19 to 21. The state and colors slots stay zero, so StatefulSlider
            // fills them itself.
            StatefulSlider(state, modifier, enabled, null, interactionSource, thumb, track, composer1,
                ((dirty shr 3) and 0x3f0) or ((dirty shr 6) and 0xe000) or (0x70000 and shifted) or (shifted and 0x380000))
        } else {
            composer1.skipToGroupEnd()
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            // The lambda keeps the original arguments and change words so this scope can rerun
            // Slider on its own.
            scope.updateScope(SliderRecompose(value, onValueChange, modifier, enabled, colors, interactionSource, steps, thumb, track, valueRange, changed, changed1))
        }
    }

    /**
     * Lays out an existing SliderValueState. A null colors is replaced from SliderColorDefaults
     * unless the defaults group is skipped.
     */
    @JvmStatic
    public fun StatefulSlider(state: SliderValueState, modifier: Modifier, enabled: Boolean, colors: ColorScheme3?, interactionSource: InteractionChannel, thumb: SliderSlot, track: SliderSlot, composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(409861960)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer1.changedInstance(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer1.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer1.changed(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // The colors slot gets its same bit 0x400 without a composer query, so colors alone
            // never makes the body run.
            dirty = dirty or 0x400
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer1.changed(interactionSource)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(thumb)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer1.changedInstance(track)) 1048576 else 524288)
        }
        // The colors actually used end up only in the recompose lambda, since SliderLayout takes
        // no colors.
        val appliedColors: ColorScheme3?
        if (composer1.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
            composer1.startDefaults()
            val dirty2: Int
            if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                composer1.skipToGroupEnd()
                // 0x1c00 clears the colors slot, bits 10 to 12, in both branches.
                dirty2 = dirty and 0x1c00.inv()
                appliedColors = colors
            } else {
                appliedColors = SliderColorDefaults.colors(composer1)
                dirty2 = dirty and 0x1c00.inv()
            }
            composer1.endDefaults()
            // Negative steps are rejected before anything is laid out, and SliderLayout repeats
            // the check.
            if (state.steps < 0) {
                Preconditions.throwIllegalArgument("steps should be >= 0")
                return
            }
            val shifted = dirty2 shr 3
            // Repacks into SliderLayout's order. Enabled stays in 7 to 9, modifier moves down from
            // 4 to 6 to 1 to 3, and state moves up from 1 to 3 to 4 to 6. interactionSource, thumb
            // and track each drop three bits, landing in 10 to 12, 13 to 15 and 16 to 18.
            SliderLayout(modifier, state, enabled, interactionSource, thumb, track, composer1,
                (dirty2 and 0x380) or ((shifted and 0xe) or ((dirty2 shl 3) and 0x70)) or (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000))
        } else {
            composer1.skipToGroupEnd()
            appliedColors = colors
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(StatefulSliderRecompose(state, modifier, enabled, appliedColors, interactionSource, thumb, track, changed))
        }
    }

    /**
     * Builds one layout node carrying all input and semantics modifiers, with a thumb box and a
     * track box as its children. Every remember and node call runs in the same order on each pass,
     * so stored slots and reused nodes line up.
     */
    @JvmStatic
    public fun SliderLayout(modifier: Modifier, state: SliderValueState, enabled: Boolean, interactionSource: InteractionChannel, thumb: SliderSlot, track: SliderSlot, composer: Composer, changed: Int) {
        val composer1 = composer.startRestartGroup(898172835)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer1.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer1.changedInstance(state)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer1.changed(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer1.changed(interactionSource)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer1.changedInstance(thumb)) 16384 else 8192)
        }
        val dirty2 = if ((0x30000 and changed) == 0) dirty or (if (composer1.changedInstance(track)) 131072 else 65536) else dirty
        if (composer1.shouldExecute((0x12493 and dirty2) != 74898, dirty2 and 1)) {
            val isRtl = composer1.consume(CompositionLocals.layoutDirection) == Direction.Rtl
            // Written on each pass, so the state follows changes in layout direction.
            state.isRtl = isRtl
            val valueHolder = state.valueState
            val orientation = state.orientation
            // Horizontal sliders run backwards in right-to-left layouts
            val reverseDirection = orientation == Axis.Horizontal && isRtl
            val base = Modifier
            val keyModifier: Modifier
            // Key handling is attached only when enabled. Otherwise the bare Modifier stands in,
            // so the chain below keeps its shape.
            if (enabled) {
                val keyHandler = SliderKeyHandler(4, state)
                val keyConfig = SliderKeyModifiers.defaultConfig
                keyModifier = SliderKeyElement(state, interactionSource, keyHandler, 4)
            } else {
                keyModifier = base
            }
            val dragOrientation = state.orientation
            val dragImmediately = state.dragImmediatelyState.value as Boolean
            val stateChanged = composer1.changedInstance(state)
            var dragStopped = composer1.rememberedValue()
            val empty = RememberSentinel.EMPTY
            // The drag-end handler is rebuilt only when a different state instance arrives or
            // nothing is stored yet.
            if (stateChanged || dragStopped === empty) {
                dragStopped = DragEndHandler(state, null, 4)
                composer1.updateRememberedValue(dragStopped)
            }
            val dragModifier = DraggableModifiers.draggable(base, state, dragOrientation, enabled, interactionSource, dragImmediately,
                dragStopped as Function3<Any?, Any?, Any?, Any?>, reverseDirection, 32)
            val vertical = Axis.Vertical
            val thumbModifier = if (orientation == vertical) SizeModifiers.alignVertical(base.layoutId(SliderPart.THUMB), 3)
                else SizeModifiers.alignHorizontal(base.layoutId(SliderPart.THUMB))
            val inputConfig = SliderInputModifiers.defaultConfig
            val touchModifier = modifier.then(TouchTargetModifiers.minimumSize)
            val thumbWidth = ThumbWidth
            val thumbHeight = ThumbHeight
            // For a horizontal slider, sizeIn gets thumbWidth then thumbHeight. For a vertical one
            // the pair is swapped, so the bounds follow the slider's axis.
            val sizedModifier = SemanticsModifiers.semantics(
                SizeModifiers.sizeIn(touchModifier, if (orientation != vertical) thumbWidth else thumbHeight,
                    if (orientation == vertical) thumbWidth else thumbHeight, 0.0f, 0.0f, 12),
                false, SliderSemanticsBlock(enabled, state))
            val range = state.valueRange
            val orientedModifier = sizedModifier.then(if (orientation == vertical) OrientationModifiers.vertical else OrientationModifiers.horizontal)
            val current = valueHolder.getFloat()
            val rangeStart = range.start
            val rangeEnd = range.end
            // Built fresh from the current bounds and handed to the progress semantics together
            // with the current value and steps.
            val rangeCopy = ValueRange(rangeStart, rangeEnd)
            val steps = state.steps
            val focusModifier = FocusModifiers.focusable(
                SemanticsModifiers.semantics(orientedModifier, true, ProgressSemanticsBlock(current, steps, rangeCopy)),
                enabled, interactionSource)
            val tapSteps = state.steps
            val tapRange = state.valueRange
            val tapValue = valueHolder.getFloat()
            val onValueChange = state.onValueChange
            // Checked again because the tap block below captures steps, range, value and callback
            // as they stand in this pass.
            if (tapSteps < 0) {
                Preconditions.throwIllegalArgument("steps should be >= 0")
                return
            }
            // Pointer input, key handling and drag are chained in this fixed order after the focus
            // and semantics modifiers.
            val layoutModifier = ModifierExtensions.pointerInputWith(focusModifier,
                SliderTapBlock(enabled, onValueChange, tapRange, tapSteps, reverseDirection, tapValue))
                .then(keyModifier).then(dragModifier)
            val policyChanged = composer1.changedInstance(state)
            var rememberedPolicy = composer1.rememberedValue()
            if (policyChanged || rememberedPolicy === empty) {
                rememberedPolicy = SliderMeasurePolicy(1, state)
                composer1.updateRememberedValue(rememberedPolicy)
            }
            val policy = rememberedPolicy as MeasurePolicy
            // The root node is set up in a fixed sequence: measure policy, resolved locals, key
            // hash, then the materialized modifier. Both child boxes repeat the same sequence.
            val keyHash = composer1.compositeKeyHashCode.hashCode()
            val localMap = composer1.currentCompositionLocalMap
            val materialized = composer1.materialize(layoutModifier)
            val factory = ComposeUiNode.Constructor
            // With no applier, invalidApplier is called and the throw stops node emission.
            if (composer1.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer1.startReusableNode()
            // While inserting, a new node is created from the factory. Otherwise the node already
            // at this position is reused.
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            val measurePolicySetter = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer1).set(policy, measurePolicySetter)
            val localMapSetter = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer1).set(localMap, localMapSetter)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            // The key hash setter runs only on insertion or when the remembered value differs from
            // the current hash.
            if (composer1.inserting || composer1.rememberedValue() != keyHash) {
                KeyHashUpdater.apply(keyHash, composer1, keyHash, keyHashSetter)
            }
            val modifierSetter = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer1).set(materialized, modifierSetter)

            // Thumb slot
            val sizeChanged = composer1.changedInstance(state)
            var sizeCallback = composer1.rememberedValue()
            // The thumb placement callback is remembered per state instance and attached through
            // onPlaced.
            if (sizeChanged || sizeCallback === empty) {
                sizeCallback = ThumbSizeCallback(state, 1)
                composer1.updateRememberedValue(sizeCallback)
            }
            val thumbBoxModifier = LayoutCallbacks.onPlaced(thumbModifier, sizeCallback as Function1<Any?, Any?>)
            val alignment = Alignments.defaultAlignment
            val thumbPolicy = BoxPolicies.boxPolicy(alignment, false)
            val thumbKeyHash = composer1.compositeKeyHashCode.hashCode()
            val thumbLocalMap = composer1.currentCompositionLocalMap
            val thumbMaterialized = composer1.materialize(thumbBoxModifier)
            if (composer1.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(thumbPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer1).set(thumbLocalMap, localMapSetter)
            if (composer1.inserting || composer1.rememberedValue() != thumbKeyHash) {
                KeyHashUpdater.apply(thumbKeyHash, composer1, thumbKeyHash, keyHashSetter)
            }
            Updater<ComposeUiNode>(composer1).set(thumbMaterialized, modifierSetter)
            // stateFlags moves the state slot from bits 4 to 6 down to 1 to 3, the position from
            // which both slot lambdas read it.
            val stateFlags = (dirty2 shr 3) and 0xe
            // Thumb's slot, bits 13 to 15, shifted by 9, lands in 4 to 6 next to stateFlags.
            thumb.invoke(state, composer1, ((dirty2 shr 9) and 0x70) or stateFlags)
            // Closes the thumb box only. The root node stays open so the track box also becomes
            // its child.
            composer1.endNode()

            // Track slot
            val trackBoxModifier = base.layoutId(SliderPart.TRACK)
            val trackPolicy = BoxPolicies.boxPolicy(alignment, false)
            val trackKeyHash = composer1.compositeKeyHashCode.hashCode()
            val trackLocalMap = composer1.currentCompositionLocalMap
            val trackMaterialized = composer1.materialize(trackBoxModifier)
            if (composer1.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer1.startReusableNode()
            if (composer1.inserting) {
                composer1.createNode(factory)
            } else {
                composer1.useNode()
            }
            Updater<ComposeUiNode>(composer1).set(trackPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer1).set(trackLocalMap, localMapSetter)
            if (composer1.inserting || composer1.rememberedValue() != trackKeyHash) {
                KeyHashUpdater.apply(trackKeyHash, composer1, trackKeyHash, keyHashSetter)
            }
            Updater<ComposeUiNode>(composer1).set(trackMaterialized, modifierSetter)
            // Track's slot, bits 16 to 18, shifted by 12, also lands in 4 to 6.
            track.invoke(state, composer1, stateFlags or ((dirty2 shr 12) and 0x70))
            composer1.endNode()
            // Closes the root node opened by the first startReusableNode.
            composer1.endNode()
        } else {
            composer1.skipToGroupEnd()
        }
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            scope.updateScope(SliderLayoutRecompose(modifier, state, enabled, interactionSource, thumb, track, changed))
        }
    }

    // Snaps the value to the tick fraction whose position in [start, end] is closest to it
    @JvmStatic
    public fun findNearestStep(value: Float, start: Float, end: Float, tickFractions: FloatArray): Float {
        // null marks an empty tick array, in which case the value is returned unchanged.
        val nearest: Float?
        if (tickFractions.size == 0) {
            nearest = null
        } else {
            // Starts from the first tick. A one-element array returns it without any distance
            // check.
            var best = tickFractions[0]
            var index = 1
            val lastIndex = tickFractions.size - 1
            if (lastIndex == 0) {
                nearest = best
            } else {
                var bestDistance = abs(MathUtils.lerp(start, end, best) - value)
                if (1 <= lastIndex) {
                    while (true) {
                        val candidate = tickFractions[index]
                        val distance = abs(MathUtils.lerp(start, end, candidate) - value)
                        // Only a strictly smaller distance replaces the best, so on a tie the
                        // earlier tick wins.
                        if (bestDistance.compareTo(distance) > 0) {
                            best = candidate
                            bestDistance = distance
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                nearest = best
            }
        }
        // Example: for ticks that MathUtils.lerp places at 0, 5 and 10 and a value of 6, the
        // distances are 6, 1 and 4. The middle tick wins, so 5 is returned.
        return if (nearest != null) MathUtils.lerp(start, end, nearest) else value
    }
}
