package unnamed;

import android.app.Application;

public final class CoreViewModel extends ViewModel2 {
    public final UseCaseHandler useCaseHandler;
    public final SuspendSource suspendSource;
    public final CaseRunner caseRunner;
    public final CaseToUnlockDocumentImpl unlockDocumentCase;
    public final DocumentActionCase documentActionCase;
    public final Logger logger;
    public final Application application;
    public final MutableLiveData2 firstMutableData;
    public final MutableLiveData2 firstData;
    public final ContentState initialContentState;
    public final MutableLiveData2 secondMutableData;
    public final MutableLiveData2 secondData;
    public final SignalState initialSignalState;
    public final MutableLiveData2 contentMutableData;
    public final MutableLiveData2 contentData;
    public final MutableLiveData2 signalMutableData;
    public final MutableLiveData2 signalData;
    public PlaybackJob playbackJob;

    /**
     * All dependencies come from the static AppContainer.component, which must be set before
     * construction or the first call throws NullPointerException.
     */
    public CoreViewModel() {
        AppComponent component = AppContainer.component;
        this.useCaseHandler = component.createUseCaseHandler();
        this.suspendSource = component.createSuspendSource();
        // CaseRunner takes its own instance from loggerProvider; the logger field below makes a
        // separate get() call.
        this.caseRunner = new CaseRunner((Logger) component.loggerProvider.get(), (Repository) component.repositoryProvider.get(), 9);
        this.unlockDocumentCase = component.createNavigationController();
        this.documentActionCase = component.createDocumentActionCase();
        this.logger = (Logger) component.loggerProvider.get();
        this.application = component.application;
        // Each pair of fields holds the same LiveData instance, so values set through the mutable
        // field are seen through the other.
        MutableLiveData2 liveData = new MutableLiveData2(null);
        this.firstMutableData = liveData;
        this.firstData = liveData;
        MutableLiveData2 liveData2 = new MutableLiveData2(null);
        this.secondMutableData = liveData2;
        this.secondData = liveData2;
        // The default states are kept in fields and also seed the LiveData, so the initial value
        // and the field are the same object.
        ContentState defaultValue = Density2.defaultValue(ContentMode.DEFAULT);
        this.initialContentState = defaultValue;
        MutableLiveData2 liveData3 = new MutableLiveData2(defaultValue);
        this.contentMutableData = liveData3;
        this.contentData = liveData3;
        SignalState emptyValue = Density2.emptyValue(SignalKind.DEFAULT);
        this.initialSignalState = emptyValue;
        MutableLiveData2 liveData4 = new MutableLiveData2(emptyValue);
        this.signalMutableData = liveData4;
        this.signalData = liveData4;
    }
}
