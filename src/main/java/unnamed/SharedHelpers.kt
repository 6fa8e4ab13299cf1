@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.File
import java.util.Objects
import java.util.logging.Level
import kotlin.math.ceil

fun SegmentButton(
    scope: SegmentRowScope,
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
    val composer = parentComposer.startRestartGroup(1532041126)
    // Each argument owns a few bits of `changed`; arguments already known to be unchanged are not compared again.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(scope)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    var withShape = (if ((changed and 0xc00) == 0) {
        dirty or (if (composer.changed(shape)) 2048 else 1024)
    } else {
        dirty
    }) or 0x36000
    if ((0x180000 and changed) == 0) {
        withShape = withShape or (if (composer.changed(colors)) 1048576 else 524288)
    }
    val flags = (if ((0xc00000 and changed) == 0) withShape or 0x400000 else withShape) or 0x36000000
    val resolvedBorder: BorderSpec
    val resolvedModifier: Modifier
    val resolvedPadding: Insets
    var isEnabled = enabled
    // 306783378 is 0x12492492, the mask with bit 0 cleared, so the body is skipped only when every
    // argument slot reads unchanged, bit 0 is clear and the composer allows skipping.
    if (composer.shouldExecute((0x12492493 and flags) != 306783378, flags and 1)) {
        composer.startDefaults()
        val effectiveFlags: Int
        // Bit 0 of `changed` marks a restart whose defaults were already resolved. Unless the
        // composer invalidated them, the caller's values are kept as passed instead of being
        // recomputed.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
            resolvedBorder = border
            resolvedPadding = contentPadding
            // Border's change bits are cleared on both paths, so the flags passed on never report
            // its stability.
            effectiveFlags = flags and 0x1c00000.inv()
            resolvedModifier = modifier
        } else {
            // The border color depends only on `selected`; `enabled` has no effect on it.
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
        composer.startReplaceGroup(-1579561419)
        val remembered = composer.rememberedValue()
        val empty = Composer.Empty
        val interactions = (if (remembered === empty) InteractionFactory.create(composer) else remembered) as MutableInteractions
        composer.endReplaceGroup()
        // Container and content colors come from the four combinations of enabled and selected.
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
        // The counter is remembered once per position and shared between the launched effect and
        // SegmentMeasure, so layout can react to the number of ongoing interactions.
        var countState = composer.rememberedValue()
        if (countState === empty) {
            countState = InteractionCount(0)
            composer.updateRememberedValue(countState)
        }
        val interactionCount = countState as InteractionCount
        val interactionsChanged = composer.changed(interactions)
        var effect = composer.rememberedValue()
        // The effect is rebuilt when the interaction source changes, so it never keeps listening
        // to a stale source.
        if (interactionsChanged || effect === empty) {
            effect = InteractionEffect(interactions, interactionCount, null, 11)
            composer.updateRememberedValue(effect)
        }
        Effects.launched(composer, interactions, effect as Function2<*, *, *>)
        val weight = 1.0f
        if (!(1.0f > 0.0)) {
            ArgumentChecks.fail("invalid weight; must be greater than zero")
        }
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
        // The shifts move each tracked argument's bits into selectableSurface's parameter slots.
        // selected 0x70 >> 3 lands in 0xe, onClick 0x380 >> 3 lands in 0x70, enabled 0x70000 >> 6
        // lands in 0x1c00, and shape 0x1c00 << 3 lands in 0xe000.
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
        composer.skipToGroupEnd()
        resolvedModifier = modifier
        resolvedBorder = border
        resolvedPadding = contentPadding
    }
    // The restart block captures the resolved values together with the original `changed`, so a
    // scope-only recomposition replays this call with them.
    val scopeUpdate = composer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(SegmentButtonRestart(
            scope, selected, onClick, shape, resolvedModifier, isEnabled, colors, resolvedBorder,
            resolvedPadding, icon, content, changed
        ))
    }
}

fun ContentContainer(
    icon: ComposableBlock,
    content: ComposableBlock,
    contentPadding: Insets,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.startRestartGroup(-1069265073)
    // Unlike SegmentButton, this always compares all three arguments, whatever `changed` says.
    val dirty = (if (composer.changedInstance(icon)) 4 else 2) or changed or
        (if (composer.changedInstance(content)) 32 else 16) or
        (if (composer.changed(contentPadding)) 256 else 128)
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val alignment = Alignment.Center
        val paddedModifier = Paddings.withPadding(Modifier, contentPadding)
        val policy: MeasurePolicy = BoxPolicies.measurePolicy(alignment, false)
        val keyHash = composer.compositeKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(paddedModifier)
        val factory = ComposeUiNode.Constructor
        // A missing applier fails before any node is started.
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A node is created only while inserting; otherwise the existing node at this position is
        // reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered one.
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
        scopeUpdate.updateScope(RestartLambda(changed, 8, icon, content, contentPadding))
    }
}

