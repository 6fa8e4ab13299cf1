package unnamed;

import android.content.Context;

/** Checks whether a PDF document's file is on the device. */
public final class DocumentAvailability {
    private DocumentAvailability() {
    }

    public static AvailabilityCheck check(int docId, Context context) {
        return new AvailabilityCheck(DocumentFiles.getPdfFile(docId, context) != null);
    }
}
