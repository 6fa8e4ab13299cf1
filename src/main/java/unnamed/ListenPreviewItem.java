/*
 * An action item for listening to a sample. It is labeled with the listen_sample string and
 * records whether the reader can be opened.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class ListenPreviewItem extends LabeledAction {
    public final boolean canOpenReader;

    public ListenPreviewItem(final boolean canOpenReader) {
        super(R.string.listen_sample);
        this.canOpenReader = canOpenReader;
    }

    @Override
    public final boolean getCanOpenReader() {
        return this.canOpenReader;
    }

    @Override
    public final boolean equals(final Object o) {
        // Only canOpenReader takes part in equality and hashing, so two items with the same flag
        // compare equal.
        return this == o || (o instanceof ListenPreviewItem && this.canOpenReader == ((ListenPreviewItem)o).canOpenReader);
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canOpenReader);
    }

    @Override
    public final String toString() {
        return TextFormatter.format("ListenPreview(canOpenReader=", ")", this.canOpenReader);
    }
}
