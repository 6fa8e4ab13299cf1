/*
 * Assigns the six view fields of a ContentEducationViewHolder from its item view, checking each
 * against its declared class, and nulls them all in unbind. An instance serves one holder: after
 * unbind its target is null and any further unbind throws IllegalStateException.
 */
package com.solvirel.app.discover_modules.promo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class ContentEducationViewHolder_ViewBinding implements Unbinder {

    private ContentEducationViewHolder target;

    public ContentEducationViewHolder_ViewBinding(ContentEducationViewHolder target, View source) {
        this.target = target;

        target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'moduleTitle'", TextView.class);
        target.moduleSubtitle = Utils.findRequiredViewAsType(source, R.id.moduleSubtitle, "field 'moduleSubtitle'", TextView.class);
        target.promoItemImage = Utils.findRequiredViewAsType(source, R.id.promoItemImage, "field 'promoItemImage'", ImageView.class);
        // The three promo items are cast to ContentEducationPromoItem, so the layout must use that
        // view class at these ids.
        target.promoItemOne = Utils.findRequiredViewAsType(source, R.id.promoItemOne, "field 'promoItemOne'", ContentEducationPromoItem.class);
        target.promoItemTwo = Utils.findRequiredViewAsType(source, R.id.promoItemTwo, "field 'promoItemTwo'", ContentEducationPromoItem.class);
        target.promoItemThree = Utils.findRequiredViewAsType(source, R.id.promoItemThree, "field 'promoItemThree'", ContentEducationPromoItem.class);
    }

    @Override
    public void unbind() {
        ContentEducationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means only the first unbind call gets past the null
        // check above.
        this.target = null;

        target.moduleTitle = null;
        target.moduleSubtitle = null;
        target.promoItemImage = null;
        target.promoItemOne = null;
        target.promoItemTwo = null;
        target.promoItemThree = null;
    }
}
