package unnamed;

import androidx.lifecycle.ViewModel;

public final class ChipLoaderViewModel extends ViewModel {
    public final DialogBuilder viewModel;
    public final Logger repository;

    /**
     * AppContainer.component must be set before construction. The logger is requested from its
     * provider twice: once for the dialog builder and once for repository.
     */
    public ChipLoaderViewModel() {
        AppComponent component = AppContainer.component;
        this.viewModel = new DialogBuilder((DialogSource) component.dialogSourceProvider.get(), (DialogSettings) component.dialogSettingsProvider.get(), (Logger) component.loggerProvider.get());
        this.repository = (Logger) component.loggerProvider.get();
    }
}
