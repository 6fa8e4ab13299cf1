/*
 * Shows a document's publisher icon and name, first interest, reading time, and audiobook finished
 * text in one of two layouts. inflateViews picks the compact or expanded layout from the mode
 * passed in or an attribute override, and then looks up the child views. Three constructors call
 * it straight away. The four-argument constructor leaves that call to its caller, and until then
 * every view field is null. setDocument then fills the views and hides each part that has no data.
 */
package com.solvirel.app.ui.article_list_item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FinishedStateView;

import unnamed.ActionLambda;
import unnamed.ClickHandler2;
import unnamed.ImageLoading;
import unnamed.DispatchFunction0;
import unnamed.DocumentUtils;
import unnamed.ImageSizing;
import unnamed.ImageUrls;
import unnamed.Logger;
import unnamed.ThemeAttrIds;

public class ArticleMetadataView extends ConstraintLayout {

    /**
     * Tag used when a missing publisher is logged.
     */
    private static final String TAG = "ArticleMetadataView";

    public TextView publisherName;
    public TextView readingTimeView;
    public TextView interestView;
    public ImageView publisherIcon;
    public FinishedStateView finishedStateView;

    /**
     * 1 loads the compact layout; any other value loads the expanded one.
     */
    public int layoutMode;

    public ArticleMetadataView(Context context) {
        super(context, null, 0);
        // 1 is the compact layout mode
        this.layoutMode = 1;
        inflateViews(null, 0, 1);
    }

    /**
     * Each call inflates and attaches another copy of the chosen layout, so call it once per
     * instance.
     */
    public final void inflateViews(AttributeSet attrs, int defStyle, int layoutMode) {
        this.layoutMode = layoutMode;

        // Load attributes
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ArticleListItemView, defStyle, 0);

        try {
            // An attribute value replaces the mode that was passed in; with no value set, the
            // passed mode stays.
            this.layoutMode = a.getInt(0, this.layoutMode);
        } finally {
            a.recycle();
        }

        // The layout is chosen from this.layoutMode, which the attributes may override.
        LayoutInflater.from(getContext()).inflate(this.layoutMode == 1 ? R.layout.article_metadata_compact_view : R.layout.article_metadata_expanded_view, this, true);
        
        // These lookups assume both layout variants use the same ids.
        publisherIcon = (ImageView) findViewById(R.id.articlePublisherIcon);
        publisherName = (TextView) findViewById(R.id.articlePublisherName);
        readingTimeView = (TextView) findViewById(R.id.articleReadingTime);
        interestView = (TextView) findViewById(R.id.articleInterestName);
        finishedStateView = (FinishedStateView) findViewById(R.id.finishedStateView);
    }

    /**
     * The image request and the click listener both capture this publisher. setOnClickListener
     * replaces any earlier listener, so binding a new document retargets the click.
     */
    private void setUpPublisherIcon(final UserLegacy publisher) {
        publisherIcon.setContentDescription(publisher.getName());

        // One dimension is used for both width and height, so the publisher image is requested as
        // a square crop.
        int side = getResources().getDimensionPixelSize(R.dimen.article_metadata_publisher_icon_height);

        String url = ImageUrls.imageUrl(publisher.getServerId(), side, side, ImageSizing.CROPPED, publisher.getImageServerTypeName());

        ImageLoading.loadImage(publisherIcon, url, null, new DispatchFunction0(10, this), new ActionLambda(11, this));

        publisherIcon.setOnClickListener(new ClickHandler2(1, this, publisher));
    }

    public ArticleMetadataView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.layoutMode = 1;
        inflateViews(attrs, 0, 1);
    }

    public ArticleMetadataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.layoutMode = 1;
        inflateViews(attrs, defStyle, 1);
    }

    // Leaves the views uninflated; the caller sets the layout mode and calls inflateViews.
    public ArticleMetadataView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
    }
    
    /**
     * The views must be inflated first; this dereferences them all.
     */
    public void setDocument(Document document) {

        final UserLegacy publisher = document.getPublisher();

        if (publisher != null) {
            publisherIcon.setVisibility(View.VISIBLE);
            // The icon is kept out of accessibility even though setUpPublisherIcon gives it a
            // content description.
            publisherIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            setUpPublisherIcon(publisher);

            // TextUtils.isEmpty treats null and "" alike, so either one hides the name.
            if (!TextUtils.isEmpty(publisher.getNameOrUsername())) {
                publisherName.setVisibility(View.VISIBLE);
                publisherName.setText(publisher.getNameOrUsername());
            } else {
                publisherName.setVisibility(View.GONE);
            }
        } else {
            // Logged as fatal but binding continues. publisherName is hidden along with the icon.
            Logger.logFatalTagged(TAG, "publisher is null");
            publisherIcon.setVisibility(View.GONE);
            publisherName.setVisibility(View.GONE);
        }

        String interestName = document.getFirstInterestName();

        if (!TextUtils.isEmpty(interestName)) {
            interestView.setText(interestName);
            interestView.setVisibility(View.VISIBLE);
        } else {
            interestView.setVisibility(View.GONE);
        }

        // Only null hides the reading time; an empty string would still show an empty, visible
        // view.
        final String readingTime = DocumentUtils.getReadingTimeText(getResources(), document);
        if (readingTime != null) {
            readingTimeView.setVisibility(View.VISIBLE);
            readingTimeView.setText(readingTime);
        } else {
            readingTimeView.setVisibility(View.GONE);
        }

        // Other document types leave the finished text as it was.
        if (document.isAudioBook()) {
            finishedStateView.setFinishedText(SolvirelApp.instance.getString(R.string.mylibrary_finished_audiobook));
        }
    }

    /**
     * setDocument resets this visibility, so call this afterwards for the change to last.
     */
    public void setInterestVisibility(boolean visible) {
        interestView.setVisibility(visible? VISIBLE: GONE);
    }
}
