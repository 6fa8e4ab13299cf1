package unnamed

import com.google.gson.JsonObject

import android.app.Activity
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

@Composable
fun ItemsContent(
    modifier: Modifier = Modifier,
    items: List<ChipItem>,
    selectedIndex: Int,
    width: Int? = null,
    onSelect: (String) -> Unit
) {
    val colors = LocalColors.current
    FixedHeightContainer(0.0f) {
        ChipGroupContent(items, colors, selectedIndex, onSelect, width)
    }
}

fun createFileUri(path: String?): ParsedUri {
    val separator = LocalFilePathVal.separator
    return ParsedUri("file:" + (path ?: ""), separator, "file", null, path)
}

suspend fun animateValue(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    animationSpec: AnimationSpec<Float>,
    onValue: (Float, Float) -> Unit
) {
    val toVector = TypeHolder.toVector
    // The velocity vector falls back to a fresh vector shaped like the initial value when toVector
    // returns null.
    val createForType = toVector(initialVelocity) ?: toVector(initialValue).newVector()
    val animation = TargetAnimation(animationSpec, TypeHolder, initialValue, targetValue, createForType)
    val anim = AnimatedValue(TypeHolder, initialValue, createForType)
    runAnimation(anim, animation, Long.MIN_VALUE) {
        onValue(it.value.value as Float, TypeHolder.fromVector(it.velocity) as Float)
    }
}

/**
 * Drives one animation frame by frame until its controller stops. A start time of Long.MIN_VALUE
 * means "start at the first frame time", so the first applyFrame sees zero elapsed time.
 */
suspend fun runAnimation(
    animationState: AnimatedValue,
    animSpec: Expirable,
    startTimeNanos: Long,
    onFrame: (AnimationController) -> Unit
) {
    // The value and velocity at time zero seed the controller before any frame runs.
    val initialValue = animSpec.load(0L)
    val initialVelocity = animSpec.createEntry(0L)
    var controller: AnimationController? = null
    try {
        if (startTimeNanos == Long.MIN_VALUE) {
            val scaleFactor = getScaleFactor(coroutineContext)
            val firstFrame: (Long) -> Unit = { frameTime ->
                val created = AnimationController(
                    initialValue,
                    animSpec.typeConverter(),
                    initialVelocity,
                    frameTime,
                    animSpec.targetValue(),
                    frameTime
                ) { animationState.isRunning = false }
                applyFrame(created, frameTime, scaleFactor, animSpec, animationState, onFrame)
                controller = created
            }
            if (animSpec.isInfinite()) {
                // an infinite-animation policy in the context is rejected
                if (coroutineContext[InfinitePolicyKey] != null) {
                    throw ClassCastException()
                }
                frameClockOf(coroutineContext).withFrameNanos(firstFrame)
            } else {
                frameClockOf(coroutineContext).withFrameNanos { firstFrame(it) }
            }
        } else {
            val created = AnimationController(
                initialValue,
                animSpec.typeConverter(),
                initialVelocity,
                startTimeNanos,
                animSpec.targetValue(),
                startTimeNanos
            ) { animationState.isRunning = false }
            val scaleFactor = getScaleFactor(coroutineContext)
            applyFrame(created, startTimeNanos, scaleFactor, animSpec, animationState, onFrame)
            controller = created
        }
        // The controller is always set here: either directly, or by the first-frame callback once
        // withFrameNanos returns. The loop ends when applyFrame marks it expired.
        while (controller!!.isRunning.value) {
            // The scale factor is read again on each frame, so a change in the context takes
            // effect on the next frame.
            val scaleFactor = getScaleFactor(coroutineContext)
            val nextFrame: (Long) -> Unit = { frameTime ->
                applyFrame(controller!!, frameTime, scaleFactor, animSpec, animationState, onFrame)
            }
            if (animSpec.isInfinite()) {
                if (coroutineContext[InfinitePolicyKey] != null) {
                    throw ClassCastException()
                }
                frameClockOf(coroutineContext).withFrameNanos(nextFrame)
            } else {
                frameClockOf(coroutineContext).withFrameNanos { nextFrame(it) }
            }
        }
    } catch (e: CancellationException) {
        // On cancellation, the shared state is marked idle only if its time still matches this
        // controller's. That way a newer run that has since written the state is not stopped. The
        // exception is rethrown so cancellation still propagates.
        controller?.isRunning?.value = false
        if (controller?.time == animationState.time) {
            animationState.isRunning = false
        }
        throw e
    }
}

