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
import androidx.compose.foundation.ClickableKt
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
 * The toString override only applies when type is 19; it then prints displayValue(), which must
 * not be null.
 */
public abstract class UiHelpers2(@JvmField public val type: Int) {
    public abstract fun measure(size: Int, space: Int, direction: LayoutDirectionValue): Int
    public abstract fun displayValue(): Any?
    override fun toString(): String = when (type) {
        19 -> displayValue()!!.toString()
        else -> super.toString()
    }

    /**
     * Boolean caches here use null for "not yet computed". Each getter fills its own field on
     * first use.
     */
    companion object {
        @JvmField
        public var isWatch: Boolean? = null

        @JvmField
        public var hasGoogleFeature: Boolean? = null

        @JvmField
        public var featureFlag: Boolean? = null

        @JvmField
        public var optionFlag: Boolean? = null

        @JvmField
        public var pendingPushAction: TaggedHolder? = null

        @JvmField
        public var isFirstLaunch: Boolean? = null

        /**
         * lmsToRgbMatrix is this matrix's inverse: the first row times the first column gives
         * 0.7472 + 0.2520 + 0.0008, about 1.000. Editing one without the other breaks round trips.
         */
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

        /**
         * XYZ of the white point on a 0..100 scale. labToArgb multiplies normalised X, Y and Z by
         * these.
         */
        @JvmField
        public val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * Rows sum to 0.95047, 1.0 and 1.08883, so RGB white (1,1,1) lands on whitePoint / 100.
         * The middle row is the luminance weighting 0.2126 / 0.7152 / 0.0722.
         */
        @JvmField
        public val rgbToXyzMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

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
         * Squared distance between the "centres" of two paths. A centre is the midpoint of the
         * first segment's start point and the last segment's end point, not an average over all
         * points. The square root is skipped because callers only compare results. Empty item
         * lists throw from first() or last().
         */
        @JvmStatic
        public fun pathDistance(first: ListBasedProcessor, second: ListBasedProcessor): Float {
            // ClipPredicates of different kind are never preferred. Float.MAX_VALUE makes them
            // lose every strict comparison in findBestPath.
            if (first is ClipPredicate && second is ClipPredicate && first.kind != second.kind) {
                return java.lang.Float.MAX_VALUE
            }
            val firstItems = first.items
            val firstStartX = (firstItems.first() as Segment).points[0]
            val firstCenterX = ((firstItems.last() as Segment).endX() + firstStartX) / 2.0f
            val firstStartY = (firstItems.first() as Segment).points[1]
            val firstCenterY = ((firstItems.last() as Segment).endY() + firstStartY) / 2.0f
            val secondItems = second.items
            val secondStartX = (secondItems.first() as Segment).points[0]
            val secondCenterX = ((secondItems.last() as Segment).endX() + secondStartX) / 2.0f
            val secondStartY = (secondItems.first() as Segment).points[1]
            val secondCenterY = ((secondItems.last() as Segment).endY() + secondStartY) / 2.0f
            val dx = firstCenterX - secondCenterX
            val dy = firstCenterY - secondCenterY
            // Example: centres (0,0) and (3,4) give 9 + 16 = 25, not 5.
            return dy * dy + dx * dx
        }

        /**
         * Finds a declared method of a JavaClassProvider whose JVM descriptor equals signature
         * exactly, for example "get(I)Ljava/lang/Object;". Other provider types, and names with no
         * match, return null.
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun findMethodBySignature(provider: ClassProvider, signature: String): Method? {
            if (provider is JavaClassProvider) {
                val name = signature.substringBefore('(')
                // "<init>" is rejected because declaredMethods never lists constructors.
                if (name == "<init>") {
                    throw UnsupportedOperationException("Generic Java constructors are not supported: $provider/$signature")
                }
                // declaredMethods covers only this class, so inherited methods are never found.
                val declaredMethods = provider.getJvmClass().declaredMethods
                for (method in declaredMethods) {
                    if (method.name == name) {
                        val builder = StringBuilder()
                        builder.append(method.name)
                        builder.append("(")
                        for (parameterType in method.parameterTypes) {
                            appendTypeDescriptor(parameterType, builder)
                        }
                        builder.append(")")
                        appendTypeDescriptor(method.returnType, builder)
                        // Comparing the full descriptor tells overloads apart; two methods with
                        // the same name differ here by parameter or return types.
                        if (builder.toString() == signature) {
                            return method
                        }
                    }
                }
            }
            return null
        }

        /**
         * Returns -1 when the package lookup fails.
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
         * Returns "Unknown" when the package lookup fails. It can still return null if versionName
         * is null.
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
         * Index 0 is this method and index 1 its caller, so index 2 is the caller's caller. Any
         * extra frame in between shifts the answer.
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
         * EdgeEffect distance exists from API 31 on. Older versions report 0.
         */
        @JvmStatic
        public fun getDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectHelper.getDistance(edgeEffect) else 0.0f
        }

        @JvmStatic
        public fun getDeviceModelName(): String {
            return StringBuilderUtil.finish(StringBuilder().append(Build.MANUFACTURER).append(" ").append(Build
                    .PRODUCT).append(" ("), Build.MODEL, ")")
        }

