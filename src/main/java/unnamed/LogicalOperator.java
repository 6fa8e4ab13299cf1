/*
 * Two boolean combination operators, AND and OR.
 */
package unnamed;

public enum LogicalOperator {
    AND,
    OR
}
