package unnamed;

/**
 * The network module SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in applicationServices; analyticsTracker() builds its own for each
 * tracker. kind is the number it is built with and is fixed for the life of the module.
 */
public final class ApplicationServices {
    public final int kind;

    public ApplicationServices(int kind) {
        this.kind = kind;
    }
}
