/*
 * Seven comparison operators a filter can apply, including existence checks.
 */
package unnamed;

public enum FilterOperator {
    IS_EQUAL,
    IS_NOT_EQUAL,
    CONTAINS,
    DOES_NOT_CONTAIN,
    EXISTS,
    DOES_NOT_EXIST,
    ANY;

    private FilterOperator() {
    }
}
