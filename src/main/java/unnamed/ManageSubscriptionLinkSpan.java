/*
 * Clickable text span that runs its link spec's click action when tapped. It draws the link
 * without underline, in the brand bold body font and the primary link color.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.ManageSubscriptionFragment;

public final class ManageSubscriptionLinkSpan extends ClickableSpan {
    public final LinkSpec action;
    public final ManageSubscriptionFragment fragment;

    public ManageSubscriptionLinkSpan(LinkSpec linkAction, ManageSubscriptionFragment fragment) {
        this.action = linkAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        // A null widget throws before the action runs.
        widget.getClass();
        this.action.clickAction.invoke();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.getClass();
        super.updateDrawState(ds);
        ds.setUnderlineText(false);

        ds.setTypeface(TypefaceCache.getTypeface(AppUtils.brandFontForStyle(R.style.Component_TextView_Body2_Bold), this.fragment.getContext()));
        Context context = this.fragment.getContext();
        // The fragment's context is null when it is not attached; the paint then keeps the color
        // set by the superclass.
        if(context != null) {
            ds.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_mobile_text_link_primary));
        }
    }
}
