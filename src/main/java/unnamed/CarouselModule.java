package unnamed;

/**
 * The row of a document carousel module. Its recommendation views are logged from the ids the
 * handler collected while binding the carousel (ModuleHandler.items).
 */
public class CarouselModule extends ContextBoundHandler {
    public CarouselModule(ModuleHandler moduleHandler, CarouselData carouselData, ItemContext itemContext) {
        super(moduleHandler, carouselData, itemContext);
    }
}
