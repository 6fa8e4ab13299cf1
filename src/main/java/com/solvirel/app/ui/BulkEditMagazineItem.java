/*
 * A row view that shows one document's publisher, with a thumbnail, a name and a blurb, plus a
 * follow toggle. Every constructor calls initViews, which inflates the layout into this
 * FrameLayout, caches the child views and resolves two background colors. setDocument depends on
 * those cached views. It fills them from the document's publisher and hands the publisher to
 * FollowIcon together with a listener. That listener repaints this row's background whenever the
 * follow state changes.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.Publisher;
import com.solvirel.app.reader0.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import pg.FollowEvents;

import xl.ThemeHelper;

public final class BulkEditMagazineItem extends FrameLayout {

    private TextView titleView;
    private TextView subtitleView;
    private FollowIcon followIcon;
    private OldThumbnailView thumbnailView;

    private int selectedColor;
    private int defaultColor;

    /**
     * The only listener given to FollowIcon. It links the icon's state to this row's background
     * color.
     */
    private FollowIcon.FollowStateListener followListener = new FollowIcon.FollowStateListener() {
        @Override
        public void onFollowStateChanged(boolean lastState) {
            // True paints the snow_300 color and false paints white. Either call replaces the
            // selectable background that initViews set, with a plain color.
            if (lastState) {
                setBackgroundColor(selectedColor);
            } else {
                setBackgroundColor(defaultColor);
            }
        }

        @Override
        public void onClick(View view) {

        }
    };


    public BulkEditMagazineItem(Context context) {
        super(context);
        initViews();
    }

    public BulkEditMagazineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BulkEditMagazineItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflate XML Layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated views become children of this FrameLayout. That is
        // why findViewById on this view finds them below.
        inflater.inflate(R.layout.bulk_edit_magazine, this, true);

        // Find references to views
        thumbnailView = (OldThumbnailView) findViewById(R.id.bulkEditThumbnail);
        titleView = (TextView) findViewById(R.id.bulkEditTitle);
        subtitleView = (TextView) findViewById(R.id.bulkEditSubtitle);
        followIcon = (FollowIcon) findViewById(R.id.followIcon);

        // Resolved once here, so the follow listener only switches between cached color ints.
        selectedColor = ContextCompat.getColor(getContext(), R.color.snow_300);
        defaultColor = ContextCompat.getColor(getContext(), R.color.white);

        // The theme's selectable background stays in place until the first follow-state change
        // swaps it for a color.
        setBackgroundResource(ThemeHelper.getSelectableBackgroundResource(getContext()));
    }

    public void setDocument(Document document) {
        thumbnailView.setDocument(document);
        thumbnailView.setTargetView(thumbnailView);

        // The publisher must be non-null and must have an editorial blurb, since both are
        // dereferenced with no check.
        Publisher publisher = document.getPublisher();
        titleView.setText(publisher.getNameOrUsername());
        subtitleView.setText(publisher.getEditorialBlurb().getDescription());
        // Builds a fresh one-element set on each call, so repeated setDocument calls pass only
        // this row's listener.
        Set<FollowIcon.FollowStateListener> listeners = new HashSet<>(Arrays.asList(followListener));
        followIcon.setPublisher(publisher, FollowEvents.FollowEventType.FollowEventSource.bulk_edit, this, listeners);
    }
}
