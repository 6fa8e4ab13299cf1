/*
 * Delivery outcomes, with failures split into those that may be retried and those that may not.
 */
package unnamed;

public enum DeliveryStatus {
    PENDING,
    DELIVERED,
    FAILED,
    FAILED_NO_RETRY
}
