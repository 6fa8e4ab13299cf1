/*
 * One shared instance of an AbstractModelBase subclass with no state of its own.
 */
package unnamed;

public final class DefaultSentinel extends AbstractModelBase {
    public static final DefaultSentinel INSTANCE = new DefaultSentinel();
}
