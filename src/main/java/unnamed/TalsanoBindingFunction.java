/*
 * Binds one value into a list item's view binding, with caseId choosing which view is updated and
 * how, so one class serves as the setter for every field of the item. Each call casts its argument
 * to the type its case expects and returns Unit. caseId 0 to 12 each have a case, and any other
 * value sets the thumbnail width. Depending on the case, a null input hides a view, clears its
 * text, is set as it is or is ignored.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TalsanoBindingFunction implements Function1 {
    public final int caseId;
    public final ListItemViewBinding binding;

    public TalsanoBindingFunction(ListItemViewBinding binding, int caseId) {
        this.caseId = caseId;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            // The badge model is handed to the document header as it is, including null.
            case 12:
                BadgeUiModel badgeUiModel = (BadgeUiModel) obj;
                DocumentHeader documentHeader = (DocumentHeader) this.binding.fileValidator;
                documentHeader.bindItem(badgeUiModel);
                return Unit.INSTANCE;
            case 11:
                ThumbnailModel thumbnailModel = (ThumbnailModel) obj;
                ((ThumbnailView) this.binding.keyValue).setModel(thumbnailModel);
                return Unit.INSTANCE;
            case 10:
                RatingModel ratingModel = (RatingModel) obj;
                TypedHolder typedHolder = (TypedHolder) this.binding.fileStore;
                ((RatingBar) typedHolder.primary).setVisibility(ratingModel != null ? 0 : 8);
                RatingBar ratingBar = (RatingBar) typedHolder.secondary;
                // With a null model the second bar is set to rating 0 and hidden through
                // setVisible(false).
                ratingBar.setRating(ratingModel != null ? ratingModel.rating : 0.0f);
                ViewUtils2.setVisible(ratingBar, ratingModel != null);
                return Unit.INSTANCE;
            case 9:
                AverageRatingStarModel averageRatingStarModel = (AverageRatingStarModel) obj;
                BoundedCounter boundedCounter = (BoundedCounter) this.binding.fileCache;
                ((LinearLayout) boundedCounter.container).setVisibility(averageRatingStarModel != null ? 0 : 8);
                // With a null model only the container is hidden; the bar and the label keep their
                // earlier values behind it.
                if (averageRatingStarModel != null) {
                    RatingBar averageRatingBar = (RatingBar) boundedCounter.ratingBar;
                    averageRatingBar.setRating(averageRatingStarModel.averageRating);
                    ViewUtils2.setVisible(averageRatingBar, true);
                    AnnotationQueryHelper.bindText((TextView) boundedCounter.labelView, averageRatingStarModel.averageRatingLabel);
                }
                return Unit.INSTANCE;
            case 8:
                PercentageThumbsUpRatingModel percentageThumbsUpRatingModel = (PercentageThumbsUpRatingModel) obj;
                TaggedHolder taggedHolder = (TaggedHolder) this.binding.fileLoader;
                ((LinearLayout) taggedHolder.value).setVisibility(percentageThumbsUpRatingModel != null ? 0 : 8);
                // With a null model only the container is hidden, and the label keeps its earlier
                // text.
                if (percentageThumbsUpRatingModel != null) {
                    ((TextView) taggedHolder.extra).setText(percentageThumbsUpRatingModel.thumbsUpLabel);
                }
                return Unit.INSTANCE;
            case 7:
                SaveIcon icon = (SaveIcon) this.binding.network;
                Boolean saved = (Boolean) obj;
                // The flag sets both the drawable and its tint: save_on_24 with the pressable
                // color when true, save_off_24 with the dark icon color when false. A null Boolean
                // throws NullPointerException when unboxed.
                int drawableRes = saved.booleanValue() ? com.solvirel.app.reader0.R.drawable.save_on_24
                        : com.solvirel.app.reader0.R.drawable.save_off_24;
                int colorRes = saved.booleanValue() ? com.solvirel.app.reader0.R.color.spl_pressable_icon_color
                        : com.solvirel.app.reader0.R.color.spl_color_mobile_icon_dark;
                icon.setImageDrawable(ResourceLookup.getDrawable(icon.getContext(), drawableRes));
                icon.setTintColor(ResourceLookup.getColor(icon.getContext(), colorRes));
                return Unit.INSTANCE;
            case 6:
                String pendingFilesText = (String) obj;
                TextView pendingFilesView = (TextView) this.binding.pendingFiles;
                // Null becomes an empty string, so the view shows no text and is set to GONE; any
                // non-empty text makes it VISIBLE.
                if (pendingFilesText == null) {
                    pendingFilesText = "";
                }
                pendingFilesView.setText(pendingFilesText);
                pendingFilesView.setVisibility((pendingFilesText == null || pendingFilesText.length() == 0) ? 8 : 0);
                return Unit.INSTANCE;
            case 5:
                String attributesText = (String) obj;
                TextView attributesView = (TextView) this.binding.attributes;
                // Same rule as case 6: null becomes empty text, and empty text hides the view.
                if (attributesText == null) {
                    attributesText = "";
                }
                attributesView.setText(attributesText);
                attributesView.setVisibility((attributesText == null || attributesText.length() == 0) ? 8 : 0);
                return Unit.INSTANCE;
            case 4:
                String responseHandlerText = (String) obj;
                TextView responseHandlerView = (TextView) this.binding.responseHandler;
                // Same null-to-empty and hide-when-empty rule as cases 5 and 6.
                if (responseHandlerText == null) {
                    responseHandlerText = "";
                }
                responseHandlerView.setText(responseHandlerText);
                responseHandlerView.setVisibility((responseHandlerText == null || responseHandlerText.length() == 0) ? 8 : 0);
                return Unit.INSTANCE;
            case 3:
                String analyticsText = (String) obj;
                TextView analyticsView = (TextView) this.binding.analytics;
                // Null is replaced with an empty string here too, but unlike cases 4 to 6 the
                // visibility is never changed.
                if (analyticsText == null) {
                    analyticsText = "";
                }
                analyticsView.setText(analyticsText);
                return Unit.INSTANCE;
            case 2:
                String description = (String) obj;
                ConstraintLayout constraintLayout = (ConstraintLayout) this.binding.fileReader;
                // Null becomes an empty description on the root layout, so an earlier description
                // is cleared rather than kept.
                if (description == null) {
                    description = "";
                }
                constraintLayout.setContentDescription(description);
                return Unit.INSTANCE;
            case 1:
                String saveDescription = (String) obj;
                SaveIcon saveIcon = (SaveIcon) this.binding.network;
                // The description is passed on unchanged, so null is set as it is.
                saveIcon.setContentDescription(saveDescription);
                return Unit.INSTANCE;
            case 0:
                Integer height = (Integer) obj;
                // A null height is ignored, so the thumbnail keeps its previous height.
                if (height != null) {
                    ((ThumbnailView) this.binding.keyValue).setThumbnailHeight(height.intValue());
                }
                return Unit.INSTANCE;
            default:
                Integer width = (Integer) obj;
                // Every caseId outside 0 to 12 reaches this branch; a null width is ignored.
                if (width != null) {
                    ((ThumbnailView) this.binding.keyValue).setThumbnailWidth(width.intValue());
                }
                return Unit.INSTANCE;
        }
    }
}
