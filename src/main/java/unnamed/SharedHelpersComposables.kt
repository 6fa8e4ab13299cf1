/*
 * Three composables written directly against the Composer: a segmented-row button, the centered
 * box holding its icon and content, and a reader top-bar button pointing left or right. Each opens
 * a restart group and folds its argument comparisons into dirty bits. It then either emits its
 * content or skips to the group's end. Finally it closes the group and, when given a scope,
 * registers a restart object that calls it again. Every start call on the composer needs its
 * matching end call on the same path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed


import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import androidx.compose.foundation.ClickableKt
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import kotlin.math.ceil

// Kept out of the build: the composable functions of SharedHelpers.kt in their
// compiled form (explicit composer, change flags, restart scopes), moved word for word out of
// unnamed/SharedHelpers.kt; they come back as Kotlin composables when they are rewritten.
// Callers: ChipGroupContent.java (SegmentButton); ContentContainer and ReaderTopBarDirectionalButton
// have none.

fun SegmentButton(
    scope: SingleChoiceSegmentedButtonRowScope,
    selected: Boolean,
    onClick: () -> Unit,
    shape: ButtonShape,
    modifier: Modifier,
    enabled: Boolean,
    colors: SegmentColors,
    border: BorderSpec,
    contentPadding: Insets,
    icon: ComposableBlock,
    content: ComposableBlock,
    parentComposer: Composer,
    changed: Int
) {
    // The key identifies this call's group; endRestartGroup below closes it on both the executing
    // path and the skipping path.
    val composer = parentComposer.startRestartGroup(1532041126)
    // Each argument owns a few bits of `changed`; arguments already known to be unchanged are not compared again.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    // For example, with changed 0 and selected differing from the last composition, the 0x30 slot
    // gains 32; had it matched, it would gain 16. onClick uses 256 or 128 and shape 2048 or 1024
    // in the same way.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    var withShape = (if ((changed and 0xc00) == 0) {
        dirty or (if (composer.changed(shape)) 2048 else 1024)
    } else {
        // 0x36000 sets both bits of the modifier and enabled slots without a comparison, so
        // neither ever counts as changed.
        dirty
    }) or 0x36000
    if ((0x180000 and changed) == 0) {
        withShape = withShape or (if (composer.changed(colors)) 1048576 else 524288)
    }
    // Border is marked with 0x400000 when the caller gives no state for it, and 0x36000000 fills
    // the next two slots without comparing them.
    val flags = (if ((0xc00000 and changed) == 0) withShape or 0x400000 else withShape) or 0x36000000
    val resolvedBorder: BorderSpec
    val resolvedModifier: Modifier
    val resolvedPadding: Insets
    var isEnabled = enabled
    // The mask 0x12492493 keeps bit 0 and the low bit of each slot. It equals 306783378 only when
    // bit 0 is clear and every slot reports unchanged, and then the body is skipped.
    if (composer.shouldExecute((0x12492493 and flags) != 306783378, flags and 1)) {
        composer.startDefaults()
        val effectiveFlags: Int
        // When bit 0 of changed is set and the defaults are still valid, the caller's border,
        // padding and modifier are kept. Otherwise the default border,
        // SegmentDefaults.contentPadding, a plain Modifier and enabled true replace them.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            resolvedBorder = border
            resolvedPadding = contentPadding
            // The border slot's bits are cleared because border is now resolved here rather than
            // taken from a comparison.
            effectiveFlags = flags and 0x1c00000.inv()
            resolvedModifier = modifier
        } else {
            val borderColor = if (selected) {
                colors.activeBorderColor
            } else if (!selected) {
                colors.inactiveBorderColor
            } else {
                colors.disabledInactiveBorderColor
            }
            resolvedBorder = Borders.border(SegmentDefaults.borderWidth, borderColor)
            resolvedPadding = SegmentDefaults.contentPadding
            resolvedModifier = Modifier
            effectiveFlags = flags and 0x1c00000.inv()
            isEnabled = true
        }
        composer.endDefaults()
        // The replace group keeps the remembered interactions at a fixed slot position; an empty
        // slot gets a new MutableInteractions from InteractionFactory.
        composer.startReplaceGroup(-1579561419)
        val remembered = composer.rememberedValue()
        val empty = Composer.Empty
        val interactions = (if (remembered === empty) InteractionFactory.create(composer) else remembered) as MutableInteractions
        composer.endReplaceGroup()
        // Both colors come from the enabled and selected pair; disabled and selected, for example,
        // gives disabledActiveContainerColor and disabledActiveContentColor.
        val containerColor = if (isEnabled && selected) {
            colors.activeContainerColor
        } else if (isEnabled && !selected) {
            colors.inactiveContainerColor
        } else if (!isEnabled && selected) {
            colors.disabledActiveContainerColor
        } else {
            colors.disabledInactiveContainerColor
        }
        val contentColor = if (isEnabled && selected) {
            colors.activeContentColor
        } else if (isEnabled && !selected) {
            colors.inactiveContentColor
        } else if (!isEnabled && selected) {
            colors.disabledActiveContentColor
        } else {
            colors.disabledInactiveContentColor
        }
        // One InteractionCount is remembered per call site and shared by the launched interaction
        // effect and SegmentMeasure.
        var countState = composer.rememberedValue()
        if (countState === empty) {
            countState = InteractionCount(0)
            composer.updateRememberedValue(countState)
        }
        val interactionCount = countState as InteractionCount
        // The effect object is rebuilt only when the interactions instance changed or none is
        // remembered; Effects.launched runs it keyed on interactions.
        val interactionsChanged = composer.changed(interactions)
        var effect = composer.rememberedValue()
        if (interactionsChanged || effect === empty) {
            effect = InteractionEffect(interactions, interactionCount, null, 11)
            composer.updateRememberedValue(effect)
        }
        Effects.launched(composer, interactions, effect as Function2<*, *, *>)
        val weight = 1.0f
        if (!(1.0f > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
        // The chain adds a layout weight of 1 with fill true, then the SegmentMeasure layout given
        // the count and the selection, then the ButtonSizes minimum width and height.
        val buttonModifier = SizeModifiers.minSize(
            ModifierOps.withLayout(
                resolvedModifier.then(LayoutWeight(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)),
                SegmentMeasure(interactionCount, selected, 1)
            ),
            ButtonSizes.minWidth,
            ButtonSizes.minHeight
        )
        var semanticsBlock = composer.rememberedValue()
        if (semanticsBlock === empty) {
            semanticsBlock = SemanticsBlock(24)
            composer.updateRememberedValue(semanticsBlock)
        }
        // The flag shifts move this call's slots into the callee's order. Selected and onClick
        // move from bits 4 to 9 down to bits 1 to 6, enabled from bits 16 to 18 down to 10 to 12,
        // and shape from bits 10 to 12 up to 13 to 15.
        Surfaces.selectableSurface(
            selected,
            onClick,
            Semantics.semantics(buttonModifier, false, semanticsBlock as Function1<*, *>),
            isEnabled,
            shape,
            containerColor,
            contentColor,
            0.0f,
            resolvedBorder,
            interactions,
            composableLambda(composer, -1208080836, true, SegmentContent(icon, content, resolvedPadding, 2)),
            composer,
            ((effectiveFlags shr 6) and 0x1c00) or ((effectiveFlags shr 3) and 0x7e) or ((effectiveFlags shl 3) and 0xe000),
            384
        )
    } else {
        // Skipping keeps the caller's modifier, border and padding, so the restart object passes
        // them back unchanged.
        composer.skipToGroupEnd()
        resolvedModifier = modifier
        resolvedBorder = border
        resolvedPadding = contentPadding
    }
    val scopeUpdate = composer.endRestartGroup()
    // When a scope comes back, the restart object calls SegmentButton again with the resolved
    // values and the original changed bits.
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(SegmentButtonRestart(
            scope, selected, onClick, shape, resolvedModifier, isEnabled, colors, resolvedBorder,
            resolvedPadding, icon, content, changed
        ))
    }
}

/**
 * Centers icon and content in one layout node padded by contentPadding, handing the label text
 * style and the FastSpatial motion spec to SegmentContent.
 */
