/*
 * Exposes the shared ConstantsHolder instance as the interface constant DEFAULT.
 */
package unnamed;

public interface DefaultsHolder {
    ConstantsHolder DEFAULT = ConstantsHolder.INSTANCE;
}
