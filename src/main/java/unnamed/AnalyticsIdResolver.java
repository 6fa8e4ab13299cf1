/*
 * Returns an analytics id for display, taken from the first collection or the first document of
 * the inherited context, depending on variant; variant 2 also reports itself as compound, while
 * every other variant defers to the superclass.
 */
package unnamed;

public final class AnalyticsIdResolver extends ContextBoundHandler {

    public final int variant;

    public AnalyticsIdResolver(ModuleHandler moduleHandler, CarouselData carouselData, ItemContext itemContext, int variant) {
        super(moduleHandler, carouselData, itemContext);
        this.variant = variant;
    }

    @Override
    public final String getDisplayName() {
        // Variant 0 reads the first collection, and every other variant reads the first document,
        // so an empty array throws ArrayIndexOutOfBoundsException.
        switch (variant) {
            case 0:
                return context.getCollections()[0].getAnalyticsId();
            case 1:
                return context.getDocuments()[0].getAnalyticsId();
            default:
                return context.getDocuments()[0].getAnalyticsId();
        }
    }

    @Override
    public boolean isCompound() {
        switch (variant) {
            case 2:
                return true;
            default:
                return super.isCompound();
        }
    }
}
