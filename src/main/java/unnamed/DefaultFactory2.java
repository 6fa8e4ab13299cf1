/*
 * Holds one shared instance of a CtaButtonAction subclass that adds no members.
 */
package unnamed;

public final class DefaultFactory2 extends CtaButtonAction {
    public static final DefaultFactory2 INSTANCE = new DefaultFactory2();
}
