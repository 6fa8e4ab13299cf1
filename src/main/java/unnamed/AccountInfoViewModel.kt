/*
 * Builds the account-information screen state from what the view-account use case returns.
 * loadAccountInfo calls caseToViewAccount and clears the loading flag on either outcome. On
 * success it turns the optional upcoming-plan-change message into a NotificationBar, each screen
 * row into a typed UI item and each footer button kind into a labelled FooterButton with a flow
 * type, then posts them together as one AccountInfoState. All text comes from the Resources held
 * in res, and getRowTitle turns row headers into titles. A successful load also refreshes
 * subscriptionId and seatCount from the Subscription and UserId rows.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.content.res.Resources

import com.solvirel.app.reader0.R

import kotlin.text.toIntOrNull

/**
 * Every dependency field is built once, in declaration order, when the view model is constructed.
 * Across calls, the only state that changes is subscriptionId, seatCount and the two LiveData
 * objects.
 */
class AccountInfoViewModel : ViewModel() {

    private companion object {
        /**
         * Fallback for subscriptionId, both before the first successful load and when no
         * subscription plan name can be read from the rows.
         */
        const val NONE_SUBSCRIPTION_ID = "none"
    }

    /**
     * This is a getter, so each use reads AppContainer.component again. All initializers below run
     * at construction and use whatever it holds at that moment.
     */
    private val component get() = AppContainer.component
    val appComponent = component.createAppComponent()
    val accountInfoUseCase = AccountCase(
        component.gatewayProvider.get(),
        component.dispatcherProvider.get(),
        0
    )
    val caseToViewAccount = ViewAccountCase(
        component.gatewayProvider.get(),
        component.repositoryProvider.get(),
        component.analytics(),
        AppModuleProviders.provideContext(component.appModule),
        component.dispatcherProvider.get()
    )
    val subscriptionRepository = component.subscriptionRepository()
    val billingRepository = component.billingRepository()
    val paymentUseCase = AccountActionCase(
        component.gatewayProvider.get(),
        component.repositoryProvider.get(),
        component.analytics(),
        component.dispatcherProvider.get(),
        23
    )
    val membershipRepository = component.membershipRepository()
    val cancellationUseCase = component.cancellationUseCase()
    val updatePaymentUseCase = AccountUpdateCase(
        component.repositoryProvider.get(),
        component.gatewayProvider.get(),
        component.analytics(),
        component.dispatcherProvider.get()
    )
    /**
     * Takes the same four dependencies as updatePaymentUseCase but in a different order, so the
     * parameter types decide which constructor is called; keep the order as written.
     */
    val resumeUseCase = AccountUpdateCase(
        component.gatewayProvider.get(),
        component.repositoryProvider.get(),
        component.dispatcherProvider.get(),
        component.analytics()
    )
    val featureFlags = component.featureFlags()
    val userRepository = component.userRepository()
    val pricingUseCase = component.pricingUseCase()
    /**
     * Source of every string this class produces, in the notification bar, the rows, the footer
     * buttons and getRowTitle.
     */
    val res: Resources = AppModuleProviders.provideResources(component.appModule)
    val analytics: AnalyticsTracker5 = component.analytics()

    /**
     * Holds "none" until a successful load finds a plan name in the Subscription row; a failed
     * load leaves the previous value in place.
     */
    var subscriptionId = NONE_SUBSCRIPTION_ID
    /**
     * Stays 0 until a successful load parses a number from the UserId row; a failed load leaves
     * the previous value in place.
     */
    var seatCount = 0

    /**
     * Only loadAccountInfo posts here. Observers read it through state, which wraps it with
     * toResult.
     */
    private val stateLiveData = MutableLiveData<AccountInfoState>()
    val state = stateLiveData.toResult()

    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * This is the same MutableLiveData object, not a read-only view. Within this class it is only
     * ever posted false.
     */
    val loading = loadingLiveData

