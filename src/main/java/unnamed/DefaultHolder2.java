/*
 * A single shared instance of a HeaderBase subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultHolder2 extends HeaderBase {
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
}
