package unnamed

import androidx.core.content.ContextCompat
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
 * Unbuilt cases (lead decisions 10/16/35/36), kept out of every build like a twin: members of
 * unnamed.ResourceLoader2 that no file builds or calls, moved here word for word from
 * unnamed/ResourceLoader2.kt: the Int constructor (touch-finder Rect / event-cache map / accessibility
 * node provider bridge by SDK level; every file builds ResourceLoader2 with a target object),
 * fetchContributors, onDocumentChanged (the DocumentObserver role) and animateTo.
 */
class ResourceLoader2UnbuiltCases : DocumentObserver {

    @JvmField var target: Any? = null

    /**
     * Kind 3 gives the scratch Rect used by the touch finders, kind 5 the HashMap used by the
     * event caches; any other kind gets a node provider bridge chosen by SDK level 26.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> this.target = Rect()
            5 -> this.target = HashMap<Any?, Any?>()
            else -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = NodeProviderBridge26(this)
                } else {
                    this.target = NodeProviderBridge(this)
                }
            }
        }
    }

    suspend fun fetchContributors(list: List<*>, source: ContributorSource): Any {
        val navigator = target as ContributorNavigator
        val shown = ContributorNavigator.navigate(navigator, ShowContributorList(list, source))
        if (shown as Boolean) {
            return ContributorListShown
        }
        return ContributorListNotShown
    }

    override fun onDocumentChanged(document: Document) {
        val binder = target as LibraryToggleBinder
        val itemView = binder.viewHolder.itemView
        // Only a holder whose item view is attached to a window is refreshed.
        if (itemView.isAttachedToWindow) {
            binder.updateLibraryState(binder.document.isInLibrary())
        }
    }

    suspend fun animateTo(value: Float) {
        val animator = target as ProgressAnimator
        // applyValue runs on the animator's dispatcher, and the call suspends until it finishes.
        withContext(animator.dispatcher) {
            animator.applyValue(value)
        }
    }
}
