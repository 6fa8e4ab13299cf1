package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.solvirel.app.reader0.R;

/**
 * Holds the views of the book-details section, so later binding code does not repeat the lookups.
 */
public final class BookDetailsViewHolder {
    public final BookPageViewHolder listener;
    public final Group ratingStarsRow;
    public final RatingBar yourRatingBar;
    public final RatingBar otherRatingBar;
    public final TextView ratingCountText;
    public final Group ratingThumbsRow;
    public final View ratingStarsContent;
    public final Group lengthRow;
    public final TextView lengthText;
    public final TextView languageText;
    public final View languageTitle;
    public final TextView editionsTitleText;
    public final TextView editionText;
    public final Group publisherRow;
    public final TextView publisherText;
    public final Group translatorRow;
    public final TextView translatorTitleText;
    public final TextView translatorText;
    public final Group releaseDateRow;
    public final TextView releaseDateText;
    public final com.solvirel.app.ratings_reviews.ThumbsRatingPresenter ratingThumbs;
    /** The uploader row a user upload shows in place of the ratings (BookPageViewHolder). */
    public final Group uploadInfoGroup;
    public final UploaderInfoView uploaderInfoView;

    /**
     * Each view is looked up once, here. Each getClass() call is a null check, so a missing id
     * throws NullPointerException during construction rather than at first use. Each cast throws
     * ClassCastException if the layout uses another widget type.
     */
    public BookDetailsViewHolder(ViewGroup view, BookPageViewHolder bookPageViewHolder) {
        view.getClass();
        this.listener = bookPageViewHolder;
        View viewFindViewById = view.findViewById(R.id.rowRatingStars);
        viewFindViewById.getClass();
        this.ratingStarsRow = (Group) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.starRatingYours);
        viewFindViewById2.getClass();
        this.yourRatingBar = (RatingBar) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.starRatingOther);
        viewFindViewById3.getClass();
        this.otherRatingBar = (RatingBar) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.starRatingCountText);
        viewFindViewById4.getClass();
        this.ratingCountText = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.rowRatingThumbs);
        viewFindViewById5.getClass();
        this.ratingThumbsRow = (Group) viewFindViewById5;
        // The thumbs content is not kept as a field. It is only handed to the thumbs binding
        // created at the end.
        View viewFindViewById6 = view.findViewById(R.id.bookpageRatingThumbsContent);
        viewFindViewById6.getClass();
        ViewGroup viewGroup2 = (ViewGroup) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.bookpageRatingStarsContent);
        viewFindViewById7.getClass();
        // Kept as a plain View because it is used only as a view, not through a widget-specific
        // API.
        this.ratingStarsContent = viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.rowLength);
        viewFindViewById8.getClass();
        this.lengthRow = (Group) viewFindViewById8;
        View viewFindViewById9 = view.findViewById(R.id.bookpageLengthContent);
        viewFindViewById9.getClass();
        this.lengthText = (TextView) viewFindViewById9;
        View viewFindViewById10 = view.findViewById(R.id.bookpageLanguageContent);
        viewFindViewById10.getClass();
        this.languageText = (TextView) viewFindViewById10;
        View viewFindViewById11 = view.findViewById(R.id.bookpageLanguageTitle);
        viewFindViewById11.getClass();
        // Kept as a plain View for the same reason.
        this.languageTitle = viewFindViewById11;
        View viewFindViewById12 = view.findViewById(R.id.bookpageEditionsTitle);
        viewFindViewById12.getClass();
        this.editionsTitleText = (TextView) viewFindViewById12;
        View viewFindViewById13 = view.findViewById(R.id.bookpageEdition);
        viewFindViewById13.getClass();
        this.editionText = (TextView) viewFindViewById13;
        View viewFindViewById14 = view.findViewById(R.id.rowPublisher);
        viewFindViewById14.getClass();
        this.publisherRow = (Group) viewFindViewById14;
        View viewFindViewById15 = view.findViewById(R.id.bookpagePublisher);
        viewFindViewById15.getClass();
        this.publisherText = (TextView) viewFindViewById15;
        View viewFindViewById16 = view.findViewById(R.id.rowTranslator);
        viewFindViewById16.getClass();
        this.translatorRow = (Group) viewFindViewById16;
        View viewFindViewById17 = view.findViewById(R.id.bookpageTranslatorTitle);
        viewFindViewById17.getClass();
        this.translatorTitleText = (TextView) viewFindViewById17;
        View viewFindViewById18 = view.findViewById(R.id.bookpageTranslator);
        viewFindViewById18.getClass();
        this.translatorText = (TextView) viewFindViewById18;
        View viewFindViewById19 = view.findViewById(R.id.rowReleaseDate);
        viewFindViewById19.getClass();
        this.releaseDateRow = (Group) viewFindViewById19;
        View viewFindViewById20 = view.findViewById(R.id.bookpageReleaseDate);
        viewFindViewById20.getClass();
        this.releaseDateText = (TextView) viewFindViewById20;
        this.uploadInfoGroup = (Group) view.findViewById(R.id.rowUploadInfo);
        this.uploaderInfoView = (UploaderInfoView) view.findViewById(R.id.bookpageUploaderInfo);
        // Created last, wrapping the thumbs container found earlier.
        this.ratingThumbs = new com.solvirel.app.ratings_reviews.ThumbsRatingPresenter(viewGroup2);
    }
}
