/*
 * Drives an account settings screen that shows the user's name, current plan, next bill date,
 * payment details and one membership action button, and handles logging in and out from the
 * options menu. Each onResume subscribes to two streams held in a CompositeSubscription, and
 * onPause unsubscribes them. The first combines the payment profile, account info and billing
 * items to fill the bill date and payment details, and may open a dunning dialog. The second is
 * the pmp state stream, and each of its emissions reloads the order. loadOrder resets the
 * membership views, fetches the order when logged in, and maps it through OrderState to one of the
 * setupFor methods, which set the plan text and wire the action button. Dialogs and the account
 * flow report back through onActivityResult, and the dunning flag survives recreation through the
 * saved state bundle.
 */
package com.solvirel.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.solvirel.api.models.BillingItem;
import com.solvirel.api.models.MembershipInfo;
import com.solvirel.api.models.Order;
import com.solvirel.api.models.PaymentProfile;
import com.solvirel.api.models.UserAccountInfo;
import unnamed.Logger;
import unnamed.UserManager2;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.Scranalytics;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.MainMenuActivity;
import com.solvirel.app.ui.MainMenuNavigator;
import com.solvirel.app.ui.ToastUtils;
import com.solvirel.app.ui.dialogs.ConfirmDialog;
import com.solvirel.app.ui.dialogs.MessageDialog;

import analytics.Analytics;

import api.ApiCallback;
import api.ApiClient;
import api.ApiEndpoints;
import api.ApiError;
import api.ApiErrors;

import fragments.BaseFragment;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

import subscriptions.FlowSource;
import subscriptions.SubscriptionType;

import utils.DateFormatUtils;
import utils.ThreadUtils;

import viewmodels.AccountSettingsViewModel;

/**
 * View fields are assigned in onViewCreated, which runs before onResume starts the streams that
 * write to them. Callbacks that can arrive later check isAdded or getView first.
 */
public class SettingsAccountFragment extends BaseFragment {
    private TextView usernameText;

    /**
     * A single button whose label and click listener are replaced by whichever setupFor method
     * last ran.
     */
    private TextView actionButton;

    private TextView planText;

    private TextView billDateText;
    private View billDateFrame;

    private TextView activeUntilLabel;
    private TextView activeUntilDateText;
    private View activeUntilFrame;

    private View progressView;
    private View errorView;

    View paymentDetailsFrame;
    TextView paymentDetailsHeader;
    TextView paymentDetailsSummary;
    TextView paymentDetailsAction;

    /**
     * Created in onResume and unsubscribed and nulled in onPause, so it exists only while the
     * fragment is resumed.
     */
    private CompositeSubscription compositeSubscription;
    private AccountSettingsViewModel viewModel;

    /**
     * Set before the dunning dialog opens, so the combined stream opens it at most once per
     * fragment, including after recreation.
     */
    private boolean hasShownDunning = false;

    /**
     * combineLatest waits until all three sources have emitted once, then calls the combiner again
     * whenever any of them emits. When logged out, the billing source is an already completed
     * empty array, so only the other two sources drive later updates. The combiner returns null
     * and exists only for its view side effects.
     */
    private Subscription observeAccountInfo() {
        return Observable.combineLatest(ApiClient.request(ApiEndpoints.PAYMENT_PROFILE).toObservable(),
                UserManager2.instance.fetchAccountInfo(false, false),
                UserManager2.instance.isLoggedIn()
                        ? ApiClient.request(ApiEndpoints.BillingItems.create()).toObservable()
                        : Observable.just(new BillingItem[0]),
                new Func3<PaymentProfile, UserAccountInfo, BillingItem[], Void>() {
            @Override
            public Void call(PaymentProfile paymentProfile, UserAccountInfo accountInfo, BillingItem[] billingItems) {
                // Skips the update when the fragment is detached, data is missing, the user is not
                // a subscriber, or the account is paused, which leaves the payment and bill date
                // frames as they were.
                if (isAccountInfoValid(paymentProfile, accountInfo)) {
                    MembershipInfo membershipInfo = accountInfo.getMembershipInfo();
                    setupPaymentDetails(membershipInfo, paymentProfile);
                    setupBillDate(membershipInfo);
                    if (!hasShownDunning && membershipInfo.isDunning()) {
                        showDunningDialog();
                    }
                }
                return null;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<Void>>() {
            @Override
            public Observable<Void> call(Throwable throwable) {
                ApiError error = ApiErrors.fromThrowable(throwable);
                if (error != null && error.shouldDisplay()) {
                    Fragment fragment;
                    int messageResId;
                    if (error.isNoInternet()) {
                        fragment = SettingsAccountFragment.this;
                        messageResId = R.string.NoInternet;
                    } else {
                        fragment = SettingsAccountFragment.this;
                        messageResId = R.string.error_unknown_cause;
                    }
                    ToastUtils.show(fragment.getString(messageResId), 1);
                } else {
                    Logger.e("SettingsAccountFragment",
                            "error observing combine observables of PaymentProfile and UserAccountInfo", throwable);
                }
                return Observable.empty();
            }
        }).subscribe();
    }

    /**
     * Observed on the main thread because loadOrder changes views directly. Every state emission,
     * including the first, triggers a full order reload while the fragment is added.
     */
    private Subscription observePmpStatus() {
        return UserManager2.instance.pmpState.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                if (isAdded()) {
                    loadOrder();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.e("SettingsAccountFragment", "error observing pmp status", throwable);
            }

            @Override
            public void onCompleted() {}
        });
    }

