/*
 * A single shared AbstractModelBase instance that declares no members of its own.
 */
package unnamed;

public final class DefaultSentinel2 extends AbstractModelBase
    {
    public static final DefaultSentinel2 INSTANCE = new DefaultSentinel2();
    }
