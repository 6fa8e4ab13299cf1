/*
 * Provides two shared instances of an ImageUrlBuilder subclass adding no members.
 */
package unnamed;

public final class SingletonPair3 extends ImageUrlBuilder {
    public static final SingletonPair3 FIRST = new SingletonPair3();
    public static final SingletonPair3 SECOND = new SingletonPair3();
}
