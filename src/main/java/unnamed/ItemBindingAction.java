/*
 * A single Function1 that binds one section of a document list item, chosen by mode. Mode 0 binds
 * a rating section, mode 1 binds a vote section, and any other mode binds a next-document block.
 * Each branch shows or hides its root view based on the incoming state, fills child views only
 * when the section is shown, and installs click listeners that forward to the shared
 * ItemViewModel.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.ratings_reviews.TapToClearRatingBar;
import com.solvirel.app.ui.ExpandingTextView;
import com.solvirel.app.ui.PodcastEpisodeListUiItem;
import com.solvirel.presentation.document.VoteUpDownView;
import com.solvirel.presentation.modules.document_list_item.CatalogLabel;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemBindingAction implements Function1 {
    /**
     * Chooses the branch of invoke: 0 for rating, 1 for vote, anything else for the next-document
     * block.
     */
    public final int mode;
    /**
     * Holds the view references. Each mode reads a different field from it: callback, dispatcher
     * or nextDocument.
     */
    public final ApiClient binding;
    /**
     * Receives user actions through the ItemCallbackListener and ItemClickListener instances
     * created below, each tagged with its own small number.
     */
    public final ItemViewModel callbacks;

    public ItemBindingAction(ApiClient docListItemViewHolderNew, ItemViewModel documentItemView, int i) {
        this.mode = i;
        this.binding = docListItemViewHolderNew;
        this.callbacks = documentItemView;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        Unit unit = null;
        // This starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) only when the section is
        // shown.
        int i = 8;
        switch (this.mode) {
            case 0:
                RatingSectionState ratingState = (RatingSectionState) obj;
                FlexLayoutHelper flexLayoutHelper = (FlexLayoutHelper) this.binding.callback;
                // A null state and a state with isVisible false are treated alike: the section is
                // hidden.
                if (ratingState != null && ratingState.isVisible) {
                    z = true;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) flexLayoutHelper.owner;
                if (z) {
                    i = 0;
                }
                constraintLayout.setVisibility(i);
                // Children are only updated while the section is shown. A hidden section keeps
                // whatever it last displayed.
                if (z) {
                    TapToClearRatingBar tapToClearRatingBar = (TapToClearRatingBar) flexLayoutHelper.items;
                    Button button = (Button) flexLayoutHelper.flags;
                    RatingBar ratingBar = (RatingBar) flexLayoutHelper.store;
                    ViewUtils2.setVisible(tapToClearRatingBar, ratingState.showRatingInput);
                    ItemViewModel documentItemView = this.callbacks;
                    // A new listener is installed on every bind, replacing the previous one.
                    tapToClearRatingBar.setOnRatingClearedListener(new ItemCallbackListener(documentItemView, 3));
                    tapToClearRatingBar.setRating(ratingState.rating);
                    ViewUtils2.setVisible(ratingBar, ratingState.showRatingDisplay);
                    ratingBar.setRating(ratingState.rating);
                    AnnotationQueryHelper.bindText((ExpandingTextView) flexLayoutHelper.extra, ratingState.reviewText);
                    String str = ratingState.buttonText;
                    // A null buttonText becomes an empty string, so the button does not keep text
                    // from an earlier bind.
                    if (str == null) {
                        str = "";
                    }
                    button.setText(str);
                    button.setOnClickListener(new ItemClickListener(documentItemView, 2));
                }
                return Unit.INSTANCE;
            case 1:
                VoteSectionState voteState = (VoteSectionState) obj;
                if (voteState != null && voteState.isVisible) {
                    z = true;
                }
                VoteUpDownView voteUpDownView = (VoteUpDownView) this.binding.dispatcher;
                if (z) {
                    i = 0;
                }
                voteUpDownView.setVisibility(i);
                if (z) {
                    voteUpDownView.setHeaderText(voteState.headerText);
                    voteUpDownView.setUpLabel(voteState.upLabel);
                    voteUpDownView.setDownLabel(voteState.downLabel);
                    // Ordinals 0, 1 and 2 map to UP, DOWN and NONE.
                    int ordinal = voteState.vote.ordinal();
                    if (ordinal == 0) {
                        voteUpDownView.setVote(VoteDirection.UP);
                    } else if (ordinal == 1) {
                        voteUpDownView.setVote(VoteDirection.DOWN);
                    } else if (ordinal != 2) {
                        // Any other ordinal is reported through ErrorReporter, and invoke returns
                        // null instead of Unit.INSTANCE. In that case no vote listener is
                        // attached.
                        ErrorReporter.failUnexpectedValue();
                        return unit;
                    } else {
                        voteUpDownView.setVote(VoteDirection.NONE);
                    }
                    voteUpDownView.setOnVoteChangeListener(new ItemCallbackListener(this.callbacks, 1));
                }
                unit = Unit.INSTANCE;
                return unit;
            default:
                EndOfReadingModuleNextDocumentModel nextDocumentModel = (EndOfReadingModuleNextDocumentModel) obj;
                NextDocumentBinding nextDocumentBinding = (NextDocumentBinding) this.binding.nextDocument;
                ((ConstraintLayout) nextDocumentBinding.root).setVisibility(nextDocumentModel != null ? 0 : 8);
                if (nextDocumentModel != null) {
                    ThumbnailModel thumbnail = nextDocumentModel.thumbnail;
                    TextView titleView = (TextView) nextDocumentBinding.titleView;
                    Button actionButton = (Button) nextDocumentBinding.actionButton;
                    TextView linkView = (TextView) nextDocumentBinding.linkView;
                    PodcastEpisodeListUiItem podcastItem = (PodcastEpisodeListUiItem) nextDocumentBinding.podcastItem;
                    AnnotationQueryHelper.bindText(titleView, nextDocumentModel.title);
                    AnnotationQueryHelper.bindThumbnail((ThumbnailView) nextDocumentBinding.thumbnailView, thumbnail);
                    ((CatalogLabel) nextDocumentBinding.catalogLabel).bind(nextDocumentModel.catalogLabel);
                    podcastItem.setThumbnailModel(thumbnail);
                    ViewUtils2.setVisible(podcastItem, thumbnail != null);
                    ViewUtils2.setVisible(podcastItem, nextDocumentModel.isPodcastEpisode);
                    PodcastEpisodeInfo episode = nextDocumentModel.podcastEpisode;
                    // Episode fields are set only when episode data is present. Otherwise the item
                    // keeps its previous texts.
                    if (episode != null) {
                        podcastItem.setEpisodeName(episode.episodeName);
                        podcastItem.setPodcastName(episode.podcastName);
                        podcastItem.setDescription(episode.description);
                        podcastItem.setDate(episode.date);
                    }
                    // The save icon and play button are always hidden in this block.
                    ViewUtils2.hide(podcastItem.getSaveIcon());
                    ViewUtils2.hide(podcastItem.getPlayButton());
                    Integer iconRes = nextDocumentModel.buttonIconRes;
                    String buttonText = nextDocumentModel.buttonText;
                    // A null buttonText hides the button with GONE. When an icon resource is
                    // given, the icon and text are applied only if the drawable lookup returns
                    // non-null.
                    if (buttonText != null) {
                        if (iconRes != null) {
                            Drawable drawable = kp4.getDrawable(actionButton.getContext(), iconRes);
                            if (drawable != null) {
                                actionButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                actionButton.setText(buttonText);
                            }
                        } else {
                            // Without an icon, any compound drawable left from an earlier bind is
                            // cleared.
                            actionButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            actionButton.setText(buttonText);
                        }
                        ViewUtils2.setVisible(actionButton, true);
                    } else {
                        actionButton.setVisibility(8);
                    }
                    // Click listeners are attached whether or not the button and link are visible.
                    actionButton.setOnClickListener(new ItemClickListener(this.callbacks, 0));
                    // Clickability comes from the model, so the link listener fires only when
                    // isClickable is true.
                    linkView.setClickable(nextDocumentModel.isClickable);
                    linkView.setOnClickListener(new ItemClickListener(this.callbacks, 1));
                    AnnotationQueryHelper.bindText(linkView, nextDocumentModel.linkText);
                }
                return Unit.INSTANCE;
        }
    }
}
