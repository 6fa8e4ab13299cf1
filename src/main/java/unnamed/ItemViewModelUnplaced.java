package unnamed;

/**
 * Kept out of the build (unplaced: never read, what it stands for is in no file): six values of
 * ItemViewModel (the end-of-reading header module's view model) that no file reads, moved word for
 * word out of unnamed/ItemViewModel.java with the constructor lines that set them, and its
 * loadInitial(), which no file calls (its SuspendTask1NoTrim is in no file; `this` was the view
 * model). Their sources
 * (AppComponent.audioPlayerSettings/createPageLoader/createBookLoader/createLocaleProvider,
 * SessionNavigator, TypedDelegate's 1-argument form) are in no file. They go back once a reader
 * and their sources exist.
 */
final class ItemViewModelUnplaced {

    public final AudioPlayerSink bookLoader;

    public final StopAlternateSampleCase shelfLoader;

    public final TypedDelegate pageLimiter;

    public final ContinuationOwner2 analytics;

    public final AudioPlayerSink pageLoader;

    public final AudioPlayerSink searchUseCase;

    public final void loadInitial() {
        SuspendTask1NoTrim work = new SuspendTask1NoTrim(1, null, this);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null,
               work, 3);
    }

    ItemViewModelUnplaced(AppComponent component) {
        this.searchUseCase = new AudioPlayerSink((Repository) component.repositoryProvider.get(),
                component.navigator(), component.audioPlayerSettings(), (Logger) component.loggerProvider.get());

        this.pageLoader = component.createPageLoader();
        this.bookLoader = component.createBookLoader();

        this.shelfLoader = new StopAlternateSampleCase((Repository) component.repositoryProvider.get(),
                (SessionNavigator) component.navigatorProvider.get(),
                (Logger) component.loggerProvider.get(), 0);

        this.pageLimiter = new TypedDelegate(15);

        this.analytics = component.createLocaleProvider();

    }
}
