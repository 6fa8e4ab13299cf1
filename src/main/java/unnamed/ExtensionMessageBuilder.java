/*
 * Base builder that keeps an extension field set, which starts as the shared EMPTY set, and merges
 * another message's extensions into its own copy.
 */
package unnamed;

import java.util.Map;

public abstract class ExtensionMessageBuilder extends MessageBuilder5 implements StateHolder3 {
    public boolean extensionsCopied;
    public ExtensionFields extensions;

    public ExtensionMessageBuilder() {
        super();
        // Starts on the shared empty set; extensionsCopied stays false until the first merge
        // clones it.
        this.extensions = ExtensionFields.EMPTY;
    }

    public final void mergeExtensions(GeneratedMessageBase other) {
        // Copy on first write so a shared extension set is left untouched.
        if (!this.extensionsCopied) {
            this.extensions = this.extensions.clone();
            this.extensionsCopied = true;
        }
        // The getClass call serves only as a null check on the extension set.
        this.extensions.getClass();
        int i = 0;
        // The merge runs in two passes, first the array-backed entries by index and then the
        // overflow entries, so every entry in the other map reaches mergeEntry.
        while (i < other.extensions.map.entries.size()) {
            this.extensions.mergeEntry((Map.Entry) other.extensions.map.entries.get(i));
            i++;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) other.extensions.map.overflowEntries()) {
            this.extensions.mergeEntry(entry);
        }
    }
}
