/*
 * Names four filter operators, from an exact match to accepting any value.
 */
package unnamed;

public enum FilterOperator2 {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE
}
