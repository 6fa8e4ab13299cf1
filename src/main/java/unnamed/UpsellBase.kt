package unnamed

/**
 * What the unlock confirmation loads before it shows (CaseToViewConfirmation): the title's upsell
 * ([UpsellInfo]), or [ConfirmationFailed] when it could not be loaded.
 */
sealed class UpsellBase

/** The unlock confirmation could not load what it shows; the dialog stays closed. */
object ConfirmationFailed : UpsellBase()
