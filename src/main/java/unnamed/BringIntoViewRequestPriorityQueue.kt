/*
 * Finishes every pending bring-into-view request held in target's RequestVector. cancelAll cancels
 * each request's waiter with the given cause and then requires the vector to be empty. resumeAll
 * resumes each waiter with Unit and then clears the vector itself.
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
 * Twin of Compose foundation's BringIntoViewRequestPriorityQueue (cancelAndRemoveAll, resumeAndRemoveAll); nothing in the app calls it.
 * Moved word for word out of MultiCallbackHolder; a library twin that stays out of the build.
 */
class BringIntoViewRequestPriorityQueue {
    fun cancelAll(cause: CancellationException) {
        val requests = target as RequestVector
        val count = requests.size
        // Every waiter is copied out before any is cancelled, so the loop walks the copy and not
        // the vector. The check below expects the vector to be empty once all are cancelled.
        val waiters = Array<CancellableWaiter>(count) { (requests.content[it] as ViewRequest).continuation }
        for (waiter in waiters) {
            waiter.cancel(cause)
        }
        if (requests.size == 0) {
            return
        }
        // Any request still present after every waiter was cancelled goes to Checks.fail with
        // "uncancelled requests present".
        Checks.fail("uncancelled requests present")
    }

    fun resumeAll() {
        val requests = target as RequestVector
        // The size is read once before the loop, and waiters resume in index order: a vector of
        // size 3 resumes indices 0, 1 and 2.
        for (index in 0 until requests.size) {
            val continuation: ResumableWaiter = (requests.content[index] as ViewRequest).continuation
            continuation.resume(Unit)
        }
        // The vector is cleared only after every waiter has been resumed, so no request is dropped
        // before its waiter is resumed.
        requests.clear()
    }
}
