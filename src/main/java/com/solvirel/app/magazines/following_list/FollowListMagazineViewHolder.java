/*
 * Holds one row of the following list for a RecyclerView. The constructor hands the row view to
 * ButterKnife, so followItem is looked up once and then reused each time the row is rebound.
 */
package com.solvirel.app.magazines.following_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FollowItem;

public class FollowListMagazineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.followItem)
    FollowItem followItem;

    public FollowListMagazineViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
