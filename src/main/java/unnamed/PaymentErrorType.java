/*
 * Two payment failure kinds, PAYMENT_FAILED and NETWORK_ERROR.
 */
package unnamed;

public enum PaymentErrorType {
    PAYMENT_FAILED,
    NETWORK_ERROR
}
