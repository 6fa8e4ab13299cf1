/*
 * One shared instance of an Analytics subtype that adds nothing.
 */
package unnamed;

public final class EmptyInstanceHolder extends Analytics {
    public static final EmptyInstanceHolder INSTANCE = new EmptyInstanceHolder();
}
