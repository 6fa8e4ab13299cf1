/*
 * Delivers one value in answer to a request for demand, and the path depends on tag. With tag 10,
 * secondary is a MediaSessionEngine that gets primary through emit; after that its counter goes
 * up, its pending flag is cleared and drain runs. With any other tag, primary is a c3g receiver
 * and secondary is the value passed to its e, after which k runs. Both paths set flag before
 * delivering, so only the first accepted request delivers.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.view.ViewGroup;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.reader0.R;
import com.solvirel.dataia.api.model.CollectionApi;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Library twin: these members were moved word for word out of the union class
 * TypedHolder3. They copy RxJava's single-value producer/subscription (rx.internal.producers.SingleProducer / ScalarSubscription request(n)).
 * The library is on the class path; this file stays out of the build.
 */
public class ScalarSubscription implements Producer, DemandRequester {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    /**
     * Public and never cleared here; while it is true, every request returns before any other
     * check or any delivery.
     */
    public boolean flag;

    @Override
    public void request(long n) {
        switch (tag) {
            case 10:
                if (flag) {
                    return;
                }
                // Zero or negative demand is ignored silently on this path and leaves flag false.
                if (n <= 0) {
                    return;
                }
                // Set before emit, so a request made again from inside emit or drain stops at the
                // flag check.
                this.flag = true;
                MediaSessionEngine eventListener = (MediaSessionEngine) secondary;
                eventListener.emit(primary);
                eventListener.counter.add(1L);
                eventListener.pending = false;
                eventListener.drain();
                break;
            default:
                if (flag) {
                    return;
                }

                // A negative n is reported through ErrorReporter.log and flag stays false, so a
                // later positive request can still deliver. An n of 0 skips delivery without a
                // report.
                if (n < 0) {
                    String message = StringBuilderUtils.concat("n >= required but it was ", n);
                    ErrorReporter.log(message);
                    return;
                }

                if (n != 0) {
                    this.flag = true;
                    c3g subscriber = (c3g) primary;
                    if (!subscriber.d.e) {
                        Object nxt = secondary;
                        try {
                            subscriber.e(nxt);
                        } catch (Throwable e) {
                            // If e throws, the error goes to reportError with the receiver and the
                            // value, and k is not called.
                            RxAndroidPlugins3.reportError(e, subscriber, nxt);
                            return;
                        }

                        // d.e is read again because the call to e may have changed it.
                        if (!subscriber.d.e) {
                            subscriber.k();
                            break;
                        }
                    }
                }
                break;
        }

    }
}
