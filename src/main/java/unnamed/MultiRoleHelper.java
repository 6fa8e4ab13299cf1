package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.UpdatePaymentDialogActivity;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;

/**
 * One instance plays one of several roles, picked by kind; primary and secondary hold whatever
 * objects that role needs, so each method casts them to its own expected types.
 */
public final class MultiRoleHelper implements IndexCallback, ViewTracker, OnCompleteListener, CompletionHandler, TaskResultConverter, FutureCallable {
    // Selects which of the merged roles this instance plays
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 11 gets two synchronized weak-keyed maps, which completeAll reads and onComplete
     * prunes. Kind 14 leaves both fields null. Every other kind gets the callback-entry map and
     * the long-keyed map.
     */
    public MultiRoleHelper(int i) {
        this.kind = i;
        switch (i) {
            case 11:
                this.primary = Collections.synchronizedMap(new WeakHashMap<>());
                this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 14:
                return;
            default:
                this.primary = new ArrayMap2(0);
                this.secondary = new LongKeyMap(null);
                return;
        }
    }

    /**
     * Matches the label ignoring case. With no match it reports through vtb.error and then returns
     * null.
     */
    public static ReaderTheme findByName(String name) {
        for (ReaderTheme readerTheme : ReaderTheme.values()) {
            if (readerTheme.getThemeName().equalsIgnoreCase(name)) {
                return readerTheme;
            }
        }
        vtb.error("Array contains no element matching the predicate.");
        return null;
    }

    /**
     * The list is newest-first at the head. A new event is pushed when the list is empty, or when
     * the head has another id and is not newer. If the head has the same id, it is replaced
     * whatever the timestamps. Otherwise the event is dropped, so runs of the same id collapse to
     * one entry.
     */
    public void addViewEvent(ViewEvent viewEvent) {
        String str = viewEvent.viewId;
        LinkedList linkedList = (LinkedList) this.secondary;
        if (linkedList.isEmpty() || (!((ViewEvent) linkedList.getFirst()).viewId.equals(str) && ((ViewEvent) linkedList.getFirst()).timestamp <= viewEvent.timestamp)) {
            linkedList.add(0, viewEvent);
        } else if (((ViewEvent) linkedList.getFirst()).viewId.equals(str)) {
            if (!linkedList.isEmpty()) {
                linkedList.remove(0);
            }
            linkedList.add(0, viewEvent);
        }
    }

    /**
     * A missing or wrongly typed id or timestamp skips only the insert; pruning still runs on
     * every call.
     */
    @Override
    public synchronized void recordViewEvent(Map map) {
        Long l;
        boolean z;
        map.getClass();
        Object obj = map.get("view_id");
        Boolean hasReplay = null;
        String str2 = obj instanceof String ? (String) obj : null;
        Object obj2 = map.get("view_timestamp");
        if (obj2 instanceof Long) {
            l = (Long) obj2;
        } else {
            l = null;
        }
        Object obj3 = map.get("view_has_replay");
        if (obj3 instanceof Boolean) {
            hasReplay = (Boolean) obj3;
        }
        if (hasReplay != null) {
            z = hasReplay.booleanValue();
        } else {
            z = false;
        }
        if (!(str2 == null || str2.equals(ViewIds.EMPTY_ID) || l == null)) {
            addViewEvent(new ViewEvent(str2, l.longValue(), z));
        }
        LinkedList linkedList = (LinkedList) this.secondary;
        // Trims from the tail, where the oldest events sit, and stops at the first one within
        // 7200000 ms (2 hours) of now.
        for (ViewEvent oldest = (ViewEvent) linkedList.peekLast(); oldest != null; oldest = (ViewEvent) linkedList.peekLast()) {
            ((Preconditions2) this.primary).getClass();
            if (System.currentTimeMillis() - oldest.timestamp <= 7200000) {
                break;
            }
            linkedList.remove(oldest);
        }
        // Keeps at most 30 events by dropping the oldest.
        while (linkedList.size() > 30) {
            linkedList.remove(linkedList.size() - 1);
        }
    }

