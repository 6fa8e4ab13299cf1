package unnamed;

import android.content.res.Resources;

public final class ItemViewModel extends ModuleComponent {

    public final PageViewHost owner;


    public final AudioPlayerSink bookLoader;

    public final StopAlternateSampleCase shelfLoader;

    public final CaseToUnlockDocumentImpl userRepo;

    public final CaseToAddDocSavedLibraryImpl prefs;

    public final TypedDelegate pageLimiter;

    public final ContinuationOwner2 analytics;

    public final Resources resources;

    public final Logger dispatcher;

    public final CardLayoutType loadState;

    public final StateSource statusFlow;
    public final StateStream statusState;
    public final StateSource errorFlow;
    public final StateStream errorState;
    public final StateSource progressFlow;
    public final StateStream progressState;
    public final StateSource itemsFlow;
    public final StateStream itemsState;

    public final AudioPlayerSink pageLoader;

    public final CaseRunner feedRepo;

    public final AudioPlayerSink searchUseCase;

    public Integer currentId;

    /**
     * The user's star rating of the header's document, sent along with a thumbs vote
     * (SuspendWorkTask kind 1: rated or unrated request); null while the user has not rated it.
     */
    public Number rating;

    /**
     * CaseToSaveUserReviewOrVote (lead decision 38): AudioPlayerSink saves any SaveReviewRequest it
     * is given, built as ReviewDocumentFormViewModel builds its review case. The rating bar
     * (RatingChangeListener kind 0 -> CoroutineTaskLambda case 13) and the thumbs vote run it.
     */
    public final AudioPlayerSink caseToSaveReviewOrVote;

    public ItemViewModel(PageViewHost holder) {
        this.owner = holder;
        AppComponent component = AppContainer.component;


        this.feedRepo = new CaseRunner((Repository) component.repositoryProvider.get(),
                (Logger) component.loggerProvider.get(), 6);

        this.searchUseCase = new AudioPlayerSink((Repository) component.repositoryProvider.get(),
                component.navigator(), component.audioPlayerSettings(), (Logger) component.loggerProvider.get());

        this.pageLoader = component.createPageLoader();
        this.bookLoader = component.createBookLoader();

        this.shelfLoader = new StopAlternateSampleCase((Repository) component.repositoryProvider.get(),
                (SessionNavigator) component.navigatorProvider.get(),
                (Logger) component.loggerProvider.get(), 0);

        this.userRepo = component.createNavigationController();

        this.prefs = component.createDocumentActionCase();

        this.caseToSaveReviewOrVote = new AudioPlayerSink((Repository) component.repositoryProvider.get(),
                (Navigator) component.navigatorProvider.get(), component.analyticsTracker(),
                (Logger) component.loggerProvider.get(), 10);


        this.pageLimiter = new TypedDelegate(15);

        this.analytics = component.createLocaleProvider();

        this.resources = ResourceUtils.getResources(component.contextModule);

        this.dispatcher = (Logger) component.loggerProvider.get();

        this.loadState = CardLayoutType.CLIENT_END_OF_READING_HEADER;

        this.statusFlow = new StateSource();
        this.statusState = androidx.lifecycle.Transformations.distinctUntilChanged(this.statusFlow);

        this.errorFlow = new StateSource();
        this.errorState = androidx.lifecycle.Transformations.distinctUntilChanged(this.errorFlow);

        this.progressFlow = new StateSource();
        this.progressState = UserMapper.createFlowResult(this.progressFlow);

        this.itemsFlow = new StateSource();
        this.itemsState = UserMapper.createFlowResult(this.itemsFlow);
    }

    @Override
    public CardLayoutType getInfo() {
        return this.loadState;
    }

    @Override
    public PageViewHost getConfig() {
        return this.owner;
    }

    @Override
    public void setModule(ModuleEntity module) {
        EndOfReadingHeaderModuleEntity entity = (EndOfReadingHeaderModuleEntity) module;
        AccountInfo document = entity.document;
        this.currentId = document.getId();

        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null,
               new LoadReviewsAction(this, document.getId(), null, 14), 3);
    }

    public final void loadInitial() {
        SuspendTask1NoTrim work = new SuspendTask1NoTrim(1, null, this);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null,
               work, 3);
    }

    public final void updateEnabled(boolean enabled) {
        SuspendWorkTask work = new SuspendWorkTask(enabled, this, null, 1);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, work, 3);
    }
}
