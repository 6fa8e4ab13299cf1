/*
 * Two distinct memberless instances, PRIMARY and SECONDARY, told apart only by identity.
 */
package unnamed;

public final class SharedSentinel {
    public static final SharedSentinel PRIMARY;
    public static final SharedSentinel SECONDARY;

    static {
        PRIMARY = new SharedSentinel();
        SECONDARY = new SharedSentinel();
    }

}
