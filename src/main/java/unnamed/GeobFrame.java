/*
 * Value object for an ID3 GEOB frame: it stores the MIME type, file name, description and raw
 * bytes, with equality and hashing over all four.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeobFrame extends vw8 {
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobFrame(
            String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public String toString() {
        return a + ": mimeType=" + mimeType + ", filename=" + filename + ", description="
                + description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals a GeobFrame.
        if (o == null || GeobFrame.class != o.getClass()) {
            return false;
        }
        GeobFrame other = (GeobFrame) o;
        // Only mimeType may be null here; filename and description are compared with equals and
        // must be non-null on this side. The byte arrays are compared by content.
        return Objects.equals(mimeType, other.mimeType)
                && filename.equals(other.filename)
                && description.equals(other.description)
                && Arrays.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // With a null mimeType this starts at 527 * 31 = 16337.
        int result = (527 + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        result = HashUtils.hashStep(result, 31, filename);
        result = HashUtils.hashStep(result, 31, description);
        return Arrays.hashCode(data) + result;
    }
}
