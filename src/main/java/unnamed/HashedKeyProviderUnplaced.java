package unnamed;

import kotlin.Lazy;

/**
 * Unplaced: members of HashedKeyProvider that no file reads (its two lazily hashed keys), over a
 * type in no file (HashedKeyInitializer), moved word for word with their constructor lines; kept
 * out like a twin until a job needs them.
 */
public final class HashedKeyProviderUnplaced {
    public final Lazy primaryKey;
    public final Lazy secondaryKey;

    public HashedKeyProviderUnplaced() {
        // Each key is computed lazily by HashedKeyInitializer, with 0 selecting the primary key
        // and 1 the secondary key.
        this.primaryKey = StateFlowFactory.createStateHolder(new HashedKeyInitializer(this, 0));
        this.secondaryKey = StateFlowFactory.createStateHolder(new HashedKeyInitializer(this, 1));
    }
}
