package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public final class ArgumentsViewModel extends BaseScreen {

    public final PageViewTracker2 store;
    public final Lazy viewModelLazy;
    /** The screen's arguments: the editorial group's title, description and doc_ids. */
    public final Bundle screenExtras;
    public final CaseToViewContentImpl presenter;

    public ArgumentsViewModel(Bundle arguments) {
        super(arguments);
        this.store = new PageViewTracker2(this, arguments);

        AppComponent appComponent = AppContainer.component;

        // The logger provider is asked twice, once for this screen and once for the presenter.
        this.logger = appComponent.loggerProvider.get();
        this.moduleTypeFilter = (ModuleTypeFilter) appComponent.moduleTypeFilterProvider.get();
        this.screenExtras = arguments;

        this.presenter =
                new CaseToViewContentImpl(
                        appComponent.repositoryProvider.get(),
                        appComponent.multiCallbackHolder(),
                        appComponent.loggerProvider.get(),
                        0);
        // The follow state is built on the first getFollowState call, not here: the presenter
        // (CaseToViewEditorialListModules) loading the editorial group of the arguments.
        this.viewModelLazy = kotlin.LazyKt.lazy(() -> new FollowState(this.presenter, documentGroup(arguments)));
    }

    @Override
    public final PageViewHost getHeader() {
        return this.store;
    }

    @Override
    public final FollowState getFollowState() {
        return (FollowState) this.viewModelLazy.getValue();
    }

    /**
     * The editorial group the EditorialList destination opens: its "title", "description" and
     * "doc_ids" (a missing title reads as empty, missing ids as no documents).
     */
    public static DocumentGroup documentGroup(Bundle arguments) {
        int[] ids = arguments.getIntArray("doc_ids");
        List<Long> docIds = new ArrayList<>();
        if (ids != null) {
            for (int id : ids) {
                docIds.add((long) id);
            }
        }
        String title = arguments.getString("title");
        return new DocumentGroup(title == null ? "" : title, arguments.getString("description"), docIds);
    }
}
