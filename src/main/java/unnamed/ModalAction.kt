package unnamed

/**
 * What the trial pay-now modal (PayNowBottomSheetFragment) sends to TrialPaywallPresenter.onAction:
 * open it for a document, then the taps on its buttons. DismissAction (UseCaseHandlerResults.kt) is
 * the shared dismiss action and implements this too.
 */
interface ModalAction

/** The modal was opened for [docId] (only the first one is handled). */
data class OpenAction(@JvmField val docId: Int) : ModalAction

/** The close button. */
object CloseAction : ModalAction

/** The plan details link. */
object DetailsAction : ModalAction

/** The primary button (start the paid plan). */
object PrimaryAction : ModalAction

/** Confirming the plan start. */
object StartPlanAction : ModalAction

/** Retrying after a failure. */
object RetryAction : ModalAction

/** Continuing after the plan started. */
object ContinueAction : ModalAction
