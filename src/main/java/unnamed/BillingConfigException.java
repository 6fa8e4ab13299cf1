package unnamed;

public final class BillingConfigException extends ServiceException {
    public BillingConfigException(ResponseInfo responseInfo) {
        // Keeps the billing response code and debug message alongside the fixed text.
        super(responseInfo.responseCode, "Unable to fetch Google Play billing config", responseInfo.debugMessage);
    }
}
