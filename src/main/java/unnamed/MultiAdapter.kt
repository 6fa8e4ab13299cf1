package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.PostLoginUpdateAccountInfoFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.sign
import org.joda.time.DateTimeUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Every method casts the single untyped target to the type it needs, so each instance serves only
 * the methods matching what it was built with; any other call fails on the cast.
 */
class MultiAdapter(
    @JvmField var target: Any?,
) : LogSink,
    AccountInfoReceiver,
    BookPageActionListener,
    ImageZoomAttacher.OnMatrixChangedListener {
    // FloatSource, ValueMapper, MetadataSource, Tracker, Ticker, ProducerParent, Interpolator, Reader,
    // ViewFilter, Consumer, BundleCallback and Timer were the roles of the library members moved out of
    // this class (MultiAdapterLibraryMembers and the other twins named "Moved word for word out of
    // MultiAdapter"); no member left here implements them, so they went with those members.
    /**
     * Builds the list target that add and addSpread cast to, sized up front.
     */
    constructor(capacity: Int) : this(target = ArrayList<Any?>(capacity))

    /**
     * With a null target, only the members that never read target can be used, such as the segment
     * index stubs.
     */
    constructor() : this(target = null)

    /**
     * The image viewer's zoom attacher (target: its CheckForUpdatesTask): the viewer keeps where the
     * image stands after every zoom or drag.
     */
    override fun onMatrixChanged(bounds: android.graphics.RectF) {
        ((target as CheckForUpdatesTask).extra as com.solvirel.app.viewer.ZoomableImageViewer).currentBounds = bounds
    }

    // The roles no file builds (the response handler, the promo task chain, the review dialog, the
    // integer holder, the autocomplete refresh, the parcel request and fromOptionalChar) moved word for
    // word, PairConsumer with accept, to the kept-out MultiAdapterUnbuiltCases.kt. The
    // Scranalytics session check came back: the engine's session tracker is a MultiAdapter.

    /**
     * A session counts as active while a chunk runs or less than 35 s (35000 ms) have passed since
     * the last activity ended. Example: end 100000, now 130000 gives offset 30000, which is active
     * if a start time exists.
     */
    fun isSessionActive(): Boolean {
        val millis = DateTimeUtils.currentTimeMillis()
        val lastActivityEndTime =
            PreferenceStore.get("scranalytics")
                .getLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_END", 0L)
        val currentSessionTimeOffset = millis - lastActivityEndTime
        val activeSessionStartTime = TimerRegistry.getSessionStartTime()

        val s = "Solvirel-Scranalytics-2"
        val isChunkActive = TimerRegistry.isChunkActive()
        var isSessionActive =
            activeSessionStartTime != 0L && (isChunkActive || currentSessionTimeOffset < 35000L)

        // Consistent states are "nothing recorded at all" or "a positive start time". Anything
        // else is logged, and activity is then judged without requiring a start time.
        if ((activeSessionStartTime == 0L && lastActivityEndTime == 0L && !isChunkActive) || activeSessionStartTime > 0L) {
            // do nothing since everything is fine
        } else {
            Logger.logError(
                s,
                "Invalid ScranalyticsEventTracker State: chunks active but no start time found",
            )
            isSessionActive =
                isChunkActive || currentSessionTimeOffset < 35000L
        }

        // Scranalytics debug logging (LoggerHolder, in no file, held the same flag).
        if (Analytics.logEnabled) {
            Logger.logDebug(
                s,
                "session: $activeSessionStartTime, $isChunkActive active. current session offset ${
                    currentSessionTimeOffset / 1000L
                }",
            )
        }
        return isSessionActive
    }

    override fun deliver(info: UserAccountInfo?) {
        val fragment = target as PostLoginUpdateAccountInfoFragment
        // When the fragment is detached, the update is deferred by flag, since requireActivity
        // would throw.
        if (fragment.activity == null) {
            fragment.pendingAccountInfoUpdate = true
            return
        }
        (fragment.requireActivity() as AccountFlowActivity).onPostLoginAccountInfoUpdated(fragment)
    }

    /**
     * Null is ignored and an empty array is skipped. Arrays grow capacity once before copying.
     */
    fun addSpread(obj: Any?) {
        val list: ArrayList<Any?> = target as ArrayList<Any?>
        if (obj != null) {
            if (obj is Array<*>) {
                if (obj.isNotEmpty()) {
                    list.ensureCapacity(list.size + obj.size)
                    Collections.addAll(list, *obj)
                }
            } else if (obj is Collection<*>) {
                list.addAll(obj)
            } else if (obj is Iterable<*>) {
                for (ob in obj) {
                    list.add(ob)
                }
            } else if (obj is Iterator<*>) {
                while (obj.hasNext()) {
                    list.add(obj.next())
                }
            } else {
                ErrorReporter.throwUnsupported(
                    obj.javaClass,
                    "Don't know how to spread ",
                )
            }
        }
    }

    fun add(element: Any?) {
        val list: ArrayList<Any?> = target as ArrayList<Any?>
        list.add(element)
    }

    /**
     * OfflineBookPgActionsManager's download and remove-download actions report here when their
     * work is done: the document's row is read again on the database thread (TypedHolder2 kind 26,
     * posted before the refresh) and the manager shows the action that fits the document's download
     * state. The download's state reaches the state store later (the download case writes it on the
     * IO context once it has read the Wi-Fi-only setting), so the manager refreshes again on the
     * store's next state for the document, while its page lives. The action argument is not used.
     */
    override fun onActionCompleted(action: BookPageAction2) {
        DatabaseWorker.postTask(TypedHolder2(26, this))
        val manager = target as OfflineBookPgActionsManager
        val states = (manager.downloadManager as DocumentDownloadManager).stateStore
        val docId = (manager.document as com.solvirel.api.models.Document).serverId
        val shown = states.getState(docId)
        manager.refreshActionState()
        (manager.activity as androidx.fragment.app.FragmentActivity).lifecycleScope.launch {
            states.progressFlow.first { states.getState(docId) != shown }
            manager.refreshActionState()
        }
    }

    // The appcompat ToolbarActionBar menu callbacks (onMenuItemSelected, onMenuModeChange; built only by the
    // library twin ToolbarActionBarMenuRunnable) moved word for word, with MenuBuilder.Callback, to
    // MultiAdapterLibraryMembers.kt.

}
