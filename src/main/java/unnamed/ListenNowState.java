/*
 * Immutable ListenNowBase state that always uses the listen_now string and carries a single flag
 * saying whether the reader can be opened.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class ListenNowState extends ListenNowBase {
    public final boolean canOpenReader;

    public ListenNowState(boolean canOpenReader) {
        super(R.string.listen_now);
        this.canOpenReader = canOpenReader;
    }

    @Override
    public final boolean getCanOpenReader() {
        return this.canOpenReader;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenNowState)) {
            return false;
        }
        // The label is fixed by the constructor, so the flag is the only thing to compare. Any two
        // instances with the same flag are equal.
        return this.canOpenReader == ((ListenNowState) obj).canOpenReader;
    }

    @Override
    public final int hashCode() {
        // Hashes the same flag that equals compares, so equal instances give equal hashes.
        return Boolean.hashCode(this.canOpenReader);
    }

    @Override
    public final String toString() {
        return BuilderAppendHelper.format("ListenNow(canOpenReader=", ")", this.canOpenReader);
    }
}
