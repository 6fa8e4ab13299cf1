/*
 * RecyclerView holder for a summary card. The constructor binds seven view fields from the item
 * layout so an adapter can fill them directly. It extends RecyclerView.ViewHolder, not
 * DiscoverModuleViewHolder.
 */
package com.solvirel.app.discover_modules.curated_list_carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.reader0.R;

import component.TextView;

public class SummaryCardItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.summaryCardItem)
    View summaryCardItem;

    @BindView(R.id.summaryCardProfileImage)
    ImageView summaryCardProfileImage;

    @BindView(R.id.summaryCardAuthor)
    TextView summaryCardAuthor;

    @BindView(R.id.summaryCardTitle)
    TextView summaryCardTitle;

    @BindView(R.id.summaryCardSubtitle)
    TextView summaryCardSubtitle;

    @BindView(R.id.summaryCardImage)
    ImageView summaryCardImage;

    @BindView(R.id.summaryCardReadCount)
    TextView summaryCardReadCount;


    public SummaryCardItemViewHolder(View itemView) {
        super(itemView);
        // Binding runs after super so itemView is set. The fields stay null until this line has
        // run.
        ButterKnife.bind(this, itemView);
    }
}
