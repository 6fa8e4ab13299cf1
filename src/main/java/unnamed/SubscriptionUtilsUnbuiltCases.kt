/*
 * Converts an ErrorEvent into an ErrorInfo made of a numeric code from errorCode, a message and an
 * exception class name. It also decides from subscription status, billing method and current plan
 * whether a plan change is restricted. Neither function keeps state.
 */
package unnamed

import com.google.gson.JsonObject

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.solvirel.domain.entities.NavigationDestinations
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

// Unbuilt cases: functions of SubscriptionUtils's companion that no built file calls (toErrorInfo,
// isPlanChangeRestricted, errorCode), moved word for word; toErrorInfo and errorCode need the ErrorEvent family that no file holds.
// Kept out like a twin until a job needs them.
object SubscriptionUtilsUnbuiltCases {

        fun toErrorInfo(errorEvent: ErrorEvent): ErrorInfo {
            val code = errorCode(errorEvent)
            if (errorEvent is ErrorWithThrowable) {
                val message = errorEvent.message
                val throwable = errorEvent.throwable

                // Canonical name is null for anonymous and local classes, so the simple name is
                // used then; a null throwable leaves the name null.
                var canonicalName = if (throwable != null) throwable.javaClass.canonicalName else null
                if (canonicalName == null) {
                    canonicalName = if (throwable != null) throwable.javaClass.simpleName else null
                }
                return ErrorInfo(code, message, canonicalName)
            }
            if (errorEvent is ErrorWithMessage) {
                return ErrorInfo(code, errorEvent.message, null)
            }
            // Events with neither a message nor a throwable still get their code, with an empty
            // message.
            return ErrorInfo(code, "", null)
        }

        fun isPlanChangeRestricted(repository: Repository): Boolean {
            // Any other Repository fails this cast with ClassCastException.
            repository as AccountRepository
            val isSubscribed = repository.isSubscribed()
            val payMethod = repository.currentMembership()?.billingMethod
            val flexPlan = repository.currentMembership()?.currentPlan
            val isMonthlyBillPlan = flexPlan?.let {
                val planType = it.planType
                planType == PlanType.STANDARD || planType == PlanType.PLUS || PlanUtils.isEligiblePlan(it)
            }
            // Restricted when subscribed but not billed by Google Play, unsubscribed yet marked
            // Google Play, or on a STANDARD, PLUS or eligible plan; with no membership the method
            // is null, so only subscribers are restricted, and a missing plan gives null, which ==
            // true treats as false.
            return (isSubscribed && payMethod != BillMethod.GOOGLE_PLAY) || (!isSubscribed && payMethod == BillMethod.GOOGLE_PLAY) || isMonthlyBillPlan == true
        }

        fun errorCode(errorEvent: ErrorEvent): Int =
            when (errorEvent) {
                is ErrorWithMessage -> 1
                is ErrorWithThrowable -> 2
                is ThirdErrorEvent -> 3
                is SixthErrorEvent -> 6
                is FifthErrorEvent -> 5
                is FourthErrorEvent -> 4
                is SeventhErrorEvent -> 7
                else -> {
                    // Types outside the seven known ones are reported and get code 0.
                    ErrorReporter.reportUnexpectedState()
                    0
                }
            }
}
