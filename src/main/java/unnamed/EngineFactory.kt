/*
 * Creates a crypto engine for an algorithm by trying two named security providers in order, then
 * falling back to asking with no provider at all. The engine source is read from target, which
 * must hold an EngineSource, or the cast throws ClassCastException before any provider is tried.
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
 * Library twin, kept out of the build: Tink's EngineFactory provider policy, with the EngineProvider interface it implemented, moved word for word out of the
 * union class unnamed/ResourceLoader2.kt, whose field (target) these members read. No app code
 * calls them.
 */
class EngineFactory : EngineProvider {
    override fun createEngine(algorithm: String): Any? {
        val source = target as EngineSource
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        // The bound matches the two names. Security.getProvider returns null for a provider that
        // is not installed, and that name is skipped, so the list may hold zero, one or two
        // providers, in name order.
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        // The first provider whose create call succeeds decides the result. An exception from one
        // provider moves on to the next, so an algorithm the first provider lacks can still come
        // from the second.
        for (provider in providers) {
            try {
                return source.create(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // Reached when the list is empty or every listed provider threw. Passing null lets the
        // source pick without a named provider, and any exception from this call propagates to the
        // caller.
        return source.create(algorithm, null)
    }
}
