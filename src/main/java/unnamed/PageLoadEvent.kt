package unnamed

/**
 * An event of a payment web page load, such as [PageLoadError].
 */
interface PageLoadEvent {
    // The cancel-payment web view's own actions (CancelPaymentViewModel.handleAction). Nested because
    // top-level CloseAction is the paywall modal's and CancelPaymentAction is CancelSubscriptionFlow's destination.

    /** Sent each time the fragment's view is created: loads the auth and page URLs into the state. */
    object LoadPageAction : PageLoadEvent

    /** The page reported that the cancellation is done. */
    object DoneAction : PageLoadEvent

    /** The user closed the web view. */
    object CloseAction : PageLoadEvent
}
