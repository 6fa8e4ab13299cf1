@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("AppUtils")

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.solvirel.app.reader0.R
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

var sharedStore: GraphicsLayer2? = null

val lock = FlagLock(false)

val monitor = Any()

/**
 * The array is never modified. It comes back as it is when state_checked appears before any 0, the
 * first 0 slot is filled in a copy, or the state is appended. An empty array gives
 * [state_checked].
 */
fun withCheckedState(states: IntArray): IntArray {
    for (i in states.indices) {
        when (states[i]) {
            android.R.attr.state_checked -> return states
            0 -> {
                val copy = states.clone()
                copy[i] = android.R.attr.state_checked
                return copy
            }
        }
    }
    val newStates = states.copyOf(states.size + 1)
    newStates[states.size] = android.R.attr.state_checked
    return newStates
}

fun Drawable.toColorStateList(): ColorStateList? {
    return when {
        this is ColorDrawable -> ColorStateList.valueOf(this.color)
        // ColorStateListDrawable exists only from API 29. Every other drawable type gives null.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable -> this.colorStateList
        else -> null
    }
}

fun brandFontForStyle(@StyleRes style: Int) : BrandFontStyle {
    //Title styles
    if (style == R.style.Component_TextView_Title1
            || style == R.style.Component_TextView_Title2
            || style == R.style.Component_TextView_Title3
            || style == R.style.Component_TextView_LinkText1
            || style == R.style.Component_TextView_LinkText2
            || style == R.style.Component_TextView_SubCopyBold
            || style == R.style.Component_TextView_CaptionBold
            || style == R.style.Component_TextView_BlockQuote1) {
        return BrandFontStyle.ARIZONA_SANS_MEDIUM
    }
    else if (style == R.style.Component_TextView_Title4) {
        return BrandFontStyle.ARIZONA_TEXT_MEDIUM
    }


    //Header styles
    else if (style == R.style.Component_TextView_Header1
            || style == R.style.Component_TextView_Header2) {
        return BrandFontStyle.ARIZONA_TEXT_LIGHT
    }
    else if (style == R.style.Component_TextView_Header3
            || style == R.style.Component_TextView_Header4
            || style == R.style.Component_TextView_Header5) {
        return BrandFontStyle.ARIZONA_TEXT_REGULAR
    }


    //Body styles
    else if (style == R.style.Component_TextView_Body1
        || style == R.style.Component_TextView_Body2
        || style == R.style.Component_TextView_SubCopy
        || style == R.style.Component_TextView_Caption
        || style == R.style.Component_TextView_BlockQuote2
        || style == R.style.Component_TextView_BlockQuote3
        || style == R.style.Component_TextView_BlockQuote4
        || style == R.style.Component_TextView_BlockQuote5
        || style == R.style.Component_TextView_BlockQuote6
        || style == R.style.Component_TextView_BlockQuote7) {
        return BrandFontStyle.ARIZONA_SANS_REGULAR
    }
    else if (style == R.style.Component_TextView_BlockQuote8) {
        return BrandFontStyle.ARIZONA_SANS_REGULARITALIC
    }


    //handle the default case
    else {
        Logger.logWarningWithTag("BrandFontUtils", "Unrecognized style - applying default text style")
        return BrandFontStyle.ARIZONA_SANS_REGULAR
    }
}

/**
 * Returns the duration of an Opus packet in microseconds, read from its TOC byte and, for code 3
 * packets, from the frame count byte.
 */
fun opusPacketDurationUs(b0: Byte, b1: Byte): Long {
    // The TOC byte holds the configuration in its top 5 bits and the frame-count code in its low 2
    // bits. For example, 0xFC gives config 31 and code 0.
    val frame = b0.toInt() and 0xFF
    val config = frame shr 3
    val code = frame and 0x03
    val nbFrames = when (code) {
        0 -> 1
        1, 2 -> 2
        else -> b1.toInt() and 0x3F
    }
    // Configs 16 and up take 2.5 ms shifted by the low two bits: 2500, 5000, 10000 or 20000 us.
    // Config 31 with code 0 therefore gives 1 * 20000 = 20000 us.
    val base = if (config >= 16) {
        2_500L shl (config and 0x03)
    } else if (config >= 12) {
        10_000L shl (config and 0x01)
    } else if ((config and 0x03) == 0x03) {
        60_000L
    } else {
        10_000L shl (config and 0x03)
    }
    return nbFrames * base
}

