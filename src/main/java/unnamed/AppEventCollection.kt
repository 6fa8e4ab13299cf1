/*
 * Keeps one PendingEventBatch per AppTokenKey in the target map, guarded by this object's monitor.
 * loadPages merges a PersistedEventStore's saved events into those batches, creating a batch for a
 * key the first time it appears through getOrCreateCache. totalEntryCount adds up the events
 * across all batches, and cachedKeys returns the keys. A store or batch that CrashGuard already
 * lists as crashing is never read, and a throw while reading one is reported to CrashGuard instead
 * of reaching the caller.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import com.google.android.material.dockedtoolbar.DockedToolbarLayout
import com.google.android.material.internal.ViewUtils
import androidx.core.view.WindowInsetsCompat
import com.solvirel.api.models.Document
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations.ShowContributorList
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CompletableFuture
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

/**
 * Library twin, kept out of the build: the Facebook SDK's AppEventCollection (event batches by access token, kind 5), moved word for word out of the
 * union class unnamed/ResourceLoader2.kt, whose field (target) these members read. No app code
 * calls them.
 */
class AppEventCollection {
    @Synchronized
    fun loadPages(store: PersistedEventStore) {
        // A store that CrashGuard already lists is not read at all, so entries stays null and the
        // method returns with nothing changed.
        val guarded = CrashGuard.crashingObjects.contains(store)
        var entries: Set<Map.Entry<*, *>>? = null
        if (!guarded) {
            try {
                entries = store.eventsByKey.entries
            } catch (th: Throwable) {
                CrashGuard.report(store, th)
            }
        }

        // A null entries set, from a guarded store or from a read that threw, ends the method
        // here. Each key's events are appended to its batch in list order. A key whose batch
        // cannot be created has its events dropped.
        for (entry in entries ?: return) {
            val batch = getOrCreateCache(entry.key as AppTokenKey)
            if (batch != null) {
                for (event in entry.value as List<*>) {
                    batch.addEvent(event as LoggedEvent)
                }
            }
        }
    }

    @Synchronized
    fun totalEntryCount(): Int {
        var total = 0
        for (value in (target as HashMap<*, *>).values) {
            val batch = value as PendingEventBatch
            var size: Int
            // Each batch is locked on its own while its size is read. A guarded or throwing batch
            // counts as 0, so batches of 3 and 2 events plus one guarded batch give a total of 5.
            synchronized(batch) {
                size = if (CrashGuard.crashingObjects.contains(batch)) {
                    0
                } else {
                    try {
                        batch.events.size
                    } catch (th: Throwable) {
                        CrashGuard.report(batch, th)
                        0
                    }
                }
            }
            total += size
        }
        return total
    }

    fun getOrCreateCache(key: AppTokenKey): PendingEventBatch? {
        synchronized(this) {
            val cache = target as HashMap<AppTokenKey, PendingEventBatch>
            var batch = cache[key]
            // A new batch is built only when AttributionLookup finds identifiers for the
            // application context. Otherwise nothing is cached and the method returns null.
            if (batch == null) {
                val context = SdkContext.applicationContext()
                val ids = AttributionLookup.forContext(context)
                if (ids != null) {
                    batch = PendingEventBatch(ids, DeviceIds.anonymousDeviceId(context))
                }
            }

            if (batch != null) {
                // Putting an existing batch back changes nothing. A new batch is registered here
                // so that the next lookup for the same key returns it instead of building another.
                cache[key] = batch
                return batch
            }
        }
        return null
    }

    @Synchronized
    fun cachedKeys(): Set<*> {
        return (target as HashMap<*, *>).keys
    }
}
