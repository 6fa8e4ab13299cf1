/*
 * Annotation list page for mpub and pdf documents. It indents a row's divider when the next row is
 * a nested annotation, and titles the page by whether the document holds only bookmarks or the
 * list is filtered. Pull-to-refresh is offered only on the unfiltered list.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;

import unnamed.AnnotationItem;
import unnamed.Logger;
import unnamed.ConstructorInstanceCreator;
import unnamed.ListItem;
import unnamed.RefreshListener;

public class DocumentAnnotationsPageFragment extends AnnotationsPageFragment {

    public int leftMargin;

    @Override
    public final int getExtraMarginLeft(RecyclerView parent, int position) {
        ArrayList items = (ArrayList) adapter.items;
        // Looks ahead one row, so the last row has no next item and gets 0. Example: at position
        // 3, if item 4 is a nested AnnotationItem in an unfiltered list, the divider gets
        // leftMargin.
        if (position < items.size() - 1) {
            ListItem item = (ListItem) items.get(position + 1);
            if (item instanceof AnnotationItem && !isFiltered) {
                return ((AnnotationItem) item).isNested ? leftMargin : 0;
            }
        }
        return 0;
    }

    @Override
    public final String getFormatType() {
        if (document.isMpub()) {
            return "mpub";
        } else if ("pdf".equals(document.getFileType())) {
            return "pdf";
        } else {
            // Unrecognised formats are logged as fatal but still return "unknown", so the
            // analytics call can go on.
            Logger.logFatalTagged(
                    "DocumentAnnotationsPageFragment",
                    "Unknown format type for document " + document.getServerId()
                            + ", reader type: " + document.getAttribute("document_type")
            );
            return "unknown";
        }
    }

    @Override
    public final int getTitleResId() {
        if (document.hasBookmarksOnly()) {
            return R.string.toc_bookmarks;
        } else if (isFiltered) {
            return R.string.notes;
        } else {
            return R.string.toc_annotations;
        }
    }

    @Override
    public final RefreshListener createRefreshListener() {
        if (isFiltered) {
            return null;
        } else {
            return new ConstructorInstanceCreator(2, this);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays 0 until set here, after super.onViewCreated has built the list.
        leftMargin = (int) getResources().getDimension(R.dimen.annotlist_left);
    }
}
