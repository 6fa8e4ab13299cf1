package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteFullException;

import com.solvirel.api.models.Document;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.SettingsManageDownloadsFragment;
import com.solvirel.app.bookpage.actions.DownloadAction;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.viewer.DocumentViewFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Unbuilt cases, kept out of every build like a twin: kinds 0, 1, 3, 6 and 8
 * of unnamed/RunnableTask.run(), moved here word for word; no file builds them (the files that
 * build RunnableTask use kinds 2, 4, 5, 7 and 9, the last reaching the default branch).
 *
 * Runs one of several tasks chosen by taskType, casting taskArg to the type that case expects. A
 * mismatched pair fails with ClassCastException, and any type other than 0 to 8 falls to the
 * logout branch.
 */
public final class RunnableTaskUnbuiltCases implements UnitTask {

    public final int taskType;
    public final Object taskArg;

    public RunnableTaskUnbuiltCases(int taskType, Object taskArg) {
        this.taskType = taskType;
        this.taskArg = taskArg;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        int i = 0;
        Object taskArg = this.taskArg;
        switch (taskType) {
            case 0:
                DocumentViewFragment fragment = (DocumentViewFragment) taskArg;
                DocumentRecord currentDocument = fragment.document;
                DocumentsDbAdapter dbAdapter = DocumentsDbAdapter.getDefaultInstance();
                // The lookup hits the database, so it is only reported when run on the main thread
                if (MainThreadPoster.isMainThread()) {
                    Logger.logError("This method should not be called on the main thread: fetchNextDocumentInSeries");
                }
                DocumentRecord nextDocument = dbAdapter.getNextDocumentInSeries(currentDocument.id);
                // A null result keeps any earlier nextDocumentInSeries instead of clearing it.
                if (nextDocument != null) {
                    currentDocument.nextDocumentInSeries = nextDocument;
                }
                fragment.document.loadFrom(DocumentsDbAdapter.getDefaultInstance());
                // Preview-eligible documents store the next document's id as the next-in-series value;
                // others store its getDocId().
                DocumentRecord nextRecord = nextDocument != null ? nextDocument : fragment.document;
                int nextDocId = fragment.isPreviewEligible() ? nextRecord.id : nextRecord.getDocId();
                DocumentsDbAdapter dbInstance = DocumentsDbAdapter.getDefaultInstance();
                long j = fragment.document.dbId;
                dbInstance.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("next_document_in_series_id", Long.valueOf(nextDocId));
                dbInstance.updateDocument(j, contentValues);
                // The follow-up is posted to the main thread only after the database update.
                MainThreadPoster.post(new SwitchRunnable2(3, fragment));
                return;

            case 1:
                DownloadAction.runStoreToDevice((DownloadAction) taskArg);
                return;

            case 3:
                MainMenuActivity.removeTemporaryDocumentsCallback((MainMenuActivity) taskArg);
                return;
            case 6:
                DocumentDownloader documentDownloader = (DocumentDownloader) taskArg;
                documentDownloader.solvirelDownloadManagerHelper.runDownload(documentDownloader.document, new DeferredAction(documentDownloader, false, 1), documentDownloader.host, false);
                return;

            case 8:
                SettingsManageDownloadsFragment.calculateDictionarySize((SettingsManageDownloadsFragment) taskArg);
                return;
        }
    }
}
