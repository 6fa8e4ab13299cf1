package unnamed;

import androidx.lifecycle.ViewModel;

public final class PreferencesViewModel extends ViewModel {
    /**
     * Taken from the app container instance when the view model is constructed.
     */
    public final StopAlternateSampleCase stopAlternateSampleCase = AppContainer.component.provideStopAlternateSampleCase();
}
