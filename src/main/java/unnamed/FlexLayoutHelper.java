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

    /**
     * Inflates the subscription plan list's header row (kind 3, ItemBinder case 3) into [parent]
     * without attaching it: the title (extra) and subtitle (flags) of the plan list's section
     * header layout; the layout has no separator, so items stays null and the header shows none.
     * A missing child fails with its resource name.
     */
    public static FlexLayoutHelper inflatePlanHeader(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_subscription_list_plan_feature_section_header, parent, false);
        int[] ids = {R.id.subtitle, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.find(ids[i], view);
            if (views[i] == null) {
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        return new FlexLayoutHelper(view, null, null, views[0], views[1], 3);
    }
}
