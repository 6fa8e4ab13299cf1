package unnamed

import androidx.lifecycle.ViewModel

/**
 * The view model of the email verification deep link (EmailVerificationDeeplinkInterceptorActivity).
 * The activity sets [signalFeedbackHandler] (it finishes the activity) and clears it in onDestroy.
 * When a previous screen will take the redirect over (the activity has written the redirect flags),
 * [handleRedirect] signals the activity to step aside; otherwise NavigationCoroutine opens the
 * deep link and the login page with [caseToNavigateSimpleDestination] and signals it after a delay.
 */
class EmailVerificationViewModel : ViewModel() {

    /** Set by the activity while it exists; invoked to let the activity finish. */
    var signalFeedbackHandler: Function0<Any?>? = null

    /** CaseToNavigateSimpleDestination (UseCaseHandler case 17) of the app component. */
    val caseToNavigateSimpleDestination: UseCaseHandler = AppContainer.component.caseToNavigateSimpleDestination()

    /** The deep-link navigation case (DeeplinkNavigationCoroutine5) of the app component; opens the verification link. */
    val caseToNavigateDeepLink: DeeplinkNavigationCoroutine5 = AppContainer.component.createDeeplinkNavigation()

    /** The previous screen handles the recorded redirect, so this screen only signals that it is done. */
    fun handleRedirect() {
        signalFeedbackHandler?.invoke()
    }
}
