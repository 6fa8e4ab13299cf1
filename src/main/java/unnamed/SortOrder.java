/*
 * Three sort orders, with ordinals 0 to 2 in declaration order.
 */
package unnamed;

public enum SortOrder {
    SORT_ORDER_NEWEST,
    SORT_ORDER_OLDEST,
    SORT_ORDER_SELECTED
}
