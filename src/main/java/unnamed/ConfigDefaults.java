/*
 * Exposes ConfigValue.DEFAULT as a constant to every implementer of this interface.
 */
package unnamed;

public interface ConfigDefaults {
    public static final ConfigValue DEFAULT = ConfigValue.DEFAULT;
}
