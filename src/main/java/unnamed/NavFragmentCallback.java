/*
 * Keeps a TabsModel in the sink in step with two view-model states, the current tab and the
 * toolbar visibility. Branch 0 handles a new tab and any other branch a visibility change. Each
 * rebuilds the model from the new value plus the view model's current value for the other field.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavFragmentCallback implements Function1 {
    public final int branch;
    public final MutableLiveData sink;
    public final GlobalNavViewModel fragment;

    public NavFragmentCallback(MutableLiveData sink, GlobalNavViewModel homeTabViewModel, int branch) {
        this.branch = branch;
        this.sink = sink;
        this.fragment = homeTabViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        int branch = this.branch;
        final GlobalNavViewModel homeTabViewModel = this.fragment;
        final MutableLiveData sink = this.sink;
        switch (branch) {
            case 0:
                // A tab change keeps the current toolbar visibility; getClass() throws if that
                // LiveData has no value yet.
                final NavTab tab = (NavTab) it;
                LiveData liveData2 = GlobalNavViewModel.tabState;
                Logger.logDebugWithTag("GlobalNavFragment", "Changing Global Navbar Tab " + tab);
                Object toolbarVisibleValue = homeTabViewModel.toolbarVisibleState.getValue();
                toolbarVisibleValue.getClass();
                boolean toolbarVisible = ((Boolean) toolbarVisibleValue).booleanValue();
                sink.setValue(new TabsModel(tab, toolbarVisible));
                break;
            default:
                // A visibility change keeps the current tab, which must already be set, or
                // getClass() throws.
                final Boolean visible = (Boolean) it;
                Object currentTabValue = homeTabViewModel.currentTabState.getValue();
                currentTabValue.getClass();
                NavTab navTab = (NavTab) currentTabValue;
                boolean visibleValue = visible.booleanValue();
                sink.setValue(new TabsModel(navTab, visibleValue));
                break;
        }
        return Unit.INSTANCE;
    }
}
