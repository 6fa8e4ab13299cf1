package unnamed

// Unbuilt cases (kept out like a twin): the kinds of runCaseAction (unnamed/CaseActionSuspendLambda.kt) that no file builds (1, 2 and
// the others; ViewModelLauncher.launchSync builds kind 0, which stays), moved word for word.

/**
 * Runs the suspend action selected by [it].
 */
suspend fun ViewModelLauncher.runCaseActionUnbuiltCases(it: Int) {
    // Cases 2 and above sync before navigating; 0 and 1 act without syncing.
    when (it) {
        1 -> SuspendCaller.callSuspend(caseToNavigateAuthenticateUrl, AuthenticateUrlInput)
        2 -> {
            launchSync()
            // Throws ClassCastException when the current state is not
            // ManageSubscriptionViewState2.
            if ((lock.currentState() as ManageSubscriptionViewState2).isTrialer) {
                SuspendCaller.callSuspend(
                    caseToShowCancelPayment,
                    CancelPaymentEntryPoint.MANAGE_SUBSCRIPTION_DRAWER_TRIALER,
                )
            } else {
                SuspendCaller.callSuspend(
                    caseToShowCancelPayment,
                    CancelPaymentEntryPoint.MANAGE_SUBSCRIPTION_DRAWER_RGU,
                )
            }
        }
        else -> {
            // Also handles negative values and anything above 2.
            launchSync()
            val supportUrl = UrlKey("https://support.example/hc")

            SuspendCaller.callSuspend(caseToNavigateSimpleUrl, supportUrl)
        }
    }
}
