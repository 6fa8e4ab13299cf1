package unnamed

/**
 * The trialer's current plan as the pay-now modal loads it (CaseToGetPayNowPlanDetailsImpl, UseCaseHandler
 * case 7): [PlanSuccess], or PayNowPlanUnavailable when the account has no plan.
 */
abstract class PlanDetailsState
