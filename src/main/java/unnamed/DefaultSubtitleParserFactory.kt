/*
 * A subtitle parser factory keyed on a format's sample MIME type. supportsFormat checks the type
 * against nine subtitle types. create builds the media3 parser for that type, and
 * getCueReplacementBehavior gives the cue replacement value for the same type. All three read only
 * format.sampleMimeType, and create also passes format.initializationData to the parsers that take
 * it. Callers should check supportsFormat first, because create throws for any other type and
 * getCueReplacementBehavior reports an error for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.media3.common.util.UnstableApi::class)
package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.ScopeUpdateScope
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.AndroidWindowInsets
import androidx.compose.foundation.layout.InsetsValues
import androidx.compose.foundation.layout.ValueInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material.TabRowDefaults
import androidx.compose.ui.graphics.Color
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import androidx.compose.ui.Modifier
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.pgs.PgsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.media3.extractor.text.vobsub.VobsubParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceParametersHelper
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.FacebookSignatureValidator
import com.facebook.internal.Utility
import com.facebook.ppml.receiver.IReceiverService
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.events.Subscriber
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

/**
 * Library twin, left out of the build: androidx.media3.extractor.text.DefaultSubtitleParserFactory.
 * Moved word for word out of the union class AnalyticsEventHub; no app code calls these members.
 */
class DefaultSubtitleParserFactory(@JvmField val kind: Int) :
    SubtitleParser.Factory {

    /**
     * Must list the same MIME types as createParser and replacementBehavior.
     */
    override fun supportsFormat(format: Format): Boolean {
        // The MIME type may be null. A null value is unequal to every literal below, so it gives
        // false without a separate check.
        val mimeType = format.sampleMimeType
        // The comparisons are exact and case-sensitive. For example, "TEXT/VTT" or "text/vtt;
        // charset=utf-8" gives false even though "text/vtt" is listed.
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
            mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
            mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
            mimeType == "application/vobsub" || mimeType == "application/dvbsubs" ||
            mimeType == "application/ttml+xml"
    }

    override fun create(format: Format): SubtitleParser {
        val mimeType = format.sampleMimeType
        // Only the dvbsubs, tx3g, ssa and vobsub parsers receive the initialization data. The
        // other five are built without it, whatever the format carries.
        val initData = format.initializationData
        // A null MIME type skips the when entirely and reaches the throw at the end. This keeps
        // null from ever reaching a parser.
        if (mimeType != null) {
            // Every branch returns, so a match leaves the method at once and branch order has no
            // effect. For example, "application/pgs" returns a new PgsParser and never reaches the
            // throw.
            when (mimeType) {
                "application/dvbsubs" -> return DvbParser(initData)
                "application/pgs" -> return PgsParser()
                "application/x-mp4-vtt" -> return Mp4WebvttParser()
                "text/vtt" -> return WebvttParser()
                // The parser reads its style (font face, colour, family, height, placement) from
                // initData: its defaults apply unless initData holds exactly one entry of 48 or 53
                // bytes.
                "application/x-quicktime-tx3g" -> return Tx3gParser(initData)
                "text/x-ssa" -> return SsaParser(initData)
                "application/vobsub" -> return VobsubParser(initData)
                "application/x-subrip" -> return SubripParser()
                "application/ttml+xml" -> return TtmlParser()
            }
        }
        // Reached for a null or unlisted MIME type.
        throw IllegalArgumentException(StringUtils.concat("Unsupported MIME type: ", mimeType))
    }

    /**
     * Returns 2 for dvbsubs, pgs, mp4-vtt, tx3g and vobsub, and 1 for vtt, ssa, subrip and ttml.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        // This uses the same exact, case-sensitive key as supportsFormat and create. A type
        // accepted by supportsFormat therefore always matches a branch here.
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            // The grouped and separate branches return the same kinds of value, so regrouping them
            // does not change any result. Each listed type maps to exactly one value.
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa" -> return 1
                "application/vobsub" -> return 2
                "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        // A null or unlisted type is reported here with the same message text that create uses. If
        // the reporter returns normally, the method falls through and yields 0, a value no listed
        // type produces.
        ErrorReporter.raiseIllegalArgument(StringUtils.concat("Unsupported MIME type: ", mimeType))
        return 0
    }
}
