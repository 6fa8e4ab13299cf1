/*
 * Forwards each ListUpdateListener callback to a RecyclerView adapter as the matching notify call,
 * passing positions and counts on unchanged. The target is held as Any and cast on every call, so
 * a target that is not a RecyclerView.Adapter is accepted at construction and fails with
 * ClassCastException only at the first callback.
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
 * Twin of androidx.recyclerview.widget.AdapterListUpdateCallback (target is the adapter); nothing in the app calls it.
 * Moved word for word out of MultiCallbackHolder; a library twin that stays out of the build.
 */
class AdapterListUpdateCallback(private val target: Any) : ListUpdateListener {
    /**
     * Removes count rows starting at position. For example, (2, 3) tells the adapter that rows 2
     * to 4 are gone and that later rows shift up by three.
     */
    override fun onRemoved(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    /**
     * New rows take positions from position onward, and existing rows at or after it move down by
     * count.
     */
    override fun onInserted(position: Int, count: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    /**
     * The payload reaches the adapter unchanged, and a null payload asks for a full rebind of
     * those rows.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemRangeChanged(position, count, payload)
    }

    /**
     * Only one row moves per call, because this callback has no count.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (target as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }
}
