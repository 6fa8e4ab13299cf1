package unnamed;

/**
 * One of the modules SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in navigationModule. kind is the number it is built with and is
 * fixed for the life of the module.
 */
public final class NavigationModule {
    public final int kind;

    public NavigationModule(int kind) {
        this.kind = kind;
    }
}
