@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

abstract class AppHelpers3 {

    open fun refresh() {}

    abstract fun release()

    abstract fun onReset()

    open fun isCustomEnabled(): Boolean = false

    companion object {
        @JvmField
        val pool = StringBuilderPool(26)

        @JvmField
        val stateListAnimatorAttrs: IntArray = intArrayOf(android.R.attr.stateListAnimator)

        fun roundedCornerInfo(display: Display, position: Int): RoundedCornerInfo? {
            if (Build.VERSION.SDK_INT < 31) return null
            // getRoundedCorner exists only from API 31. A display without a corner at this
            // position gives null.
            val roundedCorner = display.getRoundedCorner(position) ?: return null
            // Indices run clockwise from top-left, 0 to 3. An unknown position is reported and
            // gives null.
            val index = when (roundedCorner.position) {
                RoundedCorner.POSITION_TOP_LEFT -> 0
                RoundedCorner.POSITION_TOP_RIGHT -> 1
                RoundedCorner.POSITION_BOTTOM_RIGHT -> 2
                RoundedCorner.POSITION_BOTTOM_LEFT -> 3
                else -> {
                    ErrorReporter.fail(IntFormat.prefixed(roundedCorner.position, "Invalid position: "))
                    return null
                }
            }
            return RoundedCornerInfo(index, roundedCorner.radius, roundedCorner.center)
        }

        fun buildLogTag(name: String): String =
            if (Build.VERSION.SDK_INT < 26) "TRuntime.$name".take(23) else "TRuntime.$name"

        fun anyReachable(
            roots: List<*>?,
            graph: NodeGraph,
            predicate: (Any?) -> Boolean
        ): Boolean? {
            if (roots == null) throwNullArgument(7)
            return collectReachable(roots, graph, FilterBase2(predicate, BooleanArray(1), 0)) as Boolean?
        }

        fun throwTrailingCommaError(lexer: JsonLexerBase, key: String): Nothing {
            val tail = "Trailing comma before the end of JSON $key"
            lexer.fail(
                lexer.currentPosition - 1,
                tail,
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them."
            )
            // This throw makes the Nothing return type hold if fail returns.
            throw NullPointerException()
        }

        fun isIdentityMatrix(matrix: FloatArray): Boolean = when {
            // Arrays shorter than 16 are never identity, and elements past index 15 are ignored.
            // Comparison is exact, so values that are nearly identity return false.
            matrix.size < 16 -> false
            else -> matrix[0] == 1.0f && matrix[1] == 0.0f && matrix[2] == 0.0f && matrix[3] == 0.0f &&
                    matrix[4] == 0.0f && matrix[5] == 1.0f && matrix[6] == 0.0f && matrix[7] == 0.0f &&
                    matrix[8] == 0.0f && matrix[9] == 0.0f && matrix[10] == 1.0f && matrix[11] == 0.0f &&
                    matrix[12] == 0.0f && matrix[13] == 0.0f && matrix[14] == 0.0f && matrix[15] == 1.0f
        }

        fun abbreviateAround(position: Int, input: CharSequence): CharSequence {
            // Inputs shorter than 200 characters are returned unchanged.
            if (input.length < 200) {
                return input
            }
            // -1 means there is no position, so only the last 60 characters are kept, behind
            // ".....".
            if (position == -1) {
                val startIndex = input.length - 60
                return if (startIndex > 0) "....." + input.subSequence(startIndex, input.length).toString()
                else input
            }
            // Keeps 30 characters on each side of the position and marks each cut side with
            // ".....". Example with length 500: position 100 gives "....." + [70, 130) + ".....",
            // and position 10 gives [0, 40) + ".....".
            val start = position - 30
            val end = position + 30
            val prefix = if (start <= 0) "" else "....."
            val suffix = if (end >= input.length) "" else "....."
            val safeStart = if (start < 0) 0 else start
            val safeEnd = if (end > input.length) input.length else end
            return ReadingFilter.newBuilderWith(prefix)
                .append(input.subSequence(safeStart, safeEnd).toString())
                .append(suffix)
                .toString()
        }

        fun unexpectedSpecialFloatMessage(value: Number, key: String?): String {
            val keyPart = if (key != null) " with key $key. " else ". "
            return "Unexpected special floating-point value " + value + keyPart +
                    "By default, non-finite floating point values are prohibited because they do not conform JSON specification."
        }

        @JvmStatic
        fun createParamsMap(vararg params: Any?): HashMap<String, String> {
            // An odd count is only logged. The loop below drops the unpaired last key.
            if (params.size % 2 != 0) {
                Logger.logFatalTagged(
                    "Analytics",
                    "Error creating params map : number of arguments given should be an even number"
                )
            }
            val map = HashMap<String, String>(params.size / 2)
            var i = 0
            while (i + 1 < params.size) {
                val key = params[i]
                val value = params[i + 1]
                // Null values are skipped, and keys that are neither String nor Enum are dropped.
                // Enum keys use their name, and a repeated key keeps its last value. Example:
                // ("a", 1, "b", null, "c") gives {a="1"} and logs.
                if (value != null) {
                    when (key) {
                        is String -> map[key] = value.toString()
                        is Enum<*> -> map[key.name] = value.toString()
                    }
                }
                i += 2
            }
            return map
        }

        fun resolveValue(state: LayoutNode2, key: StateHolder5): Any? =
            ((state[key] ?: key.getState()) as Resolver3).resolve(state)

        fun setAppBarElevation(appBar: AppBarLayout, elevation: Float) {
            val duration = appBar.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
            // A StateListAnimator uses the first state set that matches, so order matters.
            // Enabled, liftable and not lifted (the negative attr means the state must be absent)
            // gives 0 elevation. Any other enabled state gives the requested elevation.
            val animator = StateListAnimator().apply {
                addState(
                    intArrayOf(
                        android.R.attr.state_enabled,
                        R.attr.state_liftable,
                        -R.attr.state_lifted
                    ),
                    ObjectAnimator.ofFloat(appBar, "elevation", 0f).setDuration(duration.toLong())
                )
                addState(
                    intArrayOf(android.R.attr.state_enabled),
                    ObjectAnimator.ofFloat(appBar, "elevation", elevation).setDuration(duration.toLong())
                )
                // The empty state set matches anything not matched above. It drops elevation to 0
                // with no animation.
                addState(
                    intArrayOf(),
                    ObjectAnimator.ofFloat(appBar, "elevation", 0f).setDuration(0L)
                )
            }
            appBar.stateListAnimator = animator
        }

        fun throwSubclassNotFound(base: ClassDescriptor, subtypeName: String?): Nothing {
            val suffix = "in the polymorphic scope of '" + base.getFqName() + "'"
            // A null subtype name means the discriminator itself was absent.
            val message = if (subtypeName == null) {
                StringUtils2.joinEndingWith(
                    '.',
                    "Class discriminator was missing and no default serializers were registered ",
                    suffix
                )
            } else {
                "Serializer for subclass '" + subtypeName + "' is not found " + suffix + ".\n" +
                        "Check if class with serial name '" + subtypeName + "' exists and serializer is registered in a corresponding SerializersModule.\n" +
                        "To be registered automatically, class '" + subtypeName + "' has to be '@Serializable', and the base class '" + base.getFqName() + "' has to be sealed and '@Serializable'."
            }
            throw ValidationException(message)
        }

        fun toHexString(bytes: ByteArray): String {
            val result = StringBuilder(bytes.size * 2)
            val digits = "0123456789abcdef"
            for (b in bytes) {
                val i = b.toInt()
                // Infix calls bind left to right, so this is (i and 0xFF) ushr 4. The mask removes
                // the sign extension. Example: [0x0A, -1] gives "0aff".
                result.append(digits[i and 0xFF ushr 4])
                result.append(digits[i and 15])
            }
            return result.toString()
        }

        fun mergeAttributes(
            inputs: Array<StateInput>,
            parentState: LayoutNode2,
            onBase: LayoutNode2
        ): LayoutNode2 {
            val builder = PersistentMapBuilder(LayoutNode2.EMPTY)
            for (input in inputs) {
                val key = input.state
                // A key is written when its input overrides, or when the parent lacks it. For
                // duplicate keys the later input wins. Keys with no input are absent, because the
                // builder starts empty.
                if (input.isOverride || !parentState.containsKey(key)) {
                    builder[key] = key.updateState(input, onBase[key] as Resolver3?)
                }
            }
            return builder.buildSnapshot()
        }

        fun throwNullArgument(errorCode: Int): Nothing {
            // Codes not listed fall back to "nodes" and "dfs". Examples: 7 gives 'nodes' of ifAny,
            // 4 gives 'nodes' of dfs, and 22 gives 'current' of doDfs.
            val paramName: String = when (errorCode) {
                1, 5, 8, 11, 15, 18, 21, 23 -> "neighbors"
                2, 12, 16, 19, 24 -> "visited"
                14, 10 -> "node"
                3, 6, 25, 13 -> "handler"
                9 -> "predicate"
                22 -> "current"
                else -> "nodes"
            }
            val functionName = when (errorCode) {
                10, 11, 12, 13, 14, 15, 16 -> "dfsFromNode"
                7, 8, 9 -> "ifAny"
                17, 18, 19, 20, 21 -> "topologicalOrder"
                22, 23, 24, 25 -> "doDfs"
                else -> "dfs"
            }
            val formatted = String.format(
                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                paramName,
                "kotlin/reflect/jvm/internal/impl/utils/DFS",
                functionName
            )
            throw IllegalArgumentException(formatted)
        }

        // The composable functions below are kept in their compiled form: explicit composer,
        // change flags and restart scopes.
        fun AlphaBackground(modifier: Modifier?, alpha: Float, composer: Composer, changed: Int, defaults: Int) {
            val restartComposer = composer.startRestartGroup(634767194)
            val modifierDefaulted = defaults and 1
            var currentModifier: Modifier?
            var dirty: Int
            // Defaults bit 1 means no modifier was passed. Its slot is then marked as never
            // changing, and the value is replaced with Modifier inside the body.
            if (modifierDefaulted != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else {
                currentModifier = modifier
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (restartComposer.changed(alpha)) 32 else 16
            }
            // The second argument is false only when the modifier and alpha slots both read
            // unchanged (2 and 16), which is the 18 compared here.
            if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                restartComposer.consume(ThemeProvider.ThemeShapesLocal) as Typography
                val accent = colors.accentColor
                val track = colors.inactiveColor
                // 32 in the alpha slot means alpha changed, and only then is the remembered
                // progress lambda replaced.
                val alphaChanged = (dirty and 0x70) == 32
                var progress = restartComposer.rememberedValue()
                if (alphaChanged || progress === Composer.Empty) {
                    progress = { alpha }
                    restartComposer.updateRememberedValue(progress)
                }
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
                scope.updateScope(AlphaBackgroundRestart(currentModifier, alpha, changed, defaults))
            }
        }

        fun Divider(modifier: Modifier?, composer: Composer, changed: Int) {
            var currentModifier = modifier
            val restartComposer = composer.startRestartGroup(-1813630102)
            val dirty = changed or 6
            if (restartComposer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                restartComposer.consume(ThemeProvider.ThemeShapesLocal) as Typography
                val accent = colors.accentColor
                val track = colors.inactiveColor
                val defaultModifier = Modifier
                // The indicator always gets the plain Modifier, and that same value is handed to
                // the restart block.
                ProgressIndicators.indeterminateProgress(defaultModifier, accent, 3.0f, track, 0, 0.0f, restartComposer, 6, 32)
                currentModifier = defaultModifier
            } else {
                restartComposer.skipToGroupEnd()
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ModifierRestartLambda(currentModifier, changed, 5))
            }
        }

