/*
 * Enumerates four filter operators, in declaration order from IS to HAS_ANY_VALUE.
 */
package unnamed;

public enum FilterOperator3 {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE;
}
