package unnamed;

/**
 * The playback module SolvirelApp builds before the component and hands to the AppComponent
 * constructor, which keeps it in composeEmpty. kind is the number it is built with and is fixed
 * for the life of the module.
 */
public final class ComposeEmpty {
    public final int kind;

    public ComposeEmpty(int kind) {
        this.kind = kind;
    }
}
