/*
 * Pair holding an AccessAction and AccountFlowAnalyticsData. Both are set once in the constructor
 * and neither is checked for null.
 */
package unnamed;

public final class TypedPair {
    public final AccessAction first;
    public final AccountFlowAnalyticsData second;

    public TypedPair(AccessAction first, AccountFlowAnalyticsData second) {
        this.first = first;
        this.second = second;
    }
}
