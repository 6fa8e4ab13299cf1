/*
 * Keeps one untyped delegate whose runtime type is fixed by the constructor used, and each method
 * casts it to the single type it needs, so a method works only on an instance built for it. The
 * int constructor picks a latch, a concurrent map, a preset value or a Region. The converter
 * constructor builds the calculator behind the fling methods. The remaining methods read a
 * database name, a bundle, window insets, a billing result, a JSON element, a binder, a worker
 * pool, a Datadog context or a cache through the delegate and pass the result on, mostly without
 * touching any other method's state.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.gson.reflect.TypeToken;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DrawableRadioButton;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Library twin, kept out of the build: the library roles of the union class
 * unnamed/ReaderDelegate.java, with the obfuscated interfaces it implemented for them, moved word
 * for word: a Play services latch listener and binder call, a region setter, Room's driver name
 * check, Firebase Analytics' screen tracking and prompt timing, Material's ScrimInsetsFrameLayout
 * insets listener, Compose's fling decay, Play Billing's external-link result, a Gson adapter,
 * Datadog's initial-context attributes and error log, a worker-pool dispatcher and a cache lookup,
 * with their constructors (the int discriminator one included). No app code calls them.
 */
final class ReaderDelegateLibraryTwin implements ViewBinding, p78, v7c, gu7, ybe, gl9, rj9, uh8, o81, w9c, t8c, h8c, qe, dwd {
    /**
     * The only instance state; calling a method meant for another delegate type throws
     * ClassCastException at its cast.
     */
    private Object delegate;
    /**
     * A, b and d each count down the same latch, so with discriminator 16 the first of them to run
     * releases any waiter, whichever path finished.
     */
    @Override
    public void A(Exception e) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Region.set takes left, top, right, bottom, so the rect's fields a, b, c, d are taken in that
     * order; only the default discriminator builds a Region.
     */
    public void setRect(a79 rect) {
        ((Region) this.delegate).set(rect.a, rect.b, rect.c, rect.d);
    }

    @Override
    public void e(xj4 value) {
        ((fe8) this.delegate).e(value);
    }

    /**
     * Any value other than 14, 16 or 20, zero included, falls to the Region case; 16 gives a latch
     * with count 1, so a single countdown opens it.
     */
    public ReaderDelegateLibraryTwin(int discriminator) {
        switch (discriminator) {
            case 14:
                this.delegate = zr6.a;
                break;
            case 16:
                this.delegate = new CountDownLatch(1);
                break;
            case 20:
                this.delegate = new ConcurrentHashMap();
                break;
            default:
                this.delegate = new Region();
                break;
        }
    }

