/*
 * Two comparison operators, greater-than and less-than, as enum constants.
 */
package unnamed;

public enum ComparisonOperator2 {

    IS_GREATER_THAN, IS_LESS_THAN;
}
