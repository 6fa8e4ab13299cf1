package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Rating;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.fullstory.FS;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.bookpage.actions.RemoveDownloadAction;
import com.solvirel.app.reader0.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method casts target to the type it needs, so an instance works only with the methods that
 * match the object it was built with. Any other call fails with ClassCastException.
 */
public final class MultiTypeHandler implements ValueObserver, DemandRequester, FloatSource, IndexCallback, Listener, EventHandler, ViewFilter, Callback, PairConsumer, MessageFactory, ValueCallback4, Receiver, FutureCallable {

    public Object target;

    public static void showHelpfulCount(TextView view, int count, Resources resources) {
        // A count of zero or less hides the view (8 is View.GONE). A positive count shows the
        // plural text (0 is View.VISIBLE).
        if (count > 0) {
            view.setText(resources.getQuantityString(R.plurals.review_helpful_count, count, Integer.valueOf(count)));
            view.setVisibility(0);
            return;
        }
        view.setVisibility(8);
    }

    public static void removeReviewsByUsers(ArrayList reviews, List userIds) {
        // userIds must hold the same type that getServerId() returns, or contains never matches.
        HashSet set = new HashSet<>(userIds);
        // Matches are collected first and removed afterwards, because removing during the for-each
        // loop would throw ConcurrentModificationException. Reviews without a user are always
        // kept.
        ArrayList toRemove = new ArrayList<>();
        for (ReviewLegacy review : (ArrayList<ReviewLegacy>) reviews) {
            if (review.getUser() != null && set.contains(review.getUser().getServerId())) {
                toRemove.add(review);
            }
        }
        reviews.removeAll(toRemove);
    }

    @Override
    public void onTextChanged(Object obj) {
        String str = (String) obj;
        OfflineBookPgActionsManager offlineBookPgActionsManager = (OfflineBookPgActionsManager) this.target;
        // Secondary text is appended after a space only when showSecondary is set and the text is
        // not null.
        if (offlineBookPgActionsManager.showSecondary && ((BookPageAction2) offlineBookPgActionsManager.action).getSecondaryText() != null) {
            str = StringBuilderUtils.newBuilder(str, " ").append(((BookPageAction2) offlineBookPgActionsManager.action).getSecondaryText()).toString();
        }
        ((TextSink) offlineBookPgActionsManager.textSink).setText(str);
    }

    public void removeMatchingEntries(AnswerEvent answerEvent) {
        Iterable list = (List) this.target;
        ArrayList arrayList = new ArrayList();
        for (Object item : list) {
            // Keeps only entries whose id differs from answerEvent's id.
            if (((AnswerEvent) item).id != answerEvent.id) {
                arrayList.add(item);
            }
        }
        this.target = CollectionsKt.plus(arrayList, answerEvent);
    }

    public MultiTypeHandler(MultiAdapter multiAdapter) {
        this.target = (ReadOnlyList) multiAdapter.target;
    }

    public static boolean isAboveThreshold(int i) {
        // True only for 3 or more, since an int above 2.5 is at least 3.
        return i > 0 && i > 2.5;
    }

    public void scheduleDocumentUpdate(int i, String str, Document document, boolean z) {
        DatabaseWorker.postDatabaseTask(new ReviewRatingTask(this, document, i, str, z), null);
    }

    @Override
    public Object deserialize(Object obj) {
        final byte[] bArr = (byte[]) obj;
        // Throws NullPointerException on null input; empty input returns null.
        bArr.getClass();
        if (bArr.length == 0) {
            return null;
        }
        try {
            return ClasspathLoader.parseWithContext(new String(bArr, Charsets.UTF_8), (Logger22) this.target);
        } catch (BaseWrapperException e) {
            ComposeDirtier.reportError((Logger22) this.target, 5, AccountType.USER, ErrorCode2.SETTINGS_ERROR_CODE, e, false, 48);
            return null;
        }
    }

    @Override
    public void hideView(int i) {
        ((CoordinatorLayout) ((GenericRoleHandler) this.target).target).setVisibility(8);
    }

    @Override
    public ListenableFuture call() {
        Object obj = this.target;
        AsyncCallableFuture asyncCallableFuture = new AsyncCallableFuture((Callable) obj);
        InlineExecutor.INSTANCE.execute(asyncCallableFuture);
        return asyncCallableFuture;
    }

