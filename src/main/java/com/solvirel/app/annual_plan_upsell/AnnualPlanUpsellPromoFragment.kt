/*
 * Shows an offer to switch to an annual plan and, once the user confirms, asks the server to
 * convert the current plan. onCreate reads the promo and plan from the arguments. On first
 * creation only, it logs a view event and, unless a developer flag forces the promo, posts a
 * request that closes the promo. onViewCreated binds the views, builds the renewal note with a
 * clickable term, wires the dismiss buttons, and prepares the confirmation text for the switch
 * button from the account's bill date. When a result comes back with request code 31 and result
 * code 801, the conversion request is posted and its response goes to ResponseCallback.
 */
package com.solvirel.app.annual_plan_upsell

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solvirel.api.models.PaymentPlan
import com.solvirel.api.models.Promo
import com.solvirel.app.features.DevSettings
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import component.Button
import component.SolvirelImageView
import component.TextView
import unnamed.ActionClickListener2
import unnamed.AnalyticsEventHub
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import unnamed.AppHelpers3
import unnamed.Logger
import unnamed.BackPressListener
import unnamed.ClickDispatcher3
import unnamed.ClickHandler6
import unnamed.DateUtils
import unnamed.ResourceLoader2
import unnamed.ResponseCallback
import unnamed.SolvirelApiRequest
import unnamed.StringBuilderUtil
import unnamed.setClickableSpan
import unnamed.showProgressDialog
import unnamed.UserManager2

class AnnualPlanUpsellPromoFragment : Fragment(), BackPressListener {

    /**
     * Both are required arguments: the !! in onCreate throws if either is missing. onViewCreated
     * and onActivityResult both read plan later, so it must be set first.
     */
    private lateinit var promo: Promo
    private lateinit var plan: PaymentPlan
    /**
     * These view fields are assigned in onViewCreated. Reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var membershipRenewalNote: TextView
    lateinit var membershipMonthlyPrice: TextView
    lateinit var membershipBillingPriceNote: TextView
    lateinit var noThanks: Button
    lateinit var closeButton: SolvirelImageView
    lateinit var switchToAnnualButton: Button

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        // Hiding only works on SolvirelActionBarActivity; any other host is logged as fatal and left
        // unchanged.
        if (activity is SolvirelActionBarActivity) {
            (activity as SolvirelActionBarActivity).hideAppBarAndGlobalNav()
        } else {
            Logger.logFatalTagged(
                "AnnualPlanUpsellPromoFragment",
                "could not hide app bar and global nav, are you sure the current activity is an instance of SolvirelActionBarActivity?"
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 31 paired with result code 801 starts a conversion. Any other code or
        // result does nothing beyond the super call.
        when (requestCode) {
            31 -> {
                if (resultCode == 801) {
                    val compatActivity = activity
                    if (compatActivity != null) {
                        // The progress dialog is shown only when the fragment is still attached to
                        // an activity. The conversion request is posted either way.
                        showProgressDialog(
                            compatActivity.supportFragmentManager,
                            R.string.loading
                        )
                    }

                    val productHandle = plan.getProductHandle()
                    val request: ApiRequests.Request<Any> =
                        SolvirelApiRequest("payments/convert_plan", Boolean::class.javaObjectType, false)
                    // addParam takes the value first and the parameter name second. For example,
                    // "upgrade" is sent under "type".
                    request.addParam(productHandle, "product_handle")
                    request.addParam("upgrade", "type")
                    ApiClient.post(request).enqueue(
                        ResponseCallback(
                            1,
                            this
                        )
                    )
                    return
                }
            }
        }
    }

    /**
     * A dismissal event is logged on every back press. The fragment does no navigation itself and
     * always returns false.
     */
    override fun onBackPressed(): Boolean {
        AnalyticsEventHub.logEventWithParams(
            "PLAN_UPSELL_DISMISS_TAPPED",
            AppHelpers3.createParamsMap(
                "plan_upsell_type",
                "annual", "action",
                StringBuilderUtil.actionName(1)
            )
        )
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps promo and plan across configuration changes. This means
        // onCreate does not need to reread them.
        retainInstance = true

        val args = requireArguments()
        promo = args.getParcelable<Promo>("promo")!!
        plan = args.getParcelable<PaymentPlan>("plan")!!

        // savedInstanceState is null only on first creation. So the view event and the close-promo
        // request are sent once, not again when the fragment is recreated. With
        // forceShowAnnualPlanPromo on, the close request is skipped.
        if (savedInstanceState == null) {
            AnalyticsEventHub.logEventWithParams(
                StringBuilderUtil.eventName(3),
                AppHelpers3.createParamsMap("plan_upsell_type", "annual")
            )

            if (!DevSettings.Features.forceShowAnnualPlanPromo.isOn) {
                ApiClient.post(SolvirelApiRequest.closePromo(promo.id)).enqueue()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.annual_plan_upsell_promo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        membershipRenewalNote = view.findViewById<TextView>(R.id.membershipRenewalNote)
        membershipMonthlyPrice = view.findViewById<TextView>(R.id.membershipMonthlyPrice)
        membershipBillingPriceNote = view.findViewById<TextView>(R.id.membershipBillingPriceNote)
        noThanks = view.findViewById<Button>(R.id.noThanks) as Button
        closeButton = view.findViewById<SolvirelImageView>(R.id.closeButton)
        switchToAnnualButton = view.findViewById<Button>(R.id.switchToAnnualButton) as Button

        // The clickable term is placed into the info string. setClickableSpan then marks that same
        // substring, so the two getString calls for the term must match.
        val annualSubscriptionInfo = SpannableString(
            getString(
                R.string.annual_subscription_info,
                getString(R.string.annual_subscription_info_clickable_term)
            )
        )
        setClickableSpan(
            annualSubscriptionInfo, requireContext(),
            ClickDispatcher3(0, this),
            getString(R.string.annual_subscription_info_clickable_term),
            ResourceLoader2(this)
        )

        membershipRenewalNote.setText(annualSubscriptionInfo)
        // Without LinkMovementMethod, taps on the span would not reach ClickDispatcher3.
        membershipRenewalNote.setMovementMethod(LinkMovementMethod.getInstance())

        noThanks.setOnClickListener(ClickHandler6(this, 2))
        closeButton.setOnClickListener(ClickHandler6(this, 1))

        val accountInfo = UserManager2.instance.getAccountInfo()
        // -1 when there is no known bill date
        val switchInfo = accountInfo?.membershipInfo?.billDateSeconds ?: -1L

        // With a known bill date, the message holds the total price, the formatted date and the
        // switch label. With -1, the no-date message holds only the price and the label.
        val switchSubtext = if (switchInfo != -1L) {
            val billDate = DateUtils.formatDate(switchInfo)
            getString(
                R.string.switch_to_annual_billing_modal_message, plan.getTotalPriceString(),
                billDate, getString(R.string.switch_to_annual_plan)
            )
        } else {
            getString(
                R.string.switch_to_annual_billing_modal_message_no_date,
                plan.getTotalPriceString(),
                getString(R.string.switch_to_annual_plan)
            )
        }
        // The subtext is built once, when the view is created, and handed to the listener. A bill
        // date that changes later is not reflected until the view is rebuilt.
        switchToAnnualButton.setOnClickListener(ActionClickListener2(4, this, switchSubtext))

        membershipBillingPriceNote.setText(
            getString(R.string.billed_annually_at_price, plan.getTotalPriceString()))
        membershipMonthlyPrice.setText(plan.getMonthlyString())
    }
}
