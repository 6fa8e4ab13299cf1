/*
 * Combines a coroutine context key, an RxJava mapping function and a StateHolder in one class,
 * built with a kind number. apply turns a Boolean flag into either an observable built over the
 * user session current at call time or the shared empty result. getState and createRecord return
 * new empty objects on each call, and release does nothing. getRepository creates the
 * ContentRepository over the app's LocalDatabase on first use, stores it in
 * ContentRepository.instance, and returns that stored repository on later calls.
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
 * Library twin, left out of the build: members with no caller anywhere whose owner (library or app) is not settled: an Rx
 * session mapper, a StateHolder state, a record factory, release() and the
 * CoroutineContext.Key role, and getRepository, a lazy ContentRepository singleton over a LocalDatabase
 * (both in no file); kept word for word until they are placed.
 * Moved word for word out of the union class AnalyticsEventHub; no app code calls these members.
 */
class AnalyticsEventHubUnplaced(@JvmField val kind: Int) :
    kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>,
    io.reactivex.functions.Function<Any?, Any?>, StateHolder {

    /**
     * The value must be a Boolean or the cast throws ClassCastException. True yields an observable
     * over SessionTask kind 5, and false yields EmptyResult.instance.
     */
    override fun apply(value: Any): Any? {
        if (value as Boolean) {
            // The session is read on every true value, so each emission uses the session current
            // at that moment, not the one current when this function was built.
            val session = UserSessionProvider.get().session
            return ObservableSources.create(SessionTask(5, session))
        }
        return EmptyResult.instance
    }

    /**
     * Each call builds a new snapshot with both of its fields null, so two calls never return the
     * same object.
     */
    override fun getState(): HolderState {
        return EmptyStateSnapshot(null, null)
    }

    /**
     * A new, separate record is returned on every call.
     */
    fun createRecord(): EmptyRecord {
        return EmptyRecord()
    }

    fun release() {
    }

    @Synchronized
    fun getRepository(): ContentRepository {
        // Only the first call builds a repository; later calls skip straight to the return and get
        // the stored one.
        if (ContentRepository.instance == null) {
            // The database comes from the application context that AppContext.get() returns.
            val database = LocalDatabase.getInstance(AppContext.get())
            ContentRepository.instance = ContentRepository(database, DispatcherProvider(1))
        }
        // The !! holds because the block above assigned instance whenever it was null, inside the
        // same lock.
        return ContentRepository.instance!!
    }
}