/** Row of segments, at least 40 high and as wide as its widest intrinsic content; segments overlap by the border width. */
fun FixedHeightContainer(
    spacing: Float,
    content: ComposableBlock,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.startRestartGroup(2041406825)
    val baseModifier = Modifier
    var dirty = (if ((changed and 6) == 0) {
        (if (composer.changed(baseModifier)) 4 else 2) or changed
    } else {
        changed
    }) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
    }
    var resolvedSpacing = spacing
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        // Whenever the body runs, the spacing argument is replaced by the border width, and the
        // restart block receives that value.
        resolvedSpacing = SegmentDefaults.borderWidth
        val semanticsModifier = Semantics.semantics(baseModifier, false, SemanticsBlock(25))
        val sizedModifier = IntrinsicModifiers.width(
            SizeModifiers.minSize(semanticsModifier, Float.NaN, 40.0f),
            IntrinsicMode.Min
        )
        // The negative spacing makes adjacent segments overlap by one border width, so a shared
        // edge draws as a single border. For example, a border width w gives spacing -w.
        val policy = RowPolicies.rowMeasurePolicy(
            SpacedArrangement(-resolvedSpacing, true, AlignLambda(5)),
            Alignment.CenterVertically,
            composer,
            48
        )
        val keyHash = composer.compositeKeyHash
        val locals = composer.currentCompositionLocalMap
        val materialized = composer.materialize(sizedModifier)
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
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // The row scope is created once per position and handed to every content invocation.
        var rowScope = composer.rememberedValue()
        if (rowScope === Composer.Empty) {
            rowScope = SegmentRowScope()
            composer.updateRememberedValue(rowScope)
        }
        // Content's bits 0x380 shift to 0x70, its slot as the second lambda argument. The 6 marks
        // the remembered row scope as unchanged.
        content.invoke(rowScope as SegmentRowScope, composer, ((dirty shr 3) and 0x70) or 6)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val scopeUpdate = composer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope(FixedHeightRestart(resolvedSpacing, content, changed))
    }
}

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
    val dirty = changed or 6 or
        (if (composer.changed(side.ordinal)) 32 else 16) or
        (if (composer.changed(text)) 256 else 128) or
        (if (composer.changed(iconDescription)) 2048 else 1024) or
        (if (composer.changed(enabled)) 16384 else 8192) or
        (if (composer.changedInstance(onClick)) 131072 else 65536)
    val resolvedModifier: Modifier
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val colors = composer.consume(ReaderLocals.colors) as ReaderColors
        // A slot value of 2 (0x800 within 0x1c00) means the description differs from the last
        // composition. Only then, or on first composition, is the semantics block rebuilt.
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
        // Only ordinals 0 and 1 are handled; each chooses a different rounded shape for its side
        // of the bar.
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
        val backgroundModifier = Backgrounds.background(
            Clips.clip(clickModifier, shape),
            colors.background,
            BasicShapes.defaultShape
        )
        val dimensions = DimensionLocals.current
        composer.consume(dimensions)
        composer.consume(dimensions)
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
        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        NodeUpdater.reconcile(composer, NodeSetters.initializer)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        // The back icon comes before the label on the LEFT side, and the forward icon after it on
        // the RIGHT, so the icon sits at the outer edge.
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
        // When disabled, the label is not composed at all and only the icon shows.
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

fun buildPointAnswer(point: SurveyPoint, answer: List<SurveyAnswer>): AnswerPayload {
    // Only the first answer is read, so an empty list throws IndexOutOfBoundsException.
    val answerDetails = answer[0]
    val answerComment = answerDetails.comment
    val answerText = answerDetails.answer
    // Answer "Yes" with comment "late" gives "Yes: late". A comment alone gives ": late", an
    // answer alone gives "Yes", and neither gives an empty string, which is submitted as null.
    val answerBuilder = (answerText ?: "") + (answerComment?.let { ": $it" } ?: "")
    val toSubmit: String? = if (answerBuilder.isEmpty()) {
        null
    } else {
        answerBuilder
    }
    return point.run {
        AnswerPayload(answerType, null, null, toSubmit)
    }
}

