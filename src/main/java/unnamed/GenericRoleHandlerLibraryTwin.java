/*
 * Holds one untyped target whose meaning depends on the constructor that set it, and most methods
 * cast it to the type their role expects, so a method called on a handler built for another role
 * fails with a ClassCastException. Some roles read it: traces are turned into records recursively,
 * the four DRM listener callbacks release a condition variable, task completions are copied into a
 * future, and billing results are forwarded before the activity finishes. Some roles write it:
 * consent codes are stored in an EnumMap that toString encodes for type 23. runWithSubscriptions
 * can also replace the target with a multi-channel manager.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.metrics.Trace;
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment;
import component.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of the build: members copied from libraries, with the GMS OnCompleteListener and PairConsumer roles they filled: Media3's offline licence helper DRM listener and session result dispatch, Firebase Performance's trace metric builder, Compose's autofill visibility and snapshot subscription manager, RecyclerView's child removal, Firebase's consent settings (with its constructor), a Play services remote call and Play Integrity's snapshot, kotlin-reflect's class-header annotation visitor, Play Billing's ProxyBillingActivityV2 result, and a GMS Task-to-future listener, moved word for word out of the
 * union class unnamed/GenericRoleHandler.java. No app code calls them.
 * The rest of its library roles were moved here as well, with the interfaces the union class
 * implemented for them (MetricSource, PageListener, ProducerParent, ChildNode, ResourceProvider,
 * ActivityResultListener): the constant getters of those roles (getLabel ... getCategory, getItems
 * over the shared empty list, getPlatform, mapError), the constructors of types 1 (Media3's
 * notification, built only by its bitmap callback), 16 and 19 (built nowhere), and the type 23
 * (consent) cases of the int constructor and toString.
 */
