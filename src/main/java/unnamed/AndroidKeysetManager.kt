/*
 * Builds the object from a KeysetConfig in a fixed order. The context and both names are read
 * first, and a missing keyset name stops construction. A preferences file is then chosen on the
 * application context. The config's file cache becomes the only stored field.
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
 * Library twin, kept out of the build: Tink's AndroidKeysetManager builder constructor, moved word for word out of the
 * union class unnamed/ResourceLoader2.kt, whose field (target) these members read. No app code
 * calls them.
 */
class AndroidKeysetManager {
    /**
     * Set once, as the constructor's last step; nothing in the constructor reads it back.
     */
    private val target: ResponseFileCache

    constructor(config: KeysetConfig) {
        // The cast to a non-null Context throws at once when config.context is null or is not a
        // Context, before any other value is read.
        val targetContext = config.context as Context
        val keysetName = config.keysetName as String?
        val preferenceName = config.preferencesName as String?

        if (keysetName == null) {
            // The failure is reported first, then the NullPointerException below ends
            // construction, so target is never set when the keyset name is null.
            ErrorReporter.fail("keysetName cannot be null")
            throw NullPointerException()
        }

        // Preferences are opened on the application context, not on the context passed in the
        // config.
        val context = targetContext.applicationContext

        // A null preferences name selects the app's default shared preferences; any other name
        // selects that named file with mode 0, which is Context.MODE_PRIVATE.
        if (preferenceName == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
        } else {
            context.getSharedPreferences(preferenceName, 0).edit()
        }

        // A null or wrongly typed fileCache throws here, after the preferences step has already
        // run.
        this.target = config.fileCache as ResponseFileCache
    }
}
