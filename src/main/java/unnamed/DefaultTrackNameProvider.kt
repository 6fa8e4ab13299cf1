/*
 * Builds display strings for a media track from its language, label, role flags, MIME type,
 * codecs, size, bitrate and channel count, reading strings from the held Resources.
 * buildTrackDescription picks a resolution-based or channel-based description, built from
 * buildTrackLabel and buildRoleLabel. joinNonEmpty drops empty pieces and joins the rest through
 * the exo_item_list format.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zendesk.classic.messaging.MessagingActivity
import kotlin.reflect.KClass

/**
 * Twin of media3-ui's DefaultTrackNameProvider (value is the Resources); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class DefaultTrackNameProvider {
    private val kind: Int
    /**
     * Holds the Resources given to the constructor; each method casts it back before reading
     * strings.
     */
    private val value: Any

    constructor(resources: Resources) {
        kind = 14
        this.value = resources
    }

    fun buildTrackLabel(trackInfo: t28): String {
        val language = trackInfo.d
        val label = trackInfo.b
        var displayName: String
        // An empty language or "und" gives no language name. Otherwise the locale's name in the
        // display locale gets its first code point upper-cased, so "english" becomes "English".
        // The catch leaves the name as it was.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    val firstCodePointLength = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, firstCodePointLength).uppercase(displayLocale) +
                        displayName.substring(firstCodePointLength)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // The language name and role label are joined. Only when both are empty does the track's
        // own label, or an empty string, stand in.
        val joinedNamesAndRole = joinNonEmpty(displayName, buildRoleLabel(trackInfo))
        return if (TextUtils.isEmpty(joinedNamesAndRole)) {
            if (TextUtils.isEmpty(label)) "" else label
        } else {
            joinedNamesAndRole
        }
    }

    fun buildRoleLabel(trackInfo: t28): String {
        val res = value as Resources
        val roleFlags = trackInfo.f
        // Each set bit adds one role string in a fixed order: 2 alternate, 4 supplementary, 8
        // commentary, and either bit of 0x440 closed captions. Example: flags 10 give the
        // alternate and commentary strings joined.
        var label = if (roleFlags and 2 != 0) {
            res.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        if (roleFlags and 4 != 0) {
            label = joinNonEmpty(label, res.getString(R.string.exo_track_role_supplementary))
        }
        if (roleFlags and 8 != 0) {
            label = joinNonEmpty(label, res.getString(R.string.exo_track_role_commentary))
        }
        if (roleFlags and 0x440 != 0) {
            return joinNonEmpty(label, res.getString(R.string.exo_track_role_closed_captions))
        }
        return label
    }

    fun buildTrackDescription(trackInfo: t28): String {
        val res = value as Resources
        val sampleMimeType = trackInfo.o
        val bitrate = trackInfo.j
        val channelCount = trackInfo.G
        val height = trackInfo.w
        val width = trackInfo.v
        val codecs = trackInfo.k
        var trackType = zfb.i(sampleMimeType)
        // When zfb.i gives -1, the type falls back in order: 2 if zfb.j(codecs) is non-null, then
        // 1 if zfb.b(codecs) is non-null, then 2 if width or height is known. Next comes -1 if
        // both channel count and trackInfo.H are -1, and 1 otherwise.
        if (trackType == -1) {
            trackType = if (zfb.j(codecs) != null) {
                2
            } else if (zfb.b(codecs) != null) {
                1
            } else if (width != -1 || height != -1) {
                2
            } else if (channelCount == -1 && trackInfo.H == -1) {
                -1
            } else {
                1
            }
        }
        // Type 2 joins role, resolution and bitrate; type 1 joins label, channel layout and
        // bitrate; any other type uses the label alone. Bitrate is passed in millions, so 2500000
        // becomes 2.5.
        val trackTypeDescription = when (trackType) {
            2 -> joinNonEmpty(
                buildRoleLabel(trackInfo),
                if (width != -1 && height != -1) res.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
            1 -> joinNonEmpty(
                buildTrackLabel(trackInfo),
                if (channelCount == -1 || channelCount < 1) {
                    ""
                } else when (channelCount) {
                    1 -> res.getString(R.string.exo_track_mono)
                    2 -> res.getString(R.string.exo_track_stereo)
                    6, 7 -> res.getString(R.string.exo_track_surround_5_point_1)
                    8 -> res.getString(R.string.exo_track_surround_7_point_1)
                    else -> res.getString(R.string.exo_track_surround)
                },
                if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
            else -> buildTrackLabel(trackInfo)
        }
        // An empty description falls back to the unknown-name string with the language when the
        // language is not blank, and otherwise to the plain unknown string.
        if (trackTypeDescription.isNotEmpty()) {
            return trackTypeDescription
        }
        val language = trackInfo.d
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return res.getString(R.string.exo_track_unknown_name, language)
        }
        return res.getString(R.string.exo_track_unknown)
    }

    /** Joins multiple pieces of text. Empty strings are ignored. */
    fun joinNonEmpty(vararg items: String): String {
        var joined = ""
        for (item in items) {
            if (!item.isEmpty()) {
                // The first non-empty item starts the result, and each later one wraps it through
                // exo_item_list, so three items nest as format(format(a, b), c).
                joined = if (TextUtils.isEmpty(joined)) {
                    item
                } else {
                    (value as Resources).getString(R.string.exo_item_list, joined, item)
                }
            }
        }
        return joined
    }
}
