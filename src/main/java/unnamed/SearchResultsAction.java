package unnamed;

import com.solvirel.presentation.modules.SearchResultsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a fragment action chosen by actionId. Id 0 loads modules and refreshes if needed, and id 1
 * always starts refresh job 2; both return Unit. Any other id returns a ViewModelFactory built
 * from the fragment's arguments.
 */
public final class SearchResultsAction implements Function0 {
    public final int actionId;
    public final SearchResultsFragment fragment;

    public SearchResultsAction(SearchResultsFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int action = this.actionId;
        SearchResultsFragment searchResultsFragment = this.fragment;
        switch (action) {
            case 0:
                ScreenViewModel viewModel = searchResultsFragment.getViewModel();
                // Modules are only loaded while none have been requested and the provider is an
                // OnboardingModuleList. A null or other provider loads nothing.
                // (The flag is isViewStartLogged, the list SearchModuleList and the task
                // LaunchedSuspendBlock kind 7: the search tab's view start, as
                // ReaderStateCoroutine 27 launches it for a first page.)
                if (!viewModel.isViewStartLogged) {
                    NameProvider nameProvider = viewModel.getCurrentModules();
                    if (nameProvider != null) {
                        SearchModuleList onboardingModuleList = nameProvider instanceof SearchModuleList ? (SearchModuleList) nameProvider : null;
                        if (onboardingModuleList != null) {
                            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new LaunchedSuspendBlock(onboardingModuleList, viewModel, null, 7), 3);
                        }
                    }
                }
                // The refresh is checked separately, so a single call can launch both jobs. A screen
                // that has shown results (isFinished) reloads its search on resume; the jobs are
                // the screen's start jobs (UseCaseStartCoroutine: 1 reloads the search, 2 ends the
                // tab view on pause), as ScreenViewModel.onStart launches them.
                if (viewModel.isFinished) {
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new UseCaseStartCoroutine(viewModel, 1), 3);
                }
                return Unit.INSTANCE;
            case 1:
                ScreenViewModel currentViewModel = searchResultsFragment.getViewModel();
                CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(currentViewModel), null, null, new UseCaseStartCoroutine(currentViewModel, 2), 3);
                return Unit.INSTANCE;
            default:
                return new ViewModelFactory(0, searchResultsFragment.getArguments());
        }
    }
}
