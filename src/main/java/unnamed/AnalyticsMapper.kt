/*
 * Holds static helpers that share no state: one turns account-flow analytics data into an ordered
 * property map, and another reads whether the current composition's configuration is in night
 * mode. A third rounds a float to one decimal for display, and a fourth lays out a list row by
 * driving the Compose Composer by hand. The row helper must run inside a composition, because it
 * opens and closes groups and nodes in pairs. The row is built from an optional leading slot, a
 * weighted column holding the content, and an optional trailing slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.ui.Alignment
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
 * Its abstract members were library API (moved to AnalyticsMapperLibraryTwin.kt). The companion holds static helpers that use no instance
 * state.
 */
abstract class AnalyticsMapper {

    /**
     * Every helper here is reached as a static through JvmStatic or JvmField.
     */
    companion object {
        /**
         * The properties of an account-flow analytics event (AnalyticsCase's CaseToLogFlowEvent), by
         * the keys the subscribe events use (AnalyticsMapperUnbuiltCases.buildSubscribeProperties):
         * absent optional fields are left out, not written as empty; plan_selected and
         * product_handle only when a plan is selected.
         */
        @JvmStatic
        fun buildFlowProperties(
            flowData: AccountFlowAnalyticsData,
            sessionId: String?,
            promoState: SubscriptionPromoState,
            freeTrial: TrialPlan
        ): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so consumers iterate the keys in the order they
            // are written below.
            val properties = LinkedHashMap<String, Any?>()
            flowData.flowId?.let { properties["flow_id"] = it }
            flowData.page?.let { properties["page"] = it.name }
            flowData.action?.let { properties["action"] = it.name }
            flowData.documentId?.let { properties["document"] = it.toString() }
            // Unlike the optional fields above, the page version is always written, converted to a
            // string.
            properties["subscribe_page_version"] = flowData.subscribePageVersion.toString()
            sessionId?.let { properties["session_id"] = it }
            properties["promo_state"] = promoState.value
            // Trial days are sent as text, so a trial of 7 days becomes "7".
            properties["free_trial_days"] = freeTrial.trialDays.toString()
            // Plans are joined with bare commas, so plans with handles a and b give "a,b".
            properties["available_plans"] = flowData.eligiblePlans.joinToString(",") { it.productHandle }
            // Both plan keys are added together, or neither when no plan is selected.
            flowData.selectedPlan?.let {
                properties["plan_selected"] = it.title
                properties["product_handle"] = it.productHandle
            }
            return properties
        }

        /**
         * Lowercase hex digits indexed by nibble value, so index 10 gives 'a'.
         */
        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val HEX_ALPHABET = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val TEST_COLUMNS = arrayOf("test_id", "result_id", "injected")

        @JvmStatic
        fun isNightMode(composer: Composer): Boolean {
            // Masks uiMode with the night bits (0x30) and compares with 0x20, Android's night-yes
            // value; it must be called during composition, since it reads LocalConfiguration.
            return ((composer.consume(LocalConfiguration) as Configuration).uiMode and 0x30) == 32
        }

