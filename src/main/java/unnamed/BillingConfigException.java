/*
 * Turns a failed Play billing result into a service error that carries the result's response code
 * and debug message under a fixed text.
 */
package unnamed;

public final class BillingConfigException extends ServiceException {
    public BillingConfigException(com.android.billingclient.api.BillingResult responseInfo) {
        super(responseInfo.getResponseCode(), "Unable to fetch Google Play billing config", responseInfo.getDebugMessage());
    }
}
