/*
 * Draws a full-width rectangle of a given height, filled with an ARGB color packed into a Long,
 * and drives Compose's restartable-group calls by hand. The method opens a restart group and folds
 * per-argument change bits into a dirty mask. It then either emits the box through
 * ComposeLayouts.Container or skips to the group end. On exit it hands the scope a restarter, so a
 * recomposition calls the same method again with the same arguments.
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
 * Library twin, left out of the build: androidx.compose.material.TabRowDefaults.Indicator (compiled composable).
 * Moved word for word out of the union class AnalyticsEventHub; no app code calls these members.
 */
class TabRowDefaults(@JvmField val kind: Int) {

    /** Compiled composable: draws a box of the given height filled with [color]. */
    fun DrawStyledContent(modifier: Modifier, height: Float, color: Long, composer: Composer, changed: Int) {
        // Neither path through the defaults block changes this from height, so the restarter
        // replays the caller's height.
        var resolvedHeight = height
        // Every later call goes through the composer returned here, keyed by this group id.
        val restartComposer = composer.startRestartGroup(-1498258020)
        // Dirty bits: 4 or 2 record whether modifier changed, 0x30 is always set for height, and
        // 256 or 128 record whether color changed.
        val dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed or 0x30 or
            (if (restartComposer.changed(color)) 256 else 128)
        // The box is skipped only when the masked bits equal 146 (2+16+128: modifier and color
        // unchanged, height bit set, bit 1 clear). For example, unchanged arguments give 2|48|128
        // = 178, and 178 & 0x93 = 146, so it may skip. A changed color gives 2|48|256 = 306, and
        // 306 & 0x93 = 18, so it runs.
        if (restartComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            restartComposer.startDefaults()
            // Bit 1 of changed is set on a restart (see updateScope below), and with valid
            // defaults the stored defaults group is skipped rather than recomputed.
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
            } else {
                // When defaults are applied, the passed height is kept as given.
                resolvedHeight = height
            }
            // The defaults group must be closed before any content is emitted.
            restartComposer.endDefaults()
            // fillMaxWidth follows the caller's modifier, then the height is applied, and the
            // background comes last so it covers the sized area. The packed Long is reinterpreted
            // as a ULong to build the Color.
            ComposeLayouts.Container(
                SizeModifiers.height(modifier.then(SizeModifiers.fillMaxWidth), resolvedHeight)
                    .background(Color(color.toULong()), RectangleShape),
                restartComposer,
                0,
            )
        } else {
            // Nothing changed and skipping is allowed, so the previous output is kept.
            restartComposer.skipToGroupEnd()
        }
        // A null scope means nothing will restart this group, so no restarter is registered.
        val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
        // ORing 1 into changed marks the call as a restart, which the defaults check above reads.
        if (scope != null) {
            // The restarter captures the resolved height so a recomposition replays the same
            // arguments.
            scope.updateScope { c, _ -> DrawStyledContent(modifier, resolvedHeight, color, c, updateChangedFlags(changed or 1)) }
        }
    }
}
