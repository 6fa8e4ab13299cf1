/*
 * Draws Material3's dropdown menu surface, which scales between 0.8 and 1 and fades between 0 and
 * 1 as its expanded transition moves. It also draws one menu row for a playback preset, with
 * optional start and end icons, a background that depends on whether the row is pressed, and a
 * click handler. Both functions follow the Compose restart-group pattern: they fold each
 * argument's change state into a dirty mask, skip their body when nothing relevant changed, and
 * register a restart block that calls them again. The layer block, the row's interaction source
 * and its background color live in the composer's slot table and are rebuilt only when their
 * inputs change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Typography
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Library twin, moved word for word out of the union class Closeables
 * (Material3 androidx.compose.material3 MenuKt.DropdownMenuContent). It stays out of the build.
 */
abstract class DropdownMenuContent {
    /**
     * Holds the two composables as static methods, so callers reach them as
     * DropdownMenuContent.DropDownMenu and DropdownMenuContent.BadgedListItem without an instance.
     */
    companion object {
        /**
         * Draws the menu surface; composer and changed are Compose's trailing arguments, and
         * changed carries the caller's known change state for each parameter. originState is read
         * only inside the layer block, so it adds no bits to the dirty mask.
         */
        @JvmStatic
        fun DropDownMenu(
            modifier: Modifier,
            expandedState: TransitionHolder,
            originState: OriginHolder,
            source: ElementSource,
            shape: LayoutMeasurer,
            containerColor: Long,
            shadowElevation: Float,
            content: ContentLambda,
            composer: Composer,
            changed: Int,
        ) {
            val restartGroup = composer.startRestartGroup(848986741)
            // Builds the dirty mask: each compared argument sets either its changed bit (4, 32,
            // 2048 and so on) or its unchanged bit (2, 16, 1024 and so on) in its own slot. For
            // example, a new expandedState object turns on 32 rather than 16. The constant 0.0f
            // and null are compared too and keep their own slots.
            val dirty = changed or (if (restartGroup.changed(modifier)) 4 else 2) or
                (if (restartGroup.changed(expandedState)) 32 else 16) or
                (if (restartGroup.changed(source)) 2048 else 1024) or
                (if (restartGroup.changed(shape)) 16384 else 8192) or
                (if (restartGroup.changed(containerColor)) 131072 else 65536) or
                (if (restartGroup.changed(0.0f)) 1048576 else 524288) or
                (if (restartGroup.changed(shadowElevation)) 8388608 else 4194304) or
                (if (restartGroup.changed(null)) 67108864 else 33554432) or
                (if (restartGroup.changedInstance(content)) 536870912 else 268435456)
            // Runs the body when some slot reports a change or bit 1 of the mask forces it;
            // otherwise the else branch skips to the group end and the previous output stays.
            if (restartGroup.shouldExecute((dirty and 0x12492493) != 306783378, dirty and 1)) {
                // Drives both animations from one transition over expandedState's Boolean,
                // labelled "DropDownMenu"; the flags move expandedState's change bits down into
                // the first parameter's slot.
                val transition = TextFieldUtils.rememberTransition(
                    expandedState, "DropDownMenu", restartGroup, ((dirty shr 3) and 0xe) or 0x30
                )
                val targetState = transition.targetState
                // Scale follows the FastSpatial token's spec and alpha the FastEffects one.
                val spatialSpec = IllegalStateHelper.motionSpec(MotionToken.FastSpatial, restartGroup)
                val effectsSpec = IllegalStateHelper.motionSpec(MotionToken.FastEffects, restartGroup)
                val converter = TwoWayConverters.floatConverter

                // Maps the transition's current state to a start scale, 1.0 when expanded and 0.8
                // when collapsed; the target uses the same rule, so opening animates 0.8 to 1.0
                // and closing 1.0 to 0.8.
                val currentExpanded = transition.currentState() as Boolean
                restartGroup.startReplaceGroup(143964305)
                val initialScale = if (currentExpanded) 1.0f else 0.8f
                restartGroup.endReplaceGroup()
                val targetExpanded = targetState.getValue() as Boolean
                restartGroup.startReplaceGroup(143964305)
                val targetScale = if (targetExpanded) 1.0f else 0.8f
                restartGroup.endReplaceGroup()
                transition.segment()
                restartGroup.startReplaceGroup(-745957716)
                restartGroup.endReplaceGroup()
                // Passes the transition, both ends, the spatial spec and the float converter to
                // TextFieldUtils.createAnimation; the result is the scale handed to the layer
                // block.
                val scale = TextFieldUtils.createAnimation(
                    transition, initialScale, targetScale, spatialSpec, converter, restartGroup, 0
                )

                // Alpha uses the same pattern on the same transition, 1 when visible and 0 when
                // hidden, so opening fades from 0 to 1 while the scale grows.
                val currentVisible = transition.currentState() as Boolean
                restartGroup.startReplaceGroup(892761509)
                val initialAlpha = if (currentVisible) 1.0f else 0.0f
                restartGroup.endReplaceGroup()
                val targetVisible = targetState.getValue() as Boolean
                restartGroup.startReplaceGroup(892761509)
                val targetAlpha = if (targetVisible) 1.0f else 0.0f
                restartGroup.endReplaceGroup()
                transition.segment()
                restartGroup.startReplaceGroup(2839488)
                restartGroup.endReplaceGroup()
                val alpha = TextFieldUtils.createAnimation(
                    transition, initialAlpha, targetAlpha, effectsSpec, converter, restartGroup, 0
                )

                // Inspection mode is read from its composition local because it is one of the
                // layer block's inputs.
                val inspectionMode = restartGroup.consume(InspectionModeLocal.local) as Boolean
                // The layer block is rebuilt when inspection mode, the scale or the alpha changes,
                // or when expandedState changed. (dirty and 0x70) == 32 tests expandedState's
                // slot, which holds 32 exactly when its changed call returned true.
                val invalid = restartGroup.changed(inspectionMode) or restartGroup.changed(scale) or
                    ((dirty and 0x70) == 32) or restartGroup.changed(alpha)
                var layerBlock = restartGroup.rememberedValue()
                // The block is also built on first composition, while the slot still holds the
                // empty sentinel; otherwise the remembered block is reused, so the layer modifier
                // keeps the same lambda.
                if (invalid || layerBlock === RememberSentinel.EMPTY) {
                    val created = MenuLayerBlock(inspectionMode, expandedState, originState, scale, alpha)
                    restartGroup.updateRememberedValue(created)
                    layerBlock = created
                }
                // Applies the block as a graphics layer on a fresh Modifier, not on the caller's
                // modifier, which goes to MenuContent instead.
                val layerModifier = ModifierOps.graphicsLayer(Modifier, layerBlock as Function1<*, *>)
                // Wraps MenuContent, built from the caller's modifier, source and content, as a
                // restartable composable lambda that becomes the surface's content.
                val surfaceContent = composableLambda(restartGroup, -1463404422, true, MenuContent(modifier, source, content))
                // The shifts move this function's change bits for shape, containerColor, the
                // constant 0.0f, shadowElevation and null into the slot positions Surfaces.surface
                // uses for its own parameters.
                val shifted9 = dirty shr 9
                val shifted6 = dirty shr 6
                // Draws the surface with the shape, container color and shadow elevation, passing
                // fixed zero and null values for the other slots.
                Surfaces.surface(
                    layerModifier,
                    shape,
                    containerColor,
                    0L,
                    0.0f,
                    shadowElevation,
                    null,
                    surfaceContent,
                    restartGroup,
                    (shifted9 and 0x380) or ((shifted9 and 0x70) or 0xc00000) or (0xe000 and shifted6) or
                        (0x70000 and shifted6) or (shifted6 and 0x380000),
                    8
                )
            } else {
                // Nothing relevant changed, so the composer keeps this group's previous output.
                restartGroup.skipToGroupEnd()
            }
            // endRestartGroup returns a scope when the group needs one; its restart block calls
            // DropDownMenu again with the same arguments and the caller's original changed value.
            restartGroup.endRestartGroup()?.let {
                it.restartBlock = DropDownMenuRestart(
                    modifier, expandedState, originState, source, shape, containerColor, shadowElevation, content, changed
                )
            }
        }

        /**
         * Draws one menu row for a preset: an optional start icon, title text that takes the
         * remaining width, and an optional end icon, on a background that shows the pressed color
         * while the row's interaction source is pressed.
         */
        @JvmStatic
        fun BadgedListItem(
            modifier: Modifier,
            preset: PlaybackPreset,
            interactionSource: MutableInteractionSource,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int,
        ) {
            // The title is read before the group starts; it is the row's text and the content
            // description of both icons.
            val title = preset.title
            val restartGroup = composer.startRestartGroup(-1982026541)
            // The slots for modifier and interactionSource get fixed values (6 and 0x180) instead
            // of comparisons, so only preset and onClick decide whether the body runs.
            var dirty = changed or 6 or (if (restartGroup.changed(preset)) 32 else 16) or 0x180
            // onClick is compared only when the caller left its bits in 0xc00 empty; otherwise the
            // caller's bits stand.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (restartGroup.changedInstance(onClick)) 2048 else 1024
            }
            val source: MutableInteractionSource
            val resultModifier: Modifier
            // Runs the body when preset or onClick changed or bit 1 forces it; 1170 is the mask
            // when every checked slot holds only its unchanged bit.
            if (restartGroup.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // The executed path uses a remembered interaction source: the slot's value, or one
                // from InteractionSources.rememberSource while the slot is still empty.
                val remembered = restartGroup.rememberedValue()
                val empty = RememberSentinel.EMPTY
                source = (if (remembered === empty) InteractionSources.rememberSource(restartGroup) else remembered) as MutableInteractionSource
                // The pressed state collected from that source drives the background color below.
                val pressed = PressStates.collectIsPressed(source, restartGroup, 6)
                val colors = restartGroup.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                // The color is recomputed only on first composition or when the pressed value
                // flips: pressed gives colors.surfacePressed, otherwise colors.surface. For
                // example, one press and release recompute it twice, and other recompositions
                // reuse the stored color.
                val pressedChanged = restartGroup.changed(pressed.getValue() as Boolean)
                var background = restartGroup.rememberedValue()
                if (pressedChanged || background === empty) {
                    val color = if (pressed.getValue() as Boolean) colors.surfacePressed else colors.surface
                    background = color
                    restartGroup.updateRememberedValue(background)
                }
                val backgroundColor = background as Color
                val shape = MenuShapes.itemShape
                val base = Modifier
                // The background in the item shape and the full width come first, then 12 of
                // padding, then the clickable, so the colored area covers the padding while the
                // click area is the padded interior.
                val backgroundModifier = ModifierOps.background(base, backgroundColor, shape).then(SizeModifiers.fillWidth)
                restartGroup.consume(RippleLocals.indication)
                // Clicks report to the same interaction source that feeds the pressed color, and
                // the indication argument is null.
                val clickModifier = ClickableKt.a(Paddings.all(backgroundModifier, 12f), source, null, false, null, onClick, 28)
                val verticalAlignment = Alignment.CenterVertically
                // Row layout: children are start-aligned and centered vertically.
                val measurePolicy = RowPolicies.measurePolicy(Arrangements.start, verticalAlignment, restartGroup, 48)
                val keyHash = restartGroup.compositeKeyHashCode.hashCode()
                val localMap = restartGroup.currentCompositionLocalMap
                // Emits the row's layout node directly: the modifier is materialized against the
                // composer, then the measure policy, composition locals, key hash and modifier are
                // set on the node.
                val materialized = Materializer.materialize(restartGroup, clickModifier)
                val factory = ComposeUiNode.Constructor
                // A composer with no applier cannot hold nodes, so this path fails.
                if (restartGroup.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartGroup.startReusableNode()
                // On first insertion a node is created from ComposeUiNode's constructor; on
                // recomposition the existing node is reused.
                if (restartGroup.inserting) {
                    restartGroup.createNode(factory)
                } else {
                    restartGroup.useNode()
                }
                Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartGroup).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartGroup).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartGroup).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartGroup).set(materialized, ComposeUiNode.SetModifier)
                val startIcon = preset.startIconRes
                // With no start icon the code opens an empty replace group whose key differs from
                // the icon branch's key, so switching between the two branches replaces their
                // slots rather than mixing them.
                if (startIcon == null) {
                    restartGroup.startReplaceGroup(2038190659)
                    restartGroup.endReplaceGroup()
                } else {
                    restartGroup.startReplaceGroup(2038190660)
                    // The resource id is converted with toInt; the icon is 24 in size with 12 of
                    // end padding, tinted onSurface, and labelled with the title.
                    val iconRes = startIcon.toInt()
                    val iconModifier = SizeModifiers.size(Paddings.sides(base, 0.0f, 0.0f, 12f, 0.0f, 11), 24f)
                    IconRenderer.icon(
                        Painters.fromResource(iconRes, 0, restartGroup), title, iconModifier, colors.onSurface, restartGroup, 392, 0
                    )
                    restartGroup.endReplaceGroup()
                }
                // Weight 1 with fill lets the text take whatever width the icons leave, which
                // pushes an end icon to the row's end.
                val weight = WeightModifier(1.0f, true)
                // bodyMedium comes from the Typography held in ThemeShapesLocal.
                val style = (restartGroup.consume(ThemeProvider.ThemeShapesLocal) as Typography).bodyMedium
                TextRenderer.text(
                    title, weight, colors.onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, restartGroup, 0, 0, 131064
                )
                // The end icon follows the same pattern, 24 in size and without padding.
                val endIcon = preset.endIconRes
                if (endIcon == null) {
                    restartGroup.startReplaceGroup(2038814224)
                    restartGroup.endReplaceGroup()
                } else {
                    restartGroup.startReplaceGroup(2038814225)
                    val iconRes = endIcon.toInt()
                    val iconModifier = SizeModifiers.size(base, 24f)
                    IconRenderer.icon(
                        Painters.fromResource(iconRes, 0, restartGroup), title, iconModifier, colors.onSurface, restartGroup, 392, 0
                    )
                    restartGroup.endReplaceGroup()
                }
                // Closes the row node opened above.
                restartGroup.endNode()
                // The restart block gets a bare Modifier and the remembered source on this path,
                // but the caller's modifier and interactionSource when the body was skipped.
                resultModifier = base
            } else {
                restartGroup.skipToGroupEnd()
                resultModifier = modifier
                source = interactionSource
            }
            // Stores RestartLambdas, built from those arguments, changed and kind 5, as the
            // scope's restart block.
            restartGroup.endRestartGroup()?.let {
                it.restartBlock = RestartLambdas(resultModifier, preset, source, onClick, changed, 5)
            }
        }
    }
}
