/*
 * Screen model holding six content state holders, a follow state built on first read, and three
 * search or analytics use cases. Its dependencies come from AppContainer.component during
 * construction, after the base class has taken the arguments. getFollowState and getContent both
 * read through the lazy holder, so the state is created by whichever is called first. Each onStart
 * launches two coroutines in the model's scope.
 */
package unnamed;

import android.os.Bundle;
import kotlin.Lazy;

public final class ScreenViewModel extends BaseScreen {

    public final DownloadStateHolder titleState;
    public final DownloadStateHolder authorState;
    public final DownloadStateHolder coverState;
    public final TypedDelegate pageState;
    public final DownloadStateHolder descriptionState;
    public final DownloadStateHolder ratingState;

    /**
     * Returned by getHeader as this screen's PageViewHost; it receives this model at construction.
     */
    public final SearchReferrerHandler eventHandler;

    public final Lazy lazyState;

    public final StopAlternateSampleCase caseToViewSearchResults;
    public final AnalyticsEventCase caseToLogSearchTabViewStart;
    public final AnalyticsEventCase caseToLogSearchTabViewEnd;

    // The screen's view-model registry, the base dependency FollowScreen and ReaderViewModel3 set the
    // same way (the component's factory under another name here).
    public ModelRegistry screenHelper;

    public boolean isFinished;
    public boolean isViewStartLogged;

    public ScreenViewModel(Bundle arguments) {
        super(arguments);

        // Every holder below, and pageState too, starts at the NoValue.INSTANCE sentinel instead
        // of null.
        titleState = new DownloadStateHolder(7);
        titleState.state = NoValue.INSTANCE;

        authorState = new DownloadStateHolder(5);
        authorState.state = NoValue.INSTANCE;

        coverState = new DownloadStateHolder(6);
        coverState.state = NoValue.INSTANCE;

        pageState = new TypedDelegate(12, false);
        pageState.content = NoValue.INSTANCE;

        descriptionState = new DownloadStateHolder(4);
        descriptionState.state = NoValue.INSTANCE;

        ratingState = new DownloadStateHolder(3);
        ratingState.state = NoValue.INSTANCE;

        eventHandler = new SearchReferrerHandler(this);

        // Built by StateFlowFactory from a CaseDispatchFunction0 bound to this model; its value is
        // created when it is first read.
        lazyState = StateFlowFactory.createStateHolder(
                new CaseDispatchFunction0(5, this)
        );

        // The logger and moduleTypeFilter fields are inherited and, with screenHelper, assigned here,
        // after super(arguments) has run.
        AppComponent component = AppContainer.component;
        // Each provider is read here once, and the logger provider is asked again for each use
        // case below.
        logger = component.loggerProvider.get();
        moduleTypeFilter = (ModuleTypeFilter) component.moduleTypeFilterProvider.get();
        screenHelper = (ModelRegistry) component.viewModelFactoryProvider.get();

        // Each use case gets its own cache from createCache(), and only caseToViewSearchResults
        // also takes the repository.
        caseToViewSearchResults = new StopAlternateSampleCase(
                component.repositoryProvider.get(),
                component.createCache(),
                component.loggerProvider.get(),
                24
        );

        caseToLogSearchTabViewStart = new AnalyticsEventCase(
                component.createCache(),
                component.loggerProvider.get(),
                5
        );

        caseToLogSearchTabViewEnd = new AnalyticsEventCase(
                component.createCache(),
                component.loggerProvider.get(),
                4
        );
    }

    @Override
    public final FollowState getFollowState() {
        // The cast assumes the lazy initializer yields a FollowState; the first call here runs
        // that initializer.
        return (FollowState) lazyState.getValue();
    }

    public final Object getContent() {
        // Reading content forces the lazy state to initialize if nothing has yet.
        return getFollowState().content;
    }

    @Override
    public final PageViewHost getHeader() {
        return eventHandler;
    }

    @Override
    public final void onStart() {
        // The base onStart runs before either coroutine is launched.
        super.onStart();

        // UseCaseStartCoroutine variants 3 and 4 are launched on every onStart call, so each start
        // adds a fresh pair.
        CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(this),
                null,
                null,
                new UseCaseStartCoroutine(this, 3),
                3
        );

        CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(this),
                null,
                null,
                new UseCaseStartCoroutine(this, 4),
                3
        );
    }
}
