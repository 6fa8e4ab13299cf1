/*
 * Builds an app bar's state-list animator that moves its elevation with the bar's enabled,
 * liftable and lifted states, and installs it on the bar. The companion also holds a one-entry
 * attribute array naming the platform stateListAnimator attribute. The animator tests its state
 * entries in the order they were added, and the first entry that matches the bar's current states
 * is used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: com.google.android.material.appbar.ViewUtilsLollipop (the app bar's default state-list animator).
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class ViewUtilsLollipop {
    companion object {
        @JvmField
        val stateListAnimatorAttrs: IntArray = intArrayOf(android.R.attr.stateListAnimator)

        fun setAppBarElevation(appBar: AppBarLayout, elevation: Float) {
            // Both animated entries share this duration, which is read from an integer resource.
            val duration = appBar.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
            val animator = StateListAnimator().apply {
                // Enabled, liftable and not lifted: the elevation animates to 0. The negative id
                // means the lifted state must be absent for this entry to match.
                addState(
                    intArrayOf(
                        android.R.attr.state_enabled,
                        R.attr.state_liftable,
                        -R.attr.state_lifted
                    ),
                    ObjectAnimator.ofFloat(appBar, "elevation", 0f).setDuration(duration.toLong())
                )
                // Every other enabled bar, whether lifted or not liftable, animates to the given
                // elevation. With elevation 8f, a lifted liftable bar goes to 8 while an unlifted
                // one goes to 0. This entry must come after the first one, or it would match both
                // cases.
                addState(
                    intArrayOf(android.R.attr.state_enabled),
                    ObjectAnimator.ofFloat(appBar, "elevation", elevation).setDuration(duration.toLong())
                )
                // An empty state set matches whatever is left, which is a disabled bar, so its
                // elevation drops to 0 at once.
                addState(
                    intArrayOf(),
                    ObjectAnimator.ofFloat(appBar, "elevation", 0f).setDuration(0L)
                )
            }
            // Any animator set on the bar before is replaced.
            appBar.stateListAnimator = animator
        }
    }
}