        /**
         * Handles a tap on a push notification or one of its action buttons. It stores the result
         * in pendingPushAction before trying to run it, so a later processPendingPushAction call
         * can finish the work if it is not handled now.
         */
        @JvmStatic
        public fun handlePushAction(context: Context, intent: Intent) {
            // Without extras there is no "itbl" payload to parse, so nothing is recorded and the
            // app is not opened.
            if (intent.extras == null) {
                CoroutineScope3.logError("IterablePushNotificationUtil", "handlePushAction: extras == null, can't handle push action")
                return
            }
            // Sets the application context here when none is present, so attribution and tracking
            // in processPendingPushAction can run from a background start.
            if (PushApiState.instance.context == null) {
                PushApiState.instance.context = context.applicationContext
                CoroutineScope3.logDebug("IterableApi", "initializeForPush: Application context set for background push handling")
            }
            val notificationData = PushNotificationData(intent.extras!!.getString("itbl"))
            val actionIdentifier = intent.getStringExtra("actionIdentifier")
            val dataFields = JSONObject()
            var action: PushAction? = null
            var openApp = true
            // A null actionIdentifier leaves action null and openApp true, so the app is only
            // launched.
            if (actionIdentifier != null) {
                try {
                    // "default" means the notification body was tapped rather than a button.
                    if (actionIdentifier == "default") {
                        dataFields.put("actionIdentifier", "default")
                        action = notificationData.defaultAction as PushAction?
                        if (action == null) {
                            // Fall back to a plain "uri" extra when the payload has no default action
                            try {
                                // Builds a synthetic openUrl action from the "uri" extra. Any
                                // exception while doing so leaves action null instead of failing
                                // the whole push.
                                val extras: BaseBundle = intent.extras!!
                                if (extras.containsKey("uri")) {
                                    val actionJson = JSONObject()
                                    actionJson.put("type", "openUrl")
                                    actionJson.put("data", extras.getString("uri"))
                                    action = PushAction(actionJson)
                                } else {
                                    action = null
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                action = null
                            }
                        }
                    } else {
                        dataFields.put("actionIdentifier", actionIdentifier)
                        var button: PushActionButton? = null
                        // The button is matched by identifier. Only JSONException is caught below,
                        // so a missing match ends in the !! on the next line.
                        for (candidate in notificationData.actionButtons as ArrayList<*>) {
                            if ((candidate as PushActionButton).identifier == actionIdentifier) {
                                button = candidate
                                break
                            }
                        }
                        action = button!!.action
                        openApp = button.openApp
                        // Only text-input buttons carry typed text. It arrives through RemoteInput
                        // under "userInput" and is sent on as "userText".
                        if (button.buttonType == "textInput") {
                            val results: BaseBundle? = RemoteInput.getResultsFromIntent(intent)
                            if (results != null) {
                                val userInput = results.getString("userInput")
                                if (userInput != null) {
                                    dataFields.putOpt("userText", userInput)
                                }
                            }
                        }
                    }
                } catch (exception: JSONException) {
                    CoroutineScope3.logException("IterablePushNotificationUtil",
                        "Encountered an exception while trying to handle the push action", exception)
                }
            }
            // Holder slots: first is the intent, second the parsed payload, third the action (may
            // be null), fourth the data fields. processPendingPushAction casts each slot back to
            // these types.
            val holder = TaggedHolder(1, false)
            holder.first = intent
            holder.second = notificationData
            holder.third = action
            holder.fourth = dataFields
            pendingPushAction = holder
            val handled = if (PushApiState.instance.context != null) processPendingPushAction(context) else false
            // The app is launched only when the button asks for it and executing the action did
            // not already handle it.
            if (openApp && !handled) {
                val applicationContext = context.applicationContext
                var launchIntent = applicationContext.packageManager
                    .getLaunchIntentForPackage(applicationContext.packageName)
                // Fallback when the package has no launch intent: a MAIN/LAUNCHER intent limited
                // to this package.
                if (launchIntent == null) {
                    launchIntent = Intent("android.intent.action.MAIN", null)
                    launchIntent.addCategory("android.intent.category.LAUNCHER")
                    launchIntent.setPackage(applicationContext.packageName)
                }
                // Copies all push extras, including "itbl", into the launched activity.
                launchIntent.putExtras(intent.extras!!)
                launchIntent.setFlags(872415232)
                // Starting only when an activity resolves avoids ActivityNotFoundException.
                if (launchIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(launchIntent)
                }
            }
        }

        /**
         * Converts a CIE L* lightness with a* = b* = 0 into an opaque gray ARGB value. It goes
         * through XYZ scaled by whitePoint. Example: L* 50 gives fy = 66/116 = 0.5690, cube
         * 0.1842, and XYZ about (17.51, 18.42, 20.06) before ColorMath.argbFromXyz.
         */
        @JvmStatic
        public fun labToArgb(lstar: Float): Int {
            // Below 1 the result is pinned to opaque black (0xFF000000), and the cube-root formula
            // is never reached.
            if (lstar < 1.0f) {
                return -16777216
            }
            // Above 99 the result is pinned to opaque white (all bits set, -1).
            if (lstar > 99.0f) {
                return -1
            }
            val fy = (lstar + 16.0f) / 116.0f
            // L* > 8 and cube > 0.008856452 are the same threshold of the CIE piecewise curve.
            // Below it the linear branch L* / 903.2963 applies instead of the cube.
            val yComponent = if (lstar > 8.0f) {
                fy * fy * fy
            } else {
                lstar / 903.2963f
            }
            val cube = fy * fy * fy
            val aboveEpsilon = cube > 0.008856452f
            // With a* and b* both zero, fx and fz equal fy, so X and Z reuse the cube or linear
            // value computed for Y. That is what keeps the output neutral.
            val xComponent = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val zComponent = if (!aboveEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cube
            val white = whitePoint
            return ColorMath.argbFromXyz(xComponent * white[0], yComponent * white[1], zComponent * white[2])
        }

        /**
         * Decided once per process from whether "lastversion" exists. Later writes of that key do
         * not change the cached answer.
         */
        @JvmStatic
        @Synchronized
        public fun isFirstLaunchCheck(): Boolean {
            if (isFirstLaunch == null) {
                isFirstLaunch = !SharedPreferencesHelper.getPreferences("solvirel_preferences").contains("lastversion")
            }
            return isFirstLaunch!!
        }

        /**
         * True only when every bit of source is present. A source of 0 always matches.
         */
        @JvmStatic
        public fun isFromSource(motionEvent: MotionEvent, source: Int): Boolean {
            return (motionEvent.getSource() and source) == source
        }

        /**
         * The first answer is cached in isWatch and reused even for other contexts.
         */
        @JvmStatic
        public fun isWatchDevice(context: Context): Boolean {
            val packageManager = context.getPackageManager()
            if (isWatch == null) {
                isWatch = packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            return isWatch!!
        }

        @JvmStatic
        public fun hasGoogleServices(context: Context): Boolean {
            // Called only to fill the isWatch cache; its result is ignored here.
            isWatchDevice(context)
            if (hasGoogleFeature == null) {
                hasGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google")
            }
            // The feature alone is not enough. When MarkerEnv.isRestricted() is true, API 30 or
            // higher is also required.
            return hasGoogleFeature!! && (!MarkerEnv.isRestricted() || Build.VERSION.SDK_INT >= 30)
        }

        /**
         * Inverse sRGB transfer for one 0..255 channel, scaled to 0..100. Example: 255 gives 100,
         * and 128 gives ((0.502 + 0.055) / 1.055)^2.4 * 100, about 21.6. Inputs outside 0..255 are
         * not clamped.
         */
        @JvmStatic
        public fun srgbToLinearLuminance(channel: Int): Float {
            val normalized = channel / 255.0f
            // Below 0.04045 the curve is linear (divide by 12.92). This avoids the power
            // function's steep slope near zero.
            val linear = if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
            return linear * 100.0f
        }

        /**
         * Before API 31 the pull is applied with onPull, and the whole delta is reported as
         * consumed.
         */
        @JvmStatic
        public fun onPullDistanceSafe(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectHelper.onPullDistance(edgeEffect, deltaDistance, displacement) else {
                edgeEffect.onPull(deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * An empty url does nothing. A non-Activity context gets an extra flag before starting. No
         * matching activity is logged rather than thrown.
         */
        @JvmStatic
        public fun openUrl(context: Context, url: String) {
            if (StringFormatter.isEmpty(url)) {
                return
            }
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            if (context !is Activity) {
                Logger.logInfo("Reader-Utils", "openUrl with non-activity context")
                intent.addFlags(268435456)
            }
            try {
                context.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Logger.logMessage("Unable to update application")
            }
        }

        /**
         * Bit 2 of defaults drops interceptor to null, and bit 4 replaces transformer with
         * TaggedFunction(19). Other bits are ignored.
         */
        @JvmStatic
        public fun createScope(name: String, interceptor: FunctionInterceptor?, transformer: ValueTransformer?, defaults: Int): DispatchRunnable6 {
            val interceptorValue = if ((defaults and 2) != 0) null else interceptor
            val transform: Function1<*, *>? = if ((defaults and 4) != 0) TaggedFunction(19) else transformer
            val scope = CoroutineScope3.scopeOf(DispatchRunnable3.baseContext.plus(Dispatchers2.job()))
            return DispatchRunnable6(name, interceptorValue, transform, scope)
        }

        /**
         * Records attribution, sends an open event, then runs the stored action. pendingPushAction
         * is cleared only when the action reports handled. Otherwise it stays for a later call,
         * and attribution and tracking run again.
         */
        @JvmStatic
        public fun processPendingPushAction(context: Context): Boolean {
            val holder = pendingPushAction
            if (holder != null) {
                val intent = holder.first as Intent
                val extras: BaseBundle? = intent.extras
                if (extras != null && extras.containsKey("itbl") && extras.containsKey("itbl")) {
                    val payload = extras.getString("itbl")
                    PushNotificationData(payload)
                }
                // Slot casts rely on the layout written in handlePushAction.
                val attributionData = holder.second as PushNotificationData
                val campaignId = attributionData.campaignId
                val templateId = attributionData.templateId
                val messageId = attributionData.messageId as String?
                val apiContext = PushApiState.instance.context
                if (apiContext == null) {
                    CoroutineScope3.logError("IterableApi", "setAttributionInfo: Iterable SDK is not initialized with a context.")
                } else {
                    // When the context is missing, attribution is skipped but tracking below still
                    // runs.
                    val preferences: SharedPreferences = apiContext.getSharedPreferences("com.iterable.iterableapi", 0)
                    val attribution = JSONObject()
                    try {
                        // A JSONException leaves attribution partly filled. The partial object is
                        // still stored.
                        attribution.put("campaignId", campaignId)
                        attribution.put("templateId", templateId)
                        attribution.put("messageId", messageId)
                    } catch (exception: JSONException) {
                    }
                    val serialized = attribution.toString()
                    val editor = preferences.edit()
                    editor.putString("itbl_attribution_info_object", serialized)
                    // Attribution expires 86,400,000 ms (24 hours) after this write.
                    editor.putLong("itbl_attribution_info_expiration", System.currentTimeMillis() + 86400000L)
                    editor.apply()
                }
                val api = PushApiState.instance
                val trackData = holder.second as PushNotificationData
                val trackCampaignId = trackData.campaignId
                val trackTemplateId = trackData.templateId
                val trackMessageId = trackData.messageId as String?
                val trackDataFields = holder.fourth as JSONObject
                val task = TrackPushOpenTask(api, trackMessageId, trackCampaignId, trackTemplateId, trackDataFields)
                PushApiState.checkMessageId(trackMessageId)
                // run() executes on the calling thread, so this blocks until the task's own body
                // returns.
                task.run()
                val handled = MiscUiUtils.executePushAction(context, holder.third as PushAction?)
                if (handled) {
                    pendingPushAction = null
                }
                return handled
            }
            return false
        }

        /**
         * Reads a big-endian Int count followed by that many big-endian Ints. Example: 00 00 00
         * 02, 00 00 00 05, 00 00 00 07 gives [5, 7]. A count of zero or less gives an empty list.
         * Running out of input throws EOFException.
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
            // The result is copied twice before wrapping, so it does not share an array with
            // values.
            val ints = values.toIntArray()
            val copy = Arrays.copyOf(ints, ints.size)
            return IntListValue(Arrays.copyOf(copy, copy.size))
        }

        /**
         * Turns a FailedValue into a failure from ResultUtils. Every other value, including null,
         * is returned unchanged.
         */
        @JvmStatic
        public fun unwrapResult(value: Any?): Any? {
            if (value is FailedValue) {
                return ResultUtils.createFailure(value.cause)
            }
            return value
        }

        @JvmStatic
        public fun toDrmInfo(drm: DbOfflineAudioDrm): OfflineDrmInfo {
            return OfflineDrmInfo(drm.docId, drm.playbackUrl, drm.token, drm.licenseServerUrl,
                drm.merchantMetadata, drm.headerTokenExpireTimeSec)
        }

        /**
         * Turns chapters into items with cumulative times. Each endTime is inclusive: start +
         * runtime - 1. Example: a first chapter of runtime 30 covers 0..29. The next start
         * advances by item.runtime.
         */
        @JvmStatic
        public fun toChapterItems(unlockedIndex: Int, chapters: List<*>): List<*> {
            // An empty list, or a first chapter without audiobookId, yields
            // EmptyItemList.INSTANCE.
            val firstChapter = chapters.firstOrNull() as AudiobookChapter?
            if (firstChapter != null) {
                val audiobookId = firstChapter.audiobookId
                if (audiobookId != null) {
                    // Every item gets the first chapter's id. A non-numeric id throws
                    // NumberFormatException.
                    val audiobookIdValue = Integer.parseInt(audiobookId)
                    val items = ArrayList<ChapterItem>(IterableUtils.sizeOrDefault(chapters, 10))
                    var startTime = 0L
                    var index = 0
                    for (element in chapters) {
                        val nextIndex = index + 1
                        // index only goes negative after Int overflow, which is reported through
                        // throwIndexOverflow.
                        if (index < 0) {
                            CollectionUtils2.throwIndexOverflow()
                            throw NullPointerException()
                        }
                        val chapter = element as AudiobookChapter
                        val runtime = chapter.runtime
                        // A null runtime counts as 0, so endTime becomes startTime - 1.
                        val runtimeValue = runtime ?: 0
                        val endTime = runtimeValue - 1 + startTime
                        val id = chapter._id!!.toString()
                        val title = chapter.title
                        // Null _id, chapterNumber or partNumber throws here.
                        val chapterNumber: Int = chapter.chapterNumber!!
                        val partNumber: Int = chapter.partNumber!!
                        // Chapters up to and including unlockedIndex are unlocked. -1 locks every
                        // chapter.
                        val unlocked = index <= unlockedIndex
                        val item = ChapterItem(audiobookIdValue, chapterNumber, title, unlocked, partNumber, startTime, endTime, id, true, null)
                        startTime += item.runtime
                        items.add(item)
                        index = nextIndex
                    }
                    return items
                }
            }
            return EmptyItemList.INSTANCE
        }

        /**
         * A FixedBoundLayout returns its own bound. Otherwise ordinal 1 gives Float.MAX_VALUE, and
         * ordinal 0 gives Float.MIN_VALUE, the smallest positive float (about 1.4e-45), not a
         * negative value.
         */
        @JvmStatic
        public fun getMinOrMax(layout: ModifierLayout, kind: BoundKind): Float {
            if (layout is FixedBoundLayout) {
                return layout.bound
            }
            val ordinal = kind.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    return java.lang.Float.MAX_VALUE
                }
                ErrorReporter.noWhenBranchMatched()
                return 0.0f
            }
            return java.lang.Float.MIN_VALUE
        }

        /**
         * Works on each 3-bit group (bit 0, bit 1, bit 2 at positions 3k, 3k+1, 3k+2). Bit 0 is
         * kept. Bit 1 becomes b1 OR b2, and bit 2 becomes b1 AND b2, so a lone set bit moves from
         * position 2 down to position 1. Example: 4 (0b100) gives 2 (0b010). 6 (0b110) stays 6.
         * Bit 31 matches no group and is kept by the third mask.
         */
        @JvmStatic
        public fun spreadBits(value: Int): Int {
            // 0x12492492 selects bits at positions 1, 4, 7 and so on (position mod 3 == 1).
            val middleBits = 0x12492492 and value
            // 0x24924924 selects bits at positions 2, 5, 8 and so on (position mod 3 == 2).
            val highBits = 0x24924924 and value
            // The first term keeps positions mod 3 == 0 plus bit 31. The second moves each bit 2
            // down to bit 1 and ORs it with bit 1. The third keeps bit 2 only where both bits of
            // the pair were set.
            return (value and 0xc9249249.toInt()) or ((highBits shr 1) or middleBits) or ((middleBits shl 1) and highBits)
        }

        /**
         * Only logs the first null key and stops, never throws. A null bundle is skipped without a
         * log.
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
         * Chapter row. The MutableInteractionSource used when the body runs comes from the composer slot
         * or InteractionSources.create, never from the interactionSource argument.
         */
        @JvmStatic
        public fun chapterItem(modifier: Modifier, interactionSource: MutableInteractionSource, item: ChapterItemModel,
                onClick: () -> Unit, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-1356787712)
            // Each parameter has a 3-bit slot in changed and dirty: 2 in a slot means unchanged, 4
            // means changed. 0x30 marks the interactionSource slot as unchanged without checking
            // it.
            val dirty = changed or (if (currentComposer.changed(modifier)) 4 else 2) or 0x30 or
                (if (currentComposer.changed(item)) 256 else 128) or (if (currentComposer.changedInstance(onClick)) 2048 else 1024)
            val source: MutableInteractionSource
            // The body runs when bit 0 is set or some parameter slot does not hold the unchanged
            // value. Otherwise the previous output is kept.
            if (currentComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val remembered = currentComposer.rememberedValue()
                source = (if (remembered === Composer.Empty) MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                val title = item.title
                val leadingRes = item.leadingIcon
                var trailingPainter: PainterHandle? = null
                val leadingPainter: PainterHandle?
                if (leadingRes == null) {
                    currentComposer.startReplaceGroup(-125137503)
                    currentComposer.endReplaceGroup()
                    leadingPainter = null
                } else {
                    currentComposer.startReplaceGroup(-125137502)
                    leadingPainter = PainterLoader.load(leadingRes.toInt(), 0, currentComposer)
                    currentComposer.endReplaceGroup()
                }
                val trailingRes = item.trailingIcon
                if (trailingRes == null) {
                    currentComposer.startReplaceGroup(-125060127)
                } else {
                    currentComposer.startReplaceGroup(-125060126)
                    trailingPainter = PainterLoader.load(trailingRes.toInt(), 0, currentComposer)
                }
                currentComposer.endReplaceGroup()
                // Forwards the modifier slot and fixed flags to chapterItemContent, with the
                // onClick slot moved into that function's layout.
                chapterItemContent(modifier, title, leadingPainter, trailingPainter, item.enabled, item.selected, item.style,
                    source, onClick, currentComposer, (dirty and 0xe) or 0xc01200 or (dirty shl 15 and 0xe000000))
            } else {
                currentComposer.skipToGroupEnd()
                source = interactionSource
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChapterItemRecompose(modifier, source, item, onClick, changed, 2))
            }
        }

        /**
         * Y for L* = 50 on the 0..100 scale: (66/116)^3 * 100 is about 18.42. This matches the Y
         * that labToArgb(50f) computes.
         */
        @JvmStatic
        public fun getLuminanceScale(): Float {
            return Math.pow(0.5689655172413793, 3.0).toFloat() * 100.0f
        }

        @JvmStatic
        public fun chapterItemContent(modifier: Modifier, title: String, leadingIcon: PainterHandle?, trailingIcon: PainterHandle?,
                enabled: Boolean, selected: Boolean, style: ChapterItemStyle, interactionSource: MutableInteractionSource,
                onClick: () -> Unit, composer: Composer, changed: Int) {
            // Checks each argument only when the caller left its slot zero. A non-zero slot means
            // the caller already knows whether it changed.
            val currentComposer = composer.startRestartGroup(1020054956)
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Bit 0x200 (or 0x1000 for the trailing icon) switches from the R check to the k
                // check for that painter.
                dirty = dirty or (if (if ((changed and 0x200) == 0) currentComposer.changed(leadingIcon) else currentComposer.changedInstance(leadingIcon)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (if ((changed and 0x1000) == 0) currentComposer.changed(trailingIcon) else currentComposer.changedInstance(trailingIcon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(selected)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(style)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(interactionSource)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(onClick)) 67108864 else 33554432)
            }
            // 0x2492493 picks bit 0 and the low bit of all nine slots. 38347922 is the value when
            // all nine read as unchanged with bit 0 clear.
            if (currentComposer.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                val variant: IconVariant = ChapterIconVariant.FILLED_CHAPTER
                val shifted = dirty shl 3
                Logger6.chapterListItem(modifier, title, leadingIcon, trailingIcon, null, enabled, selected, style, null, variant,
                    null, interactionSource, onClick, currentComposer,
                    (dirty and 0xe) or 0x30000000 or (dirty and 0x70) or 0x200 or (dirty and 0x380) or 0x1000 or
                        (dirty and 0x1c00) or (0x70000 and shifted) or (0x380000 and shifted) or (shifted and 0x1c00000),
                    dirty shr 18 and 0x3f0, 1296)
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ChapterContentRecompose(modifier, title, leadingIcon, trailingIcon, enabled, selected, style,
                    interactionSource, onClick, changed, 0))
            }
        }

        /**
         * Shows content in a popup positioned by a HandlePositionProvider built from alignment and
         * state.
         */
        @JvmStatic
        public fun handlePopup(state: HandleState, alignment: PopupAlignment, content: ComposableContent, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-1090171650)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) currentComposer.changed(state) else currentComposer.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(alignment)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(content)) 256 else 128)
            }
            if (currentComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // State counts as changed when its slot holds 4. With bit 8 set, it also counts as
                // changed when the R check on state returns true.
                val stateChanged = !((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !currentComposer.changed(state)))
                val invalid = ((dirty and 0x70) == 32) or stateChanged
                var provider = currentComposer.rememberedValue()
                // The provider is rebuilt only when alignment or state changed, or the slot is
                // still Composer.Empty. Otherwise the earlier provider is reused.
                if (invalid || provider === Composer.Empty) {
                    provider = HandlePositionProvider(alignment, state)
                    currentComposer.updateRememberedValue(provider)
                }
                PopupHost.show(provider as HandlePositionProvider, null, PopupSettings(false, SecureFlag.Inherit, false, 0), content,
                    currentComposer, (dirty shl 3 and 0x1c00) or 0x180, 2)
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PopupRecompose(state, alignment, content, changed, 0))
            }
        }

        /**
         * Icon button with defaults. Bit 2 of defaults means no modifier was passed and bit 4
         * means no enabled value was passed. colors and shape are always replaced unless the
         * changed-bit-0 path at 698 applies.
         */
        @JvmStatic
        public fun iconButton(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, colors: IconButtonColorSet, shape: ShapeSpec,
                content: (Composer, Int) -> Unit, composer: Composer, changed: Int, defaults: Int) {
            val currentComposer = composer.startRestartGroup(1413012038)
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changedInstance(onClick)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var modifierValue = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 256 else 128)
            }
            // The colors slot is marked unchanged without checking the colors argument.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or 0x400
            }
            var dirtyAll = dirty or 0x6000
            if ((0x30000 and changed) == 0) {
                dirtyAll = 0x16000 or dirty
            }
            if ((0x180000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (currentComposer.changedInstance(content)) 1048576 else 524288)
            }
            var enabledValue = enabled
            val resolvedShape: ShapeSpec
            val resolvedColors: IconButtonColorSet
            if (currentComposer.shouldExecute((0x92493 and dirtyAll) != 599186, dirtyAll and 1)) {
                currentComposer.startDefaults()
                val dirtyFinal: Int
                // With bit 0 of changed set, and the B check false, the caller's colors and shape
                // are used as given.
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                    dirtyFinal = dirtyAll and 0x71c00.inv()
                    resolvedColors = colors
                    resolvedShape = shape
                } else {
                    if (modifierDefault != 0) {
                        modifierValue = BaseModifier.INSTANCE
                    }
                    if (enabledDefault != 0) {
                        enabledValue = true
                    }
                    val contentColor = (currentComposer.consume(ContentColorLocal.local) as ColorValue).value
                    val palette = currentComposer.consume(PaletteLocal.local) as ColorPalette
                    // The first computed colour set is cached on the palette. It is built from the
                    // content colour seen at that time, with a disabled variant at
                    // AlphaTokens.disabled.
                    var cached = palette.iconButtonColors
                    if (cached == null) {
                        val noColor = ColorValue.NO_COLOR
                        cached = IconButtonColorSet(noColor, contentColor, noColor, ColorValue.withAlpha(AlphaTokens.disabled, contentColor))
                        palette.iconButtonColors = cached
                    }
                    // A different content colour produces a copy for this call only. The cached
                    // set on the palette keeps the first colour.
                    if (!ColorValue.same(cached.contentColor, contentColor)) {
                        val disabledContent = ColorValue.withAlpha(AlphaTokens.disabled, contentColor)
                        cached = cached.copy(cached.containerColor, contentColor, cached.disabledContainerColor, disabledContent)
                    }
                    resolvedColors = cached
                    resolvedShape = ShapeResolver.resolve(IconTokens.shape, currentComposer)
                    dirtyFinal = dirtyAll and 0x71c00.inv()
                }
                currentComposer.endDefaults()
                val shifted = dirtyFinal shl 3
                iconButtonImpl(modifierValue, onClick, enabledValue, resolvedShape, resolvedColors, content, currentComposer,
                    (dirtyFinal shr 3 and 0xe) or (shifted and 0x70) or (dirtyFinal and 0x380) or (shifted and 0x70000) or (dirtyFinal and 0x380000))
            } else {
                currentComposer.skipToGroupEnd()
                resolvedShape = shape
                resolvedColors = colors
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IconButtonRecompose(onClick, modifierValue, enabledValue, resolvedColors, resolvedShape, content, changed, defaults))
            }
        }

        /**
         * Lays out a box sized by IconTokens.iconSize plus twice IconTokens.padding, with 40 dp as
         * the second argument to SizeUtils.dpSize. It is clickable with a ripple and Role.Button,
         * and content is centred.
         */
        @JvmStatic
        public fun iconButtonImpl(modifier: Modifier, onClick: () -> Unit, enabled: Boolean, shape: ShapeSpec, colors: IconButtonColorSet,
                content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-1134296466)
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                // This slot stands for an argument that is always null here. It is still checked
                // so the slot layout matches callers.
                dirty = dirty or (if (currentComposer.changed(null)) 131072 else 65536)
            }
            val dirtyAll = if ((0x180000 and changed) == 0) dirty or (if (currentComposer.changedInstance(content)) 1048576 else 524288) else dirty
            if (currentComposer.shouldExecute((0x92493 and dirtyAll) != 599186, dirtyAll and 1)) {
                currentComposer.startReplaceGroup(977045485)
                val remembered = currentComposer.rememberedValue()
                val source = (if (remembered === Composer.Empty) MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                currentComposer.endReplaceGroup()
                val touchModifier = modifier.then(TouchTargetModifier.INSTANCE)
                val padding = IconTokens.padding
                val size = SizeUtils.dpSize(IconTokens.iconSize + (padding + padding), 40.0f)
                val clickableModifier = Logger6.minimumTouchTarget(ClickableKt.a(Backgrounds.background(StringFormatter.clip(
                    SizeModifiers.size(touchModifier, DpSizes.width(size), DpSizes.height(size)), shape),
                    if (enabled) colors.containerColor else colors.disabledContainerColor, shape), source,
                    RippleFactory.create(0.0f, 7, 0L, false), enabled, Role.Button, onClick, 8))
                val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val hash = currentComposer.compositeKeyHashCode.hashCode()
                val locals = currentComposer.currentCompositionLocalMap
                val materialized = currentComposer.materialize(clickableModifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (currentComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                Updater<ComposeUiNode>(currentComposer).set(policy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(currentComposer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                    currentComposer.updateRememberedValue(hash)
                    currentComposer.apply(hash, setHash)
                }
                Updater<ComposeUiNode>(currentComposer).set(materialized, ComposeUiNode.SetModifier)
                // Content colour follows enabled, and content receives it through
                // ContentColorLocal.
                val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
                LocalsProvider.provide(ContentColorLocal.local.a(ColorValue(contentColor)), content, currentComposer,
                    (dirtyAll shr 15 and 0x70) or 8)
                currentComposer.endNode()
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IconButtonImplRecompose(modifier, onClick, enabled, shape, colors, content, changed))
            }
        }

        /**
         * Thin wrapper over buttonSurface. The mask 0x1fffffe drops bit 0 and passes all eight
         * slots on unchanged.
         */
        @JvmStatic
        public fun button(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: ShapeSpec, colors: IconButtonColorSet,
                border: BorderSpec, interactionSource: MutableInteractionSource, content: ComposableContent, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-1481353380)
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changedInstance(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(border)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(interactionSource)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(content)) 8388608 else 4194304)
            }
            if (currentComposer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                currentComposer.startDefaults()
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                }
                currentComposer.endDefaults()
                buttonSurface(onClick, modifier, enabled, shape, colors, border, interactionSource, content, currentComposer, dirty and 0x1fffffe)
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ButtonRecompose(onClick, modifier, enabled, shape, colors, border, interactionSource, content, changed, 0))
            }
        }

        /**
         * Text field with fixed defaults. Several slots (modifier, textStyle,
         * visualTransformation, keyboardActions, singleLine and others) are ORed in as constants
         * rather than checked.
         */
        @JvmStatic
        public fun textField(value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, textStyle: TextStyleSpec,
                label: (Composer, Int) -> Unit, isError: Boolean, visualTransformation: TextTransform, keyboardOptions: KeyboardOptionSet,
                keyboardActions: KeyboardActionSet, singleLine: Boolean, maxLines: Int, minLines: Int, shape: ShapeSpec,
                colors: TextFieldColorSet, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(1901501544)
            val dirty = changed or (if (currentComposer.changed(value)) 4 else 2) or (if (currentComposer.changedInstance(onValueChange)) 32 else 16) or 0x36d96c00
            val dirty1 = (if (currentComposer.changedInstance(label)) 256 else 128) or 0xc00036 or (if (currentComposer.changed(isError)) 2048 else 1024) or
                0x6000 or (if (currentComposer.changed(keyboardOptions)) 131072 else 65536) or 0x32180000
            var enabledValue = enabled
            var maxLinesValue = maxLines
            var minLinesValue = minLines
            val resolvedColors: TextFieldColorSet
            val resolvedActions: KeyboardActionSet
            val resolvedTransformation: TextTransform
            val resolvedShape: ShapeSpec
            val resolvedStyle: TextStyleSpec
            if (currentComposer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378, dirty and 1)) {
                currentComposer.startDefaults()
                val colorsValue: TextFieldColorSet
                // In this branch the passed values are replaced. textStyle comes from
                // TextStyleLocal, transformation from TextTransforms.NONE, maxLines is 1 for
                // singleLine else Int.MAX_VALUE, and minLines is 1. enabled becomes true, and
                // shape, colours and actions come from their defaults.
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                    resolvedStyle = textStyle
                    resolvedTransformation = visualTransformation
                    resolvedActions = keyboardActions
                    resolvedShape = shape
                    colorsValue = colors
                } else {
                    resolvedStyle = currentComposer.consume(TextStyleLocal.local) as TextStyleSpec
                    resolvedTransformation = TextTransforms.NONE
                    maxLinesValue = if (singleLine) 1 else Integer.MAX_VALUE
                    resolvedShape = ShapeResolver.resolve(ShapeTokens.textField, currentComposer)
                    colorsValue = TextFieldColorDefaults.colors(currentComposer)
                    resolvedActions = KeyboardActionSet.DEFAULT
                    minLinesValue = 1
                    enabledValue = true
                }
                currentComposer.endDefaults()
                currentComposer.startReplaceGroup(1310051731)
                val remembered = currentComposer.rememberedValue()
                val source = (if (remembered === Composer.Empty) MutableInteractionSource().also { currentComposer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                currentComposer.endReplaceGroup()
                // collectFocused runs only when the colour is unspecified. The replace group keeps
                // the slot layout stable whether or not it runs.
                currentComposer.startReplaceGroup(1981927842)
                var textColor = resolvedStyle.color()
                // 16L marks an unspecified color, so one is picked from the field state
                if (textColor == 16L) {
                    val focused = InteractionStates.collectFocused(source, currentComposer, 0).value as Boolean
                    // Colour precedence when the style gives none: disabled, then error, then
                    // focused, then unfocused.
                    textColor = if (!enabledValue) {
                        colorsValue.disabledTextColor
                    } else if (isError) {
                        colorsValue.errorTextColor
                    } else if (focused) {
                        colorsValue.focusedTextColor
                    } else {
                        colorsValue.unfocusedTextColor
                    }
                }
                currentComposer.endReplaceGroup()
                // Only the colour is set in the merged style, so every other field of
                // resolvedStyle survives the merge.
                val mergedStyle = resolvedStyle.merge(TextStyleSpec(textColor, 0L, null, null, 0L, 0, 0L, 16777214))
                resolvedColors = colorsValue
                LocalsProvider.provide(SelectionColorLocal.local.a(colorsValue.selectionColors),
                    composableLambda(currentComposer, 1874034984, true, TextFieldContent(modifier, isError, colorsValue, value, onValueChange, enabledValue, mergedStyle, keyboardOptions,
                            resolvedActions, singleLine, maxLinesValue, minLinesValue, resolvedTransformation, source, label, resolvedShape)), currentComposer, 56)
            } else {
                currentComposer.skipToGroupEnd()
                resolvedStyle = textStyle
                resolvedTransformation = visualTransformation
                resolvedActions = keyboardActions
                resolvedShape = shape
                resolvedColors = colors
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TextFieldRecompose(value, onValueChange, modifier, enabledValue, resolvedStyle, label, isError, resolvedTransformation,
                    keyboardOptions, resolvedActions, singleLine, maxLinesValue, minLinesValue, resolvedShape, resolvedColors, changed))
            }
        }

        /**
         * Lays out text field parts as child nodes in a fixed order: container, leading, trailing,
         * prefix, suffix, hint, text field, label, supporting. Each optional part gets a replace
         * group keyed by whether it is present.
         */
        @JvmStatic
        public fun textFieldLayout(textField: (Composer, Int) -> Unit, hint: ((Modifier, Composer, Int) -> Unit)?,
                label: ((Composer, Int) -> Unit)?, leading: ((Composer, Int) -> Unit)?, trailing: ((Composer, Int) -> Unit)?,
                prefix: ((Composer, Int) -> Unit)?, suffix: ((Composer, Int) -> Unit)?, singleLine: Boolean, placement: LabelPlacement,
                progress: LabelProgress, onLabelMeasured: Function1<*, *>, container: ComposableContent,
                supporting: ((Composer, Int) -> Unit)?, padding: PaddingSpec, composer: Composer, changed: Int, changed1: Int) {
            val center = Alignment.Center
            val centerStart = Alignment.CenterStart
            val currentComposer = composer.startRestartGroup(753699262)
            val base = BaseModifier.INSTANCE
            var dirty = if ((changed and 6) == 0) changed or (if (currentComposer.changed(base)) 4 else 2) else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(textField)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(hint)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(label)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(leading)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(trailing)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(prefix)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(suffix)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (currentComposer.changed(singleLine)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (currentComposer.changed(placement)) 536870912 else 268435456)
            }
            var dirtyExtra = if ((changed1 and 6) == 0) {
                changed1 or (if (if ((changed1 and 8) == 0) currentComposer.changed(progress) else currentComposer.changedInstance(progress)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirtyExtra = dirtyExtra or (if (currentComposer.changedInstance(onLabelMeasured)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirtyExtra = dirtyExtra or (if (currentComposer.changedInstance(container)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirtyExtra = dirtyExtra or (if (currentComposer.changedInstance(supporting)) 2048 else 1024)
            }
            val dirty1 = if ((changed1 and 0x6000) == 0) dirtyExtra or (if (currentComposer.changed(padding)) 16384 else 8192) else dirtyExtra
            if (currentComposer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362, dirty and 1)) {
                val minimumSize = (currentComposer.consume(TouchTargetLocals.minimumSize) as DpBox).value
                // Space around an icon so it fits the minimum touch size; a NaN minimum counts as
                // 0 and a negative result is clamped to 0. Example: 48 minimum and 24 icon give
                // 12.
                var iconPadding = ((if (java.lang.Float.isNaN(minimumSize)) 0.0f else minimumSize) - IconTokens.iconSize) / 2.0f
                if (iconPadding < 0.0f) {
                    iconPadding = 0.0f
                }
                val progressFlags = dirty1 and 0xe
                // The measure policy is rebuilt when singleLine, onLabelMeasured, placement,
                // progress or padding is reported changed, or when the iconPadding check on the
                // composer fires.
                val invalid = ((dirty and 0xe000000) == 67108864) or ((dirty1 and 0x70) == 32) or
                    ((dirty and 0x70000000) == 536870912) or
                    (progressFlags == 4 || (dirty1 and 8) != 0 && currentComposer.changed(progress)) or
                    ((dirty1 and 0xe000) == 16384) or currentComposer.changed(iconPadding)
                var remembered = currentComposer.rememberedValue()
                val empty = Composer.Empty
                if (invalid || remembered === empty) {
                    val created = TextFieldMeasurePolicy(onLabelMeasured, singleLine, placement, progress, padding, iconPadding)
                    currentComposer.updateRememberedValue(created)
                    remembered = created
                }
                val measurePolicy = remembered as TextFieldMeasurePolicy
                val layoutDirection = currentComposer.consume(CompositionLocals.layoutDirection) as LayoutDirectionValue
                val rootHash = currentComposer.compositeKeyHashCode.hashCode()
                val rootLocals = currentComposer.currentCompositionLocalMap
                val rootModifier = currentComposer.materialize(base)
                val nodeFactory = ComposeUiNode.Constructor
                if (currentComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                val setPolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(currentComposer).set(measurePolicy, setPolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(currentComposer).set(rootLocals, setLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                if (currentComposer.inserting || currentComposer.rememberedValue() != rootHash) {
                    currentComposer.updateRememberedValue(rootHash)
                    currentComposer.apply(rootHash, setHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(currentComposer).set(rootModifier, setModifier)
                container.invoke(currentComposer, Integer.valueOf(dirty1 shr 6 and 0xe))
                if (leading != null) {
                    currentComposer.startReplaceGroup(2145628269)
                    val leadingModifier = base.layoutId("Leading").then(TouchTargetModifier.INSTANCE)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(leadingModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    leading.invoke(currentComposer, dirty shr 12 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(2145874285)
                    currentComposer.endReplaceGroup()
                }
                if (trailing != null) {
                    currentComposer.startReplaceGroup(2145917003)
                    val trailingModifier = base.layoutId("Trailing").then(TouchTargetModifier.INSTANCE)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(center, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(trailingModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    trailing.invoke(currentComposer, dirty shr 15 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(2146164941)
                    currentComposer.endReplaceGroup()
                }
                // Horizontal padding is reduced by iconPadding on a side that has an icon, and
                // clamped at 0. Example: padding 16 with iconPadding 12 leaves 4.
                var startPadding = MiscUiUtils.startPadding(padding, layoutDirection)
                var endPadding = MiscUiUtils.endPadding(padding, layoutDirection)
                if (leading != null) {
                    startPadding -= iconPadding
                    if (startPadding < 0.0f) {
                        startPadding = 0.0f
                    }
                }
                if (trailing != null) {
                    endPadding -= iconPadding
                    if (endPadding < 0.0f) {
                        endPadding = 0.0f
                    }
                }
                if (prefix != null) {
                    currentComposer.startReplaceGroup(2146868920)
                    val prefixModifier = MiscUiUtils.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(
                        base.layoutId("Prefix"), 24.0f), 3), startPadding, 0.0f, 2.0f, 0.0f, 10)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(prefixModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    prefix.invoke(currentComposer, dirty shr 18 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(2147196621)
                    currentComposer.endReplaceGroup()
                }
                if (suffix != null) {
                    currentComposer.startReplaceGroup(2147239866)
                    val suffixModifier = MiscUiUtils.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(
                        base.layoutId("Suffix"), 24.0f), 3), 2.0f, 0.0f, endPadding, 0.0f, 10)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(suffixModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    suffix.invoke(currentComposer, dirty shr 21 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2147401651)
                    currentComposer.endReplaceGroup()
                }
                // When a prefix or suffix is present, it carries the start or end padding itself.
                // The field then gets 0 on that side so the padding is not applied twice.
                val fieldModifier = MiscUiUtils.padding(SizeModifiers.wrapContent(SizeModifiers.minHeight(base, 24.0f), 3),
                    if (prefix == null) startPadding else 0.0f, 0.0f, if (suffix == null) endPadding else 0.0f, 0.0f, 10)
                if (hint != null) {
                    currentComposer.startReplaceGroup(-2147031666)
                    hint.invoke(base.layoutId("Hint").then(fieldModifier), currentComposer, dirty shr 3 and 0x70)
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2146940371)
                    currentComposer.endReplaceGroup()
                }
                val textFieldModifier = base.layoutId("TextField").then(fieldModifier)
                val textFieldPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, true)
                val textFieldHash = currentComposer.compositeKeyHashCode.hashCode()
                val textFieldLocals = currentComposer.currentCompositionLocalMap
                val textFieldMaterialized = currentComposer.materialize(textFieldModifier)
                if (currentComposer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                currentComposer.startReusableNode()
                if (currentComposer.inserting) {
                    currentComposer.createNode(nodeFactory)
                } else {
                    currentComposer.useNode()
                }
                Updater<ComposeUiNode>(currentComposer).set(textFieldPolicy, setPolicy)
                Updater<ComposeUiNode>(currentComposer).set(textFieldLocals, setLocals)
                if (currentComposer.inserting || currentComposer.rememberedValue() != textFieldHash) {
                    currentComposer.updateRememberedValue(textFieldHash)
                    currentComposer.apply(textFieldHash, setHash)
                }
                Updater<ComposeUiNode>(currentComposer).set(textFieldMaterialized, setModifier)
                textField.invoke(currentComposer, dirty shr 3 and 0xe)
                currentComposer.endNode()
                if (label != null) {
                    currentComposer.startReplaceGroup(-2146287790)
                    // The progress reader is rebuilt when progress is reported changed, so the
                    // label's layout callback reads the current progress.
                    val progressChanged = !(progressFlags != 4 && ((dirty1 and 8) == 0 || !currentComposer.changedInstance(progress)))
                    var reader = currentComposer.rememberedValue()
                    if (progressChanged || reader === empty) {
                        reader = ProgressReader(5, progress)
                        currentComposer.updateRememberedValue(reader)
                    }
                    val progressReader = reader as Function0<*>
                    val labelModifier = SizeModifiers.wrapContent(
                        Logger6.onLayout(base, LayoutCallback(11, progressReader)), 3).layoutId("Label").then(base)
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(labelModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    label.invoke(currentComposer, dirty shr 9 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2145892819)
                    currentComposer.endReplaceGroup()
                }
                if (supporting != null) {
                    currentComposer.startReplaceGroup(-2145844304)
                    val supportingModifier = MiscUiUtils.paddingValues(SizeModifiers.wrapContent(SizeModifiers.minHeight(
                        base.layoutId("Supporting"), 16.0f), 3), Paddings(16.0f, 4.0f, 16.0f, 0.0f))
                    val policy: MeasurePolicy = maybeCachedBoxMeasurePolicy(centerStart, false)
                    val hash = currentComposer.compositeKeyHashCode.hashCode()
                    val locals = currentComposer.currentCompositionLocalMap
                    val materialized = currentComposer.materialize(supportingModifier)
                    if (currentComposer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updater<ComposeUiNode>(currentComposer).set(policy, setPolicy)
                    Updater<ComposeUiNode>(currentComposer).set(locals, setLocals)
                    if (currentComposer.inserting || currentComposer.rememberedValue() != hash) {
                        currentComposer.updateRememberedValue(hash)
                        currentComposer.apply(hash, setHash)
                    }
                    Updater<ComposeUiNode>(currentComposer).set(materialized, setModifier)
                    supporting.invoke(currentComposer, dirty1 shr 9 and 0xe)
                    currentComposer.endNode()
                    currentComposer.endReplaceGroup()
                } else {
                    currentComposer.startReplaceGroup(-2145508915)
                    currentComposer.endReplaceGroup()
                }
                currentComposer.endNode()
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(TextFieldLayoutRecompose(textField, hint, label, leading, trailing, prefix, suffix, singleLine, placement,
                    progress, onLabelMeasured, container, supporting, padding, changed, changed1))
            }
        }

        /**
         * Selection handle placed on the left or right of its anchor depending on direction and
         * crossing. size has no slot check and is unused in the body, so changing only size never
         * makes the body run.
         */
        @JvmStatic
        public fun selectionHandle(state: HandleState, isStartHandle: Boolean, direction: TextDirectionKind, handlesCrossed: Boolean,
                offset: Long, size: Float, modifier: Modifier, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-466280168)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) currentComposer.changed(state) else currentComposer.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(isStartHandle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(direction.ordinal)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(handlesCrossed)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 1048576 else 524288)
            }
            val resolvedOffset: Long
            if (currentComposer.shouldExecute((0x82493 and dirty) != 533650, dirty and 1)) {
                currentComposer.startDefaults()
                val dirtyFinal: Int
                var offsetValue = offset
                if ((changed and 1) != 0 && !currentComposer.defaultsInvalid) {
                    currentComposer.skipToGroupEnd()
                    dirtyFinal = dirty and 0xe000.inv()
                } else {
                    dirtyFinal = dirty and 0xe000.inv()
                    // offset is replaced by a fixed default in this branch, and the caller's value
                    // is not used.
                    offsetValue = 9205357640488583168L
                }
                currentComposer.endDefaults()
                val isLeft: Boolean
                // The start handle sits on the left in LTR when handles are not crossed, or in RTL
                // when they are crossed. The end handle takes the opposite side.
                if (isStartHandle) {
                    isLeft = direction == TextDirectionKind.Ltr && !handlesCrossed || direction == TextDirectionKind.Rtl && handlesCrossed
                } else {
                    isLeft = !(direction == TextDirectionKind.Ltr && !handlesCrossed || direction == TextDirectionKind.Rtl && handlesCrossed)
                }
                val alignment = if (isLeft) HandleAlignments.leftAligned else HandleAlignments.rightAligned
                val stateFlags = dirtyFinal and 0xe
                val invalid = ((dirtyFinal and 0x70) == 32) or (stateFlags == 4 || (dirtyFinal and 8) != 0 && currentComposer.changedInstance(state)) or
                    currentComposer.changed(isLeft)
                var semantics = currentComposer.rememberedValue()
                if (invalid || semantics === Composer.Empty) {
                    semantics = HandleSemantics(state, isStartHandle, isLeft)
                    currentComposer.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsModifier = Semantics.apply(modifier, false, semantics as Function1<Any?, Unit>)
                val viewConfig = currentComposer.consume(CompositionLocals.viewConfiguration) as ViewConfig
                resolvedOffset = offsetValue
                handlePopup(state, alignment, composableLambda(currentComposer, 1365123137, true, HandleContent(viewConfig, offsetValue, isLeft, semanticsModifier, state)),
                    currentComposer, stateFlags or 0x180)
            } else {
                currentComposer.skipToGroupEnd()
                resolvedOffset = offset
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(SelectionHandleRecompose(state, isStartHandle, direction, handlesCrossed, resolvedOffset, size, modifier, changed))
            }
        }

        /**
         * Draws a 25 by 25 handle through HandleDrawer. isLeft selects the mirrored shape.
         */
        @JvmStatic
        public fun defaultSelectionHandle(changed: Int, composer: Composer, modifier: Modifier, colorProvider: Function0<*>, isLeft: Boolean) {
            val currentComposer = composer.startRestartGroup(2111672474)
            val dirty = (if ((changed and 6) == 0) (if (currentComposer.changed(modifier)) 4 else 2) or changed else changed) or
                (if (currentComposer.changedInstance(colorProvider)) 32 else 16) or (if (currentComposer.changed(isLeft)) 256 else 128)
            if (currentComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                Spacers.spacer(currentComposer, ModifierLayout.drawWith(SizeModifiers.size(modifier, 25.0f, 25.0f),
                    HandleDrawer(colorProvider, isLeft, 0)))
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DefaultHandleRecompose(modifier, colorProvider, isLeft, changed))
            }
        }

        /**
         * Button surface with elevation 0. Container and content colours switch to the disabled
         * pair when enabled is false.
         */
        @JvmStatic
        public fun buttonSurface(onClick: () -> Unit, modifier: Modifier, enabled: Boolean, shape: ShapeSpec, colors: IconButtonColorSet,
                border: BorderSpec, interactionSource: MutableInteractionSource, content: ComposableContent, composer: Composer, changed: Int) {
            val currentComposer = composer.startRestartGroup(-171935091)
            var dirty = if ((changed and 6) == 0) (if (currentComposer.changedInstance(onClick)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (currentComposer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (currentComposer.changed(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (currentComposer.changed(shape)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (currentComposer.changed(colors)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(border)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changed(interactionSource)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (currentComposer.changedInstance(content)) 8388608 else 4194304)
            }
            if (currentComposer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                var semantics = currentComposer.rememberedValue()
                // The semantics block is created once and never rebuilt, because it takes no
                // arguments that could change.
                if (semantics === Composer.Empty) {
                    semantics = SemanticsBlock(1)
                    currentComposer.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsModifier = Semantics.apply(modifier, false, semantics as Function1<Any?, Unit>)
                val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
                val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor
                val wrappedContent = composableLambda(currentComposer, 669231714, true, ContentWrapper(0, content))
                val shifted = dirty shl 9
                SurfaceFactory.surface(onClick, semanticsModifier, enabled, shape, containerColor, contentColor, 0.0f, border, interactionSource,
                    wrappedContent, currentComposer, (dirty and 0x1f8e) or (shifted and 0xe000000) or (shifted and 0x70000000), 192)
            } else {
                currentComposer.skipToGroupEnd()
            }
            val scope = currentComposer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ButtonRecompose(onClick, modifier, enabled, shape, colors, border, interactionSource, content, changed, 1))
            }
        }

        /**
         * Must mirror writeOptionalParcelable: an Int flag, then the payload when present. Any
         * non-zero flag is read as present.
         */
        @JvmStatic
        public fun readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        /**
         * Writes 1 and the object, or just 0 for null; the flags passed to writeToParcel are
         * always 0.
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

        /**
         * Appends a JVM type descriptor: one "[" per array dimension, one letter per primitive,
         * otherwise "L" + binary name with "/" + ";". Examples: int[][] gives "[[I", and String
         * gives "Ljava/lang/String;".
         */
        @JvmStatic
        @Throws(IOException::class)
        public fun appendTypeDescriptor(type: Class<*>, builder: StringBuilder) {
            var current: Class<*> = type
            while (current.isArray()) {
                builder.append("[")
                current = current.getComponentType()
            }
            val descriptor = if (current == Void.TYPE) "V" else if (current == Integer.TYPE) "I" else
                if (current == java.lang.Long.TYPE) "J" else if (current == java.lang.Short.TYPE) "S" else
                if (current == java.lang.Byte.TYPE) "B" else if (current == java.lang.Boolean.TYPE) "Z" else
                if (current == Character.TYPE) "C" else if (current == java.lang.Float.TYPE) "F" else
                if (current == java.lang.Double.TYPE) "D" else null
            if (descriptor != null) {
                builder.append(descriptor)
                return
            }
            // getName keeps "$" for nested classes, as descriptors require.
            builder.append("L")
            builder.append(current.getName().replace('.', '/'))
            builder.append(";")
        }

        /**
         * Valid element indexes are 0 until size. index == size fails here but passes
         * checkPositionIndex.
         */
        @JvmStatic
        public fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            Preconditions3.indexOutOfBounds(MessageFormats.join("index: ", index, size, ", size: "))
        }

        /**
         * Position indexes allow index == size, the slot just past the last element.
         */
        @JvmStatic
        public fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            Preconditions3.indexOutOfBounds(MessageFormats.join("index: ", index, size, ", size: "))
        }

        /**
         * Bounds are checked before order. from 5, to 3, size 2 reports the bounds problem, not
         * from > to. from == to (an empty range) passes.
         */
        @JvmStatic
        public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex >= 0 && toIndex <= size) {
                if (fromIndex <= toIndex) {
                    return
                }
                ErrorReporter.illegalArgument(MessageFormats.join("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
                return
            }
            Log2.indexOutOfBounds(size, StringUtils2.format(fromIndex, "fromIndex: ", ", toIndex: ", toIndex, ", size: "))
        }

        /**
         * "*" alone gives null. Text without "*" or "?" gives a literal matcher (kind 0). Anything
         * else becomes a glob Pattern (kind 1), including "**".
         */
        @JvmStatic
        public fun parseMatcher(value: String): AnnotationValue? {
            if (value == "*") {
                return null
            }
            if (value.indexOf('*') == -1 && value.indexOf('?') == -1) {
                return AnnotationValue(0, value)
            }
            val pattern: Pattern = AnnotationQueryHelper.globToPattern(value)
            return AnnotationValue(1, pattern)
        }

        /**
         * Renders a filled square and circle of the given radius into a shared bitmap. The bitmap,
         * canvas and draw scope in ShadowCache are reused across calls, so only one result is
         * valid at a time. Callers must copy or use it before the next call.
         */
        @JvmStatic
        public fun drawShadowBitmap(receiver: DrawScopeReceiver, radius: Float): BitmapHolder {
            // Side length is twice the rounded-up radius. Example: radius 3.2 gives a ceiling of 4
            // and an 8x8 bitmap.
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            val cachedBitmap = ShadowCache.bitmap
            val cachedCanvas = ShadowCache.canvas
            var drawScope = ShadowCache.drawScope
            val bitmapHolder: BitmapHolder
            val canvas: BitmapCanvas
            // A cached bitmap that is at least as large is reused as is. The returned bitmap can
            // therefore be bigger than 2 * ceil(radius), and drawing covers its full size.
            if (cachedBitmap != null && cachedCanvas != null && size <= cachedBitmap.bitmap.width && size <= cachedBitmap.bitmap.height) {
                bitmapHolder = cachedBitmap
                canvas = cachedCanvas
            } else {
                bitmapHolder = ImageUtils.createBitmap(size, size, 1)
                ShadowCache.bitmap = bitmapHolder
                canvas = CanvasFactory.create(bitmapHolder)
                ShadowCache.canvas = canvas
            }
            if (drawScope == null) {
                drawScope = CachedDrawScope()
                ShadowCache.drawScope = drawScope
            }
            val params = drawScope.drawParams
            val layoutDirection = receiver.drawScope.layoutDirection
            val bitmap: Bitmap = bitmapHolder.bitmap
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            // Packs width into the high 32 bits and height into the low 32 bits, each as raw float
            // bits. This is the layout params.size is given.
            val packedSize = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
            // The draw params are borrowed. The previous density, direction, canvas and size are
            // saved here and put back after drawing, so the cached scope looks unchanged to its
            // other users.
            val previousDensity = params.density
            val previousDirection = params.layoutDirection
            val previousCanvas: Canvas = params.canvas
            val previousSize = params.size
            params.density = receiver
            params.layoutDirection = layoutDirection
            params.canvas = canvas
            params.size = packedSize
            canvas.i()
            // Clears the whole bitmap first, because a reused bitmap still holds the previous
            // shadow.
            DrawScope.E(drawScope, ColorValue.CLEAR_COLOR, 0L, drawScope.size(), 0.0f, 58)
            val packedRadius = (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xffffffffL)
            // 4278190080L is 0xFF000000, opaque black, used as the shape colour. The rectangle
            // spans radius by radius, packed the same way as packedSize.
            DrawScope.E(drawScope, ColorFactory.colorOf(4278190080L), 0L, packedRadius, 0.0f, 120)
            DrawScope.e0(drawScope, ColorFactory.colorOf(4278190080L), radius, packedRadius, null, 120)
            canvas.q()
            params.density = previousDensity
            params.layoutDirection = previousDirection
            params.canvas = previousCanvas
            params.size = previousSize
            return bitmapHolder
        }

        /**
         * The broadcast is sent only below API 31. A SecurityException is logged instead of
         * thrown.
         */
        @JvmStatic
        public fun closeSystemDialogs(context: Context) {
            if (Build.VERSION.SDK_INT < 31) {
                try {
                    context.sendBroadcast(Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
                } catch (exception: SecurityException) {
                    CoroutineScope3.logWarning("IterablePushNotificationUtil", exception.getLocalizedMessage())
                }
            }
        }

        /**
         * Maps each entry of from onto an entry of to, keeping cyclic order. The first match is
         * the entry of to nearest to from[0]. Each later match is searched forward from the
         * previous one. The result has one entry of to per entry of from, in the order of from. An
         * empty to ends in TextTransform.throwEmpty.
         */
        @JvmStatic
        public fun findBestPath(from: MutableItemList, to: MutableItemList): ArrayList<FeatureEntry>? {
            val candidates = CollectionUtils2.indices(to).iterator()
            if (candidates.hasNext()) {
                var bestStart = candidates.nextInt()
                // With only one entry in to, bestStart is 0 and no distance is computed.
                if (candidates.hasNext()) {
                    var bestDistance = pathDistance((from.get(0) as FeatureEntry).shape, (to.get(bestStart) as FeatureEntry).shape)
                    do {
                        val candidate = candidates.nextInt()
                        val distance = pathDistance((from.get(0) as FeatureEntry).shape, (to.get(candidate) as FeatureEntry).shape)
                        // The comparison is strict, so on equal distances the earlier index wins.
                        // When every candidate is Float.MAX_VALUE (mismatched ClipPredicate
                        // kinds), the first index in the range is kept.
                        if (java.lang.Float.compare(bestDistance, distance) > 0) {
                            bestStart = candidate
                            bestDistance = distance
                        }
                    } while (candidates.hasNext())
                }
                val fromCount = from.count()
                val toCount = to.count()
                val result = CollectionUtils2.arrayListOf(arrayOf(to.get(bestStart) as FeatureEntry))
                var previous = bestStart
                for (fromIndex in 1 until fromCount) {
                    // end leaves exactly one slot of to for each entry of from still to be placed,
                    // counting up to bestStart + toCount. Example: toCount 5, fromCount 3,
                    // bestStart 1. At fromIndex 1, end is 1 - 2 = -1, so it becomes 4 and the
                    // search covers 2..4, holding index 0 (slot 5) for the last entry. If 3 is
                    // picked, fromIndex 2 gets end 0, which becomes 5, so it searches 3+1..5, that
                    // is indices 4 and 0.
                    var end = bestStart - (fromCount - fromIndex)
                    // Indices here run past toCount instead of wrapping, so end is moved up one
                    // lap whenever it falls at or behind previous. Every use of previous or
                    // candidate as an index goes through % toCount.
                    if (end <= previous) {
                        end += toCount
                    }
                    previous += 1
                    val rangeIterator = IntRange(previous, end).iterator()
                    // An empty range means to has fewer entries than from still needs. That path
                    // ends in TextTransform.throwEmpty instead of a list.
                    if (!rangeIterator.hasNext()) {
                        TextTransform.throwEmpty()
                        return null
                    }
                    previous = rangeIterator.nextInt()
                    if (rangeIterator.hasNext()) {
                        var bestDistance = pathDistance((from.get(fromIndex) as FeatureEntry).shape,
                            (to.get(previous % toCount) as FeatureEntry).shape)
                        do {
                            val candidate = rangeIterator.nextInt()
                            val distance = pathDistance((from.get(fromIndex) as FeatureEntry).shape,
                                (to.get(candidate % toCount) as FeatureEntry).shape)
                            if (java.lang.Float.compare(bestDistance, distance) > 0) {
                                previous = candidate
                                bestDistance = distance
                            }
                        } while (rangeIterator.hasNext())
                    }
                    // The modulo folds the lap-extended index back into to, so the same entry of
                    // to can be reached from either side of the wrap.
                    result.add(to.get(previous % toCount) as FeatureEntry)
                }
                return result
            }
            TextTransform.throwEmpty()
            return null
        }

        /**
         * A missing "count" trips the !! and returns null after logging. Only
         * IllegalStateException, NumberFormatException and NullPointerException are turned into
         * null.
         */
        @JvmStatic
        public fun parseLongTask(json: JsonObject): TaskCount? {
            try {
                val count = json.get("count")!!.asLong
                return TaskCount(count)
            } catch (exception: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type LongTask", exception)
                return null
            } catch (exception: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type LongTask", exception)
                return null
            } catch (exception: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type LongTask", exception)
                return null
            }
        }

        /**
         * Missing keys leave plan null and precondition 0. An unknown string throws
         * NoSuchElementException, which none of the catch clauses below handle, so it reaches the
         * caller.
         */
        @JvmStatic
        public fun parseDdSession(json: JsonObject): DdSessionInfo? {
            try {
                val planNode = json.get("plan")
                var precondition = 0
                var plan: SessionPlan? = null
                if (planNode != null) {
                    val planValue = planNode.asString
                    if (planValue != null) {
                        var found: SessionPlan? = null
                        for (candidate in SessionPlan.values()) {
                            if (candidate.jsonValue.toString() == planValue) {
                                found = candidate
                                break
                            }
                        }
                        if (found == null) {
                            throw NoSuchElementException("Array contains no element matching the predicate.")
                        }
                        plan = found
                    }
                }
                val preconditionNode = json.get("session_precondition")
                if (preconditionNode != null) {
                    val preconditionValue = preconditionNode.asString
                    if (preconditionValue != null) {
                        val values = MiscUtils.intValues(7)
                        var index = 0
                        while (true) {
                            if (index >= values.size) {
                                throw NoSuchElementException("Array contains no element matching the predicate.")
                            }
                            val candidate = values[index]
                            if (SessionPrecondition.jsonName(candidate) == preconditionValue) {
                                precondition = candidate
                                break
                            }
                            index++
                        }
                    }
                }
                return DdSessionInfo(plan, precondition)
            } catch (exception: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            } catch (exception: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            } catch (exception: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            }
        }

        /**
         * Both "duration" and "start" are required. Either one missing returns null after logging.
         */
        @JvmStatic
        public fun parseFirstByte(json: JsonObject): FirstByteTiming? {
            try {
                val duration = json.get("duration")!!.asLong
                val start = json.get("start")!!.asLong
                return FirstByteTiming(duration, start)
            } catch (exception: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type FirstByte", exception)
                return null
            } catch (exception: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type FirstByte", exception)
                return null
            } catch (exception: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type FirstByte", exception)
                return null
            }
        }
    }
}
