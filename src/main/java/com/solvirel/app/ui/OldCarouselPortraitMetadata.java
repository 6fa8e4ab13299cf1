/*
 * A deprecated carousel cell that inflates a fixed layout, finds its child views and shows a
 * Document as a title, a subtitle, a thumbnail and, depending on the document's type, a rating
 * bar, an uploader name, a runtime line, a save icon and a crosslink header. setDocument first
 * hides the optional views and removes the accessibility actions added by the previous bind. It
 * then hands the document to one per-type setup method, and finally sets the save icon, the
 * crosslink header and accessibility. The podcast presenter is given this view as its host, so it
 * can write through showMessage and showError.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

import component.SolvirelImageView;
import component.TextView;

import java.util.HashSet;
import java.util.Iterator;

import unnamed.AppContainer;
import com.solvirel.app.reader0.databinding.CarouselThumbnailOldBinding;
import unnamed.FeedModuleType;
import unnamed.ClickHandler;
import unnamed.ErrorReporter;
import unnamed.FeatureFlagV2;
import unnamed.PodcastEpisodeMetadataPresenter;
import unnamed.Logger;
import unnamed.MultiRoleHolder2;
import unnamed.PreferenceStore;
import unnamed.RatingInfo;
import unnamed.ResultHeaderBinding;
import unnamed.DocumentUtils;
import unnamed.ViewFinder;
import unnamed.UiUtils;
import unnamed.ViewHost;

/**
 * A widget designed for use in carousels. This widget is setup to display a title/subtitle and a thumbnail.
 */
@Deprecated
public class OldCarouselPortraitMetadata extends ConstraintLayout implements ViewHost {
    /**
     * Ids returned by ViewCompat.addAccessibilityAction in setupAccessibility. setDocument removes
     * each of them from the view and clears the set before rebinding, so actions from an earlier
     * document never pile up on a reused cell.
     */
    public final HashSet accessibilityActionIds = new HashSet();

    /**
     * Holds the title, subtitle, thumbnail, runtime, save icon, rating bar and uploader views; the
     * setup methods cast each one to its concrete type where it is used.
     */
    public final CarouselThumbnailOldBinding bindings;
    /**
     * second is the crosslink header text and third is its icon; setDocument shows or hides the
     * two together.
     */
    public final MultiRoleHolder2 crosslinkBindings;
    /**
     * Presenter used only for podcast episodes; its host is set to this view at the end of the
     * constructor.
     */
    public final PodcastEpisodeMetadataPresenter episodeController;

    public OldCarouselPortraitMetadata(Context context) {
        this(context, null);
    }

