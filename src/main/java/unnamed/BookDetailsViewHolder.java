/*
 * Looks up the rows and fields of a book page's details section once, at construction, and keeps
 * typed references to them for later binding. Each row is a ConstraintLayout Group paired with the
 * text or rating views it shows: star ratings, thumbs ratings, length, language, edition,
 * publisher, translator, release date and uploader info. The thumbs area is handed to a
 * ThumbsRatingPresenter instead of being stored as a view, and the owning BookPageViewHolder is
 * kept alongside.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.solvirel.app.reader0.R;

public final class BookDetailsViewHolder {
    /**
     * The book page holder this section belongs to, stored as given without a null check.
     */
    public final BookPageViewHolder listener;
    public final Group ratingStarsRow;
    public final RatingBar yourRatingBar;
    public final RatingBar otherRatingBar;
    public final TextView ratingCountText;
    public final Group ratingThumbsRow;
    /**
     * Stored untyped, unlike its neighbours, so any view class under that id is accepted.
     */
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
     * Both arguments are expected non-null: view is checked at once, while bookPageViewHolder is
     * stored unchecked.
     */
    public BookDetailsViewHolder(ViewGroup view, BookPageViewHolder bookPageViewHolder) {
        view.getClass();
        this.listener = bookPageViewHolder;
        // Each lookup below is followed by getClass() and then a cast. getClass() throws
        // NullPointerException when the layout lacks the id, and the cast throws
        // ClassCastException when the view has another type, so construction fails instead of
        // leaving a bad field.
        View rowRatingStars = view.findViewById(R.id.rowRatingStars);
        rowRatingStars.getClass();
        this.ratingStarsRow = (Group) rowRatingStars;
        View starRatingYours = view.findViewById(R.id.starRatingYours);
        starRatingYours.getClass();
        this.yourRatingBar = (RatingBar) starRatingYours;
        View starRatingOther = view.findViewById(R.id.starRatingOther);
        starRatingOther.getClass();
        this.otherRatingBar = (RatingBar) starRatingOther;
        View starRatingCountText = view.findViewById(R.id.starRatingCountText);
        starRatingCountText.getClass();
        this.ratingCountText = (TextView) starRatingCountText;
        View rowRatingThumbs = view.findViewById(R.id.rowRatingThumbs);
        rowRatingThumbs.getClass();
        this.ratingThumbsRow = (Group) rowRatingThumbs;
        View bookpageRatingThumbsContent = view.findViewById(R.id.bookpageRatingThumbsContent);
        bookpageRatingThumbsContent.getClass();
        // The thumbs container is kept only in this local because it is needed just to build
        // ratingThumbs at the end.
        ViewGroup thumbsContent = (ViewGroup) bookpageRatingThumbsContent;
        View bookpageRatingStarsContent = view.findViewById(R.id.bookpageRatingStarsContent);
        bookpageRatingStarsContent.getClass();
        this.ratingStarsContent = bookpageRatingStarsContent;
        View rowLength = view.findViewById(R.id.rowLength);
        rowLength.getClass();
        this.lengthRow = (Group) rowLength;
        View bookpageLengthContent = view.findViewById(R.id.bookpageLengthContent);
        bookpageLengthContent.getClass();
        this.lengthText = (TextView) bookpageLengthContent;
        View bookpageLanguageContent = view.findViewById(R.id.bookpageLanguageContent);
        bookpageLanguageContent.getClass();
        this.languageText = (TextView) bookpageLanguageContent;
        View bookpageLanguageTitle = view.findViewById(R.id.bookpageLanguageTitle);
        bookpageLanguageTitle.getClass();
        this.languageTitle = bookpageLanguageTitle;
        View bookpageEditionsTitle = view.findViewById(R.id.bookpageEditionsTitle);
        bookpageEditionsTitle.getClass();
        this.editionsTitleText = (TextView) bookpageEditionsTitle;
        View bookpageEdition = view.findViewById(R.id.bookpageEdition);
        bookpageEdition.getClass();
        this.editionText = (TextView) bookpageEdition;
        View rowPublisher = view.findViewById(R.id.rowPublisher);
        rowPublisher.getClass();
        this.publisherRow = (Group) rowPublisher;
        View bookpagePublisher = view.findViewById(R.id.bookpagePublisher);
        bookpagePublisher.getClass();
        this.publisherText = (TextView) bookpagePublisher;
        View rowTranslator = view.findViewById(R.id.rowTranslator);
        rowTranslator.getClass();
        this.translatorRow = (Group) rowTranslator;
        View bookpageTranslatorTitle = view.findViewById(R.id.bookpageTranslatorTitle);
        bookpageTranslatorTitle.getClass();
        this.translatorTitleText = (TextView) bookpageTranslatorTitle;
        View bookpageTranslator = view.findViewById(R.id.bookpageTranslator);
        bookpageTranslator.getClass();
        this.translatorText = (TextView) bookpageTranslator;
        View rowReleaseDate = view.findViewById(R.id.rowReleaseDate);
        rowReleaseDate.getClass();
        this.releaseDateRow = (Group) rowReleaseDate;
        View bookpageReleaseDate = view.findViewById(R.id.bookpageReleaseDate);
        bookpageReleaseDate.getClass();
        this.releaseDateText = (TextView) bookpageReleaseDate;
        // These two lookups skip the getClass() check, so a layout without these ids leaves the
        // fields null instead of failing here.
        this.uploadInfoGroup = (Group) view.findViewById(R.id.rowUploadInfo);
        this.uploaderInfoView = (UploaderInfoView) view.findViewById(R.id.bookpageUploaderInfo);
        // Created last, after every checked lookup has passed, from the thumbs container found
        // above.
        this.ratingThumbs = new com.solvirel.app.ratings_reviews.ThumbsRatingPresenter(thumbsContent);
    }
}