fun tintedDrawableFromResource(@DrawableRes drawableRes: Int, context: Context?, @ColorInt color: Int): Drawable? {
    // A resource id of 0 or a missing context gives null without any lookup.
    return if (drawableRes == 0 || context == null) {
        null
    } else {
        tintDrawable(ResourceUtils.getResourceDrawable(context, drawableRes), color)
    }
}

fun tintDrawable(drawable: Drawable?, @ColorInt color: Int): Drawable? {
    return if (drawable == null) {
        null
    } else {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        val wrappedDrawable = drawable.mutate()

        wrappedDrawable.setTint(color)
        wrappedDrawable
    }
}

fun tintDrawableWithList(drawable: Drawable?, tintList: ColorStateList?): Drawable? {
    // A null tint list returns the drawable untouched, not null.
    return if (drawable == null || tintList == null) {
        drawable
    } else {
        val wrappedDrawable = drawable.mutate()
        wrappedDrawable.setTintList(tintList)
        wrappedDrawable
    }
}

fun Modifier.onDrawModifier(onDraw: (DrawScope) -> Unit): Modifier = this.then(jf1(onDraw))

/**
 * Applies a graphics layer; bits of [defaults] mark the arguments that take their default value.
 */
fun Modifier.shadowModifier(
    scaleX: Float,
    scaleY: Float,
    alpha: Float,
    shadowElevation: Float,
    shape: rbf,
    defaults: Int
): Modifier {
    // Bit 1 is scaleX, 2 is scaleY, 4 is alpha, 0x20 is elevation and 0x800 is shape. Rotation is
    // always 0 here.
    val resolvedScaleX = if ((defaults and 1) != 0) 1.0f else scaleX
    val resolvedScaleY = if ((defaults and 2) != 0) 1.0f else scaleY
    val resolvedAlpha = if ((defaults and 4) != 0) 1.0f else alpha
    val resolvedElevation = if ((defaults and 0x20) != 0) 0.0f else shadowElevation
    val transformOrigin = c2h.b
    val resolvedShape = if ((defaults and 0x800) != 0) y60.e else shape
    val shadowColor = dh8.a
    return this.then(
        ah8(
            resolvedScaleX, resolvedScaleY, resolvedAlpha, resolvedElevation, 0.0f, transformOrigin,
            resolvedShape, false, shadowColor, shadowColor
        )
    )
}

/**
 * Applies a graphics layer; bits of [defaults] mark the arguments that take their default value.
 */
fun Modifier.shadowModifierWithOffset(
    alpha: Float,
    rotationZ: Float,
    shape: rbf,
    defaults: Int
): Modifier {
    // This variant takes no scale arguments, so bits 1 and 2 select between 1 and 0.
    val scaleX = if ((defaults and 1) != 0) 1.0f else 0.0f
    val scaleY = if ((defaults and 2) != 0) 1.0f else 0.0f
    val resolvedAlpha = if ((defaults and 4) != 0) 1.0f else alpha
    val resolvedRotation = if ((defaults and 0x100) != 0) 0.0f else rotationZ
    val transformOrigin = c2h.b
    val resolvedShape = if ((defaults and 0x800) != 0) y60.e else shape
    // Clipping is on unless bit 0x1000 is set.
    val clip = (defaults and 0x1000) == 0
    val shadowColor = dh8.a
    return this.then(
        ah8(
            scaleX, scaleY, resolvedAlpha, 0.0f, resolvedRotation, transformOrigin,
            resolvedShape, clip, shadowColor, shadowColor
        )
    )
}

@Suppress("UNCHECKED_CAST")
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Each handler runs in turn. A handler that throws is reported to the current thread's
    // uncaught handler, and the remaining handlers still run.
    for (handler in kt4.a as List<CoroutineExceptionHandler>) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // Failures of a handler are reported with the original exception attached
            val toReport = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    bc7.a(it, exception)
                }
            }
            val thread = Thread.currentThread()
            val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
            try {
                uncaughtExceptionHandler.uncaughtException(thread, toReport)
            } catch (ignored: Throwable) {
            }
        }
    }
    // A failure here is ignored, so the original exception still reaches the uncaught handler
    // below even when every handler succeeded.
    try {
        bc7.a(exception, mx5(context))
    } catch (ignored: Throwable) {
    }
    val thread = Thread.currentThread()
    val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
    try {
        uncaughtExceptionHandler.uncaughtException(thread, exception)
    } catch (ignored: Throwable) {
    }
}

