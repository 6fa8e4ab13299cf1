package unnamed

/**
 * The trial pay-now modal's screen state (TrialPaywallPresenter.stateFlow, shown by PayNowSheetContent):
 * the plan the trialer would start paying for now ([planType], from CaseToGetPayNowPlanDetailsImpl),
 * [processing] while the payment runs (the primary button is dropped then), and [confirmed] once the
 * payment went through, until the user unlocks the document with the new plan (StartPlanAction).
 */
data class PayNowState(
    @JvmField val planType: String = "",
    @JvmField val processing: Boolean = false,
    @JvmField val confirmed: Boolean = false,
)
