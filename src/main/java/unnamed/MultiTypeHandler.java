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
// ValueObserver, Listener, Callback, MessageFactory, ValueCallback4 and Receiver are in no file, so they
// are dropped from the list (their methods below stay, without @Override) until they are found;
// EventHandler too: no member here implements its handle(Event, Continuation). The library roles
// (Play Billing's binder call and program-info result, RecyclerView's fling, ViewPager2's page step,
// RxJava's drain request, Guava's async callable, a settings deserializer) stand word for word in
// MultiTypeHandlerLibraryTwin, and with them DemandRequester, FloatSource, ViewFilter,
// PairConsumer and FutureCallable; IndexCallback is the remove-download confirmation's choice (onIndexSelected, RemoveDownloadAction).
public final class MultiTypeHandler implements IndexCallback, ImageZoomAttacher.OnViewTapListener {

    public Object target;

    public static void showHelpfulCount(TextView view, int count, Resources resources) {
        // A count of zero or less hides the view. A positive count shows the plural text.
        if (count > 0) {
            view.setText(resources.getQuantityString(R.plurals.review_helpful_count, count, Integer.valueOf(count)));
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.GONE);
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

    public void onTextChanged(Object text) {
        String downloadText = (String) text;
        OfflineBookPgActionsManager offlineBookPgActionsManager = (OfflineBookPgActionsManager) this.target;
        // Secondary text is appended after a space only when showSecondary is set and the text is
        // not null.
        // allowRemove is the manager's show-secondary flag (the remove action's showFilesize), and
        // sink its DownloadTextListener (the book page's download button).
        if (offlineBookPgActionsManager.allowRemove && ((BookPageAction2) offlineBookPgActionsManager.currentAction).getSecondaryText() != null) {
            downloadText = StringBuilderUtils.newBuilder(downloadText, " ").append(((BookPageAction2) offlineBookPgActionsManager.currentAction).getSecondaryText()).toString();
        }
        ((DownloadTextListener) offlineBookPgActionsManager.sink).onDownloadTextChanged(downloadText);
    }

    /** The image viewer's tap listener (CheckForUpdatesTask, ImageZoomAttacher.viewerListener). */
    public MultiTypeHandler(com.solvirel.app.viewer.ZoomableImageViewer viewer) {
        this.target = viewer;
    }

    /** A tap closes the image viewer (the tap path of animateClose; ImageZoomAttacher.OnViewTapListener). */
    public void onViewTap(android.view.View view, float x, float y) {
        if (this.target instanceof com.solvirel.app.viewer.ZoomableImageViewer) {
            ((com.solvirel.app.viewer.ZoomableImageViewer) this.target).animateClose(0, 0.0f, 0);
        }
    }

    public static boolean isAboveThreshold(int rating) {
        // True only for 3 or more, since an int above 2.5 is at least 3.
        return rating > 0 && rating > 2.5;
    }

    public void scheduleDocumentUpdate(int rating, String reviewText, Document document, boolean isVote) {
        DatabaseWorker.postDatabaseTask(new ReviewRatingTask(this, document, rating, reviewText, isVote), null);
    }

    public void hideView(int i) {
        ((CoordinatorLayout) ((GenericRoleHandler) this.target).target).setVisibility(View.GONE);
    }

    public void onError(Throwable error) {
        Logger.logFatalError(error);
    }

    public void onCoordinatorChanged(int i, int i2) {
        ViewUtils.setEnabledState((CoordinatorLayout) ((GenericRoleHandler) this.target).target, true);
    }

    public void onComplete() {
    }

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
        Set<String> eventNames = PreferenceStore.get("scranalytics").getStringSet("SCRANALYTICS_EVENT_LIST", new HashSet());
        Iterator eventIterator = new HashSet(eventNames).iterator();
        while (eventIterator.hasNext()) {
            TimerRegistry.remove((String) eventIterator.next());
        }
        TimerRegistry.editor().remove("SCRANALYTICS_EVENT_LIST").apply();
        TimerRegistry timerRegistry = (TimerRegistry) this.target;
        long now = DateTimeUtils.currentTimeMillis();
        timerRegistry.getClass();
        TimerRegistry.setSessionTime(now);
    }

