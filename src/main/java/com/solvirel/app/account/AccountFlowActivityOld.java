/*
 * Runs an account flow, such as sign-up, login or subscribing, by swapping one page fragment at a
 * time into a single frame. The Builder packs the flow source, landing page, document and flow
 * action into Intent extras, storing enums by ordinal. It targets either this activity or
 * AccountFlowActivity, depending on an experiment flag. onCreate decodes those extras and either
 * routes to the first page or, after recreation, restores the flow id, current page and analytics
 * action saved by onSaveInstanceState. The public callbacks move the flow on or finish it, and
 * createFlowData labels each analytics event with one UUID per flow.
 */
package com.solvirel.app.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.solvirel.app.SubscriptionManager;
import com.solvirel.app.analytics.events.AnalyticsEvent;
import com.solvirel.app.analytics.events.AnalyticsEvent.AnalyticsEventData;
import com.solvirel.app.features.FeatureConfig;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelBaseActivity;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import com.solvirel.app.util.ActivityUtils;
import com.solvirel.app.waze.WazeController;
import com.solvirel.app.waze.WazePermissionActivity;

import core.api.client.models.Document;
import core.api.client.models.SubscriptionState;

import java.util.UUID;

public class AccountFlowActivityOld extends SolvirelBaseActivity {

    /**
     * Created on the first createFlowData call and saved across recreation, so all events of one
     * flow share it.
     */
    private UUID flowId;
    private FlowSource flowSource = FlowSource.unknown;
    private FlowAction flowAction = FlowAction.standard_action;
    private FlowAction.AnalyticsAction analyticsAction;
    /**
     * Set by showPage and read by trackBackTapped to pick which abort event to send.
     */
    private FlowPage currentPage;
    private int docId;
    private Document referringDocument;
    private boolean offerSubscription;

    public static class Builder {
        private Context context;
        /**
         * Boxed fields where null means the matching extra is left out of the Intent, so the
         * activity falls back to its defaults.
         */
        private Integer docId = null;
        private Document referringDocument = null;
        private FlowSource flowSource;
        private FlowPage landingPage;
        private Boolean offerSubscription;
        private Integer backgroundImage = null;
        private FlowAction flowAction;

        public Builder(Context context, FlowSource flowSource) {
            this.context = context;
            this.flowSource = flowSource;
        }

        public Builder setLandingPage(FlowPage landingPage) {
            this.landingPage = landingPage;
            return this;
        }

        public Builder setOfferSubscription(boolean offerSubscription) {
            this.offerSubscription = offerSubscription;
            return this;
        }

        public Builder setDocId(int docId) {
            this.docId = docId;
            return this;
        }

        public Builder setReferringDocument(Document document) {
            this.referringDocument = document;
            return this;
        }

        public Builder setFlowAction(FlowAction flowAction) {
            this.flowAction = flowAction;
            return this;
        }

