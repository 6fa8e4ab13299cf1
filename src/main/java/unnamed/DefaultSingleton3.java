/*
 * Provides one shared AbstractPlaceholder instance, INSTANCE, with no behaviour of its own.
 */
package unnamed;

public final class DefaultSingleton3 extends AbstractPlaceholder {
    public final static DefaultSingleton3 INSTANCE = new DefaultSingleton3();
}
