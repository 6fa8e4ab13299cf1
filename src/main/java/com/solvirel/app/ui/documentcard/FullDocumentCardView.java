/*
 * Extends the short card with at most one extra section under the metadata: instrument items for
 * sheet music, otherwise a summary, otherwise interest pills. create2 inflates the full layout.
 * inflateLayout lets the short card cache its views first, then finds the extra containers and
 * changes the thumbnail size, padding and background. setDocument hides the divider and every
 * section before choosing one, so rebinding never leaves an earlier document's section showing. If
 * none applies, for example with no summary and no interest names, no section is shown.
 */
package com.solvirel.app.ui.documentcard;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.Interest;
import com.solvirel.app.bookpage.helpers.BookPageUtils;
import com.solvirel.app.bookpage.helpers.InstrumentTypes;
import com.solvirel.app.reader0.R;

public class FullDocumentCardView extends ShortDocumentCardView {

    private TextView summaryText;
    private ViewGroup instrumentsContainer;
    private ViewGroup interestsContainer;

    public static FullDocumentCardView create2(Context context) {
        FullDocumentCardView cardView = new FullDocumentCardView(context);
        cardView.inflateLayout(R.layout.full_document_card_view);

        return cardView;
    }

    public FullDocumentCardView(Context context) {
        super(context);
    }

    public FullDocumentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDocumentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDocument(Document document) {
        super.setDocument(document);

        // Hidden on every bind; the metadata padding set in inflateLayout is arranged for this.
        divider.setVisibility(View.GONE);

        summaryText.setVisibility(View.GONE);

        instrumentsContainer.setVisibility(View.GONE);

        interestsContainer.setVisibility(View.GONE);

        String summary = BookPageUtils.getSummary(document);
        // Precedence is instruments, then summary, then interests. A sheet music document with no
        // icon interests but a summary shows the summary.
        if (document.isSheetMusic() && document.getIconInterests().size() > 0) {
            showInstruments();
        } else if (!TextUtils.isEmpty(summary)) {
            setUpSummary(summary);
        } else {
            String[] interestNames = document.getInterestNames();

            if (interestNames != null && interestNames.length > 0) {
                setUpInterests(interestNames);
            }
        }
    }

    @Override
    protected void inflateLayout(int layoutRes) {
        super.inflateLayout(layoutRes);

        instrumentsContainer = (ViewGroup) findViewById(R.id.instrumentsContainer);
        interestsContainer = (ViewGroup) findViewById(R.id.interestsContainer);

        summaryText = (TextView) findViewById(R.id.shortSummary);

        // The divider is hidden, so keep only the left padding of the metadata container.
        metadataContainer.setPadding(metadataContainer.getPaddingLeft(), 0, 0, 0);

        Resources res = getResources();

        // Overrides the thumbnail size the short layout would use with the full card's dimensions.
        thumbnail.setThumbnailSize(res.getDimensionPixelSize(R.dimen.document_card_full_thumbnail_width),
                res.getDimensionPixelSize(R.dimen.document_card_full_thumbnail_height));

        thumbnailAndDivider.setBackgroundResource(R.color.clouds);
    }

    private void setUpSummary(String summary) {
        summaryText.setVisibility(View.VISIBLE);
        summaryText.setText(summary);
    }

    /**
     * Clears earlier items, skips interests whose icon type has no instrument drawable, and stops
     * once 3 children exist. With five icon interests where the second is unknown, items one,
     * three and four are shown. If all are unknown, the container is visible but empty.
     */
    private void showInstruments() {
        instrumentsContainer.setVisibility(View.VISIBLE);
        instrumentsContainer.removeAllViews();
        for (Interest interest : document.getIconInterests()) {
            View instrumentView = createInstrumentView(interest);
            if (instrumentView == null) {
                continue;
            }

            instrumentsContainer.addView(instrumentView);

            if (instrumentsContainer.getChildCount() >= 3) {
                break;
            }
        }
    }

    /**
     * Returns the inflated FrameLayout wrapper, not the inner text view, so the container adds the
     * whole item. Inflating with the container as parent but not attaching gives the item the
     * right layout params. Returns null when no instrument type matches the icon type.
     */
    private View createInstrumentView(Interest interest) {
        View instrumentItemView;
        FrameLayout container;
        TextView name;
        InstrumentTypes.InstrumentType instrumentType = InstrumentTypes.InstrumentType.fromIconType(interest.getIconType());
        if (instrumentType == null) {
            // couldn't find a drawable for this instrument type, bail
            return null;
        }
        container = (FrameLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.bookpage_difficulty_instrument_item, instrumentsContainer, false);
        instrumentItemView = container.findViewById(R.id.difficultyItem);
        name = (TextView) instrumentItemView;
        // The interest's short title wins; the instrument type's label is the fallback. The
        // instrument drawable is placed above the text.
        if (!TextUtils.isEmpty(interest.getShortTitle())) {
            name.setText(interest.getShortTitle());
        } else {
            name.setText(instrumentType.getLabel());
        }
        // Clear any minimum line count so the item can shrink
        name.setMinLines(0);
        name.setCompoundDrawablesWithIntrinsicBounds(0, instrumentType.getDrawableRes(), 0, 0);

        return container;
    }

    /**
     * Adds one pill per name in array order and stops at 3. Given four names, only the first three
     * appear.
     */
    private void setUpInterests(String[] interestNames) {
        interestsContainer.setVisibility(View.VISIBLE);
        interestsContainer.removeAllViews();
        for (String interestName : interestNames) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.module_interest_pill, interestsContainer, false);
            TextView pillText = (TextView) item.findViewById(R.id.pillText);

            pillText.setText(interestName);

            interestsContainer.addView(item);

            if (interestsContainer.getChildCount() >= 3) {
                break;
            }
        }
    }
}