suspend fun startAnimation(
    animatable: AnimatedValue,
    decaySpec: DecaySpec,
    useAnimationStartTime: Boolean,
    onFrame: (AnimationController) -> Unit
) {
    val specForAnimation = DecayAnimation(decaySpec, animatable.converter, animatable.value.value, animatable.vector)
    // If false, the animation restarts its clock at the next frame instead of continuing from the
    // stored time.
    val startTime = if (useAnimationStartTime) animatable.time else Long.MIN_VALUE
    runAnimation(animatable, specForAnimation, startTime, onFrame)
}

suspend fun animateFloatValue(
    anim: AnimatedValue,
    to: Float?,
    tween2: AnimationSpec<Float> = springSpec(),
    useAnimationStartTime: Boolean,
    onFrame: (AnimationController) -> Unit = {}
) {
    val specForAnimation = TargetAnimation(tween2, anim.converter, anim.value.value, to, anim.vector)
    val startTime = if (useAnimationStartTime) anim.time else Long.MIN_VALUE
    runAnimation(anim, specForAnimation, startTime, onFrame)
}

fun applyFrame(
    controller: AnimationController,
    playTime: Long,
    scaleFactor: Float,
    animSpec: Expirable,
    animationState: AnimatedValue,
    onFrame: (AnimationController) -> Unit
) {
    // A scale of zero jumps straight to the expiry time. Otherwise wall time is divided by the
    // scale: 100 ms elapsed at scale 2.0 plays as 50 ms of animation.
    val longDuration = if (scaleFactor == 0.0f) animSpec.getExpiryTime() else ((playTime - controller.startTime) / scaleFactor).toLong()
    controller.time = playTime
    val newValueToEmit = animSpec.load(longDuration)
    controller.value.value = newValueToEmit
    controller.velocity = animSpec.createEntry(longDuration)
    // Expiry stops the controller, and that ends runAnimation's loop after this frame.
    if (animSpec.isExpiredAt(longDuration)) {
        controller.endTime = controller.time
        controller.isRunning.value = false
    }
    // The state is updated before onFrame, so the callback sees the new value.
    copyState(controller, animationState)
    onFrame(controller)
}

suspend fun sendAndAwait(
    suspender: SuspendingRequester,
    jsResponseData: String
) {
    suspender.request(jsResponseData) { }
}

fun describeSource(obj: Any, explicitName: String?): RumScopeKey {
    val componentName = if (obj is Activity) obj.componentName else null
    if (componentName == null) {
        val defaultId = when (obj) {
            is String -> obj
            is Number -> obj.toString()
            is Enum<*> -> "${obj.javaClass.name}@${obj.name}"
            else -> obj.toString()
        }
        val defaultScreenName = when (obj) {
            is String -> obj
            is Number -> obj.toString()
            is Enum<*> -> "${obj.javaClass.name}.${obj.name}"
            else -> obj.javaClass.canonicalName ?: obj.javaClass.simpleName
        }
        val defaultActivity = when (obj) {
            is String -> obj
            is Number -> obj.toString()
            is Enum<*> -> obj.name
            else -> obj.javaClass.name
        }
        return RumScopeKey(defaultId, defaultScreenName, explicitName ?: defaultActivity)
    }
    // The identity hash keeps two instances of the same Activity class distinct.
    val defaultId = "${componentName.className}@${System.identityHashCode(obj)}"
    val screenName = when {
        componentName.packageName.isEmpty() -> componentName.className
        componentName.className.startsWith("${componentName.packageName}.") -> componentName.className
        componentName.className.contains('.') -> componentName.className
        else -> "${componentName.packageName}.${componentName.className}"
    }
    val finalName = explicitName ?: componentName.className
    return RumScopeKey(defaultId, screenName, finalName)
}

fun getScaleFactor(context: CoroutineContext): Float {
    val key = ColorSpec
    // Without this element in the context, the scale is 1.0. A negative value is reported but
    // still returned unchanged.
    return if (context[key] == null) 1.0f else {
        val factor = context[key]!!.scaleFactor
        if (factor >= 0.0f) factor else {
            ErrorReporter.reportError("negative scale factor")
            factor
        }
    }
}

