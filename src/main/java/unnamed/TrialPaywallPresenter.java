/*
 * View model for a pay-now paywall shown on a content preview with a trialer subscription context.
 * onAction dispatches each ModalAction. Open starts the initial work once. Close and primary log a
 * MODAL_ACTION event that carries docId and currentPlanType. Primary and start-plan first consult
 * the current PayNowState. Every handled action ends by launching a coroutine from this view
 * model, while forwardEffect queues effects in a scope the caller supplies.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TrialPaywallPresenter extends BaseViewModel {
    /**
     * Holds the mutable PayNowState; stateFlow is derived from it in the constructor.
     */
    public final ObfuscatedHolder stateStore = new ObfuscatedHolder(new PayNowState());
    public final StateFlowWrapper stateFlow;
    /**
     * Effect queue, fed only through forwardEffect.
     */
    public final FeatureHelper actionQueue = new FeatureHelper(14);
    /** The continue step after the payment (ModalActionSuspendLambda 2): a case it runs and waits for. */
    public final BaseUseCase config;
    public final UseCaseHandler navigator;
    public final UseCaseHandler billing;
    public final CaseToUnlockDocumentImpl source;
    /** The details step (ModalActionSuspendLambda 3) and the retry step (0): cases run with Unit. */
    public final BaseUseCase tracker;
    public final BaseUseCase logger;
    public final AnalyticsTracker5 modalLauncher;
    /**
     * Stays -1 until the first OpenAction supplies a document id, so a close logged before that
     * carries -1.
     */
    public int docId;
    public String currentPlanType;
    /**
     * Set by the first OpenAction so that later opens are ignored.
     */
    public boolean started;

    public TrialPaywallPresenter(UseCaseHandler navigator, UseCaseHandler billing, CaseToUnlockDocumentImpl source, BaseUseCase config, BaseUseCase tracker, BaseUseCase logger, AnalyticsTracker5 modalLauncher) {
        super();

        this.navigator = navigator;
        this.billing = billing;
        this.source = source;
        this.config = config;
        this.tracker = tracker;
        this.logger = logger;
        this.modalLauncher = modalLauncher;

        // The field initializers run before this constructor body, so stateStore already exists
        // when it is loaded here.
        stateFlow = stateStore.load(ViewModelScopes.getViewModelScope(this));

        docId = -1;

        currentPlanType = "";
    }

    public final void onAction(ModalAction action) {
        if (action instanceof OpenAction) {
            // only the first open action is handled
            if (!started) {
                started = true;
                docId = ((OpenAction) action).docId;
                CoroutineLauncher2.launch(this, null, null, null, null, null, new ModalActionSuspendLambda(this, null, 4), 31);
            }

        } else if (action.equals(CloseAction.INSTANCE)) {
            // The event is logged before the close coroutine is launched, so it is recorded
            // however that coroutine ends.
            Map<String, Object> params = MapsKt.mapOf(new Pair<>("action", "close"), new Pair<>("page", "content_preview"), new Pair<>("doc_id", docId), new Pair<>("modal_type", "pay_now"), new Pair<>("subscription_context", "trialer"), new Pair<>("current_plan_type", currentPlanType));
            modalLauncher.logEvent("MODAL_ACTION", params, false, null);

            CoroutineLauncher2.launch(this, null, null, null, null, null, new CollectLambda(this, null, 0), 31);

        } else if (action.equals(DetailsAction.INSTANCE)) {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new ModalActionSuspendLambda(this, null, 3), 31);

        } else if (action.equals(DismissAction.INSTANCE)) {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new CollectLambda(this, null, 1), 31);

        } else if (action.equals(PrimaryAction.INSTANCE)) {
            PayNowState current = (PayNowState) stateFlow.state.getValue();
            // While a payment is processing, a repeated primary click is ignored and is not
            // logged.
            if (current.processing) {
                return;
            }

            Map<String, Object> params = MapsKt.mapOf(new Pair<>("action", "click"), new Pair<>("page", "content_preview"), new Pair<>("doc_id", docId), new Pair<>("modal_type", "pay_now"), new Pair<>("subscription_context", "trialer"), new Pair<>("current_plan_type", currentPlanType), new Pair<>("object_label", "start_paid_plan"));
            modalLauncher.logEvent("MODAL_ACTION", params, false, null);

            // Besides the suspend lambda, this launch also receives two ActionHandler instances,
            // with codes 0 and 1.
            CoroutineLauncher2.launch(
                            this,
                            null,
                            new ActionHandler(this, 0),
                            null,
                            null,
                            new ActionHandler(this, 1),
                            new ActionSuspendLambda(this, null, 27),
                            13
                    );

        } else if (action.equals(StartPlanAction.INSTANCE)) {
            // Start-plan proceeds only when the current state is confirmed; otherwise nothing
            // happens.
            if (!((PayNowState) stateFlow.state.getValue()).confirmed) {
                return;
            }
            // atomic update of the current state
            MutableStateFlow cell = stateStore.state;
            Object currentValue;
            PayNowState state;
            do {
                currentValue = cell.getValue();
                state = (PayNowState) currentValue;
            } while (!cell.compareAndSet(currentValue, state.copy(state.planType, state.processing, false)));

            CoroutineLauncher2.launch(this, null, null, null, null, null, new ModalActionSuspendLambda(this, null, 1), 31);

        } else if (action.equals(RetryAction.INSTANCE)) {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new ModalActionSuspendLambda(this, null, 0), 31);

        } else if (action.equals(ContinueAction.INSTANCE)) {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new ModalActionSuspendLambda(this, null, 2), 31);

        } else {
            // Any other action is reported as unhandled, and no coroutine is launched.
            ErrorReporter.reportUnhandledAction();
        }
    }

    public final void forwardEffect(CoroutineScope scope, LoadResult3 action) {
        // Uses the scope passed by the caller, not this view model's own scope.
        actionQueue.launchInScope(scope, action);
    }
}
