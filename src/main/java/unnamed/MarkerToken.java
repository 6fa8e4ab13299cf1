/*
 * Two distinct sentinel instances, told apart only by reference identity.
 */
package unnamed;

public final class MarkerToken {
    public static final MarkerToken FIRST = new MarkerToken();
    public static final MarkerToken SECOND = new MarkerToken();
}