    @Override
    public synchronized String getViewIdAt(long j) {
        Iterator it = ((LinkedList) this.secondary).iterator();
        it.getClass();
        String viewId = null;
        while (it.hasNext()) {
            Object next = it.next();
            next.getClass();
            ViewEvent viewEvent = (ViewEvent) next;
            if (viewEvent.timestamp <= j) {
                if (viewId == null) {
                    viewId = viewEvent.viewId;
                }
                if (viewEvent.hasReplay) {
                    return viewEvent.viewId;
                }
            }
        }
        return viewId;
    }

    /**
     * The arguments go into a child of primary under the key held in secondary, and the same key
     * is marked true in extras.
     */
    @Override
    public MultiRoleHolder buildRequest(Arguments arguments) {
        MultiRoleHolder createChild = ((MultiRoleHolder) this.primary).createChild();
        String str = (String) this.secondary;
        createChild.setLocal(str, arguments);
        ((HashMap) createChild.extras).put(str, Boolean.TRUE);
        return createChild;
    }

    /**
     * 801 sets result 1, tracks the update, and launches the payment update. 802 sets result 0.
     * Any index finishes the activity with the quick fade. Other indices leave the result unset.
     */
    @Override
    public void onIndexSelected(int i) {
        UpdatePaymentDialogActivity updatePaymentDialogActivity = (UpdatePaymentDialogActivity) this.primary;
        if (i == 801) {
            updatePaymentDialogActivity.setResult(1);
            Object eventSink = Analytics.eventSink;
            Analytics.track("DUNNING_ALERT_UPDATE_TAPPED");
            UpdatePaymentViewModel viewModel = (UpdatePaymentViewModel) ((UpdatePaymentDialogActivity) this.secondary).viewModelLazy.getValue();
            DispatcherHandle dispatcherHandle = DispatcherProvider.dispatcher;
            CoroutineLauncher.launch(ScopeFactory.create(LaunchContextHolder.context), null, null, new PaymentUpdateTask(viewModel, null, 12), 3);
        } else if (i == 802) {
            updatePaymentDialogActivity.setResult(0);
            Object eventSink = Analytics.eventSink;
            Analytics.track("DUNNING_ALERT_CANCEL_TAPPED");
        }
        updatePaymentDialogActivity.finish();
        updatePaymentDialogActivity.overridePendingTransition(R.anim.fade_in_quickly, R.anim.fade_out_quickly);
    }

    @Override
    public Object recoverTask(Task task) {
        boolean z;
        switch (this.kind) {
            case 16:
                // Kind 16 builds a fresh task from the factory on MissingDependencyException, or
                // on k20 with code 29514. Any other failure, and success, pass the original task
                // through.
                if (task.getException() instanceof MissingDependencyException) {
                    task = ((TaskFactory) this.primary).create(((ConfigMessage2) this.secondary).getName());
                } else if (task.getException() instanceof k20) {
                    k20 apiException = (k20) task.getException();
                    apiException.getClass();
                    if (apiException.d.code == 29514) {
                        task = ((TaskFactory) this.primary).create(((ConfigMessage2) this.secondary).getName());
                    }
                }
                return task;
            default:
                MessengerClient messengerClient = (MessengerClient) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                messengerClient.getClass();
                // The bundle in secondary is sent only when the task succeeded and its result
                // bundle has "google.messenger". A null result counts as absent.
                if (task.isSuccessful()) {
                    Bundle bundle2 = (Bundle) task.getResult();
                    if (bundle2 != null) {
                        z = bundle2.containsKey("google.messenger");
                    } else {
                        z = false;
                    }
                    if (z) {
                        return messengerClient.send(bundle).k(ResponseHandlers.DEFAULT, AnnotationModelMapper.CONTINUATION);
                    }
                }
                return task;
        }
    }

