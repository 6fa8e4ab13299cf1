/*
 * Binds the five views of a HeroCollectionViewHolder by id from the source layout and clears them
 * on unbind. The carousel lookup casts to CategoriesCarouselView, so the view at that id must be
 * that class or a subclass for binding to succeed. unbind may run only once: the first call drops
 * the holder reference, and any later call throws IllegalStateException.
 */
package com.solvirel.app.discover_modules.hero_collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.discover_modules.interests_carousel.CategoriesCarouselView;
import com.solvirel.app.reader0.R;

public class HeroCollectionViewHolder_ViewBinding implements Unbinder {
    private HeroCollectionViewHolder target;

    public HeroCollectionViewHolder_ViewBinding(HeroCollectionViewHolder target, View source) {
        this.target = target;

        // The field name interestPills differs from the id interestsCarousel; the description
        // string quotes the field name, so a lookup error reports that name.
        target.interestPills = Utils.findRequiredViewAsType(source, R.id.interestsCarousel, "field 'interestPills'", CategoriesCarouselView.class);
        target.heroCollectionTitle = Utils.findRequiredViewAsType(source, R.id.heroCollectionTitle, "field 'heroCollectionTitle'", TextView.class);
        target.heroCollectionSubtitle = Utils.findRequiredViewAsType(source, R.id.heroCollectionSubtitle, "field 'heroCollectionSubtitle'", TextView.class);
        target.heroCollectionImage = Utils.findRequiredViewAsType(source, R.id.heroCollectionImage, "field 'heroCollectionImage'", ImageView.class);
        target.heroCollectionModule = Utils.findRequiredView(source, R.id.heroCollectionModule, "field 'heroCollectionModule'");
    }

    @Override
    public void unbind() {
        HeroCollectionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.interestPills = null;
        target.heroCollectionTitle = null;
        target.heroCollectionSubtitle = null;
        target.heroCollectionImage = null;
        target.heroCollectionModule = null;
    }
}
