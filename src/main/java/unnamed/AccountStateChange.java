package unnamed;

import android.content.Context;

import com.solvirel.app.SolvirelApp;


/**
 * The database-thread work after the account's standing changed. When the server's account info
 * shows a subscription has ended (UserManager2), the documents stored for offline reading lose
 * their access tokens (clearAccessTokens) and their downloaded files (removeOfflineContent), so
 * they are fetched again under the new access. After the user paused or resumed a subscription
 * (SolvvyJsBridge, UpdateSubscriptionCallback) or signed in with a sync due, the library is synced
 * with the server (syncLibrary).
 */
public final class AccountStateChange implements DatabaseOperation {
    public final boolean clearAccessTokens;
    public final boolean syncLibrary;
    public final boolean removeOfflineContent;

    public AccountStateChange(boolean clearAccessTokens, boolean syncLibrary, boolean removeOfflineContent) {
        this.clearAccessTokens = clearAccessTokens;
        this.syncLibrary = syncLibrary;
        this.removeOfflineContent = removeOfflineContent;
    }

    @Override
    public void run() {
        DocumentsDbAdapter database = DocumentsDbAdapter.getDefaultInstance();
        if (clearAccessTokens || removeOfflineContent) {
            Context context = SolvirelApp.instance;
            for (Document3 document : database.getOfflineDocuments(true, -4, -5, -1, -2, 1)) {
                int docId = document.getDocId();
                if (clearAccessTokens) {
                    database.setTokenInfo(docId, null);
                }
                if (removeOfflineContent) {
                    ResultUtils.removeDocumentFile(context, docId, ResultUtils.fileHolderFor(docId, context).file, false);
                    database.setOfflineStateForDocument(document, Document3.OFFLINE_NONE);
                }
            }
        }
        if (syncLibrary) {
            new LibrarySyncHelper(database, new LibraryDocumentManager(database)).sync(result -> {
                if (result.exception != null) {
                    Logger.logWarningWithTag("AccountStateChange", "library sync after an account change failed: " + result.exception);
                }
            });
        }
    }
}
