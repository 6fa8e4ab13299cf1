package com.solvirel.app.viewer;

import android.os.Bundle;

import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.Analytics;
import unnamed.BackgroundRunner;
import unnamed.Document3;
import unnamed.DocumentsDbAdapter;
import unnamed.RenderFailureParams;

/**
 * The activity that hosts a document reader. It holds the document's id from the "doc_id" extra
 * (as ReviewActivity reads it) and the document once its load has finished (FontFamilySpec's
 * document load stores it here, and finishes the activity when there is none to show).
 */
public class DocumentViewActivity extends SolvirelActionBarActivity {

    public int docId;
    public Document3 document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.docId = getIntent().getIntExtra("doc_id", 0);
        // The reader fragment reads the document from here, so it is added once the load is done (after recreation
        // the fragment manager restores it).
        if (getSupportFragmentManager().findFragmentByTag("PDFViewFragment") == null) {
            BackgroundRunner.run(this::loadDocument, this::onDocumentLoaded);
        }
    }

    /**
     * FontFamilySpec's doInBackground (the first commit's DocumentRepository.getInstance().loadDocument, in no file):
     * the document as the documents table holds it; a document not stored yet is asked from the server (its full
     * info) and stored first. Null when the server has no such document or does not answer.
     */
    private void loadDocument() {
        DocumentsDbAdapter documents = DocumentsDbAdapter.getDefaultInstance();
        Document3 stored = documents.getDocument(this.docId);
        if (stored == null) {
            Document[] fetched = ApiClient.get(ApiRequests.FullDocumentInfo.create(this.docId)).execute().getData();
            if (fetched != null && fetched.length > 0) {
                documents.insertDocument(fetched[0]);
                stored = documents.getDocument(this.docId);
            }
        }
        this.document = stored;
    }

    /**
     * FontFamilySpec's onRenderResult: with no document the activity logs failure code 3 and closes; a document is
     * shown in the PDF reader (the reader this activity is started for: BookPageFragment.openDocumentForReading).
     */
    private void onDocumentLoaded() {
        if (isFinishing()) {
            return;
        }
        if (this.document == null) {
            Analytics.track("READER_RENDER_FAILED", RenderFailureParams.create(this.docId, 3));
            finish();
            return;
        }
        PDFViewFragment reader = new PDFViewFragment();
        reader.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.solvirel_content, reader, "PDFViewFragment").commitAllowingStateLoss();
    }
}
