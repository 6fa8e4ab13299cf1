package unnamed;

import java.util.List;

/**
 * The billing configuration fetched for the signed-in user: the config, its plans and the store
 * country. Logout drops all three.
 */
public final class BillingConfigCache {
    public static volatile Object config;
    public static volatile List plans;
    public static volatile String country;

    private BillingConfigCache() {
    }
}
