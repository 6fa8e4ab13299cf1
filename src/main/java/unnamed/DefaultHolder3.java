/*
 * Singleton CtaButtonAction that adds no state of its own, reached through INSTANCE.
 */
package unnamed;

public final class DefaultHolder3 extends CtaButtonAction {
    public static final DefaultHolder3 INSTANCE = new DefaultHolder3();
}
