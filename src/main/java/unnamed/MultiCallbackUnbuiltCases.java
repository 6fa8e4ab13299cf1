/*
 * Routes callbacks from many listener interfaces to one stored target object. Each method casts
 * target to the type it needs and then calls a static helper or works on the target's fields, so a
 * target of another type fails with ClassCastException at that cast. Only accept and
 * onDocumentLoaded branch on kind; every other method ignores it. Both fields are final and set
 * only in the constructor, so one instance can be passed wherever any of these interfaces is
 * expected.
 */
package unnamed;

import android.content.Intent;
import androidx.activity.result.ActivityResult;
import android.util.Log;
import android.view.View;
import com.fullstory.FS;
import com.google.android.gms.tasks.Task;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.Session;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.SubscribeAction;
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;
import com.solvirel.app.search.SearchActivity;
import com.solvirel.app.ui.SaveButton;
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.SplashActivity;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import zendesk.core.JwtIdentity;
import zendesk.core.Zendesk;

/**
 * Unbuilt cases: the interface members of unnamed/MultiCallback that no file builds a MultiCallback
 * for (its builders make kinds 1, 3, 4 and 14 and the library copies' 17, 20 and 21), moved word for
 * word with the interfaces they implement; kept out like a twin until a job needs them.
 */
public final class MultiCallbackUnbuiltCases implements ListCallback, ValueConsumer, MessageListener, ReadyCondition,
        ValueTransformer, DisposableHandle, CallToActionListener, ResultCallback, DeferredHandler,
        SelectionListener, SearchEventListener, SampleProgressListener,         InsetsListener, SessionEventListener, SampleConsumer, IndexCallback, DocumentListener {

    /**
     * Selects the branch in accept and onDocumentLoaded and has no effect anywhere else.
     */
    public final int kind;
    /**
     * The object every method casts and delegates to; its required type depends on which interface
     * method is called and, inside accept, on kind.
     */
    public final Object target;

    public MultiCallbackUnbuiltCases(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemsLoaded(final List filters) {
        TopChartsFragment.onFiltersListChanged((TopChartsFragment) target, filters);
        }

    @Override
    public void accept(final Object e) {

        // Cases 7 to 12 pass the element unchanged to a lambda target, cases 6 and 23 interpret it
        // first, and any other kind reaches default, which requires a SampleSink target and a
        // TimedSample element.
        switch(kind) {

            case 6: {
                SolvirelApp app = (SolvirelApp) target;
                OptionalResult result = (OptionalResult) e;
                SolvirelApp currentApp = SolvirelApp.instance;
                // A present session is stored and becomes the identity for both Zendesk and FS; an
                // absent one clears the store and switches both services to an anonymous identity.
                if (result.isPresent()) {
                    Session session = (Session) result.get();
                    app.sessionStore.update(session);
                    // A user id of 42 becomes "42" for the Zendesk JWT identity, and FS.identify
                    // receives the same string, so both services see one id.
                    String userId = Integer.toString(session.getSolvirelUserId());
                    JwtIdentity identity = new JwtIdentity(userId);
                    Zendesk.INSTANCE.setIdentity(identity);
                    FS.identify(String.valueOf(session.getSolvirelUserId()));
                } else {
                    app.sessionStore.update(null);
                    // For a device id of "abc" the Zendesk identity becomes "anon-abc".
                    String anonymousId = "anon-" + DeviceId.get();
                    JwtIdentity identity = new JwtIdentity(anonymousId);
                    Zendesk.INSTANCE.setIdentity(identity);
                    FS.anonymize();
                }
                { return; }
            }

            case 7:
                ((ResultLambda) target).invoke(e);
            { return; }

            case 8:
                ((EventLambda) target).invoke(e);
            { return; }

            case 9:
                ((UpdateLambda) target).invoke(e);
            { return; }

            case 10:
                ((EventLambda) target).invoke(e);
            { return; }

            case 11:
                ((UpdateLambda) target).invoke(e);
            { return; }

            case 12:
                ((EventLambda) target).invoke(e);
            { return; }

            case 23: {
                SampleWriter writer = (SampleWriter) target;
                TimedSample sample = (TimedSample) e;
                long duration = sample.duration;
                // Every encoded sample is added to writer.samples, but only some are written at
                // once, depending on the seek test below.
                byte[] bytes = SampleCodec.encode(sample.payload, sample.extra);
                EncodedSample encoded = new EncodedSample(bytes, duration);
                writer.samples.add(encoded);
                long seekTime = writer.seekTime;
                // -9223372036854775807L marks an unset time
                if (seekTime == -9223372036854775807L || sample.startTime >= seekTime) {
                    writer.write(encoded);
                }
                { return; }
            }

            default:
                ((SampleSink) target).onSample((TimedSample) e);
            { return; }
        }
            }

    @Override
    public void onEvent(final int mediaLoadTimeoutMs, final String mediaId) {
        BaseObservable vm = (BaseObservable) target;
        // With a null mediaId nothing is launched; otherwise two tasks start in the scope taken
        // from vm, and only the second also receives the timeout.
        if (mediaId != null) {
            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(vm), null, null, new MediaLaunchTask(vm, mediaId, null, 2), 3);
            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(vm), null, null, new CoroutineTaskLambda(vm, mediaId, mediaLoadTimeoutMs, null, 22), 3);
        }
    }

    @Override
    public boolean test() { return SplashActivity.isNotReady((SplashActivity) target);
            }

    @Override
    public void onEvent(final CallToAction result) {

        // The listener is read from the host on each call, so a listener that the host sets or
        // clears later takes effect at once, and a null listener drops the event.
        CallToActionListener listener = ((CallToActionHost) target).listener;

        if (listener != null) {
            listener.onEvent(result);
        }
            }

    @Override
    public Object subscribe(final Object action) { return SubscribeAction.invokeFunction((LambdaDispatcher) target, action);
            }

    @Override
    public void onSplashEvent(final Object event) { SplashActivity.invokeSessionCallback((SessionCallbackHost) target, event);
            }

    @Override
    public void onValue(final Object value) {
        // Nothing happens when the result has no data or lacks ARG_SELECTED_TAB; NavTab.valueOf
        // throws IllegalArgumentException for a string that names no constant.
        ActivityResult result = (ActivityResult) value;

        SolvirelActionBarActivity activity = (SolvirelActionBarActivity) target;

        Intent data = result.getData();
        if (data != null) {

            String itemId = data.getStringExtra("ARG_SELECTED_TAB");
            if (itemId != null) {
                NavTab tab = NavTab.valueOf(itemId);
                activity.getGlobalNavViewModel().selectTab(tab, true, true, data.getExtras());
            }
        }
            }

    @Override
    public void onRemoteConfigReady(final ComponentProvider rcp) {

        // The subscriber is added to the set in fourth before the load starts, so it is already in
        // that set when the completion listener runs on the executor held in third.
        RolloutsSubscriber sub = (RolloutsSubscriber) target;
        MixedServiceHost rolloutsState =
                ((RemoteConfigRegistry) ((RemoteConfigInterop) rcp.get())).get("firebase").rollouts;
        ((Set) rolloutsState.fourth).add(sub);
        Task task = ((RolloutsSource) rolloutsState.first).load();
        Executor tmp0 = (Executor) rolloutsState.third;
        PillClickListener2 rcpWrapper = new PillClickListener2(rolloutsState, task, sub, 16);
        task.e(tmp0, rcpWrapper);
        // The debug line is written only when the FirebaseCrashlytics tag is loggable at DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            FS.log_d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
            }

    @Override
    public InsetsSnapshot onApplyWindowInsets(final View view, final InsetsSnapshot r) {
        ArrayList animations = ((androidx.core.view.insets.a) target).b;
        InsetsImpl insets = r.impl;
        // Combines the insets of the two type masks twice, once as they are currently visible and
        // once ignoring visibility.
        FloatValue element = FloatValue.combine(insets.getInsets(519),
                insets.getInsets(64));

        FloatValue last = FloatValue.combine(insets.getInsetsIgnoringVisibility(519),
                insets.getInsetsIgnoringVisibility(64));

        androidx.core.view.insets.a tmp0 = ((androidx.core.view.insets.a) target);

        // When both combined values equal the cached c and d, no animation is refreshed; otherwise
        // the cache is updated and every animation, from last to first, gets both values and
        // refreshes.
        if ((!element.equals(tmp0.c)) || (!last.equals(tmp0.d))) {
            tmp0.c = element;
            tmp0.d = last;
            int i = animations.size() - 1;

            while (i >= 0) {
                Interpolator2 animation = (Interpolator2) animations.get(i);
                animation.insets = element;
                animation.ignoringVisibilityInsets = last;
                animation.refresh();
                i--;

            }
        }

        // r is returned as received in both paths.
        return r;
        }

    @Override
    public void onProgress(final long absolutePosition, final SampleBuffer sampleData) {

        LayoutResult.consume(absolutePosition, sampleData, ((SampleReader) target).outputs);
    }

    @Override
    public void onEvent(final SearchEvent event) { SearchActivity.onSearchEvent((SearchActivity) target, event);
            }

    /** Kind 2, moved from MultiCallback.onDocumentLoaded (no file builds a MultiCallback of kind 2). */
    @Override
    public void onDocumentLoaded(final Document document) {
        // Any kind other than 2 leaves the switch without doing anything.
        switch(kind) {

            case 2: SaveForLaterOverFlowMenuItem.updateIfSameDocument((SaveForLaterOverFlowMenuItem) target, document);
            { return; }
        }
    }
    }
