/*
 * Backs the end-of-reading header module. setModule takes the finished document, records its id,
 * publishes a header model and launches a review load on the view model's scope. updateEnabled
 * launches a SuspendWorkTask of kind 1 with the given flag. State is exposed as pairs of a
 * writable MutableLiveData and a derived LiveData for observers. Services come from the app
 * component at construction, so AppContainer.component must be set before an instance is created.
 */
package unnamed;

import android.content.res.Resources;

public final class ItemViewModel extends ModuleComponent {

    public final PageViewHost owner;


    public final CaseToUnlockDocumentImpl userRepo;

    public final CaseToAddDocSavedLibraryImpl prefs;

    public final Resources resources;

    public final Logger dispatcher;

    public final CardLayoutType loadState;

    /**
     * Each writable flow is paired with a state that observers read. The status and error states
     * drop repeated equal values through distinctUntilChanged, while the progress and items states
     * are mapped through UserMapper.createFlowResult.
     */
    public final androidx.lifecycle.MutableLiveData statusFlow;
    public final androidx.lifecycle.LiveData statusState;
    public final androidx.lifecycle.MutableLiveData errorFlow;
    public final androidx.lifecycle.LiveData errorState;
    public final androidx.lifecycle.MutableLiveData progressFlow;
    public final androidx.lifecycle.LiveData progressState;
    public final androidx.lifecycle.MutableLiveData itemsFlow;
    public final androidx.lifecycle.LiveData itemsState;

    public final CaseRunner feedRepo;

    /**
     * Id of the document last passed to setModule; null until the first call.
     */
    public Integer currentId;

    /**
     * The user's star rating of the header's document, sent along with a thumbs vote
     * (SuspendWorkTask kind 1: rated or unrated request); null while the user has not rated it.
     */
    public Number rating;

    /**
     * CaseToSaveUserReviewOrVote: AudioPlayerSink saves any SaveReviewRequest it
     * is given, built as ReviewDocumentFormViewModel builds its review case. The rating bar
     * (RatingChangeListener kind 0 -> CoroutineTaskLambda case 13) and the thumbs vote run it.
     */
    public final AudioPlayerSink caseToSaveReviewOrVote;

    public ItemViewModel(PageViewHost holder) {
        this.owner = holder;
        // Reads the global component, so it must be initialised before this view model is
        // constructed.
        AppComponent component = AppContainer.component;


        this.feedRepo = new CaseRunner(component.repositoryProvider.get(),
                component.loggerProvider.get(), 6);

        this.userRepo = component.createNavigationController();

        this.prefs = component.createDocumentActionCase();

        this.caseToSaveReviewOrVote = new AudioPlayerSink(component.repositoryProvider.get(),
                (Navigator) component.navigatorProvider.get(), component.analyticsTracker(),
                component.loggerProvider.get(), 10);


        this.resources = ResourceUtils.getResources(component.contextModule);

        this.dispatcher = component.loggerProvider.get();

        // The layout type is fixed, so getInfo always reports the end-of-reading header card.
        this.loadState = CardLayoutType.CLIENT_END_OF_READING_HEADER;

        this.statusFlow = new androidx.lifecycle.MutableLiveData();
        this.statusState = androidx.lifecycle.Transformations.distinctUntilChanged(this.statusFlow);

        this.errorFlow = new androidx.lifecycle.MutableLiveData();
        this.errorState = androidx.lifecycle.Transformations.distinctUntilChanged(this.errorFlow);

        this.progressFlow = new androidx.lifecycle.MutableLiveData();
        this.progressState = UserMapper.createFlowResult(this.progressFlow);

        this.itemsFlow = new androidx.lifecycle.MutableLiveData();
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
        // Only an EndOfReadingHeaderModuleEntity is accepted; any other module fails this cast.
        EndOfReadingHeaderModuleEntity entity = (EndOfReadingHeaderModuleEntity) module;
        ThumbnailData document = entity.getDocument();
        this.currentId = document.getId();
        // The finished document's block (DispatchingFunction2 kind 2): its cover, title and author.
        this.statusFlow.setValue(new EndOfEndOfReadingModel(UiUtils.createDefaultItemFromPublication(document, 0), null,
               document.getTitle(), document.getAuthor()));

        // The load runs in the view model's scope, so it is cancelled when the view model is
        // cleared. Each setModule call replaces the header model and starts another load, and this
        // code does not cancel earlier loads.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null,
               new LoadReviewsAction(this, document.getId(), null, 14), 3);
    }

    public final void updateEnabled(boolean enabled) {
        // Each call launches an independent coroutine, so rapid calls can leave several requests
        // running at once with no set order.
        SuspendWorkTask work = new SuspendWorkTask(enabled, this, null, 1);
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, work, 3);
    }
}
