@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Build
import android.os.Debug
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewAnimationUtils

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import com.fullstory.FS
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Abstract members are left to subclasses. The companion holds static helpers that use no instance
 * state.
 */
abstract class AnalyticsMapper {

    abstract fun isEnabled(): Boolean

    abstract fun putNext(waiter: WaiterNode?, next: WaiterNode?)

    abstract fun putThread(waiter: WaiterNode?, thread: Thread?)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun casListeners(future: FutureState?, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun casValue(future: FutureState?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureState?, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun casSeenExceptions(state: AggregateState?, update: Set<*>?)

    abstract fun decrementAndGetRemaining(state: AggregateState?): Int

    abstract fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>?

    companion object {
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val HEX_ALPHABET = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val SHARED_SLOT = ValueSlot(null, SlotFactory())

        @JvmField
        val RESOLVE_QUERY = ContextQueryFunction(20)

        @JvmField
        val MODE_OPTION = ModeOption(3)

        @JvmField
        val TEST_COLUMNS = arrayOf("test_id", "result_id", "injected")

        @JvmStatic
        fun isInLookaheadPass(node: LayoutNode): Boolean {
            // Ordinals 1 and 3 count as lookahead, and 0 and 2 do not. Ordinal 4 takes the answer
            // from the parent, recursing until an ancestor has another ordinal. A node with
            // ordinal 4 and no parent goes to Errors.fail.
            return when (node.i0.d.ordinal) {
                0 -> false
                1 -> true
                2 -> false
                3 -> true
                4 -> {
                    val parent = node.parent
                    if (parent != null) {
                        return isInLookaheadPass(parent)
                    }
                    Errors.fail("no parent for idle node")
                    false
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun isRooted(): Boolean {
            val emulator = isEmulator()
            val tags = Build.TAGS
            // test-keys builds count only off an emulator. Superuser.apk counts anywhere, and the
            // su binary counts only off an emulator.
            if (!emulator && tags != null && tags.contains("test-keys")) {
                return true
            }
            if (File("/system/app/Superuser.apk").exists()) {
                return true
            }
            val su = File("/system/xbin/su")
            return !emulator && su.exists()
        }

        @JvmStatic
        fun isNightMode(composer: Composer): Boolean {
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so UNDEFINED
            // and NO both read as not night.
            return ((composer.consume(LocalConfiguration) as Configuration).uiMode and 0x30) == 32
        }

        @JvmStatic
        fun join(list: List<ByteArray>, separator: ByteArray, logger: Logger): ByteArray {
            // Prefix and suffix are empty, so the layout is item, separator, item and so on. Items
            // of 2, 3 and 4 bytes with a 1-byte separator give 9 + 2 × 1 = 11 bytes. An empty list
            // yields an empty array.
            val prefix = ByteArray(0)
            val suffix = ByteArray(0)
            var dataSize = 0
            for (item in list) {
                dataSize += item.size
            }
            val separatorsSize = if (list.isNotEmpty()) (list.size - 1) * separator.size else 0
            val result = ByteArray(prefix.size + dataSize + separatorsSize + suffix.size)
            safeArrayCopy(prefix, result, 0, prefix.size, logger)
            var offset = prefix.size
            for ((index, item) in list.withIndex()) {
                safeArrayCopy(item, result, offset, item.size, logger)
                offset += item.size
                // No separator follows the last item.
                if (index != list.size - 1) {
                    safeArrayCopy(separator, result, offset, separator.size, logger)
                    offset += separator.size
                }
            }
            safeArrayCopy(suffix, result, offset, suffix.size, logger)
            return result
        }

        @JvmStatic
        fun withStateElement(
            modifier: Modifier,
            state: ElementState,
            config: ElementConfig,
            callback: ElementCallback,
            enabled: Boolean
        ): Modifier {
            return modifier.then(StateModifierElement(state, config, callback, enabled))
        }

        @JvmStatic
        fun lazySoft(initialValue: ReflectionElement?, initializer: Function0<*>?): SoftLazyValue? {
            // A null initializer goes to Errors.fail and yields null instead of a SoftLazyValue.
            if (initializer != null) {
                return SoftLazyValue(initialValue, initializer)
            }
            Errors.fail("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
            return null
        }

        @JvmStatic
        fun readParcelableCompat(parcel: Parcel, loader: ClassLoader?): Parcelable? {
            // API 34 and up delegate to ParcelApi34. Older levels read first, then throw
            // BadParcelableException unless the result is a SavedParcelable. A null result passes
            // through.
            if (Build.VERSION.SDK_INT >= 34) {
                return ParcelApi34.readParcelable(parcel, loader)
            }
            val parcelable = parcel.readParcelable<Parcelable>(loader)
            if (parcelable != null && !SavedParcelable::class.java.isInstance(parcelable)) {
                throw BadParcelableException(
                    "Parcelable " + parcelable.javaClass.toString() +
                        " is not a subclass of required class " + SavedParcelable::class.java.name +
                        " provided in the parameter"
                )
            }
            return parcelable
        }

        @JvmStatic
        fun scheduleSafe(
            service: ScheduledExecutorService,
            operationName: String,
            delayMs: Long,
            logger: Logger,
            runnable: Runnable
        ) {
            val unit = TimeUnit.MILLISECONDS
            // Rejection is logged, not rethrown. The ScheduledFuture is dropped, so the task
            // cannot be cancelled through this call.
            try {
                service.schedule(runnable, delayMs, unit)
            } catch (e: RejectedExecutionException) {
                LogHelpers.logToTargets(
                    logger, 5,
                    ListFactory.listOf(arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)),
                    TaskMessage(operationName, 6), e, 48
                )
            }
        }

        @JvmStatic
        fun sha1(text: String): String {
            // The platform default charset is used to encode the text. The result is 40 lowercase
            // hex chars, and an empty string means SHA-1 was unavailable.
            val bytes = text.toByteArray(Charset.defaultCharset())
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("SHA-1")
            } catch (e: NoSuchAlgorithmException) {
                FS.log_e("FirebaseCrashlytics", "Could not create hashing algorithm: SHA-1, returning empty string.", e)
                return ""
            }
            digest.update(bytes)
            return hexify(digest.digest())
        }

        @JvmStatic
        fun createCounterState(): CounterState {
            return CounterState(0)
        }

        // Bits of defaults: 1 = damping ratio, 2 = stiffness, 4 = visibility threshold.
        @JvmStatic
        fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, defaults: Int): SpringAnimationSpec {
            // For example, defaults 3 gives ratio 1.0 and stiffness 1500 with the passed
            // threshold.
            val ratio = if ((defaults and 1) != 0) 1.0f else dampingRatio
            val springStiffness = if ((defaults and 2) != 0) 1500.0f else stiffness
            val threshold = if ((defaults and 4) != 0) null else visibilityThreshold
            return SpringAnimationSpec(ratio, springStiffness, threshold)
        }

        @JvmStatic
        fun streamToString(stream: FileInputStream): String {
            // "\\A" matches only at the start of input, so next() returns the whole stream as one
            // token, and an empty stream yields "". use closes the scanner, which also closes
            // stream.
            val scanner = Scanner(stream).useDelimiter("\\A")
            return scanner.use { if (it.hasNext()) it.next() else "" }
        }

        @JvmStatic
        fun submitSafe(
            service: ExecutorService,
            operationName: String,
            logger: Logger,
            callable: Callable<Any?>
        ): Future<Any?>? {
            // This returns null when the executor rejects the task.
            return try {
                service.submit(callable)
            } catch (e: RejectedExecutionException) {
                LogHelpers.logToTargets(
                    logger, 5,
                    ListFactory.listOf(arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)),
                    TaskMessage(operationName, 7), e, 48
                )
                null
            }
        }

        @JvmStatic
        fun toDisplayRule(logic: DisplayLogic): DisplayRule {
            // Each survey condition maps to the rule condition of the same name. The inner when
            // blocks are exhaustive expressions over enums, so adding a constant to a survey
            // condition enum fails compilation until it is mapped here. An unmapped DisplayLogic
            // subtype throws NoWhenBranchMatchedException.
            when (logic) {
                is TextDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicTextCondition.ANSWER_CONTAINS -> TextRuleCondition.ANSWER_CONTAINS
                            SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> TextRuleCondition.ANSWER_DOES_NOT_CONTAIN
                            SurveyLogicTextCondition.QUESTION_IS_ANSWERED -> TextRuleCondition.QUESTION_IS_ANSWERED
                            SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> TextRuleCondition.QUESTION_IS_NOT_ANSWERED
                            SurveyLogicTextCondition.HAS_ANY_VALUE -> TextRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        val valueOperator = toLogicOperator(group.valueOperator)
                        TextRuleGroup(condition, value, valueOperator)
                    }
                    return TextDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is DateDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicDateCondition.HAS_ANY_VALUE -> DateRuleCondition.HAS_ANY_VALUE
                            SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> DateRuleCondition.QUESTION_IS_ANSWERED
                            SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> DateRuleCondition.QUESTION_IS_NOT_ANSWERED
                        }
                        val value = group.value
                        DateRuleGroup(condition, value)
                    }
                    return DateDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is RangeDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicRangeCondition.IS -> RangeRuleCondition.IS
                            SurveyLogicRangeCondition.IS_NOT -> RangeRuleCondition.IS_NOT
                            SurveyLogicRangeCondition.IS_BETWEEN -> RangeRuleCondition.IS_BETWEEN
                            SurveyLogicRangeCondition.HAS_ANY_VALUE -> RangeRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        RangeRuleGroup(condition, value)
                    }
                    return RangeDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is SingleChoiceDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicSingleCondition.IS -> SingleChoiceRuleCondition.IS
                            SurveyLogicSingleCondition.IS_NOT -> SingleChoiceRuleCondition.IS_NOT
                            SurveyLogicSingleCondition.HAS_ANY_VALUE -> SingleChoiceRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        SingleChoiceRuleGroup(condition, value)
                    }
                    return SingleChoiceDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is MultipleChoiceDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicMultipleCondition.IS_EXACTLY -> MultipleChoiceRuleCondition.IS_EXACTLY
                            SurveyLogicMultipleCondition.INCLUDES_ALL -> MultipleChoiceRuleCondition.INCLUDES_ALL
                            SurveyLogicMultipleCondition.INCLUDES_ANY -> MultipleChoiceRuleCondition.INCLUDES_ANY
                            SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY -> MultipleChoiceRuleCondition.DOES_NOT_INCLUDE_ANY
                            SurveyLogicMultipleCondition.HAS_ANY_VALUE -> MultipleChoiceRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        MultipleChoiceRuleGroup(condition, value)
                    }
                    return MultipleChoiceDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is MatrixDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicMatrixCondition.IS -> MatrixRuleCondition.IS
                            SurveyLogicMatrixCondition.IS_NOT -> MatrixRuleCondition.IS_NOT
                            SurveyLogicMatrixCondition.IS_BETWEEN -> MatrixRuleCondition.IS_BETWEEN
                            SurveyLogicMatrixCondition.HAS_ANY_VALUE -> MatrixRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        val answerId = group.answerId
                        val answerIdOperator = toLogicOperator(group.answerIdOperator)
                        MatrixRuleGroup(condition, value, answerId, answerIdOperator)
                    }
                    return MatrixDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is FormDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicFormCondition.IS_FILLED_IN -> FormRuleCondition.IS_FILLED_IN
                            SurveyLogicFormCondition.IS_NOT_FILLED_IN -> FormRuleCondition.IS_NOT_FILLED_IN
                            SurveyLogicFormCondition.HAS_ANY_VALUE -> FormRuleCondition.HAS_ANY_VALUE
                        }
                        val fieldIdOperator = toLogicOperator(group.fieldIdOperator)
                        val fieldId = group.fieldId
                        FormRuleGroup(condition, fieldIdOperator, fieldId)
                    }
                    return FormDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun toLogicOperator(operator: SurveyLogicOperator): LogicOperator {
            return when (operator) {
                SurveyLogicOperator.ALL -> LogicOperator.AND
                SurveyLogicOperator.ANY -> LogicOperator.OR
            }
        }

        @JvmStatic
        fun formatRounded(value: Float): String {
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // decimals is always 1, so factor is 10. For example, 1.26 scales to 12.6, truncates
            // to 12, rounds up to 13 and returns "1.3". A scaled 12.5 also rounds up to 13.
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        // Bits of defaults: 1 = duration, 4 = easing.
        @JvmStatic
        fun tween(durationMillis: Int, easing: EasingCurve?, defaults: Int): TweenAnimationSpec {
            // For example, defaults 5 gives 300 ms with Easings.defaultEasing.
            val duration = if ((defaults and 1) != 0) 300 else durationMillis
            val curve = if ((defaults and 4) != 0) Easings.defaultEasing else easing
            return TweenAnimationSpec(duration, curve)
        }

        @JvmStatic
        fun ListItemRow(
            modifier: Modifier,
            content: ColumnContent,
            leading: Function3<Any?, Any?, Any?, Any?>?,
            trailing: Function3<Any?, Any?, Any?, Any?>?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composer1 = composer.startRestartGroup(1366263459)
            // Each parameter owns a three-bit field of dirty, from bit 1 upward (masks 6, 0x30,
            // 0x180, 0xc00). In a field, 4 means the argument differs from last time and 2 means
            // it is the same. A field the caller already filled in changed is kept as given.
            var dirty = if ((changed and 6) == 0) {
                (if (composer1.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changedInstance(content)) 32 else 16)
            }
            val leadingDefault = defaults and 4
            var leadingSlot = leading
            // A defaulted slot gets both bits of its field (0x180), so it is never compared. Its
            // value becomes null once the body runs.
            if (leadingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changedInstance(leading)) 256 else 128)
            }
            val trailingDefault = defaults and 8
            var trailingSlot = trailing
            if (trailingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changedInstance(trailing)) 2048 else 1024)
            }
            // The second argument is false only when bit 0 is clear and the low bit (2) of all
            // four fields is set, which is 0x492 under mask 0x493. A field holding only 4, or a
            // set bit 0, makes it true.
            if (composer1.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (leadingDefault != 0) {
                    leadingSlot = null
                }
                if (trailingDefault != 0) {
                    trailingSlot = null
                }
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowArrangement, Alignments.rowAlignment, composer1, 48)
                val keyHash = composer1.compositeKeyHashCode.hashCode()
                val localMap = composer1.currentCompositionLocalMap
                val rowModifier = composer1.materialize(modifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (composer1.applier == null) {
                    // invalidApplier never returns normally
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer1).set(rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer1).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer1).set(keyHash, setKeyHash)
                val initBlock = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer1).reconcile(initBlock)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer1).set(rowModifier, setModifier)
                val rowScope = RowScopeInstance
                if (leadingSlot != null) {
                    composer1.startReplaceGroup(-1193609477)
                    // The row scope goes in with field value 6. The leading slot's own field moves
                    // from bits 7-9 down to bits 4-6.
                    leadingSlot.invoke(rowScope, composer1, 6 or ((dirty shr 3) and 0x70))
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-1193571037)
                    composer1.endReplaceGroup()
                }
                // Weight 1 lets the column take the width left after the leading and trailing
                // slots are measured.
                val columnModifier = rowScope.weight(Modifier, 1.0f)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer1, 0)
                val columnKeyHash = composer1.compositeKeyHashCode.hashCode()
                val columnLocalMap = composer1.currentCompositionLocalMap
                val materializedColumn = composer1.materialize(columnModifier)
                if (composer1.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                Updater<ComposeUiNode>(composer1).set(columnPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer1).set(columnLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer1).set(columnKeyHash, setKeyHash)
                Updater<ComposeUiNode>(composer1).reconcile(initBlock)
                Updater<ComposeUiNode>(composer1).set(materializedColumn, setModifier)
                // content keeps its own field in bits 4-6 as it is.
                content.invoke(ColumnScopeInstance, composer1, 6 or (dirty and 0x70))
                composer1.endNode()
                if (trailingSlot != null) {
                    composer1.startReplaceGroup(-1193447750)
                    // This works like the leading call, but the field comes from bits 10-12.
                    trailingSlot.invoke(rowScope, composer1, 6 or ((dirty shr 6) and 0x70))
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-1193408349)
                    composer1.endReplaceGroup()
                }
                composer1.endNode()
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                // The restart block gets the caller's changed and defaults unaltered, not dirty,
                // so a restart computes every field again.
                scope.updateScope(RowRecomposer(modifier, content, leadingSlot, trailingSlot, changed, defaults, 0))
            }
        }

        @JvmStatic
        fun ChipItem(
            modifier: Modifier,
            chip: ChipModel,
            items: List<*>,
            interactionSource: InteractionTracker?,
            onClick: Function2<Any?, Any?, Any?>,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(-1714981477)
            // The fields for the modifier (6) and fields three and four (0x6c00) are fixed at 6
            // and never compared.
            val dirty = changed or 6 or (if (composer1.changed(chip)) 32 else 16) or
                (if (composer1.changedInstance(items)) 256 else 128) or 0x6c00 or
                (if (composer1.changedInstance(onClick)) 131072 else 65536)
            val restartModifier: Modifier
            val restartSource: InteractionTracker?
            if (composer1.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                val remembered = composer1.rememberedValue()
                // On this path the interactionSource argument is ignored. The tracker comes from
                // the slot, or from createAndRemember when the slot still holds
                // Composer.Empty.
                restartSource = (if (remembered === Composer.Empty) ComposeHelpers.createAndRemember(composer1) else remembered) as InteractionTracker
                val title = chip.title
                val iconRes = chip.iconRes
                val icon: IconPainter?
                if (iconRes == null) {
                    composer1.startReplaceGroup(1918201446)
                    composer1.endReplaceGroup()
                    icon = null
                } else {
                    composer1.startReplaceGroup(1918201447)
                    icon = ImageResources.painterResource(iconRes.toInt(), 0, composer1)
                    composer1.endReplaceGroup()
                }
                val selected = chip.selected
                val enabled = chip.enabled
                // Shifting by 9 moves the items field from bits 7-9 to bits 16-18, and the onClick
                // field from bits 16-18 to bits 25-27. Those are the positions these arguments
                // hold in ChipContent, and the masks keep only those two fields.
                val shifted = dirty shl 9
                ChipContent(
                    title, icon, selected, enabled, items, restartSource, onClick, composer1,
                    (0x70000 and shifted) or 0xd80206 or (shifted and 0xe000000)
                )
                // After the body runs, the restart block receives Modifier instead of
                // the modifier argument. Only the skip path forwards the original modifier and
                // interactionSource.
                restartModifier = Modifier
            } else {
                composer1.skipToGroupEnd()
                restartModifier = modifier
                restartSource = interactionSource
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChipItemRecomposer(restartModifier, chip, items, restartSource, onClick, changed, 1))
            }
        }

        @JvmStatic
        fun ChipContent(
            title: String,
            icon: IconPainter?,
            selected: Boolean,
            enabled: Boolean,
            items: List<*>,
            interactionSource: InteractionTracker?,
            onClick: Function2<Any?, Any?, Any?>,
            composer: Composer,
            changed: Int
        ) {
            val composer1 = composer.startRestartGroup(943432926)
            var dirty = if ((changed and 6) == 0) {
                (if (composer1.changed(Modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 of changed selects which of the two comparisons is used for icon.
                val iconChanged = if ((changed and 0x200) == 0) composer1.changed(icon) else composer1.changedInstance(icon)
                dirty = dirty or (if (iconChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changed(selected)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer1.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(items)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer1.changed(interactionSource)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(null)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer1.changedInstance(onClick)) 67108864 else 33554432)
            }
            if (composer1.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                Chips.chip(
                    title, icon, selected, enabled, ChipColors.filterColors, items, ChipKind.FILTER,
                    (composer1.consume(ThemeLocals.localTheme) as ThemeValues).chipAppearance,
                    interactionSource, onClick, composer1,
                    (dirty and 0xe) or 0xc30000 or (dirty and 0x70) or 0x200 or (dirty and 0x380) or
                        (dirty and 0x1c00) or (0xe000 and dirty) or ((dirty shl 3) and 0x380000) or
                        ((dirty shl 9) and 0x70000000),
                    (dirty shr 21) and 0x7e,
                    0
                )
            } else {
                composer1.skipToGroupEnd()
            }
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChipContentRecomposer(title, icon, selected, enabled, items, interactionSource, onClick, changed))
            }
        }

        @JvmStatic
        fun buildJson(configure: Function1<JsonSettingsBuilder, Unit>): ConfiguredJson? {
            val base = JsonFormat.DEFAULT
            val builder = JsonSettingsBuilder()
            val settings = base.settings
            builder.encodeDefaults = settings.encodeDefaults
            builder.ignoreUnknownKeys = settings.ignoreUnknownKeys
            builder.isLenient = settings.isLenient
            // Indent, discriminator, discriminator mode, explicit nulls and case-insensitive enums
            // are taken from the base settings before configure runs. They are never read back
            // from builder. Only encodeDefaults, isLenient, ignoreUnknownKeys and
            // serializersModule pick up what configure sets.
            val indent = settings.prettyPrintIndent
            val discriminator = settings.classDiscriminator
            val discriminatorMode = settings.classDiscriminatorMode
            val explicitNulls = settings.explicitNulls
            builder.serializersModule = base.serializersModule
            val caseInsensitive = settings.decodeEnumsCaseInsensitive
            configure.invoke(builder)
            // The base indent must be exactly four spaces. Anything else goes to Errors.fail and
            // returns null.
            if (indent == "    ") {
                val newSettings = JsonSettings(
                    builder.encodeDefaults, builder.isLenient, builder.ignoreUnknownKeys,
                    indent, discriminator, explicitNulls, discriminatorMode, caseInsensitive
                )
                val module = builder.serializersModule
                val json = ConfiguredJson(newSettings, module)
                // An empty module skips every registration check below.
                if (module != EmptyModules.EMPTY) {
                    val checkDiscriminator = newSettings.classDiscriminatorMode != DiscriminatorMode.NONE
                    val serialModule = module as MapBackedModule
                    for (entry in serialModule.contextualProviders.entries) {
                        when (entry.value as ContextualEntry) {
                            // Argless contextual providers always fail here
                            is ArglessEntry -> throw NullPointerException()
                            is ParameterizedEntry -> continue
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    for (entry in serialModule.polymorphicSerializers.entries) {
                        for (subEntry in (entry.value as Map<*, *>).entries) {
                            val subClass = subEntry.key as TypeKey
                            val serializer: Serializer = subEntry.value as TypedSerializer
                            val kind = serializer.getDescriptor().kind()
                            // A polymorphic or contextual subclass serializer is always rejected.
                            // When the discriminator mode is not NONE, list, map, primitive and
                            // enum kinds are rejected as well.
                            if (kind !is PolymorphicKindType && kind != ContextualKinds.CONTEXTUAL) {
                                if (!checkDiscriminator ||
                                    kind != StructureKinds.LIST && kind != StructureKinds.MAP &&
                                    kind !is PrimitiveKindType && kind !is EnumKindType
                                ) {
                                    continue
                                }
                                ErrorBuilder.raise(
                                    "Serializer for ", subClass.displayName(), " of kind ", kind,
                                    " cannot be serialized polymorphically with class discriminator."
                                )
                                return null
                            }
                            ErrorBuilder.raise(
                                "Serializer for ", subClass.displayName(),
                                " can't be registered as a subclass for polymorphic serialization because its kind ",
                                kind,
                                " is not concrete. To work with multiple hierarchies, register it as a base class."
                            )
                            return null
                        }
                    }
                    // Default providers must be one-argument functions
                    for (entry in serialModule.defaultSerializerProviders.entries) {
                        @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
                        val provider = entry.value as (Any?) -> Any?
                    }
                    for (entry in serialModule.defaultDeserializerProviders.entries) {
                        @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
                        val provider = entry.value as (Any?) -> Any?
                    }
                }
                return json
            }
            Errors.fail("Indent should not be specified when default printing mode is used")
            return null
        }

        @JvmStatic
        fun addProcessTextItems(builder: MenuBuilder, context: Context, editable: Boolean, text: String, selection: Long) {
            // Nothing is added for a collapsed selection or empty text.
            if (!TextRanges.isCollapsed(selection) && text.length != 0) {
                val packageManager = context.packageManager
                val activities = RESOLVE_QUERY.invoke(context) as List<*>
                // Separators bracket the entries only when at least one activity resolves. Entry
                // keys are the list indices 0 to size - 1.
                if (!activities.isEmpty()) {
                    val items = builder.items
                    val separator = MenuSeparator.instance
                    items.add(separator)
                    val size = activities.size
                    for (index in 0 until size) {
                        val info = activities[index] as ResolveInfo
                        val key = EntryKey(index)
                        val label = info.loadLabel(packageManager).toString()
                        val action = ProcessTextAction(context, info, editable, text, selection)
                        items.add(ContextMenuEntry(key, label, 0, action))
                    }
                    items.add(separator)
                }
            }
        }

        @JvmStatic
        fun getTotalRamInBytes(context: Context): Long = synchronized(AnalyticsMapper::class.java) {
            val info = ActivityManager.MemoryInfo()
            (context.getSystemService("activity") as ActivityManager).getMemoryInfo(info)
            info.totalMem
        }

        @JvmStatic
        fun closeOrLog(closeable: Closeable?, message: String) {
            // A null closeable is ignored. Only IOException is logged, and anything else
            // propagates.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    FS.log_e("FirebaseCrashlytics", message, e)
                }
            }
        }

        @JvmStatic
        fun safeArrayCopy(src: ByteArray, dest: ByteArray, destPos: Int, length: Int, logger: Logger) {
            // Copies always start at src index 0. When the range fits neither array, the call is
            // logged at level 4 and dest is left untouched, with no exception.
            val destSize = dest.size
            val target = LogTarget.MAINTAINER
            if (destPos + length > destSize) {
                LogHelpers.log(logger, 4, target, LogMessages.destinationTooSmall, null, false, 56)
                return
            }
            if (length > src.size) {
                LogHelpers.log(logger, 4, target, LogMessages.sourceTooSmall, null, false, 56)
                return
            }
            System.arraycopy(src, 0, dest, destPos, length)
        }

        @JvmStatic
        fun createCircularReveal(view: RevealView, centerX: Float, centerY: Float, endRadius: Float): AnimatorSet? {
            val revealAnimator = ObjectAnimator.ofObject(
                view, RevealProperty.instance, RevealEvaluator.instance, RevealInfo(centerX, centerY, endRadius)
            )
            // The property animator is built before this check. Without RevealInfo, the call goes
            // to Errors.reject and returns null. Otherwise the system reveal starts from the
            // current radius and plays together with the property animator.
            val revealInfo = view.getRevealInfo()
            if (revealInfo != null) {
                val startRadius = revealInfo.radius
                val circularReveal: Animator = ViewAnimationUtils.createCircularReveal(
                    view as View, centerX.toInt(), centerY.toInt(), startRadius, endRadius
                )
                val set = AnimatorSet()
                set.playTogether(revealAnimator, circularReveal)
                return set
            }
            Errors.reject("Caller must set a non-null RevealInfo before calling this.")
            return null
        }

        @JvmStatic
        fun buildSubscribeProperties(
            event: SubscribeEvent,
            userId: Int,
            state: SubscriptionState,
            period: PlanPeriod
        ): PropertyMap {
            val properties = PropertyMap()
            val flowId = event.flowId
            // Absent optional fields are left out, not written as empty.
            if (flowId != null) {
                properties.put("flow_id", flowId)
            }
            val page = event.page
            if (page != null) {
                properties.put("page", page.name)
            }
            val action = event.action
            if (action != null) {
                properties.put("action", action.name)
            }
            val document = event.documentId
            if (document != null) {
                properties.put("document", document.toInt().toString())
            }
            properties.put("subscribe_page_version", event.pageVersion.toString())
            properties.put("user_id", userId.toString())
            val ordinal = state.ordinal
            // Ordinals 0 and 4 give "non_subscriber", and every other state gives "unknown".
            val planPrefix = if (ordinal != 0 && ordinal != 4) "unknown" else "non_subscriber"
            properties.put("available_plans", event.availablePlans.joinToString(",", transform = PlanToString(21)))
            val selection = event.selectedPlan
            // plan_info, plan_selected and product_handle are written only when a plan is
            // selected.
            if (selection != null) {
                properties.put("plan_info", planPrefix + "_" + period.label)
                properties.put("plan_selected", selection.planId)
                properties.put("product_handle", selection.productHandle)
            }
            return properties.build()
        }

        @JvmStatic
        fun executeSafe(executor: Executor, operationName: String, logger: Logger, runnable: Runnable) {
            try {
                executor.execute(
                    if ((executor is TaskExecutor || executor is ThreadPoolExecutor && executor.queue is TaskQueue) &&
                        runnable !is NamedRunnable
                    ) {
                        NamedRunnable(operationName, runnable)
                    } else {
                        runnable
                    }
                )
            } catch (e: RejectedExecutionException) {
                LogHelpers.logToTargets(
                    logger, 5,
                    ListFactory.listOf(arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)),
                    TaskMessage(operationName, 2), e, 48
                )
            }
        }

        @JvmStatic
        fun childMeasurables(scope: NodeOwnerScope): ArrayList<Any?> {
            val node = (scope as NodeCoordinator).getLayoutNode()
            // The parent's lookahead answer decides which of the two child accessors is used. The
            // list is sized to the child count up front.
            val lookahead = isInLookaheadPass(node)
            val children = node.o() as NodeVectorList
            val vector = children.vector as NodeVector
            val result = ArrayList<Any?>(vector.size)
            val count = vector.size
            for (index in 0 until count) {
                val child = children.get(index) as LayoutNode
                result.add(if (lookahead) child.k() else child.l())
            }
            return result
        }

        // Bit 1: emulator, bit 2: rooted, bit 4: debugger attached or awaited.
        @JvmStatic
        fun getDeviceState(): Int {
            var state = if (isEmulator()) 1 else 0
            if (isRooted()) {
                state = state or 2
            }
            // A rooted emulator with no debugger returns 3, and an attached or awaited debugger
            // makes it 7.
            if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                return state
            }
            return state or 4
        }

        @JvmStatic
        fun getResourcesIdentifier(context: Context, name: String, type: String): Int {
            val resources = context.resources
            val icon = context.applicationContext.applicationInfo.icon
            var resourcePackageName: String
            // The resource package comes from the app icon. It falls back to packageName when
            // there is no icon id, the id cannot be resolved, or the icon lives in the "android"
            // framework package.
            if (icon > 0) {
                try {
                    resourcePackageName = context.resources.getResourcePackageName(icon)
                    if ("android" == resourcePackageName) {
                        resourcePackageName = context.packageName
                    }
                } catch (e: Resources.NotFoundException) {
                    resourcePackageName = context.packageName
                }
            } else {
                resourcePackageName = context.packageName
            }
            // getIdentifier returns 0 when nothing matches.
            return resources.getIdentifier(name, type, resourcePackageName)
        }

        @JvmStatic
        fun getSafe(future: Future<*>?, operationName: String, logger: Logger): Any? {
            val telemetry = LogTarget.TELEMETRY
            val user = LogTarget.USER
            // This blocks until the future completes. A null future, an interrupt, cancellation or
            // a failed task all return null, which cannot be told apart from a task that returned
            // null.
            if (future != null) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    LogHelpers.logToTargets(logger, 5, ListFactory.listOf(arrayOf(user, telemetry)), TaskMessage(operationName, 3), e, 48)
                    return null
                } catch (e: CancellationException) {
                    LogHelpers.logToTargets(logger, 5, ListFactory.listOf(arrayOf(user, telemetry)), TaskMessage(operationName, 4), e, 48)
                    return null
                } catch (e: ExecutionException) {
                    LogHelpers.logToTargets(logger, 5, ListFactory.listOf(arrayOf(user, telemetry)), TaskMessage(operationName, 5), e, 48)
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun hexify(bytes: ByteArray): String {
            // Each byte becomes two lowercase hex chars, high nibble first. An empty array gives
            // an empty string.
            val chars = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val value = bytes[i].toInt()
                val offset = i * 2
                val digits = HEX_DIGITS
                // Masking with 0xff undoes sign extension, so byte -1 gives index 15 instead of an
                // out-of-range index. Byte 0x3c becomes '3' then 'c'.
                chars[offset] = digits[(value and 0xff) ushr 4]
                chars[offset + 1] = digits[value and 0xf]
            }
            return String(chars)
        }

        @JvmStatic
        fun infiniteRepeatable(animation: DurationSpec, defaults: Int): RepeatingSpec {
            // The repeat mode is always Restart.
            val repeatMode = RepeatBehavior.Restart
            return RepeatingSpec(animation, repeatMode)
        }

        @JvmStatic
        fun requestRefresh(node: NodeModifier) {
            NodeOwners.ownerOf(node).refresh()
        }

        @JvmStatic
        fun isEmulator(): Boolean {
            // PRODUCT containing "sdk", or HARDWARE containing "goldfish" or "ranchu", is enough
            // on its own.
            if (!Build.PRODUCT.contains("sdk")) {
                val hardware = Build.HARDWARE
                if (!hardware.contains("goldfish") && !hardware.contains("ranchu")) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun resourceFromJson(json: JsonObject): ResourceInfo? {
            // The three caught exception types are reported through Failures.jsonParse and give
            // null. provider may be absent.
            try {
                val methodName = json.get("method").asString
                val method = UnboxedEnums.ordinals(9).first { HttpMethods.toJson(it) == methodName }
                val statusCode = json.get("status_code").asLong
                val url = json.get("url").asString
                val provider = json.get("provider")
                val providerInfo = if (provider != null) ProviderParsing.fromJson(provider.asJsonObject) else null
                return ResourceInfo(method, statusCode, Objects.requireNonNull(url), providerInfo)
            } catch (e: IllegalStateException) {
                Failures.jsonParse("Unable to parse json into type Resource", e)
                return null
            } catch (e: NumberFormatException) {
                Failures.jsonParse("Unable to parse json into type Resource", e)
                return null
            } catch (e: NullPointerException) {
                Failures.jsonParse("Unable to parse json into type Resource", e)
                return null
            }
        }
    }
}
