/*
 * Two distinct marker instances, told apart only by reference identity.
 */
package unnamed;

public final class DefaultSentinels {
    public static final DefaultSentinels PLACEHOLDER = new DefaultSentinels();
    public static final DefaultSentinels EMPTY = new DefaultSentinels();
}
