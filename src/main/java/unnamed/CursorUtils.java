package unnamed;

import android.database.Cursor;

/** Cursor helpers for the database adapters. */
public final class CursorUtils {
    private CursorUtils() {
    }

    /** Closes the cursor unless it is null or already closed. */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
