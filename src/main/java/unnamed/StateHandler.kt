package unnamed

import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.reader0.R
import com.solvirel.presentation.account.SubscribeModalFragment

/**
 * The subscribe modal's events (SubscribeModalFragment, kind 5), each the account flow's data
 * (FlowDataLoadTask): the subtitle shows the selected plan's trial and price (the first eligible
 * plan when none is selected), the submit button goes on to the payment page of the account flow
 * and "maybe later" leaves the flow.
 */
class StateHandler(val kind: Int, val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val fragment = target as SubscribeModalFragment
        val binding = fragment.binding
        val flowData = value as AccountFlowAnalyticsData?
        val plan = flowData?.selectedPlan ?: flowData?.eligiblePlans?.firstOrNull()
        if (plan != null) {
            val trialDays = plan.trialDaysCount
            val price = plan.formattedPriceString
            binding.subtitleText.text = if (trialDays > 0) {
                fragment.resources.getQuantityString(R.plurals.app_intro_cancel_anytime_subtitle_with_trial_days_and_price, trialDays, trialDays, price)
            } else {
                fragment.getString(R.string.SubscribeModalTaglineNoTrial, price)
            }
        }
        binding.submitButton.setOnClickListener {
            (fragment.activity as AccountFlowActivity?)?.navigateToPage(AccountFlowPage.WEBVIEW)
        }
        binding.maybeLaterButton.setOnClickListener {
            (fragment.activity as AccountFlowActivity?)?.backOut()
        }
    }
}
