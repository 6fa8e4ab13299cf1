/*
 * Holds the six views of a promo card, namely container, close button, background image, title,
 * subtitle and action button, bound from the item view in the constructor.
 */
package com.solvirel.app.discover_modules.promo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.discover_modules.DiscoverModuleViewHolder;
import com.solvirel.app.reader0.R;

public class PromoViewHolder extends DiscoverModuleViewHolder {

    /**
     * Fields are public, so code outside this package can set text and listeners on them directly.
     */
    @BindView(R.id.promoContainer)
    public View container;

    @BindView(R.id.btnClose)
    public ImageButton btnClose;

    @BindView(R.id.promoBackground)
    public ImageView backgroundImage;

    @BindView(R.id.tvPromoTitle)
    public TextView tvPromoTitle;

    @BindView(R.id.tvPromoSubtitle)
    public TextView tvPromoSubtitle;

    @BindView(R.id.btnPromoAction)
    public Button btnPromoAction;

    public PromoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
