/*
 * Holds the views of the content-education module, which PromoContentEducationPresenter fills in:
 * a title, a subtitle, a header image and three promo item views.
 */
package com.solvirel.app.discover_modules.promo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverModuleViewHolder;
import com.solvirel.app.reader0.R;

public final class ContentEducationViewHolder extends DiscoverModuleViewHolder {

    @BindView(R.id.moduleTitle)
    TextView moduleTitle;

    @BindView(R.id.moduleSubtitle)
    TextView moduleSubtitle;

    @BindView(R.id.promoItemImage)
    ImageView promoItemImage;

    @BindView(R.id.promoItemOne)
    ContentEducationPromoItem promoItemOne;

    @BindView(R.id.promoItemTwo)
    ContentEducationPromoItem promoItemTwo;

    @BindView(R.id.promoItemThree)
    ContentEducationPromoItem promoItemThree;

    public ContentEducationViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every annotated field is set before a presenter
        // reads it, and a missing view id fails here.
        ButterKnife.bind(this, itemView);
    }
}
