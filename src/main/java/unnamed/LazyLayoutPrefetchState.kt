/*
 * Queues a lazy-layout prefetch for one item index. It reads the owner's layout info without
 * recording the read, wraps the index and that info in a PrefetchCallback, and passes a
 * PrefetchRequest carrying the layout constraints to the prefetch host's scheduler. A
 * handler-based scheduler takes the request into its priority queue and is posted to its handler
 * only while its posted flag is clear. Any other scheduler receives the request through schedule.
 * Without a host nothing is queued and the shared empty handle is returned.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import com.fullstory.FS
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import java.security.KeyFactory
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/**
 * Twin of Compose foundation's lazy-layout prefetch scheduling (LazyLayoutPrefetchState.schedulePrefetch); nothing in the app calls it.
 * Moved word for word out of MultiCallbackHolder; a library twin that stays out of the build.
 */
object LazyLayoutPrefetchState {
        // Reads the layout info without recording a snapshot read, then queues a prefetch for the index.
        @JvmStatic
        fun schedulePrefetch(holder: MultiCallbackHolder, index: Int): PrefetchHandle {
            val owner = holder.target as LazyLayoutOwner
            val frame = SnapshotFrames.current()
            val observer = frame?.readObserver()
            val previous = SnapshotFrames.enterUnobserved(frame)
            val layoutInfo = try {
                owner.layoutInfoState.value as LayoutInfo
            } finally {
                // The frame's previous state and read observer are restored in finally, so the
                // unobserved section ends even if the read or the cast throws.
                SnapshotFrames.exitUnobserved(frame, previous, observer)
            }
            val prefetchState = owner.prefetchState
            val constraints = layoutInfo.constraints
            // highPriority is read once from the owner and only picks the queue priority: 1 when
            // set, 0 otherwise.
            val highPriority = owner.highPriority
            val callback = PrefetchCallback(index, layoutInfo)
            val host = prefetchState.prefetchHost
            if (host != null) {
                val metrics = prefetchState.metrics
                val scheduler = host.delegate as PrefetchScheduler
                val posting = scheduler is HandlerPrefetchScheduler
                val request = PrefetchRequest(host, index, metrics, callback)
                request.constraints = ConstraintsBox(constraints)
                if (posting) {
                    if (highPriority) {
                        val handlerScheduler = scheduler as HandlerPrefetchScheduler
                        handlerScheduler.queue.add(PrioritizedRequest(1, request))
                        // The posted flag lets one handler post serve every request queued before
                        // it runs. The first request posts, and later ones only join the queue.
                        if (!handlerScheduler.posted) {
                            handlerScheduler.posted = true
                            handlerScheduler.handler.post(handlerScheduler)
                        }
                    } else {
                        val handlerScheduler = scheduler as HandlerPrefetchScheduler
                        handlerScheduler.queue.add(PrioritizedRequest(0, request))
                        if (!handlerScheduler.posted) {
                            handlerScheduler.posted = true
                            handlerScheduler.handler.post(handlerScheduler)
                        }
                    }
                } else {
                    scheduler.schedule(request)
                }
                // The index is traced as a counter only once a request exists, and that request is
                // returned as the handle.
                Tracing.traceCounter(index, "compose:lazy:schedule_prefetch:index")
                return request
            }
            return EmptyPrefetchHandle.INSTANCE
        }
}
