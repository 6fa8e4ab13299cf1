package unnamed

/**
 * The state of the cancel-subscription web view (CancelPaymentViewModel.stateHolder): the
 * authenticated page to show, or null until the screen asked to load it with the required
 * arguments.
 */
data class WebViewAuthState(val webViewData: WebViewData?)