fun IntArray.indexOfInRange(element: Int, start: Int, end: Int): Int {
    // Start is inclusive and end is exclusive, and bounds are not checked against the array size.
    // The result is -1 when the element is absent or start >= end.
    for (index in start until end) if (this[index] == element) return index
    return -1
}

fun qtd.isAnnotationConstructor(): Boolean {
    return isConstructor() && n().v().isAnnotation
}

fun qtd.hasReceiver(): Boolean {
    return this.r() != gw1.NO_RECEIVER
}

fun qtd.isConstructor(): Boolean {
    // "<init>" is the JVM name of every constructor.
    return name == "<init>"
}


fun DocumentType.toContentKindInfo(): ContentKindInfo {
    // The mapping uses ordinals, so reordering the DocumentType entries silently changes the
    // result. The same holds for every ordinal-based when in this file.
    return when (ordinal) {
        0 -> ContentKindInfo(ContentKind.PDF, false, false)
        1, 2 -> ContentKindInfo(ContentKind.EPUB, false, false)
        4 -> ContentKindInfo(ContentKind.ARTICLE, false, false)
        6, 9, 10 -> ContentKindInfo(ContentKind.AUDIO, true, false)
        7, 8 -> ContentKindInfo(ContentKind.PDF, false, true)
        else -> ContentKindInfo(ContentKind.OTHER, false, false)
    }
}

fun ModuleContent?.asCompilationResultOrNull(): CompilationResult? {
    val result = this as? CompilationResult ?: return null
    // Don't want any loading spinners in here.
    val items = result.items.filter { (it as CompilationItem).type != CompilationItemType.CLIENT_SPINNER }
    return CompilationResult.copyWithItems(result, items)
}

fun Long.clampToInt(): Int =
    if (this > Int.MAX_VALUE) Int.MAX_VALUE else (if (this < Int.MIN_VALUE) Int.MIN_VALUE else toInt())

fun Outline.setOutlinePath(outlinePath: Path) {
    // From API 30 any path is accepted. API 29 tries a convex path and drops a rejected one. Below
    // that, non-convex paths are skipped and the outline stays unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        OutlineApi30.setPath(this, outlinePath)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            OutlineCompat.setConvexPath(this, outlinePath)
        } catch (e: IllegalArgumentException) {
            // Paths that cannot be set are ignored.
        }
    } else {
        if (outlinePath.isConvex)
            OutlineCompat.setConvexPath(this, outlinePath)
    }
}

fun Collection<*>.toIntArray(): IntArray {
    // An rb9 copies its backing range d from e to i. Any other collection must hold only Number
    // elements.
    if (this is rb9) return Arrays.copyOfRange(d, e, i)
    val values = toTypedArray()
    return IntArray(values.size) { index -> (values[index] as Number).toInt() }
}

/**
 * Maps audio chapters to a list of Chapter2 objects.
 *
 * @param chapters A list of objects, where only AudioChapterEntity instances are mapped.
 * @return A list of Chapter2 objects with mapped properties.
 */
fun mapToTracks(chapters: List<*>): ArrayList<Chapter2> {
    // Entries that are not AudioChapterEntity are dropped. A null title becomes "".
    val audioChapters = chapters.filterIsInstance<AudioChapterEntity>()
    return audioChapters.mapTo(ArrayList(audioChapters.size)) {
        Chapter2(
            it.chapterId,
            it.title ?: "",
            it.index,
            it.chapterId,
            it.startMs,
            it.endMs,
            it.durationMs,
            it.isDownloaded,
            it.filePath
        )
    }
}

/**
 * Maps a ConnectionType to its corresponding ConnectivityStatus.
 *
 * @return The corresponding ConnectivityStatus for the given ConnectionType.
 */
