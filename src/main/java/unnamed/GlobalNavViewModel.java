package unnamed;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import kotlin.Unit;

public final class GlobalNavViewModel extends ViewModel {

    /**
     * These three are static, so every instance of this view model shares the same tab, pending
     * tab and library flag; the instance fields below alias them.
     */
    public static final MutableLiveData<NavTab> tabState = new MutableLiveData<>(NavTab.HOME);
    public static final MutableLiveData<NavTab> pendingTabState = new MutableLiveData<>(null);
    public static final MutableLiveData<Boolean> libraryFlagState = new MutableLiveData<>(Boolean.FALSE);

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> loadingAlias = loadingState;
    public final MutableLiveData<Boolean> refreshingState = libraryFlagState;
    public final MutableLiveData<NavTab> currentTabState = tabState;
    public final MutableLiveData<NavTab> pendingTabAlias = pendingTabState;
    public final MutableLiveData<Boolean> toolbarVisibleState = new MutableLiveData<>(Boolean.FALSE);
    /** How far the bar's top divider has faded out, 0 (fully shown) to 1; GlobalNavFragment draws it. */
    public final MutableLiveData<Float> dividerFadeProgress = new MutableLiveData<>(0f);
    public final MediatorLiveData<TabsModel> combinedState;
    public final MutableLiveData<Boolean> sheetOpenState;
    public final MutableLiveData<Boolean> sheetOpenAlias;

    public final NavigationCase repository;
    public final StopAlternateSampleCase fetchUseCase;
    public final CaseRunner sessionManager;
    public final Repository dataRepository;
    public final Logger logger;
    public final StopAlternateSampleCase loadUseCase;

    public GlobalNavViewModel() {
        // Merges the current tab and toolbar visibility; callback index 0 is wired to the tab
        // source, 1 to the toolbar source.
        MediatorLiveData<TabsModel> combined = new MediatorLiveData<>();

        NavFragmentCallback tabCallback = new NavFragmentCallback(combined, this, 0);
        combined.addSource(this.currentTabState, tabCallback::invoke);

        NavFragmentCallback toolbarCallback = new NavFragmentCallback(combined, this, 1);
        combined.addSource(this.toolbarVisibleState, toolbarCallback::invoke);

        this.combinedState = combined;
        this.sheetOpenState = new MutableLiveData<>(Boolean.FALSE);
        this.sheetOpenAlias = this.sheetOpenState;

        // Each provider get() is called separately, so whether the repository and logger instances
        // are shared depends on the provider.
        final AppComponent appComponent = AppContainer.component;

        this.repository = appComponent.provideNavigationCase();
        this.fetchUseCase = appComponent.provideCaseImpl();
        this.sessionManager = new CaseRunner(
            appComponent.repositoryProvider.get(),
            appComponent.loggerProvider.get(),
            8
        );
        this.dataRepository = appComponent.repositoryProvider.get();
        this.logger = appComponent.loggerProvider.get();
        this.loadUseCase = new StopAlternateSampleCase(
            appComponent.audioPlayerControllerProvider.get(),
            (Navigator) appComponent.navigatorProvider.get(),
            appComponent.loggerProvider.get()
        );
    }

    /**
     * Falls back to HOME while the shared tab value is null.
     */
    public final NavTab getSelectedTab() {
        NavTab navTab = this.currentTabState.getValue();
        if (navTab == null) {
            navTab = NavTab.HOME;
        }
        return navTab;
    }

    /**
     * Sets the bar's selected tab, shared by every instance. A page opened over the tabs (the book
     * page, a modules page) passes null: as in refresh, a null tab keeps the current one (the bar's
     * combined state needs a tab whenever the mini player's visibility changes).
     */
    public final void setSelectedItem(NavTab navTab) {
        if (navTab != null) {
            tabState.setValue(navTab);
        }
    }

    /**
     * A null tab keeps the current one but still starts all three collectors.
     */
    public final void refresh(NavTab navTab) {
        if (navTab != null) {
            tabState.setValue(navTab);
        }
        // All three collectors run in the view model's scope, so they end with the view model.
        final NavVisibilityCollector collector = new NavVisibilityCollector(this);
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            (scope, continuation) -> collector.collectLoading(continuation),
            3
        );
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            (scope, continuation) -> collector.collectFetch(continuation),
            3
        );
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            (scope, continuation) -> collector.collectSession(continuation),
            3
        );
    }

    /**
     * Each value of CaseToViewAudioMiniPlayerVisibilityImpl's flow: whether the mini player shows.
     * It feeds toolbarVisibleState, so combinedState republishes the bar.
     */
    public final void onLoadFlowResult(Object visible) {
        if (visible instanceof Boolean) {
            this.toolbarVisibleState.setValue((Boolean) visible);
        }
    }

    /**
     * Each value of the new-in-saved flow. It feeds the shared library flag, which navigateTo
     * clears once the Saved tab (LIBRARY) is opened.
     */
    public final void onFetchFlowResult(Object hasNew) {
        if (hasNew instanceof Boolean) {
            libraryFlagState.setValue((Boolean) hasNew);
        }
    }

    /**
     * CaseToViewGlobalNav's selection: a GlobalNavItem whose selected tab, when set and not the
     * shared tab already, becomes the shared tab (the selection starts with the tab navigated to,
     * which is no tab change). Collected in the view model's scope.
     */
    public final void onSessionFlowResult(final GlobalNavState state) {
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            (scope, continuation) -> state.getSelection().collect((item, c) -> {
                if (item instanceof GlobalNavItem && ((GlobalNavItem) item).getSelected() instanceof NavTab
                        && ((GlobalNavItem) item).getSelected() != tabState.getValue()) {
                    tabState.setValue((NavTab) ((GlobalNavItem) item).getSelected());
                }
                return Unit.INSTANCE;
            }, continuation),
            3
        );
    }

    /** CaseToViewGlobalNav's navigation state: whether the global nav shows. */
    public final void onSessionFlowResultCopy(final GlobalNavState state) {
        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            (scope, continuation) -> state.getNavigationState().collect((shown, c) -> {
                if (shown instanceof Boolean) {
                    loadingState.setValue((Boolean) shown);
                }
                return Unit.INSTANCE;
            }, continuation),
            3
        );
    }

    public final void navigateTo(NavTab navTab, boolean triggerScranalytics, boolean force, Bundle bundle) {
        Objects.requireNonNull(navTab);

        // Selecting the tab already shown does nothing unless force is set, which lets a caller
        // re-run navigation for the same tab.
        if (!force && navTab == this.currentTabState.getValue()) {
            return;
        }

        tabState.setValue(navTab);
        // Opening the library resets the shared library flag to false.
        if (navTab == NavTab.LIBRARY) {
            getSelectedTab();
            libraryFlagState.setValue(Boolean.FALSE);
        }

        CoroutineLauncher.launch(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            new ScopedActionCoroutine(this, navTab, triggerScranalytics, bundle),
            3
        );
    }
}
