/*
 * Fills the subscribe modal's fields from its inflated layout. Eight views are looked up and
 * type-checked, and a color int and a string are read from resources through the root view's
 * context. Unbind nulls only the eight view fields and may run once, as a second call throws.
 */
package com.solvirel.app.account;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.UnderlinedTextView;

import component.SolvirelImageView;

public class SubscribeModalFragment_ViewBinding implements Unbinder {
    private SubscribeModalFragment fragment;

    public SubscribeModalFragment_ViewBinding(SubscribeModalFragment fragment, View source) {
        this.fragment = fragment;

        fragment.underlinedTextViewTitle = Utils.findRequiredViewAsType(source, R.id.underlinedTitleText, "field 'underlinedTextViewTitle'", UnderlinedTextView.class);
        fragment.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitleText, "field 'subtitle'", TextView.class);
        fragment.divider = Utils.findRequiredView(source, R.id.valuePropDivider, "field 'divider'");
        fragment.emailIcon = Utils.findRequiredViewAsType(source, R.id.emailIcon, "field 'emailIcon'", SolvirelImageView.class);
        fragment.reminderValuePropText = Utils.findRequiredViewAsType(source, R.id.reminderValuePropText, "field 'reminderValuePropText'", TextView.class);
        fragment.buttonCTA = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'buttonCTA'", Button.class);
        fragment.maybeLaterCTA = Utils.findRequiredViewAsType(source, R.id.maybeLaterButton, "field 'maybeLaterCTA'", Button.class);
        fragment.footerDetailsLink = Utils.findRequiredViewAsType(source, R.id.subscribeFooterDetails, "field 'footerDetailsLink'", TextView.class);
        // Resources come from the source view's context, so the color and string follow that
        // context's configuration.
        Context context = source.getContext();
        Resources res = context.getResources();

        // ContextCompat.getColor resolves the resource to a packed color int and works across API
        // levels.
        fragment.subscribeDetailsLinkColor = ContextCompat.getColor(context, R.color.teal_regular);
        fragment.underlinedFreeText = res.getString(R.string.UnderlinedFreeText);
    }

    @Override
    public void unbind() {
        SubscribeModalFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored fragment first makes a repeated unbind fail the check above.
        this.fragment = null;

        // The color and string fields are left in place because they are plain values, not views,
        // and hold nothing from the destroyed layout.
        fragment.underlinedTextViewTitle = null;
        fragment.subtitle = null;
        fragment.divider = null;
        fragment.emailIcon = null;
        fragment.reminderValuePropText = null;
        fragment.buttonCTA = null;
        fragment.maybeLaterCTA = null;
        fragment.footerDetailsLink = null;
    }
}
