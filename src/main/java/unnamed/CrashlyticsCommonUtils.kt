/*
 * Gathers device and helper checks for crash reporting: root, emulator and debugger detection,
 * total RAM, SHA-1 hashing, reading a whole stream, closing quietly and looking up resource ids.
 * isRooted builds on isEmulator, and getDeviceState packs isEmulator, isRooted and the debugger
 * state into one bit mask. sha1 hashes the text with MessageDigest and hands the bytes to hexify.
 * getTotalRamInBytes locks on the AnalyticsMapper class object, so it shares that lock with any
 * other code that synchronizes on that class. Failures are mostly logged under the
 * FirebaseCrashlytics tag rather than thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.BadParcelableException
import android.os.Build
import android.os.Debug
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import android.view.ViewAnimationUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import com.fullstory.FS
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.Scanner
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Library twin, kept out of the build: Firebase Crashlytics' CommonUtils (root and emulator checks, RAM, device state, hashing, streams), moved word for word out of the
 * union class unnamed/AnalyticsMapper.kt (companion statics). No app code calls them.
 */
class CrashlyticsCommonUtils {
    companion object {
        @JvmStatic
        fun isRooted(): Boolean {
            // isEmulator is read once and reused. On an emulator, test-keys tags and the su binary
            // do not count as root, but Superuser.apk counts on any device.
            val emulator = isEmulator()
            val tags = Build.TAGS
            // Build.TAGS can be null, so it is checked before contains. For example, a real device
            // whose tags are "release-keys,test-keys" is rooted here.
            if (!emulator && tags != null && tags.contains("test-keys")) {
                return true
            }
            if (File("/system/app/Superuser.apk").exists()) {
                return true
            }
            val su = File("/system/xbin/su")
            // This is the last check, so false comes only when none of the three checks matched.
            return !emulator && su.exists()
        }

        @JvmStatic
        fun sha1(text: String): String {
            // The platform default charset is used, so the hash of non-ASCII text depends on that
            // charset.
            val bytes = text.toByteArray(Charset.defaultCharset())
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("SHA-1")
            } catch (e: NoSuchAlgorithmException) {
                FS.log_e("FirebaseCrashlytics", "Could not create hashing algorithm: SHA-1, returning empty string.", e)
                return ""
            }
            digest.update(bytes)
            // A SHA-1 digest is 20 bytes, so the result is 40 characters long.
            return hexify(digest.digest())
        }

        @JvmStatic
        fun streamToString(stream: FileInputStream): String {
            // The delimiter "\\A" matches only at the start of input, so the first token is the
            // whole stream.
            val scanner = Scanner(stream).useDelimiter("\\A")
            // An empty stream has no token and gives "". use closes the scanner, which also closes
            // the stream passed in.
            return scanner.use { if (it.hasNext()) it.next() else "" }
        }

        @JvmStatic
        fun getTotalRamInBytes(context: Context): Long = synchronized(AnalyticsMapper::class.java) {
            val info = ActivityManager.MemoryInfo()
            (context.getSystemService("activity") as ActivityManager).getMemoryInfo(info)
            // totalMem is the device's total memory in bytes.
            info.totalMem
        }

        @JvmStatic
        fun closeOrLog(closeable: Closeable?, message: String) {
            // A null closeable is skipped silently. Only IOException is caught and logged with the
            // caller's message; other exceptions still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    FS.log_e("FirebaseCrashlytics", message, e)
                }
            }
        }

        // Bit 1: emulator, bit 2: rooted, bit 4: debugger attached or awaited.
        @JvmStatic
        fun getDeviceState(): Int {
            // Example: a rooted emulator with a debugger attached gives 1 | 2 | 4 = 7, and a
            // rooted phone with no debugger gives 2. isRooted calls isEmulator again.
            var state = if (isEmulator()) 1 else 0
            if (isRooted()) {
                state = state or 2
            }
            // With no debugger connected or awaited, bit 4 stays clear.
            if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                return state
            }
            return state or 4
        }

        @JvmStatic
        fun getResourcesIdentifier(context: Context, name: String, type: String): Int {
            val resources = context.resources
            // The app icon's resource id shows which package holds the app's resources. An icon of
            // 0 or less means there is no icon to ask about.
            val icon = context.applicationContext.applicationInfo.icon
            var resourcePackageName: String
            if (icon > 0) {
                try {
                    resourcePackageName = context.resources.getResourcePackageName(icon)
                    // An icon from the framework package "android" would point the lookup at
                    // system resources, so the app's own package is used instead.
                    if ("android" == resourcePackageName) {
                        resourcePackageName = context.packageName
                    }
                } catch (e: Resources.NotFoundException) {
                    // If the icon id cannot be resolved, the lookup falls back to the app's
                    // package.
                    resourcePackageName = context.packageName
                }
            } else {
                resourcePackageName = context.packageName
            }
            // getIdentifier returns 0 when no resource matches name and type in that package.
            return resources.getIdentifier(name, type, resourcePackageName)
        }

        @JvmStatic
        fun hexify(bytes: ByteArray): String {
            // Each byte becomes two characters, high nibble first.
            val chars = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val value = bytes[i].toInt()
                val offset = i * 2
                val digits = HEX_DIGITS
                // toInt sign-extends, so the high nibble is masked with 0xff before shifting. For
                // example, byte -1 gives 255 ushr 4 = 15, and byte 0x3A gives 3 here and 10 on the
                // next line.
                chars[offset] = digits[(value and 0xff) ushr 4]
                chars[offset + 1] = digits[value and 0xf]
            }
            return String(chars)
        }

        @JvmStatic
        fun isEmulator(): Boolean {
            // The device counts as an emulator if PRODUCT contains "sdk" or HARDWARE contains
            // "goldfish" or "ranchu". For example, PRODUCT "sdk_gphone64" returns true without
            // looking at HARDWARE.
            if (!Build.PRODUCT.contains("sdk")) {
                val hardware = Build.HARDWARE
                if (!hardware.contains("goldfish") && !hardware.contains("ranchu")) {
                    return false
                }
            }
            return true
        }
    }
}
