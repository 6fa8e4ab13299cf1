/*
 * Describes an index with exactly one segment. Whatever the time or clock, the segment number is
 * 0, it starts at time 0, one segment exists and is available, and its duration is the period
 * length passed in.
 */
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
 * Twin of media3 DASH's SingleSegmentIndex (one segment numbered 0 at time 0); nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class SingleSegmentIndex {
    /**
     * Every timestamp maps to segment 0, so no lookup by time happens.
     */
    override fun getSegmentNum(timeUs: Long, periodDurationUs: Long) = 0L

    override fun getTimeUs(segmentNum: Long) = 0L

    override fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long) = 1L

    override fun getSegmentCount(periodDurationUs: Long) = 1L

    /**
     * Returns the second argument unchanged, e.g. (0, 10_000_000) gives 10_000_000, since the lone
     * segment covers the full period.
     */
    override fun getDurationUs(newState: Long, diff: Long) = diff

    override fun getSegmentUrl(segmentNum: Long): ViewId = target as ViewId

    override fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long) = 0L

    override fun getFirstSegmentNum(): Long = 0L

    override fun isExplicit(): Boolean = true

    /**
     * The same constant is returned for any period and clock.
     */
    override fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long) = -9223372036854775807L
}
