/*
 * Handles the reply to an upsell request. A failure is only logged. A success first saves the
 * reply's delay value to preferences and then, if the reply asks for it, opens the promo screen.
 * The screen opens only when the current activity is MainMenuActivity on the HOME tab,
 * CAN_USE_GOOGLE_PLAY_BILLING is false, and both a convertible annual plan and a promo exist. It
 * starts SingleFragmentActivity from the application instance, naming
 * AnnualPlanUpsellPromoFragment in the extras beside the promo and plan.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;
import com.solvirel.api.models.PaymentPlan;
import com.solvirel.api.models.PlanUpsell;
import com.solvirel.api.models.Promo;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment;
import com.solvirel.app.reader0.BuildConfig;
import com.solvirel.app.util.SingleFragmentActivity;

public final class AnnualPlanUpsellCallback extends ApiCallback<Object> {
    public AnnualPlanUpsellCallback() {
    }

    @Override
    public final void onFailure(FailureInfo failureInformation) {
        // getClass() acts only as a null check here: a null failure info throws
        // NullPointerException before anything is logged.
        failureInformation.getClass();
        Logger.logError("AnnualPlanUpsellPromoFragment", "Promos standalone failed with info: " + failureInformation);
    }

    @Override
    public final void onSuccess(Object item) {
        // The cast throws ClassCastException for any reply that is not a PlanUpsell, and
        // getClass() then rejects null.
        PlanUpsell PlanUpsell = (PlanUpsell) item;
        PlanUpsell.getClass();
        Logger.logDebugWithTag("AnnualPlanUpsellPromoFragment", "onSuccess called APP_PLAN_UPSELL with data: " + PlanUpsell);
        SharedPreferences prefs = PreferenceStore.get("solvirel_preferences");
        prefs.getClass();
        SharedPreferences.Editor edit = prefs.edit();
        // The delay is written before getShouldShow is checked, so it is saved even when the promo
        // is not shown or a later check returns early.
        edit.putInt("annual_plan_upsell_next_display_timestamp_sec", PlanUpsell.getDelayUntil());
        edit.apply();
        if (PlanUpsell.getShouldShow()) {
            Activity currentActivity = ActivityProvider.getInstance().getCurrentActivity();
            if (!(currentActivity instanceof MainMenuActivity) || ((MainMenuActivity) currentActivity).getCurrentTab() != NavTab.HOME) {
                Logger.logDebugWithTag("AnnualPlanUpsellPromoFragment", "Annual upsell promo not shown - user is not currently on the home tab");
                return;
            }
            Logger.logDebugWithTag("AnnualPlanUpsellPromoFragment", "Showing Annual upsell promo");
            UserAccountInfo userAccountInfo = UserManager2.instance.getAccountInfo();
            PaymentPlan convertibleAnnualPlan = null;
            if (userAccountInfo != null) {
                convertibleAnnualPlan = userAccountInfo.getConvertibleAnnualPlan();
            }
            Promo promo = PlanUpsell.getPromo();
            // With this build flag set the method returns before plan and promo are checked, so
            // nothing is launched and nothing is logged as fatal.
            if (BuildConfig.CAN_USE_GOOGLE_PLAY_BILLING) {
                return;
            }
            if (convertibleAnnualPlan == null || promo == null) {
                Logger.logFatalTagged("AnnualPlanUpsellPromoFragment", "Annual Plan or Upsell Promo is null, unable to show promo");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("promo", promo);
            bundle.putParcelable("plan", convertibleAnnualPlan);
            Bundle bundle2 = new Bundle();
            bundle2.putString("fragmentClass", AnnualPlanUpsellPromoFragment.class.getCanonicalName());
            bundle2.putAll(bundle);
            Intent intent = new Intent(SolvirelApp.instance, SingleFragmentActivity.class);
            // At this point the bundle holds only fragmentClass, promo and plan, so
            // ARG_SHOW_GLOBALNAV is always set to true.
            if (!bundle2.containsKey("ARG_SHOW_GLOBALNAV")) {
                bundle2.putBoolean("ARG_SHOW_GLOBALNAV", true);
            }
            intent.putExtras(bundle2);
            intent.addFlags(268435456);
            SolvirelApp.instance.startActivity(intent);
        }
    }
}