    public void endTimedEvent(String eventName, long endTimeMs, int mode, ScranalyticsEngine scranalyticsEngine, Map map) {
        boolean logEnabled = Analytics.logEnabled;
        if (logEnabled) {
            Logger.logVerbose("Solvirel-Scranalytics-2", "Timer - endTimed, " + eventName);
        }
        ((TimerRegistry) this.target).getClass();
        // Ending an event that is not active only logs and returns, so a second end call sends
        // nothing.
        if (!TimerRegistry.contains(eventName)) {
            Locale locale = Locale.US;
            Logger.logInfoWithTag("Solvirel-Scranalytics-2", "attempted to end timed event: " + eventName + " when it was not active");
            return;
        }
        ((TimerRegistry) this.target).getClass();
        EventTimestampData eventTimestampData = TimerRegistry.get(eventName);
        long startTimeMs = eventTimestampData.getTimeMillis();
        ((TimerRegistry) this.target).getClass();
        // The timer is removed before any check, so an event with a bad start time or duration is
        // dropped and not retried.
        TimerRegistry.remove(eventName);
        if (startTimeMs == 0) {
            Logger.logFatalTagged("Solvirel-Scranalytics-2", "Store says event" + eventName + "is present but startTime is set to zero");
        }
        long durationMs = endTimeMs - startTimeMs;
        // Seconds are truncated: 2500 ms gives duration "2" and duration_ms "2500".
        long durationSeconds = durationMs / 1000;
        if (durationSeconds < 0) {
            String message = "End time of " + eventName + " is older than start time. Measured seconds: " + durationSeconds;
            long now = System.currentTimeMillis();
            ((TimerRegistry) this.target).getClass();
            // A negative duration within 2000 ms of sessionStart only logs a warning, and a later
            // one is logged as fatal. In both cases no end event is sent.
            if (now < TimerRegistry.sessionStart + 2000) {
                Logger.logWarningWithTag("Solvirel-Scranalytics-2", message);
                return;
            } else {
                Logger.logFatalTagged("Solvirel-Scranalytics-2", message);
                return;
            }
        }
        // Stored start parameters come first, the caller's map overrides them, and the two
        // duration keys override both.
        HashMap eventParameters = eventTimestampData.getParameters() == null ? new HashMap() : new HashMap(eventTimestampData.getParameters());
        eventParameters.putAll(map);
        eventParameters.put("duration", String.valueOf(durationSeconds));
        eventParameters.put("duration_ms", String.valueOf(durationMs));
        ((TimerRegistry) this.target).getClass();
        int userId = PreferenceStore.get("scranalytics").getInt("SCRANALYTICS_TIMED_EVENT_USER_ID", -1);
        // -1 in preferences means no user id is sent.
        Integer userIdOrNull = userId == -1 ? null : Integer.valueOf(userId);
        String endEventName = StringBuilderUtils.concat(eventName, "_END");
        // (The first commit fetched its event-count verifier here; the value was not used.)
        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(LogCounter.INSTANCE.next()));
        bundle.putString("item_name", "SCRANALYTICS_LOG_COUNT_RECEIVED_IN_SYSTEM");
        bundle.putString("quantity", String.valueOf(1));
        // A counting event goes to Firebase for every end event, before the event itself is
        // logged.
        FirebaseAnalytics.getInstance(SolvirelApp.instance).logEvent("EVENT_SCRANA_VERIFY_COUNTING", bundle);
        // Mode 1 (endAllTimedEvents) logs on the calling thread; mode 2 (an end intent, DeferredTask2)
        // queues the row on the engine's worker.
        scranalyticsEngine.logEvent(endEventName, userIdOrNull, eventParameters, false, endTimeMs, mode != 1);
        if (logEnabled) {
            LibrarySyncHelper librarySyncHelper = new LibrarySyncHelper("Event", 15);
            String eventId = StringBuilderUtils.concat(eventName, "_END");
            LibrarySyncHelper librarySyncHelper2 = new LibrarySyncHelper(14, false);
            ((LibrarySyncHelper) librarySyncHelper.source).source = librarySyncHelper2;
            librarySyncHelper2.owner = eventId;
            librarySyncHelper2.target = "Event ID";
            LibrarySyncHelper librarySyncHelper3 = new LibrarySyncHelper(14, false);
            librarySyncHelper2.source = librarySyncHelper3;
            librarySyncHelper.source = librarySyncHelper3;
            librarySyncHelper3.owner = eventParameters;
            librarySyncHelper3.target = "Parameters";
            String string = String.valueOf(durationSeconds);
            LibrarySyncHelper librarySyncHelper4 = new LibrarySyncHelper(14, false);
            ((LibrarySyncHelper) librarySyncHelper.source).source = librarySyncHelper4;
            librarySyncHelper.source = librarySyncHelper4;
            librarySyncHelper4.owner = string;
            librarySyncHelper4.target = "measured_time_seconds";
            Logger.logDebugWithTag("Solvirel-Scranalytics-2", "End Event logged: " + librarySyncHelper);
        }
    }

    public MultiTypeHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onIndexSelected(int index) {
        // Only callback 801 removes the download; other values are ignored.
        if (index == 801) {
            RemoveDownloadAction.invokeRemoveFromDevice((RemoveDownloadAction) this.target);
        }
    }

    public MultiTypeHandler(int kind) {
        // 16 creates a CompatHelper target. Any other value creates an empty Bundle, which the put
        // methods need.
        switch (kind) {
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

    /** The survey's answered points (target: a list of AnswerEvent): the point's earlier answer gives way to this one. */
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

}
