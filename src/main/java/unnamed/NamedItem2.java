/*
 * Immutable holder for a single title string.
 */
package unnamed;

public final class NamedItem2 {
    public final String title;

    public NamedItem2(String title) {
        super();
        this.title = title;
    }
}
