/*
 * Reports the app's processes from ActivityManager and picks out the calling one.
 * getRunningAppProcesses keeps only processes with the app's uid and marks the one whose name
 * equals the application's process name. getCurrentProcessInfo searches that list for the current
 * pid; when the pid is absent, it builds an entry from the process name alone.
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
 * Library twin, left out of the build: com.google.firebase.sessions.ProcessDetailsProvider.
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class ProcessDetailsProvider {
    companion object {
        fun getRunningAppProcesses(context: Context): ArrayList<ProcessDetails> {
            val currentUid = context.applicationInfo.uid
            val currentProcessName = context.applicationInfo.processName
            // A service that is absent or not an ActivityManager, or a null process list, falls
            // back to CollectionUtils3.EMPTY_LIST instead of failing.
            val processes = (context.getSystemService("activity") as? ActivityManager)
                ?.runningAppProcesses ?: CollectionUtils3.EMPTY_LIST
            val list = ArrayList<ActivityManager.RunningAppProcessInfo>(processes)
            val matching = ArrayList<ActivityManager.RunningAppProcessInfo>()
            for (item in list) {
                // Matching on uid keeps every process of this app, secondary ones included, and
                // drops those of other apps.
                if (item.uid == currentUid) matching.add(item)
            }
            // The capacity comes from IterableUtils.sizeOrDefault with 10 as its default; it only
            // presizes the list.
            val result = ArrayList<ProcessDetails>(IterableUtils.sizeOrDefault(matching, 10))
            for (item in matching) {
                result.add(
                    ProcessDetails(
                        Objects.requireNonNull(item.processName),
                        item.pid,
                        item.importance,
                        item.processName == currentProcessName
                    )
                )
            }
            return result
        }

        fun getCurrentProcessInfo(context: Context): ProcessDetails {
            val pid = android.os.Process.myPid()
            val current = getRunningAppProcesses(context).firstOrNull { it.pid == pid }
            return current ?: run {
                // Without a list entry the name comes from the platform: above API 33 from
                // Process.myProcessName, from 28 through 33 from Application.getProcessName then
                // Preconditions2.readProcessName, and below 28 from that helper alone. It is an
                // empty string when every source gives null.
                val processName = when {
                    Build.VERSION.SDK_INT > 33 -> android.os.Process.myProcessName()
                    Build.VERSION.SDK_INT >= 28 -> Application.getProcessName() ?: Preconditions2.readProcessName() ?: ""
                    else -> Preconditions2.readProcessName() ?: ""
                }
                // Importance is 0 and the main-process flag is false, as no running-process entry
                // supplied them.
                ProcessDetails(processName, pid, 0, false)
            }
        }
    }
}
