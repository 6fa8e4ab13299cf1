/*
 * Binds one value into a ThumbnailItemBinding on each invoke: the kind fixed at construction picks
 * the thumbnail's model, the title text or the subtitle text, and invoke returns Unit.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the search collection row (search_collection_item, a ThumbnailItemBinding) from
 * SearchCollectionItemViewModel: kind 0 the collection's thumbnail, 1 its name, 2 its subtitle
 * (hidden when empty).
 */
public final class MultiBindingHelper implements Function1 {
    public final ThumbnailItemBinding holder;
    /**
     * 0 selects the thumbnail and 1 the title. Any other value, not just 2, reaches the subtitle
     * branch.
     */
    public final int kind;

    public MultiBindingHelper(ThumbnailItemBinding holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.holder.thumbnail.setModel((ThumbnailModel) value);
                break;
            case 1:
                this.holder.title.setText((CharSequence) value);
                break;
            default:
                CharSequence subtitle = (CharSequence) value;
                this.holder.subtitle.setText(subtitle);
                // A null or empty subtitle sets GONE, so the view takes no space: "" gives GONE,
                // "a" gives VISIBLE.
                this.holder.subtitle.setVisibility(subtitle == null || subtitle.length() == 0 ? View.GONE : View.VISIBLE);
                break;
        }
        return Unit.INSTANCE;
    }
}
