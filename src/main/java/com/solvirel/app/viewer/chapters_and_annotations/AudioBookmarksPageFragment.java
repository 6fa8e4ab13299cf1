/*
 * Lists an audiobook's bookmarks on the chapters-and-annotations screen. loadAnnotationsAsync
 * reads the document's bookmarks off the main thread, sorts them by the current sort order, and,
 * if the fragment is still added, passes them to populateAnnotations. That method maps each
 * bookmark's absolute offset to a part, a chapter number and an in-chapter offset before handing
 * the list to the base class. The adapter renders each row, and tapping one saves its offset as
 * the last position, posts a selection event and pops the back stack. The repositories are
 * injected in onCreate, and audiobook is set in loadAudiobook, which must happen before any
 * chapter mapping.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvirel.api.models.AudiobookMetadata;
import com.solvirel.api.models.legacy.AudiobookChapterLegacy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger;

import ky.CollectionUtils;
import ky.DateFormatter;

import n70.ThemeColors;
import n70.ViewStyler;

import qs.ChapterUtils;

import com.solvirel.app.reader0.R;

import rt.BackgroundTask;

import sw.AnnotationPostEvent;
import sw.AnnotationSelectedEvent;

import ns.BookmarkRepository;

import nt.Annotation;
import nt.AnnotationRepository;

import v30.Injection;

public class AudioBookmarksPageFragment extends AnnotationsPageFragment {

    /**
     * These are injected in onCreate and are null before then.
     */
    BookmarkRepository bookmarkRepository;
    AnnotationRepository annotationRepository;
    /**
     * Null until loadAudiobook runs, and populateChapterInfoForAnnotation dereferences it.
     */
    private AudiobookMetadata audiobook;

    public static AudioBookmarksPageFragment newInstance(ChaptersAndAnnotationsPageFragment.Args args) {
        AudioBookmarksPageFragment fragment = new AudioBookmarksPageFragment();
        fragment.setArguments(ChaptersAndAnnotationsPageFragment.createArguments(args));
        return fragment;
    }

    /**
     * Walks the chapters while keeping timeCounter as the summed runtime of the chapters before
     * the current one. With runtimes 100, 200 and 300, numbering from 1, and an offset of 250,
     * chapter 1 fails because 0+100 < 250. Chapter 2 matches because 100+200 >= 250, which gives
     * chapter 2 with an in-chapter offset of 150.
     */
    private void populateChapterInfoForAnnotation(Annotation annotation) {
        ArrayList<AudiobookChapterLegacy> chapters = CollectionUtils.toArrayList(audiobook.getChapters());
        // With no chapters, the annotation's part, chapter and chapter offset are left untouched.
        if (chapters.isEmpty()) {
            Logger.i("AudioBookmarksPageFragment",
                    "populateChapterInfoForAnnotation: chapters is null, audiobook ID = " + audiobook.getId());
            return;
        }

        // When part numbers are present, counting starts at 0.
        int startingPosition = 0;
        // default to showing chapter numbers starting from 1 if 'part' data isn't present
        if (!ChapterUtils.getInstance().hasPartNumbers(audiobook.getChapters())) {
            startingPosition = 1;
        }

        int timeCounter = 0;
        for (AudiobookChapterLegacy chapter : chapters) {
            // Because the test uses >=, an offset exactly at a chapter's end, such as 100 above,
            // stays in that chapter with offset 100.
            if (timeCounter + chapter.getRuntime() >= annotation.getOffset()) {
                annotation.setPartNumber(chapter.getPartNumber());
                annotation.setChapterNumber(startingPosition);
                annotation.setChapterOffset(annotation.getOffset() - timeCounter);
                break;
            }

            // If the annotation is outside the time range of the audiobook
            // just put into the last chapter.
            if (chapter == chapters.get(chapters.size() - 1)) {
                annotation.setPartNumber(chapter.getPartNumber());
                annotation.setChapterNumber(startingPosition);
                annotation.setChapterOffset(chapter.getRuntime());
                break;
            }

            startingPosition++;
            timeCounter += chapter.getRuntime();
        }
    }

    @Override
    public ChaptersAndAnnotationsPageFragment.Adapter createAdapter() {
        return new AudioBookmarkAdapter(getAnnotations());
    }

    @Override
    protected void loadAudiobook() {
        super.loadAudiobook();
        audiobook = document.getAudiobook();
    }

    @Override
    protected String getTypeName() {
        return "abook";
    }

    @Override
    protected int getEmptyMessageRes() {
        return R.string.audio_bookmarks_empty_message;
    }

    @Override
    public void populateAnnotations(List bookmarks) {
        // Without chapters, the in-chapter offset is simply the absolute offset.
        if (document.hasChapters()) {
            for (Annotation bookmark : (List<Annotation>) bookmarks) {
                populateChapterInfoForAnnotation(bookmark);
            }
        } else {
            for (Annotation bookmark : (List<Annotation>) bookmarks) {
                bookmark.setChapterOffset(bookmark.getOffset());
            }
        }

        // The base class receives the bookmarks only after their chapter fields are filled in.
        super.populateAnnotations(bookmarks);
    }

    @Override
    protected void loadAnnotationsAsync(final ChaptersAndAnnotationsPageFragment.LoadRequest request) {
        BackgroundTask.execute(new BackgroundTask.Callback<List<Annotation>>() {
            @Override
            public List<Annotation> doInBackground() {
                List<Annotation> bookmarks = annotationRepository.loadBookmarks(document.getDocumentId());
                // Sorting runs on the background thread, before the chapter mapping that happens
                // in populateAnnotations.
                Collections.sort(bookmarks, getSortOrder().getComparator());
                return bookmarks;
            }

            @Override
            public void onPostExecute(List<Annotation> result) {

                // If the fragment was detached while loading, the result is dropped.
                if (isAdded()) {
                    populateAnnotations(result);
                    updateEmptyState();
                    onAnnotationsLoaded();
                }
            }
        });
    }

    @Override
    protected void postAnnotationEvent(Annotation annotation) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AnnotationPostEvent(annotation));
    }

    @Override
    protected void updateEmptyState() {
        if (getAnnotations().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            showEmptyMessage();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, so the repositories are usable only after onCreate.
        Injection.get().inject(this);
    }

    private class AudioBookmarkAdapter
            extends ChaptersAndAnnotationsPageFragment.Adapter {

        AudioBookmarkAdapter(List list) {
            super(list);
        }

        @Override
        public ChaptersAndAnnotationsPageFragment.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
            return new AudioBookmarkViewHolder(inflater.inflate(R.layout.audio_bookmark_item, parent, false));
        }

        @Override
        protected void bindViewHolder(ChaptersAndAnnotationsPageFragment.ViewHolder holder, final Annotation annotation, int position) {
            final AudioBookmarkViewHolder bookmarkHolder = (AudioBookmarkViewHolder) holder;
            ViewStyler.styleText(bookmarkHolder.chapterTitle, ThemeColors.forTheme(viewerSettings.getTheme()), null);
            // The title view shows the in-chapter offset formatted as a duration, not a chapter
            // name.
            bookmarkHolder.chapterTitle.setText(DateFormatter.formatDuration(getResources(), annotation.getChapterOffset(), true));

            String annotationPosition;
            if (document.hasChapters()) {
                final int part = annotation.getPartNumber();
                final int chapterPos = annotation.getChapterNumber();

                // A part and chapter of 0 together get the default label, and otherwise only the
                // part number is shown, never the chapter number.
                if (part == 0 && chapterPos == 0) {
                    bookmarkHolder.progressText.setText(R.string.audio_bookmark_default_label);
                } else {
                    annotationPosition = getString(R.string.audio_bookmark_part, part);
                    bookmarkHolder.progressText.setText(annotationPosition);
                }
            } else {
                bookmarkHolder.progressText.setText(document.getTitle());
            }
            ViewStyler.styleText(bookmarkHolder.progressText, ThemeColors.forTheme(viewerSettings.getTheme()), null);
            // createdAt is treated as seconds, and the 1000L multiplier turns it into milliseconds
            // in long arithmetic so large values do not overflow int.
            CharSequence elapsedTime = DateFormatter.formatRelativeTime(requireContext().getResources(), annotation.getCreatedAt() * 1000L,
                    System.currentTimeMillis());
            bookmarkHolder.durationText.setText(elapsedTime);
            ViewStyler.styleText(bookmarkHolder.durationText, ThemeColors.forTheme(viewerSettings.getTheme()), null);

            bookmarkHolder.itemView.setOnClickListener(view -> selectBookmark(annotation, view));
        }

        private void selectBookmark(Annotation annotation, View view) {
            // The position is saved before the event is posted and the screen is closed.
            bookmarkRepository.saveLastPosition(document.getDocumentId(), annotation.getOffset());
            org.greenrobot.eventbus.EventBus.getDefault().post(new AnnotationSelectedEvent(annotation));
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    static class AudioBookmarkViewHolder
            extends ChaptersAndAnnotationsPageFragment.ViewHolder {
        TextView chapterTitle;
        TextView durationText;
        TextView progressText;

        AudioBookmarkViewHolder(View view) {
            super(view);
            // progressText is bound to the chapter view, and durationText to the date view.
            this.chapterTitle = view.findViewById(R.id.audio_bookmark_title);
            this.progressText = view.findViewById(R.id.audio_bookmark_chapter);
            this.durationText = view.findViewById(R.id.audio_bookmark_date);
        }
    }
}
