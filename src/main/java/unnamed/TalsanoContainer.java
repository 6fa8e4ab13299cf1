package unnamed;

/**
 * The parts of the Talsano survey SDK that the app resets on logout (UserManager2.logout):
 * persisted and cached survey state, the event settings, the survey controller, the appearance
 * listener, the display mode and the listener switch. TalsanoSdk.container holds the one built
 * when the SDK is initialized.
 */
public final class TalsanoContainer {
    public final TalsanoPersistence attributes;

    public final TalsanoSettings internal;

    public final TalsanoController controller;

    public final TalsanoAlignmentListener alignmentListener;

    public final ModeHolder modeHolder;

    public final TalsanoListenerSwitch listenerHolder;

    public TalsanoContainer(TalsanoPersistence attributes, TalsanoSettings internal, TalsanoController controller,
            TalsanoAlignmentListener alignmentListener, ModeHolder modeHolder, TalsanoListenerSwitch listenerHolder) {
        this.attributes = attributes;
        this.internal = internal;
        this.controller = controller;
        this.alignmentListener = alignmentListener;
        this.modeHolder = modeHolder;
        this.listenerHolder = listenerHolder;
    }
}