    /**
     * Uses postValue throughout, so it can run on any dispatcher. On ScreenFailure, state keeps
     * its last value and the two public fields are not reset.
     */
    suspend fun loadAccountInfo() {
        when (val loadResult = caseToViewAccount(Unit)) {
            ScreenFailure -> {
                loadingLiveData.postValue(false)
            }
            is ScreenSuccess -> {
                loadingLiveData.postValue(false)
                val rows = loadResult.screenRows
                val message: NotificationBarUiMessage? = loadResult.message
                // The bar is null when the result carries no message, and AccountInfoState then
                // receives null.
                val notificationBar = message?.let {
                    val priceText = it.newPlanFormattedPrice
                    // With a price text of "$9.99", YEARLY formats it through price_per_year and
                    // MONTHLY through price_per_month. A null recurrence keeps "$9.99" unchanged.
                    val priceWithRecurrenceString = when (it.newPlanRecurrence) {
                        PlanRecurrence.YEARLY -> res.getString(R.string.price_per_year, priceText)
                        PlanRecurrence.MONTHLY -> res.getString(R.string.price_per_month, priceText)
                        null -> priceText
                    }
                    // The three severity lookups must stay paired. END gives the info icon, the
                    // warning description and the notice background; FLAG gives the alert icon,
                    // the alert description and the danger-light background. None of them has an
                    // else, so a new severity needs a branch in each.
                    val iconRes = when (it.severity) {
                        UiMessageSeverity.END -> R.drawable.info_24
                        UiMessageSeverity.FLAG -> R.drawable.alert_24
                    }
                    val iconContentDescription = when (it.severity) {
                        UiMessageSeverity.END -> res.getString(R.string.warning_icon_content_description)
                        UiMessageSeverity.FLAG -> res.getString(R.string.alert_icon_content_description)
                    }
                    val backgroundTintRes = when (it.severity) {
                        UiMessageSeverity.END -> R.color.spl_color_mobile_background_notice
                        UiMessageSeverity.FLAG -> R.color.spl_color_mobile_background_dangerlight
                    }
                    // This local shadows the outer message. It combines the new plan name, the
                    // transition date and the price-with-recurrence text into one sentence.
                    val message = res.getString(
                        R.string.settings_upcoming_plan_change,
                        it.newPlanName,
                        it.transitionDate,
                        priceWithRecurrenceString
                    )
                    // Argument order is content description, icon, tint, then text.
                    NotificationBar(iconContentDescription, iconRes, backgroundTintRes, message)
                }

                // Each row becomes exactly one item, in the same order. Toggle and link values
                // become SimpleRowItem, plan values PlanRowItem, discount values DiscountRowItem,
                // and every other value an InfoRowItem with a title, text and optional action.
                val mapped = rows.map { row ->
                    val viewAllPlansAction = PlanRowAction.ViewAllPlans
                    val value = row.value
                    // For plan rows, the last PlanRowContent flag is true only when this action
                    // equals PlanRowAction.ViewAllPlans.
                    val action = row.action
                    when (value) {
                        is ToggleRowValue -> SimpleRowItem(
                            ToggleRowContent(
                                value.text,
                                value.isChecked
                            )
                        )
                        is LinkRowValue -> SimpleRowItem(LinkRowContent(value.text))
                        is PlanRowValue -> PlanRowItem(
                            PlanRowContent(
                                value.count,
                                value.planName,
                                value.planDescription,
                                value.isSelected,
                                value.isEnabled,
                                action == viewAllPlansAction
                            )
                        )
                        is DiscountRowValue -> {
                            // Only this branch and the else branch use row.header. The banner text
                            // inserts value.discount into the discount banner string.
                            DiscountRowItem(
                                DiscountRowContent(
                                    getRowTitle(row.header),
                                    value.title,
                                    value.description,
                                    value.price,
                                    value.discount,
                                    value.isEligible,
                                    res.getString(R.string.fable_plus_discount_banner, value.discount),
                                    res.getString(R.string.fable_plus_discount_taxes_may_apply)
                                )
                            )
                        }
                        else -> {
                            val title = getRowTitle(row.header)
                            // Chooses the display text for the value type, either taken straight
                            // from the value or formatted into a resource string with the value's
                            // dates, amounts or plan name.
                            val valueString = when (value) {
                                is TextRowValue -> {
                                    value.text
                                }
                                is CancelledRowValue -> {
                                    this.res.getString(
                                        R.string.membership_cancellation_note_with_expiration_date, value.expirationDate
                                    )
                                }
                                is PausedRowValue -> {
                                    this.res.getString(R.string.unpause_text, value.resumeDate)
                                }
                                is ExpiringRowValue -> {
                                    this.res.getString(
                                        R.string.membership_expiring_note_with_expiration_date, value.expirationDate
                                    )
                                }
                                is NoteRowValue -> {
                                    value.text
                                }
                                is NextBillingRowValue -> {
                                    this.res.getString(
                                        R.string.next_billdate_and_amount,
                                        value.date,
                                        value.amount
                                    )
                                }
                                is NextBillingWithTaxRowValue -> {
                                    this.res.getString(
                                        R.string.next_billdate_and_amount_with_tax,
                                        value.date,
                                        value.amount
                                    )
                                }
                                is DiscountRowValue -> {
                                    ""
                                }
                                is DetailRowValue -> {
                                    value.text
                                }
                                is LabelRowValue -> {
                                    value.text
                                }
                                is UserIdRowValue -> {
                                    value.userId
                                }
                                is SubscriptionRowValue -> {
                                    when (value) {
                                        is PaidSubscriptionRowValue -> {
                                            val details = value.details
                                            val planName = value.planName
                                            // For a paid row named "Premium", null details give
                                            // "Premium" and non-null details give the non-trial
                                            // body with both. A blank plan name falls back to
                                            // details, or "" if details is also null.
                                            if (!planName.isBlank()) {
                                                if (details == null) {
                                                    planName
                                                } else {
                                                    res.getString(
                                                        R.string.account_information_subscription_non_trial_body,
                                                        planName,
                                                        details
                                                    )
                                                }
                                            } else {
                                                details ?: ""
                                            }
                                        }
                                        is TrialSubscriptionRowValue -> {
                                            val details = value.trialDetails
                                            val planName = value.planName
                                            // For a trial row, a non-blank plan name with null
                                            // details uses the unknown-duration trial body. With
                                            // details present it uses the trial body with both
                                            // values, and a blank plan name falls back to details
                                            // or "".
                                            if (!planName.isBlank()) {
                                                if (details == null) {
                                                    res.getString(
                                                        R.string.account_information_subscription_unknown_duration_trial_body,
                                                        planName
                                                    )
                                                } else {
                                                    res.getString(
                                                        R.string.account_information_subscription_trial_body,
                                                        planName,
                                                        details
                                                    )
                                                }
                                            } else {
                                                details ?: ""
                                            }
                                        }
                                        is PlanRowValue -> {
                                            ""
                                        }
                                    }
                                }
                                // These values and the ones below without "is" are matched by
                                // equality with single objects, not by type.
                                NoPaymentOnFileRowValue -> {
                                    res.getString(R.string.no_payment_on_file)
                                }
                                CancellationRowValue.Pending -> {
                                    res.getString(R.string.subscription_cancellation_note)
                                }
                                CancellationRowValue.NoneScheduled -> {
                                    res.getString(R.string.None)
                                }
                                EmptyRowValue -> {
                                    ""
                                }
                                is LinkRowValue -> {
                                    value.text
                                }
                                is ToggleRowValue,
                                is PlanRowValue -> {
                                    ""
                                }
                            }
                            // Null when the row has no action. Otherwise each action gets its own
                            // label, including Subscribe and Resubscribe, which share a flow.
                            val actionLabel = action?.let {
                                when (it) {
                                    SubscriptionAction.Cancel -> res.getString(R.string.CancelSubscription)
                                    SubscriptionAction.Manage -> res.getString(R.string.ManageSubscription)
                                    SubscriptionAction.ManageOrCancel -> res.getString(R.string.ManageOrCancelSubscription)
                                    SubscriptionAction.Resume -> res.getString(R.string.ResumeSubscription)
                                    SubscriptionAction.Subscribe -> res.getString(R.string.BecomeASubscriber)
                                    SubscriptionAction.Resubscribe -> res.getString(R.string.resubscribe_cta)
                                    SubscriptionAction.Unpause -> res.getString(R.string.unpause_cta)
                                    PaymentAction.Enter -> res.getString(R.string.enter_payment_details)
                                    PaymentAction.Update -> res.getString(R.string.update_payment_details)
                                    PlanRowAction.ViewAllPlans -> res.getString(R.string.account_information_subscription_cta)
                                    PlanRowAction.UnlinkFable -> res.getString(R.string.fable_unlink_account_text)
                                }
                            }
                            // Several actions collapse into one flow: Subscribe and Resubscribe
                            // both give Subscribe, Manage and ManageOrCancel both give ShowDrawer,
                            // and Enter and Update both give UpdatePayment. A null action gives a
                            // null flow.
                            val actionType = action?.let {
                                when (it) {
                                    SubscriptionAction.Subscribe -> PlanAction.Subscribe
                                    SubscriptionAction.Resubscribe -> PlanAction.Subscribe
                                    SubscriptionAction.ManageOrCancel,
                                    SubscriptionAction.Manage -> PlanAction.ShowDrawer
                                    SubscriptionAction.Cancel -> PlanAction.Cancel
                                    SubscriptionAction.Resume -> PlanAction.Renew
                                    SubscriptionAction.Unpause -> PlanAction.Unpause
                                    PaymentAction.Enter -> PlanAction.UpdatePayment
                                    PaymentAction.Update -> PlanAction.UpdatePayment
                                    PlanRowAction.ViewAllPlans -> PlanAction.ViewAllPlans
                                    PlanRowAction.UnlinkFable -> PlanAction.FableContactSupport
                                }
                            }
                            // The arguments are title, value text, action label and flow type; the
                            // last two are both null or both set.
                            InfoRowItem(InfoRowContent(title, valueString, actionLabel, actionType))
                        }
                    }
                }
                // Order follows the result's footerButtons. The CancelSubscription footer button
                // opens ShowDrawer rather than PlanAction.Cancel.
                val footerButtons = loadResult.footerButtons.map { button: Sentinel4 ->
                    val buttonLabel = when (button) {
                        Sentinel4.CancelSubscription -> res.getString(R.string.CancelSubscription)
                        Sentinel4.DeleteAccount -> res.getString(R.string.settings_delete_account)
                        Sentinel4.TransactionHistory -> res.getString(R.string.settings_transaction_history)
                    }
                    val flowType = when (button) {
                        Sentinel4.CancelSubscription -> PlanAction.ShowDrawer
                        Sentinel4.DeleteAccount -> PlanAction.DeleteAccount
                        Sentinel4.TransactionHistory -> PlanAction.TransactionHistory
                    }
                    FooterButton(buttonLabel, flowType)
                }
                // Uses the first row with the Subscription header. A plan, paid or trial value
                // supplies its plan name as is, even if blank. Any other value, or no such row,
                // gives "none".
                subscriptionId = rows.firstOrNull {
                    it.header == AccountRowHeader.Subscription
                }?.value?.let {
                    when (it) {
                        is PlanRowValue -> it.planName
                        is PaidSubscriptionRowValue -> it.planName
                        is TrialSubscriptionRowValue -> it.planName
                        else -> NONE_SUBSCRIPTION_ID
                    }
                } ?: NONE_SUBSCRIPTION_ID

                // Uses the first row with the UserId header and parses its userId with
                // toIntOrNull. For example, "42" gives 42, while "abc", a different value type or
                // a missing row gives 0.
                seatCount = rows.firstOrNull {
                    it.header == AccountRowHeader.UserId
                }?.value?.let {
                    (it as? UserIdRowValue)?.userId?.toIntOrNull()
                } ?: 0

                // Both fields are set before this post, so an observer reacting to the new state
                // already sees the updated subscriptionId and seatCount.
                stateLiveData.postValue(AccountInfoState(notificationBar, mapped, footerButtons))
            }
        }
    }

    /**
     * Public, and used here by the discount and info rows. The when has no else, so each new
     * AccountRowHeader needs a branch here.
     */
    fun getRowTitle(header: AccountRowHeader): String {
        return when (header) {
            AccountRowHeader.UserId -> {
                res.getString(R.string.UserId)
            }
            AccountRowHeader.Email -> {
                res.getString(R.string.Email)
            }
            AccountRowHeader.Subscription -> {
                res.getString(R.string.account_information_subscription_header)
            }
            AccountRowHeader.Membership -> {
                res.getString(R.string.membership)
            }
            AccountRowHeader.PaymentDetails -> {
                res.getString(R.string.payment_details)
            }
            AccountRowHeader.NextBillDate -> {
                res.getString(R.string.settings_next_billdate_and_amount)
            }
            AccountRowHeader.ActiveUntil -> {
                res.getString(R.string.SettingsActiveUntil)
            }
            AccountRowHeader.Fable -> {
                res.getString(R.string.fable_account_row_header)
            }
        }
    }
}
