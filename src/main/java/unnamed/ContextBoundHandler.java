/*
 * Passes its module handler, carousel data and item context unchanged to ResolvedMatch and adds
 * nothing of its own.
 */
package unnamed;

public class ContextBoundHandler extends ResolvedMatch
{
    public ContextBoundHandler(final ModuleHandler moduleHandler, final CarouselData carouselData, final ItemContext itemContext) {
        super(moduleHandler, carouselData, itemContext);
    }
}
