package unnamed;

import android.view.View;

import component.TextView;

/**
 * The views of a one-line header row (a root holding a single text): the search tab's section
 * header, the document-unavailable row and the reader's chapter row. The layout number tells the
 * inflating places apart; the views are the same for all.
 */
public final class InterestSectionHeaderBinding {
    public final View root;
    public final TextView headerText;
    public final int layout;

    public InterestSectionHeaderBinding(View root, TextView headerText, int layout) {
        this.root = root;
        this.headerText = headerText;
        this.layout = layout;
    }
}