        /**
         * Besides building the Intent, this tracks CREATE_ACCOUNT_TAPPED when the landing page is
         * SIGNUP, or when no page is given and the user is logged out. Each call therefore counts
         * a tap.
         */
        public Intent build() {
            final Intent intent;
            if (FeatureConfig.Experiments.NewAccountFlow.get().isEnabled()) {
                intent = new Intent(context, AccountFlowActivity.class);
            } else {
                intent = new Intent(context, AccountFlowActivityOld.class);
            }
            // Enums travel as ordinals, and onCreate turns them back with values()[i], so both
            // sides rely on the same constant order.
            intent.putExtra("flow_source", flowSource.ordinal());
            if (landingPage != null) {
                intent.putExtra("landing_page", landingPage.ordinal());
            }
            if (offerSubscription != null) {
                intent.putExtra("offer_subscription", offerSubscription);
            }

            if (docId != null) {
                intent.putExtra("doc_id", docId);
            }

            if (referringDocument != null) {
                intent.putExtra("referring_document", referringDocument);
            }

            if (backgroundImage != null) {
                intent.putExtra("background_image", backgroundImage);
            }

            if (flowAction != null) {
                intent.putExtra("flow_action", flowAction.ordinal());
            }

            if (landingPage != null) {
                // A landing page was specified so we check if it's signup and engage our analytics accordingly
                if (landingPage == FlowPage.SIGNUP) {
                    AnalyticsEvent.CREATE_ACCOUNT_TAPPED.track();
                }
            } else if (!SubscriptionManager.getInstance().isLoggedIn()) {
                // If we're not signed in, we are signup by default
                AnalyticsEvent.CREATE_ACCOUNT_TAPPED.track();
            }

            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prepareWindow();
        setContentView(R.layout.framelayout);
        getSupportActionBar().c(true);

        int flowSourceOrdinal = getIntent().getIntExtra("flow_source", FlowSource.unknown.ordinal());
        flowSource = FlowSource.values()[flowSourceOrdinal];

        int flowActionOrdinal = getIntent().getIntExtra("flow_action", FlowAction.standard_action.ordinal());
        flowAction = FlowAction.values()[flowActionOrdinal];

        // -1 stands for no document, and createFlowData copies it into events as is.
        docId = getIntent().getIntExtra("doc_id", -1);

        // A subscription is offered unless the Builder explicitly set false.
        offerSubscription = getIntent().getBooleanExtra("offer_subscription", true);

        referringDocument = getIntent().getParcelableExtra("referring_document");

        // Only one account is allowed when started for the account manager. finish() does not
        // end this method, so it returns right after.
        if (getIntent().hasExtra("accountAuthenticatorResponse") && SubscriptionManager.getInstance().isLoggedIn()) {
            ToastHelper.show(R.string.account_manager_only_one_account, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        // Only a fresh start routes to a page. After recreation the fragment manager restores the
        // shown fragment itself, so only the activity's own fields are read back here.
        if (savedInstanceState == null) {
            // This is the first time the activity is created
            routeToInitialPage();
        } else {
            flowId = (UUID) savedInstanceState.getSerializable("FLOW_ID");
            currentPage = (FlowPage) savedInstanceState.getSerializable("CURRENT_PAGE");
            analyticsAction = (FlowAction.AnalyticsAction) savedInstanceState.getSerializable("ANALYTICS_ACTION");
        }

        // Runs on both paths, so a restored activity also gets the already-subscribed dialog.
        observeSubscriptionStatus();
    }

    private void observeSubscriptionStatus() {
        SubscriptionManager.getInstance().addListener(new SubscriptionManager.SubscriptionListener() {
            @Override
            public void onSubscriptionStateChanged(SubscriptionState state) {
                // Skips updates once ActivityUtils reports this activity inactive, so no dialog is
                // shown for a closed flow.
                if (ActivityUtils.isInactive(AccountFlowActivityOld.this)) return;
                // When the subscription state is updated we show the already subscribed dialog if needed
                showAlreadySubscribedDialog();
            }
        }, true, true);
    }

    private void showAlreadySubscribedDialog() {
        // Only confirmed subscribers get the dialog. When it closes, DialogDismissListener leaves
        // through onBackPressed.
        if (SubscriptionManager.getInstance().isSubscriber() && !SubscriptionManager.getInstance().isSubscriptionPending()) {
            DefaultFormDialog.Builder builder = new DefaultFormDialog.Builder();
            builder.setTitle(R.string.billing_already_subscriber);
            builder.setMessage(R.string.billing_already_subscriber_message);
            builder.setListener(DialogDismissListener.class);
            builder.show(getSupportFragmentManager(), "AccountFlowActivityOld");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putSerializable("FLOW_ID", flowId);
        outState.putSerializable("CURRENT_PAGE", currentPage);
        outState.putSerializable("ANALYTICS_ACTION", analyticsAction);
    }


    /**
     * Sends the abort event for the current page before closing with RESULT_CANCELED.
     */
    public void onCancel() {
        trackBackTapped();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Marks the result OK but keeps the flow open. The PostLoginFragment is added by tag only,
     * with no container, and onFragmentDismissed later receives it to decide what comes next.
     */
    public void onSignInSuccess() {
        setResult(RESULT_OK);
        ToastHelper.show(R.string.signed_in, Toast.LENGTH_SHORT);

        PostLoginFragment frag = new PostLoginFragment();
        FragmentTransaction trans = getSupportFragmentManager().b();
        trans.add(frag, "PostLoginUpdateAccountInfoFragment");
        trans.a();
    }

    public void onComplete() {
        completeFlow();
    }

    public void completeFlow() {
        setResult(RESULT_OK);

        // For the start_waze action without prior authorization, the permission screen is started
        // with request code 24. finish() still runs right after, so this activity does not wait
        // for that result.
        if (flowAction == FlowAction.start_waze && !WazeController.state.isAuthorized()) {
            WazeController.prepareAuthorization();
            startActivityForResult(WazePermissionActivity.createIntent(this, true), 24);
        }

        finish();
    }

    protected void showPage(FlowPage page, AnalyticsEventData data) {
        showPage(page, data, null);
    }

    /**
     * Page arguments start from this activity's intent extras, so every page sees flow_source,
     * doc_id and the rest. The fragment's own arguments, and then the caller's, overwrite matching
     * keys. flow_data and referring_document are set last, so they always win.
     */
    protected void showPage(FlowPage page, AnalyticsEventData data, Bundle arguments) {

        currentPage = page;

        Fragment fragment = page.createFragment();

        // Give the fragment all the arguments it needs for this flow.
        Bundle args = getIntent().getExtras();
        Bundle fragmentArgs = fragment.getArguments();
        if (fragmentArgs != null) {
            args.putAll(fragmentArgs);
        }
        if (arguments != null) {
            args.putAll(arguments);
        }
        args.putParcelable("flow_data", data);
        args.putParcelable("referring_document", referringDocument);
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().b();
        transaction.b(R.id.frame, fragment);

        transaction.a();
    }

    /**
     * A paused subscription, or one needing renewal, hands off to UpdateSubscriptionActivity and
     * finishes with RESULT_OK without showing a page, so currentPage stays null.
     */
    private void routeToInitialPage() {
        if (SubscriptionManager.getInstance().isPaused()) {
            UpdateSubscriptionActivity.start(this, UpdateSubscriptionActivity.UpdateType.UNPAUSE);
            setResult(RESULT_OK);
            finish();
        } else if (SubscriptionManager.getInstance().needsRenewal()) {
            UpdateSubscriptionActivity.start(this, UpdateSubscriptionActivity.UpdateType.RENEW);
            setResult(RESULT_OK);
            finish();
        } else {
            // A landing_page extra overrides the default. Without one, a logged-in user gets
            // SUBSCRIBE_CC, since getSubscribePage(false) always returns it, and everyone else
            // gets SIGNUP.
            int defaultValue = getInitialPage().ordinal();
            final FlowPage landingPage = FlowPage.values()[getIntent().getIntExtra("landing_page", defaultValue)];

            // analyticsAction is set only when a subscription is offered; otherwise events carry
            // no action.
            if (offerSubscription) {
                analyticsAction = FlowAction.toAnalyticsAction(flowAction);
            }
            showPage(landingPage, createFlowData());
        }
    }

    @Override
    public void onBackPressed() {
        // Tracking runs after the default back handling, using the page that was current when back
        // was pressed.
        super.onBackPressed();
        trackBackTapped();
    }

    private void trackBackTapped() {
        // Other pages send no event.
        switch (currentPage) {
            case LOGIN:
                AnalyticsEvent.LOGIN_ABORTED.trackFlow(SubscriptionManager.getInstance(), createFlowData());
                break;
            case SIGNUP:
                AnalyticsEvent.CREATE_ACCOUNT_ABORTED.trackFlow(SubscriptionManager.getInstance(), createFlowData());
                break;
            case SUBSCRIBE_MODAL:
            case SUBSCRIBE_CC:
                AnalyticsEvent.SUBSCRIBE_FLOW_BACK_TAPPED.trackFlow(SubscriptionManager.getInstance(), createFlowData());
                break;
        }
    }

    /**
     * Builds a fresh payload on each call but reuses the lazily created flowId. Source and action
     * are filled only when set, and docId is -1 when no document was given.
     */
    public AnalyticsEventData createFlowData() {
        AnalyticsEventData flowData = new AnalyticsEventData();
        if (flowId == null) {
            flowId = UUID.randomUUID();
        }
        flowData.flowId = flowId.toString();
        if (flowSource != null) {
            flowData.source = flowSource.name();
        }

        if (analyticsAction != null) {
            flowData.action = analyticsAction.name();
        }

        flowData.docId = docId;
        return flowData;
    }

    FlowPage getInitialPage() {
        if (SubscriptionManager.getInstance().isLoggedIn()) {
            return getSubscribePage(false);
        } else {
            return FlowPage.SIGNUP;
        }
    }

    /**
     * An upsell goes to SUBSCRIBE_MODAL unless the offer type is RESUBSCRIBE, and everything else
     * goes to SUBSCRIBE_CC. For example, true with RESUBSCRIBE gives SUBSCRIBE_CC, and false gives
     * SUBSCRIBE_CC whatever the offer type.
     */
    FlowPage getSubscribePage(boolean isGoingToUpsell) {
        final SubscriptionManager subscriptionManager = SubscriptionManager.getInstance();

        if (isGoingToUpsell
                && subscriptionManager.getOfferType() != SubscriptionState.OfferType.RESUBSCRIBE) {
            return FlowPage.SUBSCRIBE_MODAL;
        } else {
            return FlowPage.SUBSCRIBE_CC;
        }
    }

    /**
     * Runs after the post-login step. With no offer, or for an existing subscriber, the flow just
     * finishes. A paused subscription goes to the unpause screen and finishes, and otherwise the
     * subscribe page is shown as an upsell. Those last two cases then remove the post-login
     * fragment.
     */
    public void onFragmentDismissed(PostLoginFragment fragment) {
        final SubscriptionManager manager = SubscriptionManager.getInstance();

        if (!offerSubscription || manager.isSubscriber()) {
            finish();
        } else {
            if (manager.isPaused()) {
                UpdateSubscriptionActivity.start(this, UpdateSubscriptionActivity.UpdateType.UNPAUSE);
                finish();
            } else {
                showPage(getSubscribePage(true), createFlowData());
            }

            final FragmentTransaction transaction = getSupportFragmentManager().b();
            transaction.d(fragment);
            transaction.a();
        }
    }

    /**
     * Static, and referenced by class from showAlreadySubscribedDialog. It acts only when the host
     * is this activity, calling its onBackPressed, which also sends the back-tapped event.
     */
    public static class DialogDismissListener implements unnamed.DialogListener {
        @Override
        public void onDialogResult(int dialogId, Bundle data, FragmentActivity fragment) {
            if (fragment instanceof AccountFlowActivityOld) {
                fragment.onBackPressed();
            }
        }
    }
}