    /**
     * NamedItem2 is looked up by title. ThemeConfig with night or audiobook set follows dark mode.
     * Otherwise the saved name for the current mode is used, and an empty name falls back to NIGHT
     * or DAY. Any other type reaches Assertions2.fail and returns null.
     */
    public ReaderTheme getCurrentTheme() {
        InteropUtils interopUtils = (InteropUtils) this.primary;
        if (interopUtils instanceof NamedItem2) {
            return findByName(((NamedItem2) interopUtils).title);
        }
        if (interopUtils instanceof ThemeConfig) {
            ThemeConfig themeConfig = (ThemeConfig) interopUtils;
            if (themeConfig.night) {
                return DocumentMapper.isDarkMode(SolvirelApp.instance) ? ReaderTheme.NIGHT : ReaderTheme.DAY;
            }
            if (themeConfig.audiobook) {
                return DocumentMapper.isDarkMode(SolvirelApp.instance) ? ReaderTheme.AUDIOBOOK_NIGHT : ReaderTheme.AUDIOBOOK_DAY;
            }
            // Separate keys store the light-mode and dark-mode choices.
            String string = ((SharedPreferences) FontSizeStyleFactory.createFontSizeStyle(themeConfig).preferences).getString(DocumentMapper.isDarkMode(SolvirelApp.instance) ? "theme_name_dark" : "theme_name", "");
            string.getClass();
            if (string.length() == 0) {
                return DocumentMapper.isDarkMode(SolvirelApp.instance) ? ReaderTheme.NIGHT : ReaderTheme.DAY;
            }
            return findByName(string);
        }
        ErrorReporter.fail();
        return null;
    }

    /**
     * Drops this task source from the owning helper's map, so a later completeAll no longer
     * completes it.
     */
    @Override
    public void onComplete(Task task) {
        ((Map) ((MultiRoleHelper) this.secondary).secondary).remove((okg) this.primary);
    }

    /**
     * Stores the tint list first and then sets the current drawable again, so the view goes
     * through setImageDrawable with the new list in place.
     */
    public void setTint(int i) {
        ImageView imageView = (ImageView) this.primary;
        this.secondary = kp4.getColorStateList(imageView.getContext(), i);
        imageView.setImageDrawable(imageView.getDrawable());
    }

    /**
     * Checking job for null on the caller's thread makes a null fail here rather than inside the
     * executor.
     */
    public void submitTask(cxf job, CompatHelper compatHelper) {
        job.getClass();
        ((MainThreadExecutor) this.secondary).executor.execute(new SwitchRunnable(this, job, compatHelper, 12));
    }

    public void submitRequest(cxf job, int i) {
        job.getClass();
        ((MainThreadExecutor) this.secondary).executor.execute(new SubmitRunnable((RequestSender) this.primary, job, false, i));
    }

    /**
     * Copies each map while holding its wrapper's monitor, then completes outside the lock, so
     * callbacks such as onComplete can remove entries while this runs. When z is true, everything
     * is completed; when false, only entries whose value is true.
     */
    public void completeAll(boolean z, Status status) {
        HashMap hashMap;
        Map map = (Map) this.primary;
        synchronized (map) {
            hashMap = new HashMap(map);
        }
        Map map2 = (Map) this.secondary;
        HashMap hashMap2;
        synchronized (map2) {
            hashMap2 = new HashMap(map2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((okg) entry2.getKey()).c(new k20(status));
            }
        }
    }

