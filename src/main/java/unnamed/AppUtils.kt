/*
 * Stateless helpers for drawable tinting and layering, color state lists, text-style-to-font
 * mapping, Opus packet timing and codec setup data, and conversions between playback, session,
 * progress and diagnostics models. Each function works only from its arguments and receiver. None
 * needs another to be called first. The few that chain do so directly: tintedDrawableFromResource
 * hands its loaded drawable to tintDrawable, and mergeItems builds on asCompilationResultOrNull.
 * JvmName makes Java callers reach them as static methods of AppUtils.
 */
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
import androidx.compose.foundation.background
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


val monitor = Any()

/**
 * Returns the same array when state_checked comes before any zero slot, a copy with the first zero
 * replaced when a zero comes first, and otherwise a copy one longer. For example, [enabled, 0]
 * becomes [enabled, checked] and [enabled] becomes [enabled, checked].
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

/**
 * A ColorDrawable becomes a single-color list. A ColorStateListDrawable is read only on API 29 and
 * up, where that class exists. Any other drawable gives null.
 */
fun Drawable.toColorStateList(): ColorStateList? {
    return when {
        this is ColorDrawable -> ColorStateList.valueOf(this.color)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable -> this.colorStateList
        else -> null
    }
}

/**
 * Maps a TextView style resource to its brand font by exact id match. Styles not listed fall back
 * to sans regular after a warning, so a new style added without a branch here silently gets that
 * font.
 */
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
    // The TOC byte holds the config in its top five bits and the frame-count code in its lowest
    // two.
    val frame = b0.toInt() and 0xFF
    val config = frame shr 3
    val code = frame and 0x03
    // Codes 1 and 2 always carry two frames. Code 3 stores the count in the low six bits of the
    // second byte, which is ignored for other codes.
    val nbFrames = when (code) {
        0 -> 1
        1, 2 -> 2
        else -> b1.toInt() and 0x3F
    }
    // Per-frame duration in microseconds from the config number: configs 16 to 31 give 2.5, 5, 10
    // or 20 ms, configs 12 to 15 give 10 or 20 ms, and below 12 the four sizes are 10, 20, 40 and
    // 60 ms. For example, a TOC of 0xFC gives config 31 and code 0, so one frame of 2,500 shl 3 =
    // 20,000 us.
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
    // A zero resource id or a null context gives null before any lookup.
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
        // mutate() gives the drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        val wrappedDrawable = drawable.mutate()

        wrappedDrawable.setTint(color)
        wrappedDrawable
    }
}

fun tintDrawableWithList(drawable: Drawable?, tintList: ColorStateList?): Drawable? {
    // With no tint list the drawable is returned as passed, neither mutated nor tinted.
    return if (drawable == null || tintList == null) {
        drawable
    } else {
        val wrappedDrawable = drawable.mutate()
        wrappedDrawable.setTintList(tintList)
        wrappedDrawable
    }
}

/**
 * Searches from start inclusive to end exclusive and returns the first matching index, or -1. The
 * caller must keep the range inside the array, or the index access throws.
 */
fun IntArray.indexOfInRange(element: Int, start: Int, end: Int): Int {
    for (index in start until end) if (this[index] == element) return index
    return -1
}

fun DocumentType.toContentKindInfo(): ContentKindInfo {
    // Chosen by the enum's position, not its name, so reordering DocumentType changes the result.
    // Ordinals 6, 9 and 10 set the first flag, 7 and 8 set the second, and ordinals 3, 5 and
    // anything unlisted fall to OTHER.
    return when (ordinal) {
        0 -> ContentKindInfo(ContentKindInfo.ContentTypeCode.PDF, false, false)
        1, 2 -> ContentKindInfo(ContentKindInfo.ContentTypeCode.EPUB, false, false)
        4 -> ContentKindInfo(ContentKindInfo.ContentTypeCode.ARTICLE, false, false)
        6, 9, 10 -> ContentKindInfo(ContentKindInfo.ContentTypeCode.AUDIO, true, false)
        7, 8 -> ContentKindInfo(ContentKindInfo.ContentTypeCode.PDF, false, true)
        else -> ContentKindInfo(ContentKindInfo.ContentTypeCode.OTHER, false, false)
    }
}