    @Override
    public void onError(Throwable th) {
        Logger.logFatalError(th);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            CompletionSource completionSource = (CompletionSource) obj2;
            BinderProxy3 binderProxy3 = (BinderProxy3) ((TelemetryClient) obj).getBillingHolder();
            IntListParcelable intListParcelable = (IntListParcelable) this.target;
            // The interface token is written before the payload because the receiving binder
            // checks it first.
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeInterfaceToken(binderProxy3.descriptor);
            ParcelWriter.writeToParcel(parcelObtain, intListParcelable);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the remote side.
                binderProxy3.remote.transact(1, parcelObtain, null, 1);
            } finally {
                // Recycled even if transact throws.
                parcelObtain.recycle();
            }
            // The result is set only after transact returns. Any failure is rethrown unchecked and
            // leaves completionSource without a result.
            completionSource.setResult(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onCoordinatorChanged(int i, int i2) {
        ViewUtils4.setEnabledState((CoordinatorLayout) ((GenericRoleHandler) this.target).target, true);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onValue(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        IntentSender2 intentSender2 = (IntentSender2) obj;
        Intent intent = intentSender2.intent;
        int i = BillingLog.parseResponse(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.N;
        if (resultReceiver != null) {
            // The receiver gets the parsed response code and the intent's extras, or null extras
            // when no intent came back.
            resultReceiver.send(i, intent == null ? null : intent.getExtras());
        }
        int resultCode = intentSender2.resultCode;
        // -1 is Activity.RESULT_OK. Any other result code, or a nonzero response code, is logged
        // as a warning; the activity finishes in every case.
        if (resultCode != -1 || i != 0) {
            BillingLog.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + i);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public void endAllTimedEvents(ScranalyticsEngine scranalyticsEngine) {
        if (Analytics.logEnabled) {
            Logger.logVerbose("Solvirel-Scranalytics-2", "Timer - endAll");
        }
        ((TimerRegistry) this.target).getClass();
        // All open events end at the stored activity end time. If none was stored, 0 is used, so
        // every end time falls before its start and takes the negative-duration path.
        long j = PreferenceStore.get("scranalytics").getLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_END", 0L);
        ((TimerRegistry) this.target).getClass();
        Set<String> set = PreferenceStore.get("scranalytics").getStringSet("SCRANALYTICS_EVENT_LIST", new HashSet());
        // The preference set is iterated through a copy, because sets returned by
        // SharedPreferences must not be modified.
        ArrayList arrayList = new ArrayList(set);
        Iterator it = ((ArrayList<String>) arrayList).iterator();
        while (it.hasNext()) {
            endTimedEvent((String) it.next(), j, 1, scranalyticsEngine, new HashMap());
        }
        ((TimerRegistry) this.target).getClass();
        // The list is read again after all events have ended, every timer named in it is removed,
        // and then the list itself is cleared.
        Set<String> set2 = PreferenceStore.get("scranalytics").getStringSet("SCRANALYTICS_EVENT_LIST", new HashSet());
        HashSet hashSet = new HashSet(set2);
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            TimerRegistry.remove((String) it2.next());
        }
        TimerRegistry.editor().remove("SCRANALYTICS_EVENT_LIST").apply();
        TimerRegistry timerRegistry = (TimerRegistry) this.target;
        long jCurrentTimeMillis = DateTimeUtils.currentTimeMillis();
        timerRegistry.getClass();
        TimerRegistry.setSessionTime(jCurrentTimeMillis);
    }

    public void endTimedEvent(String str, long j, int i, ScranalyticsEngine scranalyticsEngine, Map map) {
        boolean logEnabled = Analytics.logEnabled;
        if (logEnabled) {
            Logger.logVerbose("Solvirel-Scranalytics-2", "Timer - endTimed, " + str);
        }
        ((TimerRegistry) this.target).getClass();
        // Ending an event that is not active only logs and returns, so a second end call sends
        // nothing.
        if (!TimerRegistry.contains(str)) {
            Locale locale = Locale.US;
            Logger.logInfoWithTag("Solvirel-Scranalytics-2", "attempted to end timed event: " + str + " when it was not active");
            return;
        }
        ((TimerRegistry) this.target).getClass();
        EventTimestampData eventTimestampData = TimerRegistry.get(str);
        long j2 = eventTimestampData.getTimeMillis();
        ((TimerRegistry) this.target).getClass();
        // The timer is removed before any check, so an event with a bad start time or duration is
        // dropped and not retried.
        TimerRegistry.remove(str);
        if (j2 == 0) {
            Logger.logFatalTagged("Solvirel-Scranalytics-2", "Store says event" + str + "is present but startTime is set to zero");
        }
        long durationMs = j - j2;
        // Seconds are truncated: 2500 ms gives duration "2" and duration_ms "2500".
        long j3 = durationMs / 1000;
        if (j3 < 0) {
            String str2 = "End time of " + str + " is older than start time. Measured seconds: " + j3;
            long jCurrentTimeMillis = System.currentTimeMillis();
            ((TimerRegistry) this.target).getClass();
            // A negative duration within 2000 ms of sessionStart only logs a warning, and a later
            // one is logged as fatal. In both cases no end event is sent.
            if (jCurrentTimeMillis < TimerRegistry.sessionStart + 2000) {
                Logger.logWarningWithTag("Solvirel-Scranalytics-2", str2);
                return;
            } else {
                Logger.logFatalTagged("Solvirel-Scranalytics-2", str2);
                return;
            }
        }
        // Stored start parameters come first, the caller's map overrides them, and the two
        // duration keys override both.
        HashMap map2 = eventTimestampData.getParameters() == null ? new HashMap() : new HashMap(eventTimestampData.getParameters());
        map2.putAll(map);
        map2.put("duration", String.valueOf(j3));
        map2.put("duration_ms", String.valueOf(durationMs));
        ((TimerRegistry) this.target).getClass();
        int i2 = PreferenceStore.get("scranalytics").getInt("SCRANALYTICS_TIMED_EVENT_USER_ID", -1);
        // -1 in preferences means no user id is sent.
        Integer numValueOf = i2 == -1 ? null : Integer.valueOf(i2);
        String strAppendSuffix = StringBuilderUtils.concat(str, "_END");
        EventCountVerifier eventCountVerifier = (EventCountVerifier) EventCountVerifiers.provider.get();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(LogCounter.INSTANCE.next()));
        bundle.putString("item_name", "SCRANALYTICS_LOG_COUNT_RECEIVED_IN_SYSTEM");
        bundle.putString("quantity", String.valueOf(1));
        // A counting event goes to Firebase for every end event, before the event itself is
        // logged.
        FirebaseAnalytics.getInstance(SolvirelApp.instance).a(bundle, "EVENT_SCRANA_VERIFY_COUNTING");
        scranalyticsEngine.logEvent(strAppendSuffix, numValueOf, map2, false, j, !AnalyticsTracker3.shouldSample(1, i));
        if (logEnabled) {
            LibrarySyncHelper librarySyncHelper = new LibrarySyncHelper("Event", 15);
            String eventId = StringBuilderUtils.concat(str, "_END");
            LibrarySyncHelper librarySyncHelper2 = new LibrarySyncHelper(14, false);
            ((LibrarySyncHelper) librarySyncHelper.source).source = librarySyncHelper2;
            librarySyncHelper2.owner = eventId;
            librarySyncHelper2.target = "Event ID";
            LibrarySyncHelper librarySyncHelper3 = new LibrarySyncHelper(14, false);
            librarySyncHelper2.source = librarySyncHelper3;
            librarySyncHelper.source = librarySyncHelper3;
            librarySyncHelper3.owner = map2;
            librarySyncHelper3.target = "Parameters";
            String string = String.valueOf(j3);
            LibrarySyncHelper librarySyncHelper4 = new LibrarySyncValueHelper(14, false);
            ((LibrarySyncHelper) librarySyncHelper.source).source = librarySyncHelper4;
            librarySyncHelper.source = librarySyncHelper4;
            librarySyncHelper4.owner = string;
            librarySyncHelper4.target = "measured_time_seconds";
            Logger.logDebugWithTag("Solvirel-Scranalytics-2", "End Event logged: " + librarySyncHelper);
        }
    }

    @Override
    public float read() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (recyclerView.P.p()) {
            return -recyclerView.E0;
        }
        return recyclerView.P.o() ? -recyclerView.D0 : 0.0f;
    }

    @Override
    public boolean accept2(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        RoleHolder roleHolder = (RoleHolder) this.target;
        int currentItem = viewPager2.getCurrentItem() - 1;
        ViewPager2 viewPager22 = (ViewPager2) roleHolder.extras;
        if (viewPager22.T) {
            viewPager22.c(currentItem, true);
        }
        return true;
    }

    @Override
    public void request(long j) {
        DrainSubscriber drainSubscriber = (DrainSubscriber) this.target;
        // Non-positive amounts are ignored and do not trigger a drain.
        if (j > 0) {
            MiscUtils.getAndAddSaturated(drainSubscriber.requested, j);
            drainSubscriber.drain();
        }
    }

    @Override
    public void reset() {
        ((RecyclerView) this.target).w0();
    }

    @Override
    public boolean accept3(float f) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int velocity;
        int crossVelocity;
        if (recyclerView.P.p()) {
            velocity = (int) f;
            crossVelocity = 0;
        } else if (recyclerView.P.o()) {
            crossVelocity = (int) f;
            velocity = 0;
        } else {
            crossVelocity = 0;
            velocity = 0;
        }
        // Returns false without changing the view when neither orientation check passes or the
        // velocity truncates to 0.
        if (crossVelocity == 0 && velocity == 0) {
            return false;
        }
        recyclerView.w0();
        return recyclerView.K(crossVelocity, velocity, 0, Integer.MAX_VALUE);
    }

    public MultiTypeHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void handleCallback(int i) {
        // Only callback 801 removes the download; other values are ignored.
        if (i == 801) {
            RemoveDownloadAction.invokeRemoveFromDevice((RemoveDownloadAction) this.target);
        }
    }

    public MultiTypeHandler(int i) {
        // 16 creates a CompatHelper target. Any other value creates an empty Bundle, which the put
        // methods need.
        switch (i) {
            case 16:
                this.target = new CompatHelper();
                break;
            default:
                this.target = new Bundle();
                break;
        }
    }

    public MultiTypeHandler() {
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