fun ContentContainer(
    icon: ComposableBlock,
    content: ComposableBlock,
    contentPadding: Insets,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.startRestartGroup(-1069265073)
    // All three arguments are compared here whatever changed says: icon adds 4 or 2, content 32 or
    // 16, and contentPadding 256 or 128.
    val dirty = (if (composer.changedInstance(icon)) 4 else 2) or changed or
        (if (composer.changedInstance(content)) 32 else 16) or
        (if (composer.changed(contentPadding)) 256 else 128)
    // The mask 0x93 keeps bit 0 and the three low slot bits; 146 means all three are unchanged and
    // no run is forced, so composition is skipped.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val alignment = Alignment.Center
        val paddedModifier = Paddings.withPadding(Modifier, contentPadding)
        val policy: MeasurePolicy = BoxPolicies.measurePolicy(alignment, false)
        val keyHash = composer.compositeKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(paddedModifier)
        val factory = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        // A new node is created from ComposeUiNode.Constructor while inserting; on recomposition
        // the existing node is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written on insert, or when the remembered value differs from
        // the current one.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        val labelStyle = TextStyles.resolve(StyleTokens.labelToken, composer)
        val spec = ComposeHelpers.motionSpec(MotionKey.FastSpatial, composer)
        Texts.provideStyle(
            labelStyle,
            composableLambda(composer, -1372614088, true, SegmentContent(icon, content, spec, 3)),
            composer,
            48
        )
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scopeUpdate = composer.endRestartGroup()
    if (scopeUpdate != null) {
        // The restart object takes the original changed bits, the 8 and the three arguments.
        scopeUpdate.updateScope(RestartLambda(changed, 8, icon, content, contentPadding))
    }
}