fun ItemSource?.asCompilationResultOrNull(): CompilationResult? {
    // Anything that is not a CompilationResult, including null, gives null. Every module must be a
    // ModuleEntity, or the cast in the filter throws.
    val result = this as? CompilationResult ?: return null
    // Don't want any loading spinners in here.
    val items = result.modules.filter { (it as ModuleEntity).type != CardLayoutType.CLIENT_SPINNER }
    return CompilationResult.copyWithItems(result, items)
}

/**
 * Saturates instead of wrapping: 3,000,000,000L gives Int.MAX_VALUE where toInt() alone would give
 * a negative number.
 */
fun Long.clampToInt(): Int =
    if (this > Int.MAX_VALUE) Int.MAX_VALUE else (if (this < Int.MIN_VALUE) Int.MIN_VALUE else toInt())


fun Collection<*>.toIntArray(): IntArray {
    // Guava's Ints.toArray: an Ints.asList view copies its backing range, any other collection
    // must hold only Number elements.
    @Suppress("UNCHECKED_CAST")
    return com.google.common.primitives.Ints.toArray(this as Collection<Number>)
}



/**
 * Converts an AudioDiagnostics object to an AudioDiagnosticsEntity object.
 *
 * @return An AudioDiagnosticsEntity object with the converted data.
 */
