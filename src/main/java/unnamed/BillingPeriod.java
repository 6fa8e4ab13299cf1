/*
 * Names two billing periods, monthly and annual, as fixed enum constants.
 */
package unnamed;

public enum BillingPeriod {
    MONTHLY, ANNUAL;

    private BillingPeriod() {
    }
}
