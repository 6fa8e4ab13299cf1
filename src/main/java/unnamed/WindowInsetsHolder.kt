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
 * Library twin, left out of the build: androidx.compose.foundation.layout.WindowInsetsHolder (the per-view insets holder and its
 * remembered accessor); the app reads the library's WindowInsets.systemBars / displayCutout instead.
 * Moved word for word out of the union class AnalyticsEventHub; no app code calls these members.
 */
class WindowInsetsHolder(@JvmField val kind: Int) {
    companion object {

        /**
         * One ColorCache per view, created on first request while holding the map's own lock so
         * concurrent callers get the same object.
         */
        @JvmStatic
        fun forView(view: View): WindowInsetsHolder {
            // The library keeps the per-view map and its lock.
            return WindowInsetsHolder.getOrCreateFor(view)
        }

        @JvmStatic
        fun createTag(type: Int, name: String): AndroidWindowInsets {
            return AndroidWindowInsets(type, name)
        }

        /**
         * Always uses all-zero bounds; type is ignored.
         */
        @JvmStatic
        fun createMetadata(type: Int, name: String): ValueInsets {
            return ValueInsets(InsetsValues(0, 0, 0, 0), name)
        }

        /**
         * Returns the [ColorCache] of the composition's view and keeps the effect bound to it
         * across recompositions.
         */
        @JvmStatic
        fun rememberViewInsets(composer: Composer): WindowInsetsHolder {
            val view = composer.consume(LocalView)
            val colorCache = WindowInsetsHolder.getOrCreateFor(view)
            // As the library's WindowInsetsHolder.current(): the holder counts this composition as
            // an accessor of the view while the remembered entry stays (its DisposableEffect keyed
            // on the holder), so the insets listener is attached on first use and removed after the
            // last one leaves.
            val invalid = composer.changedInstance(colorCache) or composer.changedInstance(view)
            var next = composer.rememberedValue()
            if (invalid || next === Composer.Empty) {
                next = object : RememberObserver {
                    override fun onRemembered() {
                        colorCache.incrementAccessors(view)
                    }

                    override fun onForgotten() {
                        colorCache.decrementAccessors(view)
                    }

                    override fun onAbandoned() {
                    }
                }
                composer.updateRememberedValue(next)
            }
            return colorCache
        }
    }
}
