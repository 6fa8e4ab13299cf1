/*
 * Sends app events to an on-device receiver service through a bound connection.
 * resolveReceiverService picks the first of two packages whose service resolves and whose
 * signature FacebookSignatureValidator accepts. sendEvents binds to that service, waits for the
 * binder, builds the bundle with RemoteServiceParametersHelper, sends it and then unbinds. Both
 * methods fall back to null or 0 while CrashShieldHandler marks the object as crashing, or after
 * reporting a throwable that escapes.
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
 * Library twin, left out of the build: com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper (binding the Facebook receiver service).
 * Moved word for word out of the union class AnalyticsEventHub; no app code calls these members.
 */
class RemoteServiceWrapper(@JvmField val kind: Int) {

    fun resolveReceiverService(context: Context): Intent? {
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            try {
                // A null package manager skips both checks and ends at the final null.
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    // The second package is asked only when the first has no such service or fails
                    // signature validation; null means neither qualifies.
                    val intent = Intent("ReceiverService")
                    intent.setPackage("com.facebook.katana")
                    if (packageManager.resolveService(intent, 0) != null && FacebookSignatureValidator.validateSignature(context, "com.facebook.katana")) {
                        return intent
                    }
                    val intent2 = Intent("ReceiverService")
                    intent2.setPackage("com.facebook.wakizashi")
                    if (packageManager.resolveService(intent2, 0) != null && FacebookSignatureValidator.validateSignature(context, "com.facebook.wakizashi")) {
                        return intent2
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, this)
                return null
            }
        }
        return null
    }

    /**
     * Returns 0 when disabled or on an unexpected error, 1 on success, 2 when the service is
     * unavailable and 3 when binding or talking to the service failed.
     */
    fun sendEvents(eventName: String, events: List<*>, mode: Int): Int {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return 0
        }
        try {
            // The application context is used for resolving, binding and unbinding alike.
            val context = FacebookSdk.getApplicationContext()
            val intent = resolveReceiverService(context)
            // Stays 2 (service unavailable) unless a binder arrives, so a wait that ends without
            // one also answers 2.
            var result = 2
            if (intent != null) {
                val connection = BinderConnection()
                // Flag 1 is Context.BIND_AUTO_CREATE; a refused bind goes straight to the return
                // of 3.
                if (context.bindService(intent, connection, 1)) {
                    var failed = false
                    try {
                        // The wait lasts at most 5 seconds; whether it ended by timeout is read
                        // only from the binder field below.
                        connection.latch.await(5L, TimeUnit.SECONDS)
                        val binder: IBinder? = connection.binder
                        if (binder != null) {
                            // The binder is wrapped in the service's AIDL interface, so sendEvents
                            // below is a remote call that can throw RemoteException.
                            val service = IReceiverService.Stub.asInterface(binder)
                            // mode is the event type's ordinal (install event or custom app events).
                            val bundle: Bundle? = RemoteServiceParametersHelper.buildEventsBundle(
                                RemoteServiceWrapper.EventType.values()[mode], eventName, events as List<AppEvent>)
                            // A null bundle sends nothing, yet result still becomes 1 because the
                            // binder was reached.
                            if (bundle != null) {
                                service.sendEvents(bundle)
                                Utility.logd("pwd", "Successfully sent events to the remote service: $bundle")
                            }
                            result = 1
                        }
                    } catch (e: InterruptedException) {
                        Utility.logd("pwd", e)
                        failed = true
                    } catch (e: RemoteException) {
                        Utility.logd("pwd", e)
                        failed = true
                    } finally {
                        // Inside finally, so the binding made above is released on every path out
                        // of the try, the exception paths included.
                        context.unbindService(connection)
                        Utility.logd("pwd", "Unbound from the remote service")
                    }
                    // For example, a sent bundle returns 1, a wait that ends without a binder
                    // returns 2, and an interrupted wait falls through to 3.
                    if (!failed) {
                        return result
                    }
                }
                return 3
            }
            // Reached when no receiver package qualified.
            return 2
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            return 0
        }
    }
}