fun ConnectionType.toConnectivityState(): ConnectivityStatus? =
        when (ordinal) {
            0 -> ConnectivityStatus.NO_CONNECTION
            1 -> ConnectivityStatus.STREAMING_INTERNET_PROVIDER
            2 -> ConnectivityStatus.STREAMING_TELECOM_CELLULAR
            3 -> ConnectivityStatus.DOWNLOADED
            4 -> ConnectivityStatus.NONE
            else -> {
                ErrorReporter.noWhenBranchMatched()
                null
            }
        }

/**
 * Converts a PlaybackInfo object to an AudioDiagnosticsEntity object.
 *
 * @return An AudioDiagnosticsEntity object with the converted data.
 */
fun PlaybackInfo.toRemoteConfig(): AudioDiagnosticsEntity {
    val recovery = recoveredTimeline?.let {
        RecoveryInfo(it.reason, it.attemptCount, it.seekPositionMs, it.success)
    }
    val errorEntity = error?.let {
        ErrorDiagnosticsEntity(it.code, it.description)
    }
    val drm = drmInfo?.let {
        DrmInfo(
            it.contentId,
            it.isLicenseReleased,
            it.isOfflineLicense,
            it.drmRequestTimeMs,
            it.forcedL3Exception,
            it.drmMethod.name.lowercase(Locale.ROOT),
            it.securityLevel?.name?.lowercase(Locale.ROOT),
            it.errorReason,
            it.licenseServer,
            it.needsPreProvisioning,
            it.offlineRights,
            it.isLicenseExpired
        )
    }
    return AudioDiagnosticsEntity(
        documentId,
        isEpisode,
        isOffline,
        title,
        recovery,
        errorEntity,
        drm,
        bitrate,
        decoderType,
        audioQualityListenability,
        networkPrediction
    )
}


fun ComposableFunctionHost(
    host: FableBundlePlanViewState,
    body: Function0<*>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(279734960)
    val dirty = (if (restartComposer.changed(host)) 4 else 2) or changed or (if (restartComposer.changedInstance(body)) 32 else 16)
    if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        AppTheme.Theme(
            false,
            composableLambda(restartComposer, -118313434, true, PlanContentLambda(host, body)),
            restartComposer,
            48,
            1
        )
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.updateScope(PlanContentLambda(host, body, changed))
}

fun PlaybackSnapshot.toPlayerState(): AudioPlaybackState? {
    // The chapter of the queued item playing: items are queued one per audio chapter, in this order.
    val chapterEntity = session.chapters.filterIsInstance<AudioChapterEntity>()
        .sortedWith(compareBy({ it.partNumber }, { it.startTimeMs }))
        .getOrNull(chapterIndex)
    // An unknown ordinal makes the whole result null.
    val controls: PlaybackState2 = when (state.ordinal) {
        0 -> PlaybackState2.INITIALIZING
        1 -> PlaybackState2.PLAYING
        2 -> PlaybackState2.PAUSED
        3 -> PlaybackState2.SEEKING
        4 -> PlaybackState2.STOPPED
        5 -> PlaybackState2.ENDED
        else -> {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
    }
    val progress = TrackedReadingProgress(
        session.docId,
        true,
        android.os.Build.MODEL,
        timestamp,
        position.toDouble(),
        PositionUnit.MILLISECOND,
        if (duration > 0L) position * 100.0 / duration else 0.0
    )
    return AudioPlaybackState(
        session.docId,
        duration,
        url,
        chapterEntity,
        controls,
        session.audioContentSource,
        connection,
        fileFormat,
        session.documentType,
        skipDistanceMillis,
        speed,
        sleepCountdownRemainingMillis,
        progress,
        session,
        hasPlayedThisSession
    )
}


fun ComposableLifecycleObserver(
    key1: Boolean?,
    key2: Any?,
    lifecycleOwner: kea?,
    onEvent: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    var owner = lifecycleOwner
    val restartComposer = composer.startRestartGroup(696924721)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changedInstance(key1)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(key2)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onEvent)) 2048 else 1024)
    }
    if (restartComposer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        restartComposer.startDefaults()
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
        } else {
            // Defaults to the lifecycle owner of the composition
            owner = restartComposer.consume(LocalLifecycleOwner) as kea
        }
        val updatedDirty = dirty and 0x380.inv()
        restartComposer.endDefaults()
        val invalid = restartComposer.changed(key1) or restartComposer.changed(key2) or restartComposer.changed(owner)
        var observer = restartComposer.rememberedValue()
        if (invalid || observer === Composer.Empty) {
            observer = sea(owner!!.lifecycle)
            restartComposer.updateRememberedValue(observer)
        }
        ComposableLifecycleEffect(owner!!, observer as sea, onEvent, restartComposer, updatedDirty shr 3 and 0x380)
    } else {
        restartComposer.skipToGroupEnd()
    }
    val finalOwner = owner
    restartComposer.endRestartGroup()?.updateScope(ComposableRestartLambda(key1, key2, finalOwner, onEvent, changed, 4))
}


