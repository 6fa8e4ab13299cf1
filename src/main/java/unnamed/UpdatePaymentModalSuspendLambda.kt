/*
 * Runs a coroutine body of one of four kinds, chosen by variant, as a two-step state machine
 * driven by label. Kind 0 navigates to the update-payment modal, flagged by whether the
 * subscription is Google Play managed. Kinds 1, 2 and 3 call the payment service's
 * loadAccountState, loadPaymentState or loadBillingState. invoke creates a fresh instance for the
 * same holder and variant and starts it there.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.UpdatePaymentModal
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class UpdatePaymentModalSuspendLambda(
    val holder: AnnotationSaver,
    completion: Continuation<Any?>?,
    private val variant: Int
) : ieg(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step marker: 0 before the first step and 1 once the awaited call has been issued; any other
     * value reaches the error branch.
     */
    private var label: Int = 0

    /**
     * Variants other than 0, 1 and 2 become 3, which invokeSuspend handles the same way; the value
     * argument is unused and the holder is shared with the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return when (variant) {
            0 -> UpdatePaymentModalSuspendLambda(holder = holder, completion = completion as Continuation<Any?>?, variant = 0)
            1 -> UpdatePaymentModalSuspendLambda(holder = holder, completion = completion as Continuation<Any?>?, variant = 1)
            2 -> UpdatePaymentModalSuspendLambda(holder = holder, completion = completion as Continuation<Any?>?, variant = 2)
            else -> UpdatePaymentModalSuspendLambda(holder = holder, completion = completion as Continuation<Any?>?, variant = 3)
        }
    }

    /**
     * Always starts a new instance at label 0, so this object's own label is never advanced by
     * invoke; the scope goes to create as its unused value.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (this.create(p1, p2) as UpdatePaymentModalSuspendLambda).invokeSuspend(Unit)
    }

    /**
     * Returns COROUTINE_SUSPENDED when the awaited call suspends, leaving label at 1 so the next
     * entry takes the finishing branch with the awaited outcome in result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        t3e.K(result)
                        val navigator = holder.navigator as Navigator
                        val modal = UpdatePaymentModal(SubscriptionUtils.isGooglePlayManaged(holder.service as PaymentService))
                        // Set before the call, because a resumed call must land in the label 1
                        // branch.
                        label = 1
                        // If navigate finishes without suspending, control leaves the when and
                        // Unit is returned at once.
                        if (Navigator.navigate(navigator, modal, this) === suspended) {
                            return suspended
                        }
                    }
                    // On resumption after navigation, the navigation's outcome is dropped and Unit
                    // is returned below.
                    1 -> t3e.K(result)
                    else -> {
                        // Only reached if label is neither 0 nor 1; null is returned after the
                        // report.
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            1 -> {
                return when (label) {
                    0 -> {
                        t3e.K(result)
                        val service = holder.service as PaymentService
                        // The load call's return value is passed straight back, which is either
                        // COROUTINE_SUSPENDED or the finished value.
                        label = 1
                        (service as PaymentServiceImpl).loadAccountState(this)
                    }
                    1 -> {
                        // After resumption, the loaded value arrives as result and becomes the
                        // lambda's result.
                        t3e.K(result)
                        result
                    }
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Takes the same two steps as kind 1, but loads the payment state.
            2 -> {
                return when (label) {
                    0 -> {
                        t3e.K(result)
                        val service = holder.service as PaymentService
                        label = 1
                        (service as PaymentServiceImpl).loadPaymentState(this)
                    }
                    1 -> {
                        t3e.K(result)
                        result
                    }
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            else -> {
                // Handles variant 3 and any variant outside 0..2 by loading the billing state.
                return when (label) {
                    0 -> {
                        t3e.K(result)
                        val service = holder.service as PaymentService
                        label = 1
                        (service as PaymentServiceImpl).loadBillingState(this)
                    }
                    1 -> {
                        t3e.K(result)
                        result
                    }
                    else -> {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }
}
