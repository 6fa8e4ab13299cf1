/*
 * Abstract base that stores a single boolean fixed at construction.
 */
package unnamed;

public abstract class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
