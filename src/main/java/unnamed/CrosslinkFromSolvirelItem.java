/*
 * Value-like item whose equality and hash rest only on the reader flag, so two items built with
 * the same flag compare equal and hash alike.
 */
package unnamed;

import com.solvirel.app.reader0.R;

/**
 * Item labelled with the crosslinked_from_solvirel string. Reader availability comes only from the
 * flag given at construction.
 */
public final class CrosslinkFromSolvirelItem extends SolvirelItem {
    public final boolean canOpenReader;

    public CrosslinkFromSolvirelItem(boolean canOpenReader) {
        super(R.string.crosslinked_from_solvirel);
        this.canOpenReader = canOpenReader;
    }

    @Override
    public final boolean isReaderEnabled() {
        return this.canOpenReader;
    }

    @Override
    public final String toString() {
        return BuilderAppendHelper.build("CrosslinkFromSolvirel(canOpenReader=", ")", this.canOpenReader);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canOpenReader);
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another CrosslinkFromSolvirelItem
        // with the same flag matches, and any other type, null included, gives false.
        if (this != other) {
            if (other instanceof CrosslinkFromSolvirelItem) {
                CrosslinkFromSolvirelItem item = (CrosslinkFromSolvirelItem) other;
                return this.canOpenReader == item.canOpenReader;
            }
            return false;
        }
        return true;
    }
}