    /**
     * The same menu item reads "log out" or "log in" depending on login state, so the state is
     * checked again at click time.
     */
    private void onLogoutItemClicked() {
        if (UserManager2.instance.isLoggedIn()) {
            showLogoutDialog();
        } else {
            finishForLogin();
        }
    }

    /**
     * Hands control back to the host activity with the ordinal of RESULT_LOG_IN as the result
     * code, leaving the login step to whoever started it.
     */
    private void finishForLogin() {
        getActivity().setResult(SettingsActivity.Result.RESULT_LOG_IN.ordinal());
        getActivity().finish();
    }

    private void showLogoutDialog() {
        // The dialog reports back to onActivityResult with request code 29
        new ConfirmDialog.Builder().setTitle(R.string.log_dialog_title)
                .setMessage(R.string.logout_dialog_message).setNegativeButton(R.string.Cancel)
                .setPositiveButton(R.string.logout).setTarget(29, this)
                .show(getFragmentManager(), "SettingsAccountFragment");
    }

    /**
     * Clears the view model's state, then switches to the home tab only when the host is the main
     * menu activity. Other hosts stay where they are.
     */
    private void onLogoutComplete() {
        viewModel.onLoggedOut();
        FragmentActivity activity = getActivity();
        if (activity instanceof MainMenuActivity) {
            ((MainMenuActivity) activity).navigateTo(MainMenuActivity.Tab.HOME);
        }
    }

    /**
     * The logout callback may run off the main thread, so the view model and navigation work is
     * posted to the main thread.
     */
    private void postLogoutComplete() {
        ThreadUtils.runOnMainThread(() -> onLogoutComplete());
    }

    private void onManageSubscriptionClicked(View view) {
        viewModel.manageSubscription();
    }

    private void trackPromoDisplayed() {
        Scranalytics.track("PROMO_DISPLAYED",
                Analytics.Promo.params(Analytics.Promo.Location.ACCOUNT_PAGE, "text", UserManager2.instance));
    }

    /**
     * The OrderState mapping picks the layout. NONE matches no case and changes nothing, so the
     * views stay as loadOrder left them: button and plan text hidden.
     */
    private void setupForOrder(Order order) {
        OrderState state = OrderState.fromOrder(order);
        switch (state) {
            case SUBSCRIBE:
                setupForSubscribe();
                break;
            case CANCEL:
                setupForCancel(order);
                break;
            case SUBSCRIBE_FOR_PAUSED:
                setupForPaused();
                break;
            case RENEW:
                setupForRenewal(order);
                break;
            default:
                break;
        }
    }

    private void setBillDateVisibility(int visibility) {
        billDateFrame.setVisibility(visibility);
    }

    private void setActiveUntilVisibility(int visibility) {
        activeUntilFrame.setVisibility(visibility);
    }

    private void setPaymentDetailsVisibility(int visibility) {
        paymentDetailsFrame.setVisibility(visibility);
    }

    /**
     * loadOrder hides the plan text before each reload, so every writer goes through here to show
     * it again.
     */
    private void setPlanText(CharSequence text) {
        if (planText.getVisibility() != View.VISIBLE) {
            planText.setVisibility(View.VISIBLE);
        }
        planText.setText(text);
    }

    private void setupActionBar() {
        // Returns early when the fragment is not attached. The cast assumes the host is a
        // SolvirelActionBarActivity.
        if (getActivity() == null) {
            return;
        }
        ((SolvirelActionBarActivity) getActivity()).getSupportActionBar().setTitle(R.string.Account);
    }

