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
 * Twin of the Firebase analytics connector's event receiver (logs _err for an empty origin); nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class AnalyticsConnectorReceiver {
    /**
     * Only an empty or null source logs "_err"; a non-empty source is reported and nothing is
     * logged. adop is ignored.
     */
    fun onEvent(adSource: String?, adop: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(adSource)
        val eventSink = target as EventSink
        if (empty) {
            eventSink.logEvent("auto", "_err", params)
            return
        }
        ErrorReporter.reportIllegalState("Unexpected call on client side")
    }
}
