package unnamed;

import com.android.billingclient.api.PurchasesUpdatedListener;

/** The Play Billing connection; logout drops the purchase listener registered on it. */
public class BillingConnector {
    public PurchasesUpdatedListener listener;
}