val ParsedUri.pathSegmentList: List<String>
    get() {
        // Splits on '/' only, and empty segments are dropped: "//a///b/" gives ["a", "b"]. A null
        // path gives an empty list.
        val path = this.path ?: return CollectionUtils3.EMPTY
        val segments = mutableListOf<String>()
        var currentPos = -1

        while (currentPos < path.length) {
            val nextSlash = path.indexOf('/', startIndex = currentPos + 1)
            val end = if (nextSlash == -1) path.length else nextSlash
            val segment = path.substring(currentPos + 1, end)
            if (segment.isNotEmpty()) {
                segments.add(segment)
            }
            currentPos = end
        }
        return segments
    }

val ParsedUri.joinPathSegments: String?
    get() {
        val segments = this.pathSegmentList
        val separator = this.separator
        // A path such as "/" has no segments and yields null. A trailing separator is never kept.
        if (segments.isEmpty()) {
            return null
        }
        // a leading separator on the path is kept as a prefix
        val prefix = if (!this.path!!.startsWith(separator)) "" else separator
        return segments.joinToString(separator = this.separator, prefix = prefix)
    }

fun scaleDuration(scale: Float, baseDuration: Long): Long {
    // Only scales below 1 change the duration; 1 or more, and NaN, return baseDuration as is.
    if (!scale.isNaN() && !(scale >= 1.0f)) {
        return PackedValue.withScalar(PackedValue.scalar(baseDuration) * scale, baseDuration)
    }
    return baseDuration
}

// Decodes %XX escapes into the shared buffer; returns the input itself when nothing was decoded.
fun percentDecode(str: String, result: ByteArray): String {
    // The output never exceeds len - 2 bytes. When nothing has been decoded, the copy stops at
    // decodeEnd and the input is returned. Each escape shrinks the output by two. Example: "a%20b"
    // decodes to "a b" using 3 bytes.
    val len = str.length
    val decodeEnd = maxOf(0, len - 2)
    var index = 0
    var resultIndex = 0
    while (true) {
        // The last two characters cannot start an escape, so beyond decodeEnd characters are only
        // copied.
        if (index >= decodeEnd) {
            if (index == resultIndex) {
                return str
            }
            if (index >= len) {
                return result.decodeToString(0, resultIndex)
            }
        } else if (str[index] == '%') {
            try {
                result[resultIndex] = str.substring(index + 1, index + 3).toInt(16).toByte()
                resultIndex++
                index += 3
                continue
            } catch (_: NumberFormatException) {
            }
        }
        result[resultIndex++] = str[index++].code.toByte()
    }
}

