package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.ui.FollowItemLayout;

/**
 * A followed magazine's row of FollowListAdapter kind 1 (R.layout.issue_page_magazine_item): the
 * adapter sets [itemLayout] (R.id.followItem) when it creates the row and binds the document to it.
 */
public final class MagazineViewHolder extends RecyclerView.ViewHolder {
    public FollowItemLayout itemLayout;

    public MagazineViewHolder(View itemView) {
        super(itemView);
    }
}
