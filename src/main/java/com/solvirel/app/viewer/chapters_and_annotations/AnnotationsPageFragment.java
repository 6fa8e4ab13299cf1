/*
 * Shared base for the annotation list pages. It reads an extra filtered flag from the arguments
 * and logs a list-viewed analytics event whose name and parameters depend on that flag. After the
 * base class has built the view, it sorts the annotations by the stored sort order and rebuilds
 * the list. The order it used is written back to shared preferences, so a blank preference holds
 * an explicit name after the first visit. It also attaches a swipe touch helper to the list and
 * switches the empty-state views to bookmark wording for audiobooks and bookmarks-only documents.
 */
package com.solvirel.app.viewer.chapters_and_annotations;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsEventHub;
import unnamed.AppHelpers3;
import unnamed.ChapterMenuOption;
import unnamed.ConstructorInstanceCreator;
import unnamed.ItemTouchListener;
import unnamed.LongPressDragListener;
import unnamed.MetadataLogUtils;
import unnamed.RefreshListener;
import unnamed.ScrollHost;
import unnamed.SwipeAnimation;
import unnamed.SwipeTouchHelper;

public abstract class AnnotationsPageFragment extends ChaptersAndAnnotationsPageFragment {

    @Override
    public final void readArguments() {
        super.readArguments();
        // Runs after the base arguments are read, so subclasses and logListViewed see isFiltered
        // alongside document, source and annotations; a missing key yields false.
        isFiltered = requireArguments().getBoolean("IS_FILTERED");
    }

    @Override
    public RefreshListener createRefreshListener() {
        // Never null here, so the base onViewCreated enables pull-to-refresh for every subclass
        // that does not override this.
        return new ConstructorInstanceCreator(2, this);
    }

    @Override
    public final void logListViewed() {
        HashMap params;
        // Both branches build the same reader parameters; the filtered event adds only the
        // annotation count as a string, while the full-list event also records the source the list
        // was opened from.
        if (isFiltered) {
            params = MetadataLogUtils.buildReaderParams(
                    document.getServerId(),
                    getFormatType(),
                    document.getAttribute("document_type"),
                    isPreview,
                    document.isMpub() && document.mpubFormat != null ?
                            document.mpubFormat.getFormatId() :
                            null
            );
            params.put("number_of_annotations", String.valueOf(annotations.size()));
            AnalyticsEventHub.logEventWithParams("FILTERED_ANNOTATIONS_LIST_VIEWED", params);
        } else {
            params = MetadataLogUtils.buildReaderParams(
                    document.getServerId(),
                    getFormatType(),
                    document.getAttribute("document_type"),
                    isPreview,
                    document.isMpub() && document.mpubFormat != null ?
                            document.mpubFormat.getFormatId() :
                            null
            );
            params.putAll(AppHelpers3.createParamsMap("number_of_annotations", annotations.size(), "source", source));

            AnalyticsEventHub.logEventWithParams("ANNOTATIONS_LIST_VIEWED", params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading and then storing the order turns a blank preference into its default name: with
        // nothing stored, getSortOrder returns POSITION_IN_BOOK_BEGINNING and that name is saved,
        // so the next read matches it directly.
        ChapterMenuOption sortOption = getSortOrder();
        SharedPreferences sharedPreferences = (SharedPreferences) preferences.sharedPreferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("annotations_sort_pref", sortOption.name());
        editor.apply();
        // super.onViewCreated has already built an adapter from the unsorted list, so
        // setupRecyclerView runs again after this to build the rows in sorted order; the sort
        // happens in place on the shared annotations field.
        annotations.sort(sortOption.comparator);
        setupRecyclerView();
        // Needs the empty-state views that super.onViewCreated looked up, so it can only run after
        // that call.
        updateEmptyState();

        // Attach the swipe helper to the list, detaching it from any list it was attached to before
        ScrollHost callback = new ScrollHost(this);
        SwipeTouchHelper touchHelper = new SwipeTouchHelper(callback);
        RecyclerView target = recyclerView;
        RecyclerView current = touchHelper.recyclerView;
        if (current != target) {
            ItemTouchListener touchListener = touchHelper.onItemTouchListener;
            if (current != null) {
                current.i0(touchHelper);
                RecyclerView attached = touchHelper.recyclerView;
                attached.S.remove(touchListener);
                if (attached.T == touchListener) {
                    attached.T = null;
                }
                ArrayList attachStateListeners = touchHelper.recyclerView.h0;
                if (attachStateListeners != null) {
                    attachStateListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.recoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    SwipeAnimation animation = (SwipeAnimation) recoverAnimations.get(0);
                    animation.animator.cancel();
                    ViewHolder viewHolder = animation.viewHolder;
                    ScrollHost.clearView(viewHolder);
                }
                // Empties the pending recover animations once the loop ends, so none of them stay
                // held after the detach.
                recoverAnimations.clear();
                touchHelper.overdrawChild = null;
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
                LongPressDragListener gestureListener = touchHelper.gestureListener;
                if (gestureListener != null) {
                    gestureListener.enabled = false;
                    touchHelper.gestureListener = null;
                }
                if (touchHelper.gestureDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }
            // The touch thresholds are read each time a list is attached: the swipe escape
            // velocity, its maximum, and the platform touch slop scaled for the display.
            touchHelper.recyclerView = target;
            if (target != null) {
                Resources resources = target.getResources();
                touchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.maxSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
                touchHelper.recyclerView.h(touchHelper);
                touchHelper.recyclerView.S.add(touchListener);
                RecyclerView attached = touchHelper.recyclerView;
                if (attached.h0 == null) {
                    attached.h0 = new ArrayList<>();
                }
                attached.h0.add(touchHelper);
                // A new gesture listener and detector are made for each attachment, bound to the
                // list's context.
                touchHelper.gestureListener = new LongPressDragListener(touchHelper);
                touchHelper.gestureDetector = new GestureDetector(touchHelper.recyclerView.getContext(), touchHelper.gestureListener);
            }
        }
    }

    public final void updateEmptyState() {
        // An empty list shows the empty-state container; for audiobooks and bookmarks-only
        // documents the highlight and note hints are hidden and the title and bookmark texts
        // switch to bookmark wording, otherwise the layout's own texts stay.
        if (annotations.isEmpty()) {
            emptyStateContainer.setVisibility(View.VISIBLE);
            if (document.isAudiobook() || document.hasBookmarksOnly()) {
                emptyHighlightContainer.setVisibility(View.GONE);
                emptyNoteContainer.setVisibility(View.GONE);
                emptyTitleText.setText(R.string.empty_audiobook_bookmark_headline);
                emptyBookmarkText.setText(R.string.empty_audiobook_bookmark_description);
            }
        } else {
            // Nothing else in this class toggles the container, so it reflects the list only as of
            // the last call here.
            emptyStateContainer.setVisibility(View.GONE);
        }
    }
}
