/*
 * Composable functions written directly against `Composer`. Each opens a restart group and folds
 * its parameters' change state into a dirty bit field. From that it either runs its body or skips
 * to the group end, then registers a restart lambda that calls itself again with `changed or 1`.
 * `AlphaBackground` and `Divider` draw themed progress indicators, and `ReorderableList` draws a
 * drag-driven canvas with an animated width inside a box node. `RangeFilterItem` turns button
 * properties into a `FilterField` chip, and `Banner` stacks a centered top bar and an optional
 * loading line in a column. Remembered values are read by slot position, so the order of
 * `rememberedValue`, `changed` and group calls must stay the same on every composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import java.util.HashMap
/**
 * Kept out of the build: the composable functions of AppHelpers3's companion, in their
 * compiled form (explicit composer, change flags and restart scopes), moved word for word out of
 * unnamed/AppHelpers3.kt so that its app helpers (createParamsMap, 90 callers) compile; they come
 * back as Kotlin composables once they are rewritten. Callers: PayNowContent (Divider),
 * ComposableLambda3 and ContentComposableLambda (ReorderableList), ComposeSlotLambda (FilterField).
 */
class AppHelpers3Composables {
    /**
     * In the `changed` and dirty ints, bit 0 forces a rerun. Each parameter owns three bits
     * starting at bit 1 (parameter i at bit 1 + 3i). As the code fills them, 2 in a slot means
     * equal to last time, 4 means changed, and 6 marks a defaulted parameter. Each bit of
     * `defaults` stands for one defaultable parameter.
     */
    companion object {
        // The composable functions below are kept in their compiled form: explicit composer,
        // change flags and restart scopes.
        fun AlphaBackground(modifier: Modifier?, alpha: Float, composer: Composer, changed: Int, defaults: Int) {
            // Draws a determinate linear progress indicator, 3f thick, in the theme's accent and
            // inactive colors. Its progress lambda returns `alpha`.
            val restartComposer = composer.startRestartGroup(634767194)
            val modifierDefaulted = defaults and 1
            var currentModifier: Modifier?
            var dirty: Int
            // Bit 1 of `defaults` means the caller omitted the modifier. Its slot is marked 6, and
            // the body swaps in a bare `Modifier`.
            if (modifierDefaulted != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else {
                currentModifier = modifier
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            }
            // `alpha` is compared only when the caller left its slot (bits 4-5) empty. It adds 32
            // when changed and 16 when equal.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (restartComposer.changed(alpha)) 32 else 16
            }
            // Worked case: an equal modifier gives 2 and an equal alpha gives 16, so dirty is 18
            // and `dirty and 0x13` is 18, which lets the composer skip. Setting bit 0 or changing
            // either value makes the masked result differ, so the body runs.
            if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                restartComposer.consume(ThemeProvider.ThemeShapesLocal) as Typography
                val accent = colors.accentColor
                val track = colors.inactiveColor
                // Alpha's slot holds 32 only when it changed. The lambda is then rebuilt so it
                // captures the new value; otherwise the remembered lambda is reused.
                val alphaChanged = (dirty and 0x70) == 32
                var progress = restartComposer.rememberedValue()
                if (alphaChanged || progress === Composer.Empty) {
                    progress = { alpha }
                    restartComposer.updateRememberedValue(progress)
                }
                // `(dirty shl 3) and 0x70` moves the modifier's slot from bits 1-3 to bits 4-6,
                // because the modifier is the indicator's second argument.
                ProgressIndicators.linearProgress(
                    progress as Function0<*>,
                    currentModifier,
                    accent,
                    3.0f,
                    track,
                    0,
                    0.0f,
                    restartComposer,
                    ((dirty shl 3) and 0x70) or 0x180000,
                    0
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The restart passes the original `defaults`, so an omitted modifier is defaulted
                // again on the rerun.
                scope.updateScope { c, _ -> AlphaBackground(currentModifier, alpha, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * Shows an indeterminate linear progress indicator, 3f thick, in the theme's accent and
         * inactive colors, laid out with a bare `Modifier`.
         */
        fun Divider(modifier: Modifier?, composer: Composer, changed: Int) {
            var currentModifier = modifier
            val restartComposer = composer.startRestartGroup(-1813630102)
            // The modifier slot is always 6, so `dirty and 3` is 2 plus bit 0. The body therefore
            // runs only when bit 0 forces it, or when the composer will not skip.
            val dirty = changed or 6
            if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                restartComposer.consume(ThemeProvider.ThemeShapesLocal) as Typography
                val accent = colors.accentColor
                val track = colors.inactiveColor
                val defaultModifier = Modifier
                ProgressIndicators.indeterminateProgress(defaultModifier, accent, 3.0f, track, 0, 0.0f, restartComposer, 6, 32)
                currentModifier = defaultModifier
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> Divider(currentModifier, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Builds a box node whose canvas is drawn by `ReorderableListDrawer`. When the list is
         * enabled, a `DragGestureHandler` gets the drag offset, dragging flag and target width.
         * `animateFloat` moves the drawn width toward the target, and a launched effect built from
         * `BorderWidthEffect` is keyed on `borderWidth`.
         */
        fun ReorderableList(
            modifier: Modifier,
            borderWidth: Float,
            items: List<*>,
            enabled: Boolean,
            colorScheme: MutableInteractionSource?,
            onValueChange: Function1<*, *>,
            animationSpec: AnimationSpec<Float>?,
            onSelected: Function1<*, *>?,
            onDismiss: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            var contentModifier = modifier
            val restartComposer = composer.startRestartGroup(-1196583335)
            // Most parameters are compared up front, ignoring any state the caller supplied. The
            // constant parts are 0x6000, which marks `colorScheme` 3 in bits 13-15, and 0xc80000,
            // which marks `animationSpec` 1 in bits 19-21 and `onSelected` 3 in bits 22-24.
            val dirty = changed or (if (restartComposer.changed(modifier)) 4 else 2) or
                    (if (restartComposer.changed(borderWidth)) 32 else 16) or
                    (if (restartComposer.changedInstance(items)) 256 else 128) or
                    (if (restartComposer.changed(enabled)) 2048 else 1024) or 0x6000 or
                    (if (restartComposer.changedInstance(onValueChange)) 131072 else 65536) or 0xc80000 or
                    (if (restartComposer.changedInstance(onDismiss)) 67108864 else 33554432)
            var currentColorScheme: MutableInteractionSource?
            var currentOnSelected: Function1<*, *>?
            var currentAnimationSpec: AnimationSpec<Float>?
            if (restartComposer.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                restartComposer.startDefaults()
                val empty = Composer.Empty
                val defaultsDirty: Int
                // On a forced restart whose defaults are still valid, the defaults group is
                // skipped and the passed values are kept. Otherwise the body uses a remembered
                // interaction source, a new `FastOutSlowInEasing` tween and a remembered
                // `DefaultSelectionCallback`.
                if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                    restartComposer.skipToGroupEnd()
                    currentAnimationSpec = animationSpec
                    currentOnSelected = onSelected
                    // Both branches clear `animationSpec`'s slot (bits 19-21) in the flags used
                    // from here on.
                    defaultsDirty = dirty and 0x380000.inv()
                    currentColorScheme = colorScheme
                } else {
                    val rememberedScheme = restartComposer.rememberedValue()
                    currentColorScheme = (if (rememberedScheme === empty) MutableInteractionSource().also { restartComposer.updateRememberedValue(it) }
                    else rememberedScheme) as MutableInteractionSource
                    val tween = androidx.compose.animation.core.tween<Float>(easing = FastOutSlowInEasing)
                    defaultsDirty = dirty and 0x380000.inv()
                    var rememberedCallback = restartComposer.rememberedValue()
                    if (rememberedCallback === empty) {
                        rememberedCallback = DefaultSelectionCallback(10)
                        restartComposer.updateRememberedValue(rememberedCallback)
                    }
                    currentOnSelected = rememberedCallback as Function1<*, *>
                    currentAnimationSpec = tween
                }
                restartComposer.endDefaults()
                val pressed = ReflectionUtils.collectPressedState(currentColorScheme, restartComposer, 6)
                val hovered = HoverStates.collectHoveredState(currentColorScheme, restartComposer, 6)
                val focused = FocusStates.collectFocusedState(currentColorScheme, restartComposer, 6)
                // The target width is seeded from `borderWidth` only on first composition. Later
                // values reach it only through the handler and the effect it is passed to.
                var rememberedWidth = restartComposer.rememberedValue()
                if (rememberedWidth === empty) {
                    rememberedWidth = mutableFloatStateOf(borderWidth)
                    restartComposer.updateRememberedValue(rememberedWidth)
                }
                val targetWidth = rememberedWidth as MutableFloatState
                val animatedWidth = FloatAnimations.animateFloat(
                    targetWidth.floatValue, currentAnimationSpec, restartComposer, 3072, 20
                )
                var rememberedDragging = restartComposer.rememberedValue()
                if (rememberedDragging === empty) {
                    rememberedDragging = mutableStateOf(false)
                    restartComposer.updateRememberedValue(rememberedDragging)
                }
                val dragging = rememberedDragging as MutableState<Boolean>
                var rememberedOffset = restartComposer.rememberedValue()
                if (rememberedOffset === empty) {
                    rememberedOffset = mutableFloatStateOf(0.0f)
                    restartComposer.updateRememberedValue(rememberedOffset)
                }
                val dragOffset = rememberedOffset as MutableFloatState
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                // `enabled`'s slot (bits 10-12) reads 2048 only when it changed. Then the derived
                // color state is rebuilt with the new flag.
                val enabledChanged = (defaultsDirty and 0x1c00) == 2048
                var rememberedColor = restartComposer.rememberedValue()
                if (enabledChanged || rememberedColor === empty) {
                    rememberedColor = derivedStateOf(ItemColorCalculation(enabled, colors, 0))
                    restartComposer.updateRememberedValue(rememberedColor)
                }
                val itemColorState = rememberedColor as State<*>
                // An enabled list takes its color from the derived state, while a disabled one
                // uses the theme's muted color. Both are held as a Long.
                val itemColor: Long = if (enabled) {
                    (itemColorState.value as Color).value.toLong()
                } else {
                    colors.mutedColor
                }
                // Separate replace groups for the two branches keep their slot contents apart when
                // `enabled` toggles.
                if (enabled) {
                    restartComposer.startReplaceGroup(815835898)
                    val key = Unit
                    // The handler is rebuilt when `onValueChange` (bits 16-18 equal 131072) or
                    // `onDismiss` (bits 25-27 equal 67108864) changed. A new `onSelected` alone
                    // does not rebuild it.
                    val handlersChanged = ((defaultsDirty and 0x70000) == 131072) or
                            ((defaultsDirty and 0xe000000) == 67108864)
                    var handler = restartComposer.rememberedValue()
                    if (handlersChanged || handler === empty) {
                        handler = DragGestureHandler(
                            currentOnSelected, onValueChange, onDismiss, dragOffset, dragging, targetWidth
                        )
                        restartComposer.updateRememberedValue(handler)
                    }
                    // Only this branch adds pointer input. A disabled list keeps the modifier
                    // argument unchanged.
                    contentModifier = modifier.pointerInput(key, handler as PointerInputEventHandler)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(816810569)
                    restartComposer.endReplaceGroup()
                }
                val boxedWidth: Float? = borderWidth
                // Width's slot (bits 4-6) reads 32 on change. The effect object is then rebuilt,
                // and the launched effect is keyed on the boxed width.
                val widthChanged = (defaultsDirty and 0x70) == 32
                var effect = restartComposer.rememberedValue()
                if (widthChanged || effect === empty) {
                    effect = BorderWidthEffect(borderWidth, targetWidth, null)
                    restartComposer.updateRememberedValue(effect)
                }
                ComposeEffects.launchedEffect(restartComposer, boxedWidth, effect as Function2<*, *, *>)
                // The box node is emitted in a fixed order: start a reusable node, create or reuse
                // it, set the measure policy, locals, key hash and modifier, then end the node
                // after its content.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hashCode = restartComposer.compositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materialize(contentModifier)
                val factory = ComposeUiNode.Constructor
                // With no applier, `invalidApplier` is called and a `NullPointerException`
                // follows, so the node is never started.
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartComposer).set(materialized, ComposeUiNode.SetModifier)
                val canvasModifier = SizeModifiers.FILL
                // Using `or` rather than `||` makes every `changed` call run each time. This keeps
                // the composer's comparisons in the same order, and the draw lambda is rebuilt if
                // any input changed.
                val drawChanged = restartComposer.changed(colors) or restartComposer.changed(itemColorState) or
                        restartComposer.changed(animatedWidth) or restartComposer.changedInstance(items) or
                        restartComposer.changed(itemColor) or restartComposer.changed(pressed) or
                        restartComposer.changed(hovered) or restartComposer.changed(focused)
                var onDraw = restartComposer.rememberedValue()
                if (drawChanged || onDraw === empty) {
                    onDraw = ReorderableListDrawer(
                        colors, items, itemColor, dragOffset, itemColorState, animatedWidth, dragging,
                        pressed, hovered, focused
                    )
                    restartComposer.updateRememberedValue(onDraw)
                }
                ComposeEffects.drawCanvas(canvasModifier, onDraw as Function1<*, *>, restartComposer, 6)
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
                // On a skip the passed values are kept, so the restart lambda forwards them
                // unchanged.
                currentColorScheme = colorScheme
                currentAnimationSpec = animationSpec
                currentOnSelected = onSelected
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> ReorderableList(
                    modifier, borderWidth, items, enabled, currentColorScheme, onValueChange,
                    currentAnimationSpec, currentOnSelected, onDismiss, c, updateChangedFlags(changed or 1)
                ) }
            }
        }

        fun RangeFilterItem(
            modifier: Modifier,
            colorScheme: MutableInteractionSource?,
            properties: ButtonProperties,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // Turns `ButtonProperties` into `FilterField` arguments: the text, optional leading
            // and trailing icons loaded as painters from resource ids, the enabled and loading
            // flags, and a remembered interaction source.
            val restartComposer = composer.startRestartGroup(53576382)
            // The modifier is always compared. `colorScheme`'s slot is fixed at 0x30, and
            // `properties` is compared only when the caller left bits 7-8 empty.
            var dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (restartComposer.changed(properties)) 256 else 128
            }
            val currentColorScheme: MutableInteractionSource?
            if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val remembered = restartComposer.rememberedValue()
                // The body always uses the remembered source, created on first composition, not
                // the `colorScheme` argument.
                currentColorScheme = (if (remembered === Composer.Empty) MutableInteractionSource().also { restartComposer.updateRememberedValue(it) }
                else remembered) as MutableInteractionSource
                val text = properties.text
                val startIconRes: Number? = properties.leadingIcon
                var endIcon: Painter? = null
                val startIcon: Painter?
                if (startIconRes == null) {
                    restartComposer.startReplaceGroup(-1633523485)
                    restartComposer.endReplaceGroup()
                    startIcon = null
                } else {
                    restartComposer.startReplaceGroup(-1633523484)
                    startIcon = Painters.painterResource(startIconRes.toInt(), 0, restartComposer)
                    restartComposer.endReplaceGroup()
                }
                val endIconRes: Number? = properties.trailingIcon
                // The trailing-icon group is opened in either branch and closed once after it.
                // When an icon is present, its painter is loaded inside that group.
                if (endIconRes == null) {
                    restartComposer.startReplaceGroup(-1633446109)
                } else {
                    restartComposer.startReplaceGroup(-1633446108)
                    endIcon = Painters.painterResource(endIconRes.toInt(), 0, restartComposer)
                }
                restartComposer.endReplaceGroup()
                // `dirty and 0xe` passes the modifier's slot through. The remaining bits are a
                // fixed constant.
                FilterField(
                    modifier, text, startIcon, endIcon, properties.isEnabled, properties.isLoading,
                    currentColorScheme, onClick, restartComposer, (dirty and 0xe) or 0xd81200
                )
            } else {
                restartComposer.skipToGroupEnd()
                currentColorScheme = colorScheme
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> RangeFilterItem(modifier, currentColorScheme, properties, onClick, c, updateChangedFlags(changed or 1)) }
            }
        }

        fun FilterField(
            modifier: Modifier,
            title: String?,
            startIcon: Painter?,
            endIcon: Painter?,
            checked: Boolean,
            loading: Boolean,
            colorScheme: MutableInteractionSource?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            // Forwards to `Logger6.AnimatedBorderCard` as a `FILTER`-style chip in the default
            // size, shaped by the theme's chip shape.
            val restartComposer = composer.startRestartGroup(483004992)
            // Each parameter is compared only when the caller left its slot empty. For the two
            // painters, the top bit of the slot (0x200 or 0x1000) switches from `changed` to
            // `changedInstance`.
            var dirty = if ((changed and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (restartComposer.changed(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                val iconChanged = if ((changed and 0x200) == 0) restartComposer.changed(startIcon)
                else restartComposer.changedInstance(startIcon)
                dirty = dirty or if (iconChanged) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                val iconChanged = if ((changed and 0x1000) == 0) restartComposer.changed(endIcon)
                else restartComposer.changedInstance(endIcon)
                dirty = dirty or if (iconChanged) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (restartComposer.changed(checked)) 16384 else 8192
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or if (restartComposer.changed(loading)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (restartComposer.changed(colorScheme)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onClick)) 8388608 else 4194304
            }
            // When all eight parameters are equal, dirty carries 0x492492, which masked with
            // 0x492493 gives 4793490, so the body can be skipped.
            if (restartComposer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                val size = FilterChipSize.DEFAULT
                val style: ChipStyle = ChipVariant.FILTER
                val shape = (restartComposer.consume(AppShapesLocal.LOCAL) as AppShapes).chipShape
                // Shifting left by 3 moves `checked` (bits 13-15) to 16-18 and `loading` (bits
                // 16-18) to 19-21, matching their positions 5 and 6 behind the extra null
                // argument. `dirty shr 15` masked with 0x3f0 moves `colorScheme` and `onClick` to
                // bits 4-9 of the card's second flags int.
                val shifted = dirty shl 3
                Logger6.AnimatedBorderCard(
                    modifier, title, startIcon, endIcon, null, checked, loading, size, null, style, shape,
                    colorScheme, onClick, restartComposer,
                    (shifted and 0x380000) or ((dirty and 0xe) or 0x30c00000 or (dirty and 0x70) or 0x200 or
                            (dirty and 0x380) or 0x1000 or (dirty and 0x1c00) or (0x70000 and shifted)),
                    (dirty shr 15) and 0x3f0,
                    272
                )
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> FilterField(
                    modifier, title, startIcon, endIcon, checked, loading, colorScheme, onClick, c, updateChangedFlags(changed or 1)
                ) }
            }
        }

        fun Banner(
            modifier: Modifier?,
            title: String?,
            showProgress: Boolean,
            onClick: () -> Unit,
            actions: Function3<*, *, *, *>,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Lays out a column holding a centered top bar. The bar has transparent container
            // colors, surface for its remaining colors, a title slot, a click-action slot and the
            // given actions. A linear loading indicator follows when `showProgress` is true.
            val restartComposer = composer.startRestartGroup(-1937392398)
            // `defaults` bits 1, 2 and 4 mark an omitted modifier, title and `showProgress`. Their
            // slots get 6, 0x30 and 0x180, and the body replaces them with `Modifier`, null and
            // false.
            val modifierDefaulted = defaults and 1
            var dirty: Int
            var currentModifier: Modifier?
            if (modifierDefaulted != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else {
                currentModifier = modifier
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            }
            val titleDefaulted = defaults and 2
            var currentTitle: String?
            if (titleDefaulted != 0) {
                dirty = dirty or 0x30
                currentTitle = title
            } else if ((changed and 0x30) == 0) {
                currentTitle = title
                dirty = dirty or if (restartComposer.changed(title)) 32 else 16
            } else {
                currentTitle = title
            }
            val progressDefaulted = defaults and 4
            var currentShowProgress = showProgress
            if (progressDefaulted != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or if (restartComposer.changed(showProgress)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(onClick)) 2048 else 1024
            }
            // `actions`' slot (bit 13) is never filled here, so unless the caller's flags set it,
            // the masked value cannot equal 9362 and the body always runs.
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                if (titleDefaulted != 0) {
                    currentTitle = null
                }
                if (progressDefaulted != 0) {
                    currentShowProgress = false
                }
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                // The modifier must be non-null unless it was defaulted, or `!!` throws here.
                val columnModifier = currentModifier!!.then(SizeModifiers.FILL)
                val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, restartComposer, 0)
                val hashCode = restartComposer.compositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materialize(columnModifier)
                val factory = ComposeUiNode.Constructor
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartComposer).set(materialized, ComposeUiNode.SetModifier)
                val transparent = ColorBox.TRANSPARENT
                val surface = colors.surface
                // Each slot lambda is held with a fixed key and tracked, so the title and click
                // content recompose as their captured values change.
                TopBars.centeredTopBar(
                    composableLambda(restartComposer, 1746328567, true, BannerTitleContent(currentTitle, colors, 0)),
                    null,
                    composableLambda(restartComposer, -1361661387, true, ClickActionContent(4, onClick)),
                    actions,
                    0.0f,
                    null,
                    TopBarColors(transparent, transparent, surface, surface, surface, surface),
                    restartComposer,
                    3462
                )
                // Showing and hiding the progress line uses two keyed replace groups, so toggling
                // it keeps the other slots aligned.
                if (currentShowProgress) {
                    restartComposer.startReplaceGroup(-1509213573)
                    LoadingIndicators.linearIndicator(null, null, restartComposer, 0, 3)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(-1509172250)
                    restartComposer.endReplaceGroup()
                }
                restartComposer.endNode()
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The restart passes the resolved values together with the original `defaults`
                // bits, so omitted parameters are defaulted again.
                scope.updateScope { c, _ -> Banner(
                    currentModifier, currentTitle, currentShowProgress, onClick, actions, c, updateChangedFlags(changed or 1), defaults
                ) }
            }
        }
    }
}