fun PlaybackRequest.toAudioSession(): AudioSession? {
    val type = when (documentType.ordinal) {
        0 -> DocumentType.PODCAST_EPISODE
        1 -> DocumentType.AUDIOBOOK
        else -> {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
    }
    val series = seriesInfo?.let { SeriesInfo(it.seriesId, it.seriesTitle, it.seriesImageUrl) }
    val sessionTracks = tracks.map { it.toTrack(docId) }
    val sessionPermissions = SystemPermissions(
        permissions.notificationsState,
        permissions.photoLibState,
        permissions.cameraState,
        permissions.phoneState
    )
    val kind = when (docKind.ordinal) {
        0 -> DocKind.SOLVIREL_EVERAND
        1 -> DocKind.PODCAST
        else -> {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
    }
    val lastStatus = lastDocumentStatus?.toViewportInfo()
    val lastPlayableStatus = lastPlayableDocumentStatus?.toViewportInfo()
    return AudioSession(
        docId,
        title,
        authorName,
        imageUrl,
        type,
        series,
        isDownloaded,
        sessionTracks,
        streamUrl,
        licenseUrl,
        licenseDurationSeconds,
        durationSeconds,
        autoPlay,
        drmToken,
        requestHeaders,
        sessionPermissions,
        kind,
        lastPlayedAt,
        chapterIndex,
        chapterCount,
        lastStatus,
        positionMs,
        isPlaying,
        lastPlayableStatus,
        requestToken,
        updatedAt,
        playbackSpeed,
        isLoading
    )
}


fun ComposableLifecycleEffect(
    lifecycleOwner: kea,
    observer: sea,
    onEvent: Function1<*, *>,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(228371534)
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.changedInstance(lifecycleOwner)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(observer)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onEvent)) 256 else 128)
    }
    if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val invalid = restartComposer.changedInstance(observer) or ((dirty and 0x380) == 256) or restartComposer.changedInstance(lifecycleOwner)
        var effect = restartComposer.rememberedValue()
        if (invalid || effect === Composer.Empty) {
            effect = DisposableEffectLambda(lifecycleOwner, observer, onEvent, 19)
            restartComposer.updateRememberedValue(effect)
        }
        z25.d(lifecycleOwner, observer, effect as Function1<*, *>, restartComposer)
    } else {
        restartComposer.skipToGroupEnd()
    }
    restartComposer.endRestartGroup()?.updateScope(EffectRestartLambda(lifecycleOwner, observer, onEvent, changed, 8))
}

/**
 * Converts a Chapter2 to an AudioChapterEntity of the document [docId].
 */
fun Chapter2.toTrack(docId: Int): AudioChapterEntity =
    AudioChapterEntity(
        docId,
        chapterId,
        title,
        true,
        index,
        startMs,
        endMs,
        id.toString(),
        isDownloaded,
        filePath
    )


/**
 * Merges [secondary] into [primary].
 * - If the secondary is null, it will return null.
 * - If the primary is null or not a compilation result, it will return the secondary.
 * - Otherwise the primary, without loading spinners, gets the items of the primary followed by
 *   the items of the secondary.
 */
fun mergeItems(primary: CompilationResult?, secondary: ModuleContent?): ModuleContent? {
    if (secondary == null) {
        return null
    }
    val primaryItems = primary?.items ?: emptyList()
    val filtered = primary.asCompilationResultOrNull()
    return if (filtered != null) {
        CompilationResult.copyWithItems(filtered, primaryItems + secondary.contentItems())
    } else {
        secondary
    }
}

fun TrackedReadingProgress2.toViewportInfo(): TrackedReadingProgress {
    return TrackedReadingProgress(
        docId,
        isFinished,
        location,
        updatedAt,
        offset,
        PositionUnit.MILLISECOND,
        progress
    )
}