        @JvmStatic
        fun formatRounded(value: Float): String {
            // NaN and infinities return fixed strings before the scaling below, which would
            // otherwise turn them into numbers via toInt.
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // decimals is 1 here, so factor is 10; 2.36 scales to 23.6, truncates to 23, and its
            // fraction 0.6 rounds it up to 24, giving 2.4.
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            // toInt truncates toward zero, so -2.36 scales to -23.6, becomes -23 with a fraction
            // of -0.6, is not rounded, and returns -2.3; toInt also clamps values outside the Int
            // range.
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        @JvmStatic
        fun ListItemRow(
            modifier: Modifier,
            content: Function3<Any?, Any?, Any?, Any?>,
            leading: Function3<Any?, Any?, Any?, Any?>?,
            trailing: Function3<Any?, Any?, Any?, Any?>?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Each start call here is matched by endRestartGroup at the end, whether the body runs
            // or is skipped.
            val composer1 = composer.startRestartGroup(1366263459)
            // changed packs three bits per parameter; when the caller gave no information for
            // modifier, it is compared now and marked 4 if different or 2 if the same.
            var dirty = if ((changed and 6) == 0) {
                (if (composer1.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // content's slot is bits 0x30, marked 32 if it is a different instance or 16 if it is
            // the same.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer1.changedInstance(content)) 32 else 16)
            }
            // Bit 4 of defaults means no leading was passed, so its slot is marked static (0x180)
            // and it is not compared.
            val leadingDefault = defaults and 4
            var leadingSlot = leading
            if (leadingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer1.changedInstance(leading)) 256 else 128)
            }
            // Bit 8 of defaults does the same for trailing in slot 0xc00.
            val trailingDefault = defaults and 8
            var trailingSlot = trailing
            if (trailingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer1.changedInstance(trailing)) 2048 else 1024)
            }
            // 0x492 is the "same" mark for all four slots; only when every slot matches, and bit 0
            // does not force a run, may the body be skipped.
            if (composer1.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // Parameters left to defaults become null, so the row leaves those slots out.
                if (leadingDefault != 0) {
                    leadingSlot = null
                }
                if (trailingDefault != 0) {
                    trailingSlot = null
                }
                // The row lays out children from the start edge and centres them vertically.
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
                val keyHash = composer1.compositeKeyHashCode.hashCode()
                val localMap = composer1.currentCompositionLocalMap
                val rowModifier = composer1.materialize(modifier)
                val nodeFactory = ComposeUiNode.Constructor
                // A composer without an applier cannot build nodes; invalidApplier throws.
                if (composer1.applier == null) {
                    // invalidApplier never returns normally
                    invalidApplier()
                    throw NullPointerException()
                }
                // When inserting, a new layout node is created; otherwise the node from the last
                // composition is reused.
                composer1.startReusableNode()
                if (composer1.inserting) {
                    composer1.createNode(nodeFactory)
                } else {
                    composer1.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                // Each Updater.set writes its value only when the node is new or the value differs
                // from the last one stored.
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
                // The present and absent branches use different group keys, so switching between
                // them replaces the slot's group.
                if (leadingSlot != null) {
                    composer1.startReplaceGroup(-1193609477)
                    // 6 marks the scope argument as static, and the shift moves leading's change
                    // bits from 0x180 into 0x30.
                    leadingSlot.invoke(rowScope, composer1, 6 or ((dirty shr 3) and 0x70))
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-1193571037)
                    composer1.endReplaceGroup()
                }
                // Weight 1 makes the column take all the width left between the leading and
                // trailing slots.
                val columnModifier = with(rowScope) { Modifier.weight(1.0f) }
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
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
                // content receives its own change bits unshifted, since its slot is already 0x30.
                content.invoke(ColumnScopeInstance, composer1, 6 or (dirty and 0x70))
                // Closing the column node here makes trailing a sibling of the column inside the
                // row.
                composer1.endNode()
                if (trailingSlot != null) {
                    composer1.startReplaceGroup(-1193447750)
                    // Shifting by 6 moves trailing's bits from 0xc00 into 0x30.
                    trailingSlot.invoke(rowScope, composer1, 6 or ((dirty shr 6) and 0x70))
                    composer1.endReplaceGroup()
                } else {
                    composer1.startReplaceGroup(-1193408349)
                    composer1.endReplaceGroup()
                }
                // This closes the row node opened at the first startReusableNode.
                composer1.endNode()
            } else {
                // When skipped, the row keeps the nodes emitted by the previous composition.
                composer1.skipToGroupEnd()
            }
            // A scope is returned only when recomposition can restart this group; RowRecomposer is
            // registered with the same arguments and the caller's original changed flags.
            val scope = composer1.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RowRecomposer(modifier, content, leadingSlot, trailingSlot, changed, defaults, 0))
            }
        }
    }
}