    /**
     * Claims the updater's pending initializers once, under its lock, and leaves an empty list in
     * their place. Later calls reuse the claimed list.
     */
    @Override
    public ListenableFuture call() {
        Updater updater = (Updater) this.secondary;
        String name = String.valueOf(updater.name);
        TraceFactory tracer = updater.tracer;
        String spanName = "Initialize ".concat(name);
        tracer.getClass();
        TraceSpan span = TraceFactory.beginSpan(spanName);
        CombinedResultFuture future;
        try {
            synchronized (updater.lock) {
                if ((List) this.primary == null) {
                    this.primary = updater.pendingInitializers;
                    updater.pendingInitializers = Collections.EMPTY_LIST;
                }
            }
            ArrayList list = new ArrayList(((List) this.primary).size());
            InitContext initContext = new InitContext((Updater) this.secondary);
            Iterator iterator = ((List) this.primary).iterator();
            while (iterator.hasNext()) {
                Initializer initializer = (Initializer) iterator.next();
                try {
                    // A throwing initializer becomes a failed future, so the other initializers
                    // still run.
                    list.add(initializer.apply(initContext));
                } catch (Exception e) {
                    list.add(FutureUtils.failed(e));
                }
            }
            ListSnapshot snapshot = ListSnapshot.copyOf(list);
            TaskCallback callback = new TaskCallback(6, this);
            future = new CombinedResultFuture(snapshot, true);
            future.task = new CallbackTask(future, callback);
            future.init();
            span.attach(future);
        } catch (Throwable e) {
            try {
                span.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        span.close();
        return future;
    }

    public MultiRoleHelper(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The order is reversed from the three-argument form: obj goes to secondary and obj2 to
     * primary.
     */
    public MultiRoleHelper(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.primary = obj2;
        this.secondary = obj;
    }

    /**
     * Kind 12 is a completion listener linking a task source to the helper whose map holds it.
     */
    public MultiRoleHelper(MultiRoleHelper multiRoleHelper, okg taskCompletionSource) {
        this.kind = 12;
        this.primary = taskCompletionSource;
        multiRoleHelper.getClass();
        this.secondary = multiRoleHelper;
    }

    public MultiRoleHelper(KeyHolder keyHolder, ValueHolder valueHolder) {
        this.kind = 18;
        keyHolder.getClass();
        this.secondary = keyHolder;
        this.primary = valueHolder;
    }

    /**
     * primary stays null until call claims the pending initializers.
     */
    public MultiRoleHelper(Updater updater) {
        this.kind = 19;
        this.secondary = updater;
    }

    /**
     * Kind 8 keeps the view-event history; the clock check reads primary.
     */
    public MultiRoleHelper(Preconditions2 preconditions2) {
        this.kind = 8;
        preconditions2.getClass();
        this.primary = preconditions2;
        this.secondary = new LinkedList();
    }

    /**
     * Both closures receive this, so they can reach the fields after construction.
     */
    public MultiRoleHelper(SharedCallbacks sharedCallbacks) {
        this.kind = 3;
        ResultBuilder resultBuilder = new ResultBuilder("Type parameter upper bound erasure results");
        this.primary = StateFlowFactory.createStateHolder(new DeferredValue(12, this));
        this.secondary = resultBuilder.build(new ResultFunction(2, this));
    }

    public MultiRoleHelper(int i, Object obj) {
        this.kind = i;
        this.primary = obj;
    }

    public MultiRoleHelper(MultiRoleHolder multiRoleHolder, SchedulerFactory schedulerFactory, MixedServiceHost mixedServiceHost) {
        this.kind = 2;
        this.secondary = mixedServiceHost;
    }

    public MultiRoleHelper(RequestSender requestSender, MainThreadExecutor mainThreadExecutor) {
        this.kind = 10;
        requestSender.getClass();
        mainThreadExecutor.getClass();
        this.primary = requestSender;
        this.secondary = mainThreadExecutor;
    }

    /**
     * onIndexSelected reads the same activity through both fields.
     */
    public MultiRoleHelper(UpdatePaymentDialogActivity updatePaymentDialogActivity) {
        this.kind = 4;
        this.secondary = updatePaymentDialogActivity;
        this.primary = updatePaymentDialogActivity;
    }

    /**
     * The mask stays 0 until a query sets one.
     */
    public MultiRoleHelper(ChildLayoutHelper childLayoutHelper) {
        this.kind = 5;
        this.primary = childLayoutHelper;
        SizeMatchChecker sizeMatchChecker = new SizeMatchChecker();
        sizeMatchChecker.mask = 0;
        this.secondary = sizeMatchChecker;
    }

    public MultiRoleHelper(InteropUtils interopUtils, FontSizeStyleFactory fontSizeStyleFactory) {
        this.kind = 0;
        fontSizeStyleFactory.getClass();
        this.primary = interopUtils;
        this.secondary = fontSizeStyleFactory;
    }
}
