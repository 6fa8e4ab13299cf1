package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds a search result article's texts (SearchResultArticleViewModel) to its row (DataHolder kind
 * 10: the description as secondary, the title as tertiary), for ModuleViewFactory: 0 the title,
 * 1 the description, 2 the author (the metadata card's byline), 3 the publisher (the card's
 * interest line). An empty text hides its view.
 */
public final class ArticleResultBinder implements Function1<Object, Unit> {
    public final DataHolder holder;
    public final int kind;

    public ArticleResultBinder(DataHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        TextView view;
        switch (kind) {
            case 0:
                view = (TextView) holder.tertiary;
                break;
            case 1:
                view = (TextView) holder.secondary;
                break;
            case 2:
                view = (TextView) ViewFinder.find(R.id.articlePublisherName, holder.getRoot());
                break;
            default:
                view = (TextView) ViewFinder.find(R.id.articleInterestName, holder.getRoot());
                break;
        }
        if (view != null) {
            CharSequence text = (CharSequence) value;
            view.setText(text);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
