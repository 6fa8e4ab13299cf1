/*
 * Exposes a HomeScreenController as a SourceBinding through the source field.
 */
package unnamed;

public final class SourceAdapter implements SourceBinding {
    public final HomeScreenController source;

    public SourceAdapter(HomeScreenController homeScreenController) {
        this.source = homeScreenController;
    }
}
