package unnamed;

public final class StatefulViewModel extends ModuleComponent {

    public final PageViewHost repository;
    public final CardLayoutType state;
    public final LiveData2<String> statusSource;
    public final LiveData2<String> statusLiveData;
    public final LiveData2<String> dataSource;
    public final LiveData2<String> dataLiveData;
    public final LiveData2<Boolean> loadingSource;
    public final LiveData2<Boolean> loadingLiveData;

    public StatefulViewModel(PageViewHost pageViewHost) {
        super();
        this.repository = pageViewHost;
        this.state = CardLayoutType.UNKNOWN;
        // Each public LiveData field is the same object as its source, so values set on a source
        // are seen through its field. Loading starts false.
        this.statusSource = new LiveData2<>();
        this.statusLiveData = statusSource;
        this.dataSource = new LiveData2<>();
        dataLiveData = dataSource;
        this.loadingSource = new LiveData2<>(false);
        this.loadingLiveData = loadingSource;
    }

    @Override
    public final String getName() {
        // Throws ClassCastException if the module is not a PlotLabel.
        return ((PlotLabel) getModule()).getAnalyticsModuleType();
    }

    @Override
    public final PageViewHost getConfig() {
        return this.repository;
    }

    @Override
    public final void setModule(ModuleEntity moduleEntity) {
        PlotLabel heldObj = (PlotLabel) moduleEntity;
        // A VariantSection2 sets only the status. Data and loading keep their earlier values. Any
        // other module type reaches unexpectedBranch.
        if (heldObj instanceof VariantSection2) {
            statusSource.j(((VariantSection2) heldObj).title);
        } else if (heldObj instanceof VariantSubsection) {
            VariantSubsection subsection = (VariantSubsection) heldObj;
            statusSource.j(subsection.title);
            dataSource.j(subsection.subtitle);
            loadingSource.j(subsection.shouldShowImage);
        } else {
            ErrorReporter.unexpectedBranch();
        }
    }

    @Override
    public final CardLayoutType getInfo() {
        return this.state;
    }
}
