/*
 * Five visibility categories, from hidden to dropped, carrying no data.
 */
package unnamed;

public enum ApiVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP
}
