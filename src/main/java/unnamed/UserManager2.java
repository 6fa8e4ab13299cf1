/*
 * Keeps the signed-in user's session and account info in RxJava BehaviorSubjects, mirrors them to
 * an Android AccountManager account, and drives logout, account-info refresh and the background
 * sync entry points. The constructor creates the subjects and relays every session state to
 * stateHolder. It then loads the stored account on an io thread and hands the result to
 * AccountLoadCallback on the main thread. Refreshes run one at a time under pmpLock, while
 * accountLock guards the account and its user data. Accepted account info is published, stored
 * under account_info, and can trigger EventBus events, cache invalidation, sync scheduling and
 * Talsano traits.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.fullstory.FS;
import com.solvirel.api.models.MembershipInfo;
import com.solvirel.api.models.PaymentPlan;
import com.solvirel.api.models.Session;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.features.DevSettings;
import com.talsano.surveys.entities.Workspace;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.coroutines.EmptyCoroutineContext;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class UserManager2 {
    /**
     * getCurrentUserId reads this without a null check, so it must be set before that is called.
     */
    public static UserManager2 instance;

    public CoroutineScopeOwner sessionHolder;

    /**
     * The AccountManager account that pmp_status and account_info are written to. saveAccount sets
     * it and logout clears it, and every write checks it for null first.
     */
    public Account account;

    public final BehaviorSubject<Boolean> accountState;

    /**
     * Guards account and its user-data writes, and also the country lookup and request build in
     * refreshAccountInfo. Logout waits for it at most 100 ms.
     */
    public final ReentrantLock accountLock;

    public String pendingAccountData = null;

    /**
     * refreshAccountInfo uses this as its refresh lock, so only one account-info refresh runs at a
     * time.
     */
    public final ReentrantLock pmpLock;

    public final Application application;

    public final AccountManager accountManager;

    public final AnnotationDao userRepository;

    public final RoomDocumentStore surveyRepository;

    public final ScopedContext2 tokenStore;

    public final RefreshRunner eventLogger;

    public final CacheFileStore featureFlags;

    public final BillingConnector billingClient;

    public final DeviceInfoProvider deviceInfoProvider;

    public final HomeContentTypeStore cacheManager;

    public final CollectionStore analyticsTracker;

    public final SessionStorage sessionStore;

    public final PurchaseManager countryProvider;

    public final SyncWorkScheduler coroutineScope;

    public final SessionPrefs sessionPreferences;

    public final SharedPreferences preferences;

    /**
     * An empty OptionalValue means logged out. isLoggedIn, getSession and getUserId all read this
     * subject, so publishing here is what logs a user in or out.
     */
    public final BehaviorSubject<OptionalValue> sessionState;

    /**
     * Empty at start and after logout; updateAccountInfo publishes the info it accepts.
     */
    public final BehaviorSubject<OptionalValue> accountInfoState;

    /**
     * setPmp publishes every PMP change both here and to loginState.
     */
    public final BehaviorSubject<Boolean> pmpState;

    /**
     * Created with no initial value, so isPmp reads false until setPmp first runs.
     */
    public final BehaviorSubject<Boolean> loginState;

    /**
     * Holds the relay that repeats each published session state (an OptionalValue of the Session)
     * to SolvirelApp's account-state observers; nothing is replayed to a later subscriber.
     */
    public static final class StateHolder {
        public final EventRelay relay = new EventRelay();
    }

    public final StateHolder stateHolder = new StateHolder();

    /**
     * The app's user-events relay (the component's userEventsProvider binding); SolvirelApp hands
     * it over once its account-state subscriptions are in place.
     */
    public EventRelay events;

    /**
     * Most dependencies are null-checked with getClass, which throws NullPointerException on null.
     * billingClient, deviceInfoProvider, analyticsTracker, sessionStore and countryProvider are
     * stored unchecked.
     */
    public UserManager2(Application application, AccountManager accountManager, AnnotationDao userRepository,
            RoomDocumentStore surveyRepository, ScopedContext2 tokenStore, RefreshRunner eventLogger,
            CacheFileStore featureFlags, BillingConnector billingClient, DeviceInfoProvider deviceInfoProvider,
            HomeContentTypeStore cacheManager, CollectionStore analyticsTracker, SessionStorage sessionStore,
            PurchaseManager countryProvider, SyncWorkScheduler coroutineScope, SessionPrefs sessionPreferences) {
        // Both accountState and pmpState start at false.
        Boolean initialPmp = Boolean.FALSE;
        accountState = BehaviorSubject.create(initialPmp);
        accountLock = new ReentrantLock();
        pmpLock = new ReentrantLock();
        application.getClass();
        this.application = application;
        Objects.requireNonNull(accountManager, "account manager cannot be null");
        this.accountManager = accountManager;
        userRepository.getClass();
        this.userRepository = userRepository;
        surveyRepository.getClass();
        this.surveyRepository = surveyRepository;
        tokenStore.getClass();
        this.tokenStore = tokenStore;
        eventLogger.getClass();
        this.eventLogger = eventLogger;
        featureFlags.getClass();
        this.featureFlags = featureFlags;
        this.billingClient = billingClient;
        this.deviceInfoProvider = deviceInfoProvider;
        cacheManager.getClass();
        this.cacheManager = cacheManager;
        this.analyticsTracker = analyticsTracker;
        this.sessionStore = sessionStore;
        this.countryProvider = countryProvider;
        coroutineScope.getClass();
        this.coroutineScope = coroutineScope;
        sessionPreferences.getClass();
        this.sessionPreferences = sessionPreferences;
        preferences = PreferenceStore.get("solvirel_preferences");
        sessionState = BehaviorSubject.create(new OptionalValue(null));
        accountInfoState = BehaviorSubject.create(new OptionalValue(null));
        pmpState = BehaviorSubject.create(initialPmp);
        loginState = BehaviorSubject.create();
        // Every session state published from here on (restored, saved, logged out) also goes to
        // stateHolder.relay.
        EventRelay relay = stateHolder.relay;
        // Because this subscription comes before the startup load, the relay first gets the
        // subject's current empty value and then every later one, including a restored session.
        sessionState.subscribe(relay::accept);
        // StartupCallable runs on an io thread. Its result or error reaches AccountLoadCallback on
        // the main thread, through instances tagged 1 and 2.
        StartupCallable startup = new StartupCallable(this);
        Observable.fromCallable(startup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountLoadCallback(this, 1)::onAccountLoaded, new AccountLoadCallback(this, 2)::onAccountLoaded);
    }

    /**
     * Order matters here: setPmp(false) runs while account is still set, so false is written to
     * the account's pmp_status before the account reference is dropped.
     */
    public final void logout() {
        Logger.logInfo("logout");
        this.setPmp(false);
        List previousItems = RecentItemsCache.items;
        // These static caches outlive the session, so they are emptied here.
        RecentItemsCache.items = kotlin.collections.CollectionsKt.emptyList();
        BillingConfigCache.config = null;
        BillingConfigCache.plans = null;
        BillingConfigCache.country = null;
        boolean locked = false;

        try {
            // Waits at most 100 ms. On a timeout or an interruption, logout still clears the
            // session, only without the lock.
            locked = this.accountLock.tryLock(100L, TimeUnit.MILLISECONDS);
            if (!locked) {
                Logger.logWarningWithTag("UserManager", "Could not acquire lock for logout, proceeding without lock");
            }
        } catch (InterruptedException e) {
            Logger.logExceptionReport("UserManager", "Interrupted while trying to acquire lock for logout", e);
            // Catching InterruptedException clears the thread's interrupt status, so it is set
            // again here.
            java.lang.Thread.currentThread().interrupt();
        }

        try {
            this.sessionState.onNext(new OptionalValue(null));
            this.accountInfoState.onNext(new OptionalValue(null));
            this.account = null;
        } finally {
            // Unlocks only when tryLock succeeded, because unlocking a ReentrantLock this thread
            // does not hold throws IllegalMonitorStateException.
            if (locked) {
                this.accountLock.unlock();
            }
        }

        DatabaseWorker.postDatabaseTask(new RunnableTask(9, this), null);
        // Talsano state is reset only when its SDK is initialized; otherwise logout just logs
        // and leaves it alone.
        if (!TalsanoSdk.isInitialized()) {
            FS.log_e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.");
        } else {
            // Talsano's attribute cache is emptied (workspace, traits, loaded flag, state and
            // pending update). The emptied workspace and the runtime's traits are then pushed to
            // its observable states.
            TalsanoPersistence attributes = TalsanoSdk.container.attributes;
            SurveyRuntime runtime = attributes.runtime;
            runtime.clearKeepingVersion();
            TalsanoMemoryCache cache = attributes.cache;
            cache.workspace = null;
            ((LinkedHashMap) cache.traits).clear();
            cache.loaded = false;
            SurveyState emptyState = SurveyState.EMPTY;
            cache.state = emptyState;
            cache.pendingUpdate = null;
            attributes.workspaceState.setValue((Workspace) cache.workspace);
            attributes.traitsState.setValue(runtime.readUserTraits());
            TalsanoSettings settings = TalsanoSdk.container.internal;
            // Listeners get a RESET event, and the queued survey-seen events and answers are
            // removed from its preferences under the store's lock.
            settings.dispatcher.events.tryEmit(TalsanoEvents.RESET);
            synchronized (settings.store) {
                settings.store.storage.preferences.edit().remove("surveySeenEventsToSend").remove("answersToSend").apply();
            }

            TalsanoController controller = TalsanoSdk.container.controller;
            // Java monitors are reentrant, so the nested block on the same controller.lock does
            // not block. The whole controller reset happens while the lock is held.
            synchronized (controller.lock) {
                // Running child coroutines of the controller's scope are cancelled before its
                // state is cleared.
                kotlinx.coroutines.JobKt.cancelChildren(controller.scope.getCoroutineContext(), null);
                synchronized (controller.lock) {
                    controller.session.getClass();
                    TalsanoMemoryCache handler = controller.cacheHandler;
                    CacheMode mode = CacheMode.LOCAL;
                    handler.getClass();
                }

                TalsanoMemoryCache controllerCache = controller.cache;
                controllerCache.state = emptyState;
                controller.session.pendingUpdate = null;
                controller.display.visible = false;
                TalsanoJobs jobs = controller.jobs;
                kotlinx.coroutines.Job pendingJob = jobs.pendingJob;
                // Each job is cancelled only when one is held; null means nothing is running.
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }

                kotlinx.coroutines.Job activeJob = jobs.activeJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }

                TalsanoPresentation presentation = controller.presentation;
                kotlinx.coroutines.Job presentationJob = presentation.job;
                if (presentationJob != null) {
                    presentationJob.cancel(null);
                }

                // One empty list is shared by the presentation and events-manager fields.
                List emptyList = kotlin.collections.CollectionsKt.emptyList();
                presentation.surveys = emptyList;
                presentation.answers = emptyList;
                controller.repository.getClass();

                EventSuggestionsManager eventsManager = controller.eventsManager;
                eventsManager.suggestions = emptyList;
                eventsManager.activeEvents = emptyList;
                eventsManager.enabled = false;
                eventsManager.paused = false;
                kotlinx.coroutines.JobKt.cancelChildren(eventsManager.scope.getCoroutineContext(), null);
                controller.evaluator.getClass();

                TalsanoMemoryCache cacheHandler = controller.cacheHandler;
                cacheHandler.getClass();
                cacheHandler.state = emptyState;
            }

            TalsanoAlignmentListener alignmentListener = TalsanoSdk.container.alignmentListener;
            // The alignment state is republished from the listener's current value, the mode goes
            // back to AUTO and the listener is enabled again.
            alignmentListener.state.setValue(alignmentListener.currentValue());

            ModeHolder modeHolder = TalsanoSdk.container.modeHolder;
            modeHolder.mode = AutoModeValue.AUTO;

            TalsanoSdk.container.listenerHolder.setEnabled(true);
        }
    }

    /**
     * Logged in means a session is held; account info is not needed.
     */
    public final boolean isLoggedIn() {
        return this.getSession() != null;
    }

    public final Session getSession() {
        OptionalValue optional = this.sessionState.getValue();
        // Returns null when the held OptionalValue is empty, as after logout.
        return optional.isPresent() ? (Session) optional.get() : null;
    }

    public final UserAccountInfo getAccountInfo() {
        OptionalValue optional = this.accountInfoState.getValue();
        return optional.isPresent() ? (UserAccountInfo) optional.get() : null;
    }

    /**
     * A subscriber whose bill method equals "google_play". A missing info, membership or bill
     * method gives false.
     */
    public final boolean isGooglePlaySubscriber() {
        UserAccountInfo accountInfo = this.getAccountInfo();
        return accountInfo != null && accountInfo.getMembershipInfo() != null && accountInfo.getMembershipInfo().isSubscriber() && accountInfo.getMembershipInfo().getBillMethod() != null && accountInfo.getMembershipInfo().getBillMethod().equals("google_play");
    }

    /**
     * Subscriber means the held membership info grants PMP access; no account info or no
     * membership counts as not a subscriber.
     */
    public final boolean isSubscriber() {
        UserAccountInfo accountInfo = this.getAccountInfo();
        return accountInfo != null && accountInfo.getMembershipInfo() != null && accountInfo.getMembershipInfo().isSubscriber();
    }

    /** A full account is a signed-in subscriber. */
    public final boolean hasFullAccount() {
        return this.isLoggedIn() && this.isSubscriber();
    }

    /** A payment issue is a dunning membership; missing membership info means no issue. */
    public final boolean hasPaymentIssue() {
        UserAccountInfo accountInfo = this.getAccountInfo();
        return accountInfo != null && accountInfo.getMembershipInfo() != null && accountInfo.getMembershipInfo().isDunning();
    }

    /** Audiobooks are open to subscribers only. */
    public final boolean hasAudiobookAccess() {
        return this.isSubscriber();
    }

    /**
     * The notification opt-in is offered to subscribers, as after a new subscription; SplashActivity
     * asks this only for a logged-in user on the first counted launch.
     */
    public final boolean isNotificationOptInEligible() {
        return this.isSubscriber();
    }

    /**
     * Reads the account-level dunning flag, unlike hasPaymentIssue, which reads the membership's
     * flag.
     */
    public final boolean isDunning() {
        UserAccountInfo accountInfo = this.getAccountInfo();
        return accountInfo != null && accountInfo.isDunning();
    }

    public final boolean isPaused() {
        return this.getAccountInfo() != null && this.getAccountInfo().isPaused();
    }

    public final UserAccountInfo.PromoState getSubscriptionPromoState() {
        // Null when no account info is held.
        return this.getAccountInfo() == null ? null : this.getAccountInfo().getSubscriptionPromoState();
    }

    /**
     * An enabled mock-trial dev setting overrides the account. Its choice is parsed as an integer,
     * so "7" gives 7 and a non-numeric choice throws NumberFormatException. Otherwise the info's
     * cc trial days are used.
     */
    public static int getTrialDays(UserAccountInfo info) {
        DevSettings.Features features = DevSettings.Features.INSTANCE;
        return features.getMockUserFreeTrialDays().isOn() ? Integer.parseInt(features.getMockUserFreeTrialDays().getChoice()) : info.getCcTrialDays();
    }

    /** The plans this account can be converted (upgraded) to; none when it has no convertible plans. */
    public final int getUpgradeCount(UserAccountInfo info) {
        return info.hasConvertiblePlans() ? info.getConvertiblePlans().length : 0;
    }

    /**
     * Reads loginState, not pmpState; setPmp writes both with the same value.
     */
    public final boolean isPmp() {
        // Reads the latest value pushed through setPmp; false is returned when nothing is held or
        // the processor reports a cleared or terminated state.
        // unset and terminal states of the subject count as no value
        return Boolean.TRUE.equals(this.loginState.getValue());
    }

    /**
     * Rebuilds a Session from the account's password and user data and pairs it with the stored
     * account info, which may be null. Returns null without touching the account when user_id is
     * empty, and returns null after removing the account when anything throws.
     */
    public final Pair recoverSession(Account account) {
        AccountManager manager = this.accountManager;
        Objects.requireNonNull(account, "account cannot be null");

        try {
            String userIdString = manager.getUserData(account, "user_id");
            if (TextUtils.isEmpty(userIdString)) {
                Logger.logWarningWithTag("UserManager", "Missing user id for account: " + account);
                return null;
            } else {
                Session session = new Session();
                // A non-numeric user_id such as "abc" throws NumberFormatException here, and the
                // catch below turns that into removal of the account.
                session.setUserId(Integer.parseInt(userIdString));
                session.setSessionKey(manager.getPassword(account));
                session.setUsername(account.name);
                session.setName(manager.getUserData(account, "name"));
                session.setEmail(manager.getUserData(account, "email"));
                // checkUserId only reports an id of zero or less; recovery goes on with that id.
                checkUserId(session, "recovering session from account manager with id string: " + userIdString);

                UserAccountInfo info = null;
                String accountInfoJson = manager.getUserData(account, "account_info");
                // Stored info whose first plan has no total price is discarded, so the pair
                // carries null info. A null first plan keeps the info.
                if (accountInfoJson != null) {
                    info = (UserAccountInfo) GsonProvider.INSTANCE.get().fromJson(accountInfoJson, UserAccountInfo.class);
                    PaymentPlan firstPlan = info.getFirstPlan();
                    if (firstPlan != null && firstPlan.getTotalPrice() == null) {
                        info = null;
                    }
                }

                // PMP precedence: a stored pmp_status wins, then the membership's subscriber flag,
                // then false. parseBoolean gives true only for "true", ignoring case. Example:
                // pmp_status "false" with a subscriber membership still gives false.
                String pmpStatus = manager.getUserData(account, "pmp_status");
                if (!TextUtils.isEmpty(pmpStatus)) {
                    session.setIsPmp(Boolean.parseBoolean(pmpStatus));
                } else if (info != null && info.getMembershipInfo() != null) {
                    session.setIsPmp(info.getMembershipInfo().isSubscriber());
                } else {
                    Logger.logWarningWithTag("UserManager", "No account info to parse - assume user is not PMP");
                    session.setIsPmp(false);
                }

                Logger.logInfoWithTag("UserManager", "account restored with userid " + session.getSolvirelUserId());
                return new Pair<>(session, info);
            }
        } catch (Exception e) {
            Logger.reportFatal(e, "UserManager", "warning, corrupted account, should not happen.  removing account: " + account);
            manager.removeAccount(account, null, null);
            return null;
        }
    }

    /**
     * Emits the cached info and, when a refresh is due, the server's info after it. Example: with
     * plans cached, refresh false and refreshNeeded false, only the cached value comes and no
     * request is made. With refresh true, the cached value comes first (unless ignoreCached) and
     * then the fetched one. Without cached plans, only the fetched info comes.
     */
    public final Observable fetchAccountInfo(boolean refresh, boolean ignoreCached) {
        UserAccountInfo info = this.getAccountInfo();
        boolean hasPlans = info != null && info.getPlans() != null && info.getPlans().length > 0;
        Observable cached = hasPlans && !ignoreCached ? Observable.just(this.getAccountInfo()) : Observable.empty();
        // Cached info marked stale (setRefreshNeeded) is not enough on its own: the server is asked.
        if (hasPlans && !refresh && !this.refreshNeeded) {
            return cached;
        } else {
            AccountInfoCall call = new AccountInfoCall(this, refresh);
            // defer makes the AccountInfoCall run only when subscribed, on an io thread, with its
            // items delivered on the main thread. concat emits the cached value before the request
            // starts.
            return Observable.concat(cached, Observable.defer(() -> (Observable) call.call()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
        }
    }

    public final void fetchAccountInfoWithCallback(AccountInfoReceiver callback, boolean refresh, boolean ignoreCached) {
        Observable source = this.fetchAccountInfo(refresh, ignoreCached);
        source.subscribe(new CallbackDispatcher(this, callback)::onAccountInfo, new ErrorThrower(2)::accept);
    }

    /**
     * Forces a server fetch. There is no observeOn, so both the result and error handlers run on
     * the io thread.
     */
    public final void refreshAccountInfoAsync() {
        AccountInfoCall call = new AccountInfoCall(this, true);
        Observable source = Observable.defer(() -> (Observable) call.call());
        source = source.subscribeOn(Schedulers.io());
        source.subscribe(new ErrorThrower(3)::accept, new ErrorThrower(0)::accept);
    }

    /**
     * Returns the info and a retry flag. When another refresh holds pmpLock, a non-forced call
     * waits for it to finish and returns the info then held with false, making no request. A
     * forced call waits for the lock and then makes its own request.
     */
    public final Pair refreshAccountInfo(boolean forced) {
        ReentrantLock accountLock = this.accountLock;
        ReentrantLock refreshLock = this.pmpLock;
        if (!refreshLock.tryLock()) {
            if (!forced) {
                // another refresh is running: wait for it and return what it stored
                refreshLock.lock();
                refreshLock.unlock();
                return Pair.create(this.getAccountInfo(), Boolean.FALSE);
            }

            refreshLock.lock();
        }

        try {
            // Platform, device manufacturer and device model are added to the request's params.
            HashMap headers = new HashMap<>();
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            HashMap deviceHeaders = new HashMap<>();
            deviceHeaders.put("platform", "mobile_android");
            deviceHeaders.put("device_manufacturer", manufacturer);
            deviceHeaders.put("device_model", model);
            headers.putAll(deviceHeaders);

            String country;
            ApiCall request;
            // accountLock is held only while the country is resolved and the request is built. The
            // network call below runs after the lock is released, so account writes are not held
            // up by it.
            accountLock.lock();
            try {
                boolean canUseGooglePlayBilling = BuildConfig.canUseGooglePlayBilling();
                if (canUseGooglePlayBilling) {
                    try {
                        PurchaseManager provider = this.countryProvider;
                        SubsCheckCoroutine countryCall = new SubsCheckCoroutine(provider, null, 1);
                        // runBlocking blocks the calling thread until the Google Play country
                        // lookup finishes.
                        country = (String) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, countryCall);
                    } catch (Exception e) {
                        // the checked billing exception passes through the coroutine undeclared
                        if (!(e instanceof ServiceException)) {
                            throw e;
                        }
                        // A billing ServiceException does not stop the refresh: the request is
                        // built with a null country. Any other exception propagates.
                        Logger.logErrorReport((ServiceException) e, "UserManager", "Failure to retrieve Google Play country code");
                        country = null;
                    }
                } else {
                    country = null;
                }

                ApiRequest3 accountInfoRequest = SolvirelApiRequest.accountInfo(country, canUseGooglePlayBilling);
                accountInfoRequest.params.putAll(headers);
                request = ApiUtils.get(accountInfoRequest);
            } finally {
                accountLock.unlock();
            }

            // execute runs the request synchronously on the calling thread.
            ApiCall response = request.execute();
            boolean success = response.success;
            com.solvirel.api.FailureInfo failure = response.failure;

            if (success) {
                UserAccountInfo info = (UserAccountInfo) response.result;
                // The resolved country is passed on so the Talsano traits can include it.
                this.updateAccountInfo(info, country);
                return Pair.create(info, Boolean.FALSE);
            }

            // Retry is flagged for a status code of 0 or a failure that isServerError reports;
            // other failures give false.
            Logger.logWarningWithTag("UserManager", "Failed to update account info from users/accounts_info: " + failure);
            // On failure the info is null and the flag is true only when the failure code equals
            // 1.
            // (retry type 1: a server error or no answer at all)
            return Pair.create(null, failure.getStatusCode() == 0 || failure.isServerError());
        } finally {
            // Released on every path out of the try, including exceptions from the country lookup
            // or the request.
            refreshLock.unlock();
        }
    }

    /** The promo source last shown to this user; subscribe flow events send it as their source. */
    public volatile String lastPromoSource;

    public final void setLastPromoSource(String promoSource) {
        this.lastPromoSource = promoSource;
    }

    public final String getSource() {
        return this.lastPromoSource;
    }

    /**
     * -1 means logged out. A held session's id is returned even when checkUserId reports it as
     * zero or less.
     */
    public final int getUserId() {
        if (this.isLoggedIn()) {
            Session session = this.getSession();
            checkUserId(session, "getting user id from session instance variable");
            return session.getSolvirelUserId();
        } else {
            return -1;
        }
    }

    /**
     * True once the cached account info was changed in place and is known to be stale: the next
     * fetchAccountInfo asks the server even when plans are cached. New info from the server clears
     * it (updateAccountInfo).
     */
    public volatile boolean refreshNeeded;

    public final void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    /**
     * Writes the current account info to the account, as updateAccountInfo does, after a caller
     * changed it in place (an unpause clears the paused flag and the promo state). Only a logged-in
     * user's info is stored.
     */
    public final void persist() {
        UserAccountInfo info = this.getAccountInfo();
        if (info == null || !this.isLoggedIn()) {
            return;
        }
        // Serialized before the lock is taken, so only the write happens under accountLock. It
        // goes to the same account_info key that recoverSession reads.
        String accountInfoJson = GsonProvider.INSTANCE.get().toJson(info);
        ReentrantLock lock = this.accountLock;
        lock.lock();
        try {
            Account account = this.account;
            if (account != null) {
                this.accountManager.setUserData(account, "account_info", accountInfoJson);
            } else {
                Logger.logFatalMessage("Trying to set a userdata key without an account");
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Publishes server account info if it belongs to the current user, then reacts to the changes.
     * Info is dropped if its id differs from a logged-in user's id, or if its id is positive while
     * logged out. Example: logged in as 42, info for 17 is dropped; logged out, info with id 0 is
     * kept.
     */
    public final void updateAccountInfo(UserAccountInfo info, String country) {
        String accountInfoJson = GsonProvider.INSTANCE.get().toJson(info);
        String empty = "";
        // Read before the new info is published; "" stands for no cache-bust value.
        String previousCacheBust = this.getAccountInfo() != null && this.getAccountInfo().getMembershipInfo() != null && this.getAccountInfo().getMembershipInfo().getCreditCacheBust() != null ? this.getAccountInfo().getMembershipInfo().getCreditCacheBust() : "";
        ReentrantLock lock = this.accountLock;
        lock.lock();

        try {
            boolean subscriber;
            if (info.getMembershipInfo() != null && info.getMembershipInfo().isSubscriber()) {
                subscriber = true;
            } else {
                subscriber = false;
            }

            int id = info.getId();
            if (this.isLoggedIn() && this.getUserId() != id || !this.isLoggedIn() && id > 0) {
                Logger.logWarningWithTag("UserManager", "Dropping account info for incorrect user ID.  Account info ID: " + id + ", user ID: " + this.getUserId());
                // This return also skips the rest of the method, including the cache-bust and
                // Talsano steps. The finally still unlocks.
                return;
            }

            // isPmp still holds the old status here, since setPmp runs later. Gaining a
            // subscription posts a promo-banner refresh, and losing one posts an
            // AccountStateChange task.
            if (!this.isPmp() && subscriber) {
                EventBus.getDefault().post(PromoBannerRefreshEvent.INSTANCE);
            } else if (this.isPmp() && !subscriber) {
                DatabaseWorker.postDatabaseTask(new AccountStateChange(true, false, true), null);
            }

            // Promo state (compared by reference) and dunning are read before and after
            // publishing. A change in either posts an EmptyHolder3 event.
            UserAccountInfo.PromoState previousPromoState = this.getSubscriptionPromoState();
            boolean wasDunning = this.isDunning();
            this.accountInfoState.onNext(new OptionalValue(info));
            // Fresh info from the server: the cached copy is no longer stale.
            this.refreshNeeded = false;
            if (this.getSubscriptionPromoState() != previousPromoState || this.isDunning() != wasDunning) {
                Logger.logVerbose("UserManager", "Subscription promo state changed");
                EventBus.getDefault().post(new EmptyHolder3());
            }

            // When logged out, the info is published but is neither stored on the account nor used
            // to change the PMP status.
            if (this.isLoggedIn()) {
                Account account = this.account;
                if (account != null) {
                    this.accountManager.setUserData(account, "account_info", accountInfoJson);
                } else {
                    Logger.logFatalMessage("Trying to set a userdata key without an account");
                }

                this.setPmp(subscriber);
            }
        } finally {
            lock.unlock();
        }

        UserAccountInfo updatedInfo = this.getAccountInfo();
        // A changed cache-bust value, including one that appears or disappears (for example "" to
        // "abc"), triggers several steps. It posts StateChangedEvent, invalidates the API cache,
        // clears the home content stores in the background and schedules a sync with the login
        // state captured now.
        String currentCacheBust = updatedInfo != null && updatedInfo.getMembershipInfo() != null && updatedInfo.getMembershipInfo().getCreditCacheBust() != null ? this.getAccountInfo().getMembershipInfo().getCreditCacheBust() : empty;
        if (!currentCacheBust.equals(previousCacheBust)) {
            EventBus.getDefault().post(new StateChangedEvent());
            ApiUtils.invalidateCache();
            HomeContentTypeStore store = this.cacheManager;
            Objects.requireNonNull(store);
            BackgroundExecutor.execute(store::clearStores);
            boolean loggedIn = this.isLoggedIn();
            SyncWorkScheduler scheduler = this.coroutineScope;
            Application application = this.application;
            CoroutineLauncher.launch(scheduler.scope, null, null, (scope, continuation) -> {
                scheduler.scheduleSync(loggedIn, application);
                return kotlin.Unit.INSTANCE;
            }, 3);
        }

        if (this.isLoggedIn()) {
            // Talsano traits are refreshed off the calling thread, only for a logged-in user.
            Runnable task = new SwitchRunnable(this, country, info, 8);
            BackgroundExecutor.execute(task);
        }

    }

    /**
     * Replaces any stored account of the app's type with one for this session. It then publishes
     * the session, enables automatic sync of solvirel.documents for the account and stores the
     * session's PMP status.
     */
    public final void saveAccount(Session session) {
        String accountType = FeedbackConstants.SITE_HOST;
        Locale locale = Locale.US;
        Logger.logInfoWithTag("UserManager", "saving account with userid=" + session.getSolvirelUserId() + " and accounttype=" + accountType);
        this.removeAllAccounts();
        Account account = new Account(session.getUsername(), accountType);
        String userIdString = String.valueOf(session.getSolvirelUserId());
        Bundle userData = new Bundle();
        userData.putString("user_id", userIdString);
        userData.putString("name", session.getName());
        userData.putString("email", session.getEmail());

        try {
            // A failed add is only logged; the in-memory account and session are still set below.
            this.accountManager.addAccountExplicitly(account, session.getSessionKey(), userData);
            Logger.logInfoWithTag("UserManager", "Account added explicitly");
        } catch (Exception e) {
            Logger.logErrorReport(e, "UserManager", "Error adding explicitly");
        }

        this.account = account;
        Session value = session;
        this.sessionState.onNext(new OptionalValue(value));
        ContentResolver.setIsSyncable(account, "solvirel.documents", 1);
        ContentResolver.setSyncAutomatically(account, "solvirel.documents", true);
        // account is set by now, so setPmp also writes pmp_status to the new account.
        this.setPmp(session.isPmp());
        Logger.logInfoWithTag("UserManager", "saved account with userid=" + session.getSolvirelUserId());
    }

    public final void removeAllAccounts() {
        Logger.logWarningWithTag("UserManager", "removing all accounts");
        String accountType = FeedbackConstants.SITE_HOST;
        AccountManager accountManager = this.accountManager;
        // Only accounts of the app's account type are removed.
        Account[] accounts = accountManager.getAccountsByType(accountType);

        for (Account existing : accounts) {
            // The account is removed synchronously, so a following add of the same account is not
            // undone by a pending removal.
            accountManager.removeAccountExplicitly(existing);
        }

    }

    /**
     * With an account, the status is first written to its pmp_status. Without one, true is refused
     * (reported and not published), while false is still published. Each published value goes to
     * pmpState and loginState and is copied onto the held session, if there is one.
     */
    public final void setPmp(boolean newPmpStatus) {
        if (this.account != null) {
            String status = String.valueOf(newPmpStatus);
            Account account = this.account;
            if (account != null) {
                this.accountManager.setUserData(account, "pmp_status", status);
            } else {
                Logger.logFatalMessage("Trying to set a userdata key without an account");
            }
        } else if (newPmpStatus) {
            Logger.logFatalMessage("updating pmp status to true when there is no account");
            return;
        }

        Boolean pmp = newPmpStatus;
        this.pmpState.onNext(pmp);
        this.loginState.onNext(pmp);
        OptionalValue session = this.sessionState.getValue();
        if (session.isPresent()) {
            ((Session) session.get()).setIsPmp(newPmpStatus);
        }

    }

    /**
     * Example: a membership with status "active" and no plan type gives plan_type non_subscriber
     * and sub_length no_trial. Status "trial" gives sub_length trial. Null info sets both traits
     * to unknown.
     */
    public final void updateTalsanoAttributes(UserAccountInfo info, String country) {
        // Skipped when no Talsano workspace key is configured or nobody is logged in.
        if (BuildConfig.getTalsanoWorkspaceKey() != null && this.isLoggedIn()) {
            if (info != null) {
                MembershipInfo membershipInfo = info.getMembershipInfo();
                String planType;
                if (membershipInfo != null && membershipInfo.getPlanType() != null) {
                    planType = membershipInfo.getPlanType();
                } else {
                    planType = "non_subscriber";
                }

                TalsanoSdk.setUserTrait(new ProgressRecord("plan_type", planType));
                boolean trial = false;
                if ("trial".equals(membershipInfo != null ? membershipInfo.getStatus() : null)) {
                    trial = true;
                }

                String subLength = "no_trial";
                if (trial) {
                    subLength = "trial";
                }

                TalsanoSdk.setUserTrait(new ProgressRecord("sub_length", subLength));
            } else {
                TalsanoSdk.setUserTrait(new ProgressRecord("plan_type", "unknown"));
                TalsanoSdk.setUserTrait(new ProgressRecord("sub_length", "unknown"));
            }

            // A null or empty country sets no country trait.
            if (country != null && !country.isEmpty()) {
                TalsanoSdk.setUserTrait(new ProgressRecord("country", country));
            }

        }
    }

    /**
     * Resolves the country as refreshAccountInfo does, but without accountLock. A ServiceException
     * leaves the country null, other exceptions propagate, and the held info may be null.
     */
    public final void updateTalsanoUser() {
        UserAccountInfo info = this.getAccountInfo();
        boolean canUseGooglePlayBilling = BuildConfig.canUseGooglePlayBilling();
        String country = null;
        if (canUseGooglePlayBilling) {
            try {
                PurchaseManager provider = this.countryProvider;
                SubsCheckCoroutine countryCall = new SubsCheckCoroutine(provider, null, 1);
                country = (String) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, countryCall);
            } catch (Exception e) {
                // the checked billing exception passes through the coroutine undeclared
                if (!(e instanceof ServiceException)) {
                    throw e;
                }
                Logger.logErrorReport((ServiceException) e, "UserManager", "Failure to retrieve Google Play country code for Talsano");
            }
        }

        this.updateTalsanoAttributes(info, country);
    }

    /**
     * UserAccountSyncWorker's sync: a forced account-info refresh. True asks for a retry (the
     * refresh failed with a server error or no answer).
     */
    public final boolean syncUserAccount() {
        // Forced, so it waits out any running refresh and then makes its own request. Only an
        // explicit TRUE flag asks for a retry.
        Pair result = this.refreshAccountInfo(true);
        return Boolean.TRUE.equals(result.second);
    }

    /**
     * ReadingHistorySyncWorker's sync: the recent titles' and library's reading progress is
     * fetched from the server. True asks for a retry; logged out, nothing is fetched.
     */
    public final boolean syncReadingHistory() {
        if (!this.isLoggedIn()) {
            Logger.logDebugWithTag("ReadingHistorySyncWorker", "Not running reading history sync for logged out user");
            return false;
        }
        boolean retry = ReadingProgressSyncManager.getInstance().syncRecentReadingProgress();
        Logger.logDebugWithTag("ReadingHistorySyncWorker", "Reading history sync finished, retry: " + retry);
        return retry;
    }

    /**
     * ProgressOfflineSyncWorker's sync: the reading progress of the documents marked
     * progress_unsynced is posted to users/reading_progress, and each accepted row is marked
     * synced. True asks for a retry (a post failed); logged out, nothing is sent.
     */
    public final boolean syncReadingProgress() {
        if (!this.isLoggedIn()) {
            Logger.logDebugWithTag("ProgressOfflineSyncWorker", "Not running progress sync for logged out user");
            return false;
        }
        // The unsynced rows are read under the adapter's read lock, which is released before any
        // network call. The cursor is closed even when reading fails.
        DocumentsDbAdapter store = DocumentsDbAdapter.getDefaultInstance();
        List<Document3> unsynced;
        store.readLock.lock();
        try {
            Cursor query = store.getReadableDatabase().query("documents", DocumentsDbAdapter.ALL_COLUMNS, "progress_unsynced >= 1", null, null, null, null);
            try {
                unsynced = DocumentsDbAdapter.readDocuments(query);
            } finally {
                CursorUtils.closeCursor(query);
            }
        } finally {
            store.unlockRead();
        }
        boolean retry = false;
        for (Document3 document : unsynced) {
            PlaybackProgress progress = document.progress;
            // A document without progress is skipped and keeps its progress_unsynced mark.
            if (progress == null) {
                continue;
            }
            // Each post runs synchronously. A failure is logged and flags a retry but does not
            // stop the remaining documents.
            ApiCall call = ApiUtils.post(SolvirelApiRequest.readingProgress(progress)).execute();
            if (call.success) {
                // The row is found by server id and its flag is set to 0, so the query above no
                // longer selects it.
                store.updateColumn("progress_unsynced", document.getServerId(), "0");
            } else {
                Logger.logWarningWithTag("ProgressOfflineSyncWorker", "Progress not sent for doc " + document.getServerId() + ": " + call.failure);
                retry = true;
            }
        }
        Logger.logDebugWithTag("ProgressOfflineSyncWorker", "Offline progress sync finished, retry: " + retry);
        return retry;
    }

    /**
     * Returns null, not -1, when logged out.
     */
    public static Integer getCurrentUserId() {
        UserManager2 manager = instance;
        return manager.isLoggedIn() ? manager.getUserId() : null;
    }

    /**
     * An id of zero or less is reported through logFatalTagged with the given reason; the session
     * itself is not changed.
     */
    public static void checkUserId(Session session, String reason) {
        if (session.getSolvirelUserId() <= 0) {
            Logger.logFatalTagged("UserManager", "bad user id from session, id = " + session.getSolvirelUserId() + " [" + reason + "]");
        }

    }
}
