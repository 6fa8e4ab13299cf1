/*
 * Immutable holder for notification content: owner, source, target, child list, label, priority,
 * flags and extras. The no-argument constructor builds an empty instance with null references, an
 * empty list, zero numbers and an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public final class NotificationContent {
    public final List children;
    public final CharSequence label;
    public final int priority;
    public final int flags;
    public final Bundle extras;
    public final StaggeredSpan owner;
    public final ContentSource source;
    public final BundleKeyRegistry target;

    public NotificationContent() {
        this.owner = null;
        this.source = null;
        this.target = null;
        // Shares the immutable empty list.
        this.children = Collections.EMPTY_LIST;
        this.label = null;
        this.priority = 0;
        this.flags = 0;
        this.extras = Bundle.EMPTY;
    }

    public NotificationContent(StaggeredSpan staggeredSpan, ContentSource contentSource, BundleKeyRegistry bundleKeyRegistry, List list, CharSequence charSequence, int i, int i2, Bundle bundle) {
        this.owner = staggeredSpan;
        this.source = contentSource;
        this.target = bundleKeyRegistry;
        // list must be non-null and throws NullPointerException otherwise; the label and the three
        // references may be null.
        list.getClass();
        this.children = list;
        this.label = charSequence;
        this.priority = i;
        this.flags = i2;
        // A null bundle is replaced with Bundle.EMPTY, so extras is never null.
        this.extras = bundle == null ? Bundle.EMPTY : bundle;
    }
}
