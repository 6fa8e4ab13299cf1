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
 * Kept out of every build: the roles of the merged class MultiAdapter
 * (unnamed/MultiAdapter.kt) that no file builds, moved here word for word: onResponse
 * (ResponseHandler target), then (ActivePromo), onAction (RatingReviewController), onStateChanged, onClick
 * (IntegerHolder), accept (ParcelableRequest) and the companion's fromOptionalChar (onSuggestion,
 * the download actions' onActionCompleted, went back to MultiAdapter). The tree builds MultiAdapter
 * for the post-login account update, the offline book page actions, list building (capacity 2/3) and Datadog's event store (the toolbar menu callbacks went to
 * MultiAdapterLibraryMembers.kt: only the library twin ToolbarActionBarMenuRunnable builds them).
 */
class MultiAdapterUnbuiltCases(
    @JvmField var target: Any?,
) : PairConsumer {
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

    // isSessionActive went back to MultiAdapter (the Scranalytics engine's session
    // tracker, ScranalyticsEngine.initialize, builds it).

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
