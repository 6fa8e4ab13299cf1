package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The wide layout's issue row (IssueWithArticlesHandler): once the issue's metadata region is laid
 * out, its height is the fixed height the article views are added at.
 */
public final class IssueArticlesLayoutCallback implements Function3<View, Integer, Integer, Unit> {
    public final IssueWithArticlesHandler handler;
    public final IssueViewHolder holder;
    public final com.solvirel.api.models.Document[] docs;
    public final ContextBoundHandler row;

    public IssueArticlesLayoutCallback(IssueWithArticlesHandler handler, IssueViewHolder holder, com.solvirel.api.models.Document[] docs, ContextBoundHandler row) {
        this.handler = handler;
        this.holder = holder;
        this.docs = docs;
        this.row = row;
    }

    @Override
    public Unit invoke(View view, Integer width, Integer height) {
        this.handler.addArticleViews(this.docs, height, this.row, this.holder);
        return Unit.INSTANCE;
    }
}
