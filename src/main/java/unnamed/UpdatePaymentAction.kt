package unnamed

/** The user is in dunning; the host asks them to update their payment method. */
class UpdatePaymentAction : ItemPayload