/**
 * Draws a rounded, clickable top-bar button: an arrow icon on the side given by side, with text
 * beside it only when enabled.
 */
fun ReaderTopBarDirectionalButton(
    modifier: Modifier,
    side: PageSide,
    text: String,
    iconDescription: String,
    enabled: Boolean,
    onClick: () -> Unit,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.startRestartGroup(1058556199)
    // The modifier slot is set to 6 without a comparison, and side is compared through its
    // ordinal. Each other argument adds its changed bit or its same bit.
    val dirty = changed or 6 or
        (if (composer.changed(side.ordinal)) 32 else 16) or
        (if (composer.changed(text)) 256 else 128) or
        (if (composer.changed(iconDescription)) 2048 else 1024) or
        (if (composer.changed(enabled)) 16384 else 8192) or
        (if (composer.changedInstance(onClick)) 131072 else 65536)
    val resolvedModifier: Modifier
    // The mask 0x12493 keeps bit 0 and the low bits of slots 0 to 5; 74898 means no run is forced
    // and no argument changed.
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val colors = composer.consume(ReaderLocals.colors) as ReaderColors
        // A value of 2048 in the iconDescription slot marks it as changed; the description
        // semantics are rebuilt then, or when nothing is remembered.
        val descriptionChanged = (dirty and 0x1c00) == 2048
        var describe = composer.rememberedValue()
        if (descriptionChanged || describe === Composer.Empty) {
            describe = DescriptionSemantics(iconDescription, 25)
            composer.updateRememberedValue(describe)
        }
        val base = Modifier
        val clickModifier = ClickableKt.b(
            Semantics.semantics(base, false, describe as Function1<*, *>),
            false,
            null,
            null,
            onClick,
            15
        )
        val shape: RoundedShape
        // The shape follows side's ordinal: 0 gets RoundedShapes.rounded(9) and 1 gets rounded(6).
        // Any other ordinal reports unreachable and returns.
        when (side.ordinal) {
            0 -> {
                composer.startReplaceGroup(-634723352)
                composer.consume(LocalSpacing)
                composer.consume(LocalSpacing)
                shape = RoundedShapes.rounded(9)
                composer.endReplaceGroup()
            }
            1 -> {
                composer.startReplaceGroup(-634719284)
                composer.consume(LocalSpacing)
                composer.consume(LocalSpacing)
                shape = RoundedShapes.rounded(6)
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(-634725613)
                composer.endReplaceGroup()
                ErrorReporter.unreachable()
                return
            }
        }
        // The clickable area is clipped to that shape before the background color is drawn.
        val backgroundModifier = Backgrounds.background(
            Clips.clip(clickModifier, shape),
            colors.background,
            BasicShapes.defaultShape
        )
        val dimensions = DimensionLocals.current
        composer.consume(dimensions)
        composer.consume(dimensions)
        // The padding of 16 and 8 goes inside the background, and the row centers its children
        // vertically.
        val paddedModifier = Paddings.withPaddingXY(backgroundModifier, 16.0f, 8.0f)
        val policy = RowPolicies.rowMeasurePolicy(
            Arrangements.defaultArrangement,
            Alignment.CenterVertically,
            composer,
            48
        )
        val keyHash = composer.compositeKeyHashCode.hashCode()
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(paddedModifier)
        val factory = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        // Unlike in ContentContainer, the key hash is set on every pass here.
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.reconcile(composer, NodeSetters.initializer)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // LEFT puts the back icon before the text, and RIGHT puts the forward icon after it. The
        // empty replace groups give both branches the same group structure.
        if (side == PageSide.LEFT) {
            composer.startReplaceGroup(168340510)
            IconViews.icon(
                Painters.painterFromResource(R.drawable.track_back_16, 0, composer),
                iconDescription,
                null,
                colors.content,
                composer,
                8 or ((dirty shr 6) and 0x70),
                4
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(168558967)
            composer.endReplaceGroup()
        }
        // The text is drawn only when enabled. Its 8 of padding is passed as the first edge
        // argument for LEFT and as the third for RIGHT.
        if (enabled) {
            composer.startReplaceGroup(168612876)
            composer.startReplaceGroup(1113819553)
            val textModifier: Modifier
            when (side.ordinal) {
                0 -> {
                    composer.startReplaceGroup(-799398741)
                    composer.consume(dimensions)
                    textModifier = Paddings.withPaddingEdges(base, 8.0f, 0.0f, 0.0f, 0.0f, 14)
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(-799395767)
                    composer.consume(dimensions)
                    textModifier = Paddings.withPaddingEdges(base, 0.0f, 0.0f, 8.0f, 0.0f, 11)
                    composer.endReplaceGroup()
                }
                else -> {
                    composer.startReplaceGroup(-799401042)
                    composer.endReplaceGroup()
                    ErrorReporter.unreachable()
                    return
                }
            }
            composer.endReplaceGroup()
            val labelStyle = (composer.consume(ReaderLocals.typography) as ReaderTypography).buttonLabel
            // (dirty shr 6) and 0xe moves the text slot from bits 7 to 9 to the callee's first
            // slot. The icon calls move iconDescription from bits 10 to 12 into their second slot
            // with 0x70.
            Texts.text(
                text, textModifier, colors.content, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle,
                composer, (dirty shr 6) and 0xe, 0, 131064
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(169094647)
            composer.endReplaceGroup()
        }
        if (side == PageSide.RIGHT) {
            composer.startReplaceGroup(169170907)
            IconViews.icon(
                Painters.painterFromResource(R.drawable.track_forward_16, 0, composer),
                iconDescription,
                null,
                colors.content,
                composer,
                8 or ((dirty shr 6) and 0x70),
                4
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(169392247)
            composer.endReplaceGroup()
        }
        composer.endNode()
        // After composing, the restart object gets a plain Modifier rather than the caller's.
        resolvedModifier = base
    } else {
        composer.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scopeUpdate = composer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(DirectionalButtonRestart(
            resolvedModifier, side, text, iconDescription, enabled, onClick, changed
        ))
    }
}
