package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvirel.app.articles.ArticleReaderFragment;

/** The article reader's vertical list layout (kind 0), on the reader fragment's context. */
public final class ArticleLayoutManager extends LinearLayoutManager {
    public final int kind;
    public final ArticleReaderFragment fragment;

    public ArticleLayoutManager(int kind, ArticleReaderFragment fragment) {
        super(fragment.getContext());
        this.kind = kind;
        this.fragment = fragment;
    }
}
