/*
 * Holds one shared DefaultSpec, a Spec subclass that adds no members.
 */
package unnamed;

public final class DefaultSpec extends Spec {
    public static final DefaultSpec instance = new DefaultSpec();
}
