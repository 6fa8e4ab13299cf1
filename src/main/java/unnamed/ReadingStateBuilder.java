/*
 * Builder that edits a MetadataMessage through MetadataMessage's static setters and clearers. Each
 * mutator calls copyOnWrite before touching the held instance, so any new mutator must follow the
 * same order. It sets or clears the label and timestamp, and sets the version and flags.
 */
package unnamed;

public final class ReadingStateBuilder extends ContextWrapperBase {

    public final void setVersion(int version) {
        copyOnWrite();
        MetadataMessage.setVersion((MetadataMessage) this.instance, version);
    }

    public final void setFlags(int flags) {
        copyOnWrite();
        MetadataMessage.setFlags((MetadataMessage) this.instance, flags);
    }

    public final void setTimestamp(long timestamp) {
        copyOnWrite();
        MetadataMessage.setTimestamp((MetadataMessage) this.instance, timestamp);
    }

    public final void clearLabel() {
        copyOnWrite();
        MetadataMessage.clearLabel((MetadataMessage) this.instance);
    }

    public final void setLabel(String label) {
        copyOnWrite();
        MetadataMessage.setLabel((MetadataMessage) this.instance, label);
    }

    public final void clearTimestamp() {
        copyOnWrite();
        MetadataMessage.clearTimestamp((MetadataMessage) this.instance);
    }

    public ReadingStateBuilder(DelegateTarget delegateTarget) {
        super(delegateTarget);
    }
}
