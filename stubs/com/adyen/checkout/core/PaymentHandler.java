/*
 * A stand-in for Adyen Checkout's PaymentHandler (com.adyen.checkout.core, Adyen's checkout SDK, a
 * payment provider that is not rebuilt here). It runs no payment: a redirect's return URI is only
 * noted, and the payment stays unpaid unless a test's own call sets it paid.
 */
package com.adyen.checkout.core;

import android.net.Uri;

public final class PaymentHandler {
    private final PaymentReference paymentReference;
    private Uri redirectResult;
    private boolean paid;

    PaymentHandler(PaymentReference paymentReference) {
        this.paymentReference = paymentReference;
    }

    public PaymentReference getPaymentReference() {
        return paymentReference;
    }

    /** Notes the URI the redirect returned with; the payment's state does not change. */
    public void handleRedirectResult(Uri redirectResult) {
        this.redirectResult = redirectResult;
    }

    /** The URI the last redirect returned with, or null. */
    public Uri getRedirectResult() {
        return redirectResult;
    }

    public boolean isPaid() {
        return paid;
    }

    /** For tests only: marks the payment paid or unpaid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
