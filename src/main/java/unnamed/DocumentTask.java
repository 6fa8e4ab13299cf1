package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.solvirel.api.models.legacy.CollectionLegacy;

import java.util.List;

/**
 * Runs one of four deferred document actions picked by kind; target and argument are cast to
 * whatever types that kind expects.
 */
public final class DocumentTask implements DatabaseOperation {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DocumentTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 0 (add documents to a collection, built only by PageActionClickListener's
            // unbuilt mode 1), 1 (the document's audio intervals) and 2 (the doc file loader's
            // storeToDevice update), built by no file, stand in DocumentTaskUnbuiltCases.
            default:
                // Any other kind saves the argument as the document's access token.
                DocFileLoader tokenLoader = (DocFileLoader) this.target;
                DocumentsDbAdapter.getDefaultInstance().setTokenInfo(tokenLoader.requestId, (AccessToken) this.argument);
                return;
        }
    }
}
