/*
 * Shows the review section of a book page: a title with the total review count, a more button, and
 * the first top review left after filtering. bind stores the document and renders it without
 * filtering. Each ReviewBlockedEvent on the main thread adds its ids to a list that lasts as long
 * as the holder, then renders the stored document again against the whole list. The holder
 * registers with the default EventBus in its constructor, and events that arrive before the first
 * bind are dropped.
 */
package unnamed;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.MoreButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ReviewsModule extends BaseBookPageHolder {
    public static final int INITIAL_STATE;

    public final TextView titleView;

    public final RatingBar ratingBar;

    public final TextView usernameView;

    public final TextView helpfulCountView;

    public final TextView bodyView;

    public final MoreButton moreButton;

    public final MultiTypeHandler reviewFormatter;
    public Document boundDocument;
    /**
     * Grows with every ReviewBlockedEvent and is never cleared in this class, so filtering adds up
     * across events.
     */
    public final ArrayList blockedReviewIds = new ArrayList();

    static {
        INITIAL_STATE = 0;
    }

    public ReviewsModule(BookPageFragment bookPageFragment, View view) {
        super(bookPageFragment, view);
        // From here on the holder can receive events, and onEventMainThread ignores them until a
        // document is bound.
        EventBus.getDefault().register(this);
        this.titleView = (TextView) view.findViewById(R.id.reviewsModuleTitle);
        this.ratingBar = (RatingBar) view.findViewById(R.id.reviewRatingBar);
        this.usernameView = (TextView) view.findViewById(R.id.reviewUsernameText);
        this.helpfulCountView = (TextView) view.findViewById(R.id.reviewHelpfulCountText);
        this.bodyView = (TextView) view.findViewById(R.id.reviewBodyText);
        this.moreButton = (MoreButton) view.findViewById(R.id.moreReviewsButton);
        this.moreButton.addOnAttachStateChangeListener(new AttachStateListener2(0, this));
        AppComponent component = AppContainer.component;
        this.reviewFormatter = component.multiTypeHandler();
        PageService pageService = (PageService) component.pageServiceProvider.get();
    }

    /**
     * blockedIds holds blocked review ids, or null when none are known. The whole module is hidden
     * when hasContent() is false or the review count is zero.
     */
    public final void bindReviews(Document document, ArrayList blockedIds) {
        // hasContent() checks the fragment's document, not the document argument.
        if (!hasContent() || document.getReviewsCount() <= 0L) {
            // Hides every child of the item view, including the title and the more button.
            UiUtils.setChildrenVisibility((ViewGroup) this.itemView, View.GONE);
            return;
        }
        UiUtils.setChildrenVisibility((ViewGroup) this.itemView, View.VISIBLE);
        this.titleView.setText(this.fragment.getString(R.string.book_page_reviews, document.getReviewsCount()));
        this.moreButton.setVisibility(View.VISIBLE);
        // The handler captures this document, so each bind installs a handler for its own
        // document.
        this.moreButton.setOnClickListener(new ClickHandler2(13, this, document));
        this.moreButton.setContentDescription(this.fragment.getString(R.string.more_content_description, this.fragment.getString(R.string.book_page_reviews, document.getReviewsCount())));
        // Copies the top reviews into a mutable list, so filtering never changes the document's
        // array.
        ArrayList reviews = new ArrayList(Arrays.asList(document.getTopUserReviews()));
        if (blockedIds != null) {
            MultiTypeHandler.removeReviewsByUsers(reviews, blockedIds);
        }
        if (!reviews.isEmpty()) {
            // Only the first remaining review is shown, and a rating of 0 or less hides the rating
            // bar.
            ReviewLegacy reviewLegacy = (ReviewLegacy) reviews.get(0);
            if (reviewLegacy.getRating() > 0) {
                this.ratingBar.setVisibility(View.VISIBLE);
                this.ratingBar.setRating(reviewLegacy.getRating());
            } else {
                this.ratingBar.setVisibility(View.GONE);
            }
            UserLegacy user = reviewLegacy.getUser();
            // A missing user or an empty display name hides the username view.
            if (user != null) {
                String nameOrUsername = user.getNameOrUsername();
                if (nameOrUsername.length() > 0) {
                    this.usernameView.setText(nameOrUsername);
                } else {
                    this.usernameView.setVisibility(View.GONE);
                }
            } else {
                this.usernameView.setVisibility(View.GONE);
            }
            // The review text is parsed as HTML before display.
            this.bodyView.setText(Html.fromHtml(reviewLegacy.getReviewText()));
            int positiveVoteCount = reviewLegacy.getPositiveVoteCount();
            Resources resources = this.fragment.getResources();
            this.reviewFormatter.getClass();
            MultiTypeHandler.showHelpfulCount(this.helpfulCountView, positiveVoteCount, resources);
            return;
        }
        // Every top review was filtered out. If those were all of the document's reviews, the
        // whole module is hidden. For example, count 2 with 2 top reviews, both blocked, hides the
        // module, while count 5 keeps the title and more button and hides only the review views.
        if (document.getTopUserReviews() != null
                && document.getTopUserReviews().length == document.getReviewsCount().longValue()) {
            UiUtils.setChildrenVisibility((ViewGroup) this.itemView, View.GONE);
            return;
        }
        this.ratingBar.setVisibility(View.GONE);
        this.usernameView.setVisibility(View.GONE);
        this.helpfulCountView.setVisibility(View.GONE);
        this.bodyView.setVisibility(View.GONE);
    }

    @Override
    public final void bind(Object obj) {
        Document document = (Document) obj;
        this.boundDocument = document;
        // Passing null skips filtering, so blocks collected earlier are not applied on this bind.
        bindReviews(document, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReviewBlockedEvent reviewBlockedEvent) {
        Document document = this.boundDocument;
        // Before the first bind there is no document, so the event is dropped and its ids are not
        // recorded.
        if (document != null) {
            List newIds = reviewBlockedEvent.blockedIds;
            ArrayList blockedIds = this.blockedReviewIds;
            blockedIds.addAll(newIds);
            bindReviews(document, blockedIds);
        }
    }

    @Override
    public final boolean hasContent() {
        // True only when the fragment's document has at least one top review.
        Document document = this.fragment.getDocument();
        return document.getTopUserReviews() != null && document.getTopUserReviews().length > 0;
    }
}
