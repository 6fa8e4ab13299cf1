package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvirel.presentation.document.VoteUpDownView;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the end-of-reading header's view model (ItemViewModel) to its rows (EndOfReadingHolder),
 * for ModuleViewFactory case 7: kind 0 the next document in the series
 * (EndOfReadingModuleNextDocumentInSeriesModel; the row hides without one), kind 1 the user's star
 * rating (a number; both rating bars show it), kind 2 the user's thumbs vote (a VoteDirection).
 */
public final class EndOfReadingBinder implements Function1<Object, Unit> {
    public final EndOfReadingHolder holder;
    public final ItemViewModel viewModel;
    public final int kind;

    public EndOfReadingBinder(EndOfReadingHolder holder, ItemViewModel viewModel, int kind) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0: {
                // SubscriptionBinding kind 5: catalog label, CTA button, primary text, thumbnail,
                // plus plan info text, podcast episode cell, in its field order.
                SubscriptionBinding next = holder.nextDocument;
                EndOfReadingModuleNextDocumentInSeriesModel model = value instanceof EndOfReadingModuleNextDocumentInSeriesModel
                        ? (EndOfReadingModuleNextDocumentInSeriesModel) value : null;
                boolean visible = model != null && model.isVisible();
                next.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    AnnotationQueryHelper.bindText((TextView) next.description, model.getPrimaryText());
                    ((Button) next.caret).setText(model.getCtaButtonText());
                    next.thumbnail.setVisibility(model.isThumbnailVisible() ? View.VISIBLE : View.GONE);
                    ThumbnailBindings.bindThumbnail((ThumbnailView) next.thumbnail, model.getThumbnailModel());
                    ((TextView) next.title).setText(model.getPlusPlanInfoText());
                    next.title.setVisibility(model.getPlusPlanInfoText() != null ? View.VISIBLE : View.GONE);
                    next.topDivider.setVisibility(model.isPodcastEpisodeCellVisible() ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 1: {
                float rating = value instanceof Number ? ((Number) value).floatValue() : 0f;
                viewModel.rating = value instanceof Number ? (Number) value : null;
                ((RatingBar) holder.review.store).setRating(rating);
                ((RatingBar) holder.review.items).setRating(rating);
                break;
            }
            default:
                holder.vote.setVote(value instanceof VoteDirection ? (VoteDirection) value : VoteDirection.NONE);
                break;
        }
        return Unit.INSTANCE;
    }
}
