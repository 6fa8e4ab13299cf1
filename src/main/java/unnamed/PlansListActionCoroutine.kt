package unnamed

/**
 * The plan list's retry action: a tap on the plans list's error banner (ItemBinder's
 * PlansListErrorBanner2 row, through ClickDispatcher3 kind 22) asks SubscriptionPlanListFragment to
 * load the plans list again (its view model's launchPlansList).
 */
object PlansListActionCoroutine : CallToAction()
