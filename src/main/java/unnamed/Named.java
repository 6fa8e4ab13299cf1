/*
 * Contract for items that expose a title and a subtitle text.
 */
package unnamed;

public interface Named {
    String getTitle();

    String getSubtitle();
}
