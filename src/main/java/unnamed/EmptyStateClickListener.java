package unnamed;

import android.view.View;

import com.solvirel.app.ui.SolvirelActionBarActivity;

/**
 * The button of the library's empty state under a format filter (SearchSection type 0, kind 1,
 * LibraryEmptyStateViewHolder.showFilterEmptyState): "Browse <format>" opens the Home tab on that
 * format's content tab, named as the library analytics name it ("book", "audiobook", ...).
 */
public final class EmptyStateClickListener {
    public final int kind;
    public final SearchSection section;

    public EmptyStateClickListener(int kind, SearchSection section) {
        this.kind = kind;
        this.section = section;
    }

    public final void onBrowseClicked(View view, LibraryContentType filterType) {
        SolvirelActionBarActivity.goToHomeContentTab(this.section.fragment.requireActivity(), filterType.analyticsName);
    }
}
