/*
 * An ActionState that also carries an enabled flag.
 */
package unnamed;

public final class FlaggedDescriptor extends ActionState {
    public final boolean enabled;

    public FlaggedDescriptor(int docId, String title, String accessId, boolean enabled, String nbTopics) {
        com.appsflyer.internal.i.d(title, accessId, nbTopics);
        // The document id comes first in this constructor but is passed last to the superclass.
        super(title, accessId, nbTopics, docId);
        this.enabled = enabled;
    }
}
