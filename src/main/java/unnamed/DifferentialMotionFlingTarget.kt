/*
 * Forwards differential-motion fling callbacks to the NestedScrollView held in target. startFling
 * ends any earlier motion through stopFling before passing on the new velocity, and the scroll
 * factor is the view's own with its sign flipped.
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
 * Twin of androidx.core NestedScrollView's DifferentialMotionFlingTarget; nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class DifferentialMotionFlingTarget {
    override fun startFling(velocity: Float): Boolean {
        // A zero velocity starts nothing and reports false.
        if (velocity == 0f) {
            return false
        }
        // Runs stopFling first, so the view's v has its animation aborted before the new velocity
        // goes to d.
        stopFling()
        (target as NestedScrollView).d(
            velocity.toInt(),
        )
        return true
    }

    override fun stopFling() {
        val view = target as NestedScrollView
        view.v.abortAnimation()
    }

    override fun getScaledScrollFactor(): Float {
        val view = target as NestedScrollView
        // A vertical scroll factor of 64.0 comes back as -64.0.
        return -view.verticalScrollFactorCompat
    }
}
