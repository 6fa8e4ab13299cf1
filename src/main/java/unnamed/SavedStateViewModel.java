package unnamed;

import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import kotlin.coroutines.CoroutineContext;

public final class SavedStateViewModel extends ViewModel {
    public final Bundle arguments;
    public final CoroutineContext context;

    public SavedStateViewModel(Bundle arguments) {
        super();
        this.arguments = arguments;
        AppComponent graph = AppContainer.component;
        // The graph must be initialized before its dependency provider and scope context are read.
        graph.checkInitialized();
        AppDependencies dependencies = (AppDependencies) graph.dependencyProvider.get();
        this.context = ResourceUtils.toCoroutineContext(graph.scopeContext);
    }
}
