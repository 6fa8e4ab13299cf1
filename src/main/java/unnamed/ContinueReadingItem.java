/*
 * Reading action labelled with the continue_reading string whose enabled state is just
 * canOpenReader; equality, hash and toString depend only on that flag, so two items with the same
 * flag are interchangeable.
 */
package unnamed;

import com.solvirel.app.reader0.R;

public final class ContinueReadingItem extends ReadingAction {
    public final boolean canOpenReader;

    public ContinueReadingItem(boolean canOpenReader) {
        super(R.string.continue_reading);
        this.canOpenReader = canOpenReader;
    }

    @Override
    public final boolean isEnabled() {
        return this.canOpenReader;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same object is equal at once; otherwise only another ContinueReadingItem with the
        // same flag is equal, and the label is not compared.
        if (this != obj) {
            return (obj instanceof ContinueReadingItem) && this.canOpenReader == ((ContinueReadingItem) obj).canOpenReader;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canOpenReader);
    }

    @Override
    public final String toString() {
        return BuilderAppendHelper.formatBoolean("ContinueReading(canOpenReader=", ")", this.canOpenReader);
    }
}
