/*
 * Discover-feed holder for a curator card: it binds the curator's image, author text, body text
 * and the card container from the item view so the feed can fill them, and adds no behaviour
 * beyond its parent.
 */
package com.solvirel.app.discover_modules.curator_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverModuleViewHolder;
import com.solvirel.app.reader0.R;

public class CuratorInfoViewHolder extends DiscoverModuleViewHolder {

    @BindView(R.id.curatorImage)
    ImageView curatorImage;

    @BindView(R.id.curatorAuthor)
    TextView curatorAuthor;

    @BindView(R.id.curatorBody)
    TextView curatorBody;

    @BindView(R.id.curatorItem)
    View curatorItem;

    public CuratorInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
