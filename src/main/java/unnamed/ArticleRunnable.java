package unnamed;

import com.solvirel.app.articles.ArticleReaderFragment;

/**
 * The article reader's reveal (kind 8), posted a second after the content is loaded hidden: it shows
 * the content, starts the reader's analytics and logs the document view. onStop and onDestroyView
 * cancel it while it is pending.
 */
public final class ArticleRunnable implements Runnable {
    public final int kind;
    public final ArticleReaderFragment fragment;

    public ArticleRunnable(int kind, ArticleReaderFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.contentStateView.setState(ContentState2.OK_VISIBLE);
        fragment.analyticsStarted = true;
        fragment.trackViewDocument();
    }
}
