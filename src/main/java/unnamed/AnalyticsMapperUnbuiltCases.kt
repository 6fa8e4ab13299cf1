/*
 * Holds two shared value objects, a modifier wrapper, a counter factory and a builder for a
 * subscribe event's analytics properties, all reached through the companion of an abstract class.
 * The two fields are built once when the companion loads, and the functions keep no state and
 * return a new object on each call. buildSubscribeProperties reads the event, the user id, the
 * subscription state's ordinal and the plan period, writes each present value as a string, and
 * returns what the PropertyMap's build produces. The Suppress annotation silences the compiler's
 * visibility errors, so the file can refer to declarations otherwise not visible from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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

// Unbuilt cases, kept out like a twin: members of AnalyticsMapper's companion
// (unnamed/AnalyticsMapper.kt) that no file calls and that build classes no file holds (ValueSlot,
// SlotFactory, ModeOption, StateModifierElement and its Element* types, CounterState, SubscribeEvent,
// PlanPeriod, PlanToString), moved here word for word.
abstract class AnalyticsMapperUnbuiltCases {
    companion object {
        /**
         * One ValueSlot, holding null and a SlotFactory, is created once and shared by every
         * reader.
         */
        @JvmField
        val SHARED_SLOT = ValueSlot(null, SlotFactory())

        @JvmField
        val MODE_OPTION = ModeOption(3)

        @JvmStatic
        fun withStateElement(
            modifier: Modifier,
            state: ElementState,
            config: ElementConfig,
            callback: ElementCallback,
            enabled: Boolean
        ): Modifier {
            // then places the element after everything already in modifier. modifier itself is not
            // changed, so callers must use the returned chain.
            return modifier.then(StateModifierElement(state, config, callback, enabled))
        }

        @JvmStatic
        fun createCounterState(): CounterState {
            // A fresh CounterState built with 0 is returned on each call, so no two callers share
            // one.
            return CounterState(0)
        }

        @JvmStatic
        fun buildSubscribeProperties(
            event: SubscribeEvent,
            userId: Int,
            state: SubscriptionState,
            period: PlanPeriod
        ): PropertyMap {
            // Every value is written as a string, numbers included.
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
                // documentId is narrowed with toInt before formatting, so the written text is the
                // Int value.
                properties.put("document", document.toInt().toString())
            }
            // Page version and user id are always written, even when every optional field is
            // absent.
            properties.put("subscribe_page_version", event.pageVersion.toString())
            properties.put("user_id", userId.toString())
            val ordinal = state.ordinal
            // Ordinals 0 and 4 give "non_subscriber", and every other state gives "unknown".
            val planPrefix = if (ordinal != 0 && ordinal != 4) "unknown" else "non_subscriber"
            // Plans are joined with commas and no spaces, each turned to text by PlanToString(21).
            // An empty plan list writes an empty string, and the key is still present.
            properties.put("available_plans", event.availablePlans.joinToString(",", transform = PlanToString(21)))
            val selection = event.selectedPlan
            // plan_info, plan_selected and product_handle are written only when a plan is
            // selected.
            if (selection != null) {
                // Example: state ordinal 4 with a period labelled L gives non_subscriber_L, and
                // ordinal 2 gives unknown_L.
                properties.put("plan_info", planPrefix + "_" + period.label)
                properties.put("plan_selected", selection.planId)
                properties.put("product_handle", selection.productHandle)
            }
            // The caller gets the result of build, not the PropertyMap itself.
            return properties.build()
        }

    }
}
