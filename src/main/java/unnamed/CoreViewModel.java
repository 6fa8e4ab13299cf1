/*
 * Holds the use-case objects and observable state for a screen. All of them are taken at
 * construction from the app-wide AppContainer.component, so that component must exist before the
 * first instance is made. Each pair of live-data fields refers to one MutableLiveData, with the
 * second field giving another name for the same object.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.app.Application;

public final class CoreViewModel extends ViewModel {
    public final UseCaseHandler useCaseHandler;
    public final SuspendSource suspendSource;
    public final CaseRunner caseRunner;
    public final CaseToUnlockDocumentImpl unlockDocumentCase;
    public final CaseToAddDocSavedLibraryImpl documentActionCase;
    public final Logger logger;
    public final Application application;
    public final MutableLiveData firstMutableData;
    public final MutableLiveData firstData;
    public final ContentState initialContentState;
    public final MutableLiveData secondMutableData;
    public final MutableLiveData secondData;
    public final SignalState initialSignalState;
    public final MutableLiveData contentMutableData;
    public final MutableLiveData contentData;
    public final MutableLiveData signalMutableData;
    public final MutableLiveData signalData;
    /**
     * Stays null after construction, since the constructor never assigns it.
     */
    public kotlinx.coroutines.Job playbackJob;

    public CoreViewModel() {
        AppComponent component = AppContainer.component;
        this.useCaseHandler = component.createUseCaseHandler();
        this.suspendSource = component.createSuspendSource();
        // Built here from the component's logger and repository, not fetched ready-made like the
        // other cases.
        this.caseRunner = new CaseRunner((Logger) component.loggerProvider.get(), (Repository) component.repositoryProvider.get(), 9);
        this.unlockDocumentCase = component.createNavigationController();
        this.documentActionCase = component.createDocumentActionCase();
        this.logger = (Logger) component.loggerProvider.get();
        this.application = component.application;
        // Both fields get this one object, so a value set through firstMutableData is what
        // observers of firstData see; the other pairs below work the same way.
        MutableLiveData liveData = new MutableLiveData(null);
        this.firstMutableData = liveData;
        this.firstData = liveData;
        MutableLiveData liveData2 = new MutableLiveData(null);
        this.secondMutableData = liveData2;
        this.secondData = liveData2;
        // The content data starts from the DEFAULT mode value, and the same value is kept in
        // initialContentState. The signal data below is set up the same way from
        // SignalKind.DEFAULT.
        ContentState defaultValue = Density2.defaultValue(ContentMode.DEFAULT);
        this.initialContentState = defaultValue;
        MutableLiveData liveData3 = new MutableLiveData(defaultValue);
        this.contentMutableData = liveData3;
        this.contentData = liveData3;
        SignalState emptyValue = Density2.emptyValue(SignalKind.DEFAULT);
        this.initialSignalState = emptyValue;
        MutableLiveData liveData4 = new MutableLiveData(emptyValue);
        this.signalMutableData = liveData4;
        this.signalData = liveData4;
    }
}
