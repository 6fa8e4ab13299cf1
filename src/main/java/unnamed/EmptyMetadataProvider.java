/*
 * A ContentIndex with no content: a null source, an empty key set and an empty map from Kotlin's
 * empty collections, and a size of 0.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class EmptyMetadataProvider implements ContentIndex {
    public final Map emptyMap;
    public final Set emptySet = kotlin.collections.SetsKt.emptySet();

    public EmptyMetadataProvider() {
        this.emptyMap = kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final IntentNavHandler getSource() {
        // Callers must cope with a null source.
        return null;
    }

    @Override
    public final Set getKeys() {
        return this.emptySet;
    }

    @Override
    public final Map getEntries() {
        return this.emptyMap;
    }

    @Override
    public final int getSize() {
        return 0;
    }
}
