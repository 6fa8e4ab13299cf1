/*
 * Runs a stepwise subscription purchase: plans, plan details, billing and confirmation fragments
 * are swapped into the content area by showStep, as the fragments call the public show methods.
 * Fragments hand data in through setPaymentState (chosen plan) and setPaymentInfo (card details);
 * both must be set before submitPurchase. submitPurchase posts the subscription asynchronously. On
 * success it refreshes user data, clears cached browse and home data, broadcasts
 * SubscriptionChangedEvent and moves to confirmation. Only paymentState survives a configuration
 * change.
 */
package com.solvirel.app.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.MenuItem;

import com.appsflyer.AppsFlyerLib;
import com.solvirel.api.ApiCallback;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiError;
import com.solvirel.api.SubscriptionRequest;
import com.solvirel.app.reader0.R;
import com.solvirel.app.events.SubscriptionChangedEvent;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.util.AnalyticsParams;
import com.solvirel.app.util.DisplayUtils;
import com.solvirel.app.util.PreferenceHelper;
import com.solvirel.app.util.UserDataManager;

import de.greenrobot.event.EventBus;

public class PaymentActivity extends SolvirelActionBarActivity {

    /**
     * Holds the chosen plan; it is carried over configuration changes through
     * onRetainCustomNonConfigurationInstance and read by submitPurchase.
     */
    private PaymentState paymentState = null;
    /**
     * Card details from the billing step; not retained, so they live only as long as this activity
     * instance.
     */
    private PaymentInfo paymentInfo = null;

    /**
     * Index of the last step shown: 1 for plans and plan details, 2 for billing, 3 for
     * confirmation.
     */
    private int step = 0;

