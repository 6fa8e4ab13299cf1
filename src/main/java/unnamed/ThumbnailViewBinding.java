/*
 * Binds the thumbnail layout to a ThumbnailView. inflate inflates R.layout.thumbnail into the
 * given parent, then finds each required child by id in a fixed order, nesting one null check per
 * view, and builds a binding only when all of them are found; the binding's root is the parent
 * itself. Before each lookup the id variable is set to that view's id, so on the first failure the
 * report names the missing view and inflate returns null. The item_selected and pdf_top_guideline
 * views must also be present, though the binding keeps no field for them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.UploadedByView;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

public final class ThumbnailViewBinding implements ViewBinding {
    /**
     * Each field is final and set once by the constructor; a binding produced by inflate holds no
     * null view.
     */
    public final ImageView articleImage;
    public final LinearLayout articleMetadataContainer;
    public final ImageView articlePublisherLogo;
    /**
     * The TextView fields use component.TextView from the imports, not android.widget.TextView.
     */
    public final TextView articlePublisherName;
    public final TextView articleReadingTime;
    public final TextView articleSubtitle;
    public final TextView articleTitle;
    public final TextView badgeText;
    /**
     * Typed as a plain View because the lookup for dim_overlay applies no cast, so any view class
     * is accepted.
     */
    public final View dimOverlay;
    public final ImageView documentThumbnail;
    public final ImageView imageDocTypeBadge;
    public final ConstraintLayout imageUgcTypeBadges;
    public final LinearLayout layoutMetadataContent;
    public final RelativeLayout metadataContainer;
    public final ImageView metadataDocTypeBadge;
    public final TextView placeholderAuthor;
    public final RelativeLayout placeholderContainer;
    public final TextView placeholderTitle;
    public final TextView thumbnailAuthor;
    public final ImageView thumbnailShadowBehind;
    public final ImageView thumbnailShadowBottom;
    public final ImageView thumbnailShadowLeft;
    public final ImageView thumbnailShadowRight;
    public final TextView thumbnailTitle;
    public final UploadedByView thumbnailUploadedBy;
    public final FrameLayout thumbnailViewContents;
    public final ImageView ugcCornerBorderCover;
    public final ImageView ugcPageFold;
    public final ImageView ugcPdfBadge;
    /**
     * This field and the six after it come from the extras array in inflate, in the order of
     * extraIds.
     */
    public final ImageView stackedShadow;
    public final ImageView frontloadedShadow;
    public final ImageView backgroundShadow;
    public final ImageView selectedShadow;
    /**
     * Typed View because extras[4], extras[5] and extras[6] are passed without a cast.
     */
    public final View badgeLayoutStart;
    public final View badgeLayoutEnd;
    public final View pdfBorder;
    /**
     * The parent passed to inflate, which also holds the inflated children; getRoot returns it.
     */
    public final ThumbnailView rootView;

    /**
     * Assigns each argument as given, with no null checks; inflate calls it only after every
     * lookup has succeeded.
     */
    public ThumbnailViewBinding(ThumbnailView rootView, ImageView articleImage,
            LinearLayout articleMetadataContainer, ImageView articlePublisherLogo,
            TextView articlePublisherName, TextView articleReadingTime,
            TextView articleSubtitle, TextView articleTitle,
            TextView badgeText, View dimOverlay, ImageView documentThumbnail,
            ImageView imageDocTypeBadge, ConstraintLayout imageUgcTypeBadges,
            LinearLayout layoutMetadataContent, RelativeLayout metadataContainer,
            ImageView metadataDocTypeBadge, TextView placeholderAuthor,
            RelativeLayout placeholderContainer, TextView placeholderTitle,
            TextView thumbnailAuthor, ImageView thumbnailShadowBehind,
            ImageView thumbnailShadowBottom, ImageView thumbnailShadowLeft,
            ImageView thumbnailShadowRight, TextView thumbnailTitle,
            UploadedByView thumbnailUploadedBy, FrameLayout thumbnailViewContents,
            ImageView ugcCornerBorderCover, ImageView ugcPageFold,
            ImageView ugcPdfBadge, ImageView stackedShadow, ImageView frontloadedShadow,
            ImageView backgroundShadow, ImageView selectedShadow, View badgeLayoutStart,
            View badgeLayoutEnd, View pdfBorder) {
        // rootView is the same ThumbnailView instance given to inflate, not a new view.
        this.rootView = rootView;
        this.articleImage = articleImage;
        this.articleMetadataContainer = articleMetadataContainer;
        this.articlePublisherLogo = articlePublisherLogo;
        this.articlePublisherName = articlePublisherName;
        this.articleReadingTime = articleReadingTime;
        this.articleSubtitle = articleSubtitle;
        this.articleTitle = articleTitle;
        this.badgeText = badgeText;
        this.dimOverlay = dimOverlay;
        this.documentThumbnail = documentThumbnail;
        this.imageDocTypeBadge = imageDocTypeBadge;
        this.imageUgcTypeBadges = imageUgcTypeBadges;
        this.layoutMetadataContent = layoutMetadataContent;
        this.metadataContainer = metadataContainer;
        this.metadataDocTypeBadge = metadataDocTypeBadge;
        this.placeholderAuthor = placeholderAuthor;
        this.placeholderContainer = placeholderContainer;
        this.placeholderTitle = placeholderTitle;
        this.thumbnailAuthor = thumbnailAuthor;
        this.thumbnailShadowBehind = thumbnailShadowBehind;
        this.thumbnailShadowBottom = thumbnailShadowBottom;
        this.thumbnailShadowLeft = thumbnailShadowLeft;
        this.thumbnailShadowRight = thumbnailShadowRight;
        this.thumbnailTitle = thumbnailTitle;
        this.thumbnailUploadedBy = thumbnailUploadedBy;
        this.thumbnailViewContents = thumbnailViewContents;
        this.ugcCornerBorderCover = ugcCornerBorderCover;
        this.ugcPageFold = ugcPageFold;
        this.ugcPdfBadge = ugcPdfBadge;
        this.stackedShadow = stackedShadow;
        this.frontloadedShadow = frontloadedShadow;
        this.backgroundShadow = backgroundShadow;
        this.selectedShadow = selectedShadow;
        this.badgeLayoutStart = badgeLayoutStart;
        this.badgeLayoutEnd = badgeLayoutEnd;
        this.pdfBorder = pdfBorder;
    }

    /**
     * Returns the ThumbnailView itself rather than a child of it, because the layout is inflated
     * straight into that view.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must not be null, because it is the inflate root and supplies the Resources for the
     * error message. Returns null when a required view is missing.
     */
    public static ThumbnailViewBinding inflate(LayoutInflater inflater, ThumbnailView parent) {
        // With a non-null root, LayoutInflater attaches the inflated views to parent, so they stay
        // attached even if inflate later returns null.
        inflater.inflate(R.layout.thumbnail, parent);
        // Tracks the id being looked up; when the chain ends early it still holds the id that
        // failed.
        int id;
        // The lookup passes the R constant directly; id serves only the error message.
        id = R.id.articleImage;
        // First lookup: if articleImage is missing, id already names it, so the report points to
        // articleImage.
        ImageView articleImage = (ImageView) ViewFinder.findChildViewById(R.id.articleImage, parent);
        if (articleImage != null) {
            // The nested chain checks ids in alphabetical order of their names, from articleImage
            // through ugcPdfBadge; the seven extras follow later in their own order.
            id = R.id.articleMetadataContainer;
            // A view found under this id but of another class throws ClassCastException here
            // instead of reaching the missing-view report; the same holds for every cast lookup.
            LinearLayout articleMetadataContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.articleMetadataContainer, parent);
            if (articleMetadataContainer != null) {
                id = R.id.articlePublisherLogo;
                ImageView articlePublisherLogo = (ImageView) ViewFinder.findChildViewById(R.id.articlePublisherLogo, parent);
                if (articlePublisherLogo != null) {
                    id = R.id.articlePublisherName;
                    TextView articlePublisherName = (TextView) ViewFinder.findChildViewById(R.id.articlePublisherName, parent);
                    if (articlePublisherName != null) {
                        id = R.id.articleReadingTime;
                        TextView articleReadingTime = (TextView) ViewFinder.findChildViewById(R.id.articleReadingTime, parent);
                        if (articleReadingTime != null) {
                            id = R.id.articleSubtitle;
                            TextView articleSubtitle = (TextView) ViewFinder.findChildViewById(R.id.articleSubtitle, parent);
                            if (articleSubtitle != null) {
                                id = R.id.articleTitle;
                                // Each nested if runs only when the lookup before it found its
                                // view, so lookup order decides which missing view is reported: if
                                // both articleTitle and pdfBorder are absent, only articleTitle is
                                // named.
                                TextView articleTitle = (TextView) ViewFinder.findChildViewById(R.id.articleTitle, parent);
                                if (articleTitle != null) {
                                    id = R.id.badgeText;
                                    TextView badgeText = (TextView) ViewFinder.findChildViewById(R.id.badgeText, parent);
                                    if (badgeText != null) {
                                        // Snake-case ids map to camel-case names: dim_overlay
                                        // becomes the dimOverlay field.
                                        id = R.id.dim_overlay;
                                        View dimOverlay = ViewFinder.findChildViewById(R.id.dim_overlay, parent);
                                        if (dimOverlay != null) {
                                            id = R.id.document_thumbnail;
                                            ImageView documentThumbnail = (ImageView) ViewFinder.findChildViewById(R.id.document_thumbnail, parent);
                                            if (documentThumbnail != null) {
                                                id = R.id.imageDocTypeBadge;
                                                // imageDocTypeBadge and metadataDocTypeBadge are
                                                // separate ImageViews, and both are required.
                                                ImageView imageDocTypeBadge = (ImageView) ViewFinder.findChildViewById(R.id.imageDocTypeBadge, parent);
                                                if (imageDocTypeBadge != null) {
                                                    id = R.id.imageUgcTypeBadges;
                                                    ConstraintLayout imageUgcTypeBadges = (ConstraintLayout) ViewFinder.findChildViewById(R.id.imageUgcTypeBadges, parent);
                                                    if (imageUgcTypeBadges != null) {
                                                        id = R.id.item_selected;
                                                        // itemSelected must be a SolvirelImageView and must
                                                        // exist for a binding to be built, yet no binding
                                                        // field receives it.
                                                        SolvirelImageView itemSelected = (SolvirelImageView) ViewFinder.findChildViewById(R.id.item_selected, parent);
                                                        if (itemSelected != null) {
                                                            id = R.id.layoutMetadataContent;
                                                            LinearLayout layoutMetadataContent = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutMetadataContent, parent);
                                                            if (layoutMetadataContent != null) {
                                                                id = R.id.metadataContainer;
                                                                // metadataContainer must be a RelativeLayout while
                                                                // layoutMetadataContent above must be a
                                                                // LinearLayout; swapping their classes in the layout
                                                                // breaks the casts.
                                                                RelativeLayout metadataContainer = (RelativeLayout) ViewFinder.findChildViewById(R.id.metadataContainer, parent);
                                                                if (metadataContainer != null) {
                                                                    id = R.id.metadataDocTypeBadge;
                                                                    ImageView metadataDocTypeBadge = (ImageView) ViewFinder.findChildViewById(R.id.metadataDocTypeBadge, parent);
                                                                    if (metadataDocTypeBadge != null) {
                                                                        id = R.id.pdf_top_guideline;
                                                                        // pdf_top_guideline is handled the same way: a
                                                                        // required Guideline that is not passed to the
                                                                        // constructor.
                                                                        Guideline pdfTopGuideline = (Guideline) ViewFinder.findChildViewById(R.id.pdf_top_guideline, parent);
                                                                        if (pdfTopGuideline != null) {
                                                                            id = R.id.placeholderAuthor;
                                                                            TextView placeholderAuthor = (TextView) ViewFinder.findChildViewById(R.id.placeholderAuthor, parent);
                                                                            if (placeholderAuthor != null) {
                                                                                id = R.id.placeholderContainer;
                                                                                RelativeLayout placeholderContainer = (RelativeLayout) ViewFinder.findChildViewById(R.id.placeholderContainer, parent);
                                                                                if (placeholderContainer != null) {
                                                                                    id = R.id.placeholderTitle;
                                                                                    TextView placeholderTitle = (TextView) ViewFinder.findChildViewById(R.id.placeholderTitle, parent);
                                                                                    if (placeholderTitle != null) {
                                                                                        id = R.id.thumbnailAuthor;
                                                                                        TextView thumbnailAuthor = (TextView) ViewFinder.findChildViewById(R.id.thumbnailAuthor, parent);
                                                                                        if (thumbnailAuthor != null) {
                                                                                            id = R.id.thumbnailShadowBehind;
                                                                                            ImageView thumbnailShadowBehind = (ImageView) ViewFinder.findChildViewById(R.id.thumbnailShadowBehind, parent);
                                                                                            if (thumbnailShadowBehind != null) {
                                                                                                id = R.id.thumbnailShadowBottom;
                                                                                                ImageView thumbnailShadowBottom = (ImageView) ViewFinder.findChildViewById(R.id.thumbnailShadowBottom, parent);
                                                                                                if (thumbnailShadowBottom != null) {
                                                                                                    id = R.id.thumbnailShadowLeft;
                                                                                                    ImageView thumbnailShadowLeft = (ImageView) ViewFinder.findChildViewById(R.id.thumbnailShadowLeft, parent);
                                                                                                    if (thumbnailShadowLeft != null) {
                                                                                                        id = R.id.thumbnailShadowRight;
                                                                                                        ImageView thumbnailShadowRight = (ImageView) ViewFinder.findChildViewById(R.id.thumbnailShadowRight, parent);
                                                                                                        if (thumbnailShadowRight != null) {
                                                                                                            id = R.id.thumbnailTitle;
                                                                                                            TextView thumbnailTitle = (TextView) ViewFinder.findChildViewById(R.id.thumbnailTitle, parent);
                                                                                                            if (thumbnailTitle != null) {
                                                                                                                id = R.id.thumbnailUploadedBy;
                                                                                                                UploadedByView thumbnailUploadedBy = (UploadedByView) ViewFinder.findChildViewById(R.id.thumbnailUploadedBy, parent);
                                                                                                                if (thumbnailUploadedBy != null) {
                                                                                                                    id = R.id.thumbnailViewContents;
                                                                                                                    FrameLayout thumbnailViewContents = (FrameLayout) ViewFinder.findChildViewById(R.id.thumbnailViewContents, parent);
                                                                                                                    if (thumbnailViewContents != null) {
                                                                                                                        id = R.id.ugcCornerBorderCover;
                                                                                                                        ImageView ugcCornerBorderCover = (ImageView) ViewFinder.findChildViewById(R.id.ugcCornerBorderCover, parent);
                                                                                                                        if (ugcCornerBorderCover != null) {
                                                                                                                            id = R.id.ugcPageFold;
                                                                                                                            // The three ugc views close the nested chain, all
                                                                                                                            // cast to ImageView.
                                                                                                                            ImageView ugcPageFold = (ImageView) ViewFinder.findChildViewById(R.id.ugcPageFold, parent);
                                                                                                                            if (ugcPageFold != null) {
                                                                                                                                id = R.id.ugcPdfBadge;
                                                                                                                                ImageView ugcPdfBadge = (ImageView) ViewFinder.findChildViewById(R.id.ugcPdfBadge, parent);
                                                                                                                                // Last lookup in the nested chain; the remaining
                                                                                                                                // views are checked by the loop below.
                                                                                                                                if (ugcPdfBadge != null) {
                                                                                                                                    // The views ThumbnailView's shadow, UGC badge and PDF border code reads, looked up the
                                                                                                                                    // same way; the first missing one is reported.
                                                                                                                                    int[] extraIds = {R.id.stackedShadow, R.id.frontloadedShadow, R.id.backgroundShadow, R.id.selectedShadow,
                                                                                                                                            R.id.badgeLayoutStart, R.id.badgeLayoutEnd, R.id.pdfBorder};
                                                                                                                                    // extras keeps one slot per entry in extraIds, so
                                                                                                                                    // index i matches extraIds[i].
                                                                                                                                    View[] extras = new View[extraIds.length];
                                                                                                                                    // Starts true so that the loop runs at all; an empty
                                                                                                                                    // extraIds would leave it true and still build the
                                                                                                                                    // binding.
                                                                                                                                    boolean found = true;
                                                                                                                                    // The loop stops right after the first null. If
                                                                                                                                    // badgeLayoutStart at index 4 is missing, found
                                                                                                                                    // turns false at i = 4, id stays
                                                                                                                                    // R.id.badgeLayoutStart, and slots 5 and 6 are never
                                                                                                                                    // looked up.
                                                                                                                                    for (int i = 0; i < extraIds.length && found; i++) {
                                                                                                                                        // id is set before each lookup for the same reason
                                                                                                                                        // as in the nested chain.
                                                                                                                                        id = extraIds[i];
                                                                                                                                        // Results are kept as View in the array; the
                                                                                                                                        // ImageView casts wait until the constructor call.
                                                                                                                                        extras[i] = ViewFinder.findChildViewById(extraIds[i], parent);
                                                                                                                                        // found reflects only the latest lookup, because
                                                                                                                                        // every earlier one was non-null or the loop would
                                                                                                                                        // already have ended.
                                                                                                                                        found = extras[i] != null;
                                                                                                                                    }
                                                                                                                                    // found is true here only if all seven extras are
                                                                                                                                    // non-null.
                                                                                                                                    if (found) {
                                                                                                                                        // extras[0] to extras[3] are cast to ImageView here,
                                                                                                                                        // so a found view of another class throws
                                                                                                                                        // ClassCastException at construction rather than at
                                                                                                                                        // lookup. The argument order must follow the
                                                                                                                                        // constructor's parameter order exactly; with so
                                                                                                                                        // many ImageView and TextView parameters, a swap
                                                                                                                                        // compiles but binds the wrong view.
                                                                                                                                        return new ThumbnailViewBinding(parent, articleImage, articleMetadataContainer, articlePublisherLogo, articlePublisherName, articleReadingTime, articleSubtitle, articleTitle, badgeText, dimOverlay, documentThumbnail, imageDocTypeBadge, imageUgcTypeBadges, layoutMetadataContent, metadataContainer, metadataDocTypeBadge, placeholderAuthor, placeholderContainer, placeholderTitle, thumbnailAuthor, thumbnailShadowBehind, thumbnailShadowBottom, thumbnailShadowLeft, thumbnailShadowRight, thumbnailTitle, thumbnailUploadedBy, thumbnailViewContents, ugcCornerBorderCover, ugcPageFold, ugcPdfBadge,
                                                                                                                                                (ImageView) extras[0], (ImageView) extras[1], (ImageView) extras[2], (ImageView) extras[3],
                                                                                                                                                extras[4], extras[5], extras[6]);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failure path ends here. getResourceName gives the full name in package:type/entry
        // form, so a missing badgeText produces a message ending in id/badgeText.
        ErrorReporter.report("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        // Callers must handle null, and the children already inflated into parent are not removed.
        return null;
    }
}