/**
 * Returns a list view backed by [elements], or the shared empty list if no items are passed.
 */
fun listOfInts(vararg elements: Int): List<Int> =
    if (elements.isEmpty()) Collections.emptyList()
    else rb9(0, elements.size, elements)


/**
 * Builds the playable item and its audio request from this session: an audiobook streams its
 * playlist under Widevine when the session has DRM, a podcast episode plays its URL.
 */
fun AudioSession.toPlayable(): AudioPlayable? {
    // Only audiobooks and podcast episodes can be played, and any other type throws.
    val playable: ConfigStore = when (documentType) {
        DocumentType.AUDIOBOOK -> DrmDocRequest(
            docId,
            playlistUrl,
            (playlistExpireDateSeconds ?: 0L) * 1000L,
            playlistToken,
            (playlistExpireDateSeconds ?: 0L) * 1000L,
            widevineDrmLicenseServerUrl.takeIf { hasWidevineDrm },
            widevineDrmHeaders
        )
        DocumentType.PODCAST_EPISODE -> Podcast(docId, playlistUrl, offlineDrmExpireTimeSeconds * 1000L)
        else -> throw Exception("Unsupported document type: $documentType")
    }
    return AudioPlayable(
        docId,
        title,
        subtitle,
        notificationArtUri,
        playable,
        chapters,
        offsetToStartPlaybackAtMillis,
        playbackSpeedMultiplier,
        prevDocumentId,
        nextDocumentId,
        fileSizeBytes,
        this,
        isDownloaded
    )
}


fun Modifier.brushBackgroundModifier(brush: kn1): Modifier {
    val shape: hr8 = y60.e
    return this.then(s61(0L, brush, shape, 1))
}

fun capitalizationName(value: Int): String = when (value) {
    -1 -> "Unspecified"
    0 -> "None"
    1 -> "Characters"
    2 -> "Words"
    3 -> "Sentences"
    else -> "Invalid"
}

fun Modifier.backgroundModifier(
    color: Long,
    shape: rbf
): Modifier = this.then(s61(color, null, shape, 2))


fun parseEnumOrShown(value: String): ShowMode {
    // The name must match exactly, case included. Anything else gives SHOWN.
    return ShowMode.values().firstOrNull { value == it.name } ?: ShowMode.SHOWN
}

/**
 * Formats the CodecPrivate field of the track mkv metadata into a list containing the
 * identification header, the codec delay in nanoseconds (taken from the pre-skip field of the
 * header) and the seek pre-roll in nanoseconds.
 */
fun buildOpusCodecPackets(codecPrivate: ByteArray): ArrayList<ByteArray> {
    // The pre-skip is a little-endian 16-bit field at bytes 10 and 11 of the identification
    // header. An array shorter than 12 bytes throws an index exception before anything is built.
    val pre = ((codecPrivate[11].toInt() and 0xFF shl 8) or (codecPrivate[10].toInt() and 0xFF)).toLong()
    // Pre-skip samples at 48 kHz converted to nanoseconds
    val codecDelay = pre * 1_000_000_000L / 48_000L
    return ArrayList<ByteArray>(3).apply {
        add(codecPrivate)
        // Both trailing entries are 8-byte longs in native byte order, so readers must use the
        // same order.
        add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(codecDelay).array())
        // The seek pre-roll is fixed at 80_000_000 ns, which is 80 ms, whatever the header holds.
        add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000L).array())
    }
}

/**
 * Converts the string [this] to [Int] if it is an optional '-' followed by ASCII decimal digits
 * and fits into an Int, otherwise returns null.
 */
