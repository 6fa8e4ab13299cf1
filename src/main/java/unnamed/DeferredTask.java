package unnamed;

import android.database.sqlite.SQLiteClosable;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;

/**
 * Runs one of four jobs chosen by kind. Any kind other than 0 to 2 runs the review fetch, and the
 * payload must match the type that job casts to. Kind 2 (the old EPUB file loader's, DocFileLoader,
 * which no launch-path file constructs) and its constructor stand word for word in
 * DeferredTaskUnbuiltCases.java, as does the review fetch (any other kind): no
 * file builds a DeferredTask for it (RatingReviewController loads the review through its handler).
 */
public final class DeferredTask implements DatabaseOperation {

    public final int kind;
    public final Object payload;

    public DeferredTask(int kind,Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DocumentsDbAdapter docAdapter = DocumentsDbAdapter.getDefaultInstance();
                Document doc = (Document) this.payload;
                // Full-access documents are flagged as redeemed before storing, so the saved row
                // carries the flag.
                if (doc.isFullAccess()) {
                    doc.setHasBeenRedeemed(true);
                }

                docAdapter.putDocument(doc);
                break;
            case 1:
                DictionaryDatabase db = (DictionaryDatabase) this.payload;
                SQLiteClosable helper = db.database;
                // Clearing the reference after close makes a second run do nothing.
                if (helper != null) {
                    helper.close();
                    db.database = null;
                }
                break;
        }
    }
}
