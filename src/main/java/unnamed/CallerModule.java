package unnamed;

/**
 * One of the modules SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in callerModule. It carries no state of its own.
 */
public final class CallerModule {
    public CallerModule() {
    }
}
