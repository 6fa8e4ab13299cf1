package unnamed

/**
 * A one-off effect of the trial pay-now modal: TrialPaywallPresenter.forwardEffect queues it on its
 * actionQueue, and the sheet hands each one to PayNowBottomSheetFragment.handleNavigation.
 */
interface LoadResult3

/** Closes the pay-now modal (after each of its actions has run). */
object ErrorResult6 : LoadResult3

/** The trialer's plan could not be loaded, so there is nothing to pay for: the modal says so. */
object LoadingResult2 : LoadResult3