        fun ReorderableList(
            modifier: Modifier,
            borderWidth: Float,
            items: List<*>,
            enabled: Boolean,
            colorScheme: ColorScheme3?,
            onValueChange: Function1<*, *>,
            animationSpec: AnimationSpec?,
            onSelected: Function1<*, *>?,
            onDismiss: Function1<*, *>,
            composer: Composer,
            changed: Int
        ) {
            var contentModifier = modifier
            val restartComposer = composer.startRestartGroup(-1196583335)
            // Each parameter has a three-bit slot, where 4 means changed and 2 means unchanged.
            // The first slot starts at bit 1 and each later slot sits 3 bits higher, hence 32/16,
            // 256/128 and 2048/1024. Every slot here is filled without checking the caller's bits.
            val dirty = changed or (if (restartComposer.changed(modifier)) 4 else 2) or
                    (if (restartComposer.changed(borderWidth)) 32 else 16) or
                    (if (restartComposer.changedInstance(items)) 256 else 128) or
                    (if (restartComposer.changed(enabled)) 2048 else 1024) or 0x6000 or
                    (if (restartComposer.changedInstance(onValueChange)) 131072 else 65536) or 0xc80000 or
                    (if (restartComposer.changedInstance(onDismiss)) 67108864 else 33554432)
            var currentColorScheme: ColorScheme3?
            var currentOnSelected: Function1<*, *>?
            var currentAnimationSpec: AnimationSpec?
            if (restartComposer.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                restartComposer.startDefaults()
                val empty = Composer.Empty
                val defaultsDirty: Int
                // When the caller's values are marked as already resolved and defaults are still
                // valid, the passed colorScheme, onSelected and animationSpec are kept. Otherwise
                // the defaults below replace them.
                if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                    restartComposer.skipToGroupEnd()
                    currentAnimationSpec = animationSpec
                    currentOnSelected = onSelected
                    // Both branches clear the animationSpec slot, so later masks never treat it as
                    // known.
                    defaultsDirty = dirty and 0x380000.inv()
                    currentColorScheme = colorScheme
                } else {
                    val rememberedScheme = restartComposer.rememberedValue()
                    currentColorScheme = (if (rememberedScheme === empty) SharedHelpers.newColorScheme(restartComposer)
                    else rememberedScheme) as ColorScheme3
                    val tween = AnimationSpecs.tween(0, Easings.DEFAULT_EASING, 3)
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
                var rememberedWidth = restartComposer.rememberedValue()
                if (rememberedWidth === empty) {
                    // Created once with the first borderWidth. Later width changes reach it only
                    // through the effect launched below.
                    rememberedWidth = FloatStateHolder(borderWidth)
                    restartComposer.updateRememberedValue(rememberedWidth)
                }
                val targetWidth = rememberedWidth as FloatStateHolder
                val animatedWidth = FloatAnimations.animateFloat(
                    targetWidth.floatValue(), currentAnimationSpec, restartComposer, 3072, 20
                )
                var rememberedDragging = restartComposer.rememberedValue()
                if (rememberedDragging === empty) {
                    rememberedDragging = StateFactory.mutableStateOf(false)
                    restartComposer.updateRememberedValue(rememberedDragging)
                }
                val dragging = rememberedDragging as MutableValueState
                var rememberedOffset = restartComposer.rememberedValue()
                if (rememberedOffset === empty) {
                    rememberedOffset = FloatStateHolder(0.0f)
                    restartComposer.updateRememberedValue(rememberedOffset)
                }
                val dragOffset = rememberedOffset as FloatStateHolder
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                val enabledChanged = (defaultsDirty and 0x1c00) == 2048
                var rememberedColor = restartComposer.rememberedValue()
                // The derived color is rebuilt only when enabled is reported as changed, or on
                // first composition.
                if (enabledChanged || rememberedColor === empty) {
                    rememberedColor = StateFactory.derivedStateOf(ItemColorCalculation(enabled, colors, 0))
                    restartComposer.updateRememberedValue(rememberedColor)
                }
                val itemColorState = rememberedColor as ValueState
                // When disabled, the muted color is used and the derived state is not read.
                val itemColor: Long = if (enabled) {
                    (itemColorState.value as ColorBox).value
                } else {
                    colors.mutedColor
                }
                if (enabled) {
                    // The enabled and disabled branches use different group keys, so the pointer
                    // handler's remembered slot is never matched against the empty branch.
                    restartComposer.startReplaceGroup(815835898)
                    val key = Unit
                    val handlersChanged = ((defaultsDirty and 0x70000) == 131072) or
                            ((defaultsDirty and 0xe000000) == 67108864)
                    var handler = restartComposer.rememberedValue()
                    // The handler is rebuilt when onValueChange (slot bits 16–18) or onDismiss
                    // (bits 25–27) is reported as changed.
                    if (handlersChanged || handler === empty) {
                        handler = DragGestureHandler(
                            currentOnSelected, onValueChange, onDismiss, dragOffset, dragging, targetWidth
                        )
                        restartComposer.updateRememberedValue(handler)
                    }
                    contentModifier = PointerInputModifiers.pointerInput(modifier, key, handler as PointerInputEventHandler)
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(816810569)
                    restartComposer.endReplaceGroup()
                }
                val boxedWidth: Float? = borderWidth
                val widthChanged = (defaultsDirty and 0x70) == 32
                var effect = restartComposer.rememberedValue()
                if (widthChanged || effect === empty) {
                    effect = BorderWidthEffect(borderWidth, targetWidth, null)
                    restartComposer.updateRememberedValue(effect)
                }
                ComposeEffects.launchedEffect(restartComposer, boxedWidth, effect as Function2<*, *, *>)
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val hashCode = restartComposer.compositeKeyHashCode.hashCode()
                val localMap = restartComposer.currentCompositionLocalMap
                val materialized = restartComposer.materialize(contentModifier)
                val factory = ComposeUiNode.Constructor
                // A node can only be emitted when an applier is present.
                if (restartComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartComposer.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused and only the setters below are applied.
                if (restartComposer.inserting) {
                    restartComposer.createNode(factory)
                } else {
                    restartComposer.useNode()
                }
                Updater<ComposeUiNode>(restartComposer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartComposer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartComposer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                // The modifier is set after the reuse update.
                Updater<ComposeUiNode>(restartComposer).set(materialized, ComposeUiNode.SetModifier)
                val canvasModifier = SizeModifiers.FILL
                val drawChanged = restartComposer.changed(colors) or restartComposer.changed(itemColorState) or
                        restartComposer.changed(animatedWidth) or restartComposer.changedInstance(items) or
                        restartComposer.changed(itemColor) or restartComposer.changed(pressed) or
                        restartComposer.changed(hovered) or restartComposer.changed(focused)
                var onDraw = restartComposer.rememberedValue()
                // The draw lambda captures all of these values, so a change in any of them
                // rebuilds it.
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
                currentColorScheme = colorScheme
                currentAnimationSpec = animationSpec
                currentOnSelected = onSelected
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The restart block gets the resolved defaults, so re-running from this scope does
                // not compute them again.
                scope.updateScope(ReorderableListRestart(
                    modifier, borderWidth, items, enabled, currentColorScheme, onValueChange,
                    currentAnimationSpec, currentOnSelected, onDismiss, changed
                ))
            }
        }

        fun RangeFilterItem(
            modifier: Modifier,
            colorScheme: ColorScheme3?,
            properties: ButtonProperties,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(53576382)
            // The colorScheme slot is forced to 0x30 and is never compared, so only modifier and
            // properties can trigger recomposition.
            var dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (restartComposer.changed(properties)) 256 else 128
            }
            val currentColorScheme: ColorScheme3?
            if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val remembered = restartComposer.rememberedValue()
                currentColorScheme = (if (remembered === Composer.Empty) SharedHelpers.newColorScheme(restartComposer)
                else remembered) as ColorScheme3
                val text = properties.text
                val startIconRes: Number? = properties.startIconRes
                var endIcon: Painter2? = null
                val startIcon: Painter2?
                if (startIconRes == null) {
                    // Separate group keys for the null and non-null icon keep the painter's state
                    // from being reused when the icon appears or disappears.
                    restartComposer.startReplaceGroup(-1633523485)
                    restartComposer.endReplaceGroup()
                    startIcon = null
                } else {
                    restartComposer.startReplaceGroup(-1633523484)
                    startIcon = Painters.painterResource(startIconRes.toInt(), 0, restartComposer)
                    restartComposer.endReplaceGroup()
                }
                val endIconRes: Number? = properties.endIconRes
                if (endIconRes == null) {
                    restartComposer.startReplaceGroup(-1633446109)
                } else {
                    restartComposer.startReplaceGroup(-1633446108)
                    endIcon = Painters.painterResource(endIconRes.toInt(), 0, restartComposer)
                }
                // A single end closes whichever end-icon group was opened above.
                restartComposer.endReplaceGroup()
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
                scope.updateScope(RangeFilterItemRestart(modifier, currentColorScheme, properties, onClick, changed, 0))
            }
        }

