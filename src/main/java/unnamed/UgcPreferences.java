package unnamed;

import android.content.SharedPreferences;

/**
 * The preferences behind UgcDocumentAccess: the monthly count of user-uploaded documents read
 * ("ugc_documents_read_count"), its reset date and the ids already read.
 */
public final class UgcPreferences {
    public final SharedPreferences sharedPreferences;

    public UgcPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
