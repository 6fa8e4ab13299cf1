/*
 * Implements several small callback interfaces on one object whose single target field is cast to
 * whatever each method needs, so an instance only works for the methods that match what was stored
 * in target. The methods do not call one another: a UTF-8 settings deserializer, a one-way binder
 * call that completes a task, a handler for a billing result intent, fling velocity reading and
 * dispatch for a RecyclerView, a previous-page step for a ViewPager2, a demand request that
 * triggers a drain, and a callable that returns a future.
 */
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
 * Library twin, kept out of the build: the members of the union class
 * unnamed/MultiTypeHandler.java that copy bundled library internals, moved here word for word:
 * Play Billing's ProxyBillingActivity binder call (accept) and program-info result
 * (onValue), RecyclerView's fling source (read, reset, accept3), ViewPager2's page step (accept2),
 * RxJava's drain request (request), Guava's async callable (call) and a settings deserializer. The
 * app uses the real libraries.
 */
public final class MultiTypeHandlerLibraryTwin implements DemandRequester, FloatSource, ViewFilter, PairConsumer, FutureCallable {
    /**
     * Cast per method to Logger22, Callable, IntListParcelable, ProxyBillingActivityV2,
     * RecyclerView, RoleHolder or DrainSubscriber.
     */
    public Object target;

    public Object deserialize(Object obj) {
        final byte[] bArr = (byte[]) obj;
        // getClass makes a null array fail at once with NullPointerException.
        bArr.getClass();
        // An empty array and a parse failure both return null, so callers cannot tell the two
        // apart.
        if (bArr.length == 0) {
            return null;
        }
        try {
            return ClasspathLoader.parseWithContext(new String(bArr, Charsets.UTF_8), (Logger22) this.target);
        } catch (BaseWrapperException e) {
            // The parse failure is reported through the same Logger22 used for parsing and is not
            // rethrown.
            ComposeDirtier.reportError((Logger22) this.target, 5, AccountType.USER, ErrorCode2.SETTINGS_ERROR_CODE, e, false, 48);
            return null;
        }
    }

    @Override
    public ListenableFuture call() {
        Object obj = this.target;
        // The future wraps the Callable and is handed to InlineExecutor.INSTANCE before being
        // returned, so the caller holds the same object that runs the callable.
        AsyncCallableFuture asyncCallableFuture = new AsyncCallableFuture((Callable) obj);
        InlineExecutor.INSTANCE.execute(asyncCallableFuture);
        return asyncCallableFuture;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        try {
            CompletionSource completionSource = (CompletionSource) obj2;
            BinderProxy3 binderProxy3 = (BinderProxy3) ((TelemetryClient) obj).getBillingHolder();
            IntListParcelable intListParcelable = (IntListParcelable) this.target;
            Parcel parcelObtain = Parcel.obtain();
            // The interface token goes first so the receiving binder can check the descriptor
            // before reading the IntListParcelable.
            parcelObtain.writeInterfaceToken(binderProxy3.descriptor);
            ParcelWriter.writeToParcel(parcelObtain, intListParcelable);
            try {
                // Code 1 with flag 1 (IBinder.FLAG_ONEWAY) sends without waiting for a reply,
                // which is why the reply parcel is null; the finally recycles the parcel even when
                // transact throws.
                binderProxy3.remote.transact(1, parcelObtain, null, 1);
            } finally {
                parcelObtain.recycle();
            }
            // The task completes only after transact returns; on any throwable it stays unset and
            // the throwable is rethrown unchecked.
            completionSource.setResult(null);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void onValue(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        IntentSender2 intentSender2 = (IntentSender2) obj;
        Intent intent = intentSender2.intent;
        // The response code is parsed from the result intent and forwarded, with the intent's
        // extras or null, to the ResultReceiver in N when one is set.
        int i = BillingLog.parseResponse(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.N;
        if (resultReceiver != null) {
            resultReceiver.send(i, intent == null ? null : intent.getExtras());
        }
        int resultCode = intentSender2.resultCode;
        // Anything other than resultCode -1 (Activity.RESULT_OK) together with response code 0
        // logs a warning, so resultCode 0 with response 0 still warns; the activity finishes in
        // every case.
        if (resultCode != -1 || i != 0) {
            BillingLog.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + i);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public float read() {
        RecyclerView recyclerView = (RecyclerView) this.target;
        // Returns the negation of E0 when P.p() is true, otherwise the negation of D0 when P.o()
        // is true, and 0 when neither holds.
        if (recyclerView.P.p()) {
            return -recyclerView.E0;
        }
        return recyclerView.P.o() ? -recyclerView.D0 : 0.0f;
    }

    @Override
    public boolean accept2(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        RoleHolder roleHolder = (RoleHolder) this.target;
        // The step comes from the passed pager's current item, so 3 becomes 2, but is applied to
        // the pager in roleHolder.extras and only when its T flag is set; true is returned either
        // way.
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
        // Zero or negative requests are ignored; a positive one is added to requested through
        // getAndAddSaturated before drain runs, so drain sees the new demand.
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
        // f goes to velocity when P.p() is true, else to crossVelocity when P.o() is true; the int
        // cast truncates, so an f of 0.9 becomes 0.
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
        // A zero result returns false without calling w0 or K; for f of 1200.7 with P.p() true, K
        // receives (0, 1200, 0, Integer.MAX_VALUE).
        if (crossVelocity == 0 && velocity == 0) {
            return false;
        }
        recyclerView.w0();
        return recyclerView.K(crossVelocity, velocity, 0, Integer.MAX_VALUE);
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
