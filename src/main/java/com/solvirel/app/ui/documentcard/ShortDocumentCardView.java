/*
 * Compact card with a thumbnail, title, author line, length text and one of an editors' pick
 * label, a rating count or a star rating. create inflates the short layout, and
 * FullDocumentCardView reuses the protected views after its own inflateLayout call. setDocument
 * runs the base binding first, then fills each view. On tablets other than Kindle Fire, it also
 * sets the metadata column's height to the thumbnail column's height after layout.
 */
package com.solvirel.app.ui.documentcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.Rating;
import com.solvirel.api.models.User;
import com.solvirel.app.features.FeatureFlags;
import com.solvirel.app.ratings_reviews.RatingsUtils;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ThumbnailView;
import com.solvirel.app.util.BuildVersionUtils;
import com.solvirel.app.util.DocumentMetadataUtils;
import com.solvirel.app.util.StringUtils;
import com.solvirel.app.util.ViewUtils;

public class ShortDocumentCardView extends DocumentCardView {

    protected ViewGroup metadataContainer;
    protected ThumbnailView thumbnail;
    private TextView titleText;
    private TextView authorText;
    private TextView lengthText;
    private TextView viewCountText;
    private RatingBar ratingBar;
    private TextView editorsPickText;
    protected View thumbnailAndDivider;
    protected View divider;

    public static ShortDocumentCardView create(Context context) {
        ShortDocumentCardView cardView = new ShortDocumentCardView(context);
        cardView.inflateLayout(R.layout.short_document_card_view);

        return cardView;
    }

    public ShortDocumentCardView(Context context) {
        this(context, null);
    }

    public ShortDocumentCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortDocumentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDocument(final Document document) {
        super.setDocument(document);

        thumbnail.setDocument(document);

        titleText.setText(document.getTitle());

        setUpAuthors(document);

        // Once the thumbnail column is laid out, its height is copied onto the metadata container
        // so both columns end at the same line.
        if (BuildVersionUtils.isTablet() && !BuildVersionUtils.isKindleFire()) {
            ViewUtils.runOnLayout(thumbnailAndDivider, false, new ViewUtils.OnLayoutListener() {
                @Override
                public void onLayout(View v, int width, int height) {
                    ViewGroup.LayoutParams layoutParams = metadataContainer.getLayoutParams();
                    layoutParams.height = v.getHeight();
                    metadataContainer.setLayoutParams(layoutParams);
                }
            });
        }

        // Audiobooks show a listening length; every other document goes through getLengthText.
        if (document.isAudioBook()) {
            lengthText.setText(DocumentMetadataUtils.getAudioBookLength(getContext(), document));
        } else {
            lengthText.setText(DocumentMetadataUtils.getLengthText(getContext(), document));
        }

        // Hidden by default; only the UGC branch below shows it.
        viewCountText.setVisibility(View.GONE);

        // badge 2 marks an editor's pick
        if (document.hasBadge(2L)) {
            editorsPickText.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        } else {
            editorsPickText.setVisibility(View.GONE);

            // With the flag on, user-generated documents show the rating count as plain text
            // instead of stars.
            if (document.isUgc() && FeatureFlags.UGC_RATING.isEnabled()) {
                ratingBar.setVisibility(View.GONE);
                viewCountText.setVisibility(View.VISIBLE);
                viewCountText.setText(String.valueOf(RatingsUtils.getRatingCount(document)));
            } else {
                Rating rating = document.getGlobalRating();
                // A document without a global rating gets no rating bar, not an empty one.
                if (rating != null) {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(rating.getAverageRating());
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public ThumbnailView getThumbnail() {
        return thumbnail;
    }

    @Override
    protected void inflateLayout(int layoutRes) {
        super.inflateLayout(layoutRes);

        metadataContainer = (ViewGroup) findViewById(R.id.cardMetadataContainer);
        thumbnail = (ThumbnailView) findViewById(R.id.thumbnail);
        thumbnailAndDivider = findViewById(R.id.thumbnailAndDivider);
        divider = findViewById(R.id.divider);
        // The title view is looked up with an id from com.facebook.R rather than the app's own R
        // class.
        titleText = (TextView) findViewById(com.facebook.R.id.title);
        authorText = (TextView) findViewById(R.id.author);
        lengthText = (TextView) findViewById(R.id.length);
        editorsPickText = (TextView) findViewById(R.id.editorsPick);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        viewCountText = (TextView) findViewById(R.id.viewCount);

        // Remove the padding around the thumbnail and divider
        thumbnailAndDivider.setPadding(0, 0, 0, 0);
    }

    /**
     * Fallback order is authors, then the publisher as a single entry, then a placeholder User
     * carrying getFirstAuthorOrPublisherName. If that name is empty, the array stays empty. For
     * example, no authors, no publisher and the name "Ann" give a one-item list, and that name
     * appears in the author line.
     */
    private void setUpAuthors(Document document) {
        User[] authors = document.getAuthors();
        if (authors == null || authors.length == 0) {
            if (document.getPublisher() != null) {
                authors = new User[]{document.getPublisher()};
            } else if (TextUtils.isEmpty(document.getFirstAuthorOrPublisherName())) {
                authors = new User[0];
            } else {
                User dummyUser = new User();
                dummyUser.setName(document.getFirstAuthorOrPublisherName());
                authors = new User[]{dummyUser};
            }
        }

        String[] names = new String[authors.length];
        for (int i = 0; i < authors.length; i++) {
            names[i] = authors[i].getNameOrUsername();
        }
        // Names are passed to StringUtils.join with ", " as the separator, so two authors appear
        // on one line.
        authorText.setText(StringUtils.join(", ", names));
    }

}
