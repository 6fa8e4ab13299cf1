/*
 * Returns one coroutine scope per ViewModel. The scope is created on the first request and stored
 * on the ViewModel as a closeable under a fixed key, so later calls return the same scope.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ViewModelScopes {
    /**
     * A single lock shared across all ViewModels keeps two threads from creating two scopes for
     * one ViewModel.
     */
    public static final Object LOCK = new Object();

    public static final CloseableCoroutineScope getViewModelScope(ViewModel viewModel2) {
        viewModel2.getClass();
        CloseableCoroutineScope scopeCloseable;
        synchronized (LOCK) {
            scopeCloseable = (CloseableCoroutineScope) viewModel2.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scopeCloseable == null) {
                CoroutineContext dispatcher;
                try {
                    kotlinx.coroutines.Dispatchers defaultDispatcher = kotlinx.coroutines.Dispatchers.INSTANCE;
                    // Main.immediate is used when available; without a main dispatcher, the scope
                    // falls back to an empty context.
                    dispatcher = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
                } catch (kotlin.NotImplementedError unused) {
                    dispatcher = EmptyCoroutineContext.INSTANCE;
                } catch (IllegalStateException unused2) {
                    dispatcher = EmptyCoroutineContext.INSTANCE;
                }
                // A SupervisorJob keeps one failed child from cancelling its siblings.
                scopeCloseable = new CloseableCoroutineScope(dispatcher.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
                viewModel2.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scopeCloseable);
            }
        }
        return scopeCloseable;
    }
}
