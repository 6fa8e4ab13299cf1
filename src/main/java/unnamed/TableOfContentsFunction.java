/*
 * Adapts three TableOfContentsFragment callbacks to one Function1 chosen by variant. Variant 0
 * binds a list of entries, 1 binds theme state from a ContentKindInfo, and any other value
 * refreshes the adapter with an Integer. The argument is cast to the chosen branch's type, and the
 * callback's result is returned.
 */
package unnamed;

import com.solvirel.presentation.document.TableOfContentsFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TableOfContentsFunction implements Function1 {
    public final int variant;
    public final TableOfContentsFragment fragment;

    public TableOfContentsFunction(TableOfContentsFragment tableOfContentsFragment, int variant) {
        this.variant = variant;
        this.fragment = tableOfContentsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        TableOfContentsFragment tableOfContentsFragment = this.fragment;
        switch (variant) {
            case 0:
                return TableOfContentsFragment.bindEntries(tableOfContentsFragment, (List) obj);
            case 1:
                return TableOfContentsFragment.bindThemeState(tableOfContentsFragment, (ContentKindInfo) obj);
            // Every variant other than 0 and 1, including negative values, comes here.
            default:
                return TableOfContentsFragment.refreshAdapter(tableOfContentsFragment, (Integer) obj);
        }
    }
}
