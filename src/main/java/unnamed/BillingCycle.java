/*
 * Two billing periods, annual and monthly, with no data of their own.
 */
package unnamed;

public enum BillingCycle {
    ANNUAL,
    MONTHLY
}
