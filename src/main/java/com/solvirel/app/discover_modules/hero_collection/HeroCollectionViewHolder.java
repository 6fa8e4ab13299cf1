/*
 * Discover-feed holder for the hero collection module: it binds a categories carousel, title,
 * subtitle, image and the module container from the item view. The carousel is held in the field
 * interestPills but bound to the interestsCarousel id.
 */
package com.solvirel.app.discover_modules.hero_collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverModuleViewHolder;
import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.reader0.R;

public class HeroCollectionViewHolder extends DiscoverModuleViewHolder {

    @BindView(R.id.interestsCarousel)
    CategoriesCarouselView interestPills;

    @BindView(R.id.heroCollectionTitle)
    TextView heroCollectionTitle;

    @BindView(R.id.heroCollectionSubtitle)
    TextView heroCollectionSubtitle;

    @BindView(R.id.heroCollectionImage)
    ImageView heroCollectionImage;

    @BindView(R.id.heroCollectionModule)
    View heroCollectionModule;

    public HeroCollectionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
