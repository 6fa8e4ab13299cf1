package unnamed;

/*
 * Kept out (unplaced: never read, what it stands for is in no file). WebCheckoutViewModel's two values
 * no file reads, moved word for word from its fields and constructor: the use case handler
 * (AppComponent.useCaseHandler(), in no file) and an AnnotationSaver built with a shape no file holds
 * (annotationSaverDependency(), OverrideApi / overrideApiProvider: in no file).
 */
final class WebCheckoutViewModelUnplaced {
    public final UseCaseHandler useCaseHandler;
    public final AnnotationSaver annotationSaver;

    WebCheckoutViewModelUnplaced(AppComponent appComponent, Logger logger) {
        this.useCaseHandler = appComponent.useCaseHandler();
        AnnotationSaver annotationSaver = new AnnotationSaver(logger, (Repository) appComponent.repositoryProvider.get(), (Navigator) appComponent.errorDialogSinkProvider.get(), appComponent.annotationSaverDependency(), (OverrideApi) appComponent.overrideApiProvider.get());
        this.annotationSaver = annotationSaver;
    }
}
