/*
 * A vertical LinearLayout that inflates its promo item layout into itself and exposes the title
 * and subtitle TextViews so callers can set their text directly.
 */
package com.solvirel.app.discover_modules.promo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public class ContentEducationPromoItem extends LinearLayout {

    public final TextView subtitle;
    public final TextView title;

    public ContentEducationPromoItem(Context context) {
        this(context, null);
    }

    public ContentEducationPromoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentEducationPromoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this layout rather than the inflated child, so
        // the lookups below search this view's new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_promo_document_content_education_item, this, true);
        title = (TextView) view.findViewById(R.id.promoItemTitle);
        subtitle = (TextView) view.findViewById(R.id.promoItemSubtitle);
        setOrientation(LinearLayout.VERTICAL);
    }

}