fun AudioDiagnostics.toRemoteConfig(): AudioDiagnosticsEntity {
    // Each nested section stays null when its source is null, so the entity never holds a partly
    // filled section.
    val recovery = recovery?.let {
        RecoveryInfo(it.retryCount, it.maxRetries, it.maxRetriesReached, it.recoveryType)
    }
    val errorEntity = error?.let {
        ErrorDiagnosticsEntity(it.errorCode, it.errorMessage)
    }
    val drm = drm?.let {
        DrmInfo(
            it.securityLevel,
            it.isExpired,
            it.isExpiringSoon,
            it.hoursUntilExpiration,
            it.isLicenseDataValid,
            it.status.name.lowercase(Locale.ROOT),
            it.fallbackReason?.name?.lowercase(Locale.ROOT),
            it.errorType,
            it.errorMessage,
            it.isHeadersValid,
            it.isUrlValid,
            it.fromNetwork
        )
    }
    return AudioDiagnosticsEntity(
        docId,
        isDownloaded,
        urlMatch,
        domainMismatch,
        recovery,
        errorEntity,
        drm,
        selectedBitrate,
        selectedCodec,
        selectedSampleRate,
        streamKeyCount
    )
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









/**
 * Merges [secondary] into [primary].
 * - If the secondary is null, it will return null.
 * - If the primary is null or not a compilation result, it will return the secondary.
 * - Otherwise the primary, without loading spinners, gets the items of the primary followed by
 *   the items of the secondary.
 */
fun mergeItems(primary: CompilationResult?, secondary: NameProvider?): NameProvider? {
    if (secondary == null) {
        return null
    }
    // Loading spinners are removed only from the primary's items, and the secondary's items are
    // appended as they are.
    val filtered = primary.asCompilationResultOrNull()
    return if (filtered != null) {
        CompilationResult.copyWithItems(filtered, filtered.modules + secondary.getItems())
    } else {
        secondary
    }
}

/**
 * Copies the fields one to one, except that the unit is always set to milliseconds, whatever the
 * source offset measures.
 */
internal fun TrackedReadingProgress2.toViewportInfo(): TrackedReadingProgress {
    return TrackedReadingProgress(
        documentId,
        isProgressFromCurrentDevice,
        lastUsedDeviceName,
        progressTimestampMillis,
        progressOffset,
        PositionUnit.MILLISECOND,
        progressPercentage
    )
}

/**
 * Returns a list view backed by [elements], or the shared empty list if no items are passed.
 */
fun listOfInts(vararg elements: Int): List<Int> =
    com.google.common.primitives.Ints.asList(*elements)


/**
 * Builds the playable item and its audio request from this session: an audiobook streams its
 * playlist under Widevine when the session has DRM, a podcast episode plays its URL.
 */
fun AudioSession.toPlayable(): AudioPlayable? {
    // Only audiobooks and podcast episodes can be played, and any other type throws.
    val playable: ConfigStore = when (documentType) {
        // Both expiry arguments are the playlist expiry converted from seconds to milliseconds,
        // with a missing expiry becoming 0. The license server URL is passed only when the session
        // has Widevine DRM, and is null otherwise.
        DocumentType.AUDIOBOOK -> DrmDocRequest(
            docId,
            playlistUrl,
            (playlistExpireDateSeconds ?: 0L) * 1000L,
            playlistToken,
            (playlistExpireDateSeconds ?: 0L) * 1000L,
            widevineDrmLicenseServerUrl.takeIf { hasWidevineDrm },
            widevineDrmHeaders
        )
        // The offline DRM expiry is converted from seconds to milliseconds in the same way.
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


/**
 * Names for the capitalization codes -1 to 3. Any other value gives "Invalid" instead of failing.
 */
fun capitalizationName(value: Int): String = when (value) {
    -1 -> "Unspecified"
    0 -> "None"
    1 -> "Characters"
    2 -> "Words"
    3 -> "Sentences"
    else -> "Invalid"
}

/**
 * The Long is reinterpreted as Compose's packed color value, so it must already be in that packed
 * form, not a plain ARGB int.
 */
fun Modifier.backgroundModifier(
    color: Long,
    shape: androidx.compose.ui.graphics.Shape
): Modifier = this.background(androidx.compose.ui.graphics.Color(color.toULong()), shape)



/**
 * Formats the CodecPrivate field of the track mkv metadata into a list containing the
 * identification header, the codec delay in nanoseconds (taken from the pre-skip field of the
 * header) and the seek pre-roll in nanoseconds.
 */
fun buildOpusCodecPackets(codecPrivate: ByteArray): ArrayList<ByteArray> {
    // Pre-skip is the little-endian 16-bit field at bytes 10 and 11 of the Opus identification
    // header, so codecPrivate must hold at least 12 bytes or the index throws.
    val pre = ((codecPrivate[11].toInt() and 0xFF shl 8) or (codecPrivate[10].toInt() and 0xFF)).toLong()
    // Pre-skip samples at 48 kHz converted to nanoseconds
    val codecDelay = pre * 1_000_000_000L / 48_000L
    return ArrayList<ByteArray>(3).apply {
        add(codecPrivate)
        // Both values are written as 8-byte longs in the device's byte order. The seek pre-roll is
        // fixed at 80 ms.
        add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(codecDelay).array())
        add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80_000_000L).array())
    }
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
    // With only one drawable present, that drawable is returned unlayered. With neither present,
    // the result is null.
    if (backgroundDrawable == null) {
        return rightDrawable
    }
    if (rightDrawable == null) {
        return backgroundDrawable
    }

    // Calculate width and height as appropriate.
    var width = width
    var height = height
    // -1 means "use intrinsic size": the right drawable's is tried first, then the background's.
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
    // Layer 0 is the background at its own bounds, and layer 1 is sized and centered over it.
    val layer = LayerDrawable(arrayOf(backgroundDrawable, rightDrawable))
    layer.setLayerSize(1, width, height)
    layer.setLayerGravity(1, Gravity.CENTER)
    return layer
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

    // The mode is applied only together with a tint list. Without a list the drawable comes back
    // unmutated and the mode is ignored.
    if (tintList != null) {
        wrappedDrawable = wrappedDrawable.mutate()
        wrappedDrawable.setTintList(tintList)
        if (tintMode != null) {
            wrappedDrawable.setTintMode(tintMode)
        }
    }
    return wrappedDrawable
}

fun Byte.bytesToInt(b: Byte, b1: Byte, b2: Byte): Int {
    // Big-endian: the receiver is the most significant byte. Its sign bits are shifted out, so
    // 0x01, 0x02, 0x03, 0x04 gives 0x01020304, and a receiver of 0xFF gives a negative result.
    return (this.toInt() shl 24) or
            (b.toInt() and 0xFF shl 16) or
            (b1.toInt() and 0xFF shl 8) or
            (b2.toInt() and 0xFF)
}



/**
 * The per-document credit-type maps the library's available-soon carousel logs as
 * "document_credit_types" (ModuleListAdapter): each document's id and its restricted credit types.
 */
fun creditTypeMaps(documents: List<com.solvirel.api.models.Document>): Array<Map<String, Any?>> =
    documents.map { mapOf("document_id" to it.serverId, "credit_types" to it.restrictedCreditTypes?.toList()) }.toTypedArray()
