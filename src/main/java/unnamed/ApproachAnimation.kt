/*
 * Runs one approach step of a snap fling: it sets up an animation state from the fling velocity
 * and animates toward the snap offset, either suspending or returning the result.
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
 * Twin of Compose foundation's snap-fling approach animation (animateApproach); nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class ApproachAnimation {
    /**
     * Returns either the coroutine suspension marker or the finished FloatWithBounds.
     */
    fun animateApproach(
        scope: FlingScope?,
        offset: Float?,
        velocity: Float?,
        onCancel: Function1<*, *>?,
        continuation: FlingContinuation?,
    ): Any? {
        // A null offset or velocity throws a NullPointerException here.
        val offsetValue = offset!!.toFloat()
        val velocityValue = velocity!!.toFloat()

        // The animation starts at 0 with the fling velocity.
        val animationState = AnimationStates.create(0.0f, velocityValue, 28)
        val abs = abs(offsetValue)
        // Uses the offset's size with the velocity's direction: an offset of -40 with a velocity
        // of 300 gives 40, and a velocity of 0 gives 0.
        val step = sign(velocityValue) * abs

        val b = AnimationHelpers.animateToTarget(
            scope,
            step,
            offsetValue,
            animationState,
            this.target as nx<FloatWithBounds>,
            onCancel,
            continuation,
        )
        // The suspension marker is passed up unchanged so the caller resumes later; any other
        // value is cast to the result.
        return if (b === COROUTINE_SUSPENDED) b else b as FloatWithBounds
    }
}