fun roundUpToInt(value: Float): Int {
    // The value is rounded up before conversion, so 2.1f gives 3 and -2.5f gives -2.
    return Math.round(ceil(value))
}

fun parseViewEvent(jsonObject: JsonObject): ViewEventData {
    return try {
        val id = jsonObject.get("id").asString
        val referrer = jsonObject.get("referrer")?.asString
        val url = jsonObject.get("url").asString
        val name = jsonObject.get("name")?.asString
        val loadingTime = jsonObject.get("loading_time")?.asLong
        val networkSettledTime = jsonObject.get("network_settled_time")?.asLong
        val interactionToNextViewTime = jsonObject.get("interaction_to_next_view_time")?.asLong
        // A missing loading_type becomes 0. A present value must match the JSON value of one of
        // HashUtils.allValues().
        val loadingType = jsonObject.get("loading_type")?.asString?.let {
            HashUtils.allValues()
                .first { type -> HashUtils.jsonValue(type) == it }
        } ?: 0
        val timeSpent = jsonObject.get("time_spent").asLong
        val firstContentfulPaint = jsonObject.get("first_contentful_paint")?.asLong
        val largestContentfulPaint = jsonObject.get("largest_contentful_paint")?.asLong
        val largestContentfulPaintTargetSelector = jsonObject.get("largest_contentful_paint_target_selector")?.asString
        val firstInputDelay = jsonObject.get("first_input_delay")?.asLong
        val firstInputTime = jsonObject.get("first_input_time")?.asLong
        val firstInputTargetSelector = jsonObject.get("first_input_target_selector")?.asString
        val interactionToNextPaint = jsonObject.get("interaction_to_next_paint")?.asLong
        val interactionToNextPaintTime = jsonObject.get("interaction_to_next_paint_time")?.asLong
        val interactionToNextPaintTargetSelector = jsonObject.get("interaction_to_next_paint_target_selector")?.asString
        val cumulativeLayoutShift = jsonObject.get("cumulative_layout_shift")?.asNumber
        val cumulativeLayoutShiftTime = jsonObject.get("cumulative_layout_shift_time")?.asLong
        val cumulativeLayoutShiftTargetSelector = jsonObject.get("cumulative_layout_shift_target_selector")?.asString
        val domComplete = jsonObject.get("dom_complete")?.asLong
        val domContentLoaded = jsonObject.get("dom_content_loaded")?.asLong
        val domInteractive = jsonObject.get("dom_interactive")?.asLong
        val loadEvent = jsonObject.get("load_event")?.asLong
        val firstByte = jsonObject.get("first_byte")?.asLong
        val customTimings = jsonObject.get("custom_timings")?.let { DescriptorBuilder.parseCustomTimings(it.asJsonObject) }
        val isActive = jsonObject.get("is_active")?.asBoolean
        val isSlowRendered = jsonObject.get("is_slow_rendered")?.asBoolean
        val action = NodeUpdates.parseAction(jsonObject.get("action").asJsonObject)
        val error = ErrorParsers.parseError(jsonObject.get("error").asJsonObject)
        val crash = jsonObject.get("crash")?.let { CrashParsers.parseCrash(it.asJsonObject) }
        val longTask = jsonObject.get("long_task")?.let { LongTaskParsers.parseLongTask(it.asJsonObject) }
        val frozenFrame = jsonObject.get("frozen_frame")?.let { FrozenFrameParsers.parseFrozenFrame(it.asJsonObject) }
        val slowFrames = jsonObject.get("slow_frames")?.asJsonArray
            ?.map { SlowFrameParsers.parseSlowFrame(it.asJsonObject) }
        val resource = SubscriptionUtils.parseResource(jsonObject.get("resource").asJsonObject)
        val frustration = jsonObject.get("frustration")?.let { FrustrationParsers.parseFrustration(it.asJsonObject) }
        val inForegroundPeriods = jsonObject.get("in_foreground_periods")?.asJsonArray
            ?.map { ForegroundPeriodParsers.parseForegroundPeriod(it.asJsonObject) }
        val memoryAverage = jsonObject.get("memory_average")?.asNumber
        val memoryMax = jsonObject.get("memory_max")?.asNumber
        val cpuTicksCount = jsonObject.get("cpu_ticks_count")?.asNumber
        val cpuTicksPerSecond = jsonObject.get("cpu_ticks_per_second")?.asNumber
        val refreshRateAverage = jsonObject.get("refresh_rate_average")?.asNumber
        val refreshRateMin = jsonObject.get("refresh_rate_min")?.asNumber
        val slowFramesRate = jsonObject.get("slow_frames_rate")?.asNumber
        val freezeRate = jsonObject.get("freeze_rate")?.asNumber
        val flutterBuildTime = jsonObject.get("flutter_build_time")?.let { FrameStatsParsers.parseFrameStats(it.asJsonObject) }
        val flutterRasterTime = jsonObject.get("flutter_raster_time")?.let { FrameStatsParsers.parseFrameStats(it.asJsonObject) }
        val jsRefreshRate = jsonObject.get("js_refresh_rate")?.let { FrameStatsParsers.parseFrameStats(it.asJsonObject) }
        val performance = jsonObject.get("performance")?.let { PlatformUtils.parsePerformance(it.asJsonObject) }
        val accessibility = jsonObject.get("accessibility")?.let { AccessibilityParsers.parseAccessibility(it.asJsonObject) }

        // id, url, time_spent, action, error and resource are required. When one is missing, the
        // access fails with one of the exceptions caught below.
        ViewEventData(
            Objects.requireNonNull(id),
            referrer,
            Objects.requireNonNull(url),
            name,
            loadingTime,
            networkSettledTime,
            interactionToNextViewTime,
            loadingType,
            timeSpent,
            firstContentfulPaint,
            largestContentfulPaint,
            largestContentfulPaintTargetSelector,
            firstInputDelay,
            firstInputTime,
            firstInputTargetSelector,
            interactionToNextPaint,
            interactionToNextPaintTime,
            interactionToNextPaintTargetSelector,
            cumulativeLayoutShift,
            cumulativeLayoutShiftTime,
            cumulativeLayoutShiftTargetSelector,
            domComplete,
            domContentLoaded,
            domInteractive,
            loadEvent,
            firstByte,
            customTimings,
            isActive,
            isSlowRendered,
            action,
            error,
            crash,
            longTask,
            frozenFrame,
            slowFrames,
            resource,
            frustration,
            inForegroundPeriods,
            memoryAverage,
            memoryMax,
            cpuTicksCount,
            cpuTicksPerSecond,
            refreshRateAverage,
            refreshRateMin,
            slowFramesRate,
            freezeRate,
            flutterBuildTime,
            flutterRasterTime,
            jsRefreshRate,
            performance,
            accessibility
        )
    } catch (e: IllegalStateException) {
        // The three parse failures are rethrown as one wrapper type, so callers handle a single
        // exception.
        throw BaseWrapperException(e)
    } catch (e: NumberFormatException) {
        throw BaseWrapperException(e)
    } catch (e: NullPointerException) {
        throw BaseWrapperException(e)
    }
}

