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

/**
 * Every method casts the single untyped target to the type it needs, so each instance serves only
 * the methods matching what it was built with; any other call fails on the cast.
 */
class MultiAdapter(
    @JvmField var target: Any?,
) : LogSink,
    AccountInfoReceiver,
    FloatSource,
    BookPageActionListener,
    ValueMapper,
    MetadataSource,
    Tracker,
    Ticker,
    ProducerParent,
    Interpolator,
    Reader,
    MenuBuilder.Callback,
    ViewFilter,
    Consumer,
    PairConsumer,
    BundleCallback,
    Timer {
    /**
     * Builds the list target that add and addSpread cast to, sized up front.
     */
    constructor(capacity: Int) : this(target = ArrayList<Any?>(capacity))

    /**
     * With a null target, only the members that never read target can be used, such as the segment
     * index stubs.
     */
    constructor() : this(target = null)

    companion object {
        // Only a string of exactly one character maps to a state; null, "" and "ab" all give
        // UNINITIALIZED.
        @JvmStatic
        fun fromOptionalChar(
            str: String?,
        ): MultiAdapter = MultiAdapter(
            if (TextUtils.isEmpty(str) || str!!.length > 1) {
                CharState.UNINITIALIZED
            } else {
                CharStates.of(str!![0])
            },
        )

    }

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

        if (LoggerHolder.debugEnabled) {
            Logger.logDebug(
                s,
                "session: $activeSessionStartTime, $isChunkActive active. current session offset ${
                    currentSessionTimeOffset / 1000L
                }",
            )
        }
        return isSessionActive
    }

    override fun onResponse(tag: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as ResponseHandler).onResponse(tag, status, error, body, headers)
    }

    override fun then(obj: Any?): Any {
        val subscription = obj as Subscription
        val activePromo = (target as ActivePromo).createTask()
        activePromo.addListener(ActionRunnable(subscription, activePromo))
        return activePromo
    }

    override fun onAction() {
        val reviewController = target as RatingReviewController
        reviewController.dialogController.show(
            0,
            null,
            reviewController.reviewState,
            false,
        )
    }

    override fun onStateChanged(state: Int) {}

    override fun onClick(view: View?) {
        (target as IntegerHolder).setValue(0)
    }

    override fun deliver(info: UserAccountInfo?) {
        val fragment = target as PostLoginUpdateAccountInfoFragment
        // When the fragment is detached, the update is deferred by flag, since requireActivity
        // would throw.
        if (fragment.activity == null) {
            fragment.accountInfoUpdatePending = true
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

    override fun onSuggestion(item: SuggestionItem?) {
        // The task is posted before the refresh; the item argument is not used.
        DatabaseWorker.postTask(TypedHolder2(26, this))
        val autoCompleteState = target as AutoCompleteState
        autoCompleteState.refresh()
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false
    override fun onMenuModeChange(menu: MenuBuilder) {
        val menuHolder: MenuHolder = target as MenuHolder

        // With the overflow open the panel is closed. Otherwise it is opened only if
        // onPreparePanel accepts the menu.
        if (menuHolder.toolbar.isOverflowMenuShowing()) {
            menuHolder.windowCallback.onPanelClosed(108, menu)
        } else if (menuHolder.windowCallback.onPreparePanel(0, null, menu)) {
            menuHolder.windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun accept(o1: Any?, o2: Any?) {
        val completion = o2 as okg
        val proxy = (o1 as ParcelableHolder).getService() as ServiceProxy
        val request = target as ParcelableRequest
        val obtain = Parcel.obtain()
        // The interface token goes first, ahead of the request body.
        obtain.writeInterfaceToken(proxy.descriptor)
        ParcelWriter.write(obtain, request)
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed.
            proxy.remote.transact(1, obtain, null, 1)
        } finally {
            // The parcel is recycled even if transact throws. In that case completion is never
            // called.
            obtain.recycle()
        }
        completion.b(null)
    }
}
