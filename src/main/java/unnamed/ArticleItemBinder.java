package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds an article row's view model (ArticleViewModel) to its views (ArticleListItemHolder), for
 * ModuleViewFactory: 0 the article's finished/saved status (the save icon), 1 a header text (the
 * metadata card's publisher name; anything else hides it), 2 the title, 3 the subtitle, 4 the
 * image, 5 the issue date (the card's interest line), 6 the issue placeholder (the card's
 * publisher icon), 7 the length (the card's reading time). Empty texts hide their views.
 */
public final class ArticleItemBinder implements Function1<Object, Unit> {
    public final ArticleListItemHolder holder;
    public final int kind;

    public ArticleItemBinder(ArticleListItemHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        FlexLayoutHelper card = holder.metadata;
        switch (kind) {
            case 0:
                if (holder.saveIcon instanceof SaveIcon) {
                    ((SaveIcon) holder.saveIcon).setSaved(Boolean.TRUE.equals(value));
                }
                break;
            case 1:
                bindText((TextView) card.flags, value instanceof CharSequence ? (CharSequence) value : null);
                break;
            case 2:
                bindText(holder.title, (CharSequence) value);
                break;
            case 3:
                bindText(holder.description, (CharSequence) value);
                break;
            case 4:
                ThumbnailBindings.bindThumbnail(holder.image, (ThumbnailModel) value);
                break;
            case 5:
                bindText((TextView) card.store, (CharSequence) value);
                break;
            case 6:
                ThumbnailBindings.bindThumbnail((ThumbnailView) card.items, (ThumbnailModel) value);
                break;
            default:
                bindText((TextView) card.extra, (CharSequence) value);
                break;
        }
        return Unit.INSTANCE;
    }

    private static void bindText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
