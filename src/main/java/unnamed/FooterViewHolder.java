package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer row of FollowListAdapter kind 1 (R.layout.issue_page_footer_item): the adapter sets
 * [exploreButton] (R.id.exploreButton) when it creates the row and gives it the explore click
 * listener on bind.
 */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public View exploreButton;

    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
