/*
 * Fixed ContentIndex descriptions selected by an integer kind. Every kind has no source, no keys
 * and no entries: the constructor always stores Kotlin's empty map and EmptySet.INSTANCE, and the
 * getters return them unchanged. Only getSize depends on kind, and it returns a view resource id.
 * Kind 8 gives R.id.readerNoteContainer. Kinds 0, 1, 3, 9, 10, 11 and 14 give 0. Every other int,
 * including values outside 0 to 16, gives R.id.frame.
 */
package unnamed;

import kotlin.collections.MapsKt;


import com.solvirel.app.reader0.R;

import java.util.Map;
import java.util.Set;

public final class LayoutSpec implements ContentIndex {
    /**
     * Any int is accepted; values with no matching case take the default branch in every switch.
     */
    public final int kind;
    /**
     * Always the read-only empty map from MapsKt.emptyMap(), so lookups return null and writes are
     * rejected.
     */
    public final Map valueMap;
    /**
     * Always EmptySet.INSTANCE, the single shared immutable empty set.
     */
    public final kotlin.collections.EmptySet keySet;

    public LayoutSpec(int kind) {
        this.kind = kind;
        // Every branch assigns the same two empty collections, so construction never fails and
        // instances differ only in kind.
        switch (kind) {
            case 1:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 2:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 3:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 4:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 5:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 6:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 7:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 8:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 9:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 10:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 11:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 12:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 13:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 14:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 15:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            case 16:
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
            default:
                // Reached for kind 0, negative kinds and kinds above 16, with the same result as
                // the numbered cases.
                this.valueMap = kotlin.collections.MapsKt.emptyMap();
                this.keySet = kotlin.collections.EmptySet.INSTANCE;
                return;
        }
    }

    @Override // unnamed.ContentIndex
    public final IntentNavHandler getSource() {
        // Every branch returns null, so callers of getSource get no source for any kind.
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return null;
            case 12:
                return null;
            case 13:
                return null;
            case 14:
                return null;
            case 15:
                return null;
            default:
                return null;
        }
    }

    @Override // unnamed.ContentIndex
    public final Set getKeys() {
        // All branches return the same field, so the result is always the shared empty set:
        // iterating yields nothing and size is 0.
        switch (this.kind) {
            case 0:
                return this.keySet;
            case 1:
                return this.keySet;
            case 2:
                return this.keySet;
            case 3:
                return this.keySet;
            case 4:
                return this.keySet;
            case 5:
                return this.keySet;
            case 6:
                return this.keySet;
            case 7:
                return this.keySet;
            case 8:
                return this.keySet;
            case 9:
                return this.keySet;
            case 10:
                return this.keySet;
            case 11:
                return this.keySet;
            case 12:
                return this.keySet;
            case 13:
                return this.keySet;
            case 14:
                return this.keySet;
            case 15:
                return this.keySet;
            default:
                return this.keySet;
        }
    }

    @Override // unnamed.ContentIndex
    public final Map getEntries() {
        // All branches return the shared empty map, so every key lookup returns null for every
        // kind.
        switch (this.kind) {
            case 0:
                return this.valueMap;
            case 1:
                return this.valueMap;
            case 2:
                return this.valueMap;
            case 3:
                return this.valueMap;
            case 4:
                return this.valueMap;
            case 5:
                return this.valueMap;
            case 6:
                return this.valueMap;
            case 7:
                return this.valueMap;
            case 8:
                return this.valueMap;
            case 9:
                return this.valueMap;
            case 10:
                return this.valueMap;
            case 11:
                return this.valueMap;
            case 12:
                return this.valueMap;
            case 13:
                return this.valueMap;
            case 14:
                return this.valueMap;
            case 15:
                return this.valueMap;
            default:
                return this.valueMap;
        }
    }

    @Override // unnamed.ContentIndex
    public final int getSize() {
        // The result is a view id rather than a count. A return of 0 can never match a generated
        // resource id. Example: new LayoutSpec(8) gives R.id.readerNoteContainer, new
        // LayoutSpec(9) gives 0, and new LayoutSpec(20) falls to default and gives R.id.frame.
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                // Kind 2 shares R.id.frame with kinds 4 to 7, 12, 13 and 15 and with the default.
                return R.id.frame;
            case 3:
                return 0;
            case 4:
                return R.id.frame;
            case 5:
                return R.id.frame;
            case 6:
                return R.id.frame;
            case 7:
                return R.id.frame;
            case 8:
                // Kind 8 is the only kind mapped to readerNoteContainer.
                return R.id.readerNoteContainer;
            case 9:
                return 0;
            case 10:
                return 0;
            case 11:
                return 0;
            case 12:
                return R.id.frame;
            case 13:
                return R.id.frame;
            case 14:
                return 0;
            case 15:
                return R.id.frame;
            default:
                // Covers 16 and every unlisted kind, so a new kind added without its own case
                // returns R.id.frame.
                return R.id.frame;
        }
    }
}
