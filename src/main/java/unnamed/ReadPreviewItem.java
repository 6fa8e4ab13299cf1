/*
 * Represents a read-preview entry tied to the read_preview string resource, whose only state is
 * whether the reader can be opened.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class ReadPreviewItem extends PreviewItemBase {
    public final boolean canOpenReader;

    public ReadPreviewItem(boolean canOpenReader) {
        super(R.string.read_preview);
        this.canOpenReader = canOpenReader;
    }

    @Override
    public final boolean getCanOpenReader() {
        return this.canOpenReader;
    }

    @Override
    public final boolean equals(Object other) {
        // Two items are equal only when both are ReadPreviewItem with the same flag, so equal
        // items share the hash below. Boolean.hashCode gives 1231 for true and 1237 for false.
        if (this != other) {
            return (other instanceof ReadPreviewItem) && this.canOpenReader == ((ReadPreviewItem) other).canOpenReader;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canOpenReader);
    }

    @Override
    public final String toString() {
        return Interpolations.build("ReadPreview(canOpenReader=", ")", this.canOpenReader);
    }
}
