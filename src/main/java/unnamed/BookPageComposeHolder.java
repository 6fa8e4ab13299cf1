package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;

import java.util.Locale;

/**
 * The book page rows BookPageContentAdapter builds by kind (the first commit named them
 * ComposeViewHolder, the name SettingsViewHolders' one-argument holder keeps): 0 the embedded
 * message, a ComposeView whose content the adapter sets; 1 the up/down rating (UGC and podcasts):
 * the share of up votes, as the carousel metadata shows it; 2 the star rating: the average of the
 * ratings and their count, then the user's own rating and review (RatingReviewController). A
 * rating row with no votes shows no text.
 */
public final class BookPageComposeHolder extends BaseBookPageHolder {
    public final int kind;

    /** The star row's own rating and review (kind 2): rating, writing or editing opens the rating screen. */
    public RatingReviewController reviewController;

    public BookPageComposeHolder(BookPageFragment fragment, View view, int kind) {
        super(fragment, view);
        this.kind = kind;
        if (kind == 2) {
            RatingReviewController controller = new RatingReviewController();
            controller.mTapRatingBar = view.findViewById(R.id.ratingBarWithoutText);
            controller.mReviewRatingBar = view.findViewById(R.id.ratingBarWithText);
            controller.mReviewText = view.findViewById(R.id.reviewText);
            controller.mActionButton = view.findViewById(R.id.reviewCtaButton);
            controller.mContainer = view.findViewById(R.id.reviewContainer);
            controller.mFragment = fragment;
            controller.mSource = fragment.referrer;
            controller.mSourceType = 1;
            controller.mHandler = (RoomDocumentStore) AppContainer.component.reviewBridgeHolderProvider.get();
            reviewController = controller;
        }
    }

    @Override
    public void bind(Object data) {
        if (kind == 0) {
            return;
        }
        Document document = (Document) data;
        RatingInfo rating = document.getRating();
        TextView ratingText = itemView.findViewById(R.id.ratingText);
        if (ratingText == null) {
            return;
        }
        String text = null;
        if (kind == 1) {
            int upCount = rating != null ? rating.getUpCount() : 0;
            int votes = upCount + (rating != null ? rating.getDownCount() : 0);
            if (votes > 0) {
                text = upCount * 100 / votes + "%";
            }
        } else if (rating != null && rating.getRatingsCount() > 0) {
            text = String.format(Locale.getDefault(), "%.1f (%d)", rating.getAverageRating(), rating.getRatingsCount());
        }
        ratingText.setText(text);
        ratingText.setVisibility(text != null ? View.VISIBLE : View.GONE);
        if (reviewController != null) {
            reviewController.mDocument = document;
            reviewController.bindRatingViews();
        }
    }
}