fun currentSnapshot(): Snapshot? {
    // The result is null when this thread has no snapshot set.
    return Snapshots.threadSnapshot.get() as Snapshot?
}

fun parentAttributes(node: AttributeNode): Map<*, *> {
    // The result is never null; a missing parent or missing attributes both yield the shared empty
    // map.
    val parent = node.parent()
    if (parent != null) {
        val attributes = parent.attributes()
        if (attributes != null) {
            return attributes
        }
    }
    return EmptyAttributes.instance
}

/**
 * The returned snapshot pairs with unsafeLeave. When it is the same object as the one passed in,
 * leaving only restores the read observer. Otherwise the new snapshot is entered here and must be
 * disposed on leave.
 */
fun prepareSnapshot(snapshot: Snapshot?): Snapshot {
    // A transparent snapshot owned by this thread is reused with its read observer cleared.
    if (snapshot is TransparentMutableSnapshot && snapshot.threadId == PlatformUtils.currentThreadId()) {
        snapshot.readObserver = null
        return snapshot
    }
    if (snapshot is TransparentSnapshot && snapshot.threadId == PlatformUtils.currentThreadId()) {
        snapshot.readObserver = null
        return snapshot
    }
    // This path covers any snapshot that is not a transparent one owned by this thread, including
    // null.
    val created = Snapshots.createTransparentSnapshot(snapshot, null, false)
    created.enter()
    return created
}

