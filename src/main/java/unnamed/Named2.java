/*
 * Base class holding one immutable name set at construction.
 */
package unnamed;

public abstract class Named2 {
    public final String name;

    public Named2(String name) {
        this.name = name;
    }
}
