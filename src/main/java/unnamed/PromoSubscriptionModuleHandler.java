/*
 * Home-screen module handler for the client promo banner. It claims modules of type
 * client_promo_banner and inflates the home_promo_subscribe layout. On bind it takes the
 * fragment's PromoSubscriptionViewModel and reads the current account. With no account the row
 * collapses; otherwise it shows the banner, records a display event, wires the button and picks
 * texts by the account's subscription promo state. Title, subtitle and button text all come from
 * string resources, with the button text for the default case computed from trial days, promo
 * state and login status.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.PaymentPlan;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.analytics.AnalyticsFragment;
import com.solvirel.app.reader0.R;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class PromoSubscriptionModuleHandler extends ModuleHandler {
    public final FeatureHelper analyticsTracker;
    public final UserManager2 promoPolicy;

    @Override
    public final boolean canHandle(CarouselData h) {
        return CarouselData.HomeModuleType.client_promo_banner.name().equals(h.getType());
    }

    @Override
    public final boolean isSupported(CarouselData h) {
        // Every matching module counts as supported. Hiding happens at bind time instead.
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.home_promo_subscribe;
    }

    @Override
    public final BaseViewHolder2 createViewHolder(View itemView) {
        return new PromoViewHolder(itemView);
    }

    public PromoSubscriptionModuleHandler(AnalyticsFragment fragment, ModuleContext2 listener) {
        super(fragment, listener);
        // promoPolicy is the shared UserManager2 instance, and it is also handed to the analytics
        // helper for the HOME target.
        this.promoPolicy = UserManager2.instance;
        this.analyticsTracker = new FeatureHelper(NavigationTarget2.HOME, this.promoPolicy);
    }

    @Override
    public final ResolvedMatch createItem(CarouselData h, ItemContext context) {
        return new ContextBoundHandler(this, h, context);
    }

    @Override
    public final void bindViewHolder(ResolvedMatch item, BaseViewHolder2 holder, int position, BaseCarouselAdapter payload) {
        ContextBoundHandler module = (ContextBoundHandler) item;
        PromoViewHolder promoHolder = (PromoViewHolder) holder;
        Fragment fragment = this.fragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
        // Built from the fragment's own store, factory and extras, so the view model is the
        // fragment-scoped one and survives rebinds.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras);
        KClass descriptor = Reflection.getOrCreateKotlinClass(PromoSubscriptionViewModel.class);
        String qualifiedName = descriptor.getQualifiedName();
        if (qualifiedName != null) {
            // The key follows ViewModelProvider's default-key format, so this lookup returns the
            // same instance as a plain provider.get on the class.
            PromoSubscriptionViewModel viewModel = (PromoSubscriptionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), descriptor);
            UserAccountInfo userAccount = this.promoPolicy.getAccountInfo();
            ViewGroup.LayoutParams params = promoHolder.itemView.getLayoutParams();
            if (userAccount == null) {
                // Height 0 hides the banner but keeps the item, so adapter positions do not shift.
                // Every bind must set the height because holders are recycled.
                params.height = 0;
                promoHolder.itemView.setLayoutParams(params);
                return;
            }
            // -2 is WRAP_CONTENT, which restores a row that an earlier bind collapsed.
            params.height = -2;
            promoHolder.itemView.setLayoutParams(params);
            // Fires on every bind that has an account, so a banner that scrolls back into view is
            // logged again.
            this.analyticsTracker.onPromoDisplayed();
            UserAccountInfo.PromoState promoState = userAccount.getSubscriptionPromoState();
            // The listener is replaced on each bind, so it always carries the current promo state
            // and view model.
            promoHolder.actionButton.setOnClickListener(new ClickActionListener(this, promoState, viewModel, 19));
            int trialDays = UserManager2.getTrialDays(userAccount);
            PaymentPlan cheapestPlan = userAccount.getCheapestPlan();
            String cheapestPlanPrice = null;
            if (cheapestPlan != null) {
                Context context = SolvirelApp.instance;
                // Monthly plans show their display price, and annual plans format the total price
                // into price_per_year. Other plans keep the display price up to the first slash,
                // so "4.99/week" gives "4.99".
                cheapestPlanPrice = cheapestPlan.isMonthly() ? cheapestPlan.getMobileDisplayMetadata().getPriceDisplay() : cheapestPlan.isAnnual() ? context.getString(R.string.price_per_year, new Object[]{cheapestPlan.getTotalPriceString()}) : cheapestPlan.getMobileDisplayMetadata().getPriceDisplay().split("/")[0];
            }
            Logger.logDebugWithTag("PromoSubscriptionModuleHandler", "handleView: promostate=" + promoState + " trial=" + trialDays + " price=" + cheapestPlanPrice);
            TextView titleText = promoHolder.titleText;
            // Branches on the promo state's position in its enum.
            switch (promoState.ordinal()) {
                case 4:
                    // The resubscribe header is filled in with the session's name.
                    titleText.setText(this.fragment.getString(R.string.resubscribe_banner_header, new Object[]{this.promoPolicy.getSession().getName()}));
                    promoHolder.subtitleText.setText(R.string.resubscribe_banner_subheader);
                    promoHolder.actionButton.setText(R.string.resubscribe_cta);
                    return;
                case 1:
                    titleText.setText(R.string.UpsellPromoTitle);
                    promoHolder.subtitleText.setText(R.string.unpause_banner_subheader);
                    promoHolder.actionButton.setText(R.string.unpause_cta);
                    return;
                case 3:
                    titleText.setText(R.string.UpsellPromoTitle);
                    promoHolder.subtitleText.setText(R.string.renew_banner_subheader);
                    promoHolder.actionButton.setText(R.string.ResumeSubscription);
                    return;
                default:
                    titleText.setText(R.string.UpsellPromoTitle);
                    promoHolder.subtitleText.setText(R.string.UpsellPromoSubtitleDiscover);
                    promoHolder.actionButton.setText(SubscriptionCtaText.getCtaText(trialDays, promoState, this.promoPolicy.isLoggedIn()));
                    return;
            }
        }
        // Reached only when the view model class has no qualified name, as with local or anonymous
        // classes.
        ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
    }
}
