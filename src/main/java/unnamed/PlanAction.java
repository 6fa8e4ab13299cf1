package unnamed;

/**
 * Enumerates the actions offered for a subscription plan, from showing the drawer to contacting
 * support.
 */
public enum PlanAction {
    ShowDrawer,
    Subscribe,
    Unpause,
    Cancel,
    Renew,
    UpdatePayment,
    ViewAllPlans,
    DeleteAccount,
    TransactionHistory,
    FableContactSupport
}
