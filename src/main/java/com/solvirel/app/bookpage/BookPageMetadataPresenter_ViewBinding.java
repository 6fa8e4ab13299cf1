/*
 * Binds a BookPageMetadataPresenter to the book page's metadata layout. The constructor fetches
 * twenty-one views by id and stores them on the presenter: rating rows, length, language, editions
 * with three switch buttons, publisher and release date. unbind clears exactly those fields and
 * may be called only once.
 */
package com.solvirel.app.bookpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.Button;

public final class BookPageMetadataPresenter_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and clearing it is the guard against a second unbind.
     */
    private BookPageMetadataPresenter target;

    /**
     * Lookups run top to bottom. The first id absent from source, or present with another class,
     * throws IllegalStateException quoting the field text, and the preceding fields stay assigned.
     */
    public BookPageMetadataPresenter_ViewBinding(BookPageMetadataPresenter target, View source) {
        this.target = target;

        // The star rating content is bound as a plain View with no class check. The row beneath is
        // a ConstraintLayout Group, which controls the visibility of the views it references
        // rather than containing them.
        target.bookpageRatingStarsContent = Utils.findRequiredView(source, R.id.bookpageRatingStarsContent, "field 'bookpageRatingStarsContent'");
        target.rowRatingStars = Utils.findRequiredViewAsType(source, R.id.rowRatingStars, "field 'rowRatingStars'", Group.class);
        // Two separate RatingBars are bound from starRatingYours and starRatingOther, and the
        // field names drop the star prefix, so search by id when changing the layout.
        target.ratingBarYours = Utils.findRequiredViewAsType(source, R.id.starRatingYours, "field 'ratingBarYours'", RatingBar.class);
        target.ratingBarOther = Utils.findRequiredViewAsType(source, R.id.starRatingOther, "field 'ratingBarOther'", RatingBar.class);
        target.ratingCountText = Utils.findRequiredViewAsType(source, R.id.starRatingCountText, "field 'ratingCountText'", TextView.class);
        target.rowRatingThumbs = Utils.findRequiredViewAsType(source, R.id.rowRatingThumbs, "field 'rowRatingThumbs'", Group.class);
        target.ratingThumbsContent = Utils.findRequiredViewAsType(source, R.id.bookpageRatingThumbsContent, "field 'ratingThumbsContent'", ViewGroup.class);
        target.rowLength = Utils.findRequiredViewAsType(source, R.id.rowLength, "field 'rowLength'", Group.class);
        target.lengthText = Utils.findRequiredViewAsType(source, R.id.bookpageLengthContent, "field 'lengthText'", TextView.class);
        target.bookpageLanguageTitle = Utils.findRequiredView(source, R.id.bookpageLanguageTitle, "field 'bookpageLanguageTitle'");
        target.bookpageLanguageContent = Utils.findRequiredViewAsType(source, R.id.bookpageLanguageContent, "field 'bookpageLanguageContent'", TextView.class);
        target.editionsTitle = Utils.findRequiredViewAsType(source, R.id.bookpageEditionsTitle, "field 'editionsTitle'", TextView.class);
        target.editionText = Utils.findRequiredViewAsType(source, R.id.bookpageEdition, "field 'editionText'", TextView.class);
        target.editionAvailableAsText = Utils.findRequiredViewAsType(source, R.id.bookpageEditionsAvailableAs, "field 'editionAvailableAsText'", TextView.class);
        // All three edition switch buttons must be component.Button instances, bound from the
        // bookpageSwitchEditions ids.
        target.switchEditionsButtonBook = Utils.findRequiredViewAsType(source, R.id.bookpageSwitchEditionsBook, "field 'switchEditionsButtonBook'", component.Button.class);
        target.switchEditionsButtonAudiobook = Utils.findRequiredViewAsType(source, R.id.bookpageSwitchEditionsAudiobook, "field 'switchEditionsButtonAudiobook'", component.Button.class);
        target.switchEditionsButtonSummary = Utils.findRequiredViewAsType(source, R.id.bookpageSwitchEditionsSummary, "field 'switchEditionsButtonSummary'", component.Button.class);
        // Publisher and release date each pair a Group row with a TextView whose id carries a
        // bookpage prefix that the field name lacks.
        target.rowPublisher = Utils.findRequiredViewAsType(source, R.id.rowPublisher, "field 'rowPublisher'", Group.class);
        target.publisherText = Utils.findRequiredViewAsType(source, R.id.bookpagePublisher, "field 'publisherText'", TextView.class);
        target.rowReleaseDate = Utils.findRequiredViewAsType(source, R.id.rowReleaseDate, "field 'rowReleaseDate'", Group.class);
        target.releaseDateText = Utils.findRequiredViewAsType(source, R.id.bookpageReleaseDate, "field 'releaseDateText'", TextView.class);
    }

    @Override
    public void unbind() {
        BookPageMetadataPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset here in the same order, so the
        // presenter keeps no references to the released layout's views through these fields.
        target.bookpageRatingStarsContent = null;
        target.rowRatingStars = null;
        target.ratingBarYours = null;
        target.ratingBarOther = null;
        target.ratingCountText = null;
        target.rowRatingThumbs = null;
        target.ratingThumbsContent = null;
        target.rowLength = null;
        target.lengthText = null;
        target.bookpageLanguageTitle = null;
        target.bookpageLanguageContent = null;
        target.editionsTitle = null;
        target.editionText = null;
        target.editionAvailableAsText = null;
        target.switchEditionsButtonBook = null;
        target.switchEditionsButtonAudiobook = null;
        target.switchEditionsButtonSummary = null;
        target.rowPublisher = null;
        target.publisherText = null;
        target.rowReleaseDate = null;
        target.releaseDateText = null;
    }
}
