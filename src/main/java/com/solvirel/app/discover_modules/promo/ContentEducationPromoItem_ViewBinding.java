/*
 * Binds the title and subtitle text views of a ContentEducationPromoItem, found by the
 * promoItemTitle and promoItemSubtitle ids, and releases them on unbind.
 */
package com.solvirel.app.discover_modules.promo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class ContentEducationPromoItem_ViewBinding implements Unbinder {
    private ContentEducationPromoItem target;

    public ContentEducationPromoItem_ViewBinding(ContentEducationPromoItem target, View source) {
        this.target = target;

        // The quoted field names are used only in the error thrown when a view is missing or has
        // the wrong class.
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.promoItemTitle, "field 'itemTitle'", TextView.class);
        target.itemSubtitle = Utils.findRequiredViewAsType(source, R.id.promoItemSubtitle, "field 'itemSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ContentEducationPromoItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
        target.itemSubtitle = null;
    }
}