    public OldCarouselPortraitMetadata(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each lookup stores its id in id before searching, so if a lookup fails, id still names the
     * missing view. The fields are assigned and the constructor returns only when all eight
     * required children were found.
     */
    public OldCarouselPortraitMetadata(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.carousel_thumbnail_old, this);
        int id = R.id.documentSubtitle;
        TextView subtitleView = (TextView) ViewFinder.findChildViewById(id, this);
        if (subtitleView != null) {
            id = R.id.documentTitle;
            TextView titleView = (TextView) ViewFinder.findChildViewById(id, this);

            if (titleView != null) {
                id = R.id.itemThumbnail;
                OldThumbnailView thumbnailView = (OldThumbnailView) ViewFinder.findChildViewById(id, this);

                if (thumbnailView != null) {
                    id = R.id.podcastEpisodeRuntime;
                    View viewBaseRuntimeBinding = ViewFinder.findChildViewById(id, this);
                    ResultHeaderBinding runtimeBinding;
                    if (viewBaseRuntimeBinding != null) {
                        TextView viewBaseRuntime = (TextView) viewBaseRuntimeBinding;
                        // The same runtime TextView is passed as both view arguments of the
                        // binding.
                        runtimeBinding = new ResultHeaderBinding(viewBaseRuntime, viewBaseRuntime, 0);

                        id = R.id.saveForLaterIv;
                        SaveIcon saveIcon = (SaveIcon) ViewFinder.findChildViewById(id, this);

                        if (saveIcon != null) {
                            id = R.id.starRatingAverage;
                            RatingBar ratingBar = (RatingBar) ViewFinder.findChildViewById(id, this);

                            if (ratingBar != null) {
                                id = R.id.uploadedBy;
                                UploadedByView uploadedByView = (UploadedByView) ViewFinder.findChildViewById(id, this);

                                if (uploadedByView != null) {
                                    bindings = new CarouselThumbnailOldBinding(this, subtitleView, titleView, thumbnailView, runtimeBinding, saveIcon, ratingBar, uploadedByView, 4);

                                    id = R.id.crosslinkedHeader;
                                    TextView crosslinkHeader = (TextView) ViewFinder.findChildViewById(id, this);

                                    if (crosslinkHeader != null) {
                                        id = R.id.crosslinkedHeaderIcon;
                                        SolvirelImageView crosslinkIcon = (SolvirelImageView) ViewFinder.findChildViewById(id, this);

                                        if (crosslinkIcon != null) {
                                            crosslinkBindings = new MultiRoleHolder2(this, crosslinkHeader, crosslinkIcon, 5);

                                            AppContainer.component.getClass();
                                            episodeController = new PodcastEpisodeMetadataPresenter();

                                            setBackgroundResource(UiUtils.getSelectableBackgroundRes(getContext()));
                                            // The host is assigned after the presenter exists, so
                                            // calls the presenter makes on its host land in
                                            // showMessage and showError here.
                                            episodeController.host = this;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the title is found but
        // itemThumbnail is not, id is R.id.itemThumbnail and its resource name goes into the
        // report; throw null then raises a NullPointerException, so construction fails.
        ErrorReporter.report("Missing required view with ID: ".concat(getResources().getResourceName(id)));
        throw null;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public final void showMessage(String content) {
        // An empty or null message hides the subtitle instead of showing blank text.
        setupSubtitle(content);
    }

    @Override
    public final void showError(String content) {
        // Makes the runtime line visible with the given text; the next setDocument hides it again.
        CarouselThumbnailOldBinding bindings = this.bindings;
        bindings.runtimeBinding.textView.setVisibility(View.VISIBLE);
        bindings.runtimeBinding.textView.setText(content);
    }

    /**
     * The reset steps before the per-type dispatch matter because the cell may be rebound to a
     * different type. For example, a book makes the rating bar visible, and a podcast show bound
     * next would keep showing it without the reset. The padding reset undoes the right padding
     * that setupMagazine adds.
     */
    public void setDocument(Document doc, FeedModuleType category, boolean showSavedIcon, boolean confirmUnsave) {
        ((TextView) bindings.subtitleView).setVisibility(View.GONE);
        ((TextView) bindings.subtitleView).setPadding(0,0,0,0);
        // reset all views
        ((UploadedByView) bindings.uploadedByView).setVisibility(View.GONE);
        ((RatingBar) bindings.ratingBar).setVisibility(View.GONE);
        bindings.runtimeBinding.textView.setVisibility(View.GONE);

        // Every stored action is removed from the view before the set is cleared, otherwise the
        // ids would be lost while the actions stayed attached.
        HashSet hashSet = accessibilityActionIds;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ViewCompat.removeAccessibilityAction(this, (Integer) it.next());
        }
        hashSet.clear();
        // add data
        if (doc.isBook()) {
            setupBook(doc);
        } else if (doc.isAudioBook()) {
            setupAudioBook(doc);
        } else if (doc.isSheetMusic()) {
            setupSong(doc);
        } else if (doc.isUgc()) {
            // uploaded by user
            setupDocument(doc);
        } else if (doc.isIssue()) {
            setupMagazine(doc);
        } else if (doc.isPodcastEpisode()) {
            setupPodcastEpisode(doc);
        } else if (doc.isPodcastSeries()) {
            setupPodcastShow(doc);
        } else {
            // An unhandled type is logged, then still shown with a title and thumbnail and no
            // subtitle.
            Logger.logFatalTagged("CarouselPortraitMetadata", doc.getDocumentType() + ": not handled");
            setupUnknownType(doc);
        }

        // The save icon is configured only when both showSavedIcon is true and a category is
        // given; otherwise it is hidden.
        if (showSavedIcon && category != null) {
            ((SaveIcon) bindings.saveIcon).setConfirmUnsave(confirmUnsave);
            ((SaveIcon) bindings.saveIcon).setDocument(doc, category);
        } else {
            ((SaveIcon) bindings.saveIcon).setVisibility(View.GONE);
        }

        // Icon and header text always share one visibility, taken from the document's crosslink
        // flag.
        boolean crosslink = doc.isCrosslink();
        if (crosslink) {
            ((SolvirelImageView) crosslinkBindings.third).setVisibility(View.VISIBLE);
            ((TextView) crosslinkBindings.second).setVisibility(View.VISIBLE);
        } else {
            ((SolvirelImageView) crosslinkBindings.third).setVisibility(View.GONE);
            ((TextView) crosslinkBindings.second).setVisibility(View.GONE);
        }

        // Runs last, after the per-type setup, and adds fresh actions to the set that was just
        // emptied.
        setupAccessibility(doc);
    }

    public void setShowThrottled(boolean showThrottled) {
        ((OldThumbnailView) bindings.thumbnailView).setShowThrottled(showThrottled);
    }

    /**
     * Unpacks the Size into the width and height that the thumbnail takes separately.
     */
    public void setThumbnailSize(Size thumbnailSize) {
        ((OldThumbnailView) bindings.thumbnailView).setThumbnailSize(thumbnailSize.getWidth(), thumbnailSize.getHeight());
    }

    /**
     * Books, audiobooks and sheet music go through identical steps: title and thumbnail, rating
     * stars, then the first author or publisher name as the subtitle.
     */
    private void setupAudioBook(Document doc) {
        setupGenericMedia(doc);
        setupRatingStars(doc);
        setupSubtitle(doc.getFirstAuthorOrPublisherName());
    }

    private void setupBook(Document doc) {
        setupGenericMedia(doc);
        setupRatingStars(doc);
        setupSubtitle(doc.getFirstAuthorOrPublisherName());
    }

    private void setupSong(Document doc) {
        setupGenericMedia(doc);
        setupRatingStars(doc);
        setupSubtitle(doc.getFirstAuthorOrPublisherName());
    }

    /**
     * User uploads show no subtitle; the author or publisher name goes into the uploader view
     * instead.
     */
    private void setupDocument(Document doc) {
        setupGenericMedia(doc);
        setupSubtitle(null);
        ((UploadedByView) bindings.uploadedByView).setVisibility(View.VISIBLE);
        ((UploadedByView) bindings.uploadedByView).setUsername(doc.getFirstAuthorOrPublisherName());
    }

    /**
     * For issues, the title line shows the publisher's name and the subtitle shows the document
     * title, the reverse of the other types. The subtitle also gets right padding equal to the
     * saved-icon dimension.
     */
    private void setupMagazine(Document doc) {
        ((TextView) bindings.titleView).setText(doc.getPublisher().getNameOrUsername());
        ((OldThumbnailView) bindings.thumbnailView).setDocument(doc);
        ((OldThumbnailView) bindings.thumbnailView).setVisibility(View.VISIBLE);
        // A long press anywhere on the cell is forwarded to the thumbnail's long-click handling.
        setOnLongClickListener(v -> ((OldThumbnailView) bindings.thumbnailView).performLongClick());
        setupSubtitle(doc.getTitle());
        ((TextView) bindings.subtitleView).setPadding(0, 0, this.getResources().getDimensionPixelSize(R.dimen.document_carousel_saved_icon_size), 0);
    }

    private void setupUnknownType(Document doc) {
        setupGenericMedia(doc);
        setupSubtitle(null);
    }

    private void setupPodcastEpisode(Document doc) {
        setupGenericMedia(doc);
        // No subtitle is set here; the subtitle and runtime views stay hidden from the reset
        // unless the presenter fills them through this host.
        episodeController.bindDocument(doc);
    }

    private void setupPodcastShow(Document doc) {
        setupGenericMedia(doc);
        setupSubtitle(null);
    }

    /**
     * Shared by every setup method except setupMagazine, which repeats these steps with the
     * publisher name as the title.
     */
    private void setupGenericMedia(Document doc) {
        ((TextView) bindings.titleView).setText(doc.getTitle());
        ((OldThumbnailView) bindings.thumbnailView).setDocument(doc);
        ((OldThumbnailView) bindings.thumbnailView).setVisibility(View.VISIBLE);
        setOnLongClickListener(v -> ((OldThumbnailView) bindings.thumbnailView).performLongClick());
    }

    private void setupSubtitle(String sub) {
        // TextUtils.isEmpty treats both null and "" as empty, so the setup methods pass null to
        // hide the subtitle.
        if (TextUtils.isEmpty(sub)) {
            ((TextView) bindings.subtitleView).setVisibility(View.GONE);
            return;
        }
        ((TextView) bindings.subtitleView).setVisibility(View.VISIBLE);
        ((TextView) bindings.subtitleView).setText(sub);
    }

    /**
     * The rating is zeroed first so a previous document's value never remains. The average is
     * applied only when the ratings count is positive; for example, a count of 0 leaves the bar
     * visible at 0 stars whatever the average reads.
     */
    private void setupRatingStars(Document doc) {
        ((RatingBar) bindings.ratingBar).setVisibility(View.VISIBLE);
        ((RatingBar) bindings.ratingBar).setRating(0f);
        RatingInfo rating = doc.getRating();
        if (rating != null && rating.getRatingsCount() > 0) {
            float avgRating = rating.getAverageRating();
            ((RatingBar) bindings.ratingBar).setRating(avgRating);
        }
    }

    public void setupAccessibility(Document doc) {
        // Joins the type-specific description string, a period and space, the title-by-author text
        // and the upload-format suffix into one spoken label for the whole cell.
        String mainContentDescription =
                getContext().getString(DocumentUtils.getContentDescriptionRes(doc))
                + ". "
                + DocumentUtils.getTitleByAuthor(doc)
                + DocumentUtils.getUgcFormatSuffix(doc);
        setContentDescription(mainContentDescription);

        // The custom actions are added only while this flag is enabled; the content description is
        // set either way.
        if (FeatureFlagV2.android_carousel_accessibility_actions.isEnabled()) {
            // Chooses the open-action label: book first, then audiobook, then any podcast series
            // or episode, and the document label for every other type.
            int readAccessibilityActionRes = doc.isBook()
                    ? R.string.open_book_accessibility_action
                    : doc.isAudioBook()
                            ? R.string.open_audiobook_accessibility_action
                            : doc.isPodcastSeries() || doc.isPodcastEpisode()
                                    ? R.string.open_podcast_accessibility_action
                                    : R.string.open_document_accessibility_action;

            String readAccessibilityAction = getContext().getString(readAccessibilityActionRes, doc.getTitle());
            // The open action performs the same click as tapping the cell.
            Integer readActionId = ViewCompat.addAccessibilityAction(this, readAccessibilityAction, (view, arguments) -> performClick());

            this.accessibilityActionIds.add(readActionId);

            // The label is chosen from the library state at bind time; the action itself clicks
            // the save icon, so the label reflects the state only until the next bind.
            int contentActionRes = doc.isInLibrary()
                    ? R.string.remove_from_saved_content_description
                    : R.string.add_to_saved_content_description;

            String contentAction = getContext().getString(contentActionRes, doc.getTitle());
            Integer contentActionId = ViewCompat.addAccessibilityAction(this, contentAction, (view, arguments) -> ((SaveIcon) bindings.saveIcon).performClick());

            this.accessibilityActionIds.add(contentActionId);
        }
    }
}
