package unnamed;

public final class StatefulViewModel extends ModuleComponent {

    public final PageViewHost repository;
    public final CardLayoutType state;
    public final androidx.lifecycle.MutableLiveData<String> statusSource;
    public final androidx.lifecycle.MutableLiveData<String> statusLiveData;
    public final androidx.lifecycle.MutableLiveData<String> dataSource;
    public final androidx.lifecycle.MutableLiveData<String> dataLiveData;
    public final androidx.lifecycle.MutableLiveData<Boolean> loadingSource;
    public final androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData;

    public StatefulViewModel(PageViewHost pageViewHost) {
        super();
        this.repository = pageViewHost;
        this.state = CardLayoutType.UNKNOWN;
        // Each public LiveData field is the same object as its source, so values set on a source
        // are seen through its field. Loading starts false.
        this.statusSource = new androidx.lifecycle.MutableLiveData<>();
        this.statusLiveData = statusSource;
        this.dataSource = new androidx.lifecycle.MutableLiveData<>();
        dataLiveData = dataSource;
        this.loadingSource = new androidx.lifecycle.MutableLiveData<>(false);
        this.loadingLiveData = loadingSource;
    }

    /** The module setModule was last handed (getName reads its analytics module type). */
    public ModuleEntity module;

    public final ModuleEntity getModule() {
        return this.module;
    }

    /** The analytics module type of the section header this row shows. */
    public final String getName() {
        // Throws ClassCastException if the module is not a section header (InterestSectionHeader).
        return ((InterestSectionHeader) getModule()).getAnalyticsModuleType();
    }

    @Override
    public final PageViewHost getConfig() {
        return this.repository;
    }

    @Override
    public final void setModule(ModuleEntity moduleEntity) {
        this.module = moduleEntity;
        InterestSectionHeader header = (InterestSectionHeader) moduleEntity;
        // A VariantSection2 or a search SectionHeaderEntity sets only the status. Data and loading
        // keep their earlier values. Any other module type reaches unexpectedBranch.
        if (header instanceof VariantSection2) {
            statusSource.setValue(((VariantSection2) header).getTitle());
        } else if (header instanceof VariantSubsection) {
            VariantSubsection subsection = (VariantSubsection) header;
            statusSource.setValue(subsection.getTitle());
            dataSource.setValue(subsection.getSubtitle());
            loadingSource.setValue(subsection.getShouldShowImage());
        } else if (header instanceof SectionHeaderEntity) {
            // A search results section header shows its section's title.
            statusSource.setValue(((SectionHeaderEntity) header).getSection().getTitle());
        } else {
            ErrorReporter.unexpectedBranch();
        }
    }

    @Override
    public final CardLayoutType getInfo() {
        return this.state;
    }
}
