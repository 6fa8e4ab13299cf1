/*
 * Holds one shared PolymorphicHolder built from 26 and a new CompatHelper, created once at class
 * initialization.
 */
package unnamed;

public abstract class KeyMappingDefaults {
    public static final PolymorphicHolder DEFAULT_HOLDER;

    static {
        DEFAULT_HOLDER = new PolymorphicHolder(26, new CompatHelper());
    }
}
