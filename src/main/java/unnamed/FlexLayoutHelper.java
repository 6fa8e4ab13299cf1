package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.solvirel.app.reader0.R;

/**
 * A four-view binding: the root and four child views in the order their builders pass them (the
 * child ids in alphabetical order), kept as store, items, flags and extra. Its builders: the
 * article metadata header (interest, publisher icon, publisher name, reading time; kind 5), the end
 * of reading document and review blocks (kinds 20 and 21), the plan list's header and FAQ rows, and
 * the share-quote tab (kind 17). The kind only tells the builders apart.
 */
public final class FlexLayoutHelper implements ViewBinding {
    /** The root view (getRoot). */
    public final View owner;
    public final Object store;
    public final Object items;
    public final Object flags;
    public final Object extra;
    public final int kind;

    public FlexLayoutHelper(View root, Object store, Object items, Object flags, Object extra, int kind) {
        this.owner = root;
        this.store = store;
        this.items = items;
        this.flags = flags;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return this.owner;
    }

    /**
     * Binds an article's metadata header (kind 5) from its container, as the article row does:
     * interest name, publisher icon, publisher name and reading time are required, and the finished
     * state view must be present. A missing child fails with its resource name.
     */
    public static FlexLayoutHelper bindArticleCard(View container) {
        int[] ids = {R.id.articleInterestName, R.id.articlePublisherIcon, R.id.articlePublisherName, R.id.articleReadingTime, R.id.finishedStateView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.find(ids[i], container);
            if (views[i] == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(container.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        return new FlexLayoutHelper(container, views[0], views[1], views[2], views[3], 5);
    }
}
