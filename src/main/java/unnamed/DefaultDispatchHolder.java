/*
 * Holds one shared default dispatcher, built from a lazy default value.
 */
package unnamed;

public abstract class DefaultDispatchHolder {
    public static final DefaultDispatcher defaultInstance = new DefaultDispatcher(LazyDefaults.nullValueA);
}
