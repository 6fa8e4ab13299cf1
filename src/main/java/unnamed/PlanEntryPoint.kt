package unnamed

/**
 * The screen a subscribe request starts from (SubscribeRequest.screen). CaseToNavigateSubscribe
 * tracks the plan choice by it: PLAN_SELECTION, the plan list (SubscribeNavigationCoroutine), logs
 * the "plan_option" button click.
 */
enum class PlanEntryPoint {
    PLAN_SELECTION,
}
