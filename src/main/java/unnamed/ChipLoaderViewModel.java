package unnamed;

import androidx.lifecycle.ViewModel;

public final class ChipLoaderViewModel extends ViewModel {
    /** The share case of the curated list (CollectionShareCase; the first commit named it DialogBuilder). */
    public final CollectionShareCase shareCase;
    public final Logger logger;

    /**
     * AppContainer.component must be set before construction. The logger is requested from its
     * provider twice: once for the dialog builder and once for logger.
     */
    public ChipLoaderViewModel() {
        AppComponent component = AppContainer.component;
        // The first commit: new DialogBuilder((DialogSource) component.dialogSourceProvider.get(), (DialogSettings) component.dialogSettingsProvider.get(), (Logger) component.loggerProvider.get())
        // (providers 251/252 have no case; the share runs on the repository and the navigator, as CollectionViewModel's).
        this.shareCase = new CollectionShareCase(component.repositoryProvider.get(), (Navigator) component.navigatorProvider.get(), component.loggerProvider.get());
        this.logger = component.loggerProvider.get();
    }
}
