package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the document list item row (list_item_document, a DisappearingItemsAnimator of kind 8:
 * author, caption, layout, restrictions, progress, save button, thumbnail, title, uploader) from
 * ListItemViewModel, one value per kind:
 * 0 the item-type label into the caption, 1 the description as the row's spoken description,
 * 2 the title, 3 the secondary subtitle into the author line, 4 the restriction (hidden when
 * none), 5 the reading progress (hidden when none), 6 the saved state of the save button,
 * 7 the thumbnail.
 */
public final class DocumentItemBinder implements Function1 {
    public final DisappearingItemsAnimator holder;
    public final int kind;

    public DocumentItemBinder(DisappearingItemsAnimator holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        DisappearingItemsAnimator h = this.holder;
        switch (this.kind) {
            case 0:
                CarouselBindingUtils.setTextOrHide((TextView) h.secondView, (CharSequence) value);
                break;
            case 1:
                h.root.setContentDescription((CharSequence) value);
                break;
            case 2:
                ((TextView) h.eighthView).setText((CharSequence) value);
                break;
            case 3:
                CarouselBindingUtils.setTextOrHide((TextView) h.firstView, (CharSequence) value);
                break;
            case 4: {
                DocumentRestrictionsView restrictions = (DocumentRestrictionsView) h.fourthView;
                restrictions.setVisibility(value == null ? View.GONE : View.VISIBLE);
                if (value != null) {
                    restrictions.bindRestriction((DocumentRestrictionsModel) value);
                }
                break;
            }
            case 5: {
                ProgressBar progress = (ProgressBar) h.fifthView;
                progress.setVisibility(value == null ? View.GONE : View.VISIBLE);
                if (value != null) {
                    progress.setProgress(((Number) value).intValue());
                }
                break;
            }
            case 6:
                // A null saved value counts as not saved.
                CarouselBindingUtils.setSaved((SolvirelImageView) h.sixthView, Boolean.TRUE.equals(value));
                break;
            default:
                ((ThumbnailView) h.seventhView).setModel((ThumbnailModel) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
