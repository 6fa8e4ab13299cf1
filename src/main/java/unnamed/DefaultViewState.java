/*
 * Holds a single shared DEFAULT instance of this DateFormatter subtype.
 */
package unnamed;

public final class DefaultViewState extends DateFormatter {
    public static final DefaultViewState DEFAULT = new DefaultViewState();
}