// Splits into scheme, authority and path; query and fragment are decoded but not kept.
fun parseUri(uri: String): ParsedUri {
    val separator = LocalFilePathVal.separator
    val effectiveUri = if (separator == "/") uri else uri.replace(separator, "/")
    var schemeAllowed = true
    var fragmentIndex = -1
    var pathIndex = -1
    var queryIndex = -1
    var authorityIndex = -1
    var schemeEnd = -1
    var i = 0
    while (i < effectiveUri.length) {
        when (effectiveUri[i]) {
            '#' -> {
                if (fragmentIndex == -1) {
                    fragmentIndex = i + 1
                }
            }

            '/' -> {
                if (pathIndex == -1 && queryIndex == -1 && fragmentIndex == -1) {
                    // With no authority, the first '/' makes the whole string up to the query a
                    // relative path. With an authority, the path starts at this slash. A ':' after
                    // any slash is not a scheme.
                    pathIndex = if (authorityIndex == -1) 0 else i
                    schemeAllowed = false
                }
            }

            ':' -> {
                if (schemeAllowed && queryIndex == -1 && fragmentIndex == -1) {
                    if (i + 2 < uri.length && uri[i + 1] == '/' && uri[i + 2] == '/') {
                        authorityIndex = i + 3
                        schemeAllowed = false
                        schemeEnd = i
                        i += 2
                    } else if (effectiveUri == uri) {
                        pathIndex = i + 1
                        schemeEnd = i
                        i = pathIndex
                        authorityIndex = i
                    }
                }
            }

            '?' -> {
                if (queryIndex == -1 && fragmentIndex == -1) {
                    queryIndex = i + 1
                }
            }
        }
        i++
    }
    val end2 = 2147483647
    // Int.MAX_VALUE stands for "marker absent" before clamping to the string length.
    val beforeFragment = minOf(if (fragmentIndex == -1) end2 else fragmentIndex - 1, effectiveUri.length)
    val beforeQuery = minOf(if (queryIndex == -1) end2 else queryIndex - 1, beforeFragment)
    val scheme: String?
    val authority: String?
    if (authorityIndex != -1) {
        scheme = effectiveUri.substring(0, schemeEnd)
        authority = effectiveUri.substring(authorityIndex, minOf(if (pathIndex != -1) pathIndex else end2, beforeQuery))
    } else {
        authority = null
        scheme = null
    }
    val path = if (pathIndex != -1) effectiveUri.substring(pathIndex, beforeQuery) else null
    val query = if (queryIndex != -1) effectiveUri.substring(queryIndex, beforeFragment) else null
    val fragment = if (fragmentIndex != -1) effectiveUri.substring(fragmentIndex, effectiveUri.length) else null

    // Sized to the longest part minus two, which is enough by percentDecode's bound.
    val scratchSpace = ByteArray(maxOf(0, maxOf(
        scheme?.length ?: 0,
        maxOf(
            authority?.length ?: 0,
            maxOf(
                path?.length ?: 0,
                maxOf(query?.length ?: 0, fragment?.length ?: 0)
            )
        )
    ) - 2))
    val scheme2 = scheme?.let { percentDecode(it, scratchSpace) }
    val authority2 = authority?.let { percentDecode(it, scratchSpace) }
    val path2 = path?.let { percentDecode(it, scratchSpace) }
    // Query and fragment are decoded but the results are discarded.
    query?.let { percentDecode(it, scratchSpace) }
    fragment?.let { percentDecode(it, scratchSpace) }
    return ParsedUri(effectiveUri, separator, scheme2, authority2, path2)
}

fun copyState(controller: AnimationController, animationState: AnimatedValue) {
    val newVal = controller.value.value
    animationState.value.value = newVal
    val animationVector = animationState.vector
    val controllerVector = controller.velocity
    val size = animationVector.size()
    // Velocities are copied element by element into the existing vector, so references to
    // animationState.vector stay current. The size comes from that vector.
    for (i in 0..<size) {
        animationVector.setFloat(i, controllerVector.getFloat(i))
    }
    animationState.endTime = controller.endTime
    animationState.time = controller.time
    animationState.isRunning = controller.isRunning.value
}

fun checkNotNull(param: Any?, param2: String) {
    if (param == null) {
        ErrorReporter.fail("$param2 must not be null")
    }
}

fun checkArgument(
    param: Boolean,
    param2: String?,
    vararg params: Any?
) {
    if (!param) {
        // The format string must be non-null whenever the check can fail.
        throw IllegalArgumentException(String.format(param2!!, *params))
    }
}

fun parseCellular(jsonObject: JsonObject): CellularInfo? {
    try {
        // Missing keys give null fields. Accessor failures are reported and turned into a null
        // result.
        val technology = jsonObject.get("technology")?.asString
        val carrierName = jsonObject.get("carrier_name")?.asString
        return CellularInfo(technology, carrierName)
    } catch (e: IllegalStateException) {
        reportError("Unable to parse json into type Cellular", e)
    } catch (e: NumberFormatException) {
        reportError("Unable to parse json into type Cellular", e)
    } catch (e: NullPointerException) {
        reportError("Unable to parse json into type Cellular", e)
    }
    return null
}

fun parseViewport(jsonObject: JsonObject): Viewport2? {
    try {
        // Width and height are required: a missing key throws and the result is null.
        val width = jsonObject.get("width")!!.asNumber
        val height = jsonObject.get("height")!!.asNumber
        return Viewport2(width, height)
    } catch (e: IllegalStateException) {
        reportError("Unable to parse json into type Viewport", e)
    } catch (e: NumberFormatException) {
        reportError("Unable to parse json into type Viewport", e)
    } catch (e: NullPointerException) {
        reportError("Unable to parse json into type Viewport", e)
    }
    return null
}

abstract class SharedUtils {
    abstract fun run()
}