    /**
     * Kept so onBackPressed can hand back presses to the fragment on screen.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Subscribe);

        if (DisplayUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        FragmentManager fm = getSupportFragmentManager();
        // A retained PaymentState means the activity was recreated mid-flow, so the step is set to
        // billing (2).
        if (getLastCustomNonConfigurationInstance() instanceof PaymentState) {
            paymentState = (PaymentState) getLastCustomNonConfigurationInstance();
            step = 2;
        }

        // An empty content area means a fresh start at plans; otherwise the restored fragment is
        // adopted so back handling still reaches it.
        if (fm.findFragmentById(android.R.id.content) == null) {
            showPlansStep();
        } else {
            currentFragment = fm.findFragmentById(android.R.id.content);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.startSession(this);
    }
    @Override
    protected void onStop() {
        Analytics.endSession(this);
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return paymentState;
    }

    public void showPlansStep() {
        final Bundle extras = getIntent().getExtras();
        // Assumes the intent carries extras; PMP_ANALYTICS is optional, and when it is absent no
        // event is logged.
        final String pmpAnalytics = extras.getString("PMP_ANALYTICS");

        // Track Payments Event
        if (pmpAnalytics != null) {
            Analytics.logEvent(this, "PMP_ANALYTICS", AnalyticsParams.create("SUBSCRIPTION_SOURCE", pmpAnalytics, "PAYMENTS_STEP", "plans"));
        }

        showStep(1, new PlansFragment());
    }

    public void showPlanDetailsStep() {
        final Bundle extras = getIntent().getExtras();
        final String pmpAnalytics = extras.getString("PMP_ANALYTICS");

        // Track Payments Event
        if (pmpAnalytics != null) {
            // Plan details shares step index 1 and the "plans" analytics value with the plans
            // step.
            Analytics.logEvent(this, "PMP_ANALYTICS", AnalyticsParams.create("SUBSCRIPTION_SOURCE", pmpAnalytics, "PAYMENTS_STEP", "plans"));
        }

        showStep(1, new PlanDetailsFragment());
    }

    public void showBillingStep() {
        final Bundle extras = getIntent().getExtras();
        final String pmpAnalytics = extras.getString("PMP_ANALYTICS");

        // Track Payments Event
        if (pmpAnalytics != null) {
            Analytics.logEvent(this, "PMP_ANALYTICS", AnalyticsParams.create("SUBSCRIPTION_SOURCE", pmpAnalytics, "PAYMENTS_STEP", "billing"));
        }

        showStep(2, new BillingFragment());
    }

    public void showConfirmationStep() {
        final Bundle extras = getIntent().getExtras();
        final String pmpAnalytics = extras.getString("PMP_ANALYTICS");

        // Track Payments Event
        if (pmpAnalytics != null) {
            Analytics.logEvent(this, "PMP_ANALYTICS", AnalyticsParams.create("SUBSCRIPTION_SOURCE", pmpAnalytics, "PAYMENTS_STEP", "confirmation"));
        }

        showStep(3, new ConfirmationFragment());
    }

    /**
     * replace removes whatever fragment held the content area, and nothing goes on the back stack,
     * so moving back between steps is left to onBackPressed and the fragments.
     */
    private void showStep(int stepIdx, Fragment fragment) {
        step = stepIdx;
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    public void setPaymentState(final PaymentState paymentState) {
        this.paymentState = paymentState;
    }

    public PaymentState getPaymentState() {
        return paymentState;
    }

    public void setPaymentInfo(final PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public void submitPurchase() {
        // The dialog stays up until one of the callbacks below cancels it.
        final ProgressDialog dialog = DisplayUtils.showProgressDialog(this, 0, R.string.PleaseWait);
        final Activity activity = this;

        ApiCallback<Void> cb = new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void arg) {
                dialog.cancel();

                UserDataManager.refreshUserData(activity);

                // Clear cached home/browse results
                SharedPreferences prefs = PreferenceHelper.getPreferences(activity);
                // apply writes these preference changes asynchronously; user_is_pmp is set to true
                // right away rather than waiting for the refreshed user data.
                prefs.edit().remove("browselists")
                    .remove("browsetimestamp")
                    .putLong("hometimestamp", 0)
                    .putBoolean("user_is_pmp", true).apply();

                // A caller that started this activity for a result receives RESULT_FIRST_USER once
                // a purchase succeeds.
                setResult(Activity.RESULT_FIRST_USER);

                EventBus.getDefault().post(new SubscriptionChangedEvent());

                // The response can arrive after the user has left, so confirmation is shown only
                // while the activity is still active.
                if (DisplayUtils.isActivityActive(activity)) {
                    showConfirmationStep();
                }
                
                // Track purchase with AppsFlyer
                AppsFlyerLib.b(com.solvirel.app.AppContext.getInstance().getUser().getUsername());
                AppsFlyerLib.a(activity.getApplicationContext(), "purchase", "50.00");
            }

            @Override
            public void onError(ApiError error) {
                dialog.cancel();
                if (DisplayUtils.isActivityActive(activity)) {
                    // For example, an exception message "timeout" yields the PaymentPurchaseFailed
                    // text, a blank line, then "timeout"; with no message only the base text
                    // shows.
                    String alertMessage = activity.getResources().getString(R.string.PaymentPurchaseFailed);
                    if (error.getException() != null && error.getException().getMessage() != null) {
                        alertMessage += "\n\n" + error.getException().getMessage();
                    }
                    DisplayUtils.showAlertDialog(activity, alertMessage);
                }
            }
        };

        // This throws unless setPaymentState was called with a plan and setPaymentInfo with card
        // details beforehand.
        String productHandle = paymentState.plan.getProductHandle();

        ApiClient.postSubscription(
                SubscriptionRequest.create(paymentInfo.token, paymentInfo.cardType, paymentInfo.lastFour, paymentInfo.expiration, productHandle)).enqueue(cb);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Plan details and billing decide back navigation themselves; on plans, confirmation or
        // anything else, back closes the activity.
        if (currentFragment instanceof PlanDetailsFragment) {
            PlanDetailsFragment planDetailsFragment = (PlanDetailsFragment) currentFragment;
            planDetailsFragment.handleBackPressed();
        } else if (currentFragment instanceof BillingFragment) {
            BillingFragment billingFragment = (BillingFragment) currentFragment;
            billingFragment.handleBackPressed();
        } else {
            finish();
        }
    }
}