        fun FilterField(
            modifier: Modifier,
            title: String?,
            startIcon: Painter2?,
            endIcon: Painter2?,
            checked: Boolean,
            loading: Boolean,
            colorScheme: ColorScheme3?,
            onClick: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val restartComposer = composer.startRestartGroup(483004992)
            var dirty = if ((changed and 6) == 0) {
                (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (restartComposer.changed(title)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // When the caller sets this slot's top bit (0x200), the icon is compared by
                // identity. Otherwise it is compared by equals.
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
            if (restartComposer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                val size = FilterChipSize.DEFAULT
                val style: ChipStyle = ChipVariant.FILTER
                val shape = (restartComposer.consume(AppShapesLocal.LOCAL) as AppShapes).chipShape
                val shifted = dirty shl 3
                // Slots past the tenth parameter go in a second flags word. Shifting by 15 moves
                // colorScheme (bits 19–21) and onClick (bits 22–24) into that word's slots 1 and 2
                // (bits 4–9), which match their positions 11 and 12 in the call below. The shl 3
                // terms move checked and loading up one slot each, because a null argument sits
                // before them.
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
                scope.updateScope(FilterFieldRestart(
                    modifier, title, startIcon, endIcon, checked, loading, colorScheme, onClick, changed
                ))
            }
        }

        fun specialFloatException(value: Number, key: String?): MessageException {
            return MessageException(
                unexpectedSpecialFloatMessage(value, key),
                "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'"
            )
        }

        fun mapKeyException(keyDescriptor: SerialDescriptor): MessageException {
            val message = "Value of type '" + keyDescriptor.getSerialName() + "' can't be used in JSON as a key in the map. " +
                    "It should have either primitive or enum kind, but its kind is '" + keyDescriptor.getKind() + "'"
            keyDescriptor.getSerialName()
            return MessageException(
                message,
                "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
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
            val restartComposer = composer.startRestartGroup(-1937392398)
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
            if (restartComposer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                if (modifierDefaulted != 0) {
                    currentModifier = Modifier
                }
                // Defaulted parameters resolve to null for the title and false for the progress
                // bar. Those resolved values are what the restart block receives.
                if (titleDefaulted != 0) {
                    currentTitle = null
                }
                if (progressDefaulted != 0) {
                    currentShowProgress = false
                }
                val colors = restartComposer.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                // A null modifier passed with defaults bit 1 clear throws here. Only a defaulted
                // modifier is replaced by Modifier.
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
                val surface = colors.surfaceColor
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
                scope.updateScope(BannerRestart(
                    currentModifier, currentTitle, currentShowProgress, onClick, actions, changed, defaults, 0
                ))
            }
        }

        fun calculateAlignmentLine(
            node: AbstractNodeCoordinator,
            alignmentLine: AlignmentLineKey
        ): Int {
            val child = node.getChildCoordinator()
            if (child == null) {
                ValidationHelpers.throwIllegalState(
                    "Child of $node cannot be null when calculating alignment line"
                )
            }
            if (node.getMeasureResult().alignmentLines().containsKey(alignmentLine)) {
                val value = node.getMeasureResult().alignmentLines()[alignmentLine] as Int?
                if (value != null) {
                    return value
                }
            } else {
                val childLine = child!!.getAlignmentLine(alignmentLine)
                // Int.MIN_VALUE marks the line as unavailable. The same value is returned when the
                // node's own map holds the key with a null value.
                if (childLine != -2147483648) {
                    // The caching and skip-drawing flags are set only for the duration of
                    // onLayoutChanged and are restored afterwards.
                    child.isCachingEnabled = true
                    node.skipDrawing = true
                    node.onLayoutChanged()
                    child.isCachingEnabled = false
                    node.skipDrawing = false
                    // The position packs x in the high 32 bits and y in the low 32 bits.
                    val offset = if (alignmentLine is HorizontalAlignmentKey) {
                        // A horizontal line lies at a y position, so the child's y (low 32 bits)
                        // is added. A vertical line gets x (high 32 bits).
                        child.getPositionOffset() and 0xffffffffL
                    } else {
                        child.getPositionOffset() shr 32
                    }
                    return childLine + offset.toInt()
                }
            }
            return -2147483648
        }

        fun toGapAnchor(anchor: Anchor): GapAnchor? {
            val gapAnchor = anchor as? GapAnchor
            if (gapAnchor != null) return gapAnchor
            composeRuntimeError("Inconsistent composition")
            DispatchingHandler.throwUnsupported()
            return null
        }

        fun readKotlinMetadata(clazz: Class<*>): KotlinClassMetadata? {
            val visitor = MetadataHolder()
            // Every field is reset before scanning. Anything left null here stays null when no
            // matching annotation is found.
            visitor.metadataVersion = null
            visitor.extraString = null
            visitor.extraInt = 0
            visitor.data = null
            visitor.strings = null
            visitor.incompatibleData = null
            visitor.headerKind = null
            visitor.serializedIr = null
            for (annotation in clazz.declaredAnnotations) {
                val annotationClass = ClassMappings.javaClassOf(ClassMappings.annotationClass(annotation))
                val classId = ClassIds.classIdOf(annotationClass)
                val fqName = classId.asSingleFqName()
                val argumentVisitor: AnnotationArgumentVisitor? = if (fqName == MetadataNames.METADATA) {
                    MetadataArgumentsReader(9, visitor)
                } else if (fqName == MetadataNames.SERIALIZED_IR) {
                    SerializedIrReader(visitor)
                } else if (!MetadataHolder.IGNORE_OLD_METADATA && visitor.headerKind == null) {
                    val kind = MetadataHolder.HEADER_KINDS[classId] as HeaderKind?
                    if (kind != null) {
                        visitor.headerKind = kind
                        OldMetadataReader(6, visitor)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    ReflectionUtils.visitAnnotation(argumentVisitor, annotation, annotationClass)
                }
            }
            val header: KotlinClassHeader? = run headerBlock@{
                val metadataVersion = visitor.metadataVersion
                if (visitor.headerKind == null || metadataVersion == null) {
                    return@headerBlock null
                }
                // Bit 8 of the extra int marks strict version semantics. Strict metadata is
                // checked against INSTANCE only.
                val isStrict = (visitor.extraInt and 8) != 0
                val version = JvmMetadataVersion(isStrict, metadataVersion)
                var limit: MetadataVersion = JvmMetadataVersion.INSTANCE
                val latest: MetadataVersion = if (version.isStrictSemantics) limit else JvmMetadataVersion.INSTANCE_NEXT
                val latestMajor = latest.major
                val limitMajor = limit.major
                // The limit is whichever of INSTANCE and the chosen latest version is higher, so
                // non-strict metadata is checked against INSTANCE_NEXT when that is newer.
                if (latestMajor > limitMajor || latestMajor >= limitMajor && latest.minor > limit.minor) {
                    limit = latest
                }
                val minor = version.minor
                val major = version.major
                // Versions 1.0 and 0.x are treated as incompatible; otherwise compatible unless newer than the limit.
                var isCompatible = false
                // Versions 0.x and exactly 1.0 are never compatible. Otherwise a version is
                // compatible unless it is newer than the limit. Example with a limit of 2.1: 2.1
                // and 1.9 pass, 2.2 and 3.0 fail.
                if ((major != 1 || minor != 0) && major != 0) {
                    val currentMajor = limit.major
                    isCompatible = !(major > currentMajor || major >= currentMajor && minor > limit.minor)
                }
                if (!isCompatible) {
                    // Incompatible metadata keeps its payload only in incompatibleData. A header
                    // is still built, so callers can tell incompatible metadata from missing
                    // metadata.
                    visitor.incompatibleData = visitor.data
                    visitor.data = null
                } else {
                    val kind = visitor.headerKind
                    // A compatible header of these kinds with no data yields no metadata at all.
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) &&
                        visitor.data == null
                    ) {
                        return@headerBlock null
                    }
                }
                val serializedIr = visitor.serializedIr
                if (serializedIr != null) {
                    BitEncoding.decodeBytes(serializedIr)
                }
                KotlinClassHeader(
                    visitor.headerKind,
                    version,
                    visitor.data,
                    visitor.incompatibleData,
                    visitor.strings,
                    visitor.extraString,
                    visitor.extraInt
                )
            }
            if (header == null) {
                return null
            }
            return KotlinClassMetadata(clazz, header)
        }

        fun logDebug(argument: Any?, tag: String, format: String) {
            val logTag = buildLogTag(tag)
            // 3 is Log.DEBUG. The message is formatted only when the tag is loggable.
            if (Log.isLoggable(logTag, 3)) {
                FS.log_d(logTag, String.format(format, argument))
            }
        }

        fun generateCmacSubkey(input: ByteArray): ByteArray? {
            if (input.size != 16) {
                ErrorReporter.fail("value must be a block.")
                return null
            }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // Shifts the 128-bit block left by one bit. The 0xFE mask drops the sign-extended
                // high bits, and each byte except the last takes the top bit of the next byte as
                // its new low bit. Example: 0x01 then zeros gives 0x02 then zeros.
                result[i] = (input[i].toInt() shl 1 and 0xFE).toByte()
                if (i < 15) {
                    result[i] = (result[i].toInt() or (input[i + 1].toInt() shr 7 and 1).toByte().toInt()).toByte()
                }
            }
            val lastIndex = 15
            // The first byte is sign-extended, so shr 7 gives -1 when its top bit is set and 0
            // otherwise. Masking with 0x87 then applies the CMAC constant only when a 1 bit was
            // shifted out. Example: 0x80 followed by fifteen zero bytes gives fifteen zero bytes
            // and a last byte of 0x87.
            result[lastIndex] = (result[lastIndex].toInt() xor (input[0].toInt() shr 7 and 0x87).toByte().toInt()).toByte()
            return result
        }

        fun decodeBase64(value: String?): ByteArray? {
            if (value == null) return null
            // 11 is URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1), the same flags encodeBase64 uses.
            // A null input gives null.
            return Base64.decode(value, 11)
        }

        fun collectReachable(
            roots: Collection<*>?,
            graph: NodeGraph,
            handler: DfsHandler
        ): Any? {
            if (roots == null) throwNullArgument(4)
            val visitor = NotificationDelegate(13)
            // Roots are visited in iteration order. The handler's result reflects every root
            // visited.
            for (root in roots) {
                visitNode(root, graph, visitor, handler)
            }
            return handler.result()
        }

        fun visitNode(
            node: Any?,
            graph: NodeGraph,
            visited: NotificationDelegate,
            handler: DfsHandler
        ) {
            if (node == null) throwNullArgument(22)
            // The visited set is shared across all roots, so a node reachable from several roots,
            // or on a cycle, is visited once.
            if (!(visited.elements as HashSet<Any?>).add(node)) return
            // When beforeChildren returns false, the node's children and afterChildren are
            // skipped, but the node stays marked as visited.
            if (!handler.beforeChildren(node)) return
            for (neighbor in graph.neighbors(node)) {
                visitNode(neighbor, graph, visited, handler)
            }
            handler.afterChildren(node)
        }

        fun logError(tag: String, message: String, exception: Exception) {
            val logTag = buildLogTag(tag)
            // 6 is Log.ERROR.
            if (Log.isLoggable(logTag, 6)) {
                FS.log_e(logTag, message, exception)
            }
        }

        fun encodeBase64(input: ByteArray?): String? {
            if (input == null) return null
            return Base64.encodeToString(input, 11)
        }

        fun buildJsonExceptionMessage(
            errorOffset: Int,
            reason: String,
            path: String?,
            hint: String?,
            input: String?
        ): String {
            val builder = StringBuilder()
            // A negative offset omits the offset prefix, and blank paths or hints are left out.
            // Example: offset 5, reason "X", path "$.a" gives "Unexpected JSON token at offset 5:
            // X at path: $.a".
            if (errorOffset >= 0) {
                builder.append("Unexpected JSON token at offset $errorOffset: ")
            }
            builder.append(reason)
            if (path != null && !path.isBlank()) {
                builder.append(" at path: ")
                builder.append(path)
            }
            if (hint != null && !hint.isBlank()) {
                builder.append("\n$hint")
            }
            if (input != null) {
                builder.append("\nJSON input: ")
                builder.append(input)
            }
            return builder.toString()
        }

        fun getRunningAppProcesses(context: Context): ArrayList<ProcessDetails> {
            val currentUid = context.applicationInfo.uid
            val currentProcessName = context.applicationInfo.processName
            // "activity" is Context.ACTIVITY_SERVICE. A missing manager or a null list gives an
            // empty result.
            val processes = (context.getSystemService("activity") as? ActivityManager)
                ?.runningAppProcesses ?: CollectionUtils3.EMPTY_LIST
            val list = ArrayList<ActivityManager.RunningAppProcessInfo>(processes)
            val matching = ArrayList<ActivityManager.RunningAppProcessInfo>()
            for (item in list) {
                // Only processes with this app's uid are kept.
                if (item.uid == currentUid) matching.add(item)
            }
            val result = ArrayList<ProcessDetails>(IterableUtils.sizeOrDefault(matching, 10))
            for (item in matching) {
                result.add(
                    ProcessDetails(
                        Objects.requireNonNull(item.processName),
                        item.pid,
                        item.importance,
                        item.processName == currentProcessName
                    )
                )
            }
            return result
        }

        fun getEmojiConsistencySet(): Set<*> = try {
            val clazz = Class.forName("android.text.EmojiConsistency")
            val result = clazz
                .getMethod("getEmojiConsistencySet")
                .invoke(null)
            if (result == null) {
                emptySet<Any>()
            } else {
                val set = result as Set<*>
                // The platform set is returned only when every element is an IntArray. Otherwise,
                // and on any reflection failure such as the class being absent, the result is
                // empty.
                val allArrays = set.all { it is IntArray }
                if (allArrays) set else emptySet<Any>()
            }
        } catch (t: Throwable) {
            emptySet<Any>()
        }

        fun getCurrentProcessInfo(context: Context): ProcessDetails {
            val pid = android.os.Process.myPid()
            val current = getRunningAppProcesses(context).firstOrNull { it.pid == pid }
            // Used when this pid is not among the listed processes. The name falls back from
            // myProcessName (above API 33) to Application.getProcessName (API 28+), then
            // readProcessName, then "". Importance is 0 and the current flag is false.
            return current ?: run {
                val processName = when {
                    Build.VERSION.SDK_INT > 33 -> android.os.Process.myProcessName()
                    Build.VERSION.SDK_INT >= 28 -> Application.getProcessName() ?: Preconditions2.readProcessName() ?: ""
                    else -> Preconditions2.readProcessName() ?: ""
                }
                ProcessDetails(processName, pid, 0, false)
            }
        }

        fun parseProvider(json: JsonObject): ResourceProvider? {
            return try {
                val domain = json.get("domain")?.getAsString()
                val name = json.get("name")?.getAsString()
                // A missing "type" gives 0. Otherwise the raw string must equal the name of one of
                // the 14 values.
                val type = json.get("type")?.getAsString()?.let { raw ->
                    CommonUtil.intValues(14).first { StringUtils3.nameOf(it) == raw }
                } ?: 0
                ResourceProvider(domain, name, type)
            } catch (e: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type Provider", e)
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type Provider", e)
                null
            } catch (e: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type Provider", e)
                null
            }
        }

        fun parseRequestHeaders(json: JsonObject): RequestHeaders? {
            return try {
                val map = LinkedHashMap<String, String>()
                // Insertion order is preserved. A single value that can't be read as a string
                // makes the whole result null.
                for ((key, value) in json.asMap().entries) {
                    map[key] = value.getAsString()
                }
                RequestHeaders(map)
            } catch (e: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type RequestHeaders", e)
                null
            } catch (e: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type RequestHeaders", e)
                null
            } catch (e: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type RequestHeaders", e)
                null
            }
        }
    }
}
