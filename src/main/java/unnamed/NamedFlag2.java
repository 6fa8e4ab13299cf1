/*
 * Immutable pair of a name and an enabled flag.
 */
package unnamed;

public final class NamedFlag2 {
    public final String name;
    public final boolean enabled;

    public NamedFlag2(String name, boolean enabled) {
        // Dereferencing a null name throws NullPointerException before any field is set.
        name.getClass();
        this.name = name;
        this.enabled = enabled;
    }
}
