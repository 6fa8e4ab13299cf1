/*
 * Fills a PromoViewHolder's six view fields from its item view and nulls them on unbind. Only
 * tvPromoTitle is required; the other five are null when the layout lacks their id, which lets
 * layouts without those ids still bind.
 */
package com.solvirel.app.discover_modules.promo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class PromoViewHolder_ViewBinding implements Unbinder {

    private PromoViewHolder target;

    public PromoViewHolder_ViewBinding(PromoViewHolder target, View source) {
        this.target = target;

        // container uses a raw findViewById, so it is null when absent and no class check is made.
        target.container = source.findViewById(R.id.promoContainer);
        target.btnClose = Utils.findOptionalViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
        target.backgroundImage = Utils.findOptionalViewAsType(source, R.id.promoBackground, "field 'backgroundImage'", ImageView.class);
        // A missing title id throws IllegalStateException here, unlike the optional lookups around
        // it.
        target.tvPromoTitle = Utils.findRequiredViewAsType(source, R.id.tvPromoTitle, "field 'tvPromoTitle'", TextView.class);
        target.tvPromoSubtitle = Utils.findOptionalViewAsType(source, R.id.tvPromoSubtitle, "field 'tvPromoSubtitle'", TextView.class);
        target.btnPromoAction = Utils.findOptionalViewAsType(source, R.id.btnPromoAction, "field 'btnPromoAction'", Button.class);
    }

    @Override
    public void unbind() {
        PromoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.btnClose = null;
        target.backgroundImage = null;
        target.tvPromoTitle = null;
        target.tvPromoSubtitle = null;
        target.btnPromoAction = null;
    }
}
