package unnamed;

public final class PreferencesViewModel extends ViewModel2 {
    /**
     * Taken from the app container instance when the view model is constructed.
     */
    public final StopAlternateSampleCase stopAlternateSampleCase = AppContainer.component.provideStopAlternateSampleCase();
}
