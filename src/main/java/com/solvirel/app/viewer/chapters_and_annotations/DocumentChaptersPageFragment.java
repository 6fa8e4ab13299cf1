/*
 * Table-of-contents page: it keeps the chapters that have a title, remembers which chapter was
 * selected when the page opened, and logs a TOC view with that chapter and the opening source. It
 * has no pull-to-refresh, and its list is built through ChapterTocAdapter.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.os.Bundle;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsEventHub;
import unnamed.AppHelpers3;
import unnamed.Logger;
import unnamed.Chapter;
import unnamed.ChapterTocAdapter;
import unnamed.MetadataLogUtils;
import unnamed.MultiViewTypeAdapter;
import unnamed.RefreshListener;

public class DocumentChaptersPageFragment extends ChaptersAndAnnotationsPageFragment {
    public int selectedChapter;
    public ArrayList chapters;
    public ArrayList allChapters;

    @Override
    public final MultiViewTypeAdapter createAdapter() {
        return new ChapterTocAdapter(this, annotations);
    }

    @Override
    public final void readArguments() {
        super.readArguments();
        // The arguments are known to be present here, because super.readArguments already called
        // requireArguments.
        Bundle args = getArguments();
        chapters = new ArrayList();
        // DOC_CHAPTERS must be supplied, as the loop below walks it without a null check; chapters
        // with a null title are left out of chapters but kept in allChapters.
        allChapters = args.getParcelableArrayList("DOC_CHAPTERS");
        for (Object item : allChapters) {
            Chapter chapter = (Chapter) item;
            if (chapter.getTitle() != null) {
                chapters.add(chapter);
            }
        }
        // Defaults to -1 when no chapter was selected, and is logged as source_chapter.
        selectedChapter = args.getInt("SELECTED_CHAPTER", -1);
    }

    @Override
    public final String getFormatType() {
        if (document.isMpub()) {
            return "mpub";
        } else if ("pdf".equals(document.getFormat())) {
            return "pdf";
        } else {
            Logger.logFatalTagged(
                    "DocumentChaptersPageFragment",
                    "Unknown format type for document " + document.getServerId()
                            + ", reader type: " + document.getAttribute("document_type")
            );
            return "unknown";
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.toc;
    }

    @Override
    public final RefreshListener createRefreshListener() {
        return null;
    }

    @Override
    public final void logListViewed() {
        HashMap params = MetadataLogUtils.buildReaderParams(
                document.getServerId(),
                getFormatType(),
                document.getAttribute("document_type"),
                isPreview,
                document.isMpub() && document.accessToken != null ?
                        document.accessToken.getFormatId() :
                        null
        );

        params.putAll(AppHelpers3.createParamsMap("source_chapter", selectedChapter, "source", source));
        AnalyticsEventHub.logEventWithParams("TOC_VIEW", params);
    }
}
