package unnamed;

/**
 * Marks a module row whose handler follows the row's attach: the list adapter calls the
 * handler's onItemAttached when such a row comes into view.
 */
public interface CompoundType {
}
