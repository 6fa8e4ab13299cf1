/*
 * Holds the footer row of the following list. It binds exploreButton from the item view through
 * ButterKnife when the holder is built, so later code needs no repeated lookups.
 */
package com.solvirel.app.magazines.following_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.reader0.R;

public final class FollowingListFooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.exploreButton)
    View exploreButton;

    public FollowingListFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