fun unsafeEnter(readObserver: ReadObserver, block: () -> Any?): Any? {
    val current = Snapshots.threadSnapshot.get() as Snapshot?
    if (current is TransparentMutableSnapshot && current.threadId == PlatformUtils.currentThreadId()) {
        // Reuse this thread's transparent snapshot, chaining the extra read observer for the duration of the block.
        val previousReadObserver = current.readObserver
        val previousWriteObserver = current.writeObserver
        try {
            current.readObserver = Snapshots.mergeReadObservers(readObserver, previousReadObserver, true)
            current.writeObserver = previousWriteObserver
            return block()
        } finally {
            current.readObserver = previousReadObserver
            current.writeObserver = previousWriteObserver
        }
    }
    // A read-only current snapshot gets a nested snapshot. A writable one, or none at all, gets a
    // new transparent mutable snapshot layered over it.
    val snapshot =
        if (current != null && current !is WritableSnapshot)
            current.takeNestedSnapshot(readObserver)
        else
            TransparentMutableSnapshot(current as? WritableSnapshot, readObserver, null, true, false)

    try {
        val previous = snapshot.enter()
        try {
            return block()
        } finally {
            // The previous snapshot is made current again before the new one is disposed, and both
            // steps run even when the block throws.
            Snapshot.restoreCurrent(previous)
        }
    } finally {
        snapshot.dispose()
    }
}

fun unsafeLeave(previous: Snapshot?, entered: Snapshot?, readObserver: ((Any) -> Unit)?) {
    // Identity means prepareSnapshot reused the thread's transparent snapshot, so only its
    // observer is put back. Reusing any other kind of snapshot is reported as a state error.
    if (previous === entered) {
        if (previous is TransparentMutableSnapshot) {
            previous.readObserver = readObserver
            return
        }
        if (previous is TransparentSnapshot) {
            previous.readObserver = readObserver
            return
        }
        StateErrors.fail(previous, "Non-transparent snapshot was reused: ")
        return
    }
    // When the snapshots differ, `entered` is the snapshot created on enter and must be non-null.
    // The previous snapshot becomes current before the created one is disposed.
    val nested = entered!!
    Snapshot.restoreCurrent(previous)
    nested.dispose()
}

@Throws(FileUriException::class)
fun fileFromUri(uri: Uri): File {
    if (uri.scheme != "file") {
        throw FileUriException("Scheme must be 'file'")
    }
    if (!TextUtils.isEmpty(uri.query)) {
        throw FileUriException("Did not expect uri to have query")
    }
    if (!TextUtils.isEmpty(uri.authority)) {
        throw FileUriException("Did not expect uri to have authority")
    }
    return File(uri.path)
}

/** Keeps the simple class name when the full name is too long, then caps the tag at 23 characters. */
fun toLogTag(name: String): String {
    var tag = name
    // 23 characters is the longest tag android.util.Log accepts before API 26. For example,
    // "com.example.Outer$Inner" is 23 characters and stays whole, while a 30-character
    // "com.example.pkg.LongClassName" shortens to "LongClassName".
    if (tag.length > 23) {
        val length = tag.length
        var separator = -1
        for (index in length - 1 downTo 0) {
            val c = tag[index]
            if (c == '.' || c == '$') {
                separator = index
                break
            }
        }
        // With no '.' or '$' the separator stays -1 and becomes 0, so the whole name is kept and
        // then cut to 23.
        separator++
        tag = tag.substring(separator)
    }
    val prefixed = "" + tag
    return prefixed.substring(0, Math.min(prefixed.length, 23))
}

fun toLogPriority(level: Level): Int {
    val intValue = level.intValue()
    // Levels map to android.util.Log priorities: SEVERE to ERROR (6), WARNING to WARN (5), INFO to
    // INFO (4), and CONFIG and FINE to DEBUG (3). FINER, FINEST and anything lower map to VERBOSE
    // (2).
    if (intValue >= Level.SEVERE.intValue()) {
        return 6
    }
    if (intValue >= Level.WARNING.intValue()) {
        return 5
    }
    if (intValue >= Level.INFO.intValue()) {
        return 4
    }
    if (intValue >= Level.FINE.intValue()) {
        return 3
    }
    return 2
}

fun parseApplication(rk: JsonObject): ApplicationInfo3? {
    return try {
        ApplicationInfo3(
            id = Objects.requireNonNull(rk.get("id").asString),
            currentLocale = rk.get("current_locale")?.asString,
        )
    } catch (e: IllegalStateException) {
        // Unlike parseViewEvent, a parse failure here is logged and turned into null rather than
        // rethrown.
        ErrorReporter.logError("Unable to parse json into type Application", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.logError("Unable to parse json into type Application", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.logError("Unable to parse json into type Application", e)
        null
    }
}