    @Override
    public void b(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public wbe c(String name) {
        // Throws NullPointerException for a null name before the driver is read.
        name.getClass();
        zbg driver = (zbg) this.delegate;
        String databaseName = driver.getDatabaseName();
        // A null database name means the driver is in-memory, so only ":memory:" is accepted.
        if (databaseName == null) {
            if (!name.equals(":memory:")) {
                cjh.h(nc1.i("This driver is configured to open an in-memory database but a file-based named '", name, "' was requested."));
                return null;
            }
        } else if (!databaseName.equals(name) && !StringsKt.substringAfterLast(databaseName, '/', databaseName).equals(StringsKt.substringAfterLast(name, '/', name))) {
            vtb.p("This driver is configured to open a database named '", driver.getDatabaseName(), "' but '", name, "' was requested.");
            return null;
        }
        // Reached only when the names agree; the two mismatch branches return null if their error
        // helpers return.
        return new wbg(driver.T());
    }

    @Override
    public void d() {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Nothing is recorded when measurement.a() is true or the bundle is empty. Keys become query
     * parameters of the path, so path "reader" with {"id": "42"} yields "reader?id=42", which is
     * stored on the session together with the current time.
     */
    public void trackEvent(Bundle paramsWrapper, String methodPath) {
        cwi measurement = (cwi) this.delegate;
        yvi service = measurement.B;
        qui session = measurement.w;
        cwi.g(service);
        service.Q2();
        if (measurement.a()) {
            return;
        }
        String screenPath;
        if (paramsWrapper.isEmpty()) {
            screenPath = null;
        } else {
            // Encodes the bundle as query parameters of the given path
            Uri.Builder builder = new Uri.Builder();
            builder.path(methodPath);
            for (String key : paramsWrapper.keySet()) {
                builder.appendQueryParameter(key, paramsWrapper.getString(key));
            }
            screenPath = builder.build().toString();
        }
        if (TextUtils.isEmpty(screenPath)) {
            return;
        }
        cwi.e(session);
        session.Z.A(screenPath);
        mwf timer = session.a0;
        measurement.M.getClass();
        timer.d(System.currentTimeMillis());
    }

    @Override
    public h2i w0(View view, h2i insets) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.delegate;
        // The Rect is created on first use and reused for later insets.
        if (scrimInsetsFrameLayout.e == null) {
            scrimInsetsFrameLayout.e = new Rect();
        }
        Rect insetsRect = scrimInsetsFrameLayout.e;
        int left = insets.b();
        e2i impl = insets.a;
        insetsRect.set(left, insets.d(), insets.c(), insets.a());
        scrimInsetsFrameLayout.e(insets);
        // Drawing is switched off when the insets' n() equals a59.e or d is null, then a redraw is
        // posted for the next animation frame.
        scrimInsetsFrameLayout.setWillNotDraw(impl.n().equals(a59.e) || scrimInsetsFrameLayout.d == null);
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return impl.c();
    }

    @Override
    public float k() {
        return 0.0f;
    }

    /**
     * The end position is the start f plus a distance of exp(a/(a-1) * decay) * d * e, signed by
     * the velocity; a velocity of zero returns f unchanged.
     */
    @Override
    public float w(float f, float f2) {
        xt7 calculator = (xt7) this.delegate;
        double decay = calculator.b(f2);
        double d = yt7.a;
        double scale = calculator.d * calculator.e;
        float distance = (float) (Math.exp(d / (d - 1.0d) * decay) * scale);
        return Math.signum(f2) * distance + f;
    }

    /**
     * The exponential gives seconds, scaled to whole milliseconds and truncated before the
     * nanosecond scale, so 0.2504 s becomes 250 ms and then 250,000,000 ns.
     */
    @Override
    public long t(float velocity) {
        double dComputeDecayTime = ((xt7) this.delegate).b(velocity);
        double d = yt7.a;
        return ((long) (Math.exp(dComputeDecayTime / (d - 1.0d)) * 1000.0d)) * 1000000;
    }

    @Override
    public float p(float f, float playTime, long durationSinceStart) {
        xt7 calculator = (xt7) this.delegate;
        // Play time arrives in nanoseconds; 150,000,000 ns is 150 ms, which is a fraction of 0.5
        // for a 300 ms fling.
        long millis = durationSinceStart / 1000000;
        wt7 fling = calculator.a(playTime);
        long duration = fling.c;
        // A fling with no duration counts as finished, fraction 1, instead of dividing by zero.
        float fraction = duration > 0 ? (float) millis / duration : 1.0f;
        float distance = fling.b;
        return Math.signum(fling.a) * distance * nr.a(fraction).a + f;
    }

    @Override
    public float o(float f, long j) {
        xt7 calculator = (xt7) this.delegate;
        long millis = j / 1000000;
        wt7 fling = calculator.a(f);
        long duration = fling.c;
        // Same fraction as p, but the derivative b of nr.a is scaled by distance over duration and
        // times 1000 to give a per-second speed.
        float speed = nr.a(duration > 0 ? (float) millis / duration : 1.0f).b;
        return Math.signum(fling.a) * speed * fling.b / duration * 1000.0f;
    }

    @Override
    public void l(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.delegate;
        pe activityResult = (pe) obj;
        Intent intent = activityResult.e;
        int resultCode = activityResult.d;
        Bundle extras = intent == null ? null : intent.getExtras();
        // -1 is Activity.RESULT_OK; any other code gets error reason 134 and a detail message, in
        // a new bundle when the intent had no extras.
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }
            dmi.h("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }
        // The billing response code comes from the intent itself, apart from the activity result
        // code checked above.
        int responseCode = dmi.e(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.M;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras);
        } else {
            dmi.h("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }
        if (responseCode != 0) {
            dmi.h("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + responseCode);
        }
        // The proxy activity is finished on every path, even when no receiver was set.
        proxyBillingActivityV2.finish();
    }

    public Object fromJson(vj9 jsonElement, Type type) {
        oi8 gson = ((c4h) this.delegate).c;
        gson.getClass();
        TypeToken token = TypeToken.get(type);
        // The type token is built before this check, but a null element returns null without
        // parsing.
        if (jsonElement == null) {
            return null;
        }
        return gson.a(new rl9(jsonElement), token);
    }

    @Override
    public void accept(final Object obj, final Object obj2) {
        okg completionSource = (okg) obj2;
        r9i binder = (nzi) ((qzi) obj).l();
        tyi callback = new tyi((gzi) this.delegate, completionSource);
        // The callback is written into the parcel before the transaction with code 27 is sent on
        // the binder.
        Parcel parcel = binder.p1();
        bli.c(parcel, callback);
        binder.q1(parcel, 27);
    }

    public boolean hasPendingEvents() {
        qui session = ((cwi) this.delegate).w;
        cwi.e(session);
        // True once trackEvent has stored a time above zero on the session timer.
        return session.a0.c() > 0;
    }

    public boolean shouldShowPrompt() {
        if (hasPendingEvents()) {
            cwi measurement = (cwi) this.delegate;
            measurement.M.getClass();
            long jCurrentTimeMillis = System.currentTimeMillis();
            qui session = measurement.w;
            cwi.e(session);
            // Strictly greater: stored 1,000,000 ms, now 1,050,000 ms and a configured limit of
            // 30,000 ms gives 50,000 > 30,000, so true; exactly 30,000 gives false.
            if (jCurrentTimeMillis - session.a0.c() > measurement.v.Y2(null, zri.i0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object g(Object obj) {
        nb action = (nb) obj;
        db7 pool = (db7) ((fb7) this.delegate).d.get();
        int size = pool.a;
        // Round-robin over the pool's workers, or the shared fallback when the pool is empty
        return (size == 0 ? fb7.f : pool.b[(int) (pool.c++ % size)]).g(action, -1L, TimeUnit.NANOSECONDS);
    }

    public ReaderDelegateLibraryTwin(wr5 converter) {
        this.delegate = new xt7(xuf.a, converter);
    }

    @Override
    public boolean h() {
        return true;
    }

    /**
     * Once a Future is found the initial-context key is cleared whether or not the context
     * resolved, so a holder's context is applied at most once.
     */
    public static final void applyDatadogContext(ReaderDelegate reporter, Object delegate, boolean resolveIfNeeded) {
        reporter.getClass();
        Future contextFuture = null;
        if (delegate instanceof h05) {
            Object initialContext = ((h05) delegate).d("_dd.datadog_initial_context");
            if (initialContext instanceof Future) {
                contextFuture = (Future) initialContext;
            }
        } else if (delegate instanceof ug5) {
            Object initialContext = ((ug5) delegate).j();
            if (initialContext instanceof Future) {
                contextFuture = (Future) initialContext;
            }
        }
        if (contextFuture != null) {
            mf5 datadogContext;
            // With resolveIfNeeded the caller waits up to one second; a timeout and other failures
            // log different messages and both leave no context.
            if (resolveIfNeeded) {
                Object resolved;
                try {
                    resolved = contextFuture.get(1L, TimeUnit.SECONDS);
                } catch (TimeoutException unused) {
                    reporter.logError("Datadog context resolution timeout exceeded.");
                    resolved = null;
                } catch (Exception unused2) {
                    reporter.logError("Unable to get datadog context.");
                    resolved = null;
                }
                datadogContext = (mf5) resolved;
            } else if (contextFuture.isDone()) {
                Object resolved;
                try {
                    resolved = contextFuture.get();
                } catch (Exception unused3) {
                    reporter.logError("Unable to get datadog context.");
                    resolved = null;
                }
                datadogContext = (mf5) resolved;
            } else {
                reporter.logError("Initial span creation Datadog context is not available at the write time.");
                datadogContext = null;
            }
            if (datadogContext != null) {
                Map map = (Map) datadogContext.q.get("rum");
                // A context without a "rum" map falls back to yr6.d, so the lookups below read
                // from that map instead.
                if (map == null) {
                    map = yr6.d;
                }
                setAttribute(delegate, "application_id", map.get("application_id"));
                setAttribute(delegate, "session_id", map.get("session_id"));
                // Stored keys differ from the map's: "view_id" becomes "view.id" and "action_id"
                // becomes "user_action.id"; "account_id" is always set to null.
                setAttribute(delegate, "view.id", map.get("view_id"));
                setAttribute(delegate, "user_action.id", map.get("action_id"));
                setAttribute(delegate, "session_sample_rate", map.get("session_sample_rate"));
                setAttribute(delegate, "user_id", datadogContext.n.b);
                setAttribute(delegate, "account_id", null);
            }
            setAttribute(delegate, "_dd.datadog_initial_context", null);
        }
    }

    public static void setAttribute(Object obj, String str, Object obj2) {
        // Takes the value before the key; holders of any other type are ignored without error.
        if (obj instanceof h05) {
            ((h05) obj).c.m0(obj2, str);
        } else if (obj instanceof ug5) {
            ((ug5) obj).k(obj2, str);
        }
    }

    public void logError(String message) {
        Function0 function0 = (Function0) this.delegate;
        ol7 host = (ol7) function0.invoke();
        // The message is dropped when the provider returns no host or the host has no logger;
        // level 5 goes to the MAINTAINER target.
        w99 logger = host == null ? null : host.v();
        if (logger != null) {
            l61 messageSupplier = new l61(message, 28);
            vic.A(logger, 5, v99.MAINTAINER, messageSupplier, null, false, 56);
        }
    }

    /**
     * Leaves the delegate null, so any method that dereferences it throws NullPointerException.
     */
    public ReaderDelegateLibraryTwin() {
    }

    public rg5 takeContext() {
        z06 entry;
        ei0 waitQueue = (ei0) this.delegate;
        e16 cache = (e16) waitQueue.w;
        // b(true) and the lookup run under the cache's monitor, so no other block synchronized on
        // it runs between them.
        synchronized (cache) {
            waitQueue.b(true);
            entry = cache.i(((w06) waitQueue.i).a);
        }
        // A found entry is wrapped with tag 3; a miss returns null rather than an empty wrapper.
        if (entry != null) {
            return new rg5(3, entry);
        }
        return null;
    }
}