final class GenericRoleHandlerLibraryTwin
        implements MetricSource, PageListener, ProducerParent, ChildNode, ResourceProvider, ActivityResultListener {
    /**
     * The single object every role acts on: a ResultSink for type 0, a Notification for type 1, a
     * ParcelPayload for type 22, an EnumMap keyed by ConsentType for type 23, and so on;
     * runWithSubscriptions may swap it for a ChildCollector.
     */
    private Object target;
    /**
     * Set by the constructors and read only by toString, which encodes the consent map only when
     * this is 23.
     */
    private int type;

    /**
     * Every child request gets null, so no nested visitor is created.
     */
    @Override
    public ChildNode createChild(ClassIdRef old, FieldName ignored) {
        return null;
    }

    /**
     * Opening the loader's condition variable releases any thread blocked on it; onOpenWithCode,
     * onOpenFailed and onOpenRequested do the same, so success and failure alike unblock the wait.
     */
    @Override
    public void openChannel(int windowIndex, MediaPeriodKey mediaPeriod, SharedCallbacks channel) {
        ((OfflineLicenseLoader)this.target).conditionVariable.open();
    }

    /**
     * Fills the record from the trace in a fixed order: name, start time, duration, counters,
     * subtraces, custom attributes and then sessions.
     */
    public TraceRecord buildTraceProto() {
        RecordBuilder metricBuilder = TraceRecord.newBuilder();
        metricBuilder.setName(((Trace)target).v);
        metricBuilder.setStartTime(((Trace)target).M.d);
        Trace trace = (Trace)target;
        metricBuilder.setDuration(trace.M.d(trace.N));
        for (CounterEntry entry : (Collection<CounterEntry>) ((Trace)target).w.values()) {
            String counterName = entry.name;
            // Each counter goes in with its value at build time; increments made afterwards are
            // not in this record.
            metricBuilder.putCounter(entry.count.get(), counterName);
        }
        ArrayList subtraces = ((Trace)target).I;
        if (!subtraces.isEmpty()) {
            for (Trace subtrace : (ArrayList<Trace>) subtraces) {
                // Each subtrace is wrapped in a new type 18 handler and built by this same method,
                // so nested subtraces recurse to any depth.
                metricBuilder.addSubtrace(new GenericRoleHandler(18, subtrace).buildTraceProto());
            }
        }
        Map<String, String> customAttributes = ((Trace)target).getAttributes();
        // The attribute map is written straight into the builder's instance, so the builder is
        // made mutable first.
        metricBuilder.ensureMutable();
        TraceRecord.mutableAttributes((TraceRecord)metricBuilder.instance).putAll(customAttributes);
        Trace sessionTrace = (Trace)target;
        List sessions;
        // The session list is copied while holding its own lock, so sessions added concurrently
        // cannot disturb the iteration; null entries are dropped and the copy is read-only.
        synchronized (sessionTrace.B) {
            ArrayList traceSessions = new ArrayList<>();
            for (TraceSession session : (List<TraceSession>) sessionTrace.B) {
                if (session != null) {
                    traceSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(traceSessions);
        }
        SessionProto[] traceSessionProtos = TraceSession.toProtos(sessions);
        // When toProtos returns null, the record gets no sessions.
        if (traceSessionProtos != null) {
            List protoList = Arrays.asList(traceSessionProtos);
            metricBuilder.ensureMutable();
            TraceRecord.addSessions((TraceRecord)metricBuilder.instance, protoList);
        }
        return (TraceRecord) metricBuilder.build();
    }

    /**
     * Below API 27 the call is skipped, because this overload of
     * AutofillManager.notifyViewVisibilityChanged only exists from API 27.
     */
    public void notifyViewVisibility(View view, int visibility, boolean virtualId) {
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager)this.target).notifyViewVisibilityChanged(view, visibility, virtualId);
        }
    }

    /**
     * arg1 entries overwrite same-named keys of resultData, e.g. {a:1, b:2} plus {b:3} gives {a:1,
     * b:3}; the sink receives code -1 with the merged bundle, and neither input is modified.
     */
    public void dispatchResult(Bundle resultData, Bundle arg1) {
        Bundle mergedBundle;
        mergedBundle = new Bundle(resultData);
        mergedBundle.putAll(arg1);
        ((ResultSink)target).set(new SessionResult(-1, mergedBundle));
        return;
    }

    @Override
    public void onOpenWithCode(int windowIndex, MediaPeriodKey mediaPeriod) {
        ((OfflineLicenseLoader)this.target).conditionVariable.open();
    }

    public void removeChildAt(int npad) {
        RecyclerView recyclerView = (RecyclerView)this.target;
        // A null child, such as at an index past the last child, skips the clean-up but still
        // reaches removeViewAt.
        View view = recyclerView.getChildAt(npad);
        if (view != null) {
            recyclerView.r(view);
            view.clearAnimation();
        }
        recyclerView.removeViewAt(npad);
    }

    /**
     * Fails if the manager is gone; may promote a single-channel manager; then runs block inside a
     * nested snapshot whose read callbacks come from the manager for this channel, and flushes.
     */
    public Object runWithSubscriptions(SubscriptionChannel channel, Function0 block) {
        if ((SubscriptionManagerBase)target == null) {
            Precondition.fail("Called runAndWatch on a manager that has been disposed of");
        }

        SubscriptionManagerBase subscriptionManager = (SubscriptionManagerBase)target;
        if (subscriptionManager instanceof SingleSubscriptionSnapshotManager) {
            SingleSubscriptionSnapshotManager singleManager = (SingleSubscriptionSnapshotManager)subscriptionManager;
            NodeKey activeSubscription = singleManager.subscription;
            // Promotion happens only when a different channel is already subscribed; the same
            // channel or no channel keeps the single manager.
            if (activeSubscription != null && !activeSubscription.equals(channel)) {
                ChildCollector activeManager = new ChildCollector();
                NodeKey subscription = singleManager.subscription;
                if (subscription == null) {
                    Precondition.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                NodeSet spare = singleManager.spare;
                ArrayList entries = activeManager.entries;
                // With no spare set the manager tracks exactly one value, held in snapshot, and
                // requireNonNull throws if that is null too.
                if (spare == null) {
                    Object snapshotValue = singleManager.snapshot;
                    Objects.requireNonNull(snapshotValue);
                    entries.add(new SubscriptionEntry(snapshotValue, subscription));
                }
                else {
                    Object[] elements = spare.elements;
                    long[] metadata = spare.metadata;
                    // Each long holds the control bytes of one group of eight slots; with a
                    // metadata length of 3, lastGroup is 1 and only words 0 and 1 are scanned,
                    // while a length below 2 scans nothing.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // skip groups whose control bytes are all empty or deleted
                            if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                // Groups before lastGroup scan 8 slots and lastGroup scans 7: for
                                // group 0 with lastGroup 1, ~(-1) is 0 and the shift gives 0; for
                                // group 1, ~0 is -1 and >>> 31 gives 1.
                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // a control byte below 0x80 marks an occupied slot
                                    if ((word & 0xffL) < 128L) {
                                        // Slot index is group * 8 + slot, e.g. group 1, slot 2
                                        // reads element 10.
                                        Object element = elements[(group << 3) + slot];
                                        entries.add(new SubscriptionEntry(element, subscription));
                                    }
                                    // Moves the next control byte into the low eight bits.
                                    word >>= 8;
                                }
                                // Only lastGroup scans fewer than eight slots, so this ends the
                                // scan after it.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                // The new collector is flushed before the old manager is disposed, and it becomes
                // the target so the rest of this call and all later calls use it.
                activeManager.flush();
                singleManager.dispose();
                target = activeManager;
            }
        }

        SubscriptionManagerBase currentManager = (SubscriptionManagerBase)this.target;
        Function1 callbacks = currentManager.observerFor(channel);
        ScopedSnapshot snapshot = SnapshotRoot.current().takeNested(callbacks);
        // Prepared before the block runs so the block's reads are recorded against this channel.
        currentManager.prepare(channel);
        Object result;
        try {
            ScopedSnapshot previous = snapshot.enter();
            try {
                result = block.invoke();
            } finally {
                // The previous snapshot is restored even if block throws, and the outer finally
                // then disposes the nested snapshot.
                ScopedSnapshot.restore(previous);
            }
        } finally {
            snapshot.dispose();
        }
        // Reached only when block returns normally; an exception skips the flush and propagates.
        currentManager.flush();
        return result;
    }

    /**
     * Codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION,
     * and anything else to UNSET.
     */
    public void setConsentFromCode(ConsentType consentType, int source) {
        ConsentSource consentSource;
        if(source == -30) {
            consentSource = ConsentSource.TCF;
        } else {
            if(source != -20) {
                consentSource = source != -10 ? (source == 0 ? ConsentSource.API : (source == 30 ? ConsentSource.INITIALIZATION : ConsentSource.UNSET)) : ConsentSource.MANIFEST;
            } else {
                consentSource = ConsentSource.API;
            }
        }
        ((EnumMap)this.target).put(consentType, consentSource);
    }

    public void putConsent(ConsentType key, ConsentSource consentSource) {
        ((EnumMap)this.target).put(key, consentSource);
    }

    @Override
    public void accept(Object arg0, Object taskCompletionSource) {
        // Sends a binder transaction with code 2 carrying the interface token, a callback binder
        // and the payload; the reply reaches completion through ResultCallback, not through this
        // method.
        ClientBase client = (ViewModelHolder)arg0;
        TaskCompletion completion = (TaskCompletion)taskCompletionSource;
        ResultCallback resultCallback = new ResultCallback(0, completion);
        BinderStub binder = (ServiceProxy)client.getService();
        ParcelPayload payload = (ParcelPayload) this.target;

        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(binder.descriptor);
        int version = ParcelUtils.version;
        parcel.writeStrongBinder(resultCallback);
        ParcelUtils.writeParcelable(parcel, payload);
        binder.transact(parcel, 2);
    }

    @Override
    public Object createSnapshot() {
        // Each call wraps the holder's current state in a new instance, so later changes in the
        // holder do not reach an earlier snapshot.
        Object state = ((IntegrityHolder)target).get();
        return new IntegrityManagerImpl((IntegrityState) state);
    }

    @Override
    public void applySetting(FieldName field, Object value) {
        // A value of the wrong type for its key is ignored; the "pn" key and unknown keys change
        // nothing.
        SettingsState settingsState = (SettingsState)target;
        String fieldId = field.asString();
        if ("k".equals(fieldId)) {
            if (value instanceof Integer) {
                // An integer with no entry in byValue becomes UNKNOWN rather than null.
                LayoutMode layoutMode = (LayoutMode) LayoutMode.byValue.get((Integer) value);
                settingsState.layoutMode = layoutMode == null ? LayoutMode.UNKNOWN : layoutMode;
            }
        } else if ("mv".equals(fieldId)) {
            if (value instanceof int[]) {
                settingsState.versionValues = (int[])value;
            }
        } else if ("xs".equals(fieldId)) {
            if (value instanceof String) {
                String segmentId = (String)value;
                // An empty string leaves the earlier segmentId in place.
                if (!segmentId.isEmpty()) {
                    settingsState.segmentId = segmentId;
                }
            }
        } else if ("xi".equals(fieldId)) {
            if (value instanceof Integer) {
                settingsState.extraFlags = (Integer) value;
            }
        } else {
            "pn".equals(fieldId);
        }
        return;
    }

    @Override
    public void onOpenFailed(int windowIndex, MediaPeriodKey mediaPeriod, Exception arg2) {
        ((OfflineLicenseLoader)this.target).conditionVariable.open();
    }

    @Override
    public void onValue(Object arg0) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)target;
        ActivityOutcome inner = (ActivityOutcome)arg0;
        Intent data = inner.data;
        // The response code comes from the result intent, and a null intent still yields a code.
        int responseCode = BillingLog.responseFromIntent(data, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = activity.O;
        if (resultReceiver != null) {
            // The receiver is sent the response code with the intent's extras, or null when there
            // is no intent.
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = inner.resultCode;
        // Logs a warning unless the activity result is -1 (RESULT_OK) and the billing response is
        // 0; the activity is finished either way.
        if (resultCode != -1 || responseCode != 0) {
            BillingLog.warn("ProxyBillingActivityV2", ("Subscription management action finished with resultCode: " + resultCode) + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public void onComplete(Task task) {
        SettableResult future = (CompletableHolder)target;
        // Cancellation is checked first and passes false, so a running computation is not
        // interrupted.
        if (task.isCanceled()) {
            future.cancel(false);
        }
        else if (task.isSuccessful()) {
            future.set(task.getResult());
        }
        else {
            Exception e = task.getException();
            if (e != null) {
                future.setException(e);
            }
            else {
                // A failed task that carries no exception falls through to this failure call,
                // leaving the future unset here.
                TypedDispatcher.fail();
            }
        }
    }

    @Override
    public void onAttributeChanged(FieldName name, AttributeValue value) {
    }

    @Override
    public ArgumentArrayVisitor selectDelegate(FieldName orNull) {
        // "d1" gets a collector with index 0 and "d2" one with index 1; any other name gets null,
        // so its array is not visited.
        String fieldId = orNull.asString();
        if("d1".equals(fieldId)) {
            ArgumentArrayVisitor d1 = new ArgumentArrayCollector(this, 0);
            return d1;
        } else {
            if("d2".equals(fieldId)) {
                ArgumentArrayVisitor d2 = new ArgumentArrayCollector(this, 1);
                return d2;
            }
        }
        return null;
    }

    @Override
    public void onLinked(FieldName name, ClassIdRef c2, FieldName one) {
    }

    @Override
    public void onOpenRequested(int windowIndex, MediaPeriodKey mediaPeriod) {
        ((OfflineLicenseLoader)this.target).conditionVariable.open();
    }

    public GenericRoleHandler(ServiceClient client, ParcelPayload payload) {
        this.type = 22;
        this.target = payload;
    }

    /**
     * The entries are copied into a new map, so later changes to the argument do not reach this
     * handler.
     */
    public GenericRoleHandler(EnumMap map) {
        this.type = 23;
        EnumMap copy = new EnumMap<>(ConsentType.class);
        this.target = copy;
        copy.putAll(map);
    }

    public GenericRoleHandler(SessionServiceImpl service, SessionControllerInfo controller, Bundle bundle, ResultSink sink) {
        this.type = 0;
        this.target = sink;
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Integer getOptionalCount() {
        return null;
    }

    @Override
    public NetworkType getPlatform() {
        // Always MOBILE, whatever the target holds.
        NetworkType mobile = NetworkType.MOBILE;
        return mobile;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public void onReset() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public Object mapError(Object exc) {
        // The exception is ignored; the result is always the target itself.
        Throwable it = (Throwable)exc;
        return (ConsumerHolder)target;
    }

    @Override
    public String getTag() {
        return "";
    }

    @Override
    public List getItems() {
        // The list is the target cast to NoItemsList, so this works only when the target is of
        // that type.
        return (NoItemsList)target;
    }

    @Override
    public String getHint() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public Boolean getFlag() {
        return null;
    }

    @Override
    public String getCategory() {
        return "";
    }

    public GenericRoleHandler(SourceConfig config) {
        this.type = 16;
        StorageLocation location = StorageLocation.LOCAL;
        // location is never used; the target is the shared empty set.
        this.target = NoItemsSet.INSTANCE;
    }

    public GenericRoleHandler(PrimarySource source, SecondarySource secondary) {
        this.type = 19;
        this.target = source;
    }

    public GenericRoleHandler(Notification notification) {
        this.type = 1;
        this.target = notification;
    }

    /**
     * Moved from GenericRoleHandler(int): the type 23 case of its constructor switch (Firebase's
     * consent settings).
     */
    public GenericRoleHandler(int n) {
        // Only 23 sets a target, an empty consent map; any other value leaves the target null.
        switch (n) {
            case 23:
                this.target = new EnumMap<>(ConsentType.class);
                return;
        }
    }

    /**
     * Moved from GenericRoleHandler.toString: its type 23 case (Firebase's consent settings).
     */
    @Override
    public String toString() {
        // For type 23 the result is "1" followed by one symbol per ConsentType in declaration
        // order, with UNSET for missing entries; e.g. two types, the first API and the second
        // absent, give "1" + API.symbol + UNSET.symbol.
        switch (this.type) {
            case 23:
                StringBuilder sb = new StringBuilder("1");
                ConsentType[] consentTypes = ConsentType.values();
                for (ConsentType consentType : consentTypes) {
                    ConsentSource source = (ConsentSource)((EnumMap)target).get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }

                    sb.append(source.symbol);
                }
                return sb.toString();
        }
        return super.toString();
    }
}
