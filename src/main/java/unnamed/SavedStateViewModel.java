package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import kotlin.coroutines.CoroutineContext;

public final class SavedStateViewModel extends ViewModel {
    public final Bundle arguments;
    public final CoroutineContext context;
    /** The screen's events: SubscribeModalFragment observes them from onViewCreated (a field its body reads). */
    public final MutableLiveData events = new MutableLiveData();

    public SavedStateViewModel(Bundle arguments) {
        super();
        this.arguments = arguments;
        AppComponent graph = AppContainer.component;
        // The graph must be initialized before its dependency provider and scope context are read
        // (a null graph throws here).
        graph.getClass();
        Object dependencies = graph.dependencyProvider.get();
        // The app's scope context: the process-wide default scope (AppCoroutineScope's).
        this.context = CoroutineScopes.defaultScope.getCoroutineContext();
    }
}
