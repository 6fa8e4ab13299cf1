package unnamed

/**
 * The state of one screen as its view model publishes it (each screen has its own ViewState
 * class); the view renders whatever it receives.
 */
interface UiState
