/*
 * Lists the two aggregation interval choices, one minute and five minutes.
 */
package unnamed;

public enum AggregationInterval {

    ONE_MINUTE,
    FIVE_MINUTES
}