fun String.parseIntOrNull(): Int? {
    var parsed: Long? = null
    // An empty string, or "-" on its own, gives null.
    if (isNotEmpty()) {
        val negative = this[0] == '-'
        var index = if (negative) 1 else 0
        if (index != length) {
            val first = this[index++]
            val firstDigit = if (first < '\u0080') koa.a[first.code].toInt() else -1
            if (firstDigit >= 0 && firstDigit < 10) {
                // Accumulates negatively to reach Long.MIN_VALUE
                var accumulator = -firstDigit.toLong()
                while (true) {
                    if (index >= length) {
                        if (negative) {
                            parsed = accumulator
                        } else if (accumulator != Long.MIN_VALUE) {
                            parsed = -accumulator
                        }
                        break
                    }
                    val current = this[index++]
                    val digit = if (current < '\u0080') koa.a[current.code].toInt() else -1
                    // A non-ASCII character, a non-digit, or a step that would overflow Long stops
                    // the loop without setting parsed. Any trailing junk therefore gives null, not
                    // a partial number.
                    if (digit < 0 || digit >= 10 || accumulator < Long.MIN_VALUE / 10) {
                        break
                    }
                    val shifted = accumulator * 10L
                    if (shifted < Long.MIN_VALUE + digit) {
                        break
                    }
                    accumulator = shifted - digit
                }
            }
        }
    }
    // The Long result must survive a round trip through Int. "-2147483648" gives Int.MIN_VALUE,
    // while "2147483648" parses as a Long but gives null.
    return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
}

fun Long.toIntExact(): Int {
    val i = toInt()
    kzg.u("Out of range: %s", this, this == i.toLong())
    return i
}

fun collectInteractionAsState(
    interactionSource: upb,
    composer: Composer,
    changed: Int
): brb {
    var state = composer.rememberedValue()
    val empty = Composer.Empty
    if (state === empty) {
        state = zae.i(false)
        composer.updateRememberedValue(state)
    }
    val flag = state as brb
    val invalid = ((changed and 0xe xor 6) > 4 && composer.changed(interactionSource)) || (changed and 6) == 4
    var effect = composer.rememberedValue()
    if (invalid || effect === empty) {
        effect = ti6(interactionSource, flag, null, 2)
        composer.updateRememberedValue(effect)
    }
    z25.g(composer, interactionSource, effect as Function2<*, *, *>)
    return flag
}

fun createColorStateList(
    backgroundTint: Int,
    hintColor: Int,
    rippleColor: Int
): ColorStateList = ColorStateList(
    // Define the states for which these colors will be used (order matters)
    arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
    ),
    // Define the colors corresponding to each state
    intArrayOf(
        rippleColor,
        rippleColor,
        hintColor,
        backgroundTint
    )
)

fun layerDrawableWithSize(
    backgroundDrawable: Drawable?,
    rightDrawable: Drawable?,
    @Px width: Int,
    @Px height: Int
): Drawable? {
    if (backgroundDrawable == null) {
        return rightDrawable
    }
    if (rightDrawable == null) {
        return backgroundDrawable
    }

    // Calculate width and height as appropriate.
    var width = width
    var height = height
    // -1 means "use the intrinsic size": first that of rightDrawable, then that of the background.
    if (width == -1) {
        width = rightDrawable.intrinsicWidth
        if (width == -1) {
            width = backgroundDrawable.intrinsicWidth
        }
    }
    if (height == -1) {
        height = rightDrawable.intrinsicHeight
        if (height == -1) {
            height = backgroundDrawable.intrinsicHeight
        }
    }

    // Only scale down, never up.
    if (width > backgroundDrawable.intrinsicWidth
        || height > backgroundDrawable.intrinsicHeight
    ) {
        val aspectRatio = width.toFloat() / height
        if (aspectRatio >= backgroundDrawable.intrinsicWidth.toFloat()
            / backgroundDrawable.intrinsicHeight
        ) {
            // Scale to the maximum width the backgroundDrawable supports (to maintain aspect ratio);
            width = backgroundDrawable.intrinsicWidth
            height = (width / aspectRatio).toInt()
        } else {
            // Scale to the maximum height the backgroundDrawable supports (to maintain aspect ratio);
            height = backgroundDrawable.intrinsicHeight
            width = (aspectRatio * height).toInt()
        }
    }
    val layer = LayerDrawable(arrayOf(backgroundDrawable, rightDrawable))
    // Layer 1 is rightDrawable, centered at the computed size. The background fills the bounds.
    layer.setLayerSize(1, width, height)
    layer.setLayerGravity(1, Gravity.CENTER)
    return layer
}

fun clampSize(
    size: Int,
    minimumSize: Int
): Int {
    kzg.s(
        "min (%s) must be less than or equal to max (%s)", minimumSize,
        1073741823, minimumSize <= 1073741823
    )
    // The result lies between minimumSize and 1073741823. A minimumSize above that limit fails the
    // check.
    return Math.min(Math.max(size, minimumSize), 1073741823)
}

