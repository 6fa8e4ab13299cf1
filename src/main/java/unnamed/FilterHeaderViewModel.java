/*
 * Turns a search header's filter definitions into option items for the UI, and turns the user's
 * choices back into a selection map that reloads the hosting screen. setModule sorts the filters
 * and maps each one, by selection mode, to a toggle, single-select or multi-select item. It then
 * publishes that list to both the sections and results live data. applyFilters walks a list of
 * such items and keeps each option's checked state under its filter id. It then marks the screen
 * as loading and launches the reload in the screen view model's scope.
 */
package unnamed;

import kotlin.collections.MapsKt;

import androidx.lifecycle.MutableLiveData;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class FilterHeaderViewModel extends ModuleComponent implements FilterHeaderContract {

    public final PageViewHost host;
    public final CardLayoutType type;
    public final MutableLiveData mutableSections;
    public final MutableLiveData sections;
    public final MutableLiveData mutableResults;
    public final MutableLiveData results;
    public final MutableLiveData mutableSelection;
    public final MutableLiveData selection;
    public final MutableLiveData mutableStatus;
    public final MutableLiveData status;
    public final MutableLiveData mutableLoadState;
    public final MutableLiveData loadState;
    public final Resources resources;
    public final AnalyticsEventCase analyticsCase;

    public FilterHeaderViewModel(PageViewHost pageViewHost) {
        super();
        // getClass() serves as a null check: a null host fails here with NullPointerException
        // before any field is set.
        pageViewHost.getClass();
        this.host = pageViewHost;
        this.type = CardLayoutType.CLIENT_SEARCH_HEADER_FILTERS;
        // Each mutable/public pair below shares one MutableLiveData instance, so whatever is set
        // through the mutable field is what observers of the public one see.
        final MutableLiveData sectionsData = new MutableLiveData();
        this.mutableSections = sectionsData;
        this.sections = sectionsData;
        final MutableLiveData resultsData = new MutableLiveData();
        this.mutableResults = resultsData;
        this.results = resultsData;
        final MutableLiveData selectionData = new MutableLiveData();
        this.mutableSelection = selectionData;
        this.selection = selectionData;
        final MutableLiveData statusData = new MutableLiveData();
        this.mutableStatus = statusData;
        this.status = statusData;
        // The drawer state starts CLOSED. It is the only live data given an initial value; the
        // others hold null until set.
        final MutableLiveData loadState = new MutableLiveData(FilterDrawerState.CLOSED);
        this.mutableLoadState = loadState;
        this.loadState = loadState;
        // Resources and the analytics case are read from the global AppContainer.component, so
        // that component must be set before this view model is built.
        final AppComponent appComponent = AppContainer.component;
        this.resources = ResourceUtils.getResources(appComponent.context);
        this.analyticsCase = new AnalyticsEventCase(appComponent.createCache(), appComponent.loggerProvider.get(), 3);
    }

    @Override
    public final MutableLiveData getResults() {
        return this.results;
    }

    @Override
    public final MutableLiveData getSelection() {
        return this.selection;
    }

    @Override
    public final void setModule(final ModuleEntity moduleEntity) {
        // Filters are sorted before mapping, so the published list follows that sort rather than
        // the module's own order.
        final Iterable sortedFilters = CollectionsKt.sortedWith(((SearchHeaderFiltersModuleEntity) moduleEntity).getFilters(), new SortKeySelector(14));
        final ArrayList list = new ArrayList<>(IterableUtils.sizeOrDefault(sortedFilters, 10));
        final Iterator iterator = sortedFilters.iterator();
        while (iterator.hasNext()) {
            final SearchFilter searchFilter = (SearchFilter) iterator.next();
            searchFilter.getClass();
            final SelectionMode selectionType = searchFilter.getSelectionMode();
            final String label = searchFilter.getLabel();
            final String key = searchFilter.getKey();
            final List options = searchFilter.getOptions();
            // Ordinal 0 builds one toggle, 1 a single-select and 2 a multi-select. Any other
            // ordinal reports an unmatched branch and returns, leaving sections and results as
            // they were.
            final int ordinal = selectionType.ordinal();
            OptionItem optionItem;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        ErrorReporter.noWhenBranchMatched();
                        return;
                    }
                    // Every option becomes a ToggleItem whose two boolean flags both start from
                    // selectedByDefault, with the last flag fixed to true.
                    final ArrayList toggleItems = new ArrayList<>(IterableUtils.sizeOrDefault(options, 10));
                    for (final SearchFilterOption searchFilterOption : (List<SearchFilterOption>) options) {
                        searchFilterOption.getClass();
                        toggleItems.add(new ToggleItem(searchFilterOption.getKey(), searchFilterOption.getLabel(), searchFilterOption.getSelectedByDefault(), searchFilterOption.getSelectedByDefault(), true));
                    }
                    // Display ordinal 0 lays options out vertically and 1 horizontally. Any other
                    // value aborts the whole call, just like an unknown selection mode.
                    final int ordinal2 = searchFilter.getDisplayType().ordinal();
                    Orientation orientation;
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            ErrorReporter.noWhenBranchMatched();
                            return;
                        }
                        orientation = Orientation.HORIZONTAL;
                    }
                    else {
                        orientation = Orientation.VERTICAL;
                    }
                    optionItem = new MultiSelect(key, label, toggleItems, orientation);
                }
                else {
                    // The single-select builds the same kind of toggle list but never reads the
                    // display type, so it carries no orientation.
                    final ArrayList toggleItems = new ArrayList<>(IterableUtils.sizeOrDefault(options, 10));
                    for (final SearchFilterOption searchFilterOption2 : (List<SearchFilterOption>) options) {
                        searchFilterOption2.getClass();
                        toggleItems.add(new ToggleItem(searchFilterOption2.getKey(), searchFilterOption2.getLabel(), searchFilterOption2.getSelectedByDefault(), searchFilterOption2.getSelectedByDefault(), true));
                    }
                    optionItem = new SingleSelect(key, label, toggleItems);
                }
            }
            else {
                final String toggleKey = searchFilter.getKey();
                final String toggleLabel = searchFilter.getLabel();
                final Iterator optionIterator = options.iterator();
                // The index of the first selected option, or -1 when none is selected.
                int selectedIndex = 0;
                // For options whose defaults are [false, true, false], the scan stops at 1. If all
                // are false, it runs off the end and sets -1.
                while (true) {
                    if (!optionIterator.hasNext()) {
                        selectedIndex = -1;
                        break;
                    }
                    if (((SearchFilterOption) optionIterator.next()).getSelectedByDefault()) {
                        break;
                    }
                    ++selectedIndex;
                }
                int defaultIndex = -1;
                // The toggle is checked only when the first default-selected option sits at index
                // 1. So [true, false] gives unchecked and [false, true] gives checked.
                final boolean checked = selectedIndex == 1;
                int index = 0;
                // Repeats the same first-default search into defaultIndex (-1 when none), which
                // gives the toggle's second flag the same index-equals-1 test.
                for (final SearchFilterOption searchFilterOption3 : (List<SearchFilterOption>) options) {
                    if (searchFilterOption3.getSelectedByDefault()) {
                        defaultIndex = index;
                        break;
                    }
                    ++index;
                }
                optionItem = new ToggleItem(toggleKey, toggleLabel, checked, defaultIndex == 1, true);
            }
            list.add(optionItem);
        }
        // Sections are set first and results are copied from them, so right after a module is set
        // both hold the same list instance.
        this.mutableSections.setValue(list);
        this.mutableResults.setValue(this.mutableSections.getValue());
    }

    @Override
    public final PageViewHost getConfig() {
        return this.host;
    }

    @Override
    public final CardLayoutType getInfo() {
        return this.type;
    }

    /**
     * Builds a map of filter id to (option id to checked) from the single- and multi-select items.
     * It then sets the host screen to loading and starts the reload with that map.
     */
    public final void applyFilters(final List list) {
        final ArrayList selections = new ArrayList<>();
        final Iterator iterator = list.iterator();
        while (true) {
            final boolean hasNext = iterator.hasNext();
            Pair pair = null;
            if (!hasNext) {
                break;
            }
            final OptionItem next = (OptionItem) iterator.next();
            // The map capacity stays 16 unless mapCapacity asks for more. For example, 5 options
            // give mapCapacity 7, so 16 is kept; 20 options give 27.
            int capacity = 16;
            if (next instanceof SingleSelect) {
                final SingleSelect singleSelect = (SingleSelect) next;
                final String position = singleSelect.getId();
                final Iterable options = singleSelect.getItems();
                final int capacityHint = kotlin.collections.MapsKt.mapCapacity(IterableUtils.sizeOrDefault(options, 10));
                if (capacityHint >= 16) {
                    capacity = capacityHint;
                }
                final Map m = new LinkedHashMap<>(capacity);
                // The map is linked, so keys keep option order. A repeated option id keeps its
                // first position but takes the last checked value.
                for (final ToggleItem toggleItem : (Iterable<ToggleItem>) options) {
                    m.put(toggleItem.getId(), toggleItem.isChecked());
                }
                pair = new Pair<>(position, m);
            }
            else if (next instanceof MultiSelect) {
                final MultiSelect multiSelect = (MultiSelect) next;
                final String position = multiSelect.getId();
                final Iterable options = multiSelect.getItems();
                final int capacityHint = kotlin.collections.MapsKt.mapCapacity(IterableUtils.sizeOrDefault(options, 10));
                if (capacityHint >= 16) {
                    capacity = capacityHint;
                }
                final Map m = new LinkedHashMap<>(capacity);
                for (final ToggleItem toggleItem : (Iterable<ToggleItem>) options) {
                    m.put(toggleItem.getId(), toggleItem.isChecked());
                }
                pair = new Pair<>(position, m);
            }
            else if (!(next instanceof ToggleItem) && !(next instanceof SpacerOption)) {
                ErrorReporter.noWhenBranchMatched();
                return;
            }
            if (pair != null) {
                selections.add(pair);
            }
        }
        // toMap keeps the last pair when a filter id repeats.
        final Map selectionMap = kotlin.collections.MapsKt.toMap(selections);
        final PageViewHost host = this.host;
        host.getClass();
        // The host is cast to SearchReferrerHandler, so any other host type fails here with
        // ClassCastException.
        final SearchReferrerHandler searchReferrerHandler = (SearchReferrerHandler) host;
        selectionMap.getClass();
        // Loading is set before the launch, so the screen is already in that state while the
        // suspend block runs.
        final ScreenLoadState loading = ScreenLoadState.LOADING;
        ((BaseScreen) searchReferrerHandler.screen).loadState.setValue(loading);
        final ScreenViewModel viewModel = searchReferrerHandler.screen;
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null, new SuspendBlock(viewModel, selectionMap, null, 6), 3);
    }
}
