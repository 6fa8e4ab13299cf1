/*
 * Exposes DefaultProvider3.defaultPath as a constant, read once when this class initializes.
 */
package unnamed;

public abstract class Defaults2 {

    public static final NamePath DEFAULT;

    static {
        NamePath namePath = DefaultProvider3.defaultPath;

        DEFAULT = namePath;
    }
}
