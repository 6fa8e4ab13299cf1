package unnamed;

import android.view.View;

import com.solvirel.app.reader0.R;

import component.ContentStateView;

/**
 * The empty library row (SearchSection type 0, layout content_state_view): the item view is the
 * content state view, filled per active filter. [iconSize] is the size of the icon drawn inside
 * the description; [listener] handles the "Browse <format>" button of a format filter's empty
 * state.
 */
public final class LibraryEmptyStateViewHolder extends BaseViewHolder2 {
    public final ContentStateView contentStateView;
    public final int iconSize;
    public EmptyStateClickListener listener;

    public LibraryEmptyStateViewHolder(View view) {
        super(view);
        this.contentStateView = (ContentStateView) view;
        this.iconSize = view.getResources().getDimensionPixelSize(R.dimen.library_empty_state_icon_size);
    }

    /** The empty state of a format filter: [title], and a [buttonText] button that browses [filterType]. */
    public final void showFilterEmptyState(String title, String buttonText, LibraryContentType filterType) {
        this.contentStateView.setEmptyTitle(title);
        this.contentStateView.setEmptyButtonText(buttonText);
        this.contentStateView.setOnButtonClickListener(view -> {
            if (this.listener != null) {
                this.listener.onBrowseClicked(view, filterType);
            }
        });
    }
}
