package unnamed;

public abstract class ComponentHolder2 {
    /**
     * Built once when the class is first initialized, so AppContainer.component must already be
     * set by then.
     */
    public static final ReviewBridgeHolder components = initReviewBridgeComponents();

    private static ReviewBridgeHolder initReviewBridgeComponents() {
        AppComponent appComponent = AppContainer.component;
        return new ReviewBridgeHolder(
                appComponent.analyticsLoggerProvider.get(),
                appComponent.annoDaoProvider.get(),
                appComponent.createBridgeDelegate()
        );
    }
}