fun DocumentType.contentTypeLabel(resources: Resources): String? =
    when (ordinal) {
        0 -> resources.getString(R.string.content_type_document)
        1, 2, 6 -> resources.getString(R.string.content_type_book)
        3 -> resources.getString(R.string.content_type_book)
        4 -> resources.getString(R.string.content_type_article)
        5 -> resources.getString(R.string.content_type_magazine_issue)
        7, 8 -> resources.getString(R.string.content_type_book)
        9 -> resources.getString(R.string.content_type_podcast_episode)
        10 -> resources.getString(R.string.content_type_podcast)
        else -> {
            ErrorReporter.noWhenBranchMatched()
            null
        }
    }


fun tintDrawableWithMode(
    wrappedDrawable: Drawable?,
    tintList: ColorStateList?,
    tintMode: PorterDuff.Mode?,
): Drawable? {
    var wrappedDrawable = wrappedDrawable
    if (wrappedDrawable == null) {
        return null
    }

    if (tintList != null) {
        wrappedDrawable = wrappedDrawable.mutate()
        if (tintMode != null) {
            wrappedDrawable.setTintMode(tintMode)
        }
    }
    return wrappedDrawable
}

fun emptyArrayOf(type: nr9): Any {
    val clazz = w60.M(gq9.A(type))

    if (!clazz.isArray) {
        throw cu4(
            "Cannot instantiate the default empty array of type " + clazz.simpleName +
                ", because it is not an array type"
        )
    }

    // A non-array type throws cu4. Otherwise the result is a zero-length array of the component
    // type.
    return java.lang.reflect.Array.newInstance(clazz.componentType, 0)
}

fun fo7.deleteRecursively(path: fjc) {
    val sources: List<fjc> = try {
        // A missing path counts as nothing to delete.
        list(path)
    } catch (_: FileNotFoundException) {
        return
    }

    var firstException: IOException? = null
    // The loop keeps going past failures. After every entry has been tried, the first IOException
    // is thrown. Entries whose metadata b is set are emptied before they are deleted. Path itself
    // is left in place.
    for (source in sources) {
        try {
            if (metadata(source).b) {
                deleteRecursively(source)
            }

            delete(source)
        } catch (e: IOException) {
            if (firstException == null) {
                firstException = e
            }
        }
    }

    if (firstException != null) throw firstException
}


fun Byte.bytesToInt(b: Byte, b1: Byte, b2: Byte): Int {
    // The values are big-endian, with the receiver as the most significant byte. Its sign bits are
    // pushed out by the shift, so it needs no mask. For example, 0xFF, 0x00, 0x00, 0x01 gives
    // -16777215.
    return (this.toInt() shl 24) or
            (b.toInt() and 0xFF shl 16) or
            (b1.toInt() and 0xFF shl 8) or
            (b2.toInt() and 0xFF)
}



fun computeFlags(weight: d28, style: Int): Int {
    // The weight counts as bold when it compares at or above d28.v, and only style 1 counts as
    // italic.
    val isBold = weight.a(d28.v) >= 0
    val isItalic = style == 1

    return when {
        isBold && isItalic -> Typeface.BOLD_ITALIC
        isBold -> Typeface.BOLD
        isItalic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }
}

/**
 * Returns the bound receiver of this callable, unboxed through the type of its single
 * non-value parameter when that type provides an unboxing method.
 */
fun qtd.boundReceiverValue(): Any? {
    // The receiver is unboxed only when exactly one parameter is not a VALUE parameter. With none
    // or with several, the receiver is returned unchanged.
    val dispatchReceiver = r()

    // For a vtd that z3e.K accepts, the receiver is returned without any unboxing.
    if (this is vtd && z3e.K(this)) {
        return dispatchReceiver
    }

    var receiverParameter: utd? = null
    var found = false
    for (parameter in b()) {
        if (parameter.s() == dr9.VALUE) continue
        if (found) {
            receiverParameter = null
            break
        }
        receiverParameter = parameter
        found = true
    }

    val type = receiverParameter?.v()
    if (type != null) {
        val unboxClass = z3e.M(type)
        if (unboxClass != null) {
            return z3e.A(unboxClass, this).invoke(dispatchReceiver)
        }
    }
    return dispatchReceiver
}