    /**
     * A missing or non-positive bill date hides the frame. Otherwise the date and next price fill
     * a template that adds a tax note when the member pays additional tax.
     */
    private void setupBillDate(MembershipInfo membershipInfo) {
        if (membershipInfo.getBillDateSeconds() != null && membershipInfo.getBillDateSeconds() > 0L) {
            // DateFormatUtils.formatDate takes an int, so the long seconds value is narrowed here.
            String billDate = DateFormatUtils.formatDate(membershipInfo.getBillDateSeconds().intValue());
            if (membershipInfo.paysAdditionalTax()) {
                billDateText.setText(getString(R.string.next_billdate_and_amount_with_tax, billDate,
                        membershipInfo.getNextBillPriceString()));
            } else {
                billDateText.setText(getString(R.string.next_billdate_and_amount, billDate,
                        membershipInfo.getNextBillPriceString()));
            }
            setBillDateVisibility(View.VISIBLE);
            return;
        }
        setBillDateVisibility(View.GONE);
    }

    /**
     * Order types other than ADMIN and FREE get "Manage subscription". ADMIN or FREE orders get
     * "Cancel subscription" only when the order can be canceled, and otherwise the button is
     * hidden.
     */
    private void setupForCancel(Order order) {
        setPlanText(order.getDescription());
        if (!order.getType().equals(SubscriptionType.ADMIN.getValue()) && !order.getType().equals(SubscriptionType.FREE.getValue())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.ManageSubscription);
            actionButton.setOnClickListener(view -> onManageSubscriptionClicked(view));
        } else if (order.isCanBeCanceled()) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.CancelSubscription);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only Google Play subscribers cancel through the view model. Everyone else
                    // sees a message dialog with instructions instead.
                    if (UserManager2.instance.isGooglePlaySubscriber()) {
                        viewModel.cancelSubscription();
                    } else {
                        MessageDialog.show(R.string.manage_subscription_cancel_dialog_body,
                                getParentFragmentManager(), "SettingsAccountFragment");
                    }
                }
            });
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void setupForPaused() {
        setPlanText(getString(R.string.unpause_dialog_title));
        setupSubscribeButton();
    }

    /**
     * A positive valid-to time shows the cancellation note with its date, the active-until row,
     * and a resume button that tracks the click. A zero valid-to time logs a warning and shows the
     * note without a date, the row or the button.
     */
    private void setupForRenewal(Order order) {
        if (order.getPurchaseValidTo() > 0L) {
            setPlanText(getString(R.string.membership_cancellation_note_with_expiration_date,
                    DateFormatUtils.formatDate((int) order.getPurchaseValidTo())));
            setupActiveUntil(order);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.ResumeSubscription);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Scranalytics.track("PROMO_CLICKED",
                            Analytics.Promo.params(Analytics.Promo.Location.ACCOUNT_PAGE, "text", UserManager2.instance));
                    viewModel.resumeSubscription();
                }
            });
            // Records a promo impression each time the resume button is set up, which happens on
            // every order reload.
            trackPromoDisplayed();
            return;
        }
        Logger.w("SettingsAccountFragment", "order.getPurchaseValidTo() is zero in setupForRenewal()");
        setPlanText(getString(R.string.membership_cancellation_note));
    }

    private void setupForSubscribe() {
        setPlanText(getString(R.string.None));
        setupSubscribeButton();
    }

    /**
     * The label and the click action both come from the cached account info's promo state, which
     * falls back to NONE when no account info is loaded yet.
     */
    private void setupSubscribeButton() {
        UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        UserAccountInfo.SubscriptionPromoState subscriptionPromoState;
        if (accountInfo != null) {
            subscriptionPromoState = accountInfo.getSubscriptionPromoState();
        } else {
            subscriptionPromoState = UserAccountInfo.SubscriptionPromoState.NONE;
        }
        actionButton.setVisibility(View.VISIBLE);
        switch (subscriptionPromoState) {
            case SUBSCRIPTION_PAUSED:
                actionButton.setText(R.string.unpause_cta);
                break;
            case RESUBSCRIBE:
                actionButton.setText(R.string.resubscribe_cta);
                break;
            // RENEW, GENERIC_UPSELL, CONVERT_FREE and NONE all show the generic "become a member"
            // label.
            default:
                actionButton.setText(R.string.BecomeAMember);
                break;
        }
        trackPromoDisplayed();
        // The state is captured when the button is set up, so a click uses that state even if the
        // account info has changed since.
        final UserAccountInfo.SubscriptionPromoState promoState = subscriptionPromoState;
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager2.instance.isLoggedIn()) {
                    Scranalytics.track("PROMO_CLICKED",
                            Analytics.Promo.params(Analytics.Promo.Location.ACCOUNT_PAGE, "text", UserManager2.instance));
                    // A logged-in click is tracked before dispatch. With NONE, the click is
                    // tracked but nothing else happens.
                    switch (promoState) {
                        case SUBSCRIPTION_PAUSED:
                        case RENEW:
                            viewModel.resumeSubscription();
                            break;
                        case RESUBSCRIBE:
                        case GENERIC_UPSELL:
                            viewModel.startSubscription(FlowSource.ACCOUNT_SETTINGS);
                            break;
                        // Starts the account flow with request code 1. A result of -1
                        // (Activity.RESULT_OK) sends the user to the home tab in onActivityResult.
                        case CONVERT_FREE:
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                new AccountFlowActivity.Builder(activity, FlowSource.ACCOUNT_SETTINGS)
                                        .startForResult(SettingsAccountFragment.this, 1);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // When logged out, any click ends this screen with the log-in result instead
                    // of starting a subscription flow.
                    finishForLogin();
                }
            }
        });
    }

    private void setupActiveUntil(Order order) {
        setActiveUntilVisibility(View.VISIBLE);
        activeUntilLabel.setText(R.string.SettingsActiveUntil);
        activeUntilDateText.setText(DateFormatUtils.formatDate((int) order.getPurchaseValidTo()));
    }

    private void showDunningDialog() {
        // Set before the activity check, so a detached fragment does not retry on the next
        // emission either.
        hasShownDunning = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            UpdatePaymentDialogActivity.show(activity);
        }
    }

    /**
     * Requires a subscriber who is not paused. Non-subscribers never trigger bill date, payment
     * details or dunning updates.
     */
    private boolean isAccountInfoValid(PaymentProfile paymentProfile, UserAccountInfo accountInfo) {
        return isAdded() && paymentProfile != null && accountInfo != null && accountInfo.getMembershipInfo() != null
                && accountInfo.getMembershipInfo().isSubscriber() && !accountInfo.isPaused();
    }

    /**
     * Hides the button, active-until row, error and plan text and shows progress, so stale content
     * is never visible while an order loads. When logged out, no request is made and a null order
     * maps to SUBSCRIBE.
     */
    private void loadOrder() {
        actionButton.setVisibility(View.GONE);
        setActiveUntilVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        planText.setVisibility(View.GONE);
        if (UserManager2.instance.isLoggedIn()) {
            ApiClient.request(ApiEndpoints.ORDER).callback(new ApiCallback<Order>() {
                @Override
                public void onFailure(ApiError error) {
                    // The response can arrive after the view is destroyed, so views are touched
                    // only while getView() is non-null.
                    if (getView() != null) {
                        progressView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Order order) {
                    if (getView() != null) {
                        // Example: a valid, renewable order maps to RENEW. If its valid-to time is
                        // positive, the cancellation note with that date, the active-until row and
                        // a resume button appear before progress is hidden.
                        setupForOrder(order);
                        progressView.setVisibility(View.GONE);
                    }
                }
            }).execute();
        } else {
            setupForOrder(null);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 29 is the logout confirmation dialog, 1 the account flow
        if (requestCode == 29 && resultCode == 801) {
            // Confirming the dialog starts logout. Completion is posted to the main thread before
            // the view model and navigation run.
            UserManager2.instance.logout(() -> postLogoutComplete());
        } else if (requestCode == 1 && resultCode == -1) {
            MainMenuNavigator.open(getActivity(), MainMenuActivity.Tab.HOME, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it outlives configuration changes along
        // with the restored dunning flag.
        viewModel = new ViewModelProvider(this).get(AccountSettingsViewModel.class);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            hasShownDunning = savedInstanceState.getBoolean("HAS_SHOWN_DUNNING", false);
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_account_menu, menu);
        // The title is set only when the menu is created, so it reflects login state at that
        // point.
        menu.findItem(R.id.logout)
                .setTitle(UserManager2.instance.isLoggedIn() ? R.string.logout : R.string.log_in);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_account, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            onLogoutItemClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both streams so that no emission reaches views while the fragment is not resumed.
        // onResume always builds a fresh composite.
        compositeSubscription.unsubscribe();
        compositeSubscription = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUsername();
        // A new composite is needed because an unsubscribed CompositeSubscription immediately
        // unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(observePmpStatus());
        compositeSubscription.add(observeAccountInfo());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("HAS_SHOWN_DUNNING", hasShownDunning);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks for fresh account info on every start, so the stream that onResume subscribes to
        // can pick up current data.
        UserManager2.instance.refreshAccountInfo();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        usernameText = (TextView) view.findViewById(R.id.textAccount);
        actionButton = (TextView) view.findViewById(R.id.membershipAction);
        planText = (TextView) view.findViewById(R.id.textPlan);
        billDateText = (TextView) view.findViewById(R.id.textBillDate);
        TextView nextBillDateText = (TextView) view.findViewById(R.id.textNextBillDate);
        billDateFrame = view.findViewById(R.id.frameItemBillDate);
        activeUntilLabel = (TextView) view.findViewById(R.id.activeUntilText);
        activeUntilDateText = (TextView) view.findViewById(R.id.activeUntilDate);
        activeUntilFrame = view.findViewById(R.id.activeUntilFrame);
        paymentDetailsFrame = view.findViewById(R.id.paymentDetailsFrame);
        paymentDetailsHeader = (TextView) view.findViewById(R.id.paymentDetailsHeader);
        paymentDetailsSummary = (TextView) view.findViewById(R.id.paymentDetailsSummary);
        paymentDetailsAction = (TextView) view.findViewById(R.id.paymentDetailsAction);
        progressView = view.findViewById(R.id.progress);
        errorView = view.findViewById(R.id.textError);
        // Starts with the optional rows hidden. They appear only when the account stream or the
        // order reload finds data for them.
        setActiveUntilVisibility(View.GONE);
        setBillDateVisibility(View.GONE);
        setPaymentDetailsVisibility(View.GONE);
        setupActionBar();
    }

    void setupPaymentDetails(MembershipInfo membershipInfo, PaymentProfile paymentProfile) {
        // Payment details show only for bill method "solvirel"; any other or empty method hides the
        // frame.
        if (!TextUtils.isEmpty(membershipInfo.getBillMethod()) && membershipInfo.getBillMethod().equals("solvirel")) {
            setPaymentDetailsVisibility(View.VISIBLE);
            paymentDetailsSummary.setVisibility(View.VISIBLE);
            // No payment on file shows a fixed notice. A stored payment with an empty summary
            // hides the summary line and leaves only the header and action.
            if (!paymentProfile.getHasPaymentOnFile()) {
                paymentDetailsSummary.setText(getString(R.string.no_payment_on_file));
            } else if (!TextUtils.isEmpty(paymentProfile.getSummary())) {
                paymentDetailsSummary.setText(paymentProfile.getSummary());
            } else {
                paymentDetailsSummary.setVisibility(View.GONE);
            }
            // The action reads "update" when a payment is on file and "enter" otherwise. Both open
            // the view model's payment details flow.
            String actionText = getString(paymentProfile.getHasPaymentOnFile() ? R.string.update_payment_details
                    : R.string.enter_payment_details);
            paymentDetailsHeader.setText(getString(R.string.payment_details));
            paymentDetailsAction.setText(actionText);
            paymentDetailsAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.updatePaymentDetails();
                }
            });
            return;
        }
        setPaymentDetailsVisibility(View.GONE);
    }

    /**
     * Called from onResume, so a name change or logout elsewhere shows up when the screen returns.
     */
    public void updateUsername() {
        if (UserManager2.instance.isLoggedIn()) {
            String usernameOrEmail = UserManager2.instance.getSession().getUsernameOrEmail();
            usernameText.setText(usernameOrEmail);
        } else {
            usernameText.setText(R.string.None);
        }
    }

    /**
     * Maps an order to a membership layout: null means SUBSCRIBE, valid and renewable means RENEW,
     * valid otherwise means CANCEL, invalid but paused means SUBSCRIBE_FOR_PAUSED, and anything
     * else means NONE.
     */
    private enum OrderState {
        SUBSCRIBE,
        SUBSCRIBE_FOR_PAUSED,
        RENEW,
        CANCEL,
        NONE;

        public static OrderState fromOrder(Order order) {
            if (order == null) {
                return SUBSCRIBE;
            }
            // Validity is checked before pausing, so a valid order reads as RENEW or CANCEL even
            // if it also reports paused.
            if (order.isValid()) {
                if (order.isCanBeRenewed()) {
                    return RENEW;
                }
                return CANCEL;
            }
            if (order.isPaused()) {
                return SUBSCRIBE_FOR_PAUSED;
            }
            return NONE;
        }
    }
}
