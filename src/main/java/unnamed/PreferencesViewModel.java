package unnamed;

import androidx.lifecycle.ViewModel;

public final class PreferencesViewModel extends ViewModel {
    /**
     * Taken from the app container instance when the view model is constructed: the dunning dialog's
     * payment-info case (StopAlternateSampleCase kind 1, CaseToNavigatePaymentInfo), as
     * UpdatePaymentDialogPresenter takes it.
     */
    public final StopAlternateSampleCase stopAlternateSampleCase = AppContainer.component.stopAlternateSampleCaseVariant1();
}
