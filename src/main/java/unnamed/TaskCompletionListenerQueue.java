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
 * TypedHolder3. They copy Play services tasks' com.google.android.gms.tasks.zzr (the completion listener queue of a Task).
 * The library is on the class path; this file stays out of the build.
 */
public class TaskCompletionListenerQueue {
    // The state fields of the union class TypedHolder3 that these members read (copied; they stay there too)
    public int tag;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public void enqueue(TaskCompletionCallback callback) {
        // primary must be non-null as the lock, which the tag-14 constructor provides. The deque
        // is created on first use. ArrayDeque rejects a null callback.
        synchronized (primary) {
            if (secondary == null) {
                secondary = new ArrayDeque();
            }
            ((ArrayDeque) secondary).add(callback);
        }
    }

    public void drainQueue(Task task) {
        // Flag marks a drain in progress, so concurrent or reentrant calls return at once.
        // Callbacks run outside the lock, so one can enqueue another, and that callback is picked
        // up by the same loop.
        synchronized (primary) {
            if ((secondary == null) || flag) {
                return;
            }
            flag = true;
        }
        while (true) {
            final TaskCompletionCallback present;
            synchronized (primary) {
                present = (TaskCompletionCallback) ((ArrayDeque) secondary).poll();
                if (present == null) {
                    // Flag is cleared under the lock together with the empty check, so a callback
                    // added afterwards starts a fresh drain.
                    flag = false;
                    return;
                }
            }
            present.onComplete(task);
        }
    }

    public TaskCompletionListenerQueue(int tag) {
        this.tag = tag;
        switch (tag) {
            // Other tags leave primary and secondary null.
            case 14:
                // Used as the lock of the callback queue
                primary = new Object();
                return;
            default:
                return;
        }
    }
}
