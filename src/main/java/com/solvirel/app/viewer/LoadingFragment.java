/*
 * Shows the reader's loading screen for one document. onViewCreated binds the cover and outline
 * views, looks up the document whose id arrives in the "doc_id" argument, and hands it to the
 * cover view. It then posts the loading animation onto the outline container. The fragment
 * instance is retained across activity re-creation, but onViewCreated rebinds every view field
 * each time a new view is built.
 */
package com.solvirel.app.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

import unnamed.Document3;
import unnamed.DocumentsDbAdapter;
import unnamed.SwitchRunnable2;
import unnamed.TaskRunner2;

public class LoadingFragment extends Fragment {

    public OldThumbnailView mBookCoverImage;
    public View mBookOutline;
    public View mBookOutlineContainer;
    public View mBookWindshieldWiper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance across configuration changes. The view fields still point
        // at the old view until onViewCreated runs again for the new one.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reader_loading_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        mBookCoverImage = (OldThumbnailView) view.findViewById(R.id.bookCoverImage);
        mBookOutlineContainer = view.findViewById(R.id.bookOutlineContainer);
        mBookWindshieldWiper = view.findViewById(R.id.bookWindshieldWiper);
        mBookOutline = view.findViewById(R.id.bookOutline);

        // If "doc_id" is missing the id falls back to 0. requireArguments throws when the fragment
        // was created without any arguments bundle.
        int docId = requireArguments().getInt("doc_id", 0);

        Document3 doc = DocumentsDbAdapter.getDefaultInstance().getDocument(docId);
        // When no document is found the cover is left unset, but the loading animation below is
        // still posted.
        if (doc != null) {
            // Restricted, throttled and podcast documents switch the cover to square match type 2.
            // This happens before setDocument, so the type is already in place when the cover
            // receives the document. The literal-first equals turns a null document type into
            // false.
            if (doc.isRestricted() || doc.isThrottled() || "podcast".equals(doc.getString("document_type"))) {
                mBookCoverImage.applySquareMatchType(2);
            }

            mBookCoverImage.setDocument(doc);
        }

        // Start the loading animation on a later pass of the UI loop.
        mBookOutlineContainer.post(new TaskRunner2(19, new SwitchRunnable2(8, this)));
    }
}
