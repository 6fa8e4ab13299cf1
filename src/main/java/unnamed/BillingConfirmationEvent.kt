package unnamed

/**
 * Event bus signal that a billing change went through; the main screen answers it with the
 * billing confirmation dialog.
 */
class BillingConfirmationEvent
