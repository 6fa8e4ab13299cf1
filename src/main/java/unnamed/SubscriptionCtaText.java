/*
 * Chooses call-to-action text from app resources: a promo state comes first, then a positive cost,
 * then the subscriber flag.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

public abstract class SubscriptionCtaText {

    /**
     * Returns the CTA text for the promo state, or else the read-free or subscribe text.
     */
    public static String getCtaText(int cost, UserAccountInfo.PromoState promoState, boolean isSubscriber) {
        Context context = SolvirelApp.instance;

        final int resId;
        if (promoState == UserAccountInfo.PromoState.RESUBSCRIBE) {
            resId = R.string.resubscribe_cta;
        } else if (promoState == UserAccountInfo.PromoState.SUBSCRIPTION_PAUSED) {
            resId = R.string.unpause_cta;
        } else {
            // -1 means no promo string applies and is never passed to getString.
            resId = -1;
        }

        if (resId != -1) {
            return context.getString(resId);
        } else if (cost > 0) {
            // Cost picks the plural form and also fills the format, so cost 3 gives the form for 3
            // with 3 inserted.
            final Resources res = SolvirelApp.instance.getResources();
            return res.getQuantityString(R.plurals.cta_button_read_free, cost, cost);
        } else {
            // For cost zero or less, a true flag gives BecomeASubscriber and false gives
            // StartFreeTrial.
            return context.getString(isSubscriber ? R.string.BecomeASubscriber : R.string.StartFreeTrial);
        }
    }
}
