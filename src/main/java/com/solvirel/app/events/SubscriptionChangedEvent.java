package com.solvirel.app.events;

/** Posted when the user's subscription changes (PaymentActivity after a purchase). */
public final class SubscriptionChangedEvent {
}
