/*
 * Converts audio chapters, connection types and playback requests into the shapes other code uses,
 * hosts a plan screen's content inside the app theme through the Compose runtime's restart-group
 * calls, and reads a ShowMode from its name. Each conversion works on its own input and keeps no
 * state; the ordinal-based ones depend on the declaration order of the source enums and report
 * through ErrorReporter, then return null, when an ordinal has no branch. The top-level lock is
 * created once for the file, starting from false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("AppUtilsUnplaced")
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

/**
 * Kept out of the build: members moved word for word out of unnamed/AppUtils.kt that no file
 * calls and whose types are defined in no file (FlagLock, Chapter2, ConnectionType, PlaybackRequest/AudioSession fields, ComposableFunctionHost's Theme and
 * PlanContentLambda, ShowMode). They go back once a caller and their types exist.
 */

val lock = FlagLock(false)

/**
 * Maps audio chapters to a list of Chapter2 objects.
 *
 * @param chapters A list of objects, where only AudioChapterEntity instances are mapped.
 * @return A list of Chapter2 objects with mapped properties.
 */
fun mapToTracks(chapters: List<*>): ArrayList<Chapter2> {
    // Entries that are not AudioChapterEntity, including nulls, are dropped, so the result can be
    // shorter than the input.
    val audioChapters = chapters.filterIsInstance<AudioChapterEntity>()
    // The list is presized to the filtered count and keeps the input order.
    return audioChapters.mapTo(ArrayList(audioChapters.size)) {
        // chapterId fills both the first and the fourth argument, and a null title becomes an
        // empty string.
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
            // The mapping follows ConnectionType's declaration order, so reordering that enum
            // changes the result; for example ordinal 3 gives DOWNLOADED.
            0 -> ConnectivityStatus.NO_CONNECTION
            1 -> ConnectivityStatus.STREAMING_INTERNET_PROVIDER
            2 -> ConnectivityStatus.STREAMING_TELECOM_CELLULAR
            3 -> ConnectivityStatus.DOWNLOADED
            4 -> ConnectivityStatus.NONE
            else -> {
                // An ordinal above 4 is reported and yields null instead of throwing.
                ErrorReporter.noWhenBranchMatched()
                null
            }
        }

/**
 * Written in the Compose runtime's explicit form: it opens a restart group, works out which inputs
 * changed, and either runs the themed content or skips it.
 */
fun ComposableFunctionHost(
    host: FableBundlePlanViewState,
    body: Function0<*>,
    composer: Composer,
    changed: Int
) {
    // The group key has to stay the same across recompositions so the runtime can match this group
    // with its earlier output.
    val restartComposer = composer.startRestartGroup(279734960)
    // Host takes the bits 2 (unchanged) or 4 (changed), body the bits 16 or 32, and both are ORed
    // with the caller's flags.
    val dirty = (if (restartComposer.changed(host)) 4 else 2) or changed or (if (restartComposer.changedInstance(body)) 32 else 16)
    // With host and body both unchanged the mask gives 2 or 16, which is 18, so the body may be
    // skipped; a changed host gives 4 or 16, which masks to 16, so it runs.
    if (restartComposer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        AppTheme.Theme(
            false,
            composableLambda(restartComposer, -118313434, true, PlanContentLambda(host, body)),
            restartComposer,
            48,
            1
        )
    } else {
        // When skipped, the output from the previous composition is kept as it is.
        restartComposer.skipToGroupEnd()
    }
    // updateScope receives a lambda holding host, body and the original changed flags, so this
    // group can recompose on its own later.
    restartComposer.endRestartGroup()?.updateScope(PlanContentLambda(host, body, changed))
}

/**
 * Returns null when either the document type or the document kind has no branch, after reporting
 * it.
 */
fun PlaybackRequest.toAudioSession(): AudioSession? {
    // Ordinal 0 maps to a podcast episode and 1 to an audiobook, so the order of the source enum
    // matters.
    val type = when (documentType.ordinal) {
        0 -> DocumentType.PODCAST_EPISODE
        1 -> DocumentType.AUDIOBOOK
        else -> {
            ErrorReporter.noWhenBranchMatched()
            // This return leaves the whole function, not just the when.
            return null
        }
    }
    // Series info is rebuilt only when present; otherwise the session gets null.
    val series = seriesInfo?.let { SeriesInfo(it.seriesId, it.seriesTitle, it.seriesImageUrl) }
    // Each track is converted with this request's docId.
    val sessionTracks = tracks.map { it.toTrack(docId) }
    val sessionPermissions = SystemPermissions(
        permissions.notificationsState,
        permissions.photoLibState,
        permissions.cameraState,
        permissions.phoneState
    )
    // Uses the same ordinal rule: 0 gives SOLVIREL_EVERAND and 1 gives PODCAST.
    val kind = when (docKind.ordinal) {
        0 -> DocKind.SOLVIREL_EVERAND
        1 -> DocKind.PODCAST
        else -> {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
    }
    // Both statuses are converted only when non-null.
    val lastStatus = lastDocumentStatus?.toViewportInfo()
    val lastPlayableStatus = lastPlayableDocumentStatus?.toViewportInfo()
    // Arguments are positional, so their order has to match AudioSession's constructor exactly.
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
 * Only an exact, case-sensitive name match counts; an empty, unknown or differently cased value
 * falls back to SHOWN.
 */
fun parseEnumOrShown(value: String): ShowMode {
    return ShowMode.values().firstOrNull { value == it.name } ?: ShowMode.SHOWN
}
