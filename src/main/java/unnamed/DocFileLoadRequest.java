package unnamed;

import android.content.Context;

/**
 * What a DocFileLoader loads: the files of document {@link #documentId} on this device, and whether
 * the document is kept on the device ({@link #freshToken}, the loader's hasFreshToken, which its
 * download requests pass as storeForOffline; null counts as false). EpubRedownloadMigration asks for
 * one per document it downloads again (there under the name DocFileRequest, which the collection
 * screen's database read holds).
 */
public final class DocFileLoadRequest {
    public final Context context;
    public final int documentId;
    public Boolean freshToken;

    public DocFileLoadRequest(Context context, int documentId) {
        this.context = context;
        this.documentId = documentId;
    }
}
