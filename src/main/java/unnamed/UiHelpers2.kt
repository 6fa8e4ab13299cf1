/*
 * Groups static helpers with shared companion state: app version lookup, caller naming from the
 * stack, device naming, a cached first-launch check, opening URLs, decoding an int list from a
 * stream, mapping offline DRM and chapter rows to entities, bit mixing, bundle checks and optional
 * Parcelable I/O. Nothing flows between most helpers; the shared pieces are the nullable companion
 * fields and lock objects. isFirstLaunchCheck fills isFirstLaunch once and reuses it afterwards.
 * readOptionalParcelable only works on data laid down by writeOptionalParcelable, in the same
 * parcel position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply measure and displayValue; the constructor's type decides how toString renders
 * the instance.
 */
public abstract class UiHelpers2(@JvmField public val type: Int) {
    public abstract fun measure(size: Int, space: Int, direction: androidx.compose.ui.unit.LayoutDirection): Int
    public abstract fun displayValue(): Any?
    override fun toString(): String = when (type) {
        // For type 19 displayValue must be non-null, otherwise the !! throws NullPointerException
        // from toString.
        19 -> displayValue()!!.toString()
        else -> super.toString()
    }

    companion object {

        @JvmField
        public var featureFlag: Boolean? = null

        @JvmField
        public var optionFlag: Boolean? = null

        @JvmField
        public var pendingPushAction: TaggedHolder? = null

        /**
         * Null means isFirstLaunchCheck has not run yet; once set it is returned as is.
         */
        @JvmField
        public var isFirstLaunch: Boolean? = null

        @JvmField
        public val rgbToLmsMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        @JvmField
        public val lmsToRgbMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        @JvmField
        public val rgbToXyzMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * A single shared zero-length array, so callers needing an empty trace reuse it instead of
         * allocating.
         */
        @JvmField
        public val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()

        @JvmField
        public val syncLock: Any = Any()

        @JvmField
        public val initLock: Any = Any()

        @JvmField
        public val cacheLock: Any = Any()

        @JvmField
        public val stateLock: Any = Any()

        @JvmField
        public val writeLock: Any = Any()

        /**
         * Returns -1 when the package manager cannot find this app's own package; uses the int
         * versionCode field.
         */
        @JvmStatic
        public fun getVersionCode(context: Context): Int {
            try {
                val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                return packageInfo.versionCode
            } catch (exception: PackageManager.NameNotFoundException) {
                Logger.logWarning("Reader-Utils", "Error retrieving application version info")
                return -1
            }
        }

        /**
         * Returns "Unknown" only on lookup failure; a found package may still yield a null
         * versionName.
         */
        @JvmStatic
        public fun getVersionName(context: Context): String? {
            try {
                val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                return packageInfo.versionName
            } catch (exception: PackageManager.NameNotFoundException) {
                Logger.logError(exception, "Reader-Utils", "Error retrieving application version info")
                return "Unknown"
            }
        }

        /**
         * Frame 0 is this method and frame 2 is two frames above it, so the name reported depends
         * on the call path; a Java call through the JvmStatic bridge adds a frame and shifts which
         * method lands at index 2.
         */
        @JvmStatic
        public fun getCallerMethodName(): String {
            val stackTrace = Throwable().getStackTrace()
            if (stackTrace.size > 2) {
                return stackTrace[2].getClassName() + "." + stackTrace[2].getMethodName()
            }
            return "UnknownCallerFullPathMethodName"
        }

        /**
         * Builds "MANUFACTURER PRODUCT (MODEL)" from the Build constants, each separated by one
         * space.
         */
        @JvmStatic
        public fun getDeviceModelName(): String {
            return StringBuilder().append(Build.MANUFACTURER).append(" ").append(Build
                    .PRODUCT).append(" (").append(Build.MODEL).append(")").toString()
        }

        /**
         * Synchronized so concurrent first calls read preferences once; the result is fixed for
         * the process, even if "lastversion" is written later.
         */
        @JvmStatic
        @Synchronized
        public fun isFirstLaunchCheck(): Boolean {
            if (isFirstLaunch == null) {
                isFirstLaunch = !PreferenceStore.get("solvirel_preferences").contains("lastversion")
            }
            return isFirstLaunch!!
        }

        /**
         * An empty url returns without launching anything.
         */
        @JvmStatic
        public fun openUrl(context: Context, url: String) {
            if (android.text.TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if (context !is Activity) {
                Logger.logInfo("Reader-Utils", "openUrl with non-activity context")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Logger.logMessage("Unable to update application")
            }
        }

        /**
         * Expects a big-endian count followed by that many ints; bytes 00000002 00000005 00000007
         * yield [5, 7]. A count of zero or below gives an empty range and an empty list, and a
         * short stream throws EOFException.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun readIntList(stream: InputStream): IntListValue {
            val inputStream = DataInputStream(stream)
            val range = IntRange(1, inputStream.readInt())
            val values = ArrayList<Int>(IterableUtils.sizeOrDefault(range, 10))
            val iterator = range.iterator()
            while (iterator.hasNext()) {
                iterator.nextInt()
                values.add(Integer.valueOf(inputStream.readInt()))
            }
            val ints = values.toIntArray()
            val copy = Arrays.copyOf(ints, ints.size)
            return IntListValue(Arrays.copyOf(copy, copy.size))
        }


        /**
         * Copies the DRM row field by field in constructor order; no value is checked or
         * converted.
         */
        @JvmStatic
        public fun toDrmInfo(drm: DbOfflineAudioDrm): OfflineAudioDrmEntity {
            return OfflineAudioDrmEntity(drm.docId, drm.playbackUrl, drm.token, drm.licenseServerUrl,
                drm.merchantMetadata, drm.headerTokenExpireTimeSec)
        }

        /**
         * Lays chapters on one timeline: each starts where the previous item's durationMs ends,
         * and ends at its runtime minus one past its start. A first chapter with runtime 3000
         * spans 0..2999. Chapters at positions up to unlockedIndex are unlocked, so -1 locks all
         * and 0 unlocks only the first. A non-numeric audiobookId throws NumberFormatException,
         * and a null _id, chapterNumber or partNumber throws NullPointerException.
         */
        @JvmStatic
        public fun toChapterItems(unlockedIndex: Int, chapters: List<*>): List<*> {
            // An empty list, or a first chapter without audiobookId, yields an empty list.
            val firstChapter = chapters.firstOrNull() as AudiobookChapter?
            if (firstChapter != null) {
                val audiobookId = firstChapter.audiobookId
                if (audiobookId != null) {
                    val audiobookIdValue = Integer.parseInt(audiobookId)
                    val items = ArrayList<AudioChapterEntity>(IterableUtils.sizeOrDefault(chapters, 10))
                    var startTime = 0L
                    var index = 0
                    for (element in chapters) {
                        val nextIndex = index + 1
                        // The counter can only go negative after Int overflow, so this guards
                        // absurdly long iterables.
                        if (index < 0) {
                            CollectionUtils2.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val chapter = element as AudiobookChapter
                        val runtime = chapter.runtime
                        // A missing runtime counts as 0, giving an endTime one below startTime.
                        val runtimeValue = runtime ?: 0
                        val endTime = runtimeValue - 1 + startTime
                        val id = chapter._id!!.toString()
                        val title = chapter.title
                        val chapterNumber: Int = chapter.chapterNumber!!
                        val partNumber: Int = chapter.partNumber!!
                        val unlocked = index <= unlockedIndex
                        val item = AudioChapterEntity(audiobookIdValue, chapterNumber, title, unlocked, partNumber, startTime, endTime, id, true, null)
                        startTime += item.durationMs
                        items.add(item)
                        index = nextIndex
                    }
                    return items
                }
            }
            return emptyList<AudioChapterEntity>()
        }

        /**
         * Bits under mask 0xc9249249 pass through unchanged while the other two masks mix adjacent
         * bits: input 4 gives 2, input 2 gives 2 and input 6 gives 6.
         */
        @JvmStatic
        public fun spreadBits(value: Int): Int {
            val middleBits = 0x12492492 and value
            val highBits = 0x24924924 and value
            return (value and 0xc9249249.toInt()) or ((highBits shr 1) or middleBits) or ((middleBits shl 1) and highBits)
        }

        /**
         * Only logs the first key whose value is null and stops there; it never throws, and a null
         * bundle is accepted without checks.
         */
        @JvmStatic
        public fun validateParamsAreNonNull(bundle: Bundle?, vararg keys: String) {
            if (bundle == null) {
                return
            }
            for (key in keys) {
                if (bundle.get(key) == null) {
                    Logger.logInfo("Reader-Utils", "validateParamsAreNonNull: param is null for $key")
                    return
                }
            }
        }

        /**
         * Reads the int presence marker first; any nonzero value means a Parcelable follows and is
         * built by creator from the current parcel position.
         */
        @JvmStatic
        public fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        /**
         * Writes marker 1 then the object's contents with flags 0, or a lone 0 for null, matching
         * what readOptionalParcelable expects.
         */
        @JvmStatic
        public fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

    }
}
