/*
 * Background task that estimates each chapter's byte size from its share of the content's total
 * runtime. It then stores that size, updating the chapter's record if one exists and inserting the
 * chapter otherwise. The runtime is parsed once, in the constructor, and the task does nothing
 * when that runtime is missing or zero.
 */
package io.audioengine.mobile.persistence;

import android.os.AsyncTask;

import timber.log.Timber;

import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.persistence.db.DatabaseHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

class ChapterSizeUpdater extends AsyncTask<Void, Void, Void> {

    private final PersistenceEngine persistenceEngine;
    private final Content content;
    private long totalRuntime;

    ChapterSizeUpdater(PersistenceEngine persistenceEngine, Content content) {
        this.persistenceEngine = persistenceEngine;
        this.content = content;

        // Parsing in UTC makes getTime() equal to the elapsed duration, so "01:30:00" gives
        // 5400000 ms, stored as 5400 seconds. A null or unparseable runtime leaves the total at 0.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            if (content.runtime() != null) {
                date = dateFormat.parse(content.runtime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        totalRuntime = date != null ? date.getTime() / 1000 : 0;
    }


    private void updateSize(Chapter chapter) {
        // Chapter size is the content size scaled by the chapter's share of the total runtime
        long chapterSize = (long) (((float) (chapter.duration() / 1000) / totalRuntime) * content.size());

        Chapter updatedChapter = chapter.toBuilder().size(chapterSize).build();

        if (persistenceEngine.exists(content, updatedChapter)) {
            // The update values carry only the new size.
            persistenceEngine.update(content, updatedChapter, new DatabaseHelper.ChapterBuilder().size(chapterSize).build());
        } else {
            persistenceEngine.put(content, updatedChapter);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // This check stops updateSize from dividing by a zero total.
        if (totalRuntime <= 0) {
            Timber.w("No usable runtime, chapter sizes not updated");
            return null;
        }
        Timber.d("Start updating sizes");
        for (int i = 0; i < content.chapters().size(); i++) {
            updateSize(content.chapters().get(i));
        }
        Timber.d("End updating sizes");
        return null;
    }
}
